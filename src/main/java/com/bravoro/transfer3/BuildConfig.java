package com.bravoro.transfer3;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.txjjz.sjklzs";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ApkBuild";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.1";
    public static final Boolean ENVIRONMENT = true;
    public static final String APP_NAME = "克隆手机换机帮手";
    public static final String COMPANY = "示例企业";
}

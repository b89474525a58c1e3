package com.bravoro.transfer3.utils;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Formatter;

import com.bravoro.transfer3.common.App;
import com.viterbi.common.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The hotspot's QR text (WIFI:S:<ssid>;T:WPA;P:<key>;; with \ ; , : " escaped) and joining it.
 */
public class WifiLManager {

    public static String getQrText(String ssid, String key) {
        return "WIFI:S:" + escape(ssid) + ";T:WPA;P:" + escape(key) + ";;";
    }

    /** {ssid, key} from the QR text; a missing part is "". */
    public static String[] getSSidAndShareKey(String text) {
        return new String[]{field(text, "S"), field(text, "P")};
    }

    public static WifiConfiguration createWifiConfig(String ssid, String key) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + key + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        return config;
    }

    /** Given the joined network's gateway, the hotspot's host. */
    public interface OnJoined {
        void onJoined(String gateway);
    }

    /**
     * Before Q: once the network netId is the connected one (waited for on App.threadPool, up to
     * 15 s), hands its gateway to onJoined; else asks the user to join by hand.
     */
    public static void whenJoined(Context context, WifiManager wifiManager, int netId, OnJoined onJoined) {
        App.threadPool.execute(() -> {
            String gateway = joinedGateway(wifiManager, netId);
            if (gateway != null) {
                onJoined.onJoined(gateway);
            } else {
                ToastUtils.showToastOnUiThread(context, "无法连接到热点请手动连接");
            }
        });
    }

    private static String joinedGateway(WifiManager wifiManager, int netId) {
        for (int i = 0; i < 150; i++) {
            WifiInfo info = wifiManager.getConnectionInfo();
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            if (info != null && info.getNetworkId() == netId && dhcp != null && dhcp.gateway != 0) {
                return Formatter.formatIpAddress(dhcp.gateway);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /** Turns Wi-Fi on; from Q on apps may not, so the system's Wi-Fi panel is opened instead. */
    public static void openWifi(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
        } else {
            ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        }
    }

    private static String escape(String s) {
        return s.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    private static String field(String text, String name) {
        Matcher m = Pattern.compile("[:;]" + name + ":((?:\\\\.|[^\\\\;])*)").matcher(text == null ? "" : text);
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : "";
    }
}

// Stand-in for the maker's base library (com.viterbi.common): shows the privacy policy or the user
// agreement (extra "type"), naming the company and the app from the extras.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.viterbi.common.widget.dialog.ConfirmDialog;

public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum PRIVACY {privacy, agreement}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        if (company == null) company = "本应用的开发者";
        if (app == null) app = getApplicationInfo().loadLabel(getPackageManager()).toString();
        boolean agreement = PRIVACY.agreement.name().equals(getIntent().getStringExtra("type"));
        String title = agreement ? "用户协议" : "隐私政策";
        String body = agreement
                ? "欢迎使用" + app + "。本应用由" + company + "提供。\n\n1. 本应用用于在您的设备之间通过无线网络传输照片、视频、联系人等内容，并提供若干小工具。\n2. 您只应传输您有权使用的内容，并对所传输的内容负责。\n3. 传输在您的设备之间直接进行，请在可信的网络中使用。\n4. 我们可能更新本协议，更新后继续使用即表示您接受更新后的内容。"
                : company + "（以下简称“我们”）重视您的个人信息保护。本政策说明" + app + "如何处理您的信息。\n\n1. 在您授权后，本应用读取存储、相册、视频与联系人，用于选择要传输的内容；读取位置与无线网络信息，用于建立和连接热点；使用相机扫描二维码。\n2. 传输的内容只在您的设备之间直接传送，不上传到我们的服务器。\n3. 您可以随时在系统设置中撤回授权。\n4. 如有疑问，请通过应用内的意见反馈联系我们。";
        setTitle(title);
        LinearLayout column = ConfirmDialog.column(this);
        column.addView(ConfirmDialog.text(this, title, 20));
        column.addView(ConfirmDialog.text(this, body, 15));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }
}

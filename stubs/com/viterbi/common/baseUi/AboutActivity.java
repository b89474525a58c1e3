// Stand-in for the maker's base library (com.viterbi.common): shows the app's name and version.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.viterbi.common.widget.dialog.ConfirmDialog;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        setTitle("关于我们");
        LinearLayout column = ConfirmDialog.column(this);
        column.addView(ConfirmDialog.text(this, getApplicationInfo().loadLabel(getPackageManager()), 20));
        column.addView(ConfirmDialog.text(this, "版本号：" + (version == null ? "" : version), 15));
        setContentView(column);
    }
}

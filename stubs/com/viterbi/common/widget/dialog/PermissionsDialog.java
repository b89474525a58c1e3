// Stand-in for the maker's base library (com.viterbi.common): the first-run consent dialog, with
// links to the privacy policy and the user agreement and agree / decline buttons.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog extends Dialog {
    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setCancelable(false);
        LinearLayout root = ConfirmDialog.column(context);
        root.addView(ConfirmDialog.text(context, "用户协议与隐私政策", 18));
        root.addView(ConfirmDialog.text(context, "感谢您的信任。使用前请阅读《隐私政策》与《用户协议》，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意以上内容。", 14));
        LinearLayout links = new LinearLayout(context);
        for (int i = 0; i < 2; i++) {
            TextView link = ConfirmDialog.text(context, i == 0 ? "《隐私政策》" : "《用户协议》", 14);
            link.setTextColor(Color.rgb(0x26, 0x88, 0xFF));
            link.setOnClickListener(i == 0 ? v -> callback.onYinsi() : v -> callback.onXieyi());
            links.addView(link);
        }
        root.addView(links);
        root.addView(ConfirmDialog.buttons(context, "不同意", v -> {
            dismiss();
            callback.onNo();
        }, "同意", v -> {
            dismiss();
            callback.onYes();
        }));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }
}

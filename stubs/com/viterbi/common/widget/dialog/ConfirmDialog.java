// Stand-in for the maker's base library (com.viterbi.common): a dialog with a title, a message and
// cancel / confirm buttons.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, String title, String message, OnDialogClickListener listener) {
        super(context);
        LinearLayout root = column(context);
        if (!TextUtils.isEmpty(title)) root.addView(text(context, title, 18));
        root.addView(text(context, message, 15));
        root.addView(buttons(context, "取消", v -> {
            dismiss();
            listener.cancel();
        }, "确定", v -> {
            dismiss();
            listener.confirm();
        }));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    // The view helpers below also build the stand-in screens of baseUi.
    public static LinearLayout column(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int p = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(p, p, p, p);
        return root;
    }

    public static TextView text(Context context, CharSequence s, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setPadding(0, 0, 0, (int) (12 * context.getResources().getDisplayMetrics().density));
        return tv;
    }

    static LinearLayout buttons(Context context, String no, View.OnClickListener onNo, String yes, View.OnClickListener onYes) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 2; i++) {
            Button b = new Button(context);
            b.setText(i == 0 ? no : yes);
            b.setOnClickListener(i == 0 ? onNo : onYes);
            row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }
}

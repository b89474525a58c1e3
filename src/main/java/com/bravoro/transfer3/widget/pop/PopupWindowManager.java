/*
 * Builds each popup's content in code. Each show method assembles views, stacks them with column
 * and passes the result to the base class's showPopup at the anchor. The caller's listener
 * receives the entered text, the slider value or the chosen index.
 */
package com.bravoro.transfer3.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.pop.PopupWindowBase;

/**
 * The logo editor's popups: text input, alpha slider and outline choice.
 */
public class PopupWindowManager extends PopupWindowBase {

    public PopupWindowManager(Context context) {
        super(context);
    }

    /**
     * An edit box holding text; confirm hands its text to listener, a blank text is refused.
     */
    public void showTextInput(View anchor, String text, OnClickListener listener) {
        EditText edit = new EditText(mContext);
        edit.setHint("请输入文字");
        edit.setText(text);
        Button confirm = new Button(mContext);
        confirm.setText("确定");
        // Blank means empty after trimming, so spaces alone are refused with a toast and the popup
        // stays open; accepted text is passed on untrimmed.
        confirm.setOnClickListener(v -> {
            String s = edit.getText().toString();
            if (s.trim().isEmpty()) {
                ToastUtils.showShort("请输入文字");
                return;
            }
            // Dismisses before the callback, so the listener runs with the popup already closed.
            dismiss();
            listener.onClick(s);
        });
        showPopup(anchor, column(edit, confirm));
    }

    /**
     * A slider from 0 to 255 handing each new value to listener as an Integer.
     */
    public void setBitmapAlpha(View anchor, OnClickListener listener) {
        SeekBar seekBar = new SeekBar(mContext);
        seekBar.setMax(255);
        // Starts fully opaque at 255; the slider reports every change, not only when a drag ends.
        seekBar.setProgress(255);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is not checked, so a setProgress from code reaches the listener too.
                listener.onClick(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        showPopup(anchor, column(item("透明度"), seekBar));
    }

    /**
     * Three outline choices handing 0 (none), 1 (thin) or 2 (thick) to listener.
     */
    public void showTextArray(View anchor, OnClickListener listener) {
        String[] names = {"无描边", "细描边", "粗描边"};
        TextView[] items = new TextView[names.length];
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so each click lambda captures its own index, 0, 1 or 2.
            final int stroke = i;
            items[i] = item(names[i]);
            items[i].setOnClickListener(v -> {
                dismiss();
                listener.onClick(stroke);
            });
        }
        showPopup(anchor, column(items));
    }

    private TextView item(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, 24 above and below each row.
        tv.setPadding(0, 24, 0, 24);
        return tv;
    }

    /**
     * Varargs lets callers pass single views or a whole array, as showTextArray does with its
     * items.
     */
    private LinearLayout column(View... views) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 16, 32, 16);
        for (View v : views) {
            root.addView(v);
        }
        return root;
    }
}

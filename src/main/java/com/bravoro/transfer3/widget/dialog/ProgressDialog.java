/*
 * Wraps the dialog_progress layout in a Dialog with the MyDialog style. The Builder makes the
 * dialog as soon as it is constructed, and its setters write straight into the dialog's views.
 * create() hands out that same instance, so the setters keep updating a dialog that is already
 * showing.
 */
package com.bravoro.transfer3.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravoro.transfer3.R;

/**
 * A transfer's progress: title, bar, percent and a cancel button (id btn_cancel). The builder
 * keeps driving the dialog after create().
 */
public class ProgressDialog extends Dialog {

    /**
     * Private, so dialogs are made only through Builder; the content view is set here so the
     * setters' findViewById calls find their views.
     */
    private ProgressDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_progress);
    }

    public static class Builder {
        private final ProgressDialog dialog;

        public Builder(Context context) {
            dialog = new ProgressDialog(context);
        }

        public Builder setTitle(String title) {
            ((TextView) dialog.findViewById(R.id.tv_progress_title)).setText(title);
            return this;
        }

        /**
         * Bar and label get the same value, so 42 puts the bar at 42 and the text at "42%".
         */
        public Builder setProgress(int progress) {
            ((ProgressBar) dialog.findViewById(R.id.pb_progress)).setProgress(progress);
            ((TextView) dialog.findViewById(R.id.tv_progress)).setText(progress + "%");
            return this;
        }

        public Builder setOnClick(View.OnClickListener listener) {
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(listener);
            return this;
        }

        public ProgressDialog create() {
            return dialog;
        }
    }
}

// Stand-in for the maker's base library (com.viterbi.common): base of the app's popups, showing a
// content view in a focusable PopupWindow at the bottom of the anchor's window.
package com.viterbi.common.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowBase {
    protected Context mContext;
    protected PopupWindow popupWindow;

    public PopupWindowBase(Context context) {
        mContext = context;
    }

    protected PopupWindow showPopup(View anchor, View content) {
        dismiss();
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    public interface OnClickListener {
        void onClick(Object object);
    }
}

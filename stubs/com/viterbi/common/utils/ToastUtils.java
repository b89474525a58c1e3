// Stand-in for the maker's base library (com.viterbi.common): toasts, shown on the main thread.
package com.viterbi.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {
    public static void showShort(String msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_LONG);
    }

    public static void showToastOnUiThread(Context context, String msg) {
        show(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String msg, int duration) {
        Runnable r = () -> Toast.makeText(context, msg, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}

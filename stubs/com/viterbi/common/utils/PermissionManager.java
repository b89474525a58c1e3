// Stand-in for the maker's base library (com.viterbi.common): asks for permissions and reports
// whether all of them are granted.
package com.viterbi.common.utils;

import android.app.Activity;

public class PermissionManager {
    public static void requestPermissions(Activity activity, RequestPermissionListener listener, String[] permissions) {
        XXPermissionManager.requestPermissions(activity, false, listener::request, permissions);
    }

    public interface RequestPermissionListener {
        void request(boolean allowFlag);
    }
}

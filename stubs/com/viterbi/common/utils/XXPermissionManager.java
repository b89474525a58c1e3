// Stand-in for the maker's base library (com.viterbi.common): asks for permissions through
// XXPermissions and reports whether all of them are granted.
package com.viterbi.common.utils;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class XXPermissionManager {
    // The boolean keeps the callers' form; it changes nothing here.
    public static void requestPermissions(Context context, boolean flag, PermissionListener listener, String... permissions) {
        XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (all) listener.requestResult(true);
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                listener.requestResult(false);
            }
        });
    }

    public interface PermissionListener {
        void requestResult(boolean isGranted);
    }
}

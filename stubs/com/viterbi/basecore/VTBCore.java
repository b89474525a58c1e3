// Stand-in for the maker's ad and statistics SDK (com.viterbi.basecore), not rebuilt: init
// finishes at once.
package com.viterbi.basecore;

import android.content.Context;
import android.util.Log;

public class VTBCore {
    public static void init(Context context, String channel, VTBCoreInitCallback callback) {
        Log.i("VTBCore", "init channel " + channel);
        if (callback != null) callback.initFinish();
    }

    public interface VTBCoreInitCallback {
        void initFinish();
    }
}

// Stand-in for the maker's ad and statistics SDK (com.viterbi.basecore), not rebuilt: no ad shows,
// events only write a log line and callbacks go straight on.
package com.viterbi.basecore;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class VTBEventMgr {
    private static final VTBEventMgr INSTANCE = new VTBEventMgr();

    public static VTBEventMgr getInstance() {
        return INSTANCE;
    }

    private static void log(Activity activity, String event) {
        Log.i("VTBEventMgr", event + " " + (activity == null ? "" : activity.getClass().getSimpleName()));
    }

    public void statEventSplash(Activity activity, ViewGroup container, EventCallback callback) {
        log(activity, "splash");
        callback.eventFinish();
    }

    public void statEventCommon(Activity activity, EventCallback callback) {
        log(activity, "common");
        callback.eventFinish();
    }

    public void statEventFirst(Activity activity) {
        log(activity, "first");
    }

    public void statEventTab(Activity activity, String tab) {
        log(activity, "tab " + tab);
    }

    public void statEventPersonalType(Activity activity, boolean personal) {
        log(activity, "personal " + personal);
    }

    public void statEventActivity(Activity activity) {
        log(activity, "activity");
    }

    public interface EventCallback {
        void eventFinish();
    }
}

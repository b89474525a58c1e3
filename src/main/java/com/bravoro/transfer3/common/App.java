/*
 * Tracks every open activity through lifecycle callbacks so that exit() can finish them all, and
 * holds a shared cached thread pool. onCreate stores the single instance and initialises Paper and
 * Utils before registering the callbacks. Activities are added when created and removed when
 * destroyed. initThirdSdk is a separate step that the caller runs later.
 */
package com.bravoro.transfer3.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.viterbi.basecore.VTBCore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.paperdb.Paper;

/**
 * The application: keeps the open activities so that exit() can close them, and the thread pool
 * that the file senders and the receiver run on.
 */
public class App extends Application {
    /**
     * Passed as the channel to VTBCore.init; it is public and non-final, so a new value takes
     * effect only if it is set before initThirdSdk runs.
     */
    public static String viterbi_app_channel = "default";
    /**
     * A cached pool creates threads on demand and reuses idle ones, with no upper bound on the
     * thread count.
     */
    public static ExecutorService threadPool = Executors.newCachedThreadPool();
    private static App instance;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Paper.init(this);
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is added here and removed again in onActivityDestroyed, so
                // the list holds only activities that are not yet destroyed.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Initialises the third-party SDKs, which may run only after the user has agreed. */
    public void initThirdSdk() {
        // The completion callback is empty, so nothing runs when initialisation finishes.
        VTBCore.init(this, viterbi_app_channel, () -> {
        });
    }

    public void exit() {
        // Loops over a copy so that onActivityDestroyed removing entries cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}

/*
 * Holds the application context in a static field set in onCreate, so code without a Context can
 * reach resources. Also holds the list of open screens kept by BaseActivity, which exitApp uses to
 * finish every one of them.
 */
package com.quaneren.phonelocation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static Context context;
    // 由BaseActivity登记
    public static final List<Activity> activities = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    // 可在任意线程调用
    public static void exitApp() {
        // The snapshot is taken on the calling thread. The loop runs on the main thread, where
        // BaseActivity.onDestroy removes finished screens from the live list; iterating the copy
        // keeps those removals out of the loop.
        List<Activity> opened = new ArrayList<>(activities);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Activity activity : opened) {
                activity.finish();
            }
        });
    }
}

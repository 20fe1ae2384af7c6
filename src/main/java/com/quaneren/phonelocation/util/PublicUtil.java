/*
 * Reads the app's display name from resources and its version name from the package manager, both
 * through the application context.
 */
package com.quaneren.phonelocation.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quaneren.phonelocation.MyApplication;
import com.quaneren.phonelocation.R;

public class PublicUtil {

    public static String getAppName() {
        return MyApplication.getContext().getString(R.string.app_name);
    }

    public static String getVersionName() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns empty text if the package lookup fails, so callers such as AboutActivity
            // never get the exception.
            return "";
        }
    }
}

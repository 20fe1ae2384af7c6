/*
 * Stores the session in shared preferences: LoginData as JSON under one key, and the user name and
 * password as strings. Each getLoginData call parses the stored JSON again, so a setLoginData
 * write shows on the next read.
 */
package com.quaneren.phonelocation.net.net;

import com.google.gson.Gson;
import com.quaneren.phonelocation.net.net.common.LoginData;
import com.quaneren.phonelocation.net.net.constants.FeatureEnum;
import com.quaneren.phonelocation.util.SharePreferenceUtils;

public class CacheUtils {
    public static LoginData getLoginData() {
        // With nothing stored, '{}' parses to a LoginData whose token and user name are null and
        // whose feature list is empty.
        return new Gson().fromJson(SharePreferenceUtils.get("login_data", "{}"), LoginData.class);
    }

    public static void setLoginData(LoginData loginData) {
        SharePreferenceUtils.put("login_data", new Gson().toJson(loginData));
    }

    public static String getUserName() {
        return SharePreferenceUtils.get("user_name", "");
    }

    public static String getPassword() {
        return SharePreferenceUtils.get("password", "");
    }

    public static void setUserNamePassword(String userName, String password) {
        SharePreferenceUtils.put("user_name", userName);
        SharePreferenceUtils.put("password", password);
    }

    public static boolean canUse(FeatureEnum feature) {
        // A feature is enabled when its enum name, such as LOCATION, is in the cached list.
        return getLoginData().getFeatures().contains(feature.name());
    }
}

package com.quaneren.phonelocation.net.net;

import com.google.gson.Gson;
import com.quaneren.phonelocation.net.net.common.LoginData;
import com.quaneren.phonelocation.net.net.constants.FeatureEnum;
import com.quaneren.phonelocation.util.SharePreferenceUtils;

public class CacheUtils {
    private static final String LOGIN_DATA = "login_data";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";

    public static LoginData getLoginData() {
        return new Gson().fromJson(SharePreferenceUtils.get(LOGIN_DATA, "{}"), LoginData.class);
    }

    public static void setLoginData(LoginData loginData) {
        SharePreferenceUtils.put(LOGIN_DATA, new Gson().toJson(loginData));
    }

    public static String getUserName() {
        return SharePreferenceUtils.get(USER_NAME, "");
    }

    public static String getPassword() {
        return SharePreferenceUtils.get(PASSWORD, "");
    }

    public static void setUserNamePassword(String userName, String password) {
        SharePreferenceUtils.put(USER_NAME, userName);
        SharePreferenceUtils.put(PASSWORD, password);
    }

    public static boolean canUse(FeatureEnum feature) {
        return getLoginData().getFeatures().contains(feature.name());
    }
}

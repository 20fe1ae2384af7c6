/*
 * Thin wrapper over one private preferences file. put stores Booleans as booleans and every other
 * value as its string form. get returns the raw stored value cast to the caller's type, or the
 * default when the key is absent.
 */
package com.quaneren.phonelocation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaneren.phonelocation.MyApplication;

public class SharePreferenceUtils {

    private static SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences("phone_location", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Numbers are stored as strings too, so a value put as 5 is read back as the String
            // "5".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        // Reads through getAll, whose map holds each value in the type it was stored with.
        Object value = preferences().getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }
}

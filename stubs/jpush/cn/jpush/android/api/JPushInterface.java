package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush Android client, which no registry serves: only the members the app calls.
 * There is no push service here; a message reaches the app as the custom-message broadcast below,
 * which a test sends itself.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}

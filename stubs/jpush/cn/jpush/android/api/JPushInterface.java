/*
 * Imitates JPush with init and setAlias doing nothing, whereas real JPush starts push service and
 * registers aliases.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush Android client (not served): no push service; a message arrives as this broadcast.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}

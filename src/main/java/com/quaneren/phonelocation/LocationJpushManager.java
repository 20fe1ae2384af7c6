/*
 * Registers this device with JPush using the logged-in user's name as alias. As a broadcast
 * receiver, it turns each pushed JSON message into a ReplyAskForFriendLocationMsg and posts it,
 * wrapped in events, on the default EventBus.
 */
package com.quaneren.phonelocation;

import android.content.*;

import com.google.gson.Gson;
import com.quaneren.phonelocation.bean.eventbus.*;
import com.quaneren.phonelocation.net.net.CacheUtils;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

/**
 * 极光推送：以用户名为别名注册，接收好友的位置查看申请及其回复
 */
public class LocationJpushManager extends BroadcastReceiver {

    public static void registerJpushManager(Context context) {
        JPushInterface.init(context);
        // The alias comes from the cached LoginData, so this must run after a login has stored it.
        // With no login data stored, the user name passed here is null.
        JPushInterface.setAlias(context, 1, CacheUtils.getLoginData().getUserName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReplyAskForFriendLocationMsg msg = new Gson().fromJson(
                intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), ReplyAskForFriendLocationMsg.class);
        // A message counts as a reply only when it has an agreement field. A message such as
        // {'friendUserName':'f','requestCode':1} has none, so it is a new request with isReply
        // false.
        EventBus.getDefault().post(new UpdataAskFriendLocationEvent(
                new AskFriendLocationEvent(msg, msg.getAgreement() != null)));
    }
}

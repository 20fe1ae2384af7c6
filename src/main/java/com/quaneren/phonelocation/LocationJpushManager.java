package com.quaneren.phonelocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.quaneren.phonelocation.bean.eventbus.AskFriendLocationEvent;
import com.quaneren.phonelocation.bean.eventbus.ReplyAskForFriendLocationMsg;
import com.quaneren.phonelocation.bean.eventbus.UpdataAskFriendLocationEvent;
import com.quaneren.phonelocation.net.net.CacheUtils;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

/**
 * 极光推送：以用户名为别名注册；作为清单中自定义消息的接收者，接收好友的位置查看申请及其回复
 */
public class LocationJpushManager extends BroadcastReceiver {

    public static void registerJpushManager(Context context) {
        JPushInterface.init(context);
        JPushInterface.setAlias(context, 1, CacheUtils.getLoginData().getUserName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReplyAskForFriendLocationMsg msg = new Gson().fromJson(
                intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), ReplyAskForFriendLocationMsg.class);
        // 带有agreement的消息是好友对我的申请的回复，否则是好友向我申请
        EventBus.getDefault().post(new UpdataAskFriendLocationEvent(
                new AskFriendLocationEvent(msg, msg.getAgreement() != null)));
    }
}

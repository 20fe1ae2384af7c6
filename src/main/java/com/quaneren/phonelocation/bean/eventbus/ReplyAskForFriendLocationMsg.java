/*
 * Adds the optional agreement flag to the pushed request fields.
 */
package com.quaneren.phonelocation.bean.eventbus;

import com.quaneren.phonelocation.bean.JPushBean;

/**
 * 推送的好友位置查看申请；带agreement时是好友对我的申请的回复
 */
public class ReplyAskForFriendLocationMsg extends JPushBean {
    /**
     * Boxed so that a missing field stays null, which marks a new request rather than a reply.
     */
    private Boolean agreement;

    public Boolean getAgreement() {
        return agreement;
    }
}

/*
 * Immutable pairing of a pushed location message with whether it replies to this user's own
 * request. The receiver decides this from the presence of an agreement field.
 */
package com.quaneren.phonelocation.bean.eventbus;

public class AskFriendLocationEvent {
    private final ReplyAskForFriendLocationMsg locationMsg;
    private final boolean isReply;

    public AskFriendLocationEvent(ReplyAskForFriendLocationMsg locationMsg, boolean isReply) {
        this.locationMsg = locationMsg;
        this.isReply = isReply;
    }

    public ReplyAskForFriendLocationMsg getLocationMsg() {
        return locationMsg;
    }

    public boolean isReply() {
        return isReply;
    }
}

/*
 * Wrapper the push receiver posts around an AskFriendLocationEvent, so subscribers can listen for
 * pushed updates by this type.
 */
package com.quaneren.phonelocation.bean.eventbus;

public class UpdataAskFriendLocationEvent {
    private final AskFriendLocationEvent event;

    public UpdataAskFriendLocationEvent(AskFriendLocationEvent event) {
        this.event = event;
    }

    public AskFriendLocationEvent getEvent() {
        return event;
    }
}

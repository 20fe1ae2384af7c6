/*
 * JSON body of replyAskForFriendLocation: the asking friend, the request code from the push, and
 * whether this user agrees to share their location.
 */
package com.quaneren.phonelocation.net.net.common.dto;

public class ReplyAskForFriendLocationDto {
    private String friendUserName;
    private int requestCode;
    private boolean agreement;

    public ReplyAskForFriendLocationDto(String friendUserName, int requestCode, boolean agreement) {
        this.friendUserName = friendUserName;
        this.requestCode = requestCode;
        this.agreement = agreement;
    }
}

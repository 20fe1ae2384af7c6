/*
 * JSON body of replyFriendRequest: the pending request's code and whether the user accepted it.
 */
package com.quaneren.phonelocation.net.net.common.dto;

public class ReplyFriendRequestDto {
    private int requestCode;
    private boolean agree;

    public ReplyFriendRequestDto(int requestCode, boolean agree) {
        this.requestCode = requestCode;
        this.agree = agree;
    }
}

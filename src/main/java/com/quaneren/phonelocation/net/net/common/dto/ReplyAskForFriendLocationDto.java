package com.quaneren.phonelocation.net.net.common.dto;

public class ReplyAskForFriendLocationDto {
    private final String friendUserName;
    private final int requestCode;
    private final boolean agreement;

    public ReplyAskForFriendLocationDto(String friendUserName, int requestCode, boolean agreement) {
        this.friendUserName = friendUserName;
        this.requestCode = requestCode;
        this.agreement = agreement;
    }
}

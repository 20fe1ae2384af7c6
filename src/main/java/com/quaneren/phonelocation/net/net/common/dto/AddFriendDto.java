package com.quaneren.phonelocation.net.net.common.dto;

public class AddFriendDto {
    private final String friendUserName;

    public AddFriendDto(String friendUserName) {
        this.friendUserName = friendUserName;
    }
}

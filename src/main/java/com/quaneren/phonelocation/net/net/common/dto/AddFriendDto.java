/*
 * JSON body of addFriend, naming the user to send a friend request to.
 */
package com.quaneren.phonelocation.net.net.common.dto;

public class AddFriendDto {
    private String friendUserName;

    public AddFriendDto(String friendUserName) {
        this.friendUserName = friendUserName;
    }
}

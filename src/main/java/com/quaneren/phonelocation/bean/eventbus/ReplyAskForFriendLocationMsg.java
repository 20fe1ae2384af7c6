package com.quaneren.phonelocation.bean.eventbus;

public class ReplyAskForFriendLocationMsg {
    private String friendUserName;
    private int requestCode;
    private Boolean agreement;

    public String getFriendUserName() {
        return friendUserName;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Boolean getAgreement() {
        return agreement;
    }
}

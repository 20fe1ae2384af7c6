/*
 * Friend-request data parsed from JSON by Gson: the other user's name and the code that identifies
 * the request when replying.
 */
package com.quaneren.phonelocation.bean;

public class JPushBean {
    private String friendUserName;
    private int requestCode;

    public String getFriendUserName() {
        return friendUserName;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

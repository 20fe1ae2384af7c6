/*
 * JSON body of requestList, holding the page index; its setter returns this so calls can chain.
 */
package com.quaneren.phonelocation.net.net.common.dto;

public class FriendListDto {
    private int pageIndex;

    public FriendListDto setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
}

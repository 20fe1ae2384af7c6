/*
 * JSON body of setShareMyLocation, saying whether others may view this user's location.
 */
package com.quaneren.phonelocation.net.net.common.dto;

public class SetSharingLocationDto {
    private boolean isShare;

    public SetSharingLocationDto(boolean isShare) {
        this.isShare = isShare;
    }
}

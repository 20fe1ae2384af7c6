/*
 * JSON body of deleteUserBySelf, carrying the password the user entered to confirm.
 */
package com.quaneren.phonelocation.net.net.common.dto;

public class DeleteUserBySelfDto {
    private String password;

    public DeleteUserBySelfDto(String password) {
        this.password = password;
    }
}

package com.quaneren.phonelocation.net.net.common.dto;

public class DeleteUserBySelfDto {
    private final String password;

    public DeleteUserBySelfDto(String password) {
        this.password = password;
    }
}

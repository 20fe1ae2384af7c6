package com.quaneren.phonelocation.net.net.common.dto;

public class LoginDto {
    private final String userName;
    private final String password;

    public LoginDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}

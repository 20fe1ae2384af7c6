/*
 * JSON body of login, carrying the user name and password as trimmed by LoginActivity.
 */
package com.quaneren.phonelocation.net.net.common.dto;

public class LoginDto {
    private String userName;
    private String password;

    public LoginDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}

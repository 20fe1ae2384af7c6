package com.quaneren.phonelocation.net.net;

public class ApiResponse {
    public static final int SUCCESS = 200;
    public static final int TOKEN_INVALID = 401;
    private int code;
    private String message;

    public boolean success() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Common envelope of every server reply. Code 200 means success and 401 means the token is no
 * longer valid; the message is what screens show on failure.
 */
package com.quaneren.phonelocation.net.net;

public class ApiResponse {
    public static final int TOKEN_INVALID = 401;
    private int code;
    private String message;

    public boolean success() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

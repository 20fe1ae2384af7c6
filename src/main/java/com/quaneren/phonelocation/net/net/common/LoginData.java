/*
 * Session returned by login and cached as JSON. It holds the token sent with each request, the
 * user name used as push alias, the enabled feature names and whether payment is needed.
 */
package com.quaneren.phonelocation.net.net.common;

import java.util.ArrayList;
import java.util.List;

public class LoginData {
    private String token;
    private String userName;
    /**
     * Initialized so that JSON without a features field still gives an empty list.
     */
    private List<String> features = new ArrayList<>();
    private boolean needPay;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public List<String> getFeatures() {
        return features;
    }

    public boolean isNeedPay() {
        return needPay;
    }
}

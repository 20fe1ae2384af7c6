/*
 * Reports whether the cached login data marks the user as needing to pay.
 */
package com.quaneren.phonelocation.help;

import com.quaneren.phonelocation.net.net.CacheUtils;

public class FreeExpireHelp {

    public static boolean isNeedPay() {
        return CacheUtils.getLoginData().isNeedPay();
    }
}

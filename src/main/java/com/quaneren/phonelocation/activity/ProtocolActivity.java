/*
 * Shows fixed privacy-policy text on the shared text screen.
 */
package com.quaneren.phonelocation.activity;

public class ProtocolActivity extends TextActivity {

    @Override
    protected String text() {
        return "隐私协议\n\n注销帐号将删除帐号下的全部信息。";
    }
}

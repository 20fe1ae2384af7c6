/*
 * Shows fixed user-agreement text on the shared text screen.
 */
package com.quaneren.phonelocation.activity;

public class AgreementActivity extends TextActivity {

    @Override
    protected String text() {
        return "用户协议\n\n请在好友同意后查看其位置。";
    }
}

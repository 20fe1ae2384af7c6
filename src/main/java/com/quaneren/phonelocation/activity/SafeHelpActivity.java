/*
 * Shows fixed safety-help text on the shared text screen.
 */
package com.quaneren.phonelocation.activity;

public class SafeHelpActivity extends TextActivity {

    @Override
    protected String text() {
        return "安全求助\n\n遇到危险请拨打110。";
    }
}

/*
 * Shows the app's display name and version name, joined by a space, on the shared text screen.
 */
package com.quaneren.phonelocation.activity;

import com.quaneren.phonelocation.util.PublicUtil;

public class AboutActivity extends TextActivity {

    @Override
    protected String text() {
        return PublicUtil.getAppName() + " " + PublicUtil.getVersionName();
    }
}

package com.quaneren.phonelocation.activity;

import com.quaneren.phonelocation.R;
import com.quaneren.phonelocation.util.PublicUtil;

public class AboutActivity extends TextActivity {

    @Override
    protected String text() {
        return PublicUtil.getAppName() + " " + PublicUtil.getVersionName() + "\n" + getString(R.string.about_text);
    }
}

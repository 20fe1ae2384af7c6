package com.quaneren.phonelocation.activity;

import com.quaneren.phonelocation.R;

public class SafeHelpActivity extends TextActivity {

    @Override
    protected String text() {
        return getString(R.string.safe_help_text);
    }
}

package com.quaneren.phonelocation.activity;

import com.quaneren.phonelocation.R;

public class ProtocolActivity extends TextActivity {

    @Override
    protected String text() {
        return getString(R.string.protocol_text);
    }
}

package com.quaneren.phonelocation.activity;

import com.quaneren.phonelocation.R;

public class AgreementActivity extends TextActivity {

    @Override
    protected String text() {
        return getString(R.string.agreement_text);
    }
}

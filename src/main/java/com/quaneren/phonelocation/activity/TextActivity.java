/*
 * Base for screens that show only text. Subclasses return the string from text(), and onCreate
 * puts it into the one TextView of the shared layout.
 */
package com.quaneren.phonelocation.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quaneren.phonelocation.R;

public abstract class TextActivity extends BaseActivity {

    protected abstract String text();

    @Override
    protected int layoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it sets the layout that holds tvText.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvText)).setText(text());
    }
}

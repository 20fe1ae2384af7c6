/*
 * Shows a simple input dialog with an EditText prefilled with text and hint. On confirm, the
 * trimmed contents go to the listener; cancel closes the dialog without calling back.
 */
package com.quaneren.phonelocation.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import java.util.function.Consumer;

public class DialogFragmentHelper {

    public static void showEditTextDialog(Context context, String title, String text, String hint,
                                          Consumer<String> listener) {
        EditText editText = new EditText(context);
        // A fixed platform id lets callers find the field as android.R.id.edit inside the shown
        // dialog.
        editText.setId(android.R.id.edit);
        editText.setText(text);
        editText.setHint(hint);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> listener.accept(editText.getText().toString().trim()))
                .setNegativeButton("取消", null)
                .show();
    }
}

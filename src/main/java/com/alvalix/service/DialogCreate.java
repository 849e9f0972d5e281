package com.alvalix.service;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in a plain dialog with an OK button.
 */
public class DialogCreate {
    private final Context context;

    public DialogCreate(Context context) {
        this.context = context;
    }

    public void Alert(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}

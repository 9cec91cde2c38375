package com.weldaren.gamemachine.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Alert dialog builder whose buttons take a View.OnClickListener, handed the pressed button.
 */
public class CustomAlertDialogBuilder {
    private final AlertDialog.Builder builder;

    public CustomAlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public CustomAlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public CustomAlertDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public CustomAlertDialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public CustomAlertDialogBuilder setPositiveButton(int textId, View.OnClickListener listener) {
        builder.setPositiveButton(textId, (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which)));
        return this;
    }

    public CustomAlertDialogBuilder setNegativeButton(int textId, View.OnClickListener listener) {
        builder.setNegativeButton(textId, (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which)));
        return this;
    }

    public AlertDialog create() {
        return builder.create();
    }
}

/*
 * Re-declares AlertDialog.Builder setters so they return this subclass and calls keep chaining on
 * it, and adapts the button callbacks to View.OnClickListener.
 */
package com.weldaren.gamemachine.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class CustomAlertDialogBuilder extends AlertDialog.Builder {
    public CustomAlertDialogBuilder(Context context) {
        super(context);
    }

    public CustomAlertDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public CustomAlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    public CustomAlertDialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    public CustomAlertDialogBuilder setPositiveButton(int textId, View.OnClickListener listener) {
        // The lambda casts the dialog to AlertDialog and passes the pressed Button, looked up by
        // its which constant, to the listener. A null listener fails only at click time. The
        // platform still dismisses the dialog after the click.
        super.setPositiveButton(textId, (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which)));
        return this;
    }

    public CustomAlertDialogBuilder setNegativeButton(int textId, View.OnClickListener listener) {
        super.setNegativeButton(textId, (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which)));
        return this;
    }
}

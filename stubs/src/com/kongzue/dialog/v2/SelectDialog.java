// Stand-in for Kongzue DialogV2's SelectDialog (com.kongzue.dialog): a two-button android.app.AlertDialog.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {
    private final AlertDialog alertDialog;

    private SelectDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    /**
     * Shows the dialog with okText and a "取消" button that only closes it.
     */
    public static SelectDialog show(Context context, String title, String msg, String okText,
                                    DialogInterface.OnClickListener onOkButtonClickListener) {
        return show(context, title, msg, okText, onOkButtonClickListener, "取消", null);
    }

    /**
     * Shows the dialog; each button closes it after its listener runs. It cannot be cancelled
     * (back key, outside touch) until setCanCancel(true).
     */
    public static SelectDialog show(Context context, String title, String msg, String okText,
                                    DialogInterface.OnClickListener onOkButtonClickListener,
                                    String cancelText,
                                    DialogInterface.OnClickListener onCancelButtonClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, onOkButtonClickListener)
                .setNegativeButton(cancelText, onCancelButtonClickListener)
                .setCancelable(false)
                .show();
        return new SelectDialog(dialog);
    }

    public void setCanCancel(boolean canCancel) {
        alertDialog.setCancelable(canCancel);
        alertDialog.setCanceledOnTouchOutside(canCancel);
    }
}

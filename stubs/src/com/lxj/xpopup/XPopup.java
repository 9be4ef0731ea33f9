// Stand-in for XPopup (com.lxj:xpopup): the Builder that shows the app's custom and confirm popups.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /**
         * The popup itself, to be shown with show().
         */
        public CenterPopupView asCustom(CenterPopupView popup) {
            popup.setDismissRules(dismissOnTouchOutside, dismissOnBackPressed);
            return popup;
        }

        /**
         * A confirm dialog, to be shown with show(): the confirm button calls confirmListener, the
         * cancel button (absent when isHideCancel, hidden when its text is empty) calls cancelListener.
         */
        public AlertDialog asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                     CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                     OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(confirmBtnText, (d, which) -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    });
            if (!isHideCancel) {
                builder.setNegativeButton(cancelBtnText, (d, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                });
            }
            AlertDialog dialog = builder.create();
            dialog.setCancelable(dismissOnBackPressed);
            if (dismissOnBackPressed) {
                dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            }
            return dialog;
        }
    }
}

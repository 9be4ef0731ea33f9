// Stand-in for XPopup's CenterPopupView (com.lxj:xpopup): the popup's own layout shown in a plain Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Subclasses give their layout in getImplLayoutId() and look up its views in onCreate().
 */
public class CenterPopupView extends FrameLayout {
    private boolean dismissOnTouchOutside = true;
    private boolean dismissOnBackPressed = true;
    private boolean created;
    private Dialog dialog;

    public CenterPopupView(Context context) {
        super(context);
    }

    /**
     * The popup's layout, inflated into this view before the first show; 0 means none.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Runs once, right after the layout is inflated, so findViewById works here.
     */
    protected void onCreate() {
    }

    /**
     * Runs each time the popup has closed.
     */
    protected void onDestroy() {
    }

    /**
     * How the popup may be closed besides dismiss(); set by XPopup.Builder.
     */
    public void setDismissRules(boolean onTouchOutside, boolean onBackPressed) {
        dismissOnTouchOutside = onTouchOutside;
        dismissOnBackPressed = onBackPressed;
    }

    /**
     * Shows the popup in a Dialog over the current window; does nothing while it is showing.
     */
    public void show() {
        if (dialog != null) {
            return;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(dismissOnBackPressed);
        // A Dialog that refuses the back key also refuses outside touches.
        if (dismissOnBackPressed) {
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
        dialog.setOnDismissListener(d -> {
            dialog = null;
            // Detached so the next show() can put this view into a new Dialog.
            ((ViewGroup) getParent()).removeView(this);
            onDestroy();
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

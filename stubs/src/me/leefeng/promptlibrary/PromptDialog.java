// Stand-in for PromptDialog (me.leefeng:promptlibrary): each prompt's text is shown as a Toast.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.widget.Toast;

public class PromptDialog {
    private final Activity activity;
    private Toast toast;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showSuccess(String text) {
        show(text);
    }

    public void showError(String text) {
        show(text);
    }

    /**
     * Takes away the prompt shown last, if any.
     */
    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private void show(String text) {
        dismiss();
        toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}

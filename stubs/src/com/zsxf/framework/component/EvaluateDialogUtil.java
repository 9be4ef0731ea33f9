// Stand-in for the app maker's app-store rating dialog (not served): no app store here, so it
// only thanks the user.
package com.zsxf.framework.component;

import android.app.Activity;
import android.widget.Toast;

public class EvaluateDialogUtil {

    public static void showEvaluateDialog(Activity activity, String marketPackage) {
        Toast.makeText(activity, "感谢您的评价", Toast.LENGTH_SHORT).show();
    }
}

package com.belnozo.RubikCubeTwo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its users do, against the stub server, and prints what each screen shows.
 * Not a test (plain `mvn test` skips it); run it with the README's start command:
 * mvn -q test -Dtest=AppRunner [-Dconsent=disagree] [-Dclicks=tab_game,to_game,...]
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner extends AppHarness {

    @Test
    public void run() {
        System.out.println("stub server at " + server.url());
        print(launch(!"disagree".equals(System.getProperty("consent"))));
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (!id.trim().isEmpty()) {
                System.out.println("> click " + id.trim());
                print(click(id.trim()));
            }
        }
    }

    private void print(Activity activity) {
        if (activity == null) {
            System.out.println("(the app has ended)");
            return;
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownedBy(dialog, activity)) {
            System.out.println("  -- dialog:");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                System.out.println("    " + text);
            }
        }
    }

    private static boolean ownedBy(Dialog dialog, Activity activity) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }
}

/*
 * Adjusts an activity's system bars. It colors or clears the status bar and clears the navigation
 * bar. It also sizes a spacer view to the status bar height, so content laid out under a
 * transparent bar can be pushed below it.
 */
package com.belnozo.RubikCubeTwo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏/导航栏
 */
public class StatusBarUtil {

    /** 导航栏透明 */
    public static void setNavbarColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    /** 状态栏颜色（颜色资源） */
    public static void setStatusBar(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // Window bar colors take effect only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Makes the view as tall as the status bar, as a spacer under a transparent bar. */
    public static void setMyBarHeight(View view, Context context) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The height is in pixels, and 0 when the system dimen is not found, which collapses
            // the spacer.
            params.height = getStatusBarHeight(context);
            view.setLayoutParams(params);
        }
    }

    /** 透明状态栏，内容延伸到状态栏下 */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS overrides the color set by setStatusBarColor, so it is cleared
        // first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays content out under the status bar and keeps the insets stable when the bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name; getIdentifier returns 0 when it is absent, giving a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

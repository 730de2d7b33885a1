/*
 * Called for each activity to read the status bar height into a shared static and to make the
 * window draw behind the bar.
 */
package com.calleren.ujiabb.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets each screen draw under a transparent status bar and records the bar's height, which the
 * screens give their com_topbar spacer (BaseActivity.initTopBar).
 */
public class StatusBarCompat {

    /**
     * Stays 0, or keeps an earlier activity's value, when the platform dimension is not found.
     */
    public static int mSystemBarHeight;

    public static void compat(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            mSystemBarHeight = activity.getResources().getDimensionPixelSize(id);
        }
        Window window = activity.getWindow();
        // From Lollipop the bar is made fully transparent and the layout flags let content extend
        // under it. On KitKat only the translucent flag is available. Older versions keep their
        // window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

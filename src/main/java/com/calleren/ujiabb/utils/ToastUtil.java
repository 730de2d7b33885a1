/*
 * Shows short or long toasts through the application context, so no activity is needed.
 */
package com.calleren.ujiabb.utils;

import android.widget.Toast;

import com.calleren.ujiabb.base.UApplication;

public class ToastUtil {

    public static void showShort(Object msg) {
        // Only String and Integer are shown; any other type, including null, shows nothing.
        if (msg instanceof String) {
            Toast.makeText(UApplication.appContext, (String) msg, Toast.LENGTH_SHORT).show();
        } else if (msg instanceof Integer) {
            // An Integer is shown as its decimal text, not looked up as a string resource.
            Toast.makeText(UApplication.appContext, msg + "", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Object msg) {
        if (msg instanceof String) {
            Toast.makeText(UApplication.appContext, (String) msg, Toast.LENGTH_LONG).show();
        } else if (msg instanceof Integer) {
            Toast.makeText(UApplication.appContext, msg + "", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Static wrappers that pass a tag and a message straight to android.util.Log at the debug, info
 * and error levels.
 */
package com.calleren.ujiabb.utils;

import android.util.Log;

/**
 * Log shorthand used across the app.
 */
public class LUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

/*
 * Sends the user back to the login screen when the server returns one of five fixed codes.
 * isNeedKickOff tests the code, and kickOff starts LoginActivity with a "relogin" extra.
 */
package com.calleren.ujiabb.utils;

import android.content.Context;
import android.content.Intent;

import com.calleren.ujiabb.login.LoginActivity;

/**
 * Des: 账号踢出效用
 */

public class KickOffUtil {
    private static final String TAG = "KickOffUtil";

    public static void kickOff(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("relogin", "1");
        // NEW_TASK lets the login screen start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isNeedKickOff(String code) {
        // The literals call equals, so a null code gives false instead of throwing.
        return "10030".equals(code)
                || "10031".equals(code)
                || "10032".equals(code)
                || "10033".equals(code)
                || "10034".equals(code);
    }

}

/*
 * Stand-in for the customer-service chat SDK's SobotApi (com.sobot.chat), which no registry here serves.
 * The chat is an outside service and is not rebuilt here: starting it only tells the user, by the
 * name handed in, so in a Toast.
 */
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

public class SobotApi {
    public static void startSobotChat(Context context, Information info) {
        if (context != null) {
            Toast.makeText(context, info.getUname() + "，在线客服暂不可用（外部服务，此处不可用）", Toast.LENGTH_LONG).show();
        }
    }

    /** Nothing to end: no chat session is ever opened. */
    public static void exitSobotChat(Context context) {
    }
}

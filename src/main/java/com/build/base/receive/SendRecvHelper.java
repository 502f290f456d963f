/*
 * Sends broadcasts limited to this app's own package, so only its own receivers, such as
 * AppBaseToolbarActivity's, get them.
 */
package com.build.base.receive;

import android.content.Context;
import android.content.Intent;

public class SendRecvHelper {
    public static void send(Context context, String action) {
        send(context, new Intent(action));
    }

    public static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}

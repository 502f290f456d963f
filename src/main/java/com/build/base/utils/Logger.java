/*
 * Writes error-level messages to logcat under the fixed tag Logger.
 */
package com.build.base.utils;

import android.util.Log;

public class Logger {
    public static void e(String msg) {
        Log.e("Logger", msg);
    }
}

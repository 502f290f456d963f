/*
 * Process-wide singleton holding one OkHttp client and a main-looper Handler, so all requests
 * share connections and their callbacks run on the UI thread.
 */
package fz.build.okhttp;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public class OkHttpFactory {
    private static final OkHttpFactory instance = new OkHttpFactory();
    final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OkHttpFactory getInstance() {
        return instance;
    }

    public Handler obtainHandler() {
        return handler;
    }
}

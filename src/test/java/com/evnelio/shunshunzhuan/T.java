/*
 * Shared helpers for the Robolectric tests. signIn starts one ApiServer on a free port and points
 * the app at it through the api.base property, then stores the uid in the "user" preferences.
 * until polls a condition while advancing the main looper.
 */
package com.evnelio.shunshunzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import apistub.*;
import java.io.*;
import java.time.*;
import java.util.function.*;
import org.robolectric.*;

class T {
    /**
     * Static, so one server and its per-uid state serve every test in the JVM; a change such as a
     * withdrawal carries into later tests.
     */
    static ApiServer server;

    static void signIn(String uid) throws Exception {
        if (server == null) {
            server = ApiServer.start(0, new File("stubs/server/users.json"));
            System.setProperty("api.base", "http://127.0.0.1:" + server.port() + "/");
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("uid", uid).commit();
    }

    static void until(BooleanSupplier done) throws Exception {
        // Tries at most 200 times, each time sleeping 10 ms and advancing the looper 20 ms, so the
        // wait fails after about 2 s real time and 4 s of looper time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }
}

package com.evnelio.shunshunzhuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** The API stand-in on the tests' data, a signed-in uid, and waiting on the main looper. */
class T {
    static ApiServer server;

    static void signIn(String uid) throws Exception {
        if (server == null) {
            server = ApiServer.start(0, new File("src/test/resources/users.json"));
            System.setProperty("api.base", "http://127.0.0.1:" + server.port() + "/");
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("uid", uid).commit();
    }

    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }
}

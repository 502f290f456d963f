/*
 * Application subclass that exposes itself through a static getInstance and feeds ActivityManager
 * from activity lifecycle callbacks: it adds an activity on create and removes it on destroy.
 * getInstance returns null until onCreate runs, so code that reads it, such as User and the
 * adapters, must run after that. createApk copies the installed package file to app-specific
 * external storage.
 */
package com.evnelio.shunshunzhuan.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.build.base.ActivityManager;
import com.build.base.utils.Logger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class BaseApp extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, before any code that may need the application instance.
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public void createApk() {
        // The file is named after the package and overwrites any earlier copy, because
        // REPLACE_EXISTING is used.
        File apk = new File(getExternalFilesDir(null), getPackageName() + ".apk");
        try {
            Files.copy(new File(getApplicationInfo().sourceDir).toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal.
            Logger.e("apk复制失败:" + e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityManager.getAppInstance().add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityManager.getAppInstance().remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

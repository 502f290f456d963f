/*
 * Reads the app's own version from the package manager, and keeps a random per-install id in
 * preferences.
 */
package fz.build.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

public class DeviceCompat {
    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String onlyId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device", 0);
        String id = sp.getString("id", null);
        // The first call makes a random UUID and stores it. Later calls return the same value
        // until the app's data is cleared.
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("id", id).apply();
        }
        return id;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is rethrown as an unchecked IllegalStateException, so callers
            // need no checked handling.
            throw new IllegalStateException(e);
        }
    }
}

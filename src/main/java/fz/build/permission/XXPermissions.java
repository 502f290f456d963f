/*
 * Fluent permission request, called as with, then permission, then request. request reports the
 * already granted subset to the callback and, if any permission is missing, asks the system for
 * the whole list.
 */
package fz.build.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class XXPermissions {
    private final Activity activity;
    private String[] permissions = {};

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionUtils.isGrantedPermission(activity, permission)) {
                granted.add(permission);
            }
        }
        // When nothing is granted yet, the callback is not called at all.
        if (!granted.isEmpty()) {
            // allGranted is true only when every requested permission is held, for example 2 of 2.
            callback.onGranted(granted, granted.size() == permissions.length);
        }
        if (granted.size() < permissions.length) {
            // Requests every listed permission, not just the missing ones, with request code 1024.
            // The answers go to the activity, not to this callback.
            activity.requestPermissions(permissions, 1024);
        }
    }
}

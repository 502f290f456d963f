/*
 * Checks runtime permissions against the given context. The storage check passes only when every
 * permission in the storage group is granted.
 */
package fz.build.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean isGrantedPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGrantedStoragePermission(Context context) {
        for (String permission : Permission.Group.STORAGE) {
            if (!isGrantedPermission(context, permission)) {
                // Stops at the first denied permission, so later ones are not checked.
                return false;
            }
        }
        return true;
    }
}

/*
 * Told which requested permissions are already held, and whether that is all of them.
 */
package fz.build.permission;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);
}

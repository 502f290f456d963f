/*
 * Permission constants. The storage group pairs the external read and write permissions.
 */
package fz.build.permission;

import android.Manifest;

public interface Permission {
    interface Group {
        String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}

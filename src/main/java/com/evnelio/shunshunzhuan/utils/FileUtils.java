/*
 * Creates time-stamped JPEG paths in the cache directory and writes bitmaps to them at full
 * quality.
 */
package com.evnelio.shunshunzhuan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.build.base.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {
    public static File createCacheFile(Context context) {
        // Example: share_1700000000000.jpg. Two calls in the same millisecond give the same path.
        return new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
    }

    public static File saveFile(Context context, File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            // Errors are only logged, and the file is still returned, possibly empty or missing.
            Logger.e("保存图片失败:" + e.getMessage());
        }
        return file;
    }
}

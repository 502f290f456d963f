/*
 * Decodes an image file scaled down toward a requested width and height, reading only its bounds
 * in a first pass before decoding the pixels.
 */
package com.evnelio.shunshunzhuan.utils.compressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {
    public static Bitmap getImage2Bmp(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For example, 4000x3000 decoded into 1000x1000 gives min(4, 3) = 3. An image smaller than
        // the target gives 0, which is raised to 1 so it decodes at full size.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}

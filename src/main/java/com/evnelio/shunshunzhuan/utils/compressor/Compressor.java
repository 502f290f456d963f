/*
 * Loads an image file as a downscaled bitmap by passing 612 and 816 to ImageUtil.getImage2Bmp. A
 * null result is turned into an IOException.
 */
package com.evnelio.shunshunzhuan.utils.compressor;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class Compressor {
    /**
     * The context is not kept.
     */
    public Compressor(Context context) {
    }

    public Bitmap compressToBitmap(File file) throws IOException {
        Bitmap bitmap = ImageUtil.getImage2Bmp(file.getPath(), 612, 816);
        if (bitmap == null) {
            throw new IOException("无法读取图片:" + file);
        }
        return bitmap;
    }
}

package com.evnelio.shunshunzhuan.utils.compressor;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class Compressor {
    public Compressor(Context context) {
    }

    public Bitmap compressToBitmap(File file) throws IOException {
        Bitmap bitmap = ImageUtil.getImage2Bmp(file.getPath(), 612, 816);
        if (bitmap == null) {
            throw new IOException("无法读取图片:" + file);
        }
        float scale = Math.min(1f, Math.min(612f / bitmap.getWidth(), 816f / bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}

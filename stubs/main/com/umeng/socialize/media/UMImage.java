// Stand-in for the Umeng share SDK (not served).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;
    public String url;

    /**
     * Keeps no image from a resource or bitmap, unlike Umeng's UMImage.
     */
    public UMImage(Context context, int res) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}

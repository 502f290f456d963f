/*
 * Lets the app load a thumbnail itself. hasShare is true for http URLs, and the bitmap comes back
 * through BitmapCall.
 */
package fz.build.wechatshare.call;

import android.graphics.Bitmap;

public interface LoadImageListener {
    void onLoadImage(String imgUrl, boolean hasShare, BitmapCall call);

    interface BitmapCall {
        void onBitmap(Bitmap bitmap);
    }
}

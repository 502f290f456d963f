/*
 * Base for WeChat message shares with an optional thumbnail. open asks the subclass for an image
 * and, if a loader is set, lets it fetch the bitmap. It then builds the subclass message, scales
 * the thumbnail onto it and sends it to the subclass scene. The listener hears whether the request
 * was dispatched.
 */
package fz.build.wechatshare.obj;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import fz.build.wechatshare.SDK;
import fz.build.wechatshare.call.LoadImageListener;
import fz.build.wechatshare.call.ShareListener;

public abstract class ThumbMedia implements SDK.Media {
    protected ShareListener listener;
    private LoadImageListener loadImageListener;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setLoadImageListener(LoadImageListener loadImageListener) {
        this.loadImageListener = loadImageListener;
    }

    protected abstract String image();

    protected abstract WXMediaMessage message();

    protected abstract int scene();

    @Override
    public void open(Activity activity) {
        String image = image();
        // With no loader, or no image, the message is sent immediately without a thumbnail.
        if (loadImageListener == null || TextUtils.isEmpty(image)) {
            send(activity, null);
        } else {
            // hasShare is true for http and https URLs. send runs whenever and on whatever thread
            // the loader calls back, and a null bitmap still sends, just without a thumbnail.
            loadImageListener.onLoadImage(image, image.startsWith("http"), bitmap -> send(activity, bitmap));
        }
    }

    private void send(Activity activity, Bitmap thumb) {
        WXMediaMessage message = message();
        if (thumb != null) {
            // Scales to 150 px wide and keeps the aspect ratio: 600x400 becomes 150x100. The max
            // keeps a very wide image at least 1 px tall.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 150, Math.max(1, 150 * thumb.getHeight() / thumb.getWidth()), true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene();
        boolean sent = SDK.send(activity, req);
        // onStart only means the request reached WeChat, not that the share finished. The error
        // text 微信未安装或版本过低 says WeChat is missing or too old.
        if (listener != null) {
            if (sent) {
                listener.onStart(activity);
            } else {
                listener.onError(new Exception("微信未安装或版本过低"));
            }
        }
    }
}

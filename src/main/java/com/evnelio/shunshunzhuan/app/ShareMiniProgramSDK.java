package com.evnelio.shunshunzhuan.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.build.base.ActivityManager;
import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnelio.shunshunzhuan.app.base.BaseApp;
import com.evnelio.shunshunzhuan.app.bean.ShareMiniProgramJson;
import com.evnelio.shunshunzhuan.utils.compressor.Compressor;
import com.evnelio.shunshunzhuan.utils.compressor.ImageUtil;
import com.tencent.mm.opensdk.utils.WXExternal;

import fz.build.utils.ScreenUtil;
import fz.build.wechatshare.SDK;
import fz.build.wechatshare.call.ShareListener;
import fz.build.wechatshare.obj.launchmini.LanunchMiniListener;
import fz.build.wechatshare.obj.launchmini.LaunchMiniMedia;
import fz.build.wechatshare.obj.sharemini.ShareMiniMedia;

import java.io.File;

public class ShareMiniProgramSDK {

    public static void miniShare(ShareMiniProgramJson data, ShareListener listener) {
        if (null==data)
            return;
        Logger.e("分享小程序前:"+data.toString());

        Activity activity = ActivityManager.getAppInstance().currentActivity();
        if (null == activity) {
            return;
        }
        if (activity.isFinishing())
            return;

        if (TextUtils.isEmpty(data.miniPath)){
            if (null!=listener)
                listener.onError(new Exception("小程序页面路径不可以为空"));
            return;
        }

        if (TextUtils.isEmpty(data.userName)){
            if (null!=listener)
                listener.onError(new Exception("小程序原始ID不可以为空"));
            return;
        }

        if (TextUtils.isEmpty(data.packageName)||TextUtils.isEmpty(data.disparkAppId)){
            WXExternal.getInstance(BaseApp.getInstance()).putString("fzwx_share_pkg_key", "com.evnelio.shunshunzhuan");
            WXExternal.getInstance(BaseApp.getInstance()).putString("fzwx_share_appid_key", "YOUR_WECHAT_APP_ID");
        }else{
            Logger.e("data包名："+data.packageName+",appid:"+data.description);
            WXExternal.getInstance(BaseApp.getInstance()).putString("fzwx_share_pkg_key", data.packageName);
            WXExternal.getInstance(BaseApp.getInstance()).putString("fzwx_share_appid_key", data.disparkAppId);
        }

        ShareMiniMedia media = new ShareMiniMedia(listener);
        media.miniPath = data.miniPath;
        media.miniUserName = data.userName;
        media.miniprogramType = data.miniprogramType;
        media.withShareTicket = data.withShareTicket;
        media.miniWebpageUrl = data.webpageUrl;
        media.title = data.title;
        media.content = data.description;
        media.image = data.image;

        media.setLoadImageListener((imgUrl, hasShare, call) -> {
            if (!hasShare){
                try {
                    Compressor compressor = new Compressor(BaseApp.getInstance());
                    Bitmap bitmap = compressor.compressToBitmap(new File(data.image));
                    call.onBitmap(bitmap);
                    Log.e("media", "压缩走你---");
                } catch (Exception e) {
                    Log.e("media", "压缩异常走你:" + e.getMessage());
                    call.onBitmap(ImageUtil.getImage2Bmp(data.image, ScreenUtil.getScreenWidth(BaseApp.getInstance()), ScreenUtil.getScreenHeight(BaseApp.getInstance())));
                }
                return;
            }
            Glide.with(BaseApp.getInstance()).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (bitmap != null && bitmap.getByteCount() > 0)
                        call.onBitmap(bitmap);
                    else if (null != listener)
                        listener.onError(new Exception("have not share bitmap"));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (null != listener)
                        listener.onError(new Exception("load image bitmap error"));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        });

        SDK.openSdk(activity, media);
    }



    public static void launchMini(ShareMiniProgramJson data, LanunchMiniListener listener){
        if (null==data)
            return;
        Logger.e("分享小程序前:"+data.toString());

        Activity activity = ActivityManager.getAppInstance().currentActivity();
        if (null == activity) {
            return;
        }
        if (activity.isFinishing())
            return;

        if (TextUtils.isEmpty(data.miniPath)){
            if (null!=listener)
                listener.onError(new Exception("小程序页面路径不可以为空"));
            return;
        }

        if (TextUtils.isEmpty(data.userName)){
            if (null!=listener)
                listener.onError(new Exception("小程序原始ID不可以为空"));
            return;
        }

        WXExternal.getInstance(BaseApp.getInstance()).authorization(true).putWxPkg("com.evnelio.shunshunzhuan").putWxId("YOUR_WECHAT_APP_ID" );

        LaunchMiniMedia media = new LaunchMiniMedia(data.userName,data.miniPath,data.miniprogramType);
        media.setListener(listener);
        SDK.openSdk(activity,media);
    }




}

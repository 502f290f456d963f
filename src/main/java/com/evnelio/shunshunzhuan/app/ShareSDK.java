package com.evnelio.shunshunzhuan.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.evnelio.shunshunzhuan.app.bean.ShareContentJson;
import com.evnelio.shunshunzhuan.app.callback.BaseHttpCall;
import com.evnelio.shunshunzhuan.app.http.HttpUrl;
import com.evnelio.shunshunzhuan.app.http.request.BaseReq;
import com.evnelio.shunshunzhuan.app.http.resp.CommonObjResp;
import com.evnelio.shunshunzhuan.app.interfaces.WZConstant;
import com.evnelio.shunshunzhuan.app.mvp.model.SharePkgModel;
import com.evnelio.shunshunzhuan.app.sp.User;
import com.evnelio.shunshunzhuan.app.ui.dialog.AppinfoDialog;
import com.evnelio.shunshunzhuan.utils.FileUtils;
import com.evnelio.shunshunzhuan.utils.compressor.Compressor;
import com.evnelio.shunshunzhuan.utils.compressor.ImageUtil;
import com.evnelio.shunshunzhuan.utils.qrcode.QRCodeEncoder;
import com.evnelio.shunshunzhuan.utils.qrcode.QRTool;
import com.tencent.mm.opensdk.utils.WXExternal;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fz.build.okhttp.HttpImpl;
import fz.build.okhttp.OkHttpFactory;
import fz.build.okhttp.callback.RequestCallback;
import fz.build.okhttp.config.JRequest;
import fz.build.permission.Permission;
import fz.build.permission.PermissionUtils;
import fz.build.permission.XXPermissions;
import fz.build.security.util.AesEncryptionUtil;
import fz.build.utils.ScreenUtil;
import fz.build.utils.ToastUtil;
import fz.build.wechatshare.SDK;
import fz.build.wechatshare.call.ShareListener;
import fz.build.wechatshare.obj.share.defaultshare.DefaultShareContent;
import fz.build.wechatshare.obj.share.defaultshare.DefaultShareMedia;
import fz.build.wechatshare.obj.share.systemshare.NativeShareMedia;

import java.io.File;
import java.io.FileOutputStream;

public class ShareSDK {

    private static ShareSDK sdk;

    private ShareSDK() {

    }

    public static ShareSDK get() {
        if (sdk == null)
            sdk = new ShareSDK();

        return sdk;
    }

    public void nativeShare(ShareContentJson data, ShareListener listener) {
        Activity activity = ActivityManager.getAppInstance().currentActivity();
        if (activity == null) {
            return;
        }
        NativeShareMedia nativeShareMedia = new NativeShareMedia(false);
        nativeShareMedia.setListener(listener);
        if (data.shareTarget.equals("weixin")) {
            nativeShareMedia.from = "com.tencent.mm.ui.tools.ShareImgUI";
        }
        if (data.shareTarget.equals("weixintmline")) {
            nativeShareMedia.from = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
        }


        if (!TextUtils.isEmpty(data.image)) {
            if (data.isBase64Img) {
                data.isCreateQrcode = false;
                nativeShareMedia.imageFile = new File(data.image);
                SDK.openSdk(activity, nativeShareMedia);
            } else {
                if (data.isCreateQrcode) {
                    QRTool.THREAD_POOL.execute(() -> {
                        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(data.text, ScreenUtil.dip2px(BaseApp.getInstance(), 150));
                        if (bitmap != null) {
                            File file = FileUtils.createCacheFile(BaseApp.getInstance());
                            String path = FileUtils.saveFile(BaseApp.getInstance(), file, bitmap).getPath();
                            OkHttpFactory.getInstance().obtainHandler().post(() -> {
                                nativeShareMedia.imageFile = new File(path);
                                SDK.openSdk(activity, nativeShareMedia);
                            });
                        }
                    });
                } else {
                    Glide.with(BaseApp.getInstance()).asBitmap().load(data.image).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            File file = new File(activity.getCacheDir().getPath() + File.separator + "wechat_img.jpg");
                            if (file.exists()) {
                                Log.e("NativeObjectImpl", "The file exists , need delete.");
                                file.delete();
                            }

                            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            Canvas canvas = new Canvas(copy);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                if (copy.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                                    fos.flush();
                                    fos.close();
                                }
                                nativeShareMedia.imageFile = file;
                                SDK.openSdk(activity, nativeShareMedia);
                            } catch (Exception e) {
                                if (null != listener)
                                    listener.onError(e);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (null != listener)
                                listener.onError(new Exception("load image bitmap error"));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
            }
        } else {
            nativeShareMedia.text = data.text;
            SDK.openSdk(activity, nativeShareMedia);
        }
    }

    public void share(ShareContentJson data, ShareListener listener) {
        if (!PermissionUtils.isGrantedStoragePermission(ActivityManager.getAppInstance().currentActivity())) {
            XXPermissions.with(ActivityManager.getAppInstance().currentActivity())
                    .permission(Permission.Group.STORAGE)
                    .request((permissions, all) -> {});
            return;
        }
        OkHttpFactory.getInstance().obtainHandler().post(() -> {
            if (!User.isMe())
                return;
            Logger.e("ShareSDK分享前:" + data.toString());
            if (TextUtils.isEmpty(data.shareTarget)) {
                if (listener != null)
                    listener.onError(new Exception("分享目标不明"));
                return;
            }

            if (data.shareTarget.equals("weixin") || data.shareTarget.equals("weixintmline")) {
                SharePkgModel model = User.get().getPkgObj();
                doShare(model, data, listener);
            } else if (data.shareTarget.equals("qq")) {
                umengShare(SHARE_MEDIA.QQ, data, listener);
            } else if (data.shareTarget.equals("qzone")) {
                umengShare(SHARE_MEDIA.QZONE, data, listener);
            }

            if (data.isCreateApk)
                BaseApp.getInstance().createApk();
        });

    }

    private void doShare(SharePkgModel model, ShareContentJson data, ShareListener listener) {
        if (data.shareTarget.equals("weixin")) {
            if (TextUtils.isEmpty(model.groupAppKeyID) || TextUtils.isEmpty(model.groupAppPkgName)) {
                // no cached package info, fetch it from the server
                pkgGet(new BaseHttpCall.SharePkgCall() {
                    @Override
                    public void onPkgCall(SharePkgModel model) {
                        if (TextUtils.isEmpty(model.groupAppKeyID) || TextUtils.isEmpty(model.groupAppPkgName)) {
                            //install
                            installApp(listener);
                        } else {
                            startShare(AesEncryptionUtil.decrypt(model.groupAppPkgName, WZConstant.Service_Key, WZConstant.Service_KeyIv),
                                    AesEncryptionUtil.decrypt(model.groupAppKeyID, WZConstant.Service_Key, WZConstant.Service_KeyIv), data, listener);
                        }
                    }

                    @Override
                    public void onPkgErr(String errMsg) {
                        ToastUtil.showToast(BaseApp.getInstance(), "网络连接出错了");
                    }
                });
            } else if (data.isNativeShare) {
                nativeShare(data, listener);
            } else {
                String appid = AesEncryptionUtil.decrypt(model.groupAppKeyID, WZConstant.Service_Key, WZConstant.Service_KeyIv);
                String pkg = AesEncryptionUtil.decrypt(model.groupAppPkgName, WZConstant.Service_Key, WZConstant.Service_KeyIv);
                startShare(pkg, appid, data, listener);
            }
        } else if (data.shareTarget.equals("weixintmline")) {   //timeline
            if (TextUtils.isEmpty(model.timeLineAppKeyID) || TextUtils.isEmpty(model.timeLineAppPkgName)) {
                // no cached package info, fetch it from the server
                pkgGet(new BaseHttpCall.SharePkgCall() {
                    @Override
                    public void onPkgCall(SharePkgModel model) {
                        if (TextUtils.isEmpty(model.timeLineAppKeyID) || TextUtils.isEmpty(model.timeLineAppPkgName)) {
                            //install
                            installApp(listener);
                        } else {
                            startShare(AesEncryptionUtil.decrypt(model.timeLineAppPkgName, WZConstant.Service_Key, WZConstant.Service_KeyIv),
                                    AesEncryptionUtil.decrypt(model.timeLineAppKeyID, WZConstant.Service_Key, WZConstant.Service_KeyIv), data, listener);
                        }
                    }

                    @Override
                    public void onPkgErr(String errMsg) {
                        ToastUtil.showToast(BaseApp.getInstance(), "网络连接出错了");
                    }
                });
            } else if (data.isNativeShare) {
                nativeShare(data, listener);
            } else {
                String appid = AesEncryptionUtil.decrypt(model.timeLineAppKeyID, WZConstant.Service_Key, WZConstant.Service_KeyIv);
                String pkg = AesEncryptionUtil.decrypt(model.timeLineAppPkgName, WZConstant.Service_Key, WZConstant.Service_KeyIv);
                startShare(pkg, appid, data, listener);
            }
        }
    }

    private void startShare(String pkg, String appid, ShareContentJson data, ShareListener listener) {
        Logger.e(data.shareTarget + "开始分享>>>" + pkg + "," + appid);
        WXExternal.getInstance(BaseApp.getInstance()).authorization(true).putWxId(appid).putWxPkg(pkg);
        sdkShare(data, listener);
    }


    public void sdkShare(ShareContentJson data, ShareListener listener) {
        Activity activity = ActivityManager.getAppInstance().currentActivity();
        if (activity == null) {
            return;
        }

        DefaultShareContent content = new DefaultShareContent();
        if (data.shareTarget.equals("weixin")) {
            // wechat session
            content.from = 0;
        }
        if (data.shareTarget.equals("weixintmline")) {
            // wechat timeline
            content.from = 1;
        }

        content.title = data.title;
        content.content = data.text;
        content.image = data.image;
        content.url = data.shareTarget.equals("weixin") ? data.url : data.wxUrl;

        DefaultShareMedia media = new DefaultShareMedia(content);
        media.setListener(listener);
        media.setLoadImageListener((imgUrl, hasShare, call) -> {
            if (data.isBase64Img) {
                try {
                    Compressor compressor = new Compressor(BaseApp.getInstance());
                    Bitmap bitmap = compressor.compressToBitmap(new File(data.image));
                    call.onBitmap(bitmap);
                    Log.e("media", "压缩走你---");
                } catch (Exception e) {
                    Log.e("media", "压缩异常走你:" + e.getMessage());
                    call.onBitmap(ImageUtil.getImage2Bmp(data.image, ScreenUtil.getScreenWidth(BaseApp.getInstance()), ScreenUtil.getScreenHeight(BaseApp.getInstance())));
                }
            } else {
                Glide.with(BaseApp.getInstance()).asBitmap().load(data.image).into(new CustomTarget<Bitmap>() {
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
            }

        });

        SDK.openSdk(activity, media);
    }

    private void umengShare(SHARE_MEDIA platform, ShareContentJson shareData, ShareListener callback) {
        UMImage image;
        if (TextUtils.isEmpty(shareData.image)) {
            image = new UMImage(ActivityManager.getAppInstance().currentActivity(), shareData.imageRes);
        } else if (shareData.isBase64Img) {
            try {
                Compressor compressor = new Compressor(BaseApp.getInstance());
                Bitmap bitmap = compressor.compressToBitmap(new File(shareData.image));
                Log.e("media", "压缩走你---");
                image = new UMImage(ActivityManager.getAppInstance().currentActivity(), bitmap);
            } catch (Exception e) {
                Log.e("media", "压缩异常走你:" + e.getMessage());
                image = new UMImage(ActivityManager.getAppInstance().currentActivity(), ImageUtil.getImage2Bmp(shareData.image, ScreenUtil.getScreenWidth(BaseApp.getInstance()), ScreenUtil.getScreenHeight(BaseApp.getInstance())));
            }
        } else {
            image = new UMImage(ActivityManager.getAppInstance().currentActivity(), shareData.image);
        }
        Logger.e("sahre_img:" + shareData.image);
        Logger.e("sahre_title:" + shareData.title);
        Logger.e("sahre_text:" + shareData.text);
        Logger.e("sahre_wxurl:" + shareData.wxUrl);
        Logger.e("sahre_url:" + shareData.url);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressFormat = Bitmap.CompressFormat.PNG;

        ShareAction shareAction = new ShareAction(ActivityManager.getAppInstance().currentActivity());
        shareAction.setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onStart(ActivityManager.getAppInstance().currentActivity());
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Logger.e("友盟分享ok");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Logger.e("友盟分享失败:" + throwable.getMessage());
                if (callback != null) {
                    callback.onError(new Exception(throwable.getMessage()));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Logger.e("友盟分享取消");
                if (callback != null) {
                    callback.onActivityStop();
                }
            }
        });

        if (!TextUtils.isEmpty(shareData.url)) {
            UMWeb web = new UMWeb(shareData.url);
            web.setThumb(image);  //缩略图
            web.setTitle(shareData.title);//标题
            web.setDescription(shareData.text);//描述
            shareAction.withMedia(web).withText(shareData.text);
            shareAction.share();
        } else {
            shareAction.withMedia(image).withText(shareData.text);
            shareAction.share();
        }

    }

    //---------------------- 系统分享实时获取分享包名 ----------------------
    private void pkgGet(BaseHttpCall.SharePkgCall call) {
        HttpImpl.postJson(HttpUrl.compatiblePkgGet).request(new JRequest(new BaseReq()))
                .enqueue(new RequestCallback<CommonObjResp<SharePkgModel>>() {
                    @Override
                    public void onResponse(CommonObjResp<SharePkgModel> bean) {
                        if (call != null && bean.body != null)
                            call.onPkgCall(bean.body);
                    }

                    @Override
                    public void onError(int code, Exception error) {
                        Logger.e("app兼容接口失败:" + error.getMessage());
                        if (call != null)
                            call.onPkgErr(error.getMessage());
                    }
                });
    }

    private void installApp(ShareListener listener) {
        Activity activity = ActivityManager.getAppInstance().currentActivity();
        if (activity == null) {
            ToastUtil.showToast(BaseApp.getInstance(), "no app install");
            return;
        }
        AppinfoDialog dialog = new AppinfoDialog(activity);
        dialog.show();
        if (listener != null) {
            listener.onCancel();
        }
    }


}

package com.evnelio.shunshunzhuan.app.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class ShareContentJson {
    /** "weixin", "weixintmline", "qq" or "qzone". */
    public String shareTarget;
    public String title;
    public String text;
    public String url;
    public String wxUrl;
    /** A web image, or a local file when isBase64Img. */
    public String image;
    public int imageRes;
    public boolean isBase64Img;
    public boolean isCreateQrcode;
    public boolean isNativeShare;
    public boolean isCreateApk;

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

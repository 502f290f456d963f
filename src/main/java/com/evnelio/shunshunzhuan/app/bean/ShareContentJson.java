/*
 * Holds the options for one share request and turns itself into JSON through Gson in toString,
 * using the field names as keys.
 */
package com.evnelio.shunshunzhuan.app.bean;

import com.google.gson.Gson;

public class ShareContentJson {
    public String shareTarget;
    public String title;
    public String text;
    public String url;
    public String wxUrl;
    public String image;
    public int imageRes;
    public boolean isBase64Img;
    public boolean isCreateQrcode;
    public boolean isNativeShare;
    public boolean isCreateApk;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

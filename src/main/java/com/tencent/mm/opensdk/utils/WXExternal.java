/*
 * Keeps share settings in one private preferences file: an app id, a package name and an
 * authorization flag. Each getInstance call wraps a fresh handle over the same file. Every setter
 * returns this, so writes can be chained.
 */
package com.tencent.mm.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WXExternal {
    public static final String APPID_KEY = "fzwx_share_appid_key";
    private final SharedPreferences sp;

    private WXExternal(Context context) {
        sp = context.getSharedPreferences("fzwx_share", 0);
    }

    public static WXExternal getInstance(Context context) {
        return new WXExternal(context);
    }

    public WXExternal authorization(boolean authorization) {
        // apply writes to disk in the background, but later reads through any handle see the new
        // value at once.
        sp.edit().putBoolean("fzwx_authorization", authorization).apply();
        return this;
    }

    public WXExternal putWxId(String appId) {
        return putString(APPID_KEY, appId);
    }

    public WXExternal putWxPkg(String pkg) {
        return putString("fzwx_share_pkg_key", pkg);
    }

    public WXExternal putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key) {
        // A key that was never stored reads as the empty string, never null.
        return sp.getString(key, "");
    }
}

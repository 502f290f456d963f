/*
 * Every get returns a new wrapper over the same preferences file, so state lives only in the
 * preferences. BaseApp must already be created, because the wrapper reads its instance.
 */
package com.evnelio.shunshunzhuan.app.sp;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evnelio.shunshunzhuan.app.base.BaseApp;
import com.evnelio.shunshunzhuan.app.mvp.model.AllAppModel;
import com.evnelio.shunshunzhuan.app.mvp.model.SharePkgModel;
import com.google.gson.Gson;

/** What sign-in stores: uid, mobile, and the models all_app and pkg as JSON. */
public class User {
    /**
     * Mode 0 keeps the file private to the app.
     */
    private final SharedPreferences sp = BaseApp.getInstance().getSharedPreferences("user", 0);

    public static User get() {
        return new User();
    }

    public static boolean isMe() {
        // Being signed in means having a non-empty uid.
        return !TextUtils.isEmpty(get().getUid());
    }

    public String getUid() {
        return sp.getString("uid", "");
    }

    public SharePkgModel getPkgObj() {
        // Missing pkg data makes Gson return null, which becomes an empty model, so callers need
        // no null check.
        SharePkgModel model = new Gson().fromJson(sp.getString("pkg", null), SharePkgModel.class);
        return model == null ? new SharePkgModel() : model;
    }

    public AllAppModel getAllApp() {
        // This has no fallback and returns null when all_app was never saved.
        return new Gson().fromJson(sp.getString("all_app", null), AllAppModel.class);
    }

    public void setAllApp(AllAppModel model) {
        // apply writes to disk in the background, and reads through the preferences see the new
        // value at once.
        sp.edit().putString("all_app", new Gson().toJson(model)).apply();
    }

    public void setMobile(String mobile) {
        sp.edit().putString("mobile", mobile).apply();
    }
}

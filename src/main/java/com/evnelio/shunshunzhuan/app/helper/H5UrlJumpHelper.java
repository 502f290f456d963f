/*
 * Handles custom-scheme links on the topmost activity. The bindMobile link opens
 * BindMobileActivity. The wechatInfo_ prefix shows a dialog with a title and an image loaded by
 * Glide. Any other link is only logged.
 */
package com.evnelio.shunshunzhuan.app.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import com.build.base.ActivityManager;
import com.build.base.utils.Logger;
import com.bumptech.glide.Glide;
import com.evnelio.shunshunzhuan.app.ui.activity.tixian.BindMobileActivity;

public class H5UrlJumpHelper {
    private static final String WECHAT_INFO = "renrenkan://wechatInfo_";

    public static void jumpTo(String url) {
        Activity activity = ActivityManager.getAppInstance().currentActivity();
        // Nothing happens when no activity is tracked.
        if (activity == null) {
            return;
        }
        if (url.equals("renrenkan://bindMobile")) {
            activity.startActivity(new Intent(activity, BindMobileActivity.class));
        } else if (url.startsWith(WECHAT_INFO)) {
            // title@@img: the WeChat account to follow and its QR code image
            String[] info = url.substring(WECHAT_INFO.length()).split("@@", 2);
            ImageView image = new ImageView(activity);
            Glide.with(activity).load(info[1]).into(image);
            new AlertDialog.Builder(activity).setTitle(info[0]).setView(image)
                    .setPositiveButton("知道了", null).show();
        } else {
            Logger.e("未知的跳转:" + url);
        }
    }
}

/*
 * Tells the user that no shareable app is available now; its single button closes it.
 */
package com.evnelio.shunshunzhuan.app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class AppinfoDialog extends AlertDialog {
    public AppinfoDialog(Activity context) {
        super(context);
        setMessage("暂无可分享的应用，请稍后再试");
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}

/*
 * Shows a message and passes the positive-button press to the caller's listener, with that button
 * as the view. The dialog still closes as AlertDialog buttons do.
 */
package com.evnelio.shunshunzhuan.app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class TiXianSucDialog extends AlertDialog {
    public TiXianSucDialog(Context context, String msg, View.OnClickListener listener) {
        super(context);
        setMessage(msg);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.onClick(getButton(which)));
    }
}

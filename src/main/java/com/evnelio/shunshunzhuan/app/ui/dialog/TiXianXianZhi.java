/*
 * Shows the given description with one button that dismisses the dialog.
 */
package com.evnelio.shunshunzhuan.app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class TiXianXianZhi extends AlertDialog {
    public TiXianXianZhi(Context context, String desc) {
        super(context);
        setMessage(desc);
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}

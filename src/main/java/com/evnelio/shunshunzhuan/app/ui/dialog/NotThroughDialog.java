/*
 * Shows the given remark text with one button that dismisses the dialog.
 */
package com.evnelio.shunshunzhuan.app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class NotThroughDialog extends AlertDialog {
    public NotThroughDialog(Context context, String remark) {
        super(context);
        setMessage(remark);
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}

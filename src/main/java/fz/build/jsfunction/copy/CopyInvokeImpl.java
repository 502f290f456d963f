/*
 * Handles a copy request from the page. It parses the JSON params, puts the text on the clipboard
 * inside a task given to jsInterface.post, optionally shows a confirmation toast, and answers ok
 * at once.
 */
package fz.build.jsfunction.copy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.Gson;

import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvoke;
import fz.build.utils.ToastUtil;

public class CopyInvokeImpl implements JsInvoke {
    @Override
    public String invoke(JsInterface jsInterface, String params) {
        JsCopyParams copy = new Gson().fromJson(params, JsCopyParams.class);
        Context context = jsInterface.getActivity();
        jsInterface.post(() -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("copy", copy.copy));
            if (copy.toast) {
                // The toast text 复制成功 means the text was copied.
                ToastUtil.showToast(context, "复制成功");
            }
        });
        // This returns before the posted task runs, so ok means the request was accepted, not that
        // the copy finished.
        return "ok";
    }
}

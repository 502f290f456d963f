/*
 * Handles a toast request from the page. It parses the text and a centre flag from the JSON
 * params, shows the toast inside a task given to jsInterface.post, and returns ok without waiting.
 */
package fz.build.jsfunction.toast;

import com.google.gson.Gson;

import fz.build.jsinvoke.JsInterface;
import fz.build.jsinvoke.JsInvoke;
import fz.build.utils.ToastUtil;

public class ToastInvokeImpl implements JsInvoke {
    @Override
    public String invoke(JsInterface jsInterface, String params) {
        JsToastParams toast = new Gson().fromJson(params, JsToastParams.class);
        jsInterface.post(() -> {
            if (toast.center) {
                ToastUtil.showToastCenter(jsInterface.getActivity(), toast.toast);
            } else {
                ToastUtil.showToast(jsInterface.getActivity(), toast.toast);
            }
        });
        return "ok";
    }

    /**
     * The field names match the JSON keys toast and center. A missing center reads as false, so
     * the toast shows at the default position.
     */
    public static class JsToastParams {
        public String toast;
        public boolean center;

        public JsToastParams(String toast, boolean center) {
            this.toast = toast;
            this.center = center;
        }
    }
}

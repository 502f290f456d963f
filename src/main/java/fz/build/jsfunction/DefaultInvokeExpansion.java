package fz.build.jsfunction;

import android.text.TextUtils;

import fz.build.jsinvoke.InvokeExpansion;
import fz.build.jsinvoke.JsInvoke;

/**
 * Finds the invoke of a function by one rule: {package}.{function}.{Function}InvokeImpl,
 * as fz.build.jsfunction.toast.ToastInvokeImpl.
 */
public class DefaultInvokeExpansion implements InvokeExpansion {
    private final String function;

    public DefaultInvokeExpansion(String function) {
        this.function = function;
    }

    @Override
    public JsInvoke getInvoke() throws Exception {
        return load("fz.build.jsfunction");
    }

    /** The invoke in classPackage (the default package when empty), or null when there is none. */
    public JsInvoke getPackageInvoke(String classPackage) {
        try {
            return TextUtils.isEmpty(classPackage) ? getInvoke() : load(classPackage);
        } catch (Exception e) {
            return null;
        }
    }

    private JsInvoke load(String classPackage) throws Exception {
        String name = Character.toUpperCase(function.charAt(0)) + function.substring(1);
        return (JsInvoke) Class.forName(classPackage + "." + function + "." + name + "InvokeImpl")
                .getDeclaredConstructor().newInstance();
    }
}

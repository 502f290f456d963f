/*
 * Resolves a page function name to a JsInvoke by reflection. It builds the class name from a
 * package, the function name and the function's capitalised form, then calls the no-argument
 * constructor.
 */
package fz.build.jsfunction;

import android.text.TextUtils;

import fz.build.jsinvoke.InvokeExpansion;
import fz.build.jsinvoke.JsInvoke;

/** Finds a function's invoke as {package}.{function}.{Function}InvokeImpl. */
public class DefaultInvokeExpansion implements InvokeExpansion {
    private final String function;

    public DefaultInvokeExpansion(String function) {
        this.function = function;
    }

    @Override
    public JsInvoke getInvoke() throws Exception {
        return load("fz.build.jsfunction");
    }

    /** null when there is none. */
    public JsInvoke getPackageInvoke(String classPackage) {
        try {
            // A null or empty package falls back to the default one. Any failure to find or build
            // the class becomes null, so an unknown package such as x never throws from here.
            return TextUtils.isEmpty(classPackage) ? getInvoke() : load(classPackage);
        } catch (Exception e) {
            return null;
        }
    }

    private JsInvoke load(String classPackage) throws Exception {
        // Only the first character is uppercased: function copy in package p loads
        // p.copy.CopyInvokeImpl. An empty function name throws at charAt.
        String name = Character.toUpperCase(function.charAt(0)) + function.substring(1);
        return (JsInvoke) Class.forName(classPackage + "." + function + "." + name + "InvokeImpl")
                .getDeclaredConstructor().newInstance();
    }
}

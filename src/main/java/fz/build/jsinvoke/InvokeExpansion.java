/*
 * Supplies the JsInvoke for one function and may throw when none can be found.
 */
package fz.build.jsinvoke;

public interface InvokeExpansion {
    JsInvoke getInvoke() throws Exception;
}

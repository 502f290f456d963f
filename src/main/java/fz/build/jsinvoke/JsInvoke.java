/*
 * A function the page can call: it takes the bridge and the raw params string and returns the
 * reply for the page.
 */
package fz.build.jsinvoke;

public interface JsInvoke {
    String invoke(JsInterface jsInterface, String params) throws Exception;
}

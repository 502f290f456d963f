/*
 * JSON shape that Gson fills for a copy request: the text to copy and whether to toast.
 */
package fz.build.jsfunction.copy;

public class JsCopyParams {
    public String copy;
    public boolean toast;

    public JsCopyParams(String copy, boolean toast) {
        this.copy = copy;
        this.toast = toast;
    }
}

/*
 * JSON envelope for a page call: the function name, its params as a raw string, and an optional
 * class package that only Gson fills.
 */
package fz.build.jsinvoke;

public class InvokeBridge {
    public String function;
    public String params;
    private String classPackage;

    public InvokeBridge(String function, String params) {
        this.function = function;
        this.params = params;
    }

    public String getClassPackage() {
        return classPackage;
    }
}

/*
 * Type returned by getUICallback. It declares no methods.
 */
package fz.build.jsinvoke;

public interface JsUICall {
}

/*
 * Receives either a parsed bean, or an error code with its cause. HttpImpl calls both on the main
 * thread.
 */
package fz.build.okhttp.callback;

public interface RequestCallback<T> {
    void onResponse(T bean);

    void onError(int code, Exception error);
}

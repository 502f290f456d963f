/*
 * Abstract base for a bridge between a WebView page and native code. Subclasses supply the
 * WebView, the UI callback, the host Activity and Fragment, and the lifecycle hooks. This class
 * finds JsInvoke handlers by function name, by class name through reflection, or from an
 * InvokeExpansion. It also sends results back to the page: callJs builds a call expression, and
 * load posts it to the main looper so that the WebView is only touched on the UI thread.
 */
package fz.build.jsinvoke;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import fz.build.jsfunction.DefaultInvokeExpansion;

/**
 * Description: js功能接口调用
 */
public abstract class JsInterface {

    abstract public JsUICall getUICallback();

    abstract public WebView getWebView();

    abstract public Activity getActivity();

    abstract public Fragment getFragment();

    abstract public void onResume();

    abstract public void onPause();

    abstract public void onDestroy();

    abstract public void onStop();

    abstract public void onActivityResult(int requestCode, int resultCode, Intent data);

    public JsInvoke getDefaultInvoke(String function) throws Exception{
        return new DefaultInvokeExpansion(function).getInvoke();
    }

    public JsInvoke getInvokeExpansion(String className) throws Exception{
        // Builds the handler by reflection through its public no-arg constructor, so the class
        // must exist and implement JsInvoke; otherwise the exception propagates to the caller.
        return (JsInvoke) Class.forName(className).newInstance();
    }

    public JsInvoke getExpansion(InvokeExpansion expansion) throws Exception{
        // A null expansion gives a null handler, so callers must check the result.
        if (expansion != null)
            return expansion.getInvoke();
        return null;
    }

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread whatever thread the
     * page call arrived on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable){
        handler.post(runnable);
    }

    public void load(String jsScript){
        if(getWebView() != null) {
            post(()->{
                // Checked again inside the runnable because the WebView may be gone by the time
                // the posted code runs.
                if (getWebView() != null) {
                    // KitKat and later evaluate the script directly; older versions run it as a
                    // javascript: URL.
                    if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
                        getWebView().evaluateJavascript(jsScript, null);
                    }else {
                        getWebView().loadUrl(jsScript);
                    }
                }
            });
        }
    }

    private boolean isJsonObj(String str){
        // Looks only at the first and last characters and parses nothing, so "{}" and "{x}" pass
        // while "{x" fails; an empty string fails on startsWith.
        return str.startsWith("{") && str.lastIndexOf("}") == str.length() - 1;
    }

    private boolean isJsonArray(String str){
        return  str.startsWith("[") && str.lastIndexOf("]") == str.length() - 1;
    }

    /**
     * android调H5执行js方法
     * @param callback  方法名
     * @param value
     */
    public void callJs(String callback, String value){
        // A null or empty callback name returns without touching the page.
        if(TextUtils.isEmpty(callback)) return;
        Log.e("回调H5", value);
        if (isJsonObj(value) || isJsonArray(value)){
            System.out.println("json对象");
            // JSON-looking values go in as a raw literal: callback cb with value {"a":1} gives
            // javascript:cb({"a":1}).
            load("javascript:" + callback + "("+value+")");
        }else {
            // escape so the value stays inside the quoted js string literal
            String escaped = value.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // For example, the value it's becomes javascript:cb('it\'s').
            load("javascript:" + callback + "('" + escaped + "')");
        }
    }
 }

/*
 * Base bridge between a WebView page and native handlers. invoke parses a JSON envelope, looks up
 * the handler for its function through getDefaultInvoke, runs it with the params string and
 * returns the handler's reply. Exceptions after parsing come back to the page as an error JSON.
 * Resume and pause are forwarded to the WebView, which is dropped on destroy.
 */
package fz.build.jsinvoke;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;

import fz.build.okhttp.utils.OkhttpUtil;

import java.util.Collections;

public abstract class JsInterfaceImpl extends JsInterface {
    private WebView webView;
    private final JsUICall uiCall;

    public JsInterfaceImpl(WebView webView, JsUICall uiCall) {
        this.webView = webView;
        this.uiCall = uiCall;
    }

    @Override
    public JsUICall getUICallback() {
        return uiCall;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onStop() {
        // no invoke waits for the screen to stop
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no invoke starts a screen for a result
    }

    @Override
    public void onDestroy() {
        // After this, getWebView returns null and later resume or pause calls do nothing.
        webView = null;
    }

    public String invoke(String json) {
        // Parsing sits outside the try, so malformed JSON propagates to the caller rather than
        // becoming an error reply.
        InvokeBridge bridge = getBridge(json);
        try {
            // Any exception thrown by the lookup lands in the catch and is returned as an error
            // JSON.
            return InnerInvoke(getDefaultInvoke(bridge.function), bridge);
        } catch (Exception e) {
            return error(e.toString());
        }
    }

    public InvokeBridge getBridge(String json) {
        return new Gson().fromJson(json, InvokeBridge.class);
    }

    public String InnerInvoke(JsInvoke invoke, InvokeBridge bridge) {
        try {
            // If the lookup returned null, this throws a NullPointerException, which is caught and
            // sent back as an error reply.
            return invoke.invoke(this, bridge.params);
        } catch (Exception e) {
            return error(e.toString());
        }
    }

    private String error(String msg) {
        // Serialises a one-entry map, for example {"error":"java.lang.Exception: x"}.
        return OkhttpUtil.reqParams(Collections.singletonMap("error", msg));
    }
}

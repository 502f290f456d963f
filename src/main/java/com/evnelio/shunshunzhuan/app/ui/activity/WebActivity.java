/*
 * Full-screen WebView that loads the intent's data URI or the H5 home page. It exposes an
 * ExpandJsHelper to page scripts under the name android. The helper is given each lifecycle step
 * and each activity result of the screen.
 */
package com.evnelio.shunshunzhuan.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelio.shunshunzhuan.app.http.HttpUrl;

import fz.build.jsinvoke.JsUICall;
import norrenix.ExpandJsHelper;

public class WebActivity extends AppCompatActivity implements JsUICall {
    private ExpandJsHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        helper = new ExpandJsHelper(webView, this, this, null);
        // Added before loadUrl, because a JavaScript interface only shows up in pages loaded after
        // it is added.
        webView.addJavascriptInterface(helper, "android");
        Uri data = getIntent().getData();
        webView.loadUrl(data != null ? data.toString() : HttpUrl.H5_HOME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper resumes after super and pauses, stops and is destroyed before super,
        // mirroring the setup order.
        helper.onResume();
    }

    @Override
    protected void onPause() {
        helper.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        helper.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities the helper started are passed back to it.
        helper.onActivityResult(requestCode, resultCode, data);
    }
}

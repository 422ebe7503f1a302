/*
 * Exposes this object to page scripts as window.qys and relays its three calls to a JsCallback on
 * the Activity's UI thread. The constructor enables JavaScript and registers the object, and
 * WebView only shows injected objects to a page loaded after registration.
 */
package com.calsator.libs.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 落地页与 js 的桥：页面通过 window.qys.ready()/click()/close() 回调
 */
public class JsBridge {

    public interface JsCallback {
        void onReady();

        void onAdClicked();

        void onClose();
    }

    private final Activity activity;
    private JsCallback callback;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "qys");
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void ready() {
        // Page calls arrive on a WebView background thread, so each is reposted to the UI thread.
        // The callback is read when the post runs, and a null callback drops the event.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onReady();
            }
        });
    }

    @JavascriptInterface
    public void click() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onAdClicked();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onClose();
            }
        });
    }
}

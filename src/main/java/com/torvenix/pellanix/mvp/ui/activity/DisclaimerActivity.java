/*
 * Shows one web page, loaded from BmConstants.DISCLAIMER_URL, in the SDK WebView inside the forum
 * layout. Both the action bar's back button and the system back key step back through the page
 * history before they leave the screen. initView sets up the bar and then calls initWebview, which
 * sets cookies, cache and JavaScript and starts the load, so the three bound views must already be
 * set. MyWebViewClient hides or shows the offline layout as loads start or fail, and passes
 * non-web URLs to the system as intents. The page reloads on every pause, and the WebView is
 * destroyed with the activity.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xytx.alwzs.R;

public class DisclaimerActivity extends BamenActivity {
    @BindView(R.id.id_bab_activity_forum_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_wv_activity_forum_webview)
    WebView mWebView;
    @BindView(R.id.activity_user_offline)
    LinearLayout offline;
    @Override
    public int layoutId() {
        return R.layout.activity_forum;
    }



    @Override
    public void initView() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.forum), R.color.black_000000);

        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button goes through onBackPressed rather than finish, so it also walks
                // back through the page history first.
                onBackPressed();
            }
        });
        initWebview();
    }




    private void initWebview() {
        // From API 21 on, third-party cookies are enabled for this WebView only. Below that, the
        // call that turns on cookie acceptance as a whole is used instead.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        WebSettings settings = mWebView.getSettings();
        // On API 21 and up, mixed content is allowed only for passive resources such as images,
        // never for scripts, set before the page loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAppCacheEnabled(true);
        // Points the app cache at the app-private "cache" directory; getDir creates that directory
        // if it does not exist yet.
        settings.setAppCachePath(this.getApplicationContext().getDir("cache", MODE_PRIVATE).getPath());
        // The cap is 5242880 bytes, which is 5 × 1024 × 1024, or 5 MiB.
        settings.setAppCacheMaxSize(5242880L);
        settings.setJavaScriptEnabled(true);

        // The client is set before loadUrl so that the first load's start and error callbacks
        // already drive the offline layout.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.loadUrl(BmConstants.DISCLAIMER_URL);

    }


    @Override
    public String getClassName() {
        return getString(R.string.forum);
    }

    @Override
    public void onBackPressed() {
        // Pages the WebView can return to are visited first. Only when there is no history left
        // does the activity close.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class finishes its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // Each time the activity pauses, the current page reloads, including when an intent from
        // shouldOverrideUrlLoading brings another app to the front.
        mWebView.reload();
        super.onPause();
    }




    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            offline.setVisibility(View.GONE);
        }


        /**
         * This shows the offline layout on a load error. It is hidden again when the next page load starts.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            offline.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!TextUtils.isEmpty(url) && !(url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"))) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    // If no activity can take the intent, the exception is printed and true is
                    // still returned, so the WebView never tries to load the URL itself.
                    e.printStackTrace();
                }
                return true;
            }
            // Returning false lets the WebView load http(s) and ftp URLs itself.
            return false;
        }
    }

}

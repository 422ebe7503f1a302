/*
 * Connects BamenMallActivity's five view fields to views under a source view and routes the
 * no-network retry button to onclick; unbind sets the fields back to null and removes that
 * listener.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.tencent.smtt.sdk.WebView;
import com.xytx.alwzs.R;

public class BamenMallActivity_ViewBinding implements Unbinder {
    private BamenMallActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View noConnectRetryView;

    @UiThread
    public BamenMallActivity_ViewBinding(BamenMallActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BamenMallActivity_ViewBinding(BamenMallActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'", WebView.class);
        target.offline = Utils.findRequiredViewAsType(source, R.id.activity_user_offline, "field 'offline'", LinearLayout.class);
        target.webViewLoading = Utils.findRequiredViewAsType(source, R.id.webView_loading, "field 'webViewLoading'", CommonProgressBar.class);
        target.loadlose = Utils.findRequiredViewAsType(source, R.id.activity_user_loadlose, "field 'loadlose'", LinearLayout.class);
        // The retry button's id comes from the forum module's R class; if the view is missing, the
        // constructor throws and names the method 'onclick'.
        view = Utils.findRequiredView(source, com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onclick'");
        noConnectRetryView = view;
        // The debouncing listener drops rapid repeated taps, so a quick double tap does not start
        // two delayed reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BamenMallActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mWebView = null;
        target.offline = null;
        target.webViewLoading = null;
        target.loadlose = null;

        // Removing the listener stops the retry button from keeping a reference to the unbound
        // activity.
        noConnectRetryView.setOnClickListener(null);
        noConnectRetryView = null;
    }
}

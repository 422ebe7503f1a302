/*
 * ButterKnife-style view binding for DisclaimerActivity. The constructor finds the action bar,
 * WebView and offline layout by id under a source view and stores them in the activity's
 * package-private fields; unbind sets them back to null. A missing view or one of the wrong type
 * throws, and the message names the field. unbind works once only, since target is cleared and a
 * second call throws.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.tencent.smtt.sdk.WebView;
import com.xytx.alwzs.R;

public class DisclaimerActivity_ViewBinding implements Unbinder {
    private DisclaimerActivity target;

    @UiThread
    public DisclaimerActivity_ViewBinding(DisclaimerActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisclaimerActivity_ViewBinding(DisclaimerActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'", BamenActionBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'", WebView.class);
        target.offline = Utils.findRequiredViewAsType(source, R.id.activity_user_offline, "field 'offline'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        DisclaimerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.actionBar =null;
        target.mWebView = null;
        target.offline = null;
    }
}

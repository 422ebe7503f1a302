/*
 * Butter Knife binding for GameExchangeCodeActivity. The constructor finds ten views by id in the
 * given root, which is the window's decor view by default. It casts each view to its declared type
 * and assigns it to the matching activity field, and unbind clears the same ten fields. The action
 * bar's id comes from a different R class than the other nine ids.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.kwad.sdk.R;

public class GameExchangeCodeActivity_ViewBinding  implements Unbinder {
    /**
     * Held only until unbind; it is null afterwards, which marks the binding as cleared.
     */
    private GameExchangeCodeActivity target;

    @UiThread
    public GameExchangeCodeActivity_ViewBinding(GameExchangeCodeActivity target) {
        // Searches the whole window, so the activity's layout must be set before binding or the
        // lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameExchangeCodeActivity_ViewBinding(GameExchangeCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message. A layout that drops one of these ids therefore fails at bind time
        // rather than at first use.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", BamenActionBar.class);
        target.mAppIcon = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.img_parent_layout, "field 'mAppIcon'", BmRoundCardImageView.class);
        target.mAppName = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.app_name, "field 'mAppName'", TextView.class);
        target.mTagName = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_tags_show, "field 'mTagName'", TextView.class);
        target.mAppKeyWord = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.ll_item_app_keywords, "field 'mAppKeyWord'", LinearLayout.class);
        target.mRechargeableCardName = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_rechargeable_card_name, "field 'mRechargeableCardName'", TextView.class);
        target.mExchangeCode = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_exchange_code, "field 'mExchangeCode'", TextView.class);
        target.mCopy = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_copy, "field 'mCopy'", TextView.class);
        target.mInstructions = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_instructions, "field 'mInstructions'", TextView.class);
        target.mDownloadGame = Utils.findRequiredViewAsType(source, com.xytx.alwzs.R.id.tv_download_game, "field 'mDownloadGame'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameExchangeCodeActivity target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mActionBar = null;
        target.mAppIcon = null;
        target.mAppName = null;
        target.mTagName = null;
        target.mAppKeyWord = null;
        target.mRechargeableCardName = null;
        target.mExchangeCode = null;
        target.mCopy = null;
        target.mInstructions = null;
        target.mDownloadGame = null;
    }
}

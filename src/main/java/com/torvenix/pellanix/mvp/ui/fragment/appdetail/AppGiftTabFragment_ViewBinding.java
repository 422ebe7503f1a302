/*
 * Assigns each @BindView field of AppGiftTabFragment from a given root view and clears them again
 * on unbind. Each lookup is required, so a missing id or a view of the wrong type throws instead
 * of leaving a null field.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xytx.alwzs.R;

public class AppGiftTabFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings were already cleared.
     */
    private AppGiftTabFragment target;

    /**
     * Runs on the UI thread with the fragment's inflated root; the string passed to each lookup
     * names the field in the error message.
     */
    @UiThread
    public AppGiftTabFragment_ViewBinding(AppGiftTabFragment target, View source) {
        this.target = target;

        target.tvOrdinaryGift = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_gift, "field 'tvOrdinaryGift'", TextView.class);
        target.tvRechargeGift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gift, "field 'tvRechargeGift'", TextView.class);
        target.mTvOrdinaryGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_gift_count, "field 'mTvOrdinaryGiftCount'", TextView.class);
        target.mTvRechargeGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gift_count, "field 'mTvRechargeGiftCount'", TextView.class);
        target.mTvMyGift = Utils.findRequiredViewAsType(source, R.id.tv_my_gift, "field 'mTvMyGift'", TextView.class);
        target.mLinearOrdinaryGift = Utils.findRequiredViewAsType(source, R.id.linear_ordinary_gift, "field 'mLinearOrdinaryGift'", LinearLayout.class);
        target.mLinearRechargeGift = Utils.findRequiredViewAsType(source, R.id.linear_recharge_gift, "field 'mLinearRechargeGift'", LinearLayout.class);
        target.mMyGiftRedPoint = Utils.findRequiredViewAsType(source, R.id.my_gift_redPoint, "field 'mMyGiftRedPoint'", ImageView.class);
        target.mLinearVipGift = Utils.findRequiredViewAsType(source, R.id.linear_vip_gift, "field 'mLinearVipGift'", LinearLayout.class);
        target.mTvVipGift = Utils.findRequiredViewAsType(source, R.id.tv_vip_gift, "field 'mTvVipGift'", TextView.class);
        target.mTvVipGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_vip_gift_count, "field 'mTvVipGiftCount'", TextView.class);
        // These two fields are typed as plain View, so the untyped lookup is used with no class
        // check.
        target.mLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'mLineOne'");
        target.mLineTwo = Utils.findRequiredView(source, R.id.view_line_two, "field 'mLineTwo'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AppGiftTabFragment target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the fragment that touches these views gets null, so view work must
        // stop once the view is destroyed.
        target.tvOrdinaryGift = null;
        target.tvRechargeGift = null;
        target.mTvOrdinaryGiftCount = null;
        target.mTvRechargeGiftCount = null;
        target.mTvMyGift = null;
        target.mLinearOrdinaryGift = null;
        target.mLinearRechargeGift = null;
        target.mMyGiftRedPoint = null;
        target.mLinearVipGift = null;
        target.mTvVipGift = null;
        target.mTvVipGiftCount = null;
        target.mLineOne = null;
        target.mLineTwo = null;
    }
}

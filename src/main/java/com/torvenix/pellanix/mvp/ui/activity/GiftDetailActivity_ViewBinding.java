/*
 * Binds the views of the gift detail screen into the fields of a GiftDetailActivity and later
 * releases them. Each field gets the view found under one layout id, and the binding keeps the
 * activity so that unbind can clear those same fields. Call one constructor once when the layout
 * is in place and call unbind once when the screen is torn down; a second unbind throws.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.xytx.alwzs.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
    private GiftDetailActivity target;

    @UiThread
    public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
        // Without an explicit root, the search starts from the window's decor view, which covers
        // the whole content the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent or the view is not of the
        // given class; the quoted text names the field in that error message.
        target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.item_gift_count, "field 'tvGiftCount'", TextView.class);
        target.btnReceive = Utils.findRequiredViewAsType(source, R.id.item_btn_gift_receive, "field 'btnReceive'", Button.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_app_gift_code, "field 'tvCode'", TextView.class);
        target.tvGiftDescMore = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc_more, "field 'tvGiftDescMore'", TextView.class);
        target.tvGiftValidate = Utils.findRequiredViewAsType(source, R.id.tv_gift_validate, "field 'tvGiftValidate'", TextView.class);
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", BamenActionBar.class);
        target.tvGiftMustSee = Utils.findRequiredViewAsType(source, R.id.tv_gift_must_see, "field 'tvGiftMustSee'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.giftDetails = Utils.findRequiredViewAsType(source, R.id.linear_gift_details, "field 'giftDetails'", LinearLayout.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'tvIntroduce'", TextView.class);
        target.linearOrdinaryGift = Utils.findRequiredViewAsType(source, R.id.linear_ordinary_gift, "field 'linearOrdinaryGift'", LinearLayout.class);
        target.appGiftCopy = Utils.findRequiredViewAsType(source, R.id.tv_app_gift_copy, "field 'appGiftCopy'", TextView.class);
        target.linearRequirement = Utils.findRequiredViewAsType(source, R.id.linear_requirement, "field 'linearRequirement'", LinearLayout.class);
        target.titleDesc = Utils.findRequiredViewAsType(source, R.id.title_desc, "field 'titleDesc'", TextView.class);
        target.titleCount = Utils.findRequiredViewAsType(source, R.id.title_count, "field 'titleCount'", TextView.class);
        target.titleIntroduce = Utils.findRequiredViewAsType(source, R.id.title_introduce, "field 'titleIntroduce'", TextView.class);
        target.titleValidate = Utils.findRequiredViewAsType(source, R.id.title_validate, "field 'titleValidate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before any view is cleared, so a
        // repeat call finds null and throws instead of clearing twice.
        GiftDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to the views once the screen is
        // gone.
        target.tvGiftCount = null;
        target.btnReceive = null;
        target.tvCode = null;
        target.tvGiftDescMore = null;
        target.tvGiftValidate = null;
        target.mActionBar = null;
        target.tvGiftMustSee = null;
        target.recyclerView = null;
        target.giftDetails = null;
        target.tvIntroduce = null;
        target.linearOrdinaryGift = null;
        target.appGiftCopy = null;
        target.linearRequirement = null;
        target.titleDesc = null;
        target.titleCount = null;
        target.titleIntroduce = null;
        target.titleValidate = null;
    }
}

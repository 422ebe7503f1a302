package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xytx.alwzs.R;
import pl.droidsonroids.gif.GifImageView;

public class LoadingActivity_ViewBinding implements Unbinder {
    private LoadingActivity target;

    @UiThread
    public LoadingActivity_ViewBinding(LoadingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
        this.target = target;

        target.mCopyright = Utils.findRequiredViewAsType(source, R.id.id_tv_activityLoading_copyright, "field 'mCopyright'", TextView.class);
        target.advOpenIv = Utils.findRequiredViewAsType(source, R.id.adv_open_iv, "field 'advOpenIv'", GifImageView.class);
        target.linearTime = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linearTime'", LinearLayout.class);
        target.advOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv'", TextView.class);
        target.mIvCenterLogo = Utils.findRequiredViewAsType(source, R.id.iv_center_logo, "field 'mIvCenterLogo'", ImageView.class);
        target.mLayoutAdvCenter = Utils.findRequiredViewAsType(source, R.id.layout_adv_center, "field 'mLayoutAdvCenter'", LinearLayout.class);
        target.mLayoutAdvBottom = Utils.findRequiredViewAsType(source, R.id.layout_adv_bottom, "field 'mLayoutAdvBottom'", LinearLayout.class);
        target.mIvBottomLogo = Utils.findRequiredViewAsType(source, R.id.iv_bottom_logo, "field 'mIvBottomLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCopyright = null;
        target.advOpenIv = null;
        target.linearTime = null;
        target.advOpenTimeTv = null;
        target.mIvCenterLogo = null;
        target.mLayoutAdvCenter = null;
        target.mLayoutAdvBottom = null;
        target.mIvBottomLogo = null;
    }
}

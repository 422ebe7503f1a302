package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * The games a rebate can be applied for: icon and name of each, with its apply button.
 */
public class RebateApplyAdapter extends BaseQuickAdapter<RebateApplyBean.ContentBean, BaseViewHolder> {
    private Activity mActivity;

    public RebateApplyAdapter(Activity activity, int layoutResId, @Nullable List<RebateApplyBean.ContentBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RebateApplyBean.ContentBean item) {
        if (item == null || item.getApp() == null) return;
        helper.setText(R.id.tv_game_name, item.getApp().getName());
        BmGlideUtils.displayImage(mActivity, item.getApp().getIcon(), (ImageView) helper.getView(R.id.iv_game_icon), R.drawable.default_icon);
    }
}

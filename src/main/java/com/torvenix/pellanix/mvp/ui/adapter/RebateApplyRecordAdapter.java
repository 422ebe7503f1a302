package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * The user's rebate applications: game, role, time and state; the button of a refused one
 * resubmits, of a passed one shows its codes, else asks support.
 */
public class RebateApplyRecordAdapter extends BaseQuickAdapter<RebateApplyRecordBean.ContentBean, BaseViewHolder> implements LoadMoreModule {
    private Activity mActivity;

    public RebateApplyRecordAdapter(Activity activity, int layoutResId, @Nullable List<RebateApplyRecordBean.ContentBean> data) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RebateApplyRecordBean.ContentBean item) {
        if (item == null) return;
        if (item.getApp() != null) {
            helper.setText(R.id.tv_game_name, item.getApp().getName());
            BmGlideUtils.displayImage(mActivity, item.getApp().getIcon(), (ImageView) helper.getView(R.id.iv_game_icon), R.drawable.default_icon);
        }
        RebateApplyRecordBean.ContentBean.RebateApplicationBean application = item.getRebateApplication();
        if (application == null) return;
        helper.setText(R.id.tv_role_name, application.getRoleName());
        helper.setText(R.id.tv_apply_time, application.getCreateTime());
        String state;
        String button;
        switch (application.getStatus()) {
            case 2:
                state = "已通过";
                button = "查看礼包码";
                break;
            case 4:
                state = "未通过";
                button = "重新提交";
                break;
            default:
                state = "审核中";
                button = "联系客服";
                break;
        }
        helper.setText(R.id.tv_apply_state, state);
        helper.setText(R.id.bt_apply, button);
    }
}

/*
 * Binds sub-account rows for a picker. Each row gets the account name, a formatted role name, a
 * coloured source tag and a tips line. A check icon is shown when the item's flag is set, and a
 * frozen marker whenever availableness is not 1. Every view is set on each bind, including the
 * empty cases, so a recycled row does not keep an earlier item's text, tag or icons.
 */
package com.melvoto.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 选择小号的适配器
 **/
public class SelectTrumpetAdapter extends BaseQuickAdapter<TrumpetEntity, BaseViewHolder> implements LoadMoreModule {

    public SelectTrumpetAdapter(@Nullable List<TrumpetEntity> data) {
        super(R.layout.select_trumpet_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrumpetEntity bean) {
        helper.setText(R.id.tv_role, bean.getName());
        // An empty role name clears tv_role_name.
        if (!TextUtils.isEmpty(bean.getRoleName())) {
            // role_name is used as a format string with the role name as its one argument.
            helper.setText(R.id.tv_role_name, String.format(getContext().getString(R.string.role_name), bean.getRoleName()));
        } else {
            helper.setText(R.id.tv_role_name, "");
        }
        // Source type 1, 2 and 3 each set their own text, text colour and tinted background. Any
        // other value clears the text and background.
        TextView tv_trumpet_state = (TextView) helper.getViewOrNull(R.id.tv_trumpet_state);
        //来源类型
        if (bean.getSourceType() == 1) {
            tv_trumpet_state.setText(getContext().getString(R.string.create));
            tv_trumpet_state.setTextColor(getContext().getResources().getColor(R.color.color_22A658));
            tv_trumpet_state.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_3322A658)));
        } else if (bean.getSourceType() == 2) {
            tv_trumpet_state.setText(getContext().getString(R.string.buying));
            tv_trumpet_state.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
            tv_trumpet_state.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_33FF9800)));
        } else if (bean.getSourceType() == 3) {
            tv_trumpet_state.setText(getContext().getString(R.string.treasure));
            tv_trumpet_state.setTextColor(getContext().getResources().getColor(R.color.color_AB47BC));
            tv_trumpet_state.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_33AB47BC)));
        } else {
            // The text colour is not reset in this branch, but with empty text and no background
            // nothing of the earlier tag stays visible.
            tv_trumpet_state.setText("");
            tv_trumpet_state.setBackground(null);
        }
        helper.setText(R.id.tv_transaction_history, bean.getTips());
        ((ImageView) helper.getViewOrNull(R.id.iv_select_trumpet)).setVisibility(bean.isFlag() ? View.VISIBLE : View.GONE);
        // Only an availableness of exactly 1 hides the frozen marker; 0, 2 or any other value
        // shows it.
        helper.getViewOrNull(R.id.tv_frozen).setVisibility(bean.getAvailableness() == 1 ? View.GONE : View.VISIBLE);
    }
}

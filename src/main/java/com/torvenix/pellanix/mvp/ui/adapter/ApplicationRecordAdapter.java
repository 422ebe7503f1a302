/*
 * Binds each UserGiftBagInfo application record to an application_record_item row: the gift name,
 * a status message coloured by outcome, and an action button shown only for some statuses. The
 * button is hidden first on every bind, so only status 2 with a cdk and status 4 reveal it.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.xytx.alwzs.R;

import java.util.List;

public class ApplicationRecordAdapter extends BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder>implements LoadMoreModule{
    public  ApplicationRecordAdapter(@Nullable List<UserGiftBagInfo> data) {
        super(R.layout.application_record_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserGiftBagInfo item) {
        helper.setText(R.id.tv_gift_name, item.getGiftBagName());
        helper.setGone(R.id.tv_gift_result, true);
        // Statuses 0 and 1 share the pending message; values outside 0 to 4 set neither the status
        // text nor its colour.
        switch (item.getStatus()) {
            //整体状态为 待处理 显示 处理中
            case 0:
            case 1:
                helper.setText(R.id.tv_gift_status, "礼包申请正在处理，请耐心等待");
                helper.setTextColor(R.id.tv_gift_status, getContext().getResources().getColor(R.color.main_color));
                break;
            //礼包已发放
            case 2:
                //有cdk码显示 查看礼包码
                if (!TextUtils.isEmpty(item.getCdk())) {
                    helper.setGone(R.id.tv_gift_result, false);
                    helper.setText(R.id.tv_gift_result, "查看礼包码");
                }
                // The color_ff9800 state background is applied even when the button stays hidden
                // because there is no cdk.
                helper.getViewOrNull(R.id.tv_gift_result).setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(R.color.color_ff9800),14));
                helper.setText(R.id.tv_gift_status, "礼包已发放，请前往游戏中查收");
                helper.setTextColor(R.id.tv_gift_status, getContext().getResources().getColor(R.color.main_color));
                break;
            //整体状态为 礼包发放失败 显示理由
            case 3:
                // The record's cancel reason is placed between [[ and ]] markers inside the
                // failure text; status 4 does the same and also shows a re-edit button.
                helper.setText(R.id.tv_gift_status, "礼包发放失败，[[" + item.getCancelReason() + " ]]");
                helper.setTextColor(R.id.tv_gift_status, getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
                break;
            //整体状态为 信息有误 显示理由和重新编辑
            case 4:
                helper.setGone(R.id.tv_gift_result, false);
                helper.setText(R.id.tv_gift_result, "重新编辑");
                helper.getViewOrNull(R.id.tv_gift_result).setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30),14));
                helper.setText(R.id.tv_gift_status, "抱歉，[[" + item.getCancelReason() + "]]，请重新编辑");
                helper.setTextColor(R.id.tv_gift_status, getContext().getResources().getColor(com.torvenix.forum.R.color.color_FF3B30));
                break;
            default:

        }
    }
}

/*
 * Shows one gift code per row with a prefix label, a short creation time and a copy button.
 * Copying uses the activity's clipboard and then opens a one-button dialog. The dialog's title
 * reports success or failure, and its message is the remarks text.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.xytx.alwzs.R;

import java.util.List;

public class GiftDetailsTrumpetCodeAdapter extends BaseQuickAdapter<GiftDetailsBean.ChildUserCdkListBean.CdkListBean, BaseViewHolder> implements LoadMoreModule {

    private Activity activity;
    private String mRemarks;
    public GiftDetailsTrumpetCodeAdapter(@Nullable List<GiftDetailsBean.ChildUserCdkListBean.CdkListBean> data,
                                         Activity activity, String remarks) {
        super(R.layout.gift_details_trumpet_daily_item, data);
        this.activity = activity;
        this.mRemarks = remarks;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailsBean.ChildUserCdkListBean.CdkListBean item) {
        // Turns a null remarks value into an empty string so the dialogs get text instead of null;
        // the field is changed once and keeps that value for later binds.
        if (TextUtils.isEmpty(mRemarks)){
            mRemarks ="";
        }
        helper.setText(R.id.tv_gift_code, "礼包码："+item.getCdk());
        String createTime = item.getCreateTime();
        // Strings of ten or more characters show indices 5 to 9, such as MM-dd for a value
        // beginning yyyy-MM-dd; shorter values leave the time text unchanged.
        if (!TextUtils.isEmpty(createTime) && createTime.length() >= 10){
            helper.setText(R.id.tv_gift_time, createTime.substring(5,10));
        }
        helper.getViewOrNull(R.id.tv_cdk_copy).setOnClickListener(view -> {
            // The code is read at click time, and an empty code makes the tap do nothing, with no
            // dialog.
            String cdk = item.getCdk();
            if (!TextUtils.isEmpty(cdk)){
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // If the clipboard service is unavailable, nothing is copied and the failure
                // dialog is shown instead.
                if (cmb != null) {
                    ClipData myClip = ClipData.newPlainText("text", cdk);
                    cmb.setPrimaryClip(myClip);
                    BMDialogUtils.getDialogOneBtn(activity,getContext().getString(R.string.gift_code_copy_success),mRemarks,"确定",null ).show();
                }else {
                    BMDialogUtils.getDialogOneBtn(activity, "礼包码复制失败", mRemarks,"确定",null ).show();
                }
            }
        });
    }
}

/*
 * Binds recycle-record rows with the game name, the sub-account name, the creation time and the
 * amount returned. The amount is converted from cents with DataFormatUtils.centToYuan and given a
 * unit suffix.
 */
package com.melvoto.mvp.adapter;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.mvp.bean.RecoveryRecordBean;
import com.melvoto.utils.DataFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 回收记录适配器
 **/
public class RecoveryRecordAdapter extends BaseQuickAdapter<RecoveryRecordBean, BaseViewHolder> implements LoadMoreModule {

    public RecoveryRecordAdapter(@Nullable List<RecoveryRecordBean> data) {
        super(R.layout.recovery_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecoveryRecordBean bean) {
        // The card amount wins whenever it is nonzero, even if the platform-coin amount is also
        // set; only a card amount of 0 shows the coin amount.
        helper.setText(R.id.tv_recovery_name, bean.getGameName())
                .setText(R.id.tv_trumpet_id, bean.getChildName())
                .setText(R.id.tv_recovery_time, bean.getCreateTimeStr())
                .setText(R.id.tv_recovery_bmb, bean.getRecycleCardAmount() != 0 ? DataFormatUtils.centToYuan(bean.getRecycleCardAmount()) + "八门卡" : DataFormatUtils.centToYuan(bean.getRecycleBmbAmount()) + "平台币");
    }
}

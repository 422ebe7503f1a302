/*
 * Binds the rows of a system message sub-list: the time and title as plain text and the content
 * rendered from HTML. The up-fetch module lets the list load earlier items when it is scrolled to
 * the top.
 */
package com.torvenix.pellanix.mvp.ui.adapter.messageCenter;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.xytx.alwzs.R;

import java.util.List;

public class BmSysSubMessageAdapter extends BaseQuickAdapter<UserMessageEntity, BaseViewHolder> implements UpFetchModule {

    public BmSysSubMessageAdapter(@Nullable List<UserMessageEntity> item) {
        super(R.layout.item_message_sys_sub_list, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageEntity item) {
        // A null item leaves the recycled row's views as they were.
        if (item == null) return;
        helper.setText(R.id.tv_msg_sys_sub_time, item.getCreateTimeStr());
        helper.setText(R.id.tv_msg_sys_sub_title, item.getTitle());
        helper.setText(R.id.tv_msg_sys_sub_content, CommonUtils.fromHtml(item.getContent()));
    }

}

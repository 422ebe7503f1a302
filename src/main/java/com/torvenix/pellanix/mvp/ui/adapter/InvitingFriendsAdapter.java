/*
 * Lists invited friends from IncomeDetailsEntity rows, showing each nickname and the day that
 * friend was bound.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.xytx.alwzs.R;

import java.util.List;

public class InvitingFriendsAdapter extends BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder> implements LoadMoreModule {
    public InvitingFriendsAdapter(@Nullable List<IncomeDetailsEntity> data) {
        super(R.layout.activity_invitingfriends_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IncomeDetailsEntity entity) {
        baseViewHolder.setText(R.id.txt_friend_name,entity.getNickname());
        // Keeps only the text before the first space and appends 绑定, so a value shaped like
        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd绑定". A value with no space is kept whole, and
        // an empty or null time gives an empty label.
        String friendTime = TextUtils.isEmpty(entity.getCreateTime()) ?
                "" :  entity.getCreateTime().split(" ")[0]+"绑定";
        baseViewHolder.setText(R.id.txt_friend_time, friendTime);

    }
}

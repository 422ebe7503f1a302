/*
 * Binds each user row of a selectable user list: round avatar, optional frame image, nickname, a
 * one-line stats summary and a checkbox. BaseQuickAdapter calls convert for every row it shows,
 * and LoadMoreModule enables its load-more support for paging.
 */
package com.pellanix.forum.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

public class AITUsersAdapter extends BaseQuickAdapter<ReplyAddUserBean, BaseViewHolder> implements LoadMoreModule {
    public AITUsersAdapter(@Nullable List<ReplyAddUserBean> data) {
        super(R.layout.ait_users_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyAddUserBean item) {
        //加载头像
        BmImageLoader.displayCircleImage(getContext(), item.getUser_head_url(),
                helper.getViewOrNull(com.torvenix.forum.R.id.iv_user_icon));
        //填充用户等级
        if (item.getUser_head_frame_url() != null) {
            BmImageLoader.displayImage(getContext(), item.getUser_head_frame_url(), helper.getViewOrNull(R.id.iv_user_rank));
        } else {
            // Rows are recycled, so a user with no frame URL must clear the image here or the
            // previous row's frame would stay visible.
            helper.setImageDrawable(R.id.iv_user_rank, null);
        }
        helper.setText(R.id.tv_user_name, item.getUser_nick());
        //是否主动搜索的
        if (item.isSearch()) {
            // Search results show post and like counts; other rows show publish and fan counts
            // instead.
            helper.setText(R.id.tv_post_fabulous, item.getRelease_num() + "帖子" + " · " + item.getPraise_num() + "赞");

        } else {
            helper.setText(R.id.tv_post_fabulous, "发布"+item.getPublish_num() + " · " + "粉丝"+item.getFans_num());
        }
        CheckBox checkBox=helper.getViewOrNull(R.id.checkBox);
        // Checked state is copied from the model on every bind, so selection lives in each item
        // and not in the recycled view.
        checkBox.setChecked(item.isCheck());
    }
}

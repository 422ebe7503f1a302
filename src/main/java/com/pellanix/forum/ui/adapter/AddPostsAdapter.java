/*
 * Binds each row of a pickable post list with the post title, its board name, relative creation
 * time and author name, while the base adapter drives binding and load-more.
 */
package com.pellanix.forum.ui.adapter;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xytx.alwzs.R;

import java.util.List;

public class AddPostsAdapter extends BaseQuickAdapter<ReplyAddPostBean, BaseViewHolder> implements LoadMoreModule {
    public AddPostsAdapter(@Nullable List<ReplyAddPostBean> data) {
        super(R.layout.add_posts_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ReplyAddPostBean item) {
        helper.setText(com.xytx.alwzs.R.id.tv_post_name,item.getPost_name());
        // The board name is wrapped in hash signs, e.g. "Games" shows as "#Games#".
        helper.setText(R.id.tv_block_name,"#"+item.getPost_forum_name()+"#");
        // The raw create time is turned into display text by DateUtils before it is shown.
        helper.setText(R.id.tv_post_time,DateUtils.getTimeFormatText(item.getPost_create_time()));
        helper.setText(R.id.tv_user_name,item.getPost_user_name());
    }
}

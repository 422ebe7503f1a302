package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * The user's own comments: text, time, reply and like counts, with the show-all, reply and app
 * parts that the list opens.
 */
public class MyDiscussAdapter extends BaseQuickAdapter<CommentListInfo, BaseViewHolder> implements LoadMoreModule {

    public MyDiscussAdapter(@Nullable List<CommentListInfo> data) {
        super(R.layout.item_my_discuss, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentListInfo item) {
        if (item == null) return;
        helper.setText(R.id.my_comment_item_content, item.getContent());
        helper.setText(R.id.my_comment_item_time, DateFormat.format("yyyy-MM-dd HH:mm", item.getCreateTime()));
        if (item.getCommentCount() != null) {
            helper.setText(R.id.my_comment_item_reply_count, String.valueOf(item.getCommentCount().getReplyCount()));
            helper.setText(R.id.my_comment_item_praise_count, String.valueOf(item.getCommentCount().getPraiseCount()));
        }
    }
}

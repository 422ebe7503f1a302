/*
 * Binds message-center rows: an avatar, a title and content rendered from HTML, a time, and a read
 * marker whose form depends on the message. Colours are reset to the dimmed look on every bind and
 * then darkened for unread rows, so a recycled row does not keep the previous item's colours.
 * Paging comes from the load-more module.
 */
package com.torvenix.pellanix.mvp.ui.adapter.messageCenter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.xytx.alwzs.R;

import java.util.List;

public class BmMessageAdapter extends BaseQuickAdapter<UserMessageEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Message category the list was opened with; the value 4 makes every row use the single red
     * dot.
     */
    private int msgType;

    public BmMessageAdapter(@Nullable List<UserMessageEntity> data, int msgType) {
        super(R.layout.item_message_center_comment, data);
        this.msgType = msgType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageEntity item) {
        int readState = item.getReadState();
        // 头像
        BmImageLoader.displayCircleImage(getContext(), item.getIcon(), (ImageView) helper.getViewOrNull(R.id.item_icon));
        helper.setText(R.id.item_who, CommonUtils.fromHtml(item.getTitle()));//标题
        helper.setText(R.id.item_time, item.getCreateTimeStr());
        // A message with empty text shows the fixed placeholder instead.
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.item_content, CommonUtils.fromHtml(item.getContent()));
        } else {
            helper.setText(R.id.item_content, "[图片]");
        }
        final int d_whoTextColor = getContext().getResources().getColor(R.color.color_909090);
        final int d_contentTextColor = getContext().getResources().getColor(R.color.color_C4C4C4);
        final int n_whoTextColor = getContext().getResources().getColor(R.color.black_000000);
        final int n_contentTextColor = getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050);

        final int d_lordTextColor = getContext().getResources().getColor(R.color.color_909090);

        helper.setTextColor(R.id.item_who, d_whoTextColor);
        helper.setTextColor(R.id.item_content, d_contentTextColor);
        helper.setTextColor(R.id.item_time, d_contentTextColor);
        // 系统消息项
        if (4 == msgType || 1 == item.getPromptType()) {
            helper.setGone(R.id.red_point_num, true);
            // 系统消息--已读 暗灰色
            if (1 == item.getReadState()) {
                helper.setGone(R.id.red_point, true);
            } else { //0 未读
                helper.setGone(R.id.red_point, false);
                helper.setTextColor(R.id.item_who, n_whoTextColor);
                helper.setTextColor(R.id.item_content, n_contentTextColor);
                helper.setTextColor(R.id.item_time, d_lordTextColor);
            }
        } else if (2 == item.getPromptType()) {
            helper.setGone(R.id.red_point, true);
            if (item.getUnreadNum() > 0) {
                helper.setGone(R.id.red_point_num, false);
                helper.setText(R.id.red_point_num, item.getUnreadNum() + "");
                helper.setTextColor(R.id.item_who, n_whoTextColor);
                helper.setTextColor(R.id.item_content, n_contentTextColor);
                helper.setTextColor(R.id.item_time, d_lordTextColor);
            } else {
                helper.setGone(R.id.red_point_num, true);
            }
        } else {
            helper.setGone(R.id.red_point, true);
            helper.setGone(R.id.red_point_num, true);
        }
    }

}

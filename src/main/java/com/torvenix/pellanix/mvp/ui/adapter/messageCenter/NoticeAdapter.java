/*
 * Binds notice rows that show an icon, a type name, the push time, an HTML title and introduction,
 * an optional picture and a details label. Each row is drawn in one of two styles: dark with a red
 * dot, or dimmed without one. Both branches set the same views, so a recycled row carries no style
 * over from its previous item. Paging comes from the load-more module.
 */
package com.torvenix.pellanix.mvp.ui.adapter.messageCenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.xytx.alwzs.R;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<UserMessageEntity, BaseViewHolder> implements LoadMoreModule {

    public NoticeAdapter(@Nullable List<UserMessageEntity> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageEntity item) {

        int state = item.getReadState();

        // 图标
        BmImageLoader.displayCircleImage(getContext(), item.getIcon(), (ImageView) helper.getViewOrNull(R.id.item_notice_icon));
        // 类型
        helper.setText(R.id.item_notice_type, item.getTypeName());
        // 时间
        helper.setText(R.id.item_notice_time, item.getPushTimeStr());
        // 标题
        helper.setText(R.id.item_notice_title, CommonUtils.fromHtml(item.getTitle()));
        // 内容
        helper.setText(R.id.item_notice_content, CommonUtils.fromHtml(item.getIntroduction()));
        // 内容图片
        ImageView noticeContentImg = helper.getViewOrNull(R.id.item_notice_content_img);
        // The picture is shown only for a non-empty URL and hidden otherwise; a layout without the
        // view skips both steps.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            if (noticeContentImg != null) {
                noticeContentImg.setVisibility(View.VISIBLE);
                BmImageLoader.displayImage(getContext(), item.getImgUrl(), noticeContentImg);
            }
        } else {
            if (noticeContentImg != null) {
                noticeContentImg.setVisibility(View.GONE);
            }
        }

        // Only a row that is not read and whose expire flag is non-zero gets the dark style. Read
        // state 0 with flag 1 is dark with a red dot, while read state 0 with flag 0 is dimmed
        // just like a read row.
        if (1 != state && item.getExpireFlag() != 0) {//未读
            //TextColor
            helper.setTextColor(R.id.item_notice_type, getContext().getResources().getColor(R.color.color_909090));
            helper.setTextColor(R.id.item_notice_title, getContext().getResources().getColor(com.torvenix.forum.R.color.color_323232));
            helper.setTextColor(R.id.item_notice_content, getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
            // 查看详情
            TextView clickView = helper.getViewOrNull(R.id.item_notice_click);
            if (clickView != null) {
                clickView.setTextColor(getContext().getResources().getColor(R.color.color_909090));
                // The arrow drawable goes at the right end of the label, and the three zeros clear
                // the other sides.
                clickView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_msg_front, 0);
            }
            // 红点
            helper.setGone(R.id.item_notice_red_point, false);
        } else {
            //TextColor
            helper.setTextColor(R.id.item_notice_type, getContext().getResources().getColor(R.color.color_C4C4C4));
            helper.setTextColor(R.id.item_notice_title, getContext().getResources().getColor(R.color.color_909090));
            helper.setTextColor(R.id.item_notice_content, getContext().getResources().getColor(R.color.color_909090));
            // 查看详情
            TextView clickView = helper.getViewOrNull(R.id.item_notice_click);
            if (clickView != null) {
                clickView.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
                // Same placement as in the unread branch, with the lighter arrow.
                clickView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_msg_front_light, 0);
            }
            // 红点
            helper.setGone(R.id.item_notice_red_point, true);
        }

    }

}

/*
 * Binds forum post rows of one shared layout for any bean that implements ForumPostItem.
 * Subclasses supply only the count text under the post and the call that sends a like. convert
 * fills the header, texts, reward badge, media area and counters. The thumb's click listener first
 * updates the bean and checkbox, then builds the request map and hands it to requestPraise. Views
 * are fetched with getViewOrNull and used at once, so the row layout must contain every id used
 * here.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.forum.R;
import com.torvenix.forum.utils.HtmlParseUtils;
import com.torvenix.forum.utils.ImageUtils;
import com.torvenix.forum.utils.RequestHelperUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One row per post of layout_item_forum_post: author (when the post carries one), title, text, pictures or the video
 * cover, counters; tapping the thumb likes or unlikes the post through the subclass's presenter.
 */
public abstract class ForumPostAdapter<T extends ForumPostItem> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for image loading, resource lookups and building the request map.
     */
    protected Context mContext;

    public ForumPostAdapter(Context context, int layoutResId, @Nullable List<T> data) {
        // The base adapter inflates layoutResId for each row.
        super(layoutResId, data);
        mContext = context;
    }

    /**
     * The text under the post: its view or play count.
     */
    protected abstract String readCount(T item);

    /**
     * Sends the like or unlike of one post.
     */
    protected abstract void requestPraise(Map<String, String> requestMap);

    /**
     * Called for every bound row, including recycled holders. Each branch therefore sets every
     * view it owns, so nothing from an earlier row stays visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // A post without its author (the user's own) shows the plain header instead.
        if (item instanceof ForumPostItem.WithUser) {
            ForumPostItem.WithUser user = (ForumPostItem.WithUser) item;
            helper.getViewOrNull(R.id.include_user_with_label).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.include_user_without_label).setVisibility(View.GONE);
            BmImageLoader.displayCircleImage(mContext, user.getUser_head_url(), (ImageView) helper.getViewOrNull(R.id.civ_post_topic_head_icon));
            // With no head frame the drawable is cleared, so a recycled holder does not keep the
            // previous author's frame.
            if (user.getHead_frame() != null) {
                BmImageLoader.displayImage(mContext, user.getHead_frame().getUrl(), (ImageView) helper.getViewOrNull(R.id.iv_post_topic_head_frame), -1);
            } else {
                ((ImageView) helper.getViewOrNull(R.id.iv_post_topic_head_frame)).setImageDrawable(null);
            }
            LinearLayout labels = (LinearLayout) helper.getViewOrNull(R.id.ll_post_topic_label_container);
            // The container is emptied before refilling so labels do not pile up across rebinds.
            labels.removeAllViews();
            if (user.getTitle_list() != null) {
                for (ForumPostItem.Url title : user.getTitle_list()) {
                    labels.addView(ImageUtils.generateTitleView(mContext, title.getUrl()));
                }
            }
            helper.setText(R.id.tv_post_topic_name, user.getUser_nick());
        } else {
            helper.getViewOrNull(R.id.include_user_with_label).setVisibility(View.GONE);
            helper.getViewOrNull(R.id.include_user_without_label).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_post_topic_create_time, DateUtils.getTimeFormatText(item.getCreate_time()));
        helper.setText(R.id.tv_post_title, item.getTitle());
        String intro = item.getIntroduction();
        // The text is set even when the view is hidden, so the visibility rule depends only on
        // whether the introduction is empty.
        helper.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(TextUtils.isEmpty(intro) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_post_content_preview_text, HtmlParseUtils.parseHtmlTextDeleteImage(mContext, intro));
        helper.setText(R.id.tv_post_belongs, item.getForum_name());
        // The board name and board icon are shown or hidden independently, so a name with no icon
        // shows only the text.
        helper.getViewOrNull(R.id.tv_post_belongs).setVisibility(TextUtils.isEmpty(item.getForum_name()) ? View.GONE : View.VISIBLE);
        helper.getViewOrNull(R.id.iv_post_belongs).setVisibility(TextUtils.isEmpty(item.getForum_icon()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getForum_icon())) {
            BmImageLoader.displayImage(mContext, item.getForum_icon(), (ImageView) helper.getViewOrNull(R.id.iv_post_belongs), -1);
        }
        // Only a positive count shows the reward badge; zero or below hides it. The
        // label_bamen_bean string formats the number.
        if (item.getDou_num() > 0) {
            helper.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            helper.setText(R.id.rtv_post_content_reward_number, mContext.getResources().getString(R.string.label_bamen_bean, item.getDou_num()));
        } else {
            helper.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }
        // FavoriteAdapter and PublishAdapter give the browse count, for example "12次浏览".
        // GameAdapter gives the play count, "12次播放".
        helper.setText(R.id.tv_post_read_count, readCount(item));
        // A post with a video shows the video cover; otherwise its pictures.
        if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
            helper.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
            BmImageLoader.displayImage(mContext, item.getVideo_list().get(0).getImg_url(), (ImageView) helper.getViewOrNull(R.id.img_gv_common_item_cover), -1);
        } else {
            helper.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
            List<AssImageInfo> images = new ArrayList<>();
            if (item.getImg_list() != null) {
                for (int i = 0; i < item.getImg_list().size(); i++) {
                    AssImageInfo info = new AssImageInfo();
                    info.setThumbnailUrl(item.getImg_list().get(i).getImg_url());
                    // A missing or unreadable width or height falls back to 111. The width is read
                    // from getImg_weight.
                    info.setImageViewWidth(CommonUtils.getStringToInt(item.getImg_list().get(i).getImg_weight(), 111));
                    info.setImageViewHeight(CommonUtils.getStringToInt(item.getImg_list().get(i).getImg_height(), 111));
                    images.add(info);
                }
            }
            AssNineGridView grid = (AssNineGridView) helper.getViewOrNull(R.id.angv_post_content_preview_image);
            // A new grid adapter on every bind replaces the images of whatever row the holder
            // showed before.
            grid.setAdapter(new AssNineGridViewAdapter(mContext, images));
        }
        final CheckBox cbThumb = helper.getViewOrNull(R.id.cb_post_thumbs_num);
        cbThumb.setText(String.valueOf(item.getPraise_num()));
        // Only the string "1" counts as praised. Null or any other value shows the plain state.
        boolean praised = "1".equals(item.getIs_praise());
        cbThumb.setChecked(praised);
        cbThumb.setTextColor(mContext.getResources().getColor(praised ? R.color.main_color : R.color.color_C4C4C4));
        // The listener is replaced on each bind, so it always captures the item the holder
        // currently shows.
        cbThumb.setOnClickListener(v -> {
            // A CheckBox toggles itself before its click listener runs, so this already reads the
            // new state.
            boolean isChecked = cbThumb.isChecked();
            int count = item.getPraise_num() + (isChecked ? 1 : -1);
            // The count never drops below zero. Unliking at 5 gives 4, while unliking at 0 gives
            // -1, which is clamped to 0.
            item.setPraise_num(Math.max(count, 0));
            // The bean is changed before the request, so a later rebind shows the tapped state
            // whatever the server replies.
            item.setIs_praise(isChecked ? "1" : "0");
            cbThumb.setText(String.valueOf(item.getPraise_num()));
            cbThumb.setTextColor(mContext.getResources().getColor(isChecked ? R.color.main_color : R.color.color_C4C4C4));
            Map<String, String> requestMap = RequestHelperUtils.getRequestMap(mContext);
            // The state comes from the item, so each bean decides whether this is a video or a
            // post like.
            requestMap.put("state", item.getState());  //类型    1视频点赞  2帖子点赞
            // "1" sends a like and "0" an unlike, matching the checkbox's new state.
            requestMap.put("type", isChecked ? "1" : "0");
            requestMap.put("target_id", item.getTarget_id());
            // Each subclass in this document passes an empty callback, so the reply does not
            // change the row.
            requestPraise(requestMap);
        });
        TextView tvComment = helper.getViewOrNull(R.id.tv_post_comment_num);
        // The comment count is only displayed; this view gets no click handling here.
        tvComment.setText(String.valueOf(item.getReply_num()));
    }
}

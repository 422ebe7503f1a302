/*
 * Binds post search results into recycled list rows for a quick adapter that supports load-more
 * paging. For each post, convert fills the author avatar and frame, the title labels, the reward
 * count and the texts. It then shows either one video cover, sized by displayVideo and
 * setVideoSize, or a nine-grid of images. The like checkbox updates the item and the count on
 * screen at once, then sends a praise request through the presenter given to the constructor. Rows
 * are reused, so most branches set both the shown and the hidden state of a view.
 */
package com.torvenix.forum.find.search.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridViewAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.forum.R;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.mvp.contract.SearchPostContract;
import com.torvenix.forum.utils.ImageUtils;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.forum.utils.WindowUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The row layout passed as layoutResId must contain every id that convert looks up, because the
 * results of getViewOrNull are used without null checks.
 */
public class SearchPostAdapter extends BaseQuickAdapter<SearchPostBean, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;
    /**
     * Used only to send like and unlike requests from the thumbs checkbox.
     */
    private SearchPostContract.Presenter mPresenter;

    public SearchPostAdapter(Context context, int layoutResId, @Nullable List<SearchPostBean> data, SearchPostContract.Presenter presenter) {
        super(layoutResId, data);
        mContext = context;
        mPresenter = presenter;
    }

    /**
     * Reads only element 0 of list_b_video, so the caller must ensure the list is non-empty.
     * setVideoSize only compares the two parsed numbers: strings "720" and "1280" give a portrait
     * box, while the 300 and 200 arguments give a landscape shape.
     */
    private void displayVideo(BaseViewHolder holder, SearchPostBean item, int imgId) {
        int w = CommonUtils.getStringToInt(item.getList_b_video().get(0).getB_img_width(), 300);
        int h = CommonUtils.getStringToInt(item.getList_b_video().get(0).getB_img_height(), 200);
        setVideoSize(mContext, holder, w, h);
        //显示视频封面
        BmImageLoader.displayImage(mContext, item.getList_b_video().get(0).getB_img_url(), (ImageView) holder.getViewOrNull(imgId), -1);

    }

    /**
     * Sizes the video card from the window width alone. The source dimensions only choose
     * landscape (width >= height) or portrait, and the 0.56 factor sets the short side.
     */
    public void setVideoSize(Context context, BaseViewHolder holder, int videoWidth, int videoHeight) {
        int windowWidth = WindowUtil.getWindowWidth(context);
        int windowHeight = WindowUtil.getWindowHeight(context);
        int statusHeight = WindowUtil.getStatusHeight(mContext);
        int width = WindowUtil.getWindowWidth(context);
        int height = WindowUtil.getWindowHeight(context);

        // CardView extends FrameLayout, but the cast still requires this id to be a CardView in
        // the layout, or a ClassCastException is thrown.
        FrameLayout layoutItemForumPostVideo = (CardView) holder.getViewOrNull(R.id.layout_item_forum_post_video);
        ViewGroup.LayoutParams linearParams = layoutItemForumPostVideo.getLayoutParams();
        // The cover's params object is edited in place to the same size as the card, and only the
        // card gets setLayoutParams.
        ViewGroup.LayoutParams layoutParams = ((ImageView) holder.getViewOrNull(R.id.img_gv_common_item_cover)).getLayoutParams();
        if (videoWidth >= videoHeight) {
            // Example: window width 1080 px with dip2px(16) = 48 gives a width of 1080 - 96 = 984
            // and a height of (int) (984 * 0.56) = 551. The portrait branch swaps these to 984
            // high and 551 wide.
            linearParams.width = windowWidth - WindowUtil.dip2px(mContext, 16) * 2;
            linearParams.height = (int) (linearParams.width * 0.56);

        } else {
            linearParams.height = windowWidth - WindowUtil.dip2px(mContext, 16) * 2;
            linearParams.width = (int) (linearParams.height * 0.56);
        }

        layoutParams.width = linearParams.width;
        layoutParams.height = linearParams.height;
        layoutItemForumPostVideo.setLayoutParams(linearParams);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, SearchPostBean item) {
        // Post rows always use the user header variant that has the label strip.
        helper.getViewOrNull(R.id.include_user_with_label).setVisibility(View.VISIBLE);
        helper.getViewOrNull(R.id.include_user_without_label).setVisibility(View.GONE);
        //头像
        BmImageLoader.displayCircleImage(mContext, item.getNew_head_url(), (ImageView) helper.getViewOrNull(R.id.civ_post_topic_head_icon));
        // Clears the frame when there is none, so a recycled row does not keep the frame of an
        // earlier user.
        if (item.getUser_head_frame() != null) {
            BmImageLoader.displayImage(mContext, item.getUser_head_frame().getUrl(), (ImageView) helper.getViewOrNull(R.id.iv_post_topic_head_frame), -1);
        } else {
            ((ImageView) helper.getViewOrNull(R.id.iv_post_topic_head_frame)).setImageDrawable(null);
        }
        //标签
        LinearLayout labelViewContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_post_topic_label_container);
        // Drops label views left from the last item bound to this row; without this, labels would
        // pile up on each rebind.
        labelViewContainer.removeAllViews();
        if (item.getList_title_img() != null) {
            for (SearchPostBean.ListTitleImgBean listTitleImgBean : item.getList_title_img()) {
                labelViewContainer.addView(ImageUtils.generateTitleView(mContext, listTitleImgBean.getUrl()));
            }
        }
        //八门豆
        if (item.getBamen_dou_num() > 0) {
            // Shown only for a positive count. Zero or a negative count hides the badge.
            helper.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            helper.setText(R.id.rtv_post_content_reward_number, mContext.getResources().getString(R.string.label_bamen_bean, item.getBamen_dou_num()));
        } else {
            helper.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_post_topic_name, item.getUser_nick());
        helper.setText(R.id.tv_post_topic_create_time, DateUtils.getTimeFormatText(item.getCreate_time()));
        helper.setText(R.id.tv_post_title, item.getPost_name());

        helper.getViewOrNull(R.id.tv_post_belongs).setVisibility(View.GONE);
        helper.getViewOrNull(R.id.iv_post_belongs).setVisibility(View.GONE);


        helper.setText(R.id.tv_post_read_count, item.getBrowse_num() + "次浏览");

        //图文简介
        if (TextUtils.isEmpty(item.getPost_content_introduction())) {
            helper.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
        } else {
            helper.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.VISIBLE);
        }

        // The text is set even when the view is hidden, which also clears any stale text from a
        // recycled row.
        helper.setText(R.id.tv_post_content_preview_text, item.getPost_content_introduction());

        // The size check guards displayVideo, which reads index 0. An empty list falls through to
        // the image grid.
        if (item.getList_b_video() != null && item.getList_b_video().size() > 0) {
            helper.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
            displayVideo(helper, item, R.id.img_gv_common_item_cover);
        } else {
            helper.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
            // When there are no images, an empty list still goes to the grid, so images from an
            // earlier item are replaced.
            List<AssImageInfo> dataList = new ArrayList<>();
            if (item.getList_b_img() != null) {
                for (int i = 0; i < item.getList_b_img().size(); i++) {
                    AssImageInfo info = new AssImageInfo();
                    info.setThumbnailUrl(item.getList_b_img().get(i).getB_img_url());
                    // 111 is passed as the second argument for width and for height when parsing
                    // the image size strings.
                    info.setImageViewWidth(CommonUtils.getStringToInt(item.getList_b_img().get(i).getWidth(), 111));
                    info.setImageViewHeight(CommonUtils.getStringToInt(item.getList_b_img().get(i).getHeight(), 111));
                    dataList.add(info);
                }
            }

            AssNineGridView assNineGridView = (AssNineGridView) helper.getViewOrNull(R.id.angv_post_content_preview_image);
            // A new grid adapter is built on every bind rather than updating the old one.
            AssNineGridViewAdapter adapter = new AssNineGridViewAdapter(mContext, dataList);
            assNineGridView.setAdapter(adapter);
        }


        helper.setText(R.id.tv_post_read_count, item.getBrowse_num() + "次浏览");

        // 点赞
        final CheckBox cbThumb = helper.getViewOrNull(R.id.cb_post_thumbs_num);
        cbThumb.setText(String.valueOf(item.getUpvote_num()));
        // Only the exact string "1" counts as liked. Null or any other value shows the unliked
        // state.
        if ("1".equals(item.getUpvote_state())) {
            cbThumb.setChecked(true);
            cbThumb.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            cbThumb.setChecked(false);
            cbThumb.setTextColor(mContext.getResources().getColor(R.color.color_C4C4C4));
        }
        // The consumer captures this bind's item and views, so a tap updates whichever post is
        // bound at that moment.
        RxView.clicks(helper.getViewOrNull(R.id.cb_post_thumbs_num))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // CompoundButton toggles its checked state before the click reaches
                        // listeners, so this is the state after the tap.
                        boolean isChecked = ((CheckBox) helper.getViewOrNull(R.id.cb_post_thumbs_num)).isChecked();
                        if (isChecked) {
                            cbThumb.setTextColor(mContext.getResources().getColor(R.color.main_color));
                            item.setUpvote_num((item.getUpvote_num() + 1));
                            cbThumb.setText(String.valueOf(item.getUpvote_num()));
                            item.setUpvote_state("1");
                        } else {
                            cbThumb.setTextColor(mContext.getResources().getColor(R.color.color_C4C4C4));
                            // The count cannot go below zero: 0 gives max(-1, 0) = 0, and 5 gives
                            // 4.
                            int count = item.getUpvote_num() - 1 >= 0 ? item.getUpvote_num() - 1 : 0;
                            item.setUpvote_num(count);
                            cbThumb.setText(String.valueOf(item.getUpvote_num()));
                            item.setUpvote_state("0");
                        }

                        // 点赞
                        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(mContext);
                        // state "2" marks a post like, type follows the new checked state, and
                        // target_id is the post id.
                        requestMap.put("state", "2");  //类型    1视频点赞  2帖子点赞
                        requestMap.put("type", isChecked ? "1" : "0");//1 点个赞 0 取消点赞
                        requestMap.put("target_id", String.valueOf(item.getId()));
                        // The response is only logged. The count and state already changed on the
                        // item stay as they are, whatever the response is.
                        mPresenter.requestPraise(requestMap, new OnClickResultlistener<PraiseBean>() {
                            @Override
                            public void onResult(PraiseBean result) {
                                BmLogUtils.iTag("checkbox", result);
                            }
                        });
                    }
                });


        // 评论
        final TextView tvPostCommentCount = helper.getViewOrNull(R.id.tv_post_comment_num);
        // Shows the comment count from the item.
        tvPostCommentCount.setText(String.valueOf(item.getComment_num()));
        tvPostCommentCount.setOnClickListener(view -> {
        });
    }


}

/*
 * Binds video search results into recycled list rows for a quick adapter that supports load-more
 * paging. convert always switches the row to its video layout and fills the avatar, frame, title
 * labels, reward count and title. When the item has a video URL, it also sets the play count and
 * sizes the cover through setVideoSize. The like checkbox updates the item's like count and praise
 * flag on screen at once, then sends a praise request through the presenter given to the
 * constructor.
 */
package com.torvenix.forum.find.search.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.forum.R;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.mvp.contract.SearchVideoContract;
import com.torvenix.forum.utils.ImageUtils;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.forum.utils.WindowUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Every view id that convert reads must exist in the row layout, since the results of
 * getViewOrNull are used without null checks.
 */
public class SearchVideoAdapter extends BaseQuickAdapter<SearchVideoBean, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;
    private SearchVideoContract.Presenter mPresenter;

    public SearchVideoAdapter(Context context, int layoutResId, @Nullable List<SearchVideoBean> data, SearchVideoContract.Presenter presenter) {
        super(layoutResId, data);
        mContext = context;
        mPresenter = presenter;
    }

    /**
     * Uses the same sizing rule as SearchPostAdapter.setVideoSize: full window width minus 16 dp
     * on each side for landscape, or that value as the height for portrait, with 0.56 of it for
     * the other side.
     */
    public void setVideoSize(Context context, BaseViewHolder holder, int videoWidth, int videoHeight) {
        int windowWidth = WindowUtil.getWindowWidth(context);
        int windowHeight = WindowUtil.getWindowHeight(context);
        int statusHeight = WindowUtil.getStatusHeight(mContext);
        int width = WindowUtil.getWindowWidth(context);
        int height = WindowUtil.getWindowHeight(context);

        // The cast requires this id to be a CardView in the layout, or a ClassCastException is
        // thrown.
        FrameLayout layoutItemForumPostVideo = (CardView) holder.getViewOrNull(R.id.layout_item_forum_post_video);
        ViewGroup.LayoutParams linearParams = layoutItemForumPostVideo.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = ((ImageView) holder.getViewOrNull(R.id.img_gv_common_item_cover)).getLayoutParams();
        if (videoWidth >= videoHeight) {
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
    protected void convert(BaseViewHolder helper, SearchVideoBean item) {
        helper.getViewOrNull(R.id.include_user_with_label).setVisibility(View.VISIBLE);
        helper.getViewOrNull(R.id.include_user_without_label).setVisibility(View.GONE);

        // Video rows always hide the image grid and show the video card, whatever the item holds.
        helper.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
        helper.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);

        //头像
        BmImageLoader.displayCircleImage(mContext, item.getVideo_head_url(), (ImageView) helper.getViewOrNull(R.id.civ_post_topic_head_icon));
        // Clears the frame image so a recycled row does not show the frame of an earlier user.
        if (item.getHead_frame() != null) {
            BmImageLoader.displayImage(mContext, item.getHead_frame().getUrl(), (ImageView) helper.getViewOrNull(R.id.iv_post_topic_head_frame), -1);
        } else {
            ((ImageView) helper.getViewOrNull(R.id.iv_post_topic_head_frame)).setImageDrawable(null);
        }

        //标签
        LinearLayout labelViewContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_post_topic_label_container);
        // Removes labels left from the last item bound to this row before adding this item's
        // labels.
        labelViewContainer.removeAllViews();
        if (item.getTitle_infos() != null) {
            for (SearchVideoBean.TitleInfosBean listTitleImgBean : item.getTitle_infos()) {
                labelViewContainer.addView(ImageUtils.generateTitleView(mContext, listTitleImgBean.getUrl()));
            }
        }

        //八门豆
        if (item.getBm_dou_num() > 0) {
            // The badge is visible only when bm_dou_num is above zero.
            helper.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            helper.setText(R.id.rtv_post_content_reward_number, mContext.getResources().getString(R.string.label_bamen_bean, item.getBm_dou_num()));
        } else {
            helper.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_post_topic_name, item.getVideo_user_nick());
        helper.setText(R.id.tv_post_topic_create_time, DateUtils.getTimeFormatText(item.getCreate_time()));
        helper.setText(R.id.tv_post_title, item.getTitle());

        // Video rows never show preview text or the belongs marker.
        helper.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
        helper.getViewOrNull(R.id.tv_post_belongs).setVisibility(View.GONE);
        helper.getViewOrNull(R.id.iv_post_belongs).setVisibility(View.GONE);


        // The play count, card size and cover are set only when video_url is non-null.
        if (item.getVideo_url() != null) {
            //视频
            helper.setText(R.id.tv_post_read_count, item.getPlay_num() + "次播放");
            // The parsed width and height only pick the orientation. With the 300 and 200
            // arguments, the box is landscape.
            int w = CommonUtils.getStringToInt(item.getWidth(), 300);
            int h = CommonUtils.getStringToInt(item.getHeight(), 200);
            setVideoSize(mContext, helper, w, h);

            BmImageLoader.displayImage(mContext, item.getVideo_cover_img(), (ImageView) helper.getViewOrNull(R.id.img_gv_common_item_cover), -1);
        }

        // 点赞
        final CheckBox cbThumb = helper.getViewOrNull(R.id.cb_post_thumbs_num);
        cbThumb.setText(String.valueOf(item.getLike_num()));
        // Only the exact string "1" counts as praised. Null and other values show the unliked
        // state.
        if ("1".equals(item.getIs_praise())) {
            cbThumb.setChecked(true);
            cbThumb.setTextColor(mContext.getResources().getColor(R.color.main_color));

        } else {
            cbThumb.setChecked(false);
            cbThumb.setTextColor(mContext.getResources().getColor(R.color.color_C4C4C4));
        }
        // The consumer captures this bind's item and views, so a tap changes whichever video is
        // bound at that moment.
        RxView.clicks(helper.getViewOrNull(R.id.cb_post_thumbs_num))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // CompoundButton has already toggled by the time the click arrives, so
                        // this is the new state.
                        boolean isChecked = ((CheckBox) helper.getViewOrNull(R.id.cb_post_thumbs_num)).isChecked();
                        if (isChecked) {
                            cbThumb.setTextColor(mContext.getResources().getColor(R.color.main_color));
                            item.setLike_num(item.getLike_num() + 1);
                            cbThumb.setText(String.valueOf(item.getLike_num()));
                            item.setIs_praise("1");
                        } else {
                            cbThumb.setTextColor(mContext.getResources().getColor(R.color.color_C4C4C4));
                            // Floors the count at zero. For example, 0 stays 0 and 3 becomes 2.
                            int count = item.getLike_num() - 1 >= 0 ? item.getLike_num() - 1 : 0;
                            item.setLike_num(count);
                            cbThumb.setText(String.valueOf(item.getLike_num()));
                            item.setIs_praise("0");
                        }

                        // 点赞
                        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(mContext);
                        // state "1" marks a video like, and target_id is the video id.
                        requestMap.put("state", "1");  //类型    1视频点赞  2帖子点赞
                        requestMap.put("type", isChecked ? "1" : "0");//1 点个赞 0 取消点赞
                        requestMap.put("target_id", String.valueOf(item.getId()));
                        BmLogUtils.eTag("checkbox", requestMap.get("type"));
                        // The result is only logged. The like count and flag already set on the
                        // item are not changed by the response.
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
        tvPostCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


}

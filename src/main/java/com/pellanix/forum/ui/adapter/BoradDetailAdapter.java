/*
 * Shows a board's page of posts in a paged RecyclerView: an item whose model title is "topinfo"
 * becomes the board header, and every other item becomes a post row in a large or compact layout.
 * bindView routes each item by the static displayType, which all instances share and which must
 * match the holder class getViewHolder built. Both row binders turn the model data into a
 * TopicInfo, fill the views, and wire a like toggle that updates counts locally before calling the
 * presenter; taps open TopicActivity for result 1001. setListener must run before any binding,
 * since everything it stores is read there.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridViewAdapter;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.FrameImage;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.interfaces.BoradDetailSortModeListener;
import com.pellanix.forum.ui.interfaces.BoradDetailVideoStatusListener;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.ui.section.BForumLayout;
import com.pellanix.forum.utils.ImagesView;
import com.pellanix.forum.utils.ViewUtil;
import com.pellanix.forum.widget.MixtureTextView;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.forum.utils.HtmlParseUtils;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.mediaplayer.dkplayer.videocontroller.StandardVideoController;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BoradDetailAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {

    /**
     * Told when a large-row video starts playing; while it is null, playback neither sets
     * isVideoPlaying nor records a start time.
     */
    private BoradDetailVideoStatusListener videoStatusListener;
    /**
     * Overwritten with the topic id on every large-row bind, so it holds the id of whichever row
     * was bound last, not the id of a selected post.
     */
    private String mId;
    public static boolean hasOtherForumVisited;
    public static boolean hasNewShowForumVisited;
    public static boolean hasDisplayTypeChanged;
    private BoradDetailSortModeListener onSortModeListener;
    private String total_size;
    // 1 = big picture mode, anything else = small picture mode
    public static int displayType = 1;

    private String b_forum_id, b_forum_name;

    public void setVideoStatusListener(BoradDetailVideoStatusListener listener) {
        this.videoStatusListener = listener;
    }

    /**
     * Set only by setListener and used for resources, image loading and navigation. It is cast to
     * Activity to start TopicActivity for a result, so it must be an Activity.
     */
    private Context context;
    /**
     * Compared with "1" to decide whether a tap also logs an analytics event. It is the receiver
     * of equals, so it must be non-null before any row is tapped.
     */
    private String sign;
    /**
     * Receives every like or unlike request built by the row toggles.
     */
    private BoradDetailPresenterImpl presenter;

    /**
     * Registers the three row layouts in the order getLayoutIndex counts them: 0 header, 1 large
     * row, 2 compact row, with a parallel array of zeros. The context argument is not kept; the
     * context used while binding comes from setListener.
     */
    public BoradDetailAdapter(Context context) {
        super(new int[]{R.layout.dz_layout_borad_head, R.layout.dz_item_topic, R.layout.dz_item_topic_small},
                new int[]{0, 0, 0});
    }

    /**
     * Left empty because taps are handled by the listeners that each bind method sets on the row's
     * own views.
     */
    @Override
    protected void onItemClick(View view, ForumTempsInfo forumTempsInfo, int position) {
    }

    /**
     * Fills a large post row from the item's TopicInfo: author, avatar and frame, title with state
     * badges, summary, time, counters, image grid or video player, reward label and lock icon. It
     * also sets the row's tap, like, name and avatar listeners on every bind, so the holder is
     * rewired for the current topic.
     */
    @SuppressLint("CheckResult")
    private void bigPicMode(PageViewHolder itemHolder, final ForumTempsInfo forumTempsInfo, final int position) {
        ItemViewHolder holder = (ItemViewHolder) itemHolder;
        // The handlers below capture this topic and change its like count, like state and playback
        // fields, so those changes live on this object.
        final TopicInfo topic =
                ViewUtil.mapToAnyOne((TopicInfo) forumTempsInfo.getModelData(), new TypeToken<TopicInfo>() {
                }.getType());

        final LinearLayout mIv_touxian = holder.mIv_touxian;
        if (mIv_touxian != null) {
            new ImagesView(context, topic, mIv_touxian);
        }

        // With images, the pattern list is hidden and the grid container is shown. Each image
        // becomes an AssImageInfo carrying its URL and a size parsed from the string width and
        // height fields through getStringToInt.
        if (topic.list_b_img != null && !topic.list_b_img.isEmpty()) {

            holder.patternListView.setVisibility(View.GONE);
            holder.image_container.setVisibility(View.VISIBLE);
            List<AssImageInfo> images = new ArrayList<>();
            if (topic.list_b_img != null) {
                for (int i = 0; i < topic.list_b_img.size(); i++) {
                    AssImageInfo info = new AssImageInfo();
                    info.setThumbnailUrl(topic.list_b_img.get(i).getImage_url());
                    info.setImageViewWidth(CommonUtils.getStringToInt(topic.list_b_img.get(i).width, 111));
                    info.setImageViewHeight(CommonUtils.getStringToInt(topic.list_b_img.get(i).height, 111));
                    images.add(info);
                }
            }
            // Tapping any grid image opens the post exactly as tapping the row does; the index and
            // image list passed in are not used.
            AssNineGridViewAdapter adapter = new AssNineGridViewAdapter(context, images) {
                @Override
                public void onImageItemClick(Context context, AssNineGridView nineGrid, int index, List<AssImageInfo> images) {
                    if (sign.equals("1")) {
                        TCAgent.onEvent(context, "社区-灌水-帖子", topic.post_name);
                    }
                    Intent intent = new Intent(context, TopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", topic.id);
                    bundle.putSerializable("topicInfo", forumTempsInfo);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, 1001);
                }
            };
            holder.angv.setAdapter(adapter);
        } else {
            holder.patternListView.setVisibility(View.GONE);
            holder.image_container.setVisibility(View.GONE);
        }
        // A recycled holder still carries the listener of the topic it showed before, so that
        // listener is removed first. Otherwise a video starting in this row would change the flags
        // of the earlier topic.
        if (holder.videoStateListener != null) {
            holder.dk_video_view.removeOnVideoViewStateChangeListener(holder.videoStateListener);
            holder.videoStateListener = null;
        }
        // Only the first video is used, and the holder's single controller is reused with its
        // thumbnail replaced by this video's image.
        if (topic.list_b_video != null && !topic.list_b_video.isEmpty()) {
            holder.patternListView.setVisibility(View.GONE);
            holder.dk_video_view.setVisibility(View.VISIBLE);
            holder.videoStateListener = new OnVideoViewStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {

                }

                // State 3 marks the topic as playing and stamps the start time in whole seconds
                // (12345 ms becomes 12) before telling videoStatusListener; every other state only
                // clears the playing flag.
                @Override
                public void onPlayStateChanged(int playState) {
                    // 3 = playing
                    if (3 == playState) {
                        if (videoStatusListener != null) {
                            topic.isVideoPlaying = true;
                            topic.videoStartTime = System.currentTimeMillis() / 1000;
                            videoStatusListener.onVideoStart(topic);
                        }
                    } else {
                        topic.isVideoPlaying = false;
                    }
                }
            };
            holder.dk_video_view.addOnVideoViewStateChangeListener(holder.videoStateListener);
            ForumVideo video = topic.list_b_video.get(0);
            String urlStr = video.b_video_url;
            int num = topic.video_play_num;
            holder.dk_video_view.setUrl(urlStr);
            BmImageLoader.displayImage(context, video.b_img_url, holder.controller.getThumb());
            holder.dk_video_view.setVideoController(holder.controller);
        } else {
            // No video: the player is hidden, and its old listener was already detached above.
            holder.dk_video_view.setVisibility(View.GONE);
        }
        holder.user_name.setText(topic.user_nick);

        BmImageLoader.displayImage(context, topic.new_head_url, holder.head_portrait, R.drawable.bm_default_icon);
        FrameImage frameImage = topic.user_head_frame;
        // A missing frame, or a frame with an empty URL, makes the frame INVISIBLE rather than
        // GONE, so the avatar keeps the same layout space.
        if (frameImage == null || TextUtils.isEmpty(frameImage.url)) {
            holder.mIvHeadFrame.setVisibility(View.INVISIBLE);
        } else {
            BmImageLoader.displayImage(context, topic.user_head_frame.url, holder.mIvHeadFrame);
            holder.mIvHeadFrame.setVisibility(View.VISIBLE);
        }

        // top_state is read with equals directly, and so is essence_state whenever top_state is
        // not "1", so both must be non-null here. When either is "1", the title goes into the
        // double title view, and each badge shows with its spacer only when its own flag is "1".
        // For example, top_state "1" with essence_state "0" shows mTopState and mTvBlank and hides
        // the essence pair.
        if (topic.top_state.equals("1") || topic.essence_state.equals("1")) {
            holder.chosen_theme_item_brief.setVisibility(View.GONE);
            holder.landlord_title_double.setVisibility(View.VISIBLE);
            holder.landlord_title_double.setText(topic.post_name);


            if (!TextUtils.isEmpty(topic.essence_state) && topic.essence_state.equals("1")) {
                holder.mTvEssenceState.setVisibility(View.VISIBLE);
                holder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                holder.mTvEssenceState.setVisibility(View.GONE);
                holder.mTvEssenceBlank.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(topic.top_state) && topic.top_state.equals("1")) {
                holder.mTopState.setVisibility(View.VISIBLE);
                holder.mTvBlank.setVisibility(View.VISIBLE);
            } else {
                holder.mTopState.setVisibility(View.GONE);
                holder.mTvBlank.setVisibility(View.GONE);
            }

            // An audit_state of "4" shows the mTvDelState pair; this check runs only inside the
            // badge branch.
            if (!TextUtils.isEmpty(topic.audit_state) && topic.audit_state.equals("4")) {
                holder.mTvDelState.setVisibility(View.VISIBLE);
                holder.mTvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.mTvDelState.setVisibility(View.GONE);
                holder.mTvDelEmpty.setVisibility(View.GONE);
            }
        } else {
            holder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            holder.chosen_theme_item_brief.setText(topic.post_name);
            holder.landlord_title_double.setVisibility(View.GONE);
        }
        // A null or whitespace-only summary hides the view.
        if (topic.post_content_introduction == null || TextUtils.isEmpty(topic.post_content_introduction.trim())) {
            holder.chosen_theme_item_info.setVisibility(View.GONE);
        } else {
            holder.chosen_theme_item_info.setText(
                    HtmlParseUtils.parseHtmlTextDeleteImage(context, topic.post_content_introduction));
            holder.chosen_theme_item_info.setVisibility(View.VISIBLE);
        }
        // Cleared rather than left alone when there is no time, so a recycled row does not keep
        // the previous post's time.
        if (topic.create_time != null && !TextUtils.isEmpty(topic.create_time))
            holder.chosen_theme_item_times.setText(DateUtils.getTimeFormatText(topic.create_time));
        else
            holder.chosen_theme_item_times.setText("");

        holder.mTvBrowseNum.setText(topic.browse_num + "次浏览");
        holder.mTvCommentNum.setText(topic.comment_num);
        holder.mCbThumb.setText(String.valueOf(topic.upvote_num));


        // "1".equals keeps a null upvote_state from throwing; any value other than "1" shows the
        // toggle unchecked in the grey color.
        if ("1".equals(topic.upvote_state)) {
            holder.mCbThumb.setChecked(true);
            holder.mCbThumb.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.mCbThumb.setChecked(false);
            holder.mCbThumb.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        // A CheckBox flips its checked state before click listeners run, so isChecked here is the
        // new state. Checking raises the count by one and sets upvote_state to "1". Unchecking
        // lowers it but never below zero: 5 becomes 6 and then back to 5, while 0 unchecked stays
        // 0. The request then carries state "2", type "1" for like or "0" for unlike, and the
        // topic id as target_id.
        RxView.clicks(holder.mCbThumb).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            boolean isPraise = holder.mCbThumb.isChecked();
            if (isPraise) {
                holder.mCbThumb.setTextColor(context.getResources().getColor(R.color.main_color));
                int upNum = ++topic.upvote_num;
                holder.mCbThumb.setText(String.valueOf(upNum));
                topic.upvote_state = "1";
            } else {
                holder.mCbThumb.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                int upNum = topic.upvote_num;
                int num = (upNum - 1) >= 0 ? upNum - 1 : 0;
                topic.upvote_num = num;
                holder.mCbThumb.setText(String.valueOf(num));
                topic.upvote_state = "0";
            }
            Map<String, String> map = RequestHelperUtils.getRequestMap(context);
            map.put("state", "2");
            map.put("type", isPraise ? "1" : "0");
            map.put("target_id", topic.id);
            presenter.requestPraise(map);
        });

        // The extras carry the topic id and the original ForumTempsInfo item, not the mapped
        // TopicInfo; the host receives the result under request code 1001.
        holder.item_layout.setOnClickListener(view -> {
            if (sign.equals("1")) {
                TCAgent.onEvent(context, "社区-灌水-帖子", topic.post_name);
            }
            Intent intent = new Intent(context, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topic.id);
            bundle.putSerializable("topicInfo", forumTempsInfo);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 1001);
        });


        // A result from the pattern list opens the post the same way a row tap does.
        holder.patternListView.setOnClickResultlistener(result ->
        {
            if (sign.equals("1")) {
                TCAgent.onEvent(context, "社区-灌水-帖子", topic.post_name);
            }
            Intent intent = new Intent(context, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topic.id);
            bundle.putSerializable("topicInfo", forumTempsInfo);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 1001);
        });

        // Name and avatar both open the author's user page, keyed by bamen_user_id.
        holder.user_name.setOnClickListener(v -> context.startActivity(new Intent(context, ForumUserActivity.class).putExtra("byUserId", topic.bamen_user_id)));
        holder.head_portrait.setOnClickListener(v -> context.startActivity(new Intent(context, ForumUserActivity.class).putExtra("byUserId", topic.bamen_user_id)));

        mId = topic.id;

        // The row position is stored as the reward label's tag. A positive bamen_dou_num shows the
        // label with that number formatted into label_bamen_bean; zero or below hides it.
        holder.rtvRewardNumber.setTag(position);
        if (topic.bamen_dou_num > 0) {
            holder.rtvRewardNumber.setVisibility(View.VISIBLE);

            holder.rtvRewardNumber.setText(
                    context.getResources().getString(R.string.label_bamen_bean, topic.bamen_dou_num));
        } else {
            holder.rtvRewardNumber.setVisibility(View.GONE);
        }


        // The lock icon shows only when lock_state equals Constant.KEY_ONE_CODE.
        if (!TextUtils.isEmpty(topic.lock_state) && Constant.KEY_ONE_CODE.equals(topic.lock_state)) {
            holder.mIvIconLockPost.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIconLockPost.setVisibility(View.GONE);
        }
    }


    /**
     * Fills a compact post row: title, summary limited by the title's line count, time, author,
     * counters, a single thumbnail, like toggle, reward label, lock icon and row tap. The like,
     * reward, lock and tap rules match bigPicMode.
     */
    private void smallPicMode(PageViewHolder holder, final ForumTempsInfo forumTempsInfo, final int position) {
        final SmallItemViewHolder itemViewHolder = (SmallItemViewHolder) holder;
        final TopicInfo finalModelData =
                ViewUtil.mapToAnyOne((TopicInfo) forumTempsInfo.getModelData(), new TypeToken<TopicInfo>() {
                }.getType());
        itemViewHolder.cb_topic_thumbs_num.setText(String.valueOf(finalModelData.upvote_num));
        if ("1".equals(finalModelData.upvote_state)) {
            itemViewHolder.cb_topic_thumbs_num.setChecked(true);
            itemViewHolder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            itemViewHolder.cb_topic_thumbs_num.setChecked(false);
            itemViewHolder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        itemViewHolder.tv_small_title.setText(finalModelData.post_name);

        // The content's max lines is reset to the layout default, then set to 2 only when the
        // laid-out title wraps to two lines.
        itemViewHolder.tv_small_content.setMaxLines(itemViewHolder.defaultContentMaxLines);
        // getLineCount is 0 until the title has a layout, so the check is posted to run after
        // layout. The reset just above undoes a limit of 2 left over from the row's previous
        // topic.
        itemViewHolder.tv_small_title.post(() -> {
            if (itemViewHolder.tv_small_title.getLineCount() == 2) {
                itemViewHolder.tv_small_content.setMaxLines(2);
            }
        });
        itemViewHolder.tv_small_content.setText(
                HtmlParseUtils.parseHtmlTextDeleteImage(context, finalModelData.post_content_introduction));
        if (finalModelData.create_time != null && !TextUtils.isEmpty(finalModelData.create_time))
            itemViewHolder.tv_small_time.setText(DateUtils.getTimeFormatText(finalModelData.create_time));
        else
            itemViewHolder.tv_small_time.setText("");
        itemViewHolder.tv_small_name.setText(finalModelData.user_nick);
        itemViewHolder.tv_small_browse_count.setText(finalModelData.browse_num + "次浏览");
        itemViewHolder.tv_post_comment_num.setText(finalModelData.comment_num);
        // A video takes precedence: its cover image fills the thumbnail and the play overlay is
        // shown. Otherwise the first image is loaded through displayRoundImage, and when there are
        // no images the thumbnail is hidden.
        if (finalModelData.list_b_video != null && !finalModelData.list_b_video.isEmpty()) {
            itemViewHolder.play_layout.setVisibility(View.VISIBLE);
            itemViewHolder.iv_small_pic.setVisibility(View.VISIBLE);
            ForumVideo video = finalModelData.list_b_video.get(0);
            BmImageLoader.displayImage(context, video.b_img_url, itemViewHolder.iv_small_pic);
        } else {
            itemViewHolder.play_layout.setVisibility(View.GONE);
            if (finalModelData.list_b_img != null && finalModelData.list_b_img.size() > 0) {
                itemViewHolder.iv_small_pic.setVisibility(View.VISIBLE);
                BmImageLoader.displayRoundImage(context, finalModelData.list_b_img.get(0).getImage_url(),
                        itemViewHolder.iv_small_pic, 4,
                        R.drawable.bm_default_icon);
            } else {
                itemViewHolder.iv_small_pic.setVisibility(View.GONE);
            }
        }
        // Uses the same toggle arithmetic and request as the large row: checking adds one, and
        // unchecking subtracts one but stops at zero.
        RxView.clicks(itemViewHolder.cb_topic_thumbs_num).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        boolean isPraise = itemViewHolder.cb_topic_thumbs_num.isChecked();
                        if (isPraise) {
                            itemViewHolder.cb_topic_thumbs_num.setTextColor(
                                    context.getResources().getColor(R.color.main_color));
                            int upNum = ++finalModelData.upvote_num;
                            itemViewHolder.cb_topic_thumbs_num.setText(String.valueOf(upNum));
                            finalModelData.upvote_state = "1";
                        } else {
                            itemViewHolder.cb_topic_thumbs_num.setTextColor(
                                    context.getResources().getColor(R.color.color_C4C4C4));
                            int upNum = finalModelData.upvote_num;
                            int num = (upNum - 1) >= 0 ? upNum - 1 : 0;
                            finalModelData.upvote_num = num;
                            itemViewHolder.cb_topic_thumbs_num.setText(String.valueOf(num));
                            finalModelData.upvote_state = "0";
                        }
                        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
                        map.put("state", "2");
                        map.put("type", isPraise ? "1" : "0");
                        map.put("target_id", finalModelData.id);
                        presenter.requestPraise(map);
                    }
                });
        itemViewHolder.rtv_reward_number.setTag(position);
        if (finalModelData.bamen_dou_num > 0) {
            itemViewHolder.rtv_reward_number.setVisibility(View.VISIBLE);

            itemViewHolder.rtv_reward_number.setText(
                    context.getResources().getString(R.string.label_bamen_bean, finalModelData.bamen_dou_num));
        } else {
            itemViewHolder.rtv_reward_number.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(finalModelData.lock_state) && Constant.KEY_ONE_CODE.equals(
                finalModelData.lock_state)) {
            itemViewHolder.iv_icon_lock_post.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.iv_icon_lock_post.setVisibility(View.GONE);
        }

        itemViewHolder.item_layout.setOnClickListener(view -> {
            if (sign.equals("1")) {
                TCAgent.onEvent(context, "社区-灌水-帖子", finalModelData.post_name);
            }
            Intent intent = new Intent(context, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", finalModelData.id);
            bundle.putSerializable("topicInfo", forumTempsInfo);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 1001);
        });

    }

    /**
     * The header layout's inflated view is dropped, and a new BForumLayout is built from the
     * stored context, so setListener must already have run. Other rows take their holder class
     * from displayType, not from layoutId. displayType must therefore not change between
     * getLayoutIndex and this call, or the holder will not match its layout.
     */
    @Override
    protected PageViewHolder getViewHolder(View itemView, int layoutId) {
        if (layoutId == R.layout.dz_layout_borad_head) {
            BForumLayout layout = new BForumLayout(context);
            return new PageViewHolder(layout);
        }
        return displayType == 1 ? new ItemViewHolder(itemView) :
                new SmallItemViewHolder(itemView);
    }

    /**
     * Indexes into the constructor's layout array: 0 for the "topinfo" header, otherwise 1 when
     * displayType is 1 and 2 for any other value, such as 0 or 2. getModelTitle must be non-null.
     */
    @Override
    public int getLayoutIndex(ForumTempsInfo response) {
        int index = 0;
        if (response.getModelTitle().equals("topinfo")) {/**标题为topinfo，需要显示板块信息*/
            index = 0;
        } else {
            index = displayType == 1 ? 1 : 2;
        }
        return index;
    }

    /**
     * Stores everything the bind methods read; call it before the list is shown.
     */
    public void setListener(Context mContext, String sign, BoradDetailSortModeListener onSortModeListener,BoradDetailPresenterImpl presenter) {
        this.sign = sign;
        this.context=mContext;
        this.onSortModeListener=onSortModeListener;
        this.presenter=presenter;
    }


    @SuppressLint("CheckResult")
    @Override
    protected void bindView(PageViewHolder holder, ForumTempsInfo forumTempsInfo, int position, int type) {
        // The header item's model data is mapped into ForumsInfo and handed, together with the
        // sort listener, to the BForumLayout built in getViewHolder.
        if (forumTempsInfo.getModelTitle().equals("topinfo")) {/**标题为topinfo，需要显示板块信息*/
            BForumLayout itemView = (BForumLayout) holder.itemView;
            ForumsInfo forumsInfo =
                    ViewUtil.mapToAnyOne((ForumsInfo) forumTempsInfo.getModelData(), new TypeToken<ForumsInfo>() {
                    }.getType());
            itemView.setOnSortModeListener(onSortModeListener);
            itemView.setAdapterData(forumsInfo);
        } else {
            // Each mode casts the holder to its own class, so rows must have been created under
            // the same displayType. After setDisplayType, the existing holders have to be
            // recreated.
            if (displayType == 1) {
                bigPicMode(holder, forumTempsInfo, position);
            } else {
                smallPicMode(holder, forumTempsInfo, position);
            }
        }
    }

    /**
     * Compact row views; ButterKnife.bind fills the fields in the constructor before the max-lines
     * default is read.
     */
    class SmallItemViewHolder extends PageViewHolder {
        @BindView(R.id.tv_small_title)
        TextView tv_small_title;
        @BindView(R.id.tv_small_content)
        TextView tv_small_content;
        @BindView(R.id.tv_small_name)
        TextView tv_small_name;
        @BindView(R.id.tv_small_time)
        TextView tv_small_time;
        @BindView(R.id.tv_post_browse_count)
        TextView tv_small_browse_count;
        @BindView(R.id.rtv_reward_number)
        RotateTextView rtv_reward_number;
        @BindView(R.id.iv_small_pic)
        ImageView iv_small_pic;
        @BindView(R.id.play_layout)
        RelativeLayout play_layout;
        @BindView(R.id.cb_topic_thumbs_num)
        CheckBox cb_topic_thumbs_num;
        @BindView(R.id.tv_post_comment_num)
        TextView tv_post_comment_num;
        @BindView(R.id.iv_icon_lock_post)
        ImageView iv_icon_lock_post;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        /**
         * The summary's max lines as set by the layout, captured once so that each bind can
         * restore it.
         */
        int defaultContentMaxLines;

        public SmallItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultContentMaxLines = tv_small_content.getMaxLines();
        }
    }

    /**
     * Large row views, plus playback state that persists across binds.
     */
    public class ItemViewHolder extends PageViewHolder {
        @BindView(R.id.tv_user_nick)
        TextView user_name;
        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief;
        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;
        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.tv_head_icon)
        CircleImageView head_portrait;
        @BindView(R.id.iv_board_touxian)
        LinearLayout mIv_touxian;
        @BindView(R.id.tv_list_b_img)
        PatternListView patternListView;
        @BindView(R.id.layout_item_forum_post_image)
        LinearLayout image_container;
        @BindView(R.id.angv_post_content_preview_image)
        AssNineGridView angv;
        @BindView(R.id.dk_player)
        VideoView dk_video_view;
        @BindView(R.id.tv_postname_double)
        MixtureTextView landlord_title_double;
        @BindView(R.id.tv_del_state)
        TextView mTvDelState;
        @BindView(R.id.tv_del_empty)
        TextView mTvDelEmpty;
        @BindView(R.id.top_state)
        TextView mTopState;
        @BindView(R.id.tv_blank)
        TextView mTvBlank;
        @BindView(R.id.essence_state)
        TextView mTvEssenceState;
        @BindView(R.id.essence_blank)
        TextView mTvEssenceBlank;
        @BindView(R.id.rtv_reward_number)
        RotateTextView rtvRewardNumber;
        @BindView(R.id.iv_icon_lock_post)
        ImageView mIvIconLockPost;
        @BindView(R.id.iv_head_frame)
        ImageView mIvHeadFrame;

        @BindView(R.id.tv_post_browse_count)
        TextView mTvBrowseNum;

        @BindView(R.id.cb_topic_thumbs_num)
        CheckBox mCbThumb;

        @BindView(R.id.tv_post_comment_num)
        TextView mTvCommentNum;

        /**
         * Created once per holder and reused for every topic shown in it; bigPicMode attaches it
         * to the video view on each bind that has a video.
         */
        private StandardVideoController controller;

        /**
         * The listener currently attached to dk_video_view, kept so the next bind can detach it;
         * null when none is attached.
         */
        private OnVideoViewStateChangeListener videoStateListener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            controller = new StandardVideoController(itemView.getContext());
        }
    }


    /**
     * Writes the static field, so the change reaches every adapter instance; it does not refresh
     * existing rows.
     */
    public void setDisplayType(int displayType) {
        BoradDetailAdapter.displayType = displayType;
    }

    public int getDisplayType() {
        return BoradDetailAdapter.displayType;
    }

    public void setForumName(String forumName) {
        this.b_forum_name = forumName;
    }

    public void setForumId(String forumId) {
        this.b_forum_id = forumId;
    }

    public void setTotalsize(String total_size) {
        this.total_size = total_size;
    }
}

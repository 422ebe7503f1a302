/*
 * Binds top-level comments into gv_comments rows: avatar, frame, title images, name, praise count,
 * content with links and emoji, a relative time and a heart toggle. Each bind creates a nested
 * GVCommentReplyAdapter for the comment's replies. A throttled "more replies" click asks the
 * presenter for five more, starting at the loaded count, and appends them. Likes call the
 * presenter's commentPraise, rejecting any tap within 500 ms of the last accepted one. Results
 * update the model, the holder captured at bind time and the OnLikedListener, which must be set
 * before results arrive.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.SpanStringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentReply;
import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHotOrdComments;
import com.torvenix.gamevideo.constant.GVConstant;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVCommentContract;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GvImagesView;
import com.torvenix.gamevideo.utils.GvUrlSpan;
import com.torvenix.gamevideo.weiget.like.LikeButton;
import com.torvenix.gamevideo.weiget.like.OnLikeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are GVHotOrdComments bound into MyViewHolder. LoadMoreModule lets the host page more
 * comments into this list.
 */
public class GVCommentHotAdapter extends BaseQuickAdapter<GVHotOrdComments, GVCommentHotAdapter.MyViewHolder>
        implements LoadMoreModule {
    /**
     * Used for Glide loads, toasts, request parameters and the nested reply adapters.
     */
    private Context mContext;
    /**
     * Time in milliseconds of the last accepted like or unlike tap, shared by every row. Example:
     * a tap accepted at 10,000 ms makes a tap at 10,400 ms fail (400 < 500), while a tap at 10,600
     * ms passes.
     */
    private long mExitTime;
    /**
     * Performs the reply-page and praise requests.
     */
    private GVCommentContract.Persenter gvCommentP;
    private OnLikedListener onLikedListener;

    public GVCommentHotAdapter(Context context, List<GVHotOrdComments> data, GVCommentContract.Persenter persenter) {
        super(R.layout.gv_comments, data);
        this.mContext = context;
        this.gvCommentP=persenter;
    }

    /**
     * Empties the backing list in place without notifying the RecyclerView. The caller must
     * refresh it.
     */
    public void clearData() {
        getData().clear();
    }

    public void setOnLikedListener(OnLikedListener onLikedListener) {
        this.onLikedListener = onLikedListener;
    }

    /**
     * The lint suppression covers the RxBinding subscription, whose Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(MyViewHolder helper, GVHotOrdComments item) {
        // The frame is loaded only when a non-empty URL exists. Otherwise it is cleared.
        if (item.getHead_frame() != null && !TextUtils.isEmpty(item.getHead_frame().getUrl())) {
            Glide.with(mContext).load(item.getHead_frame().getUrl()).into(helper.headframe);
        } else {
            // Clearing a recycled holder drops the frame left by an earlier comment and cancels
            // any load still in flight.
            Glide.with(mContext).clear(helper.headframe);
        }
        if (item.getTitle_infos() != null && item.getTitle_infos().size() > 0) {
            // GvImagesView builds the title images into the touxian layout.
            new GvImagesView("", mContext, item.getTitle_infos(), helper.touxian);
        }
        Glide.with(mContext).load(item.getHead_url()).into(helper.headIcon);
        helper.userName.setText(item.getUser_nick());
        // The count is shown as a plain decimal string.
        helper.starCount.setText(String.valueOf(item.getPraise_num()));
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.content.setLinksClickable(true);
            GvUrlSpan.parseLinkText(mContext, helper.content, item.getContent());
            if (item.getContent().contains("face")) {
                SpanStringUtils.getEmotionImageSpan(mContext, item.getContent(), helper.content);
            }
        } else {
            // Explicit reset so a recycled holder does not keep older text.
            helper.content.setText("");
        }
        helper.time.setText(DateUtils.getTimeFormatText(item.getCreate_time()));
        // getIs_praise must be non-null, because equals is called on it.
        if (item.getIs_praise().equals(GVConstant.FOLLOW_YES)) {
            helper.commentStar.setLiked(true);
            helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
        } else {
            helper.commentStar.setLiked(false);
            helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }
        // Stays null when there are no replies. The effectively final copy below is what the click
        // handler captures.
        GVCommentReplyAdapter cra = null;
        List<GVCommentReply> replys = item.getReplys();
        if (replys != null && replys.size() > 0) {
            cra = new GVCommentReplyAdapter(mContext, replys, gvCommentP);
            // A tapped reply is posted on the default EventBus.
            cra.setOnItemClickListener((adapter, view, position) -> {
                GVCommentReply reply = replys.get(position);
                EventBus.getDefault().post(reply);
            });
            // Reply likes are reported together with this comment's id.
            cra.setOnLikedListener((replyId, liked, praiseNum) -> onLikedListener.setLikeItemType(item.getId(), replyId, liked, praiseNum));
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            helper.replyRv.setLayoutManager(manager);
            // Size varies as pages are appended. Nested scrolling is off so the outer list
            // scrolls.
            helper.replyRv.setHasFixedSize(false);
            helper.replyRv.setNestedScrollingEnabled(false);
            helper.replyRv.setVisibility(View.VISIBLE);
            helper.replyRv.setAdapter(cra);
        } else {
            helper.replyRv.setVisibility(View.GONE);
        }
        GVCommentReplyAdapter finalCra = cra;
        if (item.isReply_is_more()) {
            helper.moreReply.setVisibility(View.VISIBLE);
        } else {
            helper.moreReply.setVisibility(View.GONE);
        }
        // Rebuilt on every bind so it captures the current holder and item.
        helper.commentStar.setOnLikeListener(getLikeListener(helper,item));
        // throttleFirst passes only the first click in each one-second window. Example: clicks at
        // 0 s, 0.4 s and 1.2 s let through the ones at 0 s and 1.2 s.
        RxView.clicks(helper.moreReply).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                Map<String, String> pm = GVHttpUtils.getPublicParams(mContext);
                pm.put("comment_id", String.valueOf(item.getId()));
                // Example: with 4 replies shown, the request sends page_start=4 and page_max=5.
                pm.put("page_start", String.valueOf(replys != null ? replys.size() : 0));
                pm.put("page_max", String.valueOf(5));
                gvCommentP.getMoreReply(pm, new HttpBack<GVDataObject<GVCommentReplys>>() {
                    @Override
                    public void success(GVDataObject<GVCommentReplys> object) {
                        // A missing payload is ignored.
                        if (object.getData() == null) {
                            return;
                        }
                        GVCommentReplys data = object.getData();
                        // The button is hidden once the server reports no further replies.
                        if (data.isIs_more() == false) {
                            helper.moreReply.setVisibility(View.GONE);
                        }
                        if (data.getReplys() != null) {
                            if (finalCra != null) {
                                finalCra.addData(data.getReplys());
                            }
                        }
                    }

                    @Override
                    public void fail(String message) {
                        // An empty failure message falls back to a fixed text.
                        if (TextUtils.isEmpty(message)) {
                            BMToast.showCenter(mContext, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                        } else {
                            BMToast.showCenter(mContext, message);
                        }
                    }
                });
            }
        });

    }

    /**
     * Creates the heart handler for one bound holder and item. Both directions share the 500 ms
     * gate, send flag 1 for like and 2 for unlike, and reconcile the button with the server
     * result.
     */
    private OnLikeListener getLikeListener(MyViewHolder helper, GVHotOrdComments item){
        return new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // ignore taps that come too quickly after the previous one
                if (System.currentTimeMillis() - mExitTime < 500) {
                    // A rejected like restores the unliked state without sending a request.
                    helper.commentStar.setLiked(false);
                    helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    return;
                }
                // Only accepted taps reset the window.
                mExitTime = System.currentTimeMillis();
                Map<String, String> pm = GVHttpUtils.getPublicParams(mContext);
                pm.put("target_id", String.valueOf(item.getId()));
                pm.put("target_type",  "1");
                pm.put("flag", "1");
                gvCommentP.commentPraise(pm, new HttpBack() {
                    @Override
                    public void success(Object object) {
                        // Example: 12 becomes 13 and is stored on the item before the label is
                        // updated.
                        int t = item.getPraise_num() + 1;
                        item.setPraise_num(t);
                        helper.starCount.setText(String.valueOf(t));
                        helper.commentStar.setLiked(true);
                        helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
                        // The listener receives the new count so other views can match it.
                        onLikedListener.setLikenType(item.getId(), true, t);
                    }

                    @Override
                    public void fail(String message) {
                        if (TextUtils.isEmpty(message)) {
                            BMToast.showCenter(mContext, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                        } else {
                            BMToast.showCenter(mContext, message);
                        }
                        // A failed like reverts the button to unliked. The count stays unchanged.
                        helper.commentStar.setLiked(false);
                        helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }
                });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // A rejected unlike restores the liked state.
                if (System.currentTimeMillis() - mExitTime < 500) {
                    helper.commentStar.setLiked(true);
                    helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
                    return;
                }
                mExitTime = System.currentTimeMillis();
                Map<String, String> pm = GVHttpUtils.getPublicParams(mContext);
                pm.put("target_id", String.valueOf(item.getId()));
                pm.put("target_type",  "1");
                pm.put("flag", "2");
                gvCommentP.commentPraise(pm, new HttpBack() {
                    @Override
                    public void success(Object object) {
                        // Example: 13 becomes 12.
                        int t = item.getPraise_num() - 1;
                        item.setPraise_num(t);
                        helper.starCount.setText(String.valueOf(t));
                        helper.commentStar.setLiked(false);
                        helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                        onLikedListener.setLikenType(item.getId(), false, t);
                    }

                    @Override
                    public void fail(String message) {
                        if (TextUtils.isEmpty(message)) {
                            BMToast.showCenter(mContext, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                        } else {
                            BMToast.showCenter(mContext, message);
                        }
                        // A failed unlike restores the liked state.
                        helper.commentStar.setLiked(true);
                        helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
                    }
                });
            }
        };
    }

    /**
     * Resolves every row view once when the holder is created.
     */
    public class MyViewHolder extends BaseViewHolder {
        ImageView headframe;
        CircleImageView headIcon;
        TextView userName;
        TextView starCount;
        LinearLayout touxian;
        TextView content;
        TextView time;
        TextView moreReply;
        LikeButton commentStar;
        RecyclerView replyRv;

        private MyViewHolder(View itemView) {
            super(itemView);
            headframe=itemView.findViewById(R.id.gv_comment_headframe);
            headIcon = itemView.findViewById(R.id.gv_comment_headIcon);
            userName = itemView.findViewById(R.id.gv_comment_user_name);
            starCount = itemView.findViewById(R.id.gv_comment_star_count);
            content = itemView.findViewById(R.id.gv_comment_content);
            time = itemView.findViewById(R.id.gv_comment_time);
            moreReply = itemView.findViewById(R.id.gv_comment_more_reply);
            commentStar = itemView.findViewById(R.id.gv_comment_star);
            replyRv = itemView.findViewById(R.id.gv_comment_reply);
            touxian = itemView.findViewById(R.id.gv_comment_author_title);
        }
    }

    /**
     * setLikeItemType reports a reply like with its parent comment id. setLikenType reports a like
     * on the comment itself, with the new count.
     */
    public interface OnLikedListener {

        void setLikeItemType(int commentId, int replyId, boolean isLike, int praiseNum);

        void setLikenType(int commentId, boolean isLike, int praiseNum);
    }
}

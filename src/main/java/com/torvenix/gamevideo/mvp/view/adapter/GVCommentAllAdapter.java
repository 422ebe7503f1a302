/*
 * Binds each top-level comment into a gv_comments row: the avatar, an optional frame, title
 * images, the name, the praise count, the content with links and emoji, a relative time and a
 * heart toggle. Replies go into a nested vertical RecyclerView with a new GVCommentReplyAdapter on
 * every bind. The "more replies" view asks the presenter for the next five replies and appends
 * them to that nested adapter. Likes go through the presenter's commentPraise. On success the
 * item's count is changed in place and the row is refreshed only if the holder still shows that
 * item. setOnLikedListener must be called before any like result arrives, because the listener is
 * invoked directly.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.SpanStringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.weiget.like.LikeButton;
import com.torvenix.gamevideo.weiget.like.OnLikeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are GVHotOrdComments bound into MyViewHolder. LoadMoreModule lets the host page more
 * comments into the same list.
 */
public class GVCommentAllAdapter extends BaseQuickAdapter<GVHotOrdComments, GVCommentAllAdapter.MyViewHolder>
        implements LoadMoreModule {
    /**
     * Used for Glide loads, toasts, request parameters and the nested reply adapters.
     */
    private Context mContext;
    /**
     * Time in milliseconds of the last accepted like or unlike tap. It is one field for the whole
     * adapter, so it gates taps on every row. Example: a tap accepted at 10,000 ms makes a tap on
     * any row at 10,150 ms fail (150 < 200), while a tap at 10,250 ms passes.
     */
    private long mExitTime;
    /**
     * Performs both network calls: fetching more replies and praising or unpraising a comment.
     */
    private GVCommentContract.Persenter gvCommentP;
    /**
     * Receives like results for comments and for nested replies.
     */
    private OnLikedListener onLikedListener;

    public GVCommentAllAdapter(Context context, List<GVHotOrdComments> data, GVCommentContract.Persenter persenter) {
        super(R.layout.gv_comments, data);
        this.mContext = context;
        this.gvCommentP=persenter;
    }

    /**
     * Empties the backing list in place without notifying the RecyclerView, so the caller must
     * trigger a refresh afterwards.
     */
    public void clearData() {
        getData().clear();
    }

    public void setOnLikedListener(OnLikedListener onLikedListener) {
        this.onLikedListener = onLikedListener;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(MyViewHolder helper, GVHotOrdComments item) {
        // Holders are recycled, so visibility is set in both branches. INVISIBLE rather than GONE
        // keeps the frame's space so the avatar does not shift.
        if (item.getHead_frame() != null && !TextUtils.isEmpty(item.getHead_frame().getUrl())) {
            Glide.with(mContext).load(item.getHead_frame().getUrl()).into(helper.headframe);
            helper.headframe.setVisibility(View.VISIBLE);
        } else {
            helper.headframe.setVisibility(View.INVISIBLE);
        }
        // GvImagesView fills the touxian layout. An empty or null title list hides the layout
        // instead.
        if (item.getTitle_infos() != null && item.getTitle_infos().size() > 0) {
            new GvImagesView("", mContext, item.getTitle_infos(), helper.touxian);
            helper.touxian.setVisibility(View.VISIBLE);
        } else {
            helper.touxian.setVisibility(View.INVISIBLE);
        }
        Glide.with(mContext).load(item.getHead_url()).into(helper.headIcon);
        helper.userName.setText(item.getUser_nick());
        helper.starCount.setText(MyUtil.getDoubleNum(item.getPraise_num()));
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.content.setLinksClickable(true);
            // Link parsing always runs. The emotion-image pass runs on top of it only when the raw
            // text contains "face".
            GvUrlSpan.parseLinkText(mContext, helper.content, item.getContent());
            if (item.getContent().contains("face")) {
                SpanStringUtils.getEmotionImageSpan(mContext, item.getContent(), helper.content);
            }
        } else {
            // Explicit reset so a recycled holder does not show the previous comment's text.
            helper.content.setText("");
        }
        helper.time.setText(DateUtils.getTimeFormatText(item.getCreate_time()));
        // getIs_praise must not be null, because equals is called on it directly.
        if (item.getIs_praise().equals(GVConstant.FOLLOW_YES)) {
            helper.commentStar.setLiked(true);
            helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
        } else {
            helper.commentStar.setLiked(false);
            helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }
        // Stays null when the comment has no replies. finalCra captures whichever value results.
        GVCommentReplyAdapter cra = null;
        List<GVCommentReply> replys = item.getReplys();
        if (replys != null && replys.size() > 0) {
            cra = new GVCommentReplyAdapter(mContext, replys, gvCommentP);
            // A tapped reply is posted as an event on the default EventBus for subscribers
            // elsewhere to handle.
            cra.setOnItemClickListener((adapter, view, position) -> {
                GVCommentReply reply = replys.get(position);
                EventBus.getDefault().post(reply);
            });
            // Reply likes are forwarded with the parent comment's id, so the listener can locate
            // both levels.
            cra.setOnLikedListener((replyId, liked, praiseNum) -> onLikedListener.setLikeItemType(item.getId(), replyId, liked, praiseNum));
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            helper.replyRv.setLayoutManager(manager);
            // Size is not fixed because replies are appended later. Nested scrolling is off so the
            // outer list handles scroll gestures.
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
        // Rebuilt on every bind so the listener captures the holder and item currently shown.
        helper.commentStar.setOnLikeListener(getLikeListener(helper,item));
        // Replaced on every bind, so only the current item's click handler stays attached to the
        // recycled view.
        helper.moreReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> pm = GVHttpUtils.getPublicParams(mContext);
                pm.put("comment_id", String.valueOf(item.getId()));
                // The start offset is the current reply count. Example: with 3 replies shown, the
                // request sends page_start=3 and page_max=5.
                pm.put("page_start", String.valueOf(replys != null ? replys.size() : 0));
                pm.put("page_max", String.valueOf(5));
                gvCommentP.getMoreReply(pm, new HttpBack<GVDataObject<GVCommentReplys>>() {
                    @Override
                    public void success(GVDataObject<GVCommentReplys> object) {
                        // A response without data is ignored and the button stays visible.
                        if (object.getData() == null) {
                            return;
                        }
                        GVCommentReplys data = object.getData();
                        // Hides the button once the server reports no further replies.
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
     * Builds the heart toggle handler for one holder and item pair. Each direction debounces the
     * tap, sends commentPraise with flag 1 (like) or 2 (unlike), then reconciles the button and
     * count with the result.
     */
    private OnLikeListener getLikeListener(MyViewHolder helper, GVHotOrdComments item){
       return new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // ignore taps that come too quickly after the previous one
                if (System.currentTimeMillis() - mExitTime < 200) {
                    // A rejected tap puts the button back to unliked and sends no request.
                    helper.commentStar.setLiked(false);
                    helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    return;
                }
                // Only accepted taps move the timestamp forward, so rapid repeated taps do not
                // extend the blocking window.
                mExitTime = System.currentTimeMillis();
                Map<String, String> pm = GVHttpUtils.getPublicParams(mContext);
                pm.put("target_id", String.valueOf(item.getId()));
                pm.put("target_type",  "1");
                pm.put("flag", "1");
                gvCommentP.commentPraise(pm, new HttpBack() {
                    @Override
                    public void success(Object object) {
                        // The count comes from the model, not the label. Example: 7 becomes 8 and
                        // is stored back on the item.
                        int t = item.getPraise_num() + 1;
                        item.setPraise_num(t);
                        // The request may finish after the holder has been recycled for another
                        // comment. Only a holder still showing this item is touched.
                        if (isBoundTo(helper, item)) {
                            helper.starCount.setText(String.valueOf(t));
                            helper.commentStar.setLiked(true);
                            helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
                        }
                        // The listener is told even when the row is no longer visible, because the
                        // model has already changed.
                        onLikedListener.setLikenType(item.getId(), true, t);
                    }

                    @Override
                    public void fail(String message) {
                        if (TextUtils.isEmpty(message)) {
                            BMToast.showCenter(mContext, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                        } else {
                            BMToast.showCenter(mContext, message);
                        }
                        // On failure the button is reverted to unliked, again only if the holder
                        // still shows this item.
                        if (isBoundTo(helper, item)) {
                            helper.commentStar.setLiked(false);
                            helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                        }
                    }
                });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // A rejected unlike puts the button back to liked.
                if (System.currentTimeMillis() - mExitTime < 200) {
                    helper.commentStar.setLiked(true);
                    helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
                    return;
                }
                mExitTime = System.currentTimeMillis();
                Map<String, String> pm = GVHttpUtils.getPublicParams(mContext);
                pm.put("target_id", String.valueOf(item.getId()));
                pm.put("target_type",  "1");
                // Flag 2 marks the request as an unlike.
                pm.put("flag", "2");
                gvCommentP.commentPraise(pm, new HttpBack() {
                    @Override
                    public void success(Object object) {
                        // Example: 8 becomes 7. The value is written to the item before the UI is
                        // updated.
                        int t = item.getPraise_num() - 1;
                        item.setPraise_num(t);
                        if (isBoundTo(helper, item)) {
                            helper.starCount.setText(String.valueOf(t));
                            helper.commentStar.setLiked(false);
                            helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                        }
                        onLikedListener.setLikenType(item.getId(), false, t);
                    }

                    @Override
                    public void fail(String message) {
                        if (TextUtils.isEmpty(message)) {
                            BMToast.showCenter(mContext, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                        } else {
                            BMToast.showCenter(mContext, message);
                        }
                        // On failure the button is restored to liked if the holder still shows
                        // this item.
                        if (isBoundTo(helper, item)) {
                            helper.commentStar.setLiked(true);
                            helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
                        }
                    }
                });
            }
        };
    }

    /**
     * Converts the holder's adapter position to a data index by subtracting the header count, then
     * compares by identity. Example: with one header and adapter position 4, index 3 must hold the
     * same object. A position of -1 or an index out of range gives false.
     */
    private boolean isBoundTo(MyViewHolder helper, GVHotOrdComments item) {
        int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
        return pos >= 0 && pos < getData().size() && getData().get(pos) == item;
    }

    /**
     * Looks up all row views once per holder, so binding does no view searches.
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

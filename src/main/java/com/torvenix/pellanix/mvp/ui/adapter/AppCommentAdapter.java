/*
 * Binds one app comment per row of a load-more list: avatar and name, the biu marker, tag and
 * reward badges, star rating, collapsible text, an image grid, praise state, time, counts, inline
 * replies and the report button. convert runs on every bind of a recycled holder, so each branch
 * sets both the shown and the hidden state of its views. Tapping the truncated text opens
 * CommentDetailActivity through goDetail. Tapping the thumb updates the item in place and sends
 * the praise through the presenter supplied at construction.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.comment.CommentFileListInfo;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.ReplyListInfo;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.view.MySpannableTextView;
import com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsReplyViewHolder;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 应用详情评论列表适配器
 */

public class AppCommentAdapter extends BaseQuickAdapter<CommentListInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives praise requests; set once in the constructor and used only by the thumb click
     * handler in convert.
     */
    private AppDetailOfferContract.Presenter mPresenter;

    public AppCommentAdapter(@Nullable List<CommentListInfo> list, AppDetailOfferContract.Presenter present) {
        super(R.layout.comment_item, list);
        mPresenter = present;
    }

    /**
     * CheckResult is suppressed because the subscription returned by the thumb click chain is not
     * kept.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CommentListInfo item) {
        // Without user info, the avatar falls back to displayCircleHeadPortrait and the name is
        // cleared, so a recycled row does not show the previous author.
        if (!ObjectUtils.isEmpty(item.getUserInfo())) {//用户信息
            if (!TextUtils.isEmpty(item.getUserInfo().getHeadUrl())) {
                BmImageLoader.displayCircleImage(getContext(), item.getUserInfo().getHeadUrl(), (ImageView) helper.getViewOrNull(R.id.comment_item_userImg), R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayCircleHeadPortrait(getContext(),String.valueOf(0),(ImageView) helper.getViewOrNull(R.id.comment_item_userImg));
            }
            helper.setText(R.id.comment_item_userName, item.getUserInfo().getUserName());
        } else {
            BmImageLoader.displayCircleHeadPortrait(getContext(),String.valueOf(0),(ImageView) helper.getViewOrNull(R.id.comment_item_userImg));
            helper.setText(R.id.comment_item_userName, "");
        }

        // setGone(id, true) hides a view, so comment_biu is visible only when whetherBiu is 1.
        if (item.getWhetherBiu() == 1) {
            helper.setGone(R.id.comment_biu, false);
        } else {
            helper.setGone(R.id.comment_biu, true);
        }
        ((RatingBar) helper.getViewOrNull(R.id.comment_item_ratingbar)).setStar(item.getScore());//评论的星级

        RotateTextView rotateTextView = (RotateTextView) helper.getViewOrNull(R.id.rtv_reward_number);
        // Tag 1 with a positive reward hides comment_item_shen and shows the reward badge; for
        // example, amount 50 gives "50积分" in red on the shen_bmb background. Tag 1 without a
        // reward shows comment_item_shen instead. Tag 2 never shows comment_item_shen and shows
        // the badge only for a positive reward. Any other tag hides both.
        if (item.getTag() == 1) {//神评
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                helper.setGone(R.id.comment_item_shen, true);
                helper.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "积分");
                rotateTextView.setBackground(getContext().getResources().getDrawable(R.drawable.shen_bmb));
                rotateTextView.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.dl_red));
                helper.setGone(R.id.rtv_reward_number, false);
            } else {
                helper.setGone(R.id.comment_item_shen, false);
                helper.setGone(R.id.rtv_reward_number, true);
            }
        } else if (item.getTag() == 2) {//精选评论
            helper.setGone(R.id.comment_item_shen, true);
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                helper.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "积分");
                rotateTextView.setBackground(getContext().getResources().getDrawable(R.drawable.essence_review));
                rotateTextView.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
                helper.setGone(R.id.rtv_reward_number, false);
            } else {
                helper.setGone(R.id.rtv_reward_number, true);
            }
        } else {
            helper.setGone(R.id.comment_item_shen, true);
            helper.setGone(R.id.rtv_reward_number, true);
        }

        if (!TextUtils.isEmpty(item.getContent())){//评论的内容
            helper.setGone(R.id.comment_item_content, false);
            MySpannableTextView commentContentTv = (MySpannableTextView) helper.getViewOrNull(R.id.comment_item_content);
            commentContentTv.setText(item.getContent());
            commentContentTv.setMaxLine(10);
            // The text is capped at ten lines first. The posted call then runs on the UI thread
            // after this bind returns, once the view has had a layout pass with the new text, and
            // passes 223 and a callback that opens the detail page.
            commentContentTv.post(() -> commentContentTv.limitTextViewString(commentContentTv.getText().toString(), 223, commentContentTv, view -> {
                // The position is read when the callback fires, not at bind time, so it reflects
                // the row's current place in the list.
                goDetail(item, helper.getAdapterPosition());
            }));
        } else {
            helper.setGone(R.id.comment_item_content, true);
        }

        List<CommentFileListInfo> tempList = item.getCommentFileList();
        if (tempList == null || tempList.size() == 0) {
            helper.setGone(R.id.comment_item_imgs, true);
        } else {
            helper.setGone(R.id.comment_item_imgs, false);
            List<AssImageInfo> imgList = new ArrayList<>();
            // Each attachment URL becomes a thumbnail entry with a fixed 100 by 100 size. A new
            // grid adapter replaces the one left from the previous bind.
            for (int i = 0; i < tempList.size(); i++) {
                AssImageInfo assImageInfo = new AssImageInfo();
                assImageInfo.setThumbnailUrl(tempList.get(i).getUrl());
                assImageInfo.setImageViewWidth(100);
                assImageInfo.setImageViewHeight(100);
                imgList.add(assImageInfo);
            }
            ((CommentAssNineGridView) helper.getViewOrNull(R.id.comment_item_imgs)).setAdapter(new CommentImageAdapter(getContext(), imgList));
        }
        ShineButton shineButton = helper.getViewOrNull(R.id.comment_item_star_img);
        // The adapter context is cast to Activity, so this adapter must be built with an Activity
        // context or the cast throws. Both thumb views are made non-clickable here; clicks reach
        // only the RxView subscription below.
        shineButton.init((Activity) getContext());
        shineButton.setClickable(false);
        helper.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(false);

        // For an already praised comment, the trigger is disabled at once and the checked icon is
        // applied after 200 ms. The delayed block returns early if the trigger is enabled by then,
        // which happens when the holder has been rebound to an unpraised comment in the meantime.
        // That keeps a stale checked icon off the new row.
        if (item.getPraise() > 0) {
            shineButton.postDelayed(() -> {
                if (helper.getViewOrNull(R.id.comment_item_star_img_iv).isEnabled()) {
                    return;
                }
                shineButton.setOnClickListener(null);
                shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            }, 200);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(false);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setFocusable(false);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setEnabled(false);
        } else {
            // Unpraised comments get the unchecked icon immediately and a re-enabled trigger,
            // undoing any state left from a praised row.
            shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(true);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setFocusable(true);
            helper.getViewOrNull(R.id.comment_item_star_img_iv).setEnabled(true);
        }

        //评论时间
        Date date = new Date();
        // createTime is taken as epoch milliseconds, the unit Date.setTime expects.
        date.setTime(item.getCreateTime());
        helper.setText(R.id.comment_item_time, DateUtils.getTimeNewFormatText(date));

        // Counts are written only when the count object is present. More than five replies shows
        // the view-all link, for example 6 gives "查看全部6条评论"; five or fewer hide it.
        if (!ObjectUtils.isEmpty(item.getCommentCount())){
            helper.setText(R.id.comment_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
            helper.setText(R.id.comment_item_reply, String.valueOf(item.getCommentCount().getReplyCount()));
            if (item.getCommentCount().getReplyCount() > 5){
                helper.setText(R.id.tv_view_all_comments, "查看全部" + item.getCommentCount().getReplyCount() + "条评论");
                helper.setGone(R.id.tv_view_all_comments, false);
            } else {
                helper.setGone(R.id.tv_view_all_comments, true);
            }
        }

        List<ReplyListInfo> replyList = item.getReplyList();
        LinearLayout linearReplyContainer = (LinearLayout) helper.getViewOrNull(R.id.linear_comment_reply);
        // Recycled rows keep the reply views of their last item, so the container is emptied
        // before this comment's replies are added.
        linearReplyContainer.removeAllViews();
        if (replyList != null && replyList.size() > 0) {
            helper.setGone(R.id.relative_comments, false);
            for (int i = 0; i < replyList.size(); i++) {
                BmDetailsReplyViewHolder bmDetailsReplyView = new BmDetailsReplyViewHolder(getContext());
                // A reply with officeReply 1 is shown as a customer reply from its content alone.
                // Other replies are rendered with the comment author's user id together with the
                // reply.
                if (replyList.get(i).getOfficeReply() == 1) {
                    bmDetailsReplyView.setCustomerReply(replyList.get(i).getContent());
                } else {
                    bmDetailsReplyView.setTvReplyContent(item.getUserId(), replyList.get(i));
                }
                linearReplyContainer.addView(bmDetailsReplyView);
            }
        }else {
            helper.setGone(R.id.relative_comments, true);
        }

        // The report button is hidden when the cached signed-in user's id equals the comment's
        // user id.
        if (SystemUserCache.getSystemUserCache().id == item.getUserId()) {
            helper.setGone(R.id.comment_item_report, true);
        } else {
            helper.setGone(R.id.comment_item_report, false);
        }

        // throttleFirst lets only the first click through in each window of AtConstants.COMMON_ONE
        // seconds, and the result is handled on the main thread.
        RxView.clicks(helper.getViewOrNull(R.id.comment_item_star_img_iv))
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The click plays the shine animation, swaps to the checked icon after 200 ms
                    // and disables the trigger, so the row cannot be praised again while it stays
                    // bound.
                    shineButton.showAnim();
                    shineButton.postDelayed(() -> {
                        shineButton.setOnClickListener(null);
                        shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
                    }, 200);
                    helper.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(false);
                    helper.getViewOrNull(R.id.comment_item_star_img_iv).setFocusable(false);
                    helper.getViewOrNull(R.id.comment_item_star_img_iv).setEnabled(false);
                    // The count is raised locally by one, so 12 becomes 13. Praise is then set to
                    // 1 on the item, so later binds take the praised branch without reloading the
                    // list.
                    if (!ObjectUtils.isEmpty(item.getCommentCount())) {
                        int curPraiseCount = item.getCommentCount().getPraiseCount();
                        curPraiseCount += 1;
                        item.getCommentCount().setPraiseCount(curPraiseCount);
                        helper.setText(R.id.comment_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
                    }
                    item.setPraise(1);
                    // The presenter receives the common parameters from MD5Util plus this
                    // comment's id.
                    Map<String, Object> bigParament = MD5Util.getPublicParams(getContext());
                    bigParament.put("id", item.getId());
                    mPresenter.appPraise(bigParament);
                });
    }

    /**
     * Opens CommentDetailActivity with the comment's target id as the string "appId", the comment
     * id, its list position, the praise and biu flags and the reward amount. rewardPoints falls
     * back to 0 when there is no reward object, and isThematic is false.
     */
    private void goDetail(CommentListInfo commentInfo, int position) {
        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appId", String.valueOf(commentInfo.getTargetId()));
        bundle.putInt("commentId", commentInfo.getId());
        bundle.putInt("position", position);
        bundle.putInt("isPraise", commentInfo.getPraise());
        bundle.putInt("whetherBiu", commentInfo.getWhetherBiu());
        bundle.putInt("rewardPoints", ObjectUtils.isEmpty(commentInfo.getCommentReward()) ? 0 : commentInfo.getCommentReward().getAmount());
        bundle.putBoolean("isThematic", false);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}

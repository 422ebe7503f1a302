/*
 * Binds each reply row on a comment detail page. A row shows the avatar, a name line, the floor
 * number, the content, the time and the like count, and it may also show a reward badge, an image
 * grid and a report button. getUserId stores the original poster's id, which decides the poster
 * badge. mIsThematic decides which presenter praise call a like sends. A like is applied
 * optimistically: the tap animates the button, raises the local count, sets the item's praise flag
 * to 1, and only then sends the request. The ShineButton is tagged with its bound item so that
 * delayed icon changes are skipped once the row has been rebound to another reply.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.comment.CommentFileListInfo;
import com.torvenix.pellanix.data.comment.CommentReplyListInfo;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;
import com.torvenix.pellanix.mvp.ui.view.common.GridLayoutDivider;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;
import com.xytx.alwzs.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 查看详情评论
 */

public class CommentReplyAdapter extends BaseQuickAdapter<CommentReplyListInfo, BaseViewHolder> implements LoadMoreModule {


    /**
     * Receives like requests through either specialPraise or appPraise.
     */
    private CommentDetailContract.Presenter mPresenter;
    private boolean mIsThematic;
    private int mUserId;//楼主id
    /**
     * A single divider shared by every reply's image grid.
     */
    private GridLayoutDivider mDivider;


    public CommentReplyAdapter(@Nullable List<CommentReplyListInfo> data, CommentDetailContract.Presenter mPresenter,
                               boolean isThematic, GridLayoutDivider gridLayoutDivider) {
        super(R.layout.comment_detail_item,data);
        this.mPresenter=mPresenter;
        this.mIsThematic=isThematic;
        this.mDivider = gridLayoutDivider;

    }
    /**
     * Gives the reply's nested RecyclerView a three-column grid and a new CommentAdapter on every
     * bind. Flowable.just with no scheduler runs synchronously on the calling thread, so the grid
     * is fully set up before convert returns. The filter repeats the outer non-empty check. The
     * same list goes to the constructor, which builds the viewer URLs, and to setNewData, which
     * supplies the rows.
     */
    @SuppressLint("CheckResult")
    private void setImgs(Context context, List<CommentFileListInfo> commentFileList, RecyclerView recyclerView) {
        if (commentFileList != null && commentFileList.size() > 0) {
            Flowable.just(commentFileList)
                    .filter(commentFileListInfos -> commentFileListInfos != null && commentFileListInfos.size() > 0)
                    .subscribe(commentFileList1 -> {
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                        CommentAdapter commentAdapter = new CommentAdapter(commentFileList);
                        commentAdapter.setNewData(commentFileList1);
                        recyclerView.setAdapter(commentAdapter);
                        recyclerView.setHasFixedSize(false);
                        recyclerView.setNestedScrollingEnabled(false);
                        // Removing the divider before adding it again stops a recycled
                        // RecyclerView from stacking the decoration twice, which would double the
                        // spacing.
                        recyclerView.removeItemDecoration(mDivider);
                        recyclerView.addItemDecoration(mDivider);
                        recyclerView.setVisibility(View.VISIBLE);
                    });
        }

    }


    /**
     * Despite its name, this stores the original poster's id. Call it before rows are bound; until
     * then mUserId is 0, and only replies whose user id is 0 get the badge.
     */
    public void getUserId(int LandlordId) {
        mUserId = LandlordId;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, CommentReplyListInfo item) {

        // The avatar, the poster badge and the name are set only when user info is present. An
        // empty head URL falls back to a default portrait keyed by "0".
        if (!ObjectUtils.isEmpty(item.getUserInfo())) {
            if (!TextUtils.isEmpty(item.getUserInfo().getHeadUrl())) {
                BmImageLoader.displayCircleImage(getContext(), item.getUserInfo().getHeadUrl(), (ImageView) holder.getViewOrNull(R.id.comment_detail_item_userImg), R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayCircleHeadPortrait(getContext(),String.valueOf(0),(ImageView)holder.getViewOrNull(R.id.comment_detail_item_userImg));
            }

            if (mUserId == item.getUserId()) {
                holder.setGone(R.id.img_landlord, false);
            } else {
                holder.setGone(R.id.img_landlord, true);
            }
            // When a reply target name is present, the name line becomes HTML of the form "<user>
            // 回复 <target>", all in black.
            if (!TextUtils.isEmpty(item.getReplayUserName())) {
                //回复
                holder.setText(R.id.comment_detail_item_userName,
                        Html.fromHtml("<font color=\"#000000\">" + item.getUserInfo().getUserName() + "</font> <font  color=\"#000000\">回复</font> <font  color=\"#000000\">" + item.getReplayUserName() + "</font>"));

            } else {
                //普通回复评论
                holder.setTextColor(R.id.comment_detail_item_userName, getContext().getResources().getColor(R.color.black));
                holder.setText(R.id.comment_detail_item_userName, item.getUserInfo().getUserName());
            }
        }

        // For example, level 5 shows "5" followed by the floor string resource.
        holder.setText(R.id.comment_detail_item_level, item.getLevel() + getContext().getString(R.string.floor));
        holder.setText(R.id.comment_detail_item_content, item.getContent());

        Date date = new Date();
        // Date.setTime takes createTime as milliseconds since the epoch.
        date.setTime(item.getCreateTime());
        holder.setText(R.id.comment_detail_item_time, DateUtils.getTimeNewFormatText(date));

        // If the count object is empty, the like-count text is not set during this bind.
        if (!ObjectUtils.isEmpty(item.getCommentCount())) {
            holder.setText(R.id.comment_detail_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
        }

        //评论悬赏标签
        RotateTextView rtvReward = holder.getViewOrNull(R.id.rtv_reward_number);
        // The reward badge shows only for tag AtConstants.COMMON_THREE with a positive amount; an
        // amount of 50 shows "50积分".
        if(item.getTag() == AtConstants.COMMON_THREE) {
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                holder.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "积分");
                rtvReward.setBackground(getContext().getResources().getDrawable(R.drawable.select_reply));
                rtvReward.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
                holder.setGone(R.id.rtv_reward_number, false);
            } else {
                holder.setGone(R.id.rtv_reward_number, true);
            }
        } else {
            holder.setGone(R.id.rtv_reward_number, true);
        }
        //判断是否进行评论点赞

        ShineButton shineButton = holder.getViewOrNull(R.id.comment_detail_item_star_img);
        // This cast requires the adapter's context to be an Activity.
        shineButton.init((Activity) getContext());
        holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(false);
        holder.getViewOrNull(R.id.comment_detail_item_star_img).setClickable(false);
        // The item stored under this tag is compared by identity in the delayed tasks below, so a
        // row rebound within 200 ms is not given the previous item's checked icon.
        shineButton.setTag(R.id.comment_detail_item_star_img, item);
        // A reply that is already liked switches to the checked icon after 200 ms and disables the
        // tap target. An unliked reply shows the unchecked icon and re-enables the target, because
        // a recycled holder may have come from a liked row.
        if(item.getPraise() > 0){
            shineButton.postDelayed(() -> {
                if (shineButton.getTag(R.id.comment_detail_item_star_img) != item) {
                    return;
                }
                holder.getViewOrNull(R.id.comment_detail_item_star_img).setOnClickListener(null);
                shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            },200);

            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(false);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setFocusable(false);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setEnabled(false);
        } else {
            shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(true);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setFocusable(true);
            holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setEnabled(true);
        }

        List<CommentFileListInfo> commentFileLists = item.getCommentFileList();
        // A null or empty file list hides the image grid.
        if (commentFileLists == null || commentFileLists.size() == 0) {
            holder.setGone(R.id.commemt_detail_item_imgs, true);
        } else {
            holder.setGone(R.id.commemt_detail_item_imgs, false);

            setImgs(getContext(), commentFileLists, holder.getViewOrNull(R.id.commemt_detail_item_imgs));
        }
        // The report button is hidden on the current user's own replies.
        if (SystemUserCache.getSystemUserCache().id == item.getUserId()) {
            holder.setGone(R.id.comment_item_report, true);
        } else {
            holder.setGone(R.id.comment_item_report, false);

        }
        // A new click stream is subscribed on every bind. throttleFirst keeps only the first tap
        // in each AtConstants.COMMON_ONE-second window, so a quick double tap counts once.
        RxView.clicks(holder.getViewOrNull(R.id.comment_detail_item_star_img_iv))
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(_void -> {
                    shineButton.showAnim();
                    shineButton.postDelayed(() -> {
                        if (shineButton.getTag(R.id.comment_detail_item_star_img) != item) {
                            return;
                        }
                        shineButton.setOnClickListener(null);
                        shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
                    },200);
                    // Disabling the tap target right away blocks further likes on this row, even
                    // before the delayed icon change runs.
                    holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setClickable(false);
                    holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setFocusable(false);
                    holder.getViewOrNull(R.id.comment_detail_item_star_img_iv).setEnabled(false);
                    if (!ObjectUtils.isEmpty(item.getCommentCount())) {
                        // The count is raised locally before the server replies; for example, 7
                        // becomes 8 and is shown at once.
                        int praiseCount = item.getCommentCount().getPraiseCount() + 1;
                        item.getCommentCount().setPraiseCount(praiseCount);
                        holder.setText(R.id.comment_detail_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
                    }
                    // Setting the flag to 1 means a later rebind takes the already-liked branch
                    // above.
                    item.setPraise(1);
                    // The request body is the shared public parameters plus this reply's id.
                    Map<String, Object> params = MD5Util.getPublicParams(getContext());
                    params.put("id", item.getId());
                    if (mIsThematic) {
                        mPresenter.specialPraise(params, false);
                    } else {
                        mPresenter.appPraise(params, false);
                    }

                });
    }


}

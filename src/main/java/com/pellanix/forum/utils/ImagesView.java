/*
 * Fills a caller-supplied LinearLayout with one ImageView for each TitleInfo entry, loading each
 * entry's url through Glide. Every constructor stores the context and the layout, then passes its
 * bean to a setImages overload. Each overload reads only that bean's list_title_img field and
 * hands it to the list version, so all rendering happens in one place while the object is being
 * constructed. The layout is cleared first, so building a new instance over the same layout
 * replaces the earlier images instead of adding to them. Nothing happens when the context is null
 * or its Activity is already destroyed.
 */
package com.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.forum.http.bean.forum.BoardInfosBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ForumUser;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.RewardBean;
import com.pellanix.forum.http.bean.forum.RewardRecordinfos;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.xytx.alwzs.R;

import java.util.ArrayList;

/**
 * 动态创建图片信息列表
 */
public class ImagesView {
	/**
	 * Target container owned by the caller; its existing children are removed whenever a build
	 * gets past the context check.
	 */
	private LinearLayout mLayoutAll;
	/**
	 * Used to create each ImageView, to convert dp sizes and to scope the Glide requests.
	 */
	private Context mContext;

	/**
	 * Rendering runs immediately inside each constructor, so the instance needs no further calls
	 * and keeping a reference to it is optional.
	 */
	public ImagesView(Context context, TopicInfo topicInfo, LinearLayout layoutAll){
		mContext = context;
		mLayoutAll = layoutAll;
		setImages(topicInfo);
	}

	public ImagesView(Context context, BoardInfosBean.DataEntity.ListModeratorEntity listModeratorEntity, LinearLayout layoutAll){
		mContext = context;
		mLayoutAll = layoutAll;
		setImages(listModeratorEntity);
	}

	public ImagesView(Context context, RewardBean.DataEntity.BUserRewardEntity rewardInfos, LinearLayout layoutAll){
		mContext = context;
		mLayoutAll = layoutAll;
		setImages(rewardInfos);
	}

    public ImagesView(Context context, Comment comment, LinearLayout layoutAll){
        mContext = context;
        mLayoutAll = layoutAll;
        setImages(comment);
    }

    public ImagesView(Context context, ReplyComment comment, LinearLayout layoutAll){
        mContext = context;
        mLayoutAll = layoutAll;
        setImages(comment);
    }

	public ImagesView(Context context, RewardRecordinfos rewardRecordinfos, LinearLayout layoutAll){
		mContext = context;
		mLayoutAll = layoutAll;
		setImages(rewardRecordinfos);
	}

	public ImagesView(Context context, ArrayList<TitleInfo> listTitleImg, LinearLayout layoutAll){
		mContext = context;
		mLayoutAll = layoutAll;
		setImages(listTitleImg);
	}

	public ImagesView(Context context, ForumUser user, LinearLayout layoutAll){
		mContext = context;
		mLayoutAll = layoutAll;
		setImages(user);
	}

	// 上下文为空或所属Activity已销毁时返回true
	private static boolean checkContext(Context context) {
		if(context == null) {
			return true;
		} else if(context instanceof Activity && Build.VERSION.SDK_INT >= 17) {
			Activity activity = (Activity)context;
			return activity.isDestroyed();
		} else {
			return false;
		}
	}

	/**
	 * A null bean throws here, before the context check; a null list_title_img is handled by the
	 * list overload.
	 */
	private void setImages(TopicInfo topicInfo) {
		setImages(topicInfo.list_title_img);
	}

	private void setImages(Comment comment) {
		setImages(comment.list_title_img);
	}

	private void setImages(RewardRecordinfos rewardRecordinfos) {
		setImages(rewardRecordinfos.list_title_img);
	}
	private void setImages(BoardInfosBean.DataEntity.ListModeratorEntity listModeratorEntity) {
		setImages(listModeratorEntity.list_title_img);
	}
	private void setImages(RewardBean.DataEntity.BUserRewardEntity rewardEntity) {
		setImages(rewardEntity.list_title_img);
	}

	private void setImages(ForumUser forumUser) {
    	setImages(forumUser.list_title_img);
	}

    private void setImages(ReplyComment replyComment) {
        setImages(replyComment.list_title_img);
    }

    private void setImages(ArrayList<TitleInfo> list_title_img) {
		// Checked before touching the layout, so a destroyed screen keeps its current children and
		// Glide.with is never given a destroyed Activity, which it rejects.
		if (checkContext(mContext)){
			return;
		}
		if (mLayoutAll != null) {
			// Cleared even when the list is null or empty, so those inputs leave the container
			// blank.
			mLayoutAll.removeAllViews();
			if (list_title_img != null) {
				if (list_title_img.size() > 0) {
					for (int i = 0; i < list_title_img.size(); i++) {
						ImageView view = new ImageView(mContext);
						view.setAdjustViewBounds(true);// 调整边界
						view.setScaleType(ImageView.ScaleType.FIT_START);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// Margins are in raw pixels, not dp, so each image gets a 3px gap on its
						// left.
						params.setMargins(3, 0, 0, 0);
						view.setLayoutParams(params);
						view.setScaleType(ImageView.ScaleType.FIT_XY);

						// The max bounds only take effect because adjustViewBounds is enabled
						// above; on a screen with density 2 they cap each image at 268 px high and
						// 108 px wide.
						view.setMaxHeight(ConvertUtils.dp2px(mContext, 134.0F));
						view.setMaxWidth(ConvertUtils.dp2px(mContext, 54.0F));


						// The same drawable is shown while an image loads and when its load fails.
						RequestOptions options = new RequestOptions()
								.placeholder(R.drawable.dz_touxian_empty)
								.error(R.drawable.dz_touxian_empty)
								.priority(Priority.HIGH);
						// Glide ties the request to mContext's lifecycle and loads asynchronously,
						// so the view is added to the layout before its bitmap arrives.
						Glide.with(mContext).load(list_title_img.get(i).url).apply(options)
								.into(view);

						mLayoutAll.addView(view);
					}
				}
			}
		}
	}
}

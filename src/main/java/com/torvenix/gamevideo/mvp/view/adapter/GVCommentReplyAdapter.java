/*
 * Binds each comment reply to a row showing the avatar with an optional frame, both nicknames, the
 * praise count, linkified content with emotion images, and a relative time. Tapping the like
 * button sends a praise or unpraise request through the presenter. On success the reply's own
 * count is changed, the row is refreshed only if it still shows that reply, and the
 * OnLikedItemListener is told the new state. Tapping the row posts the reply on the default
 * EventBus, at most once per two seconds.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.SpanStringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentReply;
import com.torvenix.gamevideo.constant.GVConstant;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVCommentContract;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.gamevideo.utils.GvUrlSpan;
import com.torvenix.gamevideo.weiget.like.LikeButton;
import com.torvenix.gamevideo.weiget.like.OnLikeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class GVCommentReplyAdapter extends BaseQuickAdapter<GVCommentReply, GVCommentReplyAdapter.MyViewHolder> implements LoadMoreModule {
	/**
	 * Presenter from the constructor; both like handlers send their commentPraise requests through
	 * it.
	 */
	private GVCommentContract.Persenter gvCommentP;

	public void setOnLikedListener(OnLikedItemListener onLikedListener) {
		this.onLikedListener = onLikedListener;
	}

	/**
	 * Success handlers call this without a null check, so it has to be set before any praise
	 * request can succeed.
	 */
	private OnLikedItemListener onLikedListener;

	/**
	 * The context argument is not kept; the rest of the adapter uses the base adapter's
	 * getContext().
	 */
	public GVCommentReplyAdapter(Context context, List<GVCommentReply> datas, GVCommentContract.Persenter presenter) {
		super(R.layout.gv_comments_replys,datas);
		this.gvCommentP = presenter;
	}


	@SuppressLint("CheckResult")
	@Override
	protected void convert(MyViewHolder helper, final GVCommentReply item) {
		// Holders are recycled, so the frame is cleared first; otherwise a reply without a frame
		// could keep the frame of the reply the row showed before.
		Glide.with(getContext()).clear(helper.headframe);
		if(item.getHead_frame()!= null){
			if(!TextUtils.isEmpty(item.getHead_frame().getUrl())) {
				Glide.with(getContext()).load(item.getHead_frame().getUrl()).into(helper.headframe);
			}
		}
		Glide.with(getContext()).load(item.getHead_url()).into(helper.headIcon);
		helper.userName.setText(item.getUser_nick());
		helper.userNameBy.setText(item.getBy_user_nick());
		// The tag ties the count view to the reply it currently shows, so the asynchronous
		// callbacks below can tell whether the row has since been rebound.
		helper.starCount.setTag(item);
		helper.starCount.setText(String.valueOf(item.getPraise_num()));
		if (!TextUtils.isEmpty(item.getContent())) {
			helper.content.setLinksClickable(true);
			// Links are parsed first; emotion spans are added on top only when the text contains
			// "face".
			GvUrlSpan.parseLinkText(getContext(), helper.content, item.getContent());
			if(item.getContent().contains("face")){
				SpanStringUtils.getEmotionImageSpan(getContext(),item.getContent(), helper.content);
			}
		} else {
			helper.content.setText("");
		}
		helper.time.setText(DateUtils.getTimeFormatText(item.getCreate_time())); //刚刚，半小时前
		// Sets the starting liked state and icon from the server flag: ic_heart when it matches
		// FOLLOW_YES, ic_heart_off otherwise.
		if (item.getIs_praise().equals(GVConstant.FOLLOW_YES)){
			helper.commentStar.setLiked(true);
			helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
		}else {
			helper.commentStar.setLiked(false);
			helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
		}
		helper.commentStar.setOnLikeListener(new OnLikeListener() {
			@Override
			public void liked(LikeButton likeButton) {
				Log.i(GameVideoApplication.TAG, "liked: "+item.getId());
				// The praise request is the shared public params plus target_id (the reply id),
				// target_type "2" and flag "1"; the unlike path sends the same fields with flag
				// "2".
				Map<String, String> params = GVHttpUtils.getPublicParams(getContext());
				params.put("target_id", String.valueOf(item.getId()));
				params.put("target_type", "2");
				params.put("flag", "1");
				gvCommentP.commentPraise(params,new HttpBack() {
					@Override
					public void success(Object o) {
						// The count is changed on the data item itself, so a later rebind shows it
						// too; for example 5 becomes 6 here and back to 5 after a successful
						// unlike.
						item.setPraise_num(item.getPraise_num()+1);
						// The request may finish after the holder was reused for another reply;
						// views are touched only when the tag is still this exact reply object.
						if (helper.starCount.getTag() == item) {
							helper.starCount.setText(String.valueOf(item.getPraise_num()));
							helper.commentStar.setLiked(true);
							helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
						}
						onLikedListener.setLikeItemType(item.getId(),true,item.getPraise_num());
					}
					@Override
					public void fail(String message) {
						// An empty failure message falls back to a generic network error toast; a
						// non-empty one is shown as is.
						if(TextUtils.isEmpty(message)){
							BMToast.showCenter(getContext(),"网络连接异常");
						}else{
							BMToast.showCenter(getContext(),message);
						}
						// Puts the button back to the unliked look so the failed request leaves no
						// visible like, again only if the row still shows this reply.
						if (helper.starCount.getTag() == item) {
							helper.commentStar.setLiked(false);
							helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
						}
					}
				});

			}

			@Override
			public void unLiked(LikeButton likeButton) {
				Map<String, String> params = GVHttpUtils.getPublicParams(getContext());
				params.put("target_id", String.valueOf(item.getId()));
				params.put("target_type", "2");
				params.put("flag", "2");
				gvCommentP.commentPraise(params,new HttpBack() {
					@Override
					public void success(Object o) {
						// Decrements the stored count, then refreshes the row under the same
						// identity check as in the like path.
						item.setPraise_num(item.getPraise_num()-1);
						if (helper.starCount.getTag() == item) {
							helper.starCount.setText(String.valueOf(item.getPraise_num()));
							helper.commentStar.setLiked(false);
							helper.commentStar.setUnlikeDrawableRes(R.drawable.ic_heart_off);
						}
						onLikedListener.setLikeItemType(item.getId(),false,item.getPraise_num());

					}
					@Override
					public void fail(String message) {
						if(TextUtils.isEmpty(message)){
							BMToast.showCenter(getContext(),"网络连接异常");
						}else{
							BMToast.showCenter(getContext(),message);
						}
						// On a failed unlike the liked look is restored, mirroring the
						// like-failure branch.
						if (helper.starCount.getTag() == item) {
							helper.commentStar.setLiked(true);
							helper.commentStar.setLikeDrawableRes(R.drawable.ic_heart);
						}

					}
				});
			}
		});

		// A new click subscription is made on every bind; throttleFirst keeps the first click and
		// drops the others within the next two seconds.
		RxView.clicks(helper.item).throttleFirst(2, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object obj) throws Exception {
						// The reply object itself is the event, so subscribers receive the full
						// GVCommentReply.
						EventBus.getDefault().post(item);
					}
				});
	}

	public class MyViewHolder extends BaseViewHolder {
		ImageView headframe;
		CircleImageView headIcon;
		TextView userName;
		TextView userNameBy;
		TextView starCount;
		TextView content;
		TextView time;
		LikeButton commentStar;
		RelativeLayout item;
		/**
		 * Looks up every row view once, so convert can use the fields directly.
		 */
		private MyViewHolder(View view) {
			super(view);
			headframe = view.findViewById(R.id.gv_comment_reply_headframe);
			headIcon = view.findViewById(R.id.gv_comment_reply_headIcon);
			userName = view.findViewById(R.id.gv_comment_reply_user_name);
			userNameBy =  view.findViewById(R.id.gv_comment_reply_user_name_by_name);
			starCount =  view.findViewById(R.id.gv_comment_reply_star_count);
			content = view.findViewById(R.id.gv_comment_reply_content);
			time = view.findViewById(R.id.gv_comment_reply_time);
			commentStar = view.findViewById(R.id.gv_comment_reply_star);
			item = view.findViewById(R.id.gv_comments_replys_item);
		}
	}

	/**
	 * Implementations get the reply id in pos (not a list position), the new liked state and the
	 * updated praise count.
	 */
	public interface OnLikedItemListener{
		void setLikeItemType(int pos,boolean hasLiked,int num);
	}
}

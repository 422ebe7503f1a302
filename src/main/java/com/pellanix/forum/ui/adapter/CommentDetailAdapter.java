/*
 * Drives the comment detail screen: items whose model title is "topinfo" become a
 * CommentPagerLayout header and all others a CommentReplierLayout reply. The constructor does not
 * keep its context; init supplies the context, comment id, presenter and sort listener, and must
 * run before any view holder is created because getViewHolder passes them into each layout. While
 * binding, mapSaveIdAndView records which view shows which model, so updateProgress can forward
 * download progress to views whose attached apps match the app being downloaded.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.View;

import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ForumApp;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.ui.interfaces.CommentSortModeListener;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.section.CommentPagerLayout;
import com.pellanix.forum.ui.section.CommentReplierLayout;
import com.pellanix.forum.utils.ViewUtil;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerViewAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageViewHolder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.downframework.data.entity.AppInfo;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CommentDetailAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder>{
	private Context context;
	private CommentReplierLayout viewPagerItem;
	private CommentDetailPresenter commentDetailPresenter;
	private CommentSortModeListener onSortModeListener;
	private String b_comment_id;
	private CommentInfo comment;
	private String replierCount;
	private boolean jumpState;//是否直接跳转到回复列表页面
	/**
	 * Keyed by the bound model object, so binding the same object again replaces its view. A view
	 * bound again drops its old entry.
	 */
	private Map<Object, View> mapSaveIdAndView = new HashMap<>();

	public CommentDetailAdapter(Context context) {
        // Header and reply layouts are registered together; getLayoutIndex chooses 0 for the
        // header and 1 for replies.
        super(new int[]{R.layout.dz_layout_comment_head,R.layout.dz_layout_replier_comments}, new int[]{0,0});
    }
	
	public void init(Context context, String b_comment_id, CommentDetailPresenter commentDetailPresenter, CommentSortModeListener onSortModeListener){
		this.context = context;
		this.b_comment_id = b_comment_id;
		this.commentDetailPresenter = commentDetailPresenter;
		this.onSortModeListener = onSortModeListener;
	}

	public void setComment(CommentInfo comment) {
		this.comment = comment;
	}

	public void setJumpState(boolean jumpState) {
		this.jumpState = jumpState;
	}

	public void setReplierCount(String replierCount) {
		this.replierCount = replierCount;
	}

	@Override
	protected PageViewHolder getViewHolder(View view, int layoutIndex) {
		// Only the header layout gets a CommentPagerLayout; any other value builds a reply view,
		// both created in code with the fields set by init.
		if(layoutIndex == R.layout.dz_layout_comment_head){
			CommentPagerLayout commentPagerLayout = new CommentPagerLayout(context, b_comment_id, commentDetailPresenter);
			return new PageViewHolder(commentPagerLayout);
		}
		CommentReplierLayout commentReplierLayout = new CommentReplierLayout(context, commentDetailPresenter);
		return new PageViewHolder(commentReplierLayout);
	}

	/**
	 * Walks every tracked model and compares the downloading app's id, as a string, with each
	 * attached app's app_id; e.g. getAppid() 1024 becomes "1024" and matches app_id "1024". A
	 * match updates the view only if it has the layout type for that model: a CommentPagerLayout
	 * for header models, a CommentReplierLayout for replies.
	 */
	public void updateProgress(AppInfo downloadingAppInfo) {
		if (mapSaveIdAndView != null && mapSaveIdAndView.size() > 0) {
			for (Map.Entry<Object, View> entry : mapSaveIdAndView.entrySet()) {
				Object modelData = entry.getKey();
				if(modelData != null && modelData instanceof CommentInfo) {
					// Header models keep their apps under data.list_b_app, while reply models hold
					// list_b_app directly; a null data or list skips the entry.
					Comment data = ((CommentInfo)modelData).data;
					if(data != null){
						ArrayList<ForumApp> list_b_app = data.list_b_app;
						if(list_b_app != null){
							for (ForumApp forumApp : list_b_app) {
								if(String.valueOf(downloadingAppInfo.getAppid()).equals(forumApp.app_id)){
									View view = entry.getValue();
									if(view != null && view instanceof CommentPagerLayout){
										((CommentPagerLayout)view).updateProgress(downloadingAppInfo);
									}
								}
							}
						}
					}
				} else if(modelData != null && modelData instanceof ReplyComment) {
					ArrayList<ForumApp> list_b_app = ((ReplyComment)modelData).list_b_app;
					if(list_b_app != null){
						for (ForumApp forumApp : list_b_app) {
							if(String.valueOf(downloadingAppInfo.getAppid()).equals(forumApp.app_id)){
								View view = entry.getValue();
								if(view != null && view instanceof CommentReplierLayout){
									((CommentReplierLayout)view).updateProgress(downloadingAppInfo);
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void bindView(PageViewHolder holder, ForumTempsInfo temp, int position, int layoutIndex) {
		// The model title must not be null, since equals is called on it.
		if (temp.getModelTitle().equals("topinfo")) {//加入头部附属View
			CommentPagerLayout commentPagerLayout = (CommentPagerLayout) holder.itemView;
			CommentInfo commentInfo = ViewUtil.mapToAnyOne((CommentInfo)temp.getModelData(), new TypeToken<CommentInfo>(){}.getType());//hashmap转CommentInfo类
			commentPagerLayout.setOnSortModeListener(onSortModeListener);
			// A count given through setReplierCount overrides the comment_num carried by the
			// comment itself.
			if (replierCount != null) {
				commentPagerLayout.setReplierCount(replierCount);
			} else {
				commentPagerLayout.setReplierCount(commentInfo.data.comment_num + "");
			}

			// Removes every entry whose value is this view, so a recycled view stays keyed only by
			// the model it now shows and progress for an old model no longer reaches it.
			mapSaveIdAndView.values().removeAll(Collections.singleton(commentPagerLayout));
			// That comment then serves both for display and as the tracking key, in place of the
			// converted item data.
			if (comment != null) {//传递进来的评论数据不为空
				mapSaveIdAndView.put(comment, commentPagerLayout);
				commentPagerLayout.setAdapterData(comment, jumpState);
			} else {
				mapSaveIdAndView.put(commentInfo, commentPagerLayout);
				commentPagerLayout.setAdapterData(commentInfo, jumpState);
			}
		}else{//加入recycler子列表
			CommentReplierLayout commentReplierLayout = (CommentReplierLayout) holder.itemView;
			ReplyComment replyComment = ViewUtil.mapToAnyOne((ReplyComment)temp.getModelData(), new TypeToken<ReplyComment>(){}.getType());//hashmap转ReplyComment类
			commentReplierLayout.setAdapterData(replyComment);
			// Same cleanup as for the header: the view's old entries are dropped before it is
			// keyed by its new reply.
			mapSaveIdAndView.values().removeAll(Collections.singleton(commentReplierLayout));
			mapSaveIdAndView.put(replyComment,commentReplierLayout);
		}
	}

	@Override
	public int getLayoutIndex(ForumTempsInfo t) {
		// E.g. models titled topinfo, reply, reply get indexes 0, 1, 1.
		int layoutIndex = 0;
		if(t.getModelTitle().equals("topinfo")){
			layoutIndex = 0;
		}
		else{
			layoutIndex = 1;
		}
		return layoutIndex;
	}

}

/*
 * Drives a post-detail screen by turning view actions into BamenForumService requests and passing
 * each callback's result back to the TopicView. Most request methods call showLoading before
 * sending and hideLoading from their callbacks. A null or incomplete response is mapped to an
 * empty, error or message display on the view. The post id given at construction is reused by the
 * detail, reward, comment-list and video-browse requests, while the other calls take their targets
 * as arguments. The comment-list request is guarded by an in-flight flag, and a static timestamp
 * backs an 800 ms throttle check in delayReq.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicView;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.gamevideo.bean.GVDataObject;

import java.util.Map;

public class TopicPresenterImpl implements Presenter{

	/**
	 * 评论列表请求进行中时为 true，防止同时发起多次请求。
	 */
	private boolean isGetCommentList = false;

	private Context context;
	private TopicView forumListView;
	/**
	 * Post id sent by getPostDetail, getPostRewardInfos, getCommentList and setVideoBrowse; it is
	 * assigned only in the constructor.
	 */
	private String fid;
	/**
	 * Static, so the timestamp read by delayReq is shared by every presenter instance; it starts
	 * at 0, so the first check passes.
	 */
	private static long ExitTime;

	public TopicPresenterImpl(String fid,Context context, TopicView forumListView) {
		this.fid = fid;
		this.context = context;
		this.forumListView = forumListView;
		isGetCommentList = false;
	}

	@Override
	public void initialized() {}

	/*获取帖子的详细内容*/
	public void getPostDetail() {
		forumListView.showLoading("");
		BamenForumService.getPostDetail(fid, context, new RequestCallback<ModelInfo>() {
			@Override
			public void onSuccess(ModelInfo modelInfo) {
				forumListView.hideLoading();
				// Topic data is shown only when show_modelData_list is present. A response without
				// it goes to showEmpty with the server's own state and msg, and a null response
				// gets a fixed load-failure text.
				if (modelInfo != null && modelInfo.show_modelData_list != null) {
					forumListView.showTopicInfo(modelInfo);
				} else if(modelInfo != null) {
					forumListView.showEmpty(modelInfo.state,modelInfo.msg);
				} else {
					forumListView.showEmpty("数据加载失败！！");
				}
			}
			@Override
			public void onFailure(String message) {
				forumListView.showError("数据加载失败！！");
				forumListView.hideLoading();
			}
		});
	}

	public void alterAttention(Map<String, String> map) {
		// Sends the follow-change parameters as given, with no loading indicator. The result goes
		// straight to changeFollowState, and a failure is only logged, so the view is not told
		// about it.
		BamenForumService.alterAttention(map, new RequestCallback<GVDataObject>() {

			@Override
			public void onSuccess(GVDataObject msgInfo) {
				forumListView.changeFollowState(msgInfo);
			}

			@Override
			public void onFailure(String message) {
				BmLogUtils.eTag("TopicPresenterImpl",message);
			}
		});
	}

	/** 获取感谢信息 **/
	public void getPostRewardInfos() {
		forumListView.showLoading("");
		BamenForumService.getPostRewardInfos(fid, context, new RequestCallback<RewardRecordBean>() {
			@Override
			public void onSuccess(RewardRecordBean rewardRecordBean) {
				forumListView.hideLoading();
				// A response counts as empty when it or its data is null; both the empty case and
				// a failure go to showPostRewardInfoEmpty, each with a different text.
				if (rewardRecordBean != null && rewardRecordBean.data != null) {
					forumListView.showPostRewardInfo(rewardRecordBean);
				} else {
					forumListView.showPostRewardInfoEmpty("暂无数据信息");
				}
			}

			@Override
			public void onFailure(String message) {
				forumListView.showPostRewardInfoEmpty("数据加载失败！！");
				forumListView.hideLoading();
			}
		});
	}

	/** 获取热评信息 **/
	public void getHotCommentList(String comment_id) {
		forumListView.showLoading("");
		BamenForumService.getHotCommentList(comment_id, context, new RequestCallback<CommentsInfo>() {
			@Override
			public void onSuccess(CommentsInfo commentsInfo) {
				forumListView.hideLoading();
				// Needs non-null data and a nonzero size. Otherwise the view gets "1001" instead
				// of a readable text, while a failure gets the load-failure text.
				if (commentsInfo != null && commentsInfo.data != null && commentsInfo.size != 0) {
					forumListView.showHotCommentList(commentsInfo);
				} else {
					forumListView.showHotCommentInfoEmpty("1001");
				}
			}

			@Override
			public void onFailure(String message) {
				forumListView.showHotCommentInfoEmpty("数据加载失败！！");
				forumListView.hideLoading();
			}
		});
	}

	/** 获取评论信息 **/
	public void getCommentList(String sort,String user_id,String cursor, int page_start, int page_size) {
		// A call made while a request is in flight is dropped silently, not queued. The flag is
		// cleared only inside the callbacks, in every branch, so the next load can start once the
		// current one has answered.
		if (!isGetCommentList) {
			isGetCommentList = true;
			forumListView.showLoading("");
			BamenForumService.getCommentList(fid,sort,user_id,cursor,page_start, page_size, context, new RequestCallback<CommentsInfo>() {
				@Override
				public void onSuccess(CommentsInfo commentsInfo) {
					if (commentsInfo != null && commentsInfo.data != null && commentsInfo.size != 0) {
						isGetCommentList = false;
						forumListView.hideLoading();
						forumListView.showCommentList(commentsInfo);
					} else {
						isGetCommentList = false;
						forumListView.hideLoading();
						// page_start 0 is the first page, so an empty result there means the post
						// has no replies. On any later page it shows the end-of-list text instead;
						// for example, page_start 20 with size 0 shows the end-of-list text.
						if (page_start == 0) {
							forumListView.showEmpty("暂无回帖");
						} else {
							forumListView.showEmpty("我也是有底线的");
						}
					}
				}

				@Override
				public void onFailure(String message) {
					isGetCommentList = false;
					// A failure shows the no-replies text whatever the page, because page_start is
					// not checked here.
					forumListView.showEmpty("暂无回帖");
					forumListView.hideLoading();
				}
			});
		}
	}

	/** 添加回复 **/
	public void addReply() {
		// Only forwards to the view; no request is sent.
		forumListView.addReply();
	}

	/** 用户点赞评论 **/
	public void upvoteComment(String operation, String count) {
		forumListView.showLoading("");
		BamenForumService.upvote(operation,count,context,new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				// A null result shows no message but still hides the loading indicator.
				if (msgInfo != null) {
					forumListView.showMsgInfo(msgInfo.msg);
				}
				forumListView.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo("点赞失败");
				forumListView.hideLoading();
			}
		});
	}

	/** 用户点赞帖子 **/
	public void upvoteTopic(String operation, String count) {
		// The view is updated before the request is sent, whatever the outcome; the callback
		// afterwards only shows a message.
		forumListView.upvoteTopic(operation,count);
		forumListView.showLoading("");
		BamenForumService.upvoteTopic(operation,count,context,new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				// Both non-null branches show the server's msg, so state 1 and any other state
				// look the same to the user. Only a null result or a failure shows the fixed
				// like-failed text.
				if (msgInfo != null && msgInfo.state == 1) {
					forumListView.showMsgInfo(msgInfo.msg);
				} else if(msgInfo != null) {
					forumListView.showMsgInfo(msgInfo.msg);
				} else {
					forumListView.showMsgInfo("点赞失败");
				}
				forumListView.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo("点赞失败");
				forumListView.hideLoading();
			}
		});
	}

	/** 用户收藏帖子 **/
	public void collection(String operation, String count) {
		// Same flow as upvoteTopic. The view's collection is told first, then the server's msg or
		// the fixed collect-failed text is shown.
		forumListView.collection(operation,count);
		forumListView.showLoading("");
		BamenForumService.collection(operation,count,context,new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				if (msgInfo != null && msgInfo.state == 1) {
					forumListView.showMsgInfo(msgInfo.msg);
				} else if(msgInfo != null) {
					forumListView.showMsgInfo(msgInfo.msg);
				} else {
					forumListView.showMsgInfo("收藏失败");
				}
				forumListView.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo("收藏失败");
				forumListView.hideLoading();
			}
		});
	}
	
	public void startReward(String touid, String repid, String operation) {
		// Only forwards the reward target to the view; no request is sent from here.
		forumListView.startReward(touid,repid,operation);
	}

	/** 获取用户禁言状态 **/
	public void getUserSpeechState(String operation) {
		forumListView.showLoading("");
		BamenForumService.getUserSpeechState(operation,context,new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				// The result is passed to the view without a null check, so showUserSpeechState
				// must accept null.
				forumListView.showUserSpeechState(msgInfo);
				forumListView.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				forumListView.showError(message);
				forumListView.hideLoading();
			}
		});
	}

	/** 通过社区名称和模块名称获取伪审核用户 **/
	public void getCheckNum(String operation) {
		forumListView.showLoading("");
		// Sent without the context. A failure only hides the loading and shows no message.
		BamenForumService.getCheckNum(operation,new RequestCallback<AuditBean>() {
			@Override
			public void onSuccess(AuditBean msgInfo) {
				forumListView.showAuditNum(msgInfo);
				forumListView.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				forumListView.hideLoading();
			}
		});
	}

	/** 更改审核内容 **/
	public void setCheckContent(String checkNum, String category, String contents) {
		forumListView.showLoading("");
		// A failure only hides the loading, so the view gets no showCheckContent call and no error
		// text.
		BamenForumService.setCheckContent(checkNum, category, contents, context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				forumListView.showCheckContent(msgInfo);
				forumListView.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				forumListView.hideLoading();
			}
		});
	}

	/** 标记帖子 **/
	public void setVideoBrowse(String model_id, String state) {
		forumListView.showLoading("");
		// Sends the presenter's fid, the literal "1" and state; the model_id argument is not
		// passed on.
		BamenForumService.setVideoBrowse(fid, "1", state, new RequestCallback<VideoBrowseInfos>() {
			@Override
			public void onSuccess(VideoBrowseInfos infos) {
				// state is compared with the string "1". Any other state from a non-null response
				// shows its msg as a failure.
				if (infos != null && infos.state.equals("1")) {
					forumListView.showVideoBrowseSuccess(infos.msg);
				} else if(infos != null) {
					forumListView.showVideoBrowseFailed(infos.msg);
				} else {
					forumListView.showVideoBrowseFailed("操作失败");
				}
				forumListView.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				forumListView.showVideoBrowseFailed(message);
				forumListView.hideLoading();
			}
		});
	}

	/** 获取用户禁言状态 **/
	public void getUserSpeechState(String operation, String count) {
		forumListView.showLoading("");
		BamenForumService.getUserSpeechState(operation,context,new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				// Sends the same request as the one-argument overload; only the view callback
				// differs, and it gets count back together with the result.
				forumListView.showUserSpeechState(msgInfo,count);
				forumListView.hideLoading();
			}

			@Override
			public void onFailure(String message) {
				forumListView.showError(message);
				forumListView.hideLoading();
			}
		});
	}

	/** 删除自己的帖子。 **/
	public void deletePost(String postId, String state) {
		forumListView.showLoading("");
		// On success the view is called only for a non-null result, and this branch does not call
		// hideLoading itself.
		BamenForumService.deletePost(postId, state, context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				if (msgInfo != null) {
					forumListView.showDeletePost(msgInfo);
				}
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo(message);
				forumListView.hideLoading();
			}
		});
	}

	/** 修改帖子为关闭状态或删除帖子状态。 **/
	public void operateQxDelete(int operation, String count) {
		forumListView.showLoading("");
		// Ends in the same showDeletePost handling as deletePost; operation is an int passed
		// through unchanged.
		BamenForumService.operateQxDelete(operation, count,context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				if (msgInfo != null) {
					forumListView.showDeletePost(msgInfo);
				}
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo(message);
				forumListView.hideLoading();
			}
		});
	}

	/** 设置帖子为精华状态。 **/
	public void setEssencePost(String operation, String count) {
		forumListView.showLoading("");
		BamenForumService.setEssencePost(operation, count, context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				// The result reaches showEssencePost without a null check, and hideLoading is
				// called only on failure.
				forumListView.showEssencePost(msgInfo);
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo(message);
				forumListView.hideLoading();
			}
		});
	}

	/** 设置帖子为精选状态。 **/
	public void setSelectAuditPost(String operation, String count) {
		forumListView.showLoading("");
		BamenForumService.setSelectAuditPost(operation, count, context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				forumListView.showSelectAuditPost(msgInfo);
			}

			@Override
			public void onFailure(String message) {
				// A failure shows the message but does not call hideLoading.
				forumListView.showMsgInfo(message);
			}
		});
	}


	/** 设置帖子为置顶状态。 **/
	public void setTopAuditPost(String operation, String count) {
		forumListView.showLoading("");
		BamenForumService.setTopAuditPost(operation, count, context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				forumListView.showTopAuditPost(msgInfo);
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo(message);
			}
		});
	}

	/** 删除个人回帖的状态。 **/
	public void deleteReply(Comment b_comment, String count) {
		forumListView.showLoading("");
		// Reads b_comment.id before sending, so b_comment must be non-null. The same Comment is
		// handed back to showDeleteReply along with the result.
		BamenForumService.deleteReply(b_comment.id, count, context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				if (msgInfo != null) {
					forumListView.showDeleteReply(msgInfo,b_comment);
				}
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo(message);
				forumListView.hideLoading();
			}
		});
	}

	/** 删除个人回帖的状态。 **/
	public void operateQxDelete(int operation, Comment b_comment) {
		forumListView.showLoading("");
		// Same pattern as deleteReply, but through operateQxDelete with the comment's id as the
		// target.
		BamenForumService.operateQxDelete(operation, b_comment.id, context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				if (msgInfo != null) {
					forumListView.showDeleteReply(msgInfo,b_comment);
				}
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo(message);
				forumListView.hideLoading();
			}
		});
	}

	/** 设置热评为审核状态。 **/
	public void setHotAuditReply(String operation, String count) {
		forumListView.showLoading("");
		BamenForumService.setHotAuditReply(operation, count, context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo msgInfo) {
				// The result is passed to the view without a null check; only failure shows a
				// message.
				forumListView.showHotAuditReply(msgInfo);
			}

			@Override
			public void onFailure(String message) {
				forumListView.showMsgInfo(message);
			}
		});
	}




	/** 上报帖子视频播放时间 **/
	public void reportPostVideoPlayTime(Map<String,String> postParams) {

		// Both callbacks are empty, so no loading is shown and the view never learns the outcome.
		BamenForumService.reportPostVideoPlayTime(postParams, new RequestCallback<PraiseBean>() {
			@Override
			public void onSuccess(PraiseBean pres) {
			}

			@Override
			public void onFailure(String message) {
			}
		});
	}

	/**
	 * Returns false and stores the current time when more than 800 ms have passed since the stored
	 * time; otherwise returns true and leaves the time unchanged. For example, with a stored time
	 * of 1000, a check at 1500 returns true, and a check at 1801 returns false and stores 1801.
	 */
	private boolean delayReq() {
		if(System.currentTimeMillis() - ExitTime > 800){
			ExitTime = System.currentTimeMillis();
			return false;
		}
		return true;
	}


}

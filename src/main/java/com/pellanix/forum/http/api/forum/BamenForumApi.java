package com.pellanix.forum.http.api.forum;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.BoardInfosBean;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.ClassListBean;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.http.bean.forum.RewardBean;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface behind BamenForumService (base url BAMEN_FORUM_DOMAIN).
 */
public interface BamenForumApi {

    @GET("bbs/getAlterAttention")
    Call<GVDataObject> getAlterAttention(@QueryMap Map<String, String> params);

    @GET("bbs/reportPostVideoPlayTime")
    Call<PraiseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> params);

    @GET("bbs/requestPraise")
    Call<PraiseBean> requestPraise(@QueryMap Map<String, String> params);

    @GET("bbs/userCenter")
    Call<ForumPersonal> userCenter(@QueryMap Map<String, String> params);

    @GET("bbs/getForumDetail")
    Call<ForumsInfo> getForumDetail(@QueryMap Map<String, String> params);

    @GET("bbs/getUserChoicePersonalities")
    Call<MsgInfo> getUserChoicePersonalities(@QueryMap Map<String, String> params);

    @GET("bbs/getPersonalities")
    Call<DressUpBean> getPersonalities(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs/addComment")
    Call<MsgInfo> addComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs/addPost")
    Call<MsgInfo> addPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs/addReplyComment")
    Call<MsgInfo> addReplyComment(@FieldMap Map<String, String> params);

    @GET("bbs/collection")
    Call<MsgInfo> collection(@QueryMap Map<String, String> params);

    @GET("bbs/deleteComment")
    Call<MsgInfo> deleteComment(@QueryMap Map<String, String> params);

    @GET("bbs/deletePost")
    Call<MsgInfo> deletePost(@QueryMap Map<String, String> params);

    @GET("bbs/deleteReply")
    Call<MsgInfo> deleteReply(@QueryMap Map<String, String> params);

    @GET("bbs/getForums")
    Call<BoradBean> getForums(@QueryMap Map<String, String> params);

    @GET("bbs/getForumsList")
    Call<ForumList> getForumsList(@QueryMap Map<String, String> params);

    @GET("bbs/getBoardInfos")
    Call<BoardInfosBean> getBoardInfos(@QueryMap Map<String, String> params);

    @GET("bbs/checkGifSize")
    Call<CheckGifInfo> checkGifSize();

    @GET("bbs/userCenterMyCollection")
    Call<TopicListInfo> userCenterMyCollection(@QueryMap Map<String, String> params);

    @GET("bbs/userCenterMyPost")
    Call<TopicListInfo> userCenterMyPost(@QueryMap Map<String, String> params);

    @GET("bbs/userCenterMyReply")
    Call<MyReply> userCenterMyReply(@QueryMap Map<String, String> params);

    @GET("bbs/getCheckList")
    Call<AuditBean> getCheckList(@QueryMap Map<String, String> params);

    @GET("bbs/getCheckNum")
    Call<AuditBean> getCheckNum(@QueryMap Map<String, String> params);

    @GET("bbs/getClassList")
    Call<ClassListBean> getClassList(@QueryMap Map<String, String> params);

    @GET("bbs/getCommentDetail")
    Call<CommentInfo> getCommentDetail(@QueryMap Map<String, String> params);

    @GET("bbs/getCommentList")
    Call<CommentsInfo> getCommentList(@QueryMap Map<String, String> params);

    @GET("bbs/getCommunityTabs")
    Call<CommunityBean> getCommunityTabs(@QueryMap Map<String, String> params);

    @GET("bbs/getComplaintInfos")
    Call<ComplaintBean> getComplaintInfos(@QueryMap Map<String, String> params);

    @GET("bbs/getComplaintState")
    Call<MsgInfo> getComplaintState(@QueryMap Map<String, String> params);

    @GET("bbs/getForumTopic")
    Call<TopicListInfo> getForumTopic(@QueryMap Map<String, String> params);

    @GET("bbs/getForumsAll")
    Call<ChooseBorads> getForumsAll();

    @GET("bbs/getHotCommentList")
    Call<CommentsInfo> getHotCommentList(@QueryMap Map<String, String> params);

    @GET("bbs/getPostDetail")
    Call<ModelInfo> getPostDetail(@QueryMap Map<String, String> params);

    @GET("bbs/getPostRewardInfos")
    Call<RewardRecordBean> getPostRewardInfos(@QueryMap Map<String, String> params);

    @GET("bbs/getReplyCommentList")
    Call<ReplyCommentInfo> getReplyCommentList(@QueryMap Map<String, String> params);

    @GET("bbs/getRewardInfos")
    Call<RewardBean> getRewardInfos(@QueryMap Map<String, String> params);

    @GET("bbs/getRewardRecord")
    Call<RewardRecordBean> getRewardRecord(@QueryMap Map<String, String> params);

    @GET("bbs/getSearchTopicList")
    Call<TopicListInfo> getSearchTopicList(@QueryMap Map<String, String> params);

    @GET("bbs/getSearchUserCenter")
    Call<ForumPersonal> getSearchUserCenter(@QueryMap Map<String, String> params);

    @GET("bbs/getSearchUserCenterCollection")
    Call<TopicListInfo> getSearchUserCenterCollection(@QueryMap Map<String, String> params);

    @GET("bbs/getSearchUserCenterPost")
    Call<TopicListInfo> getSearchUserCenterPost(@QueryMap Map<String, String> params);

    @GET("bbs/getSearchUserCenterReply")
    Call<MyReply> getSearchUserCenterReply(@QueryMap Map<String, String> params);

    @GET("bbs/getSearchUserList")
    Call<SearchUserBean> getSearchUserList(@QueryMap Map<String, String> params);

    @GET("bbs/getUserPermission")
    Call<UserPermissionInfo> getUserPermission(@QueryMap Map<String, String> params);

    @GET("bbs/getUserSpeechState")
    Call<MsgInfo> getUserSpeechState(@QueryMap Map<String, String> params);

    @GET("bbs/giveBamenDou")
    Call<Rewardinfo> giveBamenDou(@QueryMap Map<String, String> params);

    @GET("bbs/getQxDelete")
    Call<MsgInfo> getQxDelete(@QueryMap Map<String, String> params);

    @GET("bbs/recommendNotices")
    Call<RecommendNotices> recommendNotices(@QueryMap Map<String, String> params);

    @GET("bbs/recommendPostList")
    Call<RecommendPostList> recommendPostList(@QueryMap Map<String, String> params);

    @GET("bbs/setChangeForum")
    Call<MsgInfo> setChangeForum(@QueryMap Map<String, String> params);

    @GET("bbs/setCheckContent")
    Call<MsgInfo> setCheckContent(@QueryMap Map<String, String> params);

    @GET("bbs/setEssencePost")
    Call<MsgInfo> setEssencePost(@QueryMap Map<String, String> params);

    @GET("bbs/setHotAuditReply")
    Call<MsgInfo> setHotAuditReply(@QueryMap Map<String, String> params);

    @GET("bbs/setSelectAuditPost")
    Call<MsgInfo> setSelectAuditPost(@QueryMap Map<String, String> params);

    @GET("bbs/setTopAuditPost")
    Call<MsgInfo> setTopAuditPost(@QueryMap Map<String, String> params);

    @GET("bbs/setVideoBrowse")
    Call<VideoBrowseInfos> setVideoBrowse(@QueryMap Map<String, String> params);

    @GET("bbs/upvote")
    Call<MsgInfo> upvote(@QueryMap Map<String, String> params);
}

/*
 * Declares the forum's HTTP endpoints for Retrofit: each method maps to one relative "bbs/..."
 * path and returns an unexecuted Call whose JSON answer is converted into the declared bean. All
 * but two take the whole parameter map as the request body, and checkGifSize and getForumsAll are
 * bodiless GETs. Nothing is sent until a caller runs execute() or enqueue() on the returned Call.
 * Each Call runs once, so a retry needs clone() or a new call. Relative paths resolve against the
 * Retrofit base url, which therefore has to end in a slash.
 */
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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit interface behind BamenForumService (base url BAMEN_FORUM_DOMAIN). The parameters go as a JSON
 * body, where a parameter left null is simply not sent.
 */
public interface BamenForumApi {

    /**
     * Answers with GVDataObject from the game-video package rather than a forum bean, so its
     * fields are read with that type, not MsgInfo.
     */
    @POST("bbs/getAlterAttention")
    Call<GVDataObject> getAlterAttention(@Body Map<String, String> params);

    /**
     * Both this call and requestPraise answer with PraiseBean from the com.torvenix package, so
     * the two share one answer shape.
     */
    @POST("bbs/reportPostVideoPlayTime")
    Call<PraiseBean> reportPostVideoPlayTime(@Body Map<String, String> params);

    @POST("bbs/requestPraise")
    Call<PraiseBean> requestPraise(@Body Map<String, String> params);

    /**
     * userCenter and getSearchUserCenter both yield ForumPersonal, so code that reads one answer
     * also reads the other.
     */
    @POST("bbs/userCenter")
    Call<ForumPersonal> userCenter(@Body Map<String, String> params);

    @POST("bbs/getForumDetail")
    Call<ForumsInfo> getForumDetail(@Body Map<String, String> params);

    @POST("bbs/getUserChoicePersonalities")
    Call<MsgInfo> getUserChoicePersonalities(@Body Map<String, String> params);

    @POST("bbs/getPersonalities")
    Call<DressUpBean> getPersonalities(@Body Map<String, String> params);

    /**
     * addComment and the other calls typed MsgInfo answer with an int state, while most other
     * beans here declare state as a String, so a success check has to match the bean's type.
     */
    @POST("bbs/addComment")
    Call<MsgInfo> addComment(@Body Map<String, String> params);

    @POST("bbs/addPost")
    Call<MsgInfo> addPost(@Body Map<String, String> params);

    @POST("bbs/addReplyComment")
    Call<MsgInfo> addReplyComment(@Body Map<String, String> params);

    @POST("bbs/collection")
    Call<MsgInfo> collection(@Body Map<String, String> params);

    @POST("bbs/deleteComment")
    Call<MsgInfo> deleteComment(@Body Map<String, String> params);

    @POST("bbs/deletePost")
    Call<MsgInfo> deletePost(@Body Map<String, String> params);

    @POST("bbs/deleteReply")
    Call<MsgInfo> deleteReply(@Body Map<String, String> params);

    /**
     * getForums yields boards grouped in BoradItem entries, while getForumsList yields a flat
     * list; both hold the same BForumInfo board type.
     */
    @POST("bbs/getForums")
    Call<BoradBean> getForums(@Body Map<String, String> params);

    @POST("bbs/getForumsList")
    Call<ForumList> getForumsList(@Body Map<String, String> params);

    @POST("bbs/getBoardInfos")
    Call<BoardInfosBean> getBoardInfos(@Body Map<String, String> params);

    /**
     * A GET without a body or parameters; in the answer, img_max and gif_max are longs and hints
     * is a text.
     */
    @GET("bbs/checkGifSize")
    Call<CheckGifInfo> checkGifSize();

    @POST("bbs/userCenterMyCollection")
    Call<TopicListInfo> userCenterMyCollection(@Body Map<String, String> params);

    @POST("bbs/userCenterMyPost")
    Call<TopicListInfo> userCenterMyPost(@Body Map<String, String> params);

    @POST("bbs/userCenterMyReply")
    Call<MyReply> userCenterMyReply(@Body Map<String, String> params);

    /**
     * getCheckList and getCheckNum share AuditBean, so code that reads the counts works on either
     * answer.
     */
    @POST("bbs/getCheckList")
    Call<AuditBean> getCheckList(@Body Map<String, String> params);

    @POST("bbs/getCheckNum")
    Call<AuditBean> getCheckNum(@Body Map<String, String> params);

    @POST("bbs/getClassList")
    Call<ClassListBean> getClassList(@Body Map<String, String> params);

    @POST("bbs/getCommentDetail")
    Call<CommentInfo> getCommentDetail(@Body Map<String, String> params);

    /**
     * getCommentList and getHotCommentList both answer with CommentsInfo, so the same paging
     * fields (size, num, page_start, total_size) come back for each.
     */
    @POST("bbs/getCommentList")
    Call<CommentsInfo> getCommentList(@Body Map<String, String> params);

    @POST("bbs/getCommunityTabs")
    Call<CommunityBean> getCommunityTabs(@Body Map<String, String> params);

    @POST("bbs/getComplaintInfos")
    Call<ComplaintBean> getComplaintInfos(@Body Map<String, String> params);

    @POST("bbs/getComplaintState")
    Call<MsgInfo> getComplaintState(@Body Map<String, String> params);

    @POST("bbs/getForumTopic")
    Call<TopicListInfo> getForumTopic(@Body Map<String, String> params);

    /**
     * The second bodiless GET; it returns the ChooseBorads board list with no parameters in the
     * call itself.
     */
    @GET("bbs/getForumsAll")
    Call<ChooseBorads> getForumsAll();

    @POST("bbs/getHotCommentList")
    Call<CommentsInfo> getHotCommentList(@Body Map<String, String> params);

    @POST("bbs/getPostDetail")
    Call<ModelInfo> getPostDetail(@Body Map<String, String> params);

    /**
     * getPostRewardInfos and getRewardRecord share RewardRecordBean, with the records in data and
     * the count in size.
     */
    @POST("bbs/getPostRewardInfos")
    Call<RewardRecordBean> getPostRewardInfos(@Body Map<String, String> params);

    @POST("bbs/getReplyCommentList")
    Call<ReplyCommentInfo> getReplyCommentList(@Body Map<String, String> params);

    @POST("bbs/getRewardInfos")
    Call<RewardBean> getRewardInfos(@Body Map<String, String> params);

    @POST("bbs/getRewardRecord")
    Call<RewardRecordBean> getRewardRecord(@Body Map<String, String> params);

    /**
     * The search lists here (getSearchTopicList, getSearchUserCenterCollection,
     * getSearchUserCenterPost) all answer with TopicListInfo, like getForumTopic and the
     * userCenterMy... calls.
     */
    @POST("bbs/getSearchTopicList")
    Call<TopicListInfo> getSearchTopicList(@Body Map<String, String> params);

    @POST("bbs/getSearchUserCenter")
    Call<ForumPersonal> getSearchUserCenter(@Body Map<String, String> params);

    @POST("bbs/getSearchUserCenterCollection")
    Call<TopicListInfo> getSearchUserCenterCollection(@Body Map<String, String> params);

    @POST("bbs/getSearchUserCenterPost")
    Call<TopicListInfo> getSearchUserCenterPost(@Body Map<String, String> params);

    /**
     * Like userCenterMyReply, this returns MyReply items, each pairing a reply with its post's id
     * and name.
     */
    @POST("bbs/getSearchUserCenterReply")
    Call<MyReply> getSearchUserCenterReply(@Body Map<String, String> params);

    @POST("bbs/getSearchUserList")
    Call<SearchUserBean> getSearchUserList(@Body Map<String, String> params);

    @POST("bbs/getUserPermission")
    Call<UserPermissionInfo> getUserPermission(@Body Map<String, String> params);

    @POST("bbs/getUserSpeechState")
    Call<MsgInfo> getUserSpeechState(@Body Map<String, String> params);

    /**
     * Answers with Rewardinfo, whose state is a String, not with MsgInfo.
     */
    @POST("bbs/giveBamenDou")
    Call<Rewardinfo> giveBamenDou(@Body Map<String, String> params);

    @POST("bbs/getQxDelete")
    Call<MsgInfo> getQxDelete(@Body Map<String, String> params);

    @POST("bbs/recommendNotices")
    Call<RecommendNotices> recommendNotices(@Body Map<String, String> params);

    @POST("bbs/recommendPostList")
    Call<RecommendPostList> recommendPostList(@Body Map<String, String> params);

    @POST("bbs/setChangeForum")
    Call<MsgInfo> setChangeForum(@Body Map<String, String> params);

    @POST("bbs/setCheckContent")
    Call<MsgInfo> setCheckContent(@Body Map<String, String> params);

    @POST("bbs/setEssencePost")
    Call<MsgInfo> setEssencePost(@Body Map<String, String> params);

    @POST("bbs/setHotAuditReply")
    Call<MsgInfo> setHotAuditReply(@Body Map<String, String> params);

    @POST("bbs/setSelectAuditPost")
    Call<MsgInfo> setSelectAuditPost(@Body Map<String, String> params);

    @POST("bbs/setTopAuditPost")
    Call<MsgInfo> setTopAuditPost(@Body Map<String, String> params);

    /**
     * The browse report answers with VideoBrowseInfos, which holds only state and msg strings.
     */
    @POST("bbs/setVideoBrowse")
    Call<VideoBrowseInfos> setVideoBrowse(@Body Map<String, String> params);

    @POST("bbs/upvote")
    Call<MsgInfo> upvote(@Body Map<String, String> params);
}

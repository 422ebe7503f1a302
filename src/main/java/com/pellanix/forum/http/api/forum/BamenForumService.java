/*
 * Each forum HTTP endpoint is wrapped in a static method that builds a map of string parameters,
 * passes it to the matching method of one shared Retrofit interface proxy, and enqueues the call
 * asynchronously. Most methods start from RequestHelperUtils.getRequestMap(context) and add their
 * own keys. A few take a finished map from the caller, start from RequestHelper.getRequsetMap(),
 * or build a plain HashMap. Results come back only through the caller's RequestCallback: any HTTP
 * response goes to onSuccess with the converted body, and transport or conversion errors go to
 * onFailure with the throwable's message. Nothing is returned or cached, so a caller learns the
 * outcome only when its callback fires.
 */
package com.pellanix.forum.http.api.forum;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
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
import com.pellanix.forum.http.okhttp.OkHttpHelper;
import com.pellanix.forum.http.utils.RequestHelper;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.resource.Provider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 论坛接口请求工具类
 */

public class BamenForumService {

    /**
     * The single Retrofit instance is built when the class is initialized, so the base URL
     * property and the OkHttp client must already be resolvable the first time any member here is
     * touched. A null or malformed base URL makes the builder throw, and the class then fails to
     * initialize. The Gson converter turns each JSON body into the bean type that the matching
     * interface method declares.
     */
    static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Provider.getProperty("BAMEN_FORUM_DOMAIN"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpHelper.getBamenClient())
            .build();


    /**
     * This proxy is created once from the shared Retrofit instance, and every method below sends
     * through it. The field is public, static and not final, so assigning a new proxy redirects
     * all later requests from every caller.
     */
    public static BamenForumApi apiStr = retrofit.create(BamenForumApi.class);
    /**
     * 修改关注状态
     */
    public static void alterAttention(Map<String, String> stringMap, RequestCallback<GVDataObject> callback) {

        // The caller supplies the complete parameter map, so no shared request parameters are
        // added here. Any key the map lacks is simply not sent.
        Call<GVDataObject> call= apiStr.getAlterAttention(stringMap);
        call.enqueue(new Callback<GVDataObject>() {
            @Override
            public void onResponse(Call<GVDataObject> call, Response<GVDataObject> response) {
                GVDataObject gvDataObject=response.body();
                callback.onSuccess(gvDataObject);
            }

            @Override
            public void onFailure(Call<GVDataObject> call, Throwable t) {
                // Only the message string is passed on, so the exception type and stack trace are
                // lost. getMessage() may itself be null, and callers must allow for that.
                callback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 上报帖子视频播放时长
     */
    public static void reportPostVideoPlayTime(Map<String, String> stringMap, RequestCallback<PraiseBean> callback) {

        // Like alterAttention, this sends the caller's map unchanged. The response is parsed into
        // a PraiseBean, which is null when the server answers with an error status.
        Call<PraiseBean> call= apiStr.reportPostVideoPlayTime(stringMap);
        call.enqueue(new Callback<PraiseBean>() {
            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean praiseBean=response.body();
                callback.onSuccess(praiseBean);
            }

            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * The praise request is built entirely from the caller's map and parsed into the same
     * PraiseBean type that reportPostVideoPlayTime uses. Because no helper map is involved, the
     * caller must include every shared parameter the endpoint needs.
     */
    public static void requestPraise(Map<String, String> stringMap, RequestCallback<PraiseBean> callback) {

        Call<PraiseBean> call= apiStr.requestPraise(stringMap);
        call.enqueue(new Callback<PraiseBean>() {
            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean praiseBean=response.body();
                callback.onSuccess(praiseBean);
            }

            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 用户中心请求
     */
    public static void userCenter(String versionName, Context context, RequestCallback<ForumPersonal> callback) {
        // Starts from the helper's request map for this context and adds only versionName.
        // getSearchUserCenter calls a different endpoint with the helper map alone.
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("versionName", versionName);
        Call<ForumPersonal> call = apiStr.userCenter(map);
        call.enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 论坛详情
     */
    public static void getForumDetail(String forumId, String isAppId, Context context, RequestCallback<ForumsInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // b_forum_id and is_app_id are put unconditionally, so a null or empty value is placed in
        // the map as given rather than being left out.
        map.put("b_forum_id", forumId);
        map.put("is_app_id", isAppId);
        // The channel is sent twice, as channel_number and as channelNumber, and is read from
        // CheckVersionUtil once for each key. The version code becomes a decimal string, so
        // version code 123 is sent as "123".
        map.put("channel_number", CheckVersionUtil.getChannel(context));
        map.put("channelNumber", CheckVersionUtil.getChannel(context));
        map.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        Call<ForumsInfo> call = apiStr.getForumDetail(map);
        call.enqueue(new Callback<ForumsInfo>() {
            @Override
            public void onResponse(Call<ForumsInfo> call, Response<ForumsInfo> response) {
                ForumsInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<ForumsInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 社区和用户中心修改个性化装扮选中状态
     */
     public static void getUserChoicePersonalities(Context context, String state,
                                                   String foreignId, RequestCallback<MsgInfo> callback) {
        // state and b_foreign_id are both sent exactly as given, with no check here, so any
        // validation of their values happens elsewhere.
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("state", state);
        map.put("b_foreign_id", foreignId);
        Call<MsgInfo> call = apiStr.getUserChoicePersonalities(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 社区和用户中心装扮
     */
     public static void getPersonalities(Context context, String state, RequestCallback<DressUpBean> callback) {
        // Sends only the helper map plus state. The result is a DressUpBean, whereas
        // getUserChoicePersonalities, which changes the selected item, gets back a plain MsgInfo.
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("state", state);
        Call<DressUpBean> call = apiStr.getPersonalities(map);
        call.enqueue(new Callback<DressUpBean>() {
            @Override
            public void onResponse(Call<DressUpBean> call, Response<DressUpBean> response) {
                DressUpBean bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<DressUpBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 添加评论
     */
    public static void addComment(String b_comment_id, String post_id, String comment_user_content,
                                  String imgString, String user_ids, Context context,
                                  RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // b_comment_id is optional. TextUtils.isEmpty treats both null and "" as empty, and in
        // either case the key is left out entirely.
        if (!TextUtils.isEmpty(b_comment_id)) {
            map.put("b_comment_id", b_comment_id);
        }
        // The post id, content, image string and user_ids are always put, even when empty, so the
        // endpoint receives these keys whether or not they carry values.
        map.put("b_post_id", post_id);
        map.put("comment_user_content", comment_user_content);
        map.put("imgString", imgString);
        map.put("user_ids", user_ids);
        Call<MsgInfo> call = apiStr.addComment(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 发布或编辑帖子
     */
    public static void addPost(String postId, String forumId, String postName, String postContent,
                               String imgString, String videoString, String videoImgString,
                               String videoTitleString, String is_app_id,
                               Context context, String user_ids, String class_id,
                               RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // With a non-empty postId, b_post_id is sent and videoImgString and videoTitleString are
        // left out. With a null or empty postId, b_post_id is absent and both video fields are
        // sent. The two branches never send all three keys together.
        if (!TextUtils.isEmpty(postId)) {
            map.put("b_post_id", postId);
        } else {
            map.put("videoImgString", videoImgString);
            map.put("videoTitleString", videoTitleString);
        }
        map.put("b_forum_id", forumId);
        map.put("post_name", postName);
        map.put("post_content", postContent);
        map.put("imgString", imgString);
        // videoString is sent in both branches, unlike the video cover and video title above,
        // which are sent only when no postId is given.
        map.put("videoString", videoString);
        map.put("user_ids", user_ids);
        map.put("is_app_id", is_app_id);
        // class_id is optional here: null or "" leaves the key out. getForumPosts instead omits
        // class_id only when it is exactly "0".
        if (!TextUtils.isEmpty(class_id)) {
            map.put("class_id", class_id);
        }
        Call<MsgInfo> call = apiStr.addPost(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 这里是回复评论
     */
     public static void addReplyComment(String b_reply_comments_id, String b_comment_id,
                                        String reply_comments_content, String state,
                                        String by_user_id, String user_ids, Context context,
                                        RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The reply id is sent only when non-empty, as with b_comment_id in addComment, so an
        // absent key rather than an empty value is what the endpoint sees.
        if (!TextUtils.isEmpty(b_reply_comments_id)) {
            map.put("b_reply_comments_id", b_reply_comments_id);
        }
        map.put("b_comment_id", b_comment_id);
        map.put("reply_comments_content", reply_comments_content);
        map.put("state", state);
        map.put("user_ids", user_ids);
        // by_user_id is added only when state is exactly "2". The constant is on the left, so a
        // null state simply fails the test instead of throwing. For example, state "1" sends no
        // by_user_id even if one is given.
        if ("2".equals(state)) {
            map.put("by_user_id", by_user_id);
        }
        Call<MsgInfo> call = apiStr.addReplyComment(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });

    }

    /**
     * 收藏帖子
     */
    public static void collection(String postId, String num, Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("b_post_id", postId);
        // num is passed through as the caller's string without parsing. upvote and upvoteTopic
        // pass their num the same way.
        map.put("num", num);
        Call<MsgInfo> call = apiStr.collection(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 删除回复
     */
     public static void deleteComment(String replyCommentsId, String state,
                    Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // This method sends b_reply_comments_id, while deleteReply below sends b_comment_id. Each
        // endpoint is reached only through its own interface method, so callers must pick the
        // method that matches the id they hold.
        map.put("b_reply_comments_id", replyCommentsId);
        map.put("state", state);
        Call<MsgInfo> call = apiStr.deleteComment(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 删除贴子
     */
     public static void deletePost(String postId, String state, Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // b_post_id and state are both put unconditionally; whatever state means to the delete
        // endpoint, it is forwarded unchanged.
        map.put("b_post_id", postId);
        map.put("state", state);
        Call<MsgInfo> call = apiStr.deletePost(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 删除评论
     */
      public static void deleteReply(String commentId, String state, Context context,
                          RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Sends the id under the b_comment_id key together with state, through the interface's
        // deleteReply method.
        map.put("b_comment_id", commentId);
        map.put("state", state);
        Call<MsgInfo> call = apiStr.deleteReply(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取全部版块
     */
        public static void getAllForums(Context context,
                             RequestCallback<BoradBean> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // No keys are added beyond the helper map. The interface method used is getForums, not a
        // method named getAllForums.
        Call<BoradBean> call = apiStr.getForums(map);
        call.enqueue(new Callback<BoradBean>() {
            @Override
            public void onResponse(Call<BoradBean> call, Response<BoradBean> response) {
                BoradBean bean = response.body();
                callback.onSuccess(bean);

            }

            @Override
            public void onFailure(Call<BoradBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取聚合下的版块列表
     */
    public static void getForumsList(String b_forum_aggregate_id, RequestCallback<ForumList> callback, Context context) {
        // The callback is the second parameter here and the Context the third, which is the
        // reverse of most methods in this class. Callers must keep that order.
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("b_forum_aggregate_id", b_forum_aggregate_id);
        Call<ForumList> call = apiStr.getForumsList(map);
        call.enqueue(new Callback<ForumList>() {
            @Override
            public void onResponse(Call<ForumList> call, Response<ForumList> response) {
                ForumList bean = response.body();
                callback.onSuccess(bean);

            }

            @Override
            public void onFailure(Call<ForumList> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 获取版块信息
     */
     public static void getBoardInfos(String b_forum_id, Context context, RequestCallback<BoardInfosBean> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Only b_forum_id is added. Unlike getForumDetail, no channel or version keys are sent.
        map.put("b_forum_id", b_forum_id);
        Call<BoardInfosBean> call = apiStr.getBoardInfos(map);
        call.enqueue(new Callback<BoardInfosBean>() {
            @Override
            public void onResponse(Call<BoardInfosBean> call, Response<BoardInfosBean> response) {
                BoardInfosBean bean = response.body();
                callback.onSuccess(bean);

            }

            @Override
            public void onFailure(Call<BoardInfosBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取GIF大小限制
     */
    public static void checkGifSize(RequestCallback<CheckGifInfo> callback) {

        // This endpoint takes no parameter map at all, so nothing from the request helpers is sent
        // with it.
        Call<CheckGifInfo> call = apiStr.checkGifSize();
        call.enqueue(new Callback<CheckGifInfo>() {
            @Override
            public void onResponse(Call<CheckGifInfo> call, Response<CheckGifInfo> response) {
                CheckGifInfo bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<CheckGifInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 用户中心我的收藏
     */
    public static void userCenterMyCollection(int page_start, int page_max, Context context, RequestCallback<TopicListInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The int page arguments are converted with String.valueOf, so page_start 1 and page_max
        // 20 are sent as "1" and "20". Negative numbers are passed through unchanged.
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        Call<TopicListInfo> call = apiStr.userCenterMyCollection(map);
        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo bean = response.body();
                callback.onSuccess(bean);

            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 用户中心我的帖子
     */
    public static void userCenterMyPost(int page_start, int page_max, String versionName, Context context, RequestCallback<TopicListInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        // The same pagination as userCenterMyCollection, plus versionName. The two methods share
        // the TopicListInfo result type.
        map.put("versionName", versionName);
        Call<TopicListInfo> call = apiStr.userCenterMyPost(map);
        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo bean = response.body();
                callback.onSuccess(bean);

            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 用户中心我的回复
     */
    public static void userCenterMyReply(int page_start, int page_max, Context context, RequestCallback<MyReply> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Pagination follows the same string conversion as the other user-centre lists, but the
        // result is parsed into MyReply rather than TopicListInfo.
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        Call<MyReply> call = apiStr.userCenterMyReply(map);
        call.enqueue(new Callback<MyReply>() {
            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply bean = response.body();
                callback.onSuccess(bean);

            }

            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
     /**
     * 获取审核列表
     */
    public static void getCheckList(String tab_type, int pageStart, int pageMax, String b_forum_id,
                             Context context, RequestCallback<AuditBean> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // tab_type and b_forum_id are put unchanged next to the stringified page values, so a page
        // of 2 with size 10 becomes page_start "2" and page_max "10".
        map.put("tab_type", tab_type);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        map.put("b_forum_id", b_forum_id);
        Call<AuditBean> call = apiStr.getCheckList(map);
        call.enqueue(new Callback<AuditBean>() {
            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean bean = response.body();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 获取审核数量
     */
    public static void getCheckNum(String b_forum_id, RequestCallback<AuditBean> callback) {
        // Takes no Context and starts from RequestHelper.getRequsetMap() instead of
        // RequestHelperUtils, so its base parameters come from a different helper than those of
        // getCheckList.
        Map<String, String> map = RequestHelper.getRequsetMap();
        map.put("b_forum_id", b_forum_id);
        Call<AuditBean> call = apiStr.getCheckNum(map);
        call.enqueue(new Callback<AuditBean>() {
            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean auditBean = response.body();
                callback.onSuccess(auditBean);

            }

            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 获取版块分类列表
     */
    public static void getClassList(String forum_id, RequestCallback<ClassListBean> callback) {
        // Builds a plain HashMap, so forum_id is the only key sent. The key is forum_id, not
        // b_forum_id as in most forum methods.
        Map<String, String> map = new HashMap<>();
        map.put("forum_id", forum_id);
        Call<ClassListBean> call = apiStr.getClassList(map);
        call.enqueue(new Callback<ClassListBean>() {
            @Override
            public void onResponse(Call<ClassListBean> call, Response<ClassListBean> response) {
                ClassListBean bean = response.body();
                callback.onSuccess(bean);

            }

            @Override
            public void onFailure(Call<ClassListBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 获取评论详情
     */
    public static void getCommentDetail(String b_comment_id, Context context, RequestCallback<CommentInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("b_comment_id", b_comment_id);
        // Only the channelNumber spelling of the channel key is sent here, together with
        // versionNumber; channel_number is not.
        map.put("channelNumber", CheckVersionUtil.getChannel(context));
        map.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        Call<CommentInfo> call = apiStr.getCommentDetail(map);
        call.enqueue(new Callback<CommentInfo>() {
            @Override
            public void onResponse(Call<CommentInfo> call, Response<CommentInfo> response) {
                CommentInfo commentInfo = response.body();
                callback.onSuccess(commentInfo);

            }

            @Override
            public void onFailure(Call<CommentInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    //获取评论列表

    public static void getCommentList(String post_id, String jump_flag, String only_author,
                               String order, int pageStart, int pageMax,
                               Context context, RequestCallback<CommentsInfo> callback) {
        // order must not be null, because equals is called on it. Exactly "asc" gives asc_desc
        // "1", and every other value, including "ASC" or "", gives "0".
        String asc_desc = order.equals("asc") ? "1" : "0";
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Any non-empty jump_flag is reduced to the literal "1", and the caller's own value is
        // never sent. For example, jump_flag "abc" sends jump_flag "1".
        if (!TextUtils.isEmpty(jump_flag)) {
            map.put("jump_flag", "1");
        }
        map.put("b_post_id", post_id);
        // only_author is put unchanged, and its form is left to the caller.
        map.put("only_author", only_author);
        map.put("asc_desc", asc_desc);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        Call<CommentsInfo> call = apiStr.getCommentList(map);
        call.enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo infoBean = response.body();
                callback.onSuccess(infoBean);

            }

            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 获取社区标签
     */
    public static void getCommunityTabs(Context context, RequestCallback<CommunityBean> callback) {
        // The community tab request carries only the helper map. The tabs come back as a
        // CommunityBean through onSuccess.
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        Call<CommunityBean> call = apiStr.getCommunityTabs(map);
        call.enqueue(new Callback<CommunityBean>() {
            @Override
            public void onResponse(Call<CommunityBean> call, Response<CommunityBean> response) {
                CommunityBean infoBean = response.body();
                callback.onSuccess(infoBean);

            }

            @Override
            public void onFailure(Call<CommunityBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 获取举报信息
     */
    public static void getComplaintInfos(String complaint_object_flag, String contentId,
                                  Context context, RequestCallback<ComplaintBean> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("complaint_object_flag", complaint_object_flag);
        // complaint_object_flag decides which key receives contentId: "1" uses b_comment_id, "2"
        // uses b_reply_comments_id, and any other string, such as "0" or "3", falls to b_post_id.
        // A null flag makes the string switch throw NullPointerException before any call is made.
        switch (complaint_object_flag) {
            case "1":
                map.put("b_comment_id", contentId);
                break;
            case "2":
                map.put("b_reply_comments_id", contentId);
                break;
            default:
                map.put("b_post_id", contentId);
                break;
        }
        Call<ComplaintBean> call = apiStr.getComplaintInfos(map);
        call.enqueue(new Callback<ComplaintBean>() {
            @Override
            public void onResponse(Call<ComplaintBean> call, Response<ComplaintBean> response) {
                ComplaintBean infoBean = response.body();
                callback.onSuccess(infoBean);
            }

            @Override
            public void onFailure(Call<ComplaintBean> call, Throwable t) {

                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 提交举报
     */
    public static void getComplaintState(String complaint_object_flag, String contentId,
                                  String be_complains_user_id, String be_complains_user_nick,
                                  int option_id, String option_text, String complaint_content,
                                  Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The flag is sent itself as well as deciding the id key in the switch below. The mapping
        // there matches getComplaintInfos, so the two complaint requests agree on which key holds
        // the content id.
        map.put("complaint_object_flag", complaint_object_flag);
        map.put("be_complains_user_id", be_complains_user_id);
        map.put("be_complains_user_nick", be_complains_user_nick);
        // option_id is an int turned into a string, for example 4 becomes "4". The text fields are
        // sent exactly as given.
        map.put("option_id", String.valueOf(option_id));
        map.put("option_text", option_text);
        map.put("complaint_content", complaint_content);
        // Exactly one of the three id keys is added, chosen as in getComplaintInfos. A null flag
        // throws here after the other keys were put but before any request is made.
        switch (complaint_object_flag) {
            case "1":
                map.put("b_comment_id", contentId);
                break;
            case "2":
                map.put("b_reply_comments_id", contentId);
                break;
            default:
                map.put("b_post_id", contentId);
                break;
        }
        Call<MsgInfo> call = apiStr.getComplaintState(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {

                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 获取版块帖子列表
     */
    public static void getForumPosts(String time_state, String essence_state, String forumId,
                              String is_app_id, int pageStart, int pageMax, String class_id,
                              String versionName, Context context, RequestCallback<TopicListInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Every filter and pagination value is put unchanged. The channel is sent twice, as
        // channel_number and as channelNumber, together with the numeric version code as a string.
        map.put("b_forum_id", forumId);
        map.put("time_state", time_state);
        map.put("essence_state", essence_state);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        map.put("is_app_id", is_app_id);
        map.put("versionName", versionName);
        map.put("channel_number", CheckVersionUtil.getChannel(context));
        map.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        map.put("channelNumber", CheckVersionUtil.getChannel(context));
        // class_id is left out only when it is exactly "0". Any other value, including "" or null,
        // is put as given, which differs from addPost's empty check.
        if (!"0".equals(class_id)) {
            map.put("class_id", class_id);
        }
        // The interface method used for post lists is getForumTopic, so renaming one side requires
        // renaming the other.
        Call<TopicListInfo> call = apiStr.getForumTopic(map);
        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo topicListInfo = response.body();
                callback.onSuccess(topicListInfo);

            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {

                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取可选择的全部版块
     */
    public static void getForumsAll(RequestCallback<ChooseBorads> callback) {
        // Takes neither a Context nor a map, so the full list of selectable boards is requested
        // without any shared request parameters.
        Call<ChooseBorads> call = apiStr.getForumsAll();
        call.enqueue(new Callback<ChooseBorads>() {
            @Override
            public void onResponse(Call<ChooseBorads> call, Response<ChooseBorads> response) {
                ChooseBorads info = response.body();
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(Call<ChooseBorads> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 获取热门评论列表
     */
    public static void getHotCommentList(String b_post_id, Context context, RequestCallback<CommentsInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Only b_post_id is added. The result uses the same CommentsInfo type as getCommentList,
        // so both lists can be shown by the same code.
        map.put("b_post_id", b_post_id);
        Call<CommentsInfo> call = apiStr.getHotCommentList(map);
        call.enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo bean = response.body();
                callback.onSuccess(bean);

            }

            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取帖子详情
     */
    public static void getPostDetail(String b_post_id, Context context, RequestCallback<ModelInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The post detail sends all three channel and version keys, as getForumDetail does, while
        // getCommentDetail sends only channelNumber and versionNumber.
        map.put("b_post_id", b_post_id);
        map.put("channel_number", CheckVersionUtil.getChannel(context));
        map.put("channelNumber", CheckVersionUtil.getChannel(context));
        map.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        Call<ModelInfo> call = apiStr.getPostDetail(map);
        call.enqueue(new Callback<ModelInfo>() {
            @Override
            public void onResponse(Call<ModelInfo> call, Response<ModelInfo> response) {
                ModelInfo infoBean = response.body();
                callback.onSuccess(infoBean);

            }

            @Override
            public void onFailure(Call<ModelInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取帖子打赏信息
     */
    public static void getPostRewardInfos(String b_post_id, Context context, RequestCallback<RewardRecordBean> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // This result is parsed into RewardRecordBean, the same type used by getRewardRecord,
        // while getRewardInfos uses RewardBean.
        map.put("b_post_id", b_post_id);
        Call<RewardRecordBean> call = apiStr.getPostRewardInfos(map);
        call.enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                RewardRecordBean forumRewardBean = response.body();
                callback.onSuccess(forumRewardBean);

            }

            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取回复列表
     */
    public static void getReplyCommentList(String jump_flag, String b_comment_id, String order,
                                    int pageStart, int pageMax, Context context,
                                    RequestCallback<ReplyCommentInfo> callback) {
        // The same rule as getCommentList: "asc" gives "1", any other non-null order gives "0",
        // and a null order throws.
        String asc_desc = order.equals("asc") ? "1" : "0";
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Here jump_flag carries a reply id. For example, "88" sends b_reply_comments_id "88" plus
        // jump_flag "1", while null or "" sends neither key.
        if (!TextUtils.isEmpty(jump_flag)) {
            map.put("b_reply_comments_id", jump_flag);
            map.put("jump_flag", "1");
        }
        map.put("b_comment_id", b_comment_id);
        map.put("asc_desc", asc_desc);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        Call<ReplyCommentInfo> call = apiStr.getReplyCommentList(map);
        call.enqueue(new Callback<ReplyCommentInfo>() {
            @Override
            public void onResponse(Call<ReplyCommentInfo> call, Response<ReplyCommentInfo> response) {
                ReplyCommentInfo jsonObject = response.body();
                callback.onSuccess(jsonObject);

            }

            @Override
            public void onFailure(Call<ReplyCommentInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取打赏信息
     */
    public static void getRewardInfos(String b_foreign_id, String reward_type, Context context,
                               RequestCallback<RewardBean> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // b_foreign_id and reward_type together identify what is being rewarded. Both are put as
        // given.
        map.put("b_foreign_id", b_foreign_id);
        map.put("reward_type", reward_type);
        Call<RewardBean> call = apiStr.getRewardInfos(map);
        call.enqueue(new Callback<RewardBean>() {
            @Override
            public void onResponse(Call<RewardBean> call, Response<RewardBean> response) {
                RewardBean forumRewardBean = response.body();
                callback.onSuccess(forumRewardBean);

            }

            @Override
            public void onFailure(Call<RewardBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取赏榜列表
     */
    public static void getRewardRecord(String b_foreign_id, String reward_type, String reward_user_id,
                                int pageStart, int pageMax, Context context,
                                RequestCallback<RewardRecordBean> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The paged reward ranking adds reward_user_id, with page values converted from int, so
        // page 1 of size 15 is sent as "1" and "15".
        map.put("b_foreign_id", b_foreign_id);
        map.put("reward_type", reward_type);
        map.put("reward_user_id", reward_user_id);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        Call<RewardRecordBean> call = apiStr.getRewardRecord(map);
        call.enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                RewardRecordBean jsonObject = response.body();
                callback.onSuccess(jsonObject);

            }

            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 搜索帖子
     */
    public static void getSearchTopicList(String query_content, int pageStart, int pageMax,
                               Context context, String forum_id, RequestCallback<TopicListInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The board filter is sent under forum_id, not b_forum_id. The channel is sent only as
        // channel_number, with no channelNumber or versionNumber.
        map.put("query_content", query_content);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        map.put("channel_number", CheckVersionUtil.getChannel(context));
        map.put("forum_id", forum_id);
        Call<TopicListInfo> call = apiStr.getSearchTopicList(map);
        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo jsonObject = response.body();
                callback.onSuccess(jsonObject);

            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 查看用户的个人中心
     */
    public static void getSearchUserCenter(Context context, RequestCallback<ForumPersonal> callback) {
        // No parameter beyond the helper map is added, so this request differs from userCenter
        // only in its endpoint and in not sending versionName.
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        Call<ForumPersonal> call = apiStr.getSearchUserCenter(map);
        call.enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal personalBean = response.body();
                callback.onSuccess(personalBean);

            }

            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 查看用户的收藏
     */
    public static void getSearchUserCenterCollection(Context context, int pageStart, int pageMax, RequestCallback<TopicListInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // In this method and the two after it, Context comes first and the callback last. Only
        // pagination is added to the helper map.
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        Call<TopicListInfo> call = apiStr.getSearchUserCenterCollection(map);
        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo collectionBean = response.body();
                callback.onSuccess(collectionBean);

            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });

    }

    /**
     * 查看用户的帖子
     */
    public static void getSearchUserCenterPost(Context context, int pageStart, int pageMax, RequestCallback<TopicListInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Same shape as getSearchUserCenterCollection but on the post endpoint. Both results are
        // parsed as TopicListInfo.
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        Call<TopicListInfo> call = apiStr.getSearchUserCenterPost(map);
        call.enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo topicListInfo = response.body();
                callback.onSuccess(topicListInfo);

            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 查看用户的回复
     */
    public static void getSearchUserCenterReply(Context context, int page_start, int page_max, RequestCallback<MyReply> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Paged replies of the viewed user come back as MyReply, the same type as
        // userCenterMyReply.
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        Call<MyReply> call = apiStr.getSearchUserCenterReply(map);
        call.enqueue(new Callback<MyReply>() {
            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply replyBean = response.body();
                callback.onSuccess(replyBean);

            }

            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 搜索用户
     */
    public static void getSearchUserList(Context context, String query_content,
                                  int pageStart, int pageMax, RequestCallback<SearchUserBean> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // query_content is sent as given, with no trimming or empty check, together with the
        // stringified page values.
        map.put("query_content", query_content);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        Call<SearchUserBean> call = apiStr.getSearchUserList(map);
        call.enqueue(new Callback<SearchUserBean>() {
            @Override
            public void onResponse(Call<SearchUserBean> call, Response<SearchUserBean> response) {
                SearchUserBean searchUserBean = response.body();
                callback.onSuccess(searchUserBean);

            }

            @Override
            public void onFailure(Call<SearchUserBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取用户权限
     */

    public static void getUserPermission(Context context, RequestCallback<UserPermissionInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The permission request sends only the helper map, so everything it depends on comes from
        // that map.
        Call<UserPermissionInfo> call = apiStr.getUserPermission(map);
        call.enqueue(new Callback<UserPermissionInfo>() {
            @Override
            public void onResponse(Call<UserPermissionInfo> call, Response<UserPermissionInfo> response) {
                UserPermissionInfo infoBean = response.body();
                callback.onSuccess(infoBean);

            }

            @Override
            public void onFailure(Call<UserPermissionInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取用户发言状态
     */
    public static void getUserSpeechState(String speech_type, Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // speech_type is added to the helper map. The overload at the end of the class reaches the
        // same interface method with a map supplied by the caller.
        map.put("speech_type", speech_type);
        Call<MsgInfo> call = apiStr.getUserSpeechState(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 打赏八门豆
     */
    public static void giveBamenDou(String bamen_dou_num, String reward_user_id, String reward_words,
                             String b_foreign_id, String reward_type, Context context,
                             RequestCallback<Rewardinfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The amount stays a string and is not checked here. For example, "10" is sent as "10" and
        // a non-numeric value is sent just the same.
        map.put("bamen_dou_num", bamen_dou_num);
        map.put("reward_user_id", reward_user_id);
        map.put("reward_words", reward_words);
        map.put("b_foreign_id", b_foreign_id);
        map.put("reward_type", reward_type);
        Call<Rewardinfo> call = apiStr.giveBamenDou(map);
        call.enqueue(new Callback<Rewardinfo>() {
            @Override
            public void onResponse(Call<Rewardinfo> call, Response<Rewardinfo> response) {
                Rewardinfo bean = response.body();
                callback.onSuccess(bean);

            }

            @Override
            public void onFailure(Call<Rewardinfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 删除社区主内容
     */
    public static void operateQxDelete(int objectType, String b_flag, Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);

        // objectType decides the id key: 1002 uses b_comment_id, 1003 uses b_reply_comments_id,
        // and any other value, such as 1001 or 0, uses b_post_id. Only that one key holds b_flag.
        switch (objectType) {
            case 1002:
                map.put("b_comment_id", b_flag);
                break;
            case 1003:
                map.put("b_reply_comments_id", b_flag);
                break;
            default:
                map.put("b_post_id", b_flag);
                break;
        }
        // The request goes through the interface's getQxDelete method, a different endpoint from
        // deletePost, deleteReply and deleteComment.
        Call<MsgInfo> call = apiStr.getQxDelete(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取推荐公告
     */
    public static void recommendNotices(Context context, RequestCallback<RecommendNotices> callback) {
        // Uses a plain HashMap rather than a helper, so only channel_number and show_type are
        // sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_number", CheckVersionUtil.getChannel(context));
        // show_type is fixed to "AD" here and in recommendPostList, so callers cannot choose
        // another value through these methods.
        map.put("show_type", "AD");
        Call<RecommendNotices> call = apiStr.recommendNotices(map);
        call.enqueue(new Callback<RecommendNotices>() {
            @Override
            public void onResponse(Call<RecommendNotices> call, Response<RecommendNotices> response) {
                RecommendNotices msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<RecommendNotices> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取推荐帖子列表
     */
    public static void recommendPostList(int page_start, int page_max, String versionName,
                                  Context context, RequestCallback<RecommendPostList> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Pagination, versionName, both channel keys, versionNumber and the fixed show_type are
        // all added on top of the helper map.
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        map.put("versionName", versionName);
        map.put("channel_number", CheckVersionUtil.getChannel(context));
        map.put("channelNumber", CheckVersionUtil.getChannel(context));
        map.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        map.put("show_type", "AD");
        Call<RecommendPostList> call = apiStr.recommendPostList(map);
        call.enqueue(new Callback<RecommendPostList>() {
            @Override
            public void onResponse(Call<RecommendPostList> call, Response<RecommendPostList> response) {
                RecommendPostList recommendPostList = response.body();
                callback.onSuccess(recommendPostList);
            }

            @Override
            public void onFailure(Call<RecommendPostList> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });

    }

    /**
     * 帖子转移版块
     */
    public static void setChangeForum(String b_post_id, String b_forum_id, String is_app_id, Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("b_post_id", b_post_id);
        map.put("b_forum_id", b_forum_id);
        // is_app_id is optional here and is left out when null or empty. addPost and
        // getForumDetail put it unconditionally.
        if(!TextUtils.isEmpty(is_app_id)){
            map.put("is_app_id", is_app_id);
        }
        Call<MsgInfo> call = apiStr.setChangeForum(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 审核内容
     */
    public static void setCheckContent(String b_unified_id, String show_type, String state,
                                Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // A single b_unified_id is sent together with show_type, in place of the type-specific id
        // keys used by the other methods.
        map.put("b_unified_id", b_unified_id);
        map.put("show_type", show_type);
        map.put("state", state);
        Call<MsgInfo> call = apiStr.setCheckContent(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }
    /**
     * 设置精华帖
     */
    public static void setEssencePost(String b_post_id, String state,
                               Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // In this method and the three after it, only the target id and state are sent, and state
        // is forwarded unchanged. They differ only in key name and interface method.
        map.put("b_post_id", b_post_id);
        map.put("state", state);
        Call<MsgInfo> call = apiStr.setEssencePost(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 设置热门评论
     */
    public static void setHotAuditReply(String b_comment_id, String state,
                                 Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The comment-based setter in the group: it sends b_comment_id where the post setters send
        // b_post_id.
        map.put("b_comment_id", b_comment_id);
        map.put("state", state);
        Call<MsgInfo> call = apiStr.setHotAuditReply(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 设置精选帖子
     */
    public static void setSelectAuditPost(String b_post_id, String state, Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // Selects through setSelectAuditPost with the same two keys as setEssencePost and
        // setTopAuditPost.
        map.put("b_post_id", b_post_id);
        map.put("state", state);
        Call<MsgInfo> call = apiStr.setSelectAuditPost(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 设置置顶帖子
     */
    public static void setTopAuditPost(String b_post_id, String state, Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The top-post setter uses the same b_post_id and state pair, through setTopAuditPost.
        map.put("b_post_id", b_post_id);
        map.put("state", state);
        Call<MsgInfo> call = apiStr.setTopAuditPost(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 记录帖子视频浏览
     */
    public static void setVideoBrowse(String b_post_id, String post_video_flag, String post_video_type,
                                      RequestCallback<VideoBrowseInfos> callback) {
        // Takes no Context and starts from RequestHelper.getRequsetMap(), as getCheckNum does. The
        // three video fields are put as given.
        Map<String, String> map = RequestHelper.getRequsetMap();
        map.put("b_post_id", b_post_id);
        map.put("post_video_flag", post_video_flag);
        map.put("post_video_type", post_video_type);
        Call<VideoBrowseInfos> call = apiStr.setVideoBrowse(map);
        call.enqueue(new Callback<VideoBrowseInfos>() {
            @Override
            public void onResponse(Call<VideoBrowseInfos> call, Response<VideoBrowseInfos> response) {
                VideoBrowseInfos msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<VideoBrowseInfos> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 评论点赞
     */
    public static void upvote(String b_comment_id, String num, Context context, RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        // The comment upvote sends b_comment_id with num through apiStr.upvote.
        map.put("b_comment_id", b_comment_id);
        map.put("num", num);
        Call<MsgInfo> call = apiStr.upvote(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 帖子点赞
     */
    public static void upvoteTopic(String b_post_id, String num, Context context,
                                   RequestCallback<MsgInfo> callback) {
        Map<String, String> map = RequestHelperUtils.getRequestMap(context);
        map.put("b_post_id", b_post_id);
        map.put("num", num);
        // The post upvote calls the same apiStr.upvote endpoint as comment upvote. The two differ
        // only in sending b_post_id instead of b_comment_id.
        Call<MsgInfo> call = apiStr.upvote(map);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo info = response.body();
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取用户发言状态
     */
    public static void getUserSpeechState(Map<String, String> stringMap, RequestCallback<MsgInfo> callback) {
        // The caller's map is sent unchanged, with no speech_type or helper parameters added. It
        // reaches the same interface method as the Context overload above.
        Call<MsgInfo> call = apiStr.getUserSpeechState(stringMap);
        call.enqueue(new Callback<MsgInfo>() {
            // onFailure is declared before onResponse here. The order of the overrides has no
            // effect on which one Retrofit calls.
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                // As in every other method, onSuccess also receives the null body that an error
                // status produces, so callers must null-check the MsgInfo.
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }
        });
    }
}

/*
 * Declares the forum back end's endpoints as Retrofit methods, each returning an RxJava stream
 * that sends its request only when subscribed. Models get an implementation from RetrofitManager
 * and pass the presenters' parameter maps through unchanged, as ToBePublishedModel and ReplyModel
 * do. Most calls return Observable, but the sticky-post, vow, class-list and video-list calls
 * return Flowable, so their callers need Flowable operators and subscribers.
 */
package com.torvenix.forum.retrofit.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager); parameters go as a JSON body.
 */
public interface IForumService {

    /**
     * The post variant answers with PostVideoBrowseBean, while reportVideoPlayTime below answers
     * with the raw GVDataObject, so the two reports are handled differently by callers.
     */
    @POST("forum/reportPostVideoPlayTime")
    Observable<PostVideoBrowseBean> reportPostVideoPlayTime(@Body Map<String, String> params);

    @POST("forum/reportVideoPlayTime")
    Observable<GVDataObject> reportVideoPlayTime(@Body Map<String, String> params);

    @POST("forum/getGamePostList")
    Observable<ForumDataObject<List<GameBean>>> getGamePostList(@Body Map<String, String> params);

    /**
     * The same path is also declared in IFavoriteService and IPublishService, so a change to this
     * endpoint touches every copy.
     */
    @POST("forum/requestPraise")
    Observable<PraiseBean> requestPraise(@Body Map<String, String> params);

    @POST("forum/getResourcesList")
    Observable<ForumDataObject<ResourcesBean>> getResourcesList(@Body Map<String, String> params);

    @POST("forum/getResourcesBulletin")
    Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletin(@Body Map<String, String> params);

    /**
     * The list arrives wrapped in GVDataObject rather than ForumDataObject, so its status is read
     * through the game-video wrapper.
     */
    @POST("forum/getTopPostList")
    Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(@Body Map<String, String> params);

    @POST("forum/addVow")
    Flowable<GVDataObject> addVow(@Body Map<String, String> params);

    @POST("forum/classList")
    Flowable<GVDataObject<List<ClassListInfo>>> classList(@Body Map<String, String> params);

    @POST("forum/getVideoListData")
    Flowable<GVDataObject<List<GameVideoHomeBean>>> getVideoListData(@Body Map<String, String> params);

    /**
     * This is the only GET here, and it takes no arguments, so no caller map reaches this request.
     */
    @GET("forum/getForumTabData")
    Observable<TabIndexData> getForumTabData();

    @POST("forum/getForumPermission")
    Observable<ForumPermissionBean> getForumPermission(@Body Map<String, String> params);

    /**
     * ToBePublishedModel.getInterface forwards to this.
     */
    @POST("forum/getToBePublishedList")
    Observable<ForumDataObject<List<ToBePulishedData>>> getToBePublishedList(@Body Map<String, String> params);

    /**
     * ReplyModel forwards to this unchanged.
     */
    @POST("forum/getReplyPostList")
    Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(@Body Map<String, String> params);
}

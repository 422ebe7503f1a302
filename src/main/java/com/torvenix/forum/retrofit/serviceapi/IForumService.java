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
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager).
 */
public interface IForumService {

    @GET("forum/reportPostVideoPlayTime")
    Observable<PostVideoBrowseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> params);

    @GET("forum/reportVideoPlayTime")
    Observable<GVDataObject> reportVideoPlayTime(@QueryMap Map<String, String> params);

    @GET("forum/getGamePostList")
    Observable<ForumDataObject<List<GameBean>>> getGamePostList(@QueryMap Map<String, String> params);

    @GET("forum/requestPraise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> params);

    @GET("forum/getResourcesList")
    Observable<ForumDataObject<ResourcesBean>> getResourcesList(@QueryMap Map<String, String> params);

    @GET("forum/getResourcesBulletin")
    Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletin(@QueryMap Map<String, String> params);

    @GET("forum/getTopPostList")
    Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(@QueryMap Map<String, String> params);

    @GET("forum/addVow")
    Flowable<GVDataObject> addVow(@QueryMap Map<String, String> params);

    @GET("forum/classList")
    Flowable<GVDataObject<List<ClassListInfo>>> classList(@QueryMap Map<String, String> params);

    @GET("forum/getVideoListData")
    Flowable<GVDataObject<List<GameVideoHomeBean>>> getVideoListData(@QueryMap Map<String, String> params);

    @GET("forum/getForumTabData")
    Observable<TabIndexData> getForumTabData();

    @GET("forum/getForumPermission")
    Observable<ForumPermissionBean> getForumPermission(@QueryMap Map<String, String> params);

    @GET("forum/getToBePublishedList")
    Observable<ForumDataObject<List<ToBePulishedData>>> getToBePublishedList(@QueryMap Map<String, String> params);

    @GET("forum/getReplyPostList")
    Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(@QueryMap Map<String, String> params);
}

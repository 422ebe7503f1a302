/*
 * Declares each server call as a Retrofit method returning a Flowable, which sends its request on
 * subscription and emits the parsed reply or an error. Calls that name a bean type have their data
 * bound inside GVDataObject, while calls returning raw GVDataObject leave the data untyped. Form
 * posts take string maps, a few GETs take query values or nothing, and getUploadInfo alone takes a
 * full address and replies in DataObject instead of GVDataObject.
 */
package com.torvenix.gamevideo.http;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.bean.GVReportShareBean;
import com.torvenix.gamevideo.bean.GVSearchResultBean;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.bean.GVShangMoreBean;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The game video server's API, as GameVideoModule calls it. Paths are relative to BmBaseUrlConfig.getVideoUrl().
 * Maps of strings go as forms; the release maps (which may hold numbers and unset values) go as JSON bodies.
 */
public interface GameVideoService {

    @GET
    Flowable<DataObject<GVUploadInfo>> getUploadInfo(@Url String url);

    @FormUrlEncoded
    @POST("video/appVideoList")
    Flowable<GVDataObject<List<GameVideoHomeBean>>> appVideoList(@FieldMap Map<String, String> params);

    /**
     * videoComments and getTags return a single object in their data, not a list.
     */
    @FormUrlEncoded
    @POST("video/videoComments")
    Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/getTags")
    Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/getUserProfitList")
    Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/getFollowList")
    Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(@FieldMap Map<String, String> params);

    /**
     * Raw GVDataObject gives no type for the data part, so only the wrapper is bound; the same
     * holds for every other call here that names no bean type.
     */
    @FormUrlEncoded
    @POST("video/sharingReport")
    Flowable<GVDataObject> sharingReport(@FieldMap Map<String, String> params);

    /**
     * video_id goes into the query string, and a null videoId drops the parameter rather than
     * sending it empty.
     */
    @GET("video/videoShareInfo")
    Flowable<GVDataObject<VideoShareBean>> videoShareInfo(@Query("video_id") String videoId);

    @FormUrlEncoded
    @POST("video/getReleasedList")
    Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/videoPlayTime")
    Flowable<GVDataObject> videoPlayTime(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters, so every subscription repeats the identical request.
     */
    @GET("video/reason")
    Flowable<GVDataObject<List<GVReportShareBean>>> reason();

    @FormUrlEncoded
    @POST("video/addReport")
    Flowable<GVDataObject> addReport(@FieldMap Map<String, String> params);

    /**
     * The ints are sent as decimal text, so pageNo 2 and pageSize 10 give page_no=2&page_size=10,
     * and a null contentName leaves content_name out.
     */
    @GET("video/searchGame")
    Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchResult(@Query("content_name") String contentName, @Query("page_no") int pageNo, @Query("page_size") int pageSize);

    @FormUrlEncoded
    @POST("video/getShangMore")
    Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/getCommentBeanList")
    Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/deleteTag")
    Flowable<GVDataObject> deleteTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/searchVideo")
    Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(@FieldMap Map<String, String> params);

    @GET("video/searchHotWord")
    Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord();

    @FormUrlEncoded
    @POST("video/getFavoriteBeanList")
    Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/userActiveReport")
    Flowable<GVDataObject> userActiveReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/videoFollow")
    Flowable<GVDataObject> videoFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/alterLike")
    Flowable<GVDataObject> alterLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/alterPraise")
    Flowable<GVDataObject> alterPraise(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/addTag")
    Flowable<GVDataObject> addTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/getAuditBeanList")
    Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(@FieldMap Map<String, String> params);

    /**
     * getVideoHomeData's data is one GVHomeBean rather than a list.
     */
    @FormUrlEncoded
    @POST("video/getVideoHomeData")
    Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/getVideoDetailsInfo")
    Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/sendComment")
    Flowable<GVDataObject> sendComment(@FieldMap Map<String, String> params);

    @POST("video/videoRelese")
    Flowable<GVDataObject> videoRelese(@Body Map<String, Object> params);

    /**
     * Takes the same kind of body map as videoRelese, at its own path.
     */
    @POST("video/voidRestartRelease")
    Flowable<GVDataObject> voidRestartRelease(@Body Map<String, Object> params);

    /**
     * Replies with one GVShangData, the same type GVShangContract's Model getData returns.
     */
    @FormUrlEncoded
    @POST("video/shangData")
    Flowable<GVDataObject<GVShangData>> shangData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/videoBDGive")
    Flowable<GVDataObject> videoBDGive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/sendCommentReply")
    Flowable<GVDataObject> sendCommentReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/videoTag")
    Flowable<GVDataObject> videoTag(@FieldMap Map<String, String> params);

    /**
     * is_exam and pass_the_exam also post body maps, and is_exam's body matches the Map<String,
     * Object> that GVHomeContract's Model declares.
     */
    @POST("video/is_exam")
    Flowable<GVDataObject> is_exam(@Body Map<String, Object> params);

    @POST("video/pass_the_exam")
    Flowable<GVDataObject> pass_the_exam(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("video/commentPraise")
    Flowable<GVDataObject> commentPraise(@FieldMap Map<String, String> params);

    /**
     * Returns GVCommentReplys wrapped in GVDataObject, the same type GVCommentContract's
     * getMoreReply callback receives.
     */
    @FormUrlEncoded
    @POST("video/getMoreReply")
    Flowable<GVDataObject<GVCommentReplys>> getMoreReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/getFansBeanList")
    Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/getUserData")
    Flowable<GVDataObject<GVUserBean>> getUserData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/alterAttention")
    Flowable<GVDataObject> alterAttention(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/downloadReport")
    Flowable<GVDataObject> downloadReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/videoPraise")
    Flowable<GVDataObject> videoPraise(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/userBrowsingReport")
    Flowable<GVDataObject> userBrowsingReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/noInterest")
    Flowable<GVDataObject> noInterest(@FieldMap Map<String, String> params);
}

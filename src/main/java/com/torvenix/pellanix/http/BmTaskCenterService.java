/*
 * Declares the task/ endpoints for Retrofit, covering search, comments, gifts, rebates, messages,
 * tasks and sign-in, cloud archives, sharing and invitations. Nearly every method is a
 * form-encoded POST whose body is the map passed in, each value written through toString() and a
 * null key or value rejected with IllegalArgumentException; a few GETs carry single query values
 * instead. Results come in three adapter shapes: Call runs on execute or enqueue and only once,
 * while Flowable and Observable each send a fresh request per subscription. Most answers arrive
 * wrapped in DataObject, but several methods parse the body straight into a bean such as Message,
 * ShareSuccess or a rebate bean.
 */
package com.torvenix.pellanix.http;

import android.content.Context;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.home.mvp.model.entity.ModStartEntity;
import com.gf.p.bean.UserCloudArchiveBean;
import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.data.SpringActivityBean;
import com.torvenix.pellanix.data.SystemAbnormalityEntity;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppVersionRecordsEntity;
import com.torvenix.pellanix.data.appdetails.AppVipGiftEntity;
import com.torvenix.pellanix.data.appdetails.GameCategoryEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagCountEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.GiftInfoEntity;
import com.torvenix.pellanix.data.appdetails.OneYuanGiftBagEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTodayEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.appdetails.ThematicDetailsInfo;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.data.cashflow.VipUnreadSumBean;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentReplyInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.data.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.homepage.HomeSearchLabel;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.achievement.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.MyAchievementEntity;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.ActivityEntity;
import com.torvenix.pellanix.data.model.appinfo.ActivityShareInfo;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.archive.AccelerateOrCloudEntity;
import com.torvenix.pellanix.data.model.archive.ArchiveDetailsEntity;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;
import com.torvenix.pellanix.data.model.home.AdvListEntity;
import com.torvenix.pellanix.data.model.home.BmHomeActivityInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.data.model.home.BmIndicatorChildEntity;
import com.torvenix.pellanix.data.model.home.ZeroYuanTabStatus;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.messageCenter.NoticeDetails;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageListEntity;
import com.torvenix.pellanix.data.model.mine.MyMenuBean;
import com.torvenix.pellanix.data.model.rebate.NoticeRebateBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.data.model.rebate.RebateGiftCodeListBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.data.model.task.DateTaskInfo;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.data.model.task.GameTagsInfo;
import com.torvenix.pellanix.data.model.task.LimitTaskInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.ReceiveAmountInfo;
import com.torvenix.pellanix.data.model.task.RedNumberInfo;
import com.torvenix.pellanix.data.model.task.RedPointInfo;
import com.torvenix.pellanix.data.model.task.SignInformationInfo;
import com.torvenix.pellanix.data.model.task.TaskCenterInfo;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.TimeTaskInfo;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserWelfare;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.data.model.userinfo.BmRecurringUserEntity;
import com.torvenix.pellanix.data.model.userinfo.BmUserVipStatusInfo;
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;
import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service behind BmTaskCenterModule: one method a call of the module, paths under "task/".
 */
public interface BmTaskCenterService {

    /**
     * The reply is parsed as a DataSet of FuzzySearchInfo, not a DataObject; fuzzySearch further
     * down is a separate path that answers a list of HomeSearchLabel.
     */
    @FormUrlEncoded
    @POST("task/get-fuzzy-search-list")
    Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(@FieldMap Map<String, Object> params);

    /**
     * Answers a list of ArchiveAuditBean, while archiveAudit and getCountUnAuditArchive further
     * down use separate paths.
     */
    @FormUrlEncoded
    @POST("task/get-archive-audit-list")
    Flowable<DataObject<List<ArchiveAuditBean>>> getArchiveAuditList(@FieldMap Map<String, Object> params);

    /**
     * getRewardComment and getRewardInfo return Call, so they stay idle until the caller executes
     * or enqueues them.
     */
    @FormUrlEncoded
    @POST("task/get-reward-comment")
    Call<DataObject<ARewardBean>> getRewardComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-reward-info")
    Call<DataObject<RewardInformationBean>> getRewardInfo(@FieldMap Map<String, Object> params);

    /**
     * getListAppDetail and getListMyShare parse ArchiveAuditFileBean and FilePublishedBean from
     * the common library, each inside DataObject.
     */
    @FormUrlEncoded
    @POST("task/get-list-app-detail")
    Flowable<DataObject<ArchiveAuditFileBean>> getListAppDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-list-my-share")
    Flowable<DataObject<FilePublishedBean>> getListMyShare(@FieldMap Map<String, Object> params);

    /**
     * Explicit fields are written first, in parameter order, then the publicParams entries in the
     * map's iteration order; a key present in both is sent twice. packageVersionCode 105 goes out
     * as "105". A null packageName or channelId is skipped, while a null value inside publicParams
     * throws.
     */
    @FormUrlEncoded
    @POST("task/check-app-version")
    Call<UpdateVersion> checkAppVersion(@Field("packageName") String packageName, @Field("channelId") String channelId, @Field("packageVersionCode") int packageVersionCode, @FieldMap Map<String, Object> publicParams);

    /**
     * GET with appId as a query value: appId 12 becomes task/version-update?appId=12.
     */
    @GET("task/version-update")
    Flowable<DataObject<List<AppVersionRecordsEntity>>> versionUpdate(@Query("appId") int appId);

    /**
     * Both myPlayList and collectList answer a List of AppInfoEntity from separate paths.
     */
    @FormUrlEncoded
    @POST("task/my-play-list")
    Flowable<DataObject<List<AppInfoEntity>>> myPlayList(@FieldMap Map<String, Object> params);

    /**
     * The two rebate gift calls return Observable: subscribing sends the request, and the single
     * parsed reply is emitted before completion.
     */
    @FormUrlEncoded
    @POST("task/get-rebate-gift-code-data")
    Observable<DataObject<List<RebateGiftCodeBean>>> getRebateGiftCodeData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-rebate-gift-bag")
    Observable<DataObject<RebateGiftCodeListBean>> getRebateGiftBag(@FieldMap Map<String, Object> params);

    /**
     * Sends the form map and answers a DataObject with no payload type.
     */
    @FormUrlEncoded
    @POST("task/app-praise")
    Flowable<DataObject> appPraise(@FieldMap Map<String, Object> params);

    /**
     * Each element of the payload list is a HotWordsInfo.
     */
    @FormUrlEncoded
    @POST("task/hot-words")
    Flowable<DataObject<List<HotWordsInfo>>> hotWords(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/collect-list")
    Flowable<DataObject<List<AppInfoEntity>>> collectList(@FieldMap Map<String, Object> params);

    /**
     * batchCollect, collect and cancelCollect share one shape: a form body from params and a
     * DataObject with no payload type.
     */
    @FormUrlEncoded
    @POST("task/batch-collect")
    Flowable<DataObject> batchCollect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/collect")
    Flowable<DataObject> collect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/cancel-collect")
    Flowable<DataObject> cancelCollect(@FieldMap Map<String, Object> params);

    /**
     * path replaces {path}, so "x" posts to task/get-new-game-appointment/x, and a null path
     * throws before sending. The reply is a Message, not a DataObject.
     */
    @FormUrlEncoded
    @POST("task/get-new-game-appointment/{path}")
    Observable<Message> getNewGameAppointment(@Path("path") String path, @FieldMap Map<String, Object> params);

    /**
     * Returns a Call parsed into UnReadMessageCountEntity without a DataObject wrapper; the caller
     * decides whether it runs synchronously.
     */
    @FormUrlEncoded
    @POST("task/get-un-read-message-count")
    Call<UnReadMessageCountEntity> getUnReadMessageCount(@FieldMap Map<String, Object> params);

    /**
     * The message list and its sub-list use separate paths; the sub-list answers a plain List of
     * UserMessageEntity.
     */
    @FormUrlEncoded
    @POST("task/get-user-message-list")
    Observable<DataObject<UserMessageListEntity>> getUserMessageList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-user-message-sub-list")
    Observable<DataObject<List<UserMessageEntity>>> getUserMessageSubList(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into AdvListEntity, with no DataObject around it.
     */
    @FormUrlEncoded
    @POST("task/get-home-adv-list")
    Flowable<AdvListEntity> getHomeAdvList(@FieldMap Map<String, Object> params);

    /**
     * Flowable of a GameCategoryEntity list; the calls around it switch between Flowable and
     * Observable, which callers must match when composing streams.
     */
    @FormUrlEncoded
    @POST("task/category-list")
    Flowable<DataObject<List<GameCategoryEntity>>> categoryList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-common-list")
    Observable<DataObject<List<AppInfoEntity>>> getCommonList(@FieldMap Map<String, Object> params);

    /**
     * Same AppInfoEntity list payload as getCommonList, from its own path.
     */
    @FormUrlEncoded
    @POST("task/google-framework-url")
    Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(@FieldMap Map<String, Object> params);

    /**
     * The achievement calls below each parse their own entity; achievementDetails alone answers a
     * list.
     */
    @FormUrlEncoded
    @POST("task/monthly-task")
    Observable<DataObject<MonthlyAchievementEntity>> monthlyTask(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/achievement-task-list")
    Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/accumulated-task")
    Observable<DataObject<AccumulatedAchievementEntity>> accumulatedTask(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/achievement-details")
    Observable<DataObject<List<AchievementDetailsEntity>>> achievementDetails(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/my-achievement")
    Observable<DataObject<MyAchievementEntity>> myAchievement(@FieldMap Map<String, Object> params);

    /**
     * taskInfo parses its payload as TaskCenterInfo and getReceiveInfo as TaskReceiveInfo, both
     * wrapped in DataObject.
     */
    @FormUrlEncoded
    @POST("task/task-info")
    Flowable<DataObject<TaskCenterInfo>> taskInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-receive-info")
    Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(@FieldMap Map<String, Object> params);

    /**
     * The payload is a BmShareInfo, whose content and linkUrl keys are the only ones Gson keeps.
     */
    @FormUrlEncoded
    @POST("task/get-share-info")
    Flowable<DataObject<BmShareInfo>> getShareInfo(@FieldMap Map<String, Object> params);

    /**
     * floatBall and getBallInfo hit different paths but parse the same SuspensionBallInfo type.
     */
    @FormUrlEncoded
    @POST("task/float-ball")
    Flowable<DataObject<SuspensionBallInfo>> floatBall(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-ball-info")
    Flowable<DataObject<SuspensionBallInfo>> getBallInfo(@FieldMap Map<String, Object> params);

    /**
     * The three red-point removals send only the form map and expect a DataObject without a
     * payload type.
     */
    @FormUrlEncoded
    @POST("task/red-point-cancel")
    Flowable<DataObject> redPointCancel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/remove-all-point-record")
    Flowable<DataObject> removeAllPointRecord(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/remove-point-record")
    Flowable<DataObject> removePointRecord(@FieldMap Map<String, Object> params);

    /**
     * Returns Observable, unlike its neighbours, and answers a DataObject with no payload type.
     */
    @FormUrlEncoded
    @POST("task/gg-or-by-report")
    Observable<DataObject> ggOrByReport(@FieldMap Map<String, Object> params);

    /**
     * Each element of the payload list is parsed as a ReportReasonEntity.
     */
    @FormUrlEncoded
    @POST("task/rea-son-list")
    Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(@FieldMap Map<String, Object> params);

    /**
     * report sends the form map with no typed reply; reportDetails then parses a
     * ReportDetailsInfo.
     */
    @FormUrlEncoded
    @POST("task/report")
    Flowable<DataObject> report(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/report-details")
    Flowable<DataObject<ReportDetailsInfo>> reportDetails(@FieldMap Map<String, Object> params);

    /**
     * appStatistics and specialTopic further down both parse a CommentScore, each from its own
     * path.
     */
    @FormUrlEncoded
    @POST("task/app-statistics")
    Flowable<DataObject<CommentScore>> appStatistics(@FieldMap Map<String, Object> params);

    /**
     * appComment, myComment and specialComments all answer a list of CommentListInfo; the reply
     * lists use CommentReplyInfo.
     */
    @FormUrlEncoded
    @POST("task/app-comment")
    Flowable<DataObject<List<CommentListInfo>>> appComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/app-reply-list")
    Flowable<DataObject<CommentReplyInfo>> appReplyList(@FieldMap Map<String, Object> params);

    /**
     * Posting a comment or reply answers a DataObject with no payload type, so no bean for the new
     * item is parsed back.
     */
    @FormUrlEncoded
    @POST("task/add-app-comment")
    Flowable<DataObject> addAppComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/add-app-reply")
    Flowable<DataObject> addAppReply(@FieldMap Map<String, Object> params);

    /**
     * Each list element becomes a TimeTaskInfo; limitTask below uses LimitTaskInfo the same way.
     */
    @FormUrlEncoded
    @POST("task/time-task-info")
    Flowable<DataObject<List<TimeTaskInfo>>> timeTaskInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/limit-task")
    Flowable<DataObject<List<LimitTaskInfo>>> limitTask(@FieldMap Map<String, Object> params);

    /**
     * The body is parsed directly as BmHomeActivityInfo, without DataObject.
     */
    @FormUrlEncoded
    @POST("task/received")
    Flowable<BmHomeActivityInfo> received(@FieldMap Map<String, Object> params);

    /**
     * Elements become UnclaimedListBean, whose deliveryStatus has a setter, so callers can change
     * it locally after parsing without another request.
     */
    @FormUrlEncoded
    @POST("task/unclaimed-list")
    Flowable<DataObject<List<UnclaimedListBean>>> unclaimedList(@FieldMap Map<String, Object> params);

    /**
     * unclaimedReceivePoint and overdueReceipt send only the form map and answer a DataObject with
     * no payload type.
     */
    @FormUrlEncoded
    @POST("task/unclaimed-receive-point")
    Flowable<DataObject> unclaimedReceivePoint(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/overdue-receipt")
    Flowable<DataObject> overdueReceipt(@FieldMap Map<String, Object> params);

    /**
     * keyWord answers the same List of HotWordsInfo as hotWords, on a separate path.
     */
    @FormUrlEncoded
    @POST("task/key-word")
    Flowable<DataObject<List<HotWordsInfo>>> keyWord(@FieldMap Map<String, Object> params);

    /**
     * Each element is a GameTagsInfo whose tagList holds TagListBean items; their selected flag
     * has a setter and is carried along when they are written to a Parcel.
     */
    @FormUrlEncoded
    @POST("task/get-game-tags")
    Flowable<DataObject<List<GameTagsInfo>>> getGameTags(@FieldMap Map<String, Object> params);

    /**
     * Returns a Call parsed into CommonSuccessBean, as userReward does further down.
     */
    @FormUrlEncoded
    @POST("task/user-report")
    Call<CommonSuccessBean> userReport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/my-comment")
    Flowable<DataObject<List<CommentListInfo>>> myComment(@FieldMap Map<String, Object> params);

    /**
     * userSignInfo reads the sign state into UserSignInfo; userSign, doubleReceipt and
     * signInformation follow on separate paths.
     */
    @FormUrlEncoded
    @POST("task/user-sign-info")
    Flowable<DataObject<UserSignInfo>> userSignInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/user-sign")
    Flowable<DataObject> userSign(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/double-receipt")
    Flowable<DataObject> doubleReceipt(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/sign-information")
    Flowable<DataObject<List<SignInformationInfo>>> signInformation(@FieldMap Map<String, Object> params);

    /**
     * Parsed as EarnBeansCenterInfo inside DataObject.
     */
    @FormUrlEncoded
    @POST("task/earn-beans-info")
    Flowable<DataObject<EarnBeansCenterInfo>> earnBeansInfo(@FieldMap Map<String, Object> params);

    /**
     * The payload is a ReceiveAmountInfo whose amount is an int, so a JSON value with a fraction
     * such as 1.5 makes Gson fail to parse it.
     */
    @FormUrlEncoded
    @POST("task/receive-point")
    Flowable<DataObject<ReceiveAmountInfo>> receivePoint(@FieldMap Map<String, Object> params);

    /**
     * cloudFeedBack, receive and updateReadMark each send only the form map and expect a
     * DataObject without a payload type.
     */
    @FormUrlEncoded
    @POST("task/cloud-feed-back")
    Flowable<DataObject> cloudFeedBack(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/receive")
    Flowable<DataObject> receive(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/update-read-mark")
    Flowable<DataObject> updateReadMark(@FieldMap Map<String, Object> params);

    /**
     * Each element is a RedPointInfo holding a code and a type string.
     */
    @FormUrlEncoded
    @POST("task/get-red-point-list")
    Flowable<DataObject<List<RedPointInfo>>> getRedPointList(@FieldMap Map<String, Object> params);

    /**
     * receiveWelfare and receivePointAll return an untyped DataObject, unlike receivePoint, which
     * parses the amount.
     */
    @FormUrlEncoded
    @POST("task/receive-welfare")
    Flowable<DataObject> receiveWelfare(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/receive-point-all")
    Flowable<DataObject> receivePointAll(@FieldMap Map<String, Object> params);

    /**
     * Each element is a RedNumberInfo pairing a code string with an int number; a missing number
     * reads as 0.
     */
    @FormUrlEncoded
    @POST("task/red-number-list")
    Observable<DataObject<List<RedNumberInfo>>> redNumberList(@FieldMap Map<String, Object> params);

    /**
     * Special-topic comment and reply posts mirror addAppComment and addAppReply on their own
     * paths.
     */
    @FormUrlEncoded
    @POST("task/add-special-comment")
    Flowable<DataObject> addSpecialComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/add-special-reply")
    Flowable<DataObject> addSpecialReply(@FieldMap Map<String, Object> params);

    /**
     * specialDetails parses ThematicDetailsInfo; specialReplyList reuses CommentReplyInfo like
     * appReplyList.
     */
    @FormUrlEncoded
    @POST("task/special-details")
    Flowable<DataObject<ThematicDetailsInfo>> specialDetails(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/special-comments")
    Flowable<DataObject<List<CommentListInfo>>> specialComments(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/special-reply-list")
    Flowable<DataObject<CommentReplyInfo>> specialReplyList(@FieldMap Map<String, Object> params);

    /**
     * Sends the form map; the answer carries no typed payload.
     */
    @FormUrlEncoded
    @POST("task/special-praise")
    Flowable<DataObject> specialPraise(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/special-topic")
    Flowable<DataObject<CommentScore>> specialTopic(@FieldMap Map<String, Object> params);

    /**
     * Observable of the AppInfoEntity list, the same payload type used by many list calls here,
     * such as getCommonList and getOpenServiceList.
     */
    @FormUrlEncoded
    @POST("task/special-game")
    Observable<DataObject<List<AppInfoEntity>>> specialGame(@FieldMap Map<String, Object> params);

    /**
     * Observable whose payload is a single OneYuanGiftBagEntity.
     */
    @FormUrlEncoded
    @POST("task/one-yuan-gift-bag")
    Observable<DataObject<OneYuanGiftBagEntity>> oneYuanGiftBag(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-open-service-list")
    Observable<DataObject<List<AppInfoEntity>>> getOpenServiceList(@FieldMap Map<String, Object> params);

    /**
     * The today list and the date tabs use separate paths and payload types:
     * OpenServiceTodayEntity and a list of OpenServiceTimeEntity.
     */
    @FormUrlEncoded
    @POST("task/get-open-service-today-list")
    Observable<DataObject<OpenServiceTodayEntity>> getOpenServiceTodayList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-open-service-date-tab")
    Observable<DataObject<List<OpenServiceTimeEntity>>> getOpenServiceDateTab(@FieldMap Map<String, Object> params);

    /**
     * GET with code as a query value; a null code omits the parameter instead of sending an empty
     * one.
     */
    @GET("task/get-common-single-config")
    Observable<DataObject<CommonSingleConfig>> getCommonSingleConfig(@Query("code") String code);

    /**
     * POST variant that parses the same CommonSingleConfig payload as getCommonSingleConfig,
     * taking its inputs from the form map.
     */
    @FormUrlEncoded
    @POST("task/get-returning-beans")
    Observable<DataObject<CommonSingleConfig>> getReturningBeans(@FieldMap Map<String, Object> params);

    /**
     * GET like getCommonSingleConfig, but the payload is a CommonSwitchContent.
     */
    @GET("task/get-vow-switch")
    Observable<DataObject<CommonSwitchContent>> getVowSwitch(@Query("code") String code);

    /**
     * getTagsList and getTabByCode answer the same List of TagListEntity from separate paths.
     */
    @FormUrlEncoded
    @POST("task/get-tags-list")
    Observable<DataObject<List<TagListEntity>>> getTagsList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-tab-by-code")
    Observable<DataObject<List<TagListEntity>>> getTabByCode(@FieldMap Map<String, Object> params);

    /**
     * receiveGift parses RechargeGiftDetailsEntity and rechargeBagList a List of
     * RechargeGiftListBean.
     */
    @FormUrlEncoded
    @POST("task/receive-gift")
    Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/recharge-bag-list")
    Flowable<DataObject<List<RechargeGiftListBean>>> rechargeBagList(@FieldMap Map<String, Object> params);

    /**
     * Observable whose payload is a SystemAbnormalityEntity.
     */
    @FormUrlEncoded
    @POST("task/error-info")
    Observable<DataObject<SystemAbnormalityEntity>> errorInfo(@FieldMap Map<String, Object> params);

    /**
     * shareApp and updateShareApp return Call; shareApp's answer is parsed straight into
     * ShareSuccess.
     */
    @FormUrlEncoded
    @POST("task/share-app")
    Call<ShareSuccess> shareApp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/update-share-app")
    Call<DataObject> updateShareApp(@FieldMap Map<String, Object> params);

    /**
     * Call with an untyped DataObject; the request leaves only when the caller runs it.
     */
    @FormUrlEncoded
    @POST("task/send2-mobile")
    Call<DataObject> send2Mobile(@FieldMap Map<String, Object> params);

    /**
     * GET that puts mobile and verifyCode in the query string, so both values appear in the
     * request URL; a null one is dropped.
     */
    @GET("task/check-identifying-code")
    Call<DataObject> checkIdentifyingCode(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    /**
     * save and updateCloudInfo send only the form map; getCloudInfo then parses a CloudEntity.
     */
    @FormUrlEncoded
    @POST("task/save")
    Flowable<DataObject> save(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/update-cloud-info")
    Flowable<DataObject> updateCloudInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-cloud-info")
    Flowable<DataObject<CloudEntity>> getCloudInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/list-app-package-info")
    Flowable<ResponseBody> listAppPackageInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/ask-update")
    Flowable<DataObject> askUpdate(@FieldMap Map<String, Object> params);

    /**
     * The payload is a ModStartEntity; modInfoReport below sends its report with no typed reply.
     */
    @FormUrlEncoded
    @POST("task/mod-start-info")
    Flowable<DataObject<ModStartEntity>> modStartInfo(@FieldMap Map<String, Object> params);

    /**
     * The payload is a UserCloudArchiveBean inside DataObject.
     */
    @FormUrlEncoded
    @POST("task/query-dowload-cloud-info")
    Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/mod-info-report")
    Flowable<DataObject> modInfoReport(@FieldMap Map<String, Object> params);

    /**
     * shareReport answers an H5Info directly, without DataObject.
     */
    @FormUrlEncoded
    @POST("task/share-report")
    Flowable<H5Info> shareReport(@FieldMap Map<String, Object> params);

    /**
     * archiveAudit, auditSwitch and shareableApp send only the form map and answer a DataObject
     * with no payload type.
     */
    @FormUrlEncoded
    @POST("task/archive-audit")
    Flowable<DataObject> archiveAudit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/audit-switch")
    Flowable<DataObject> auditSwitch(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/shareable-app")
    Flowable<DataObject> shareableApp(@FieldMap Map<String, Object> params);

    /**
     * Returns a Call whose payload is a List of ShareRewardBean.
     */
    @FormUrlEncoded
    @POST("task/list-reward-record")
    Call<DataObject<List<ShareRewardBean>>> listRewardRecord(@FieldMap Map<String, Object> params);

    /**
     * The reply is parsed as BmHomeTabListData itself, not inside DataObject.
     */
    @FormUrlEncoded
    @POST("task/get-search-app-list")
    Call<BmHomeTabListData> getSearchAppList(@FieldMap Map<String, Object> params);

    /**
     * The payload is a single String inside DataObject.
     */
    @FormUrlEncoded
    @POST("task/get-h5-url")
    Call<DataObject<String>> getH5Url(@FieldMap Map<String, Object> params);

    /**
     * Shares DownloadReportEntity with getDownloadReport in the api/ service, but under the task/
     * path.
     */
    @FormUrlEncoded
    @POST("task/game-un-install-report")
    Call<DownloadReportEntity> gameUnInstallReport(@FieldMap Map<String, Object> params);

    /**
     * The re-apply and apply submits hit separate paths and both answer a bare Message.
     */
    @FormUrlEncoded
    @POST("task/request-re-apply-submit")
    Flowable<Message> requestReApplySubmit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/request-apply-submit")
    Flowable<Message> requestApplySubmit(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into SdkPayOrderBean, the type that bmbpayV2 in the cashflow service also
     * answers.
     */
    @FormUrlEncoded
    @POST("task/get-gift-order-no")
    Flowable<SdkPayOrderBean> getGiftOrderNo(@FieldMap Map<String, Object> params);

    /**
     * The four rebate lookups below each parse a bean of their own with no DataObject wrapper.
     */
    @FormUrlEncoded
    @POST("task/get-rebate-apply-data")
    Flowable<RebateApplyBean> getRebateApplyData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-rebate-apply-game-info")
    Flowable<RebateApplyGameInfosBean> getRebateApplyGameInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-rebate-record-data")
    Flowable<RebateApplyRecordBean> getRebateRecordData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-rebate-record-game-info")
    Flowable<RebateRecordGameInfosBean> getRebateRecordGameInfo(@FieldMap Map<String, Object> params);

    /**
     * Observable of NoticeRebateBean inside DataObject.
     */
    @FormUrlEncoded
    @POST("task/get-rebate-unread-info")
    Observable<DataObject<NoticeRebateBean>> getRebateUnreadInfo(@FieldMap Map<String, Object> params);

    /**
     * The two read-state setters differ only in path, sending the form map and parsing a bare
     * Message.
     */
    @FormUrlEncoded
    @POST("task/set-msg-read-id-state")
    Observable<Message> setMsgReadIdState(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/set-msg-read-type-state")
    Observable<Message> setMsgReadTypeState(@FieldMap Map<String, Object> params);

    /**
     * Observable of HomeSearchLabel elements, distinct from getFuzzySearchList near the top, which
     * answers a DataSet.
     */
    @FormUrlEncoded
    @POST("task/fuzzy-search")
    Observable<DataObject<List<HomeSearchLabel>>> fuzzySearch(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-app-search-list")
    Observable<DataObject<List<AppInfoEntity>>> getAppSearchList(@FieldMap Map<String, Object> params);

    /**
     * The cloud-file calls below share a form map; getCloudFileList parses CloudFileBean, and
     * shareCloudFile answers a String payload.
     */
    @FormUrlEncoded
    @POST("task/cloud-file-down-report")
    Flowable<DataObject> cloudFileDownReport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-cloud-file-list")
    Flowable<DataObject<CloudFileBean>> getCloudFileList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/share-cloud-file")
    Flowable<DataObject<String>> shareCloudFile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/edit-archive-name")
    Flowable<DataObject> editArchiveName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/delete-cloud-file")
    Flowable<DataObject> deleteCloudFile(@FieldMap Map<String, Object> params);

    /**
     * invitingInfo parses FriendBean and invitingShare InvitingBean, both inside DataObject.
     */
    @FormUrlEncoded
    @POST("task/inviting-info")
    Flowable<DataObject<FriendBean>> invitingInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/inviting-share")
    Flowable<DataObject<InvitingBean>> invitingShare(@FieldMap Map<String, Object> params);

    /**
     * Observable whose payload is a List of PlayerArchiveEntity.
     */
    @FormUrlEncoded
    @POST("task/list-archive")
    Observable<DataObject<List<PlayerArchiveEntity>>> listArchive(@FieldMap Map<String, Object> params);

    /**
     * updateUpgradeApp and upgradeApp are Flowable and answer ShareSuccess directly, the type
     * shareApp uses as a Call.
     */
    @FormUrlEncoded
    @POST("task/update-upgrade-app")
    Flowable<ShareSuccess> updateUpgradeApp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/upgrade-app")
    Flowable<ShareSuccess> upgradeApp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/reward-info")
    Flowable<DataObject<BmNewUserWelfare>> rewardInfo(@FieldMap Map<String, Object> params);

    /**
     * The payload is a BmReceiveStatus with one int, receiveStatus, read as 0 when the key is
     * missing.
     */
    @FormUrlEncoded
    @POST("task/check-receive")
    Flowable<DataObject<BmReceiveStatus>> checkReceive(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/recurring-user")
    Flowable<DataObject<BmRecurringUserEntity>> recurringUser(@FieldMap Map<String, Object> params);

    /**
     * Observable whose payload is a BmUserVipStatusInfo: an int condition and a text string.
     */
    @FormUrlEncoded
    @POST("task/check-vip")
    Observable<DataObject<BmUserVipStatusInfo>> checkVip(@FieldMap Map<String, Object> params);

    /**
     * inviteFriends and incomeStatement answer the same List of IncomeDetailsEntity from separate
     * paths.
     */
    @FormUrlEncoded
    @POST("task/invite-friends")
    Flowable<DataObject<List<IncomeDetailsEntity>>> inviteFriends(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/income-statement")
    Flowable<DataObject<List<IncomeDetailsEntity>>> incomeStatement(@FieldMap Map<String, Object> params);

    /**
     * Observable whose payload is an AccelerateOrCloudEntity.
     */
    @FormUrlEncoded
    @POST("task/check-archive")
    Observable<DataObject<AccelerateOrCloudEntity>> checkArchive(@FieldMap Map<String, Object> params);

    /**
     * Flowable whose payload is a VipUnreadSumBean.
     */
    @FormUrlEncoded
    @POST("task/vip-unread-sum")
    Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum(@FieldMap Map<String, Object> params);

    /**
     * vipBagList, receiveGiftBag and vipBagDetail are Observables that each parse their own
     * entity: AppVipGiftEntity, GiftInfoEntity and GiftBagEntity.
     */
    @FormUrlEncoded
    @POST("task/vip-bag-list")
    Observable<DataObject<AppVipGiftEntity>> vipBagList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/receive-gift-bag")
    Observable<DataObject<GiftInfoEntity>> receiveGiftBag(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/vip-bag-detail")
    Observable<DataObject<GiftBagEntity>> vipBagDetail(@FieldMap Map<String, Object> params);

    /**
     * GET with key as a query value; the payload is parsed as ActivityShareInfo.
     */
    @GET("task/get-content")
    Flowable<DataObject<ActivityShareInfo>> getContent(@Query("key") String key);

    /**
     * The payload is a SpringActivityBean inside DataObject.
     */
    @FormUrlEncoded
    @POST("task/get-spring-festival-activities")
    Flowable<DataObject<SpringActivityBean>> getSpringFestivalActivities(@FieldMap Map<String, Object> params);

    /**
     * surroundInfo and archiveDetails are Observables; bagCount between them is a Flowable of
     * GiftBagCountEntity.
     */
    @FormUrlEncoded
    @POST("task/surround-info")
    Observable<DataObject<PeripheralInformationEntity>> surroundInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/bag-count")
    Flowable<DataObject<GiftBagCountEntity>> bagCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/archive-details")
    Observable<DataObject<ArchiveDetailsEntity>> archiveDetails(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-app-share-list")
    Observable<DataObject<List<AppInfoEntity>>> getAppShareList(@FieldMap Map<String, Object> params);

    /**
     * appWish sends the form map and answers a DataObject with no payload type.
     */
    @FormUrlEncoded
    @POST("task/app-wish")
    Observable<DataObject> appWish(@FieldMap Map<String, Object> params);

    /**
     * The three app lists below share the AppInfoEntity list payload and differ only by path and
     * form map.
     */
    @FormUrlEncoded
    @POST("task/get-app-kai-fu-list")
    Observable<DataObject<List<AppInfoEntity>>> getAppKaiFuList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-app-list-by-date")
    Observable<DataObject<List<AppInfoEntity>>> getAppListByDate(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/get-new-tour-booking-list")
    Observable<DataObject<List<AppInfoEntity>>> getNewTourBookingList(@FieldMap Map<String, Object> params);

    /**
     * getCdk parses an AppGiftCdk; userCdkList and userNoCdkList share CollectionRecordsInfo on
     * separate paths.
     */
    @FormUrlEncoded
    @POST("task/get-cdk")
    Flowable<DataObject<AppGiftCdk>> getCdk(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/user-cdk-list")
    Flowable<DataObject<CollectionRecordsInfo>> userCdkList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/user-no-cdk-list")
    Flowable<DataObject<CollectionRecordsInfo>> userNoCdkList(@FieldMap Map<String, Object> params);

    /**
     * Observable whose payload is a NoticeDetails.
     */
    @FormUrlEncoded
    @POST("task/get-notice-details")
    Observable<DataObject<NoticeDetails>> getNoticeDetails(@FieldMap Map<String, Object> params);

    /**
     * The payload is a boxed Integer, so a missing data value leaves null, which throws if unboxed
     * into an int.
     */
    @FormUrlEncoded
    @POST("task/get-count-un-audit-archive")
    Observable<DataObject<Integer>> getCountUnAuditArchive(@FieldMap Map<String, Object> params);

    /**
     * Observable whose payload is one AppInfoEntity rather than a list.
     */
    @FormUrlEncoded
    @POST("task/app-details-no-periphery")
    Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(@FieldMap Map<String, Object> params);

    /**
     * The payload is a GameGiftEntity.
     */
    @FormUrlEncoded
    @POST("task/list-by-app-id")
    Flowable<DataObject<GameGiftEntity>> listByAppId(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/user-reward")
    Call<CommonSuccessBean> userReward(@FieldMap Map<String,Object> params);

    /**
     * Parsed straight into MyMenuBean, without DataObject.
     */
    @FormUrlEncoded
    @POST("task/request-my-menu")
    Flowable<MyMenuBean> requestMyMenu(@FieldMap Map<String,Object> params);

    /**
     * GET whose three values all go in the query string: userId 7, type "a" and pageIndex 2 give
     * task/query-bamen-bean-record?userId=7&type=a&pageIndex=2. The page arrives as ModelPageInfo
     * itself, not inside DataObject, with each content element a BamenBeanRecordInfo.
     */
    @GET("task/query-bamen-bean-record")
    Call<ModelPageInfo<BamenBeanRecordInfo>> queryBamenBeanRecord(@Query("userId") long userId, @Query("type") String type, @Query("pageIndex") int pageIndex);

    /**
     * The payload is a CommentLimitInfo holding one comment_authority_list string.
     */
    @FormUrlEncoded
    @POST("task/comment-limit")
    Flowable<DataObject<CommentLimitInfo>> commentLimit(@FieldMap Map<String, Object> params);

    /**
     * Returns a Call whose payload is a BamenPeasBean.
     */
    @FormUrlEncoded
    @POST("task/get-bamen-peas")
    Call<DataObject<BamenPeasBean>> getBamenPeas(@FieldMap Map<String, Object> params);

    /**
     * Each element is a BmIndicatorChildEntity.
     */
    @FormUrlEncoded
    @POST("task/get-classify-by-parent-id")
    Observable<DataObject<List<BmIndicatorChildEntity>>> getClassifyByParentId(@FieldMap Map<String, Object> params);

    /**
     * Each element is an AppGiftBagListEntity.
     */
    @FormUrlEncoded
    @POST("task/get-can-draw-list")
    Observable<DataObject<List<AppGiftBagListEntity>>> getCanDrawList(@FieldMap Map<String, Object> params);

    /**
     * Observable whose payload is a ZeroYuanTabStatus.
     */
    @FormUrlEncoded
    @POST("task/get-zero-yuan-tab-status")
    Observable<DataObject<ZeroYuanTabStatus>> getZeroYuanTabStatus(@FieldMap Map<String, Object> params);

    /**
     * Each element is an ActivityEntity.
     */
    @FormUrlEncoded
    @POST("task/activity-list")
    Flowable<DataObject<List<ActivityEntity>>> activityList(@FieldMap Map<String, Object> params);

    /**
     * giftDetails parses GiftDetailsBean and listUserGifts a List of UserGiftEntity.
     */
    @FormUrlEncoded
    @POST("task/gift-details")
    Flowable<DataObject<GiftDetailsBean>> giftDetails(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("task/list-user-gifts")
    Flowable<DataObject<List<UserGiftEntity>>> listUserGifts(@FieldMap Map<String, Object> params);

    /**
     * Each list element is parsed as a DateTaskInfo.
     */
    @FormUrlEncoded
    @POST("task/date-task-info")
    Flowable<DataObject<List<DateTaskInfo>>> dateTaskInfo(@FieldMap Map<String, Object> params);

    /**
     * Returns a Call with an untyped DataObject, so the update is sent only when the caller
     * executes or enqueues it.
     */
    @FormUrlEncoded
    @POST("task/update-task-state")
    Call<DataObject> updateTaskState(@FieldMap Map<String, Object> params);
}

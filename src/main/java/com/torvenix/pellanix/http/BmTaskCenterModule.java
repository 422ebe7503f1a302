/*
 * Builds one shared Retrofit client for the app's API host and exposes the server endpoints as
 * thin wrapper methods. Each wrapper forwards its arguments to a BmTaskCenterService proxy and
 * returns that result untouched. The constructor reads the base URL from Provider and wires an
 * OkHttp client with logging and signing interceptors and ten-second timeouts. It then registers a
 * Gson converter and an RxJava 2 adapter bound to the io scheduler, and creates the service proxy.
 * Callers normally reach the module through getInstance, which creates it lazily under a class
 * lock. Nothing is sent until a returned Call is executed or enqueued, or a returned Flowable or
 * Observable is subscribed.
 */
package com.torvenix.pellanix.http;

import android.content.Context;

import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.interceptor.ReqCheckSignInterceptor;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.gf.p.bean.UserCloudArchiveBean;
import com.google.gson.GsonBuilder;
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
import com.torvenix.resource.Provider;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.home.mvp.model.entity.ModStartEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no per-request state: apart from the lazily set INSTANCE, each field is assigned once
 * during construction, so one object can serve every caller and thread.
 */
public class BmTaskCenterModule {

    /**
     * Only used in the constructor to create taskService; it ties the proxy to one base URL,
     * converter, call adapter and OkHttp client.
     */
    private final Retrofit retrofit;

    /**
     * Read and written only inside the synchronized block of getInstance, so the class lock both
     * guards creation and makes the finished object visible to other threads without volatile.
     */
    private static BmTaskCenterModule INSTANCE;

    /**
     * Dynamic proxy generated by Retrofit from the BmTaskCenterService annotations; each wrapper
     * below calls one of its methods, and a fresh HTTP request is built per Call execution or per
     * Rx subscription.
     */
    private final BmTaskCenterService taskService;

    /**
     * Applied as seconds in getHttpClient: 10 s to open a connection, and for reads and writes 10
     * s of inactivity per I/O operation, not a cap on the whole request.
     */
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;

    /**
     * Sends OkHttp's log lines to BmLogUtils.i under a fixed tag; getHttpClient raises its level
     * to BODY, so headers and full request and response bodies are logged, which means each body
     * is read into memory for logging.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> BmLogUtils.i("新接口地址", "发送请求 收到响应: " + message));

    /**
     * Retrofit.Builder.build throws if baseUrl was never set, and baseUrl throws
     * IllegalArgumentException when the URL path does not end in '/', so a missing or malformed
     * API_DOMAIN property makes this constructor, and with it getInstance, fail.
     */
    public BmTaskCenterModule() {

        // GsonConverterFactory with a default Gson maps JSON keys directly onto entity field
        // names; the adapter from createWithScheduler(Schedulers.io()) makes each Flowable or
        // Observable from the service subscribe on the io pool, while Call return types use
        // Retrofit's built-in handling.
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("API_DOMAIN"))
                .client(getHttpClient(false))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        // Must come after build(); Retrofit parses each service method's annotations on its first
        // invocation, so a bad annotation surfaces only when that wrapper is first called, not
        // here.
        taskService = retrofit.create(BmTaskCenterService.class);
    }

    /**
     * Called once, from the constructor, with false. Both branches register ReqLogInterceptor, the
     * logging interceptor and ReqCheckSignInterceptor as application interceptors in that order,
     * so the logger sees an outgoing request before ReqCheckSignInterceptor handles it and sees
     * the response after that interceptor returns it.
     */
    private OkHttpClient getHttpClient(boolean isSSL) {
        // 日志显示级别
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        if (isSSL) {
            return new OkHttpClient.Builder()
                    .addInterceptor(new ReqLogInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(new ReqCheckSignInterceptor())
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        } else {
            // retryOnConnectionFailure(true) lets OkHttp resend a request on another route after
            // certain connection failures, so the server can receive the same request more than
            // once without the caller seeing an error.
            return new OkHttpClient.Builder()
                    .addInterceptor(new ReqLogInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(new ReqCheckSignInterceptor())
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
    }

    /**
     * The first call builds the module and later calls return the same object. The check runs
     * under the class lock, so two threads racing on the first call cannot both construct it, and
     * each call takes the lock. If the constructor throws, INSTANCE stays null and the next call
     * tries again.
     */
    public static BmTaskCenterModule getInstance() {
        synchronized (BmTaskCenterModule.class) {
            if (INSTANCE == null) {
                INSTANCE = new BmTaskCenterModule();
            }
            return INSTANCE;
        }
    }

    /**
     * A Retrofit Call is not wrapped by the RxJava adapter: the caller runs it with execute on its
     * own thread or with enqueue for a callback, and one Call instance runs only once, so clone it
     * to repeat the request.
     */
    public Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> params) {
        return taskService.getFuzzySearchList(params);
    }

    /**
     * Cold Flowable: no request goes out until subscription, and each new subscription sends the
     * params map again as a separate request.
     */
    public Flowable<DataObject<List<ArchiveAuditBean>>> getArchiveAuditList(Map<String, Object> params) {
        return taskService.getArchiveAuditList(params);
    }

    /**
     * The params map is handed over as is; unlike checkAppVersion, no public parameters are added
     * here.
     */
    public Call<DataObject<ARewardBean>> getRewardComment(Map<String, Object> params) {
        return taskService.getRewardComment(params);
    }

    public Call<DataObject<RewardInformationBean>> getRewardInfo(Map<String, Object> params) {
        return taskService.getRewardInfo(params);
    }

    // 通过appId或packageName获取相关游戏的文件列表
    public Flowable<DataObject<ArchiveAuditFileBean>> getListAppDetail(Map<String, Object> params) {
        // A single HTTP response emits at most one item and then completes, so Flowable
        // backpressure has no practical effect here.
        return taskService.getListAppDetail(params);
    }

    // 通过userId获取已发布文件列表
    public Flowable<DataObject<FilePublishedBean>> getListMyShare(Map<String, Object> params) {
        return taskService.getListMyShare(params);
    }

    /**
     * 检查app更新
     */
    public Call<UpdateVersion> checkAppVersion(String packageName, String packageVersionCode, int deviceType, Context context) {
        // Builds the shared request parameters from the Context through MD5Util.getPublicParams
        // and passes them as a separate map beside the explicit arguments; this class uses the
        // Context only for that step and does not store it.
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        // packageVersionCode travels as a String and deviceType as an int exactly as given;
        // nothing here validates or defaults them before the service call.
        return taskService.checkAppVersion(packageName, packageVersionCode, deviceType, publicParams);
    }

    public Flowable<DataObject<List<AppVersionRecordsEntity>>> versionUpdate(int appId) {
        // Takes a bare appId instead of a params map, so how the id is placed in the request is
        // set entirely by the BmTaskCenterService annotation.
        return taskService.versionUpdate(appId);
    }

    public Flowable<DataObject<List<AppInfoEntity>>> myPlayList(Map<String, Object> params) {
        return taskService.myPlayList(params);
    }

    public Observable<DataObject<List<RebateGiftCodeBean>>> getRebateGiftCodeData(Map<String, Object> params) {
        // Observable rather than Flowable; for one response the difference is only the type, but
        // callers must use Observable operators or convert explicitly when combining it with the
        // Flowable calls.
        return taskService.getRebateGiftCodeData(params);
    }

    public Observable<DataObject<RebateGiftCodeListBean>> getRebateGiftBag(Map<String, Object> params) {
        // With the body-typed Rx adapter, a non-2xx HTTP status reaches onError as an
        // HttpException and a network failure as an IOException; a successful response reaches
        // onNext once.
        return taskService.getRebateGiftBag(params);
    }

    // 游戏评论的点赞
    public Flowable<DataObject> appPraise(Map<String, Object> params) {
        // Raw DataObject with no type argument, so callers get no compile-time payload type from
        // this call.
        return taskService.appPraise(params);
    }

    // 首页热词
    public Flowable<DataObject<List<HotWordsInfo>>> hotWords(Map<String, Object> params) {
        return taskService.hotWords(params);
    }

    // 用户收藏列表
    public Flowable<DataObject<List<AppInfoEntity>>> collectList(Map<String, Object> params) {
        return taskService.collectList(params);
    }

    /**
     * 批量收藏
     */
    public Flowable<DataObject> batchCollect(Map<String, Object> params) {
        // Batch counterpart of collect; both return an untyped DataObject, so only the wrapper
        // itself is typed.
        return taskService.batchCollect(params);
    }

    public Flowable<DataObject> collect(Map<String, Object> params) {
        return taskService.collect(params);
    }

    /**
     * 取消收藏
     */
    public Flowable<DataObject> cancelCollect(Map<String, Object> params) {
        // Inverse of collect; this module keeps no local collection state, so any cached list must
        // be updated by the caller after the response arrives.
        return taskService.cancelCollect(params);
    }

    public Observable<Message> getNewGameAppointment(String path, Map<String, Object> params) {
        // Forwards a caller-supplied path together with params; how the path enters the URL is
        // decided by the BmTaskCenterService annotation, and this class does not check it.
        return taskService.getNewGameAppointment(path, params);
    }

    public Call<UnReadMessageCountEntity> getUnReadMessageCount(Map<String, Object> params) {
        // Call-based unlike the neighbouring Observable message methods; calling execute on
        // Android's main thread throws NetworkOnMainThreadException, so a synchronous fetch
        // belongs on a worker thread.
        return taskService.getUnReadMessageCount(params);
    }

    public Observable<DataObject<UserMessageListEntity>> getUserMessageList(Map<String, Object> params) {
        return taskService.getUserMessageList(params);
    }

    public Observable<DataObject<List<UserMessageEntity>>> getUserMessageSubList(Map<String, Object> params) {
        return taskService.getUserMessageSubList(params);
    }

    /**
     * 轮播图广告
     */
    public Flowable<AdvListEntity> getHomeAdvList(Map<String, Object> params) {
        // AdvListEntity is mapped from the whole response body, not from inside a DataObject
        // wrapper.
        return taskService.getHomeAdvList(params);
    }

    /**
     * 分区查询
     */
    public Flowable<DataObject<List<GameCategoryEntity>>> categoryList(Map<String, Object> params) {
        // Because subscription happens on the io scheduler, results also arrive on an io thread;
        // view updates need observeOn with the main thread first.
        return taskService.categoryList(params);
    }

    /**
     * 专题列表查询接口
     */
    public Observable<DataObject<List<AppInfoEntity>>> getCommonList(Map<String, Object> params) {
        return taskService.getCommonList(params);
    }

    public Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> params) {
        return taskService.googleFrameworkUrl(params);
    }

    public Observable<DataObject<MonthlyAchievementEntity>> monthlyTask(Map<String, Object> params) {
        return taskService.monthlyTask(params);
    }

    public Observable<DataObject<LeadingTheWayEntity>> achievementTaskLis(Map<String, Object> params) {
        // The public name lacks the final letter of the service method it forwards to,
        // achievementTaskList; search for both names when changing this endpoint.
        return taskService.achievementTaskList(params);
    }

    //   累计任务接口
    public Observable<DataObject<AccumulatedAchievementEntity>> accumulatedTask(Map<String, Object> params) {
        return taskService.accumulatedTask(params);
    }

    //   成就查看更多
    public Observable<DataObject<List<AchievementDetailsEntity>>> achievementDetails(Map<String, Object> params) {
        return taskService.achievementDetails(params);
    }

    public Observable<DataObject<MyAchievementEntity>> myAchievement(Map<String, Object> params) {
        return taskService.myAchievement(params);
    }

    /**
     * 任务中心
     */
    public Flowable<DataObject<TaskCenterInfo>> taskInfo(Map<String, Object> params) {
        return taskService.taskInfo(params);
    }

    /**
     * 领取任务
     */
    public Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(Map<String, Object> params) {
        // Each subscription sends the claim again, so operators that resubscribe, such as retry or
        // repeat, can submit the same claim more than once.
        return taskService.getReceiveInfo(params);
    }

    /**
     * 分享任务
     */
    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> params) {
        // Disposing the subscription cancels the underlying OkHttp call, so a screen that disposes
        // on exit does not receive a late result.
        return taskService.getShareInfo(params);
    }

    /**
     * 浮球
     */
    public Flowable<DataObject<SuspensionBallInfo>> floatBall(Map<String, Object> params) {
        return taskService.floatBall(params);
    }

    public Flowable<DataObject<SuspensionBallInfo>> getBallInfo(Map<String, Object> params) {
        // Parses into the same SuspensionBallInfo type as floatBall through a separate service
        // method, so a change to that entity affects both calls.
        return taskService.getBallInfo(params);
    }

    public Flowable<DataObject> redPointCancel(Map<String, Object> params) {
        return taskService.redPointCancel(params);
    }

    /**
     * 删除全部点赞记录
     */
    public Flowable<DataObject> removeAllPointRecord(Map<String, Object> params) {
        return taskService.removeAllPointRecord(params);
    }

    /**
     * 删除点赞记录
     */
    public Flowable<DataObject> removePointRecord(Map<String, Object> params) {
        return taskService.removePointRecord(params);
    }

    public Observable<DataObject> ggOrByReport(Map<String, Object> params) {
        return taskService.ggOrByReport(params);
    }

    /**
     * 举报列表
     */
    public Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> params) {
        return taskService.reaSonList(params);
    }

    /**
     * 举报提交
     */
    public Flowable<DataObject> report(Map<String, Object> params) {
        // Report submission here is a Flowable with an untyped DataObject, while userReport is a
        // separate Call-based service method yielding CommonSuccessBean.
        return taskService.report(params);
    }

    /**
     * 举报查看
     */
    public Flowable<DataObject<ReportDetailsInfo>> reportDetails(Map<String, Object> params) {
        return taskService.reportDetails(params);
    }

    /**
     * 评论数量查询
     */
    public Flowable<DataObject<CommentScore>> appStatistics(Map<String, Object> params) {
        return taskService.appStatistics(params);
    }

    /**
     * 查询游戏评论列表
     */
    public Flowable<DataObject<List<CommentListInfo>>> appComment(Map<String, Object> params) {
        // appComment, myComment and specialComments all parse into List<CommentListInfo>, so a
        // change to that entity affects all three lists.
        return taskService.appComment(params);
    }

    /**
     * 评论回复列表
     */
    public Flowable<DataObject<CommentReplyInfo>> appReplyList(Map<String, Object> params) {
        // Reply lists for games here and for specials in specialReplyList both parse into
        // CommentReplyInfo.
        return taskService.appReplyList(params);
    }

    /**
     * 评论或回复评论
     */
    public Flowable<DataObject> addAppComment(Map<String, Object> params) {
        return taskService.addAppComment(params);
    }

    public Flowable<DataObject> addAppReply(Map<String, Object> params) {
        return taskService.addAppReply(params);
    }

    /**
     * 时间任务
     */
    public Flowable<DataObject<List<TimeTaskInfo>>> timeTaskInfo(Map<String, Object> params) {
        return taskService.timeTaskInfo(params);
    }

    public Flowable<DataObject<List<LimitTaskInfo>>> limitTask(Map<String, Object> params) {
        return taskService.limitTask(params);
    }

    public Flowable<BmHomeActivityInfo> received(Map<String, Object> params) {
        // BmHomeActivityInfo is mapped from the whole response body rather than from a DataObject
        // wrapper.
        return taskService.received(params);
    }

    public Flowable<DataObject<List<UnclaimedListBean>>> unclaimedList(Map<String, Object> params) {
        return taskService.unclaimedList(params);
    }

    /**
     * 逾期领取
     */
    public Flowable<DataObject> unclaimedReceivePoint(Map<String, Object> params) {
        return taskService.unclaimedReceivePoint(params);
    }

    public Flowable<DataObject> overdueReceipt(Map<String, Object> params) {
        return taskService.overdueReceipt(params);
    }

    //    热门搜索接口
    public Flowable<DataObject<List<HotWordsInfo>>> keyWord(Map<String, Object> params) {
        return taskService.keyWord(params);
    }

    public Flowable<DataObject<List<GameTagsInfo>>> getGameTags(Map<String, Object> params) {
        return taskService.getGameTags(params);
    }

    //  举报
    public Call<CommonSuccessBean> userReport(Map<String, Object> params) {
        return taskService.userReport(params);
    }

    //新评论列表接口
    public Flowable<DataObject<List<CommentListInfo>>> myComment(Map<String, Object> params) {
        return taskService.myComment(params);
    }

    // 老版本签到
    /**
     * 检查签到信息
     */
    public Flowable<DataObject<UserSignInfo>> userSignInfo(Map<String, Object> params) {
        return taskService.userSignInfo(params);
    }

    /**
     * 签到
     */
    public Flowable<DataObject> userSign(Map<String, Object> params) {
        // Resubscribing repeats the sign-in request; this class adds no guard against double
        // submission.
        return taskService.userSign(params);
    }

    public Flowable<DataObject> doubleReceipt(Map<String, Object> params) {
        return taskService.doubleReceipt(params);
    }

    /**
     * 获取签到信息
     */
    public Flowable<DataObject<List<SignInformationInfo>>> signInformation(Map<String, Object> params) {
        return taskService.signInformation(params);
    }

    public Flowable<DataObject<EarnBeansCenterInfo>> earnBeansInfo(Map<String, Object> params) {
        return taskService.earnBeansInfo(params);
    }

    public Flowable<DataObject<ReceiveAmountInfo>> receivePoint(Map<String, Object> params) {
        return taskService.receivePoint(params);
    }

    public Flowable<DataObject> cloudFeedBack(Map<String, Object> params) {
        return taskService.cloudFeedBack(params);
    }

    public Flowable<DataObject> receive(Map<String, Object> params) {
        return taskService.receive(params);
    }

    // 修改成就阅读记录
    public Flowable<DataObject> updateReadMark(Map<String, Object> params) {
        return taskService.updateReadMark(params);
    }

    // 查询奖励中心
    public Flowable<DataObject<List<RedPointInfo>>> getRedPointList(Map<String, Object> params) {
        return taskService.getRedPointList(params);
    }

    // 领取成就
    public Flowable<DataObject> receiveWelfare(Map<String, Object> params) {
        return taskService.receiveWelfare(params);
    }

    // 一键领取成就
    public Flowable<DataObject> receivePointAll(Map<String, Object> params) {
        return taskService.receivePointAll(params);
    }

    /**
     * 获取成就奖励开周弹窗信息
     */
    public Observable<DataObject<List<RedNumberInfo>>> redNumberList(Map<String, Object> params) {
        return taskService.redNumberList(params);
    }
    /**
     * 专题四个功能----------------------------start------------------
     */
    //专题评论
    public Flowable<DataObject> addSpecialComment(Map<String, Object> params) {
        // The special-topic block mirrors the game comment endpoints: comment, reply, details,
        // comment list, reply list, praise and count, plus a game list, each forwarding params
        // unchanged to its own service method.
        return taskService.addSpecialComment(params);
    }

    //专题回复
    public Flowable<DataObject> addSpecialReply(Map<String, Object> params) {
        return taskService.addSpecialReply(params);
    }

    //专题详情
    public Flowable<DataObject<ThematicDetailsInfo>> specialDetails(Map<String, Object> params) {
        return taskService.specialDetails(params);
    }

    //专题评论列表
    public Flowable<DataObject<List<CommentListInfo>>> specialComments(Map<String, Object> params) {
        return taskService.specialComments(params);
    }

    //专题回复列表
    public Flowable<DataObject<CommentReplyInfo>> specialReplyList(Map<String, Object> params) {
        return taskService.specialReplyList(params);
    }

    //专题点赞
    public Flowable<DataObject> specialPraise(Map<String, Object> params) {
        return taskService.specialPraise(params);
    }

    //专题评论列表数量
    public Flowable<DataObject<CommentScore>> specialTopic(Map<String, Object> params) {
        // Comment counts for a special parse into CommentScore, the same type appStatistics
        // returns for games.
        return taskService.specialTopic(params);
    }

    public Observable<DataObject<List<AppInfoEntity>>> specialGame(Map<String, Object> params) {
        return taskService.specialGame(params);
    }

    /**
     * -------------------------------------------------end------------------
     */

    /**
     * 一元赠神弹窗
     */
    public Observable<DataObject<OneYuanGiftBagEntity>> oneYuanGiftBag(Map<String, Object> params) {
        return taskService.oneYuanGiftBag(params);
    }

    //查询游戏当日开服的游戏列表（包含总页数，总记录数，当前页页码等
    public Observable<DataObject<List<AppInfoEntity>>> getOpenServiceList(Map<String, Object> params) {
        return taskService.getOpenServiceList(params);
    }

    //查询游戏当日开服游戏列表（不分页）
    public Observable<DataObject<OpenServiceTodayEntity>> getOpenServiceTodayList(Map<String, Object> params) {
        // Unpaged counterpart of getOpenServiceList: the day's results come back in one
        // OpenServiceTodayEntity instead of a List of AppInfoEntity.
        return taskService.getOpenServiceTodayList(params);
    }

    //查询游戏近期开服游戏日期分类标签
    public Observable<DataObject<List<OpenServiceTimeEntity>>> getOpenServiceDateTab(Map<String, Object> params) {
        return taskService.getOpenServiceDateTab(params);
    }

    /**
     * 获取系统开关列表
     */
    public Observable<DataObject<CommonSingleConfig>> getCommonSingleConfig(String code) {
        // Addressed by a single code string instead of a params map; getVowSwitch takes a code the
        // same way but parses into CommonSwitchContent.
        return taskService.getCommonSingleConfig(code);
    }

    public Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> params) {
        // Parses into CommonSingleConfig like getCommonSingleConfig but is addressed by a params
        // map instead of a code.
        return taskService.getReturningBeans(params);
    }

    public Observable<DataObject<CommonSwitchContent>> getVowSwitch(String code) {
        return taskService.getVowSwitch(code);
    }

    public Observable<DataObject<List<TagListEntity>>> getTgsList(Map<String, Object> params) {
        // The public name is getTgsList while the service method it forwards to is getTagsList.
        return taskService.getTagsList(params);
    }

    public Observable<DataObject<List<TagListEntity>>> getTabByCode(Map<String, Object> params) {
        return taskService.getTabByCode(params);
    }

    public Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> params) {
        return taskService.receiveGift(params);
    }

    public Flowable<DataObject<List<RechargeGiftListBean>>> rechargeBagList(Map<String, Object> params) {
        return taskService.rechargeBagList(params);
    }

    public Observable<DataObject<SystemAbnormalityEntity>> errorInfo(Map<String, Object> params) {
        return taskService.errorInfo(params);
    }

    public Call<ShareSuccess> shareApp(Map<String, Object> params) {
        return taskService.shareApp(params);
    }

    // 玩家点击分享app更新的次数
    public Call<DataObject> updateShareApp(Map<String, Object> params) {
        return taskService.updateShareApp(params);
    }

    /**
     * 发送手机号码
     */
    public Call<DataObject> send2Mobile(Map<String, Object> params) {
        // As a Call the request goes out only when the caller executes or enqueues it, and each
        // executed clone issues another request.
        return taskService.send2Mobile(params);
    }

    /**
     * 验证手机号码就验证码
     *
     * @param mobile
     * @param verifyCode
     */
    public Call<DataObject> checkIdentifyingCode(String mobile, String verifyCode) {
        // mobile and verifyCode pass through as two strings unchanged; an empty or null value is
        // not rejected here.
        return taskService.checkIdentifyingCode(mobile, verifyCode);
    }

    public Flowable<DataObject> save(Map<String, Object> params) {
        return taskService.save(params);
    }

    // 更新云文件
    public Flowable<DataObject> saveCloudInfo(Map<String, Object> params) {
        // The public name is saveCloudInfo, but it forwards to updateCloudInfo on the service.
        return taskService.updateCloudInfo(params);
    }

    // 获取云文件的内容
    public Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String, Object> params) {
        return taskService.getCloudInfo(params);
    }

    public Flowable<ResponseBody> listAppPackageInfo(Map<String, Object> params) {
        // ResponseBody skips the Gson converter, so the caller parses the raw bytes itself; under
        // the OkHttp rule, the body is closed after reading to release its resources.
        return taskService.listAppPackageInfo(params);
    }

    public Flowable<DataObject> askUpdate(Map<String, Object> params) {
        return taskService.askUpdate(params);
    }

    //获取插件发现新模拟器接口
    public Flowable<DataObject<ModStartEntity>> modStartInfo(Map<String, Object> params) {
        return taskService.modStartInfo(params);
    }

    public Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> params) {
        return taskService.queryDowloadCloudInfo(params);
    }

    public Flowable<DataObject> modInfoReport(Map<String, Object> params) {
        return taskService.modInfoReport(params);
    }

    /**
     * 获取报告详情接口
     */
    public Flowable<H5Info> shareReport(Map<String, Object> params) {
        // H5Info is mapped from the whole response body, without a DataObject wrapper.
        return taskService.shareReport(params);
    }

    /**
     * 审核档案云存储开关
     */
    public Flowable<DataObject> archiveAudit(Map<String, Object> params) {
        return taskService.archiveAudit(params);
    }

    public Flowable<DataObject> auditSwitch(Map<String, Object> params) {
        return taskService.auditSwitch(params);
    }

    /**
     * 是否可申请云存储档案
     */
    public Flowable<DataObject> shareableApp(Map<String, Object> params) {
        return taskService.shareableApp(params);
    }

    public Call<DataObject<List<ShareRewardBean>>> listRewardRecord(Map<String, Object> params) {
        // Enqueued Call callbacks run on Android's main thread by Retrofit's default callback
        // executor, so results can touch views directly, unlike the Rx results.
        return taskService.listRewardRecord(params);
    }

    /**
     * 搜索接口-热区数据
     */
    public Call<BmHomeTabListData> getSearchAppList(Map<String, Object> params) {
        // BmHomeTabListData is mapped from the whole response body rather than from a DataObject
        // wrapper.
        return taskService.getSearchAppList(params);
    }

    public Call<DataObject<String>> getH5Url(Map<String, Object> params) {
        // The payload is a bare String inside DataObject, which Gson reads from a JSON string
        // value.
        return taskService.getH5Url(params);
    }

    /**
     * 上报游戏卸载情况
     */
    public Call<DownloadReportEntity> appDownloadInfo(Map<String, Object> params) {
        // The public name appDownloadInfo forwards to gameUnInstallReport on the service, so both
        // names refer to one request.
        return taskService.gameUnInstallReport(params);
    }

    /**
     * 证照认证
     */
    public Flowable<Message> requestReApplySubmit(Map<String, Object> params) {
        return taskService.requestReApplySubmit(params);
    }

    /**
     * 参数1:接口返回用户认证，提交成功后，需要通知服务端认证状态是否提交成功。
     */
    public Flowable<Message> requestApplySubmit(Map<String, Object> params) {
        return taskService.requestApplySubmit(params);
    }

    public Flowable<SdkPayOrderBean> getGiftOrderNo(Map<String, Object> params) {
        // SdkPayOrderBean is mapped from the whole response body, not from DataObject.
        return taskService.getGiftOrderNo(params);
    }

    /**
     * 根据游戏ID查询返利详情配置
     */
    public Flowable<RebateApplyBean> getRebateApplyData(Map<String, Object> params) {
        // The four rebate methods here each return their own bean mapped from the whole response
        // body rather than wrapped in DataObject.
        return taskService.getRebateApplyData(params);
    }

    public Flowable<RebateApplyGameInfosBean> getRebateApplyGameInfo(Map<String, Object> params) {
        return taskService.getRebateApplyGameInfo(params);
    }

    public Flowable<RebateApplyRecordBean> getRebateRecordData(Map<String, Object> params) {
        return taskService.getRebateRecordData(params);
    }

    public Flowable<RebateRecordGameInfosBean> getRebateRecordGameInfo(Map<String, Object> params) {
        return taskService.getRebateRecordGameInfo(params);
    }

    public Observable<DataObject<NoticeRebateBean>> getRebateUnreadInfo(Map<String, Object> params) {
        return taskService.getRebateUnreadInfo(params);
    }

    public Observable<Message> setMsgReadIdState(Map<String, Object> params) {
        return taskService.setMsgReadIdState(params);
    }

    public Observable<Message> setMsgReadTypeState(Map<String, Object> params) {
        // Read-state updates come in two forms, by message id and by type; both return Message and
        // forward params unchanged.
        return taskService.setMsgReadTypeState(params);
    }

    public Observable<DataObject<List<HomeSearchLabel>>> fuzzySearch(Map<String, Object> params) {
        return taskService.fuzzySearch(params);
    }

    /**
     * 热门搜索的接口
     */
    public Observable<DataObject<List<AppInfoEntity>>> getAppSearchList(Map<String, Object> params) {
        return taskService.getAppSearchList(params);
    }

    public Flowable<DataObject> cloudFileDownReport(Map<String, Object> params) {
        return taskService.cloudFileDownReport(params);
    }

    // 查询模拟器中云文件列表
    public Flowable<DataObject<CloudFileBean>> getCloudFileList(Map<String, Object> params) {
        return taskService.getCloudFileList(params);
    }

    public Flowable<DataObject<String>> shareCloudFile(Map<String, Object> params) {
        // Returns a String payload inside DataObject, like getH5Url, but as a Flowable.
        return taskService.shareCloudFile(params);
    }

    public Flowable<DataObject> editArchiveName(Map<String, Object> params) {
        return taskService.editArchiveName(params);
    }

    public Flowable<DataObject> deleteCloudFile(Map<String, Object> params) {
        return taskService.deleteCloudFile(params);
    }
    //互相添加好友
    public Flowable<DataObject<FriendBean>> invitingInfo(Map<String, Object> params) {
        return taskService.invitingInfo(params);
    }

    /**
     * 分享互相加好友的弹窗
     */
    public Flowable<DataObject<InvitingBean>> invitingShare(Map<String, Object> params){
        return taskService.invitingShare(params);
    }

    public Observable<DataObject<List<PlayerArchiveEntity>>> listArchive(Map<String, Object> params){
        return taskService.listArchive(params);
    }

    public Flowable<ShareSuccess> updateUpgradeApp(Map<String, Object> params) {
        return taskService.updateUpgradeApp(params);
    }

    public Flowable<ShareSuccess> upgradeApp(Map<String, Object> params) {
        // updateUpgradeApp and upgradeApp both yield ShareSuccess mapped from the whole body;
        // shareApp returns the same type through a Call.
        return taskService.upgradeApp(params);
    }
    /**
     * 一次性奖励弹框
     */
    public Flowable<DataObject<BmNewUserWelfare>> rewardInfo(Map<String, Object> params) {
        return taskService.rewardInfo(params);
    }
    /**
     * 检测是否达到一次性奖励触发条件
     */
    public Flowable<DataObject<BmReceiveStatus>> checkReceive(Map<String, Object> params) {
        return taskService.checkReceive(params);
    }

    public Flowable<DataObject<BmRecurringUserEntity>> recurringUser(Map<String, Object> params) {
        return taskService.recurringUser(params);
    }

    //查询vip开通信息
    public Observable<DataObject<BmUserVipStatusInfo>> checkVip(Map<String, Object> params) {
        return taskService.checkVip(params);
    }

    /**
     * 邀请好友接口
     */
    public Flowable<DataObject<List<IncomeDetailsEntity>>> inviteFriends(Map<String, Object> params) {
        return taskService.inviteFriends(params);
    }

    /**
     * 云存档收益明细
     */
    public Flowable<DataObject<List<IncomeDetailsEntity>>> incomeStatement(Map<String, Object> params) {
        // inviteFriends and incomeStatement both parse into List<IncomeDetailsEntity> from
        // separate service methods.
        return taskService.incomeStatement(params);
    }

    /**
     * 查询云存档的租赁情况
     */
    public Observable<DataObject<AccelerateOrCloudEntity>> checkArchive(Map<String, Object> params) {
        return taskService.checkArchive(params);
    }

    public Flowable<DataObject<VipUnreadSumBean>> vipUnreadSum(Map<String, Object> params) {
        return taskService.vipUnreadSum(params);
    }

    public Observable<DataObject<AppVipGiftEntity>> vipBagList(Map<String, Object> params) {
        return taskService.vipBagList(params);
    }

    public Observable<DataObject<GiftInfoEntity>> receiveGiftBag(Map<String, Object> params) {
        return taskService.receiveGiftBag(params);
    }

    /**
     * 查询vipBag详情
     */
    public Observable<DataObject<GiftBagEntity>> vipBagDetail(Map<String, Object> params) {
        return taskService.vipBagDetail(params);
    }

    public Flowable<DataObject<ActivityShareInfo>> getContent(String key) {
        // Takes one key string like getCommonSingleConfig, but returns a Flowable instead of an
        // Observable.
        return taskService.getContent(key);
    }

    public Flowable<DataObject<SpringActivityBean>> getSpringFestivalActivities(Map<String, Object> params) {
        return taskService.getSpringFestivalActivities(params);
    }

    public Observable<DataObject<PeripheralInformationEntity>> surroundInfo(Map<String, Object> params) {
        return taskService.surroundInfo(params);
    }


    public Flowable<DataObject<GiftBagCountEntity>> bagCount(Map<String, Object> params) {
        return taskService.bagCount(params);
    }


    /**
     * 查询我的档案
     */
    public Observable<DataObject<ArchiveDetailsEntity>> archiveDetails(Map<String, Object> params) {
        return taskService.archiveDetails(params);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getAppShareList(Map<String, Object> params) {
        return taskService.getAppShareList(params);
    }

    public Observable<DataObject> appWish(Map<String, Object> params) {
        return taskService.appWish(params);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getAppKaiFuList(Map<String, Object> params) {
        return taskService.getAppKaiFuList(params);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getAppListByDate(Map<String, Object> params) {
        return taskService.getAppListByDate(params);
    }

    public Observable<DataObject<List<AppInfoEntity>>> getNewTourBookingList(Map<String, Object> params) {
        return taskService.getNewTourBookingList(params);
    }

    public Flowable<DataObject<AppGiftCdk>> getCdk(Map<String, Object> params) {
        return taskService.getCdk(params);
    }

    public Flowable<DataObject<CollectionRecordsInfo>> userCdkList(Map<String, Object> params) {
        return taskService.userCdkList(params);
    }

    public Flowable<DataObject<CollectionRecordsInfo>> userNoCdkList(Map<String, Object> params) {
        // userNoCdkList and userCdkList share CollectionRecordsInfo as payload but call separate
        // service methods.
        return taskService.userNoCdkList(params);
    }

    /**
     * 获取公告内容
     */
    public Observable<DataObject<NoticeDetails>> getNoticeDetails(Map<String, Object> params){
        return taskService.getNoticeDetails(params);
    }

    public Observable<DataObject<Integer>> getCountUnAuditArchive(Map<String, Object> params){
        // The payload type is the boxed Integer, which can be null; unboxing it without a check
        // throws NullPointerException.
        return taskService.getCountUnAuditArchive(params);
    }

    public Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> params) {
        // Gson leaves fields absent from the JSON at null or their Java defaults, so a partial
        // AppInfoEntity from this call reads as empty rather than failing.
        return taskService.appDetailsNoPeriphery(params);
    }

    public Flowable<DataObject<GameGiftEntity>> listByAppId(Map<String, Object> params) {
        return taskService.listByAppId(params);
    }

    public Call<CommonSuccessBean> userReward(Map<String,Object> params){
        return taskService.userReward(params);
    }

    /**
     * 我的榜单
     */
    public Flowable<MyMenuBean> requestMyMenu(Map<String,Object> params){
        return taskService.requestMyMenu(params);
    }

    public Call<ModelPageInfo<BamenBeanRecordInfo>> queryBamenBeanRecord(long userId, String type,int pageIndex){
        // userId as long, type as String and pageIndex as int go to the service directly;
        // pageIndex is not range-checked here, so zero or negative values are sent unchanged.
        return taskService.queryBamenBeanRecord(userId,type,pageIndex);
    }


    /**
     * 查询用户是否可以发表评论
     */
    public Flowable<DataObject<CommentLimitInfo>> commentLimit(Map<String, Object> params) {
        return taskService.commentLimit(params);
    }

    public Call<DataObject<BamenPeasBean>> getBamenPeas(Map<String, Object> params) {
        return taskService.getBamenPeas(params);
    }

    public Observable<DataObject<List<BmIndicatorChildEntity>>> getClassifyByParentId(Map<String, Object> params){
        return taskService.getClassifyByParentId(params);
    }

    public Observable<DataObject<List<AppGiftBagListEntity>>> getCanDrawList(Map<String, Object> params) {
        return taskService.getCanDrawList(params);
    }

    /**
     * 获取当日是否可以再领取 type 0 未满足条件 1满足条件可以领取
     */
    public Observable<DataObject<ZeroYuanTabStatus>> getZeroYuanTabStatus(Map<String, Object> params){
        // Per the description above, the returned type field reads 0 when the condition is not met
        // and 1 when a claim is allowed; this method does not interpret it.
        return taskService.getZeroYuanTabStatus(params);
    }

    /**
     * 活动列表
     * @return 活动列表
     */
    public Flowable<DataObject<List<ActivityEntity>>> activityList(Map<String, Object> params){
        return  taskService.activityList(params);
    }

    /**
     * 礼物详细
     */
    public Flowable<DataObject<GiftDetailsBean>> giftDetails(Map<String, Object> params){
        return  taskService.giftDetails(params);
    }

    public Flowable<DataObject<List<UserGiftEntity>>> listUserGifts(Map<String, Object> params) {
        return taskService.listUserGifts(params);
    }

    public Flowable<DataObject<List<DateTaskInfo>>> dateTaskInfo(Map<String, Object> params){
        return  taskService.dateTaskInfo(params);
    }

    public Call<DataObject> updateTaskState(Map<String, Object> params) {
        // Call-based like the other Call writes in this class; nothing is sent until the caller
        // executes or enqueues it, and re-sending requires clone.
        return taskService.updateTaskState(params);
    }
}

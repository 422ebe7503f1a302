/*
 * Presents the home recommendation screen: each method sends a request through the model, runs it
 * on the RxJava io scheduler, and observes the result on the Android main thread, where the
 * outcome becomes a view callback, a sticky EventBus event or a log line. A response counts as
 * successful only when its status equals 1. Paged template and app-list requests turn an empty
 * page into an end-of-list signal rather than an error. The two download report methods use
 * Retrofit's asynchronous enqueue instead of RxJava and only log the outcome.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.data.model.home.BmHomeActivityInfo;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.mvp.contract.BmHomeRecommendContract;
import com.torvenix.pellanix.mvp.model.BmHomeRecommendModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no request state between calls, so several requests can be in flight at once and each
 * one's callbacks rely only on the arguments captured when it was made.
 */
public class BmHomeRecommendPresenter implements BmHomeRecommendContract.Presenter {

    private Context mContext;
    /**
     * Built by the constructor, so every request goes through a BmHomeRecommendModel and the
     * caller cannot supply another model.
     */
    private BmHomeRecommendContract.Model mModel;
    /**
     * Some callbacks check this for null before use and others call it directly, so it must stay
     * set while requests are pending.
     */
    private BmHomeRecommendContract.View mView;

    public BmHomeRecommendPresenter(Context context, BmHomeRecommendContract.View view) {
        mContext = context;
        mModel = new BmHomeRecommendModel();
        mView = view;
    }

    /**
     * The first page and later pages fail and end differently: page 1 shows a full error or
     * no-data view, while later pages report load-more failure or the end of the list.
     */
    @Override
    public void getHomeRecommendData(final Map<String, Object> params) {
        mModel.getHomeRecommendData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Comparing string forms lets pageNum be an Integer 1 or the String
                            // "1"; a missing pageNum becomes "null" and is handled as a load-more
                            // page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                mView.showErrorView("数据加载失败，请稍后再试~");
                            } else {
                                mView.loadMoreTemplatesFail();
                            }
                        }
                    }

                    @Override
                    public void onNext(DataNewObject templates) {
                        // A null body or any status other than 1 is sent through this subscriber's
                        // own onError, so it gets the same first-page versus load-more handling as
                        // a network failure.
                        if (templates == null || templates.getStatus() != 1) {
                            if (ObjectUtils.isEmpty(templates)) {
                                // The message is not read by onError above, so the error view
                                // shows the same fixed text whatever the server returned.
                                onError(new Throwable(""));
                            } else {
                                onError(new Throwable(templates.getMsg()));
                            }
                            return;
                        }

                        // Example: pageNum 1 with an empty template list calls showNoDataView, but
                        // pageNum 2 with the same empty list calls loadMoreTemplatesEnd.
                        if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) { //刷新情况
                            if (templates.getContent() == null
                                    || templates.getContent().getTemplates() == null
                                    || templates.getContent().getTemplates().size() < 1) {
                                if (mView != null) {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (mView != null) {
                                    // The true flag marks a refresh; the page size comes from the
                                    // response content, not from the request params.
                                    mView.getHomeRecommendData(true, templates.getContent().getPageSize(), templates.getContent().getTemplates());
                                }
                            }
                        } else {
                            if (templates.getContent() == null
                                    || templates.getContent().getTemplates() == null
                                    || templates.getContent().getTemplates().size() < 1) {
                                if (mView != null) {
                                    mView.loadMoreTemplatesEnd();
                                }
                            } else {
                                if (mView != null) {
                                    mView.getHomeRecommendData(false, templates.getContent().getPageSize(), templates.getContent().getTemplates());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Writes the list to ACache under the key off the main thread and reports nothing to the view;
     * only failures are logged.
     */
    @Override
    public void saveCacheData(Context context, String key, List<BmHomeNewTemplates> list) {
        // The Serializable cast and the put both run inside the create lambda, so an exception
        // from either reaches onError below instead of the caller.
        Observable.create(emitter -> ACache.get(context)
                .put(key, (Serializable) list)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.iTag("HomeRecommendPresenter", "save cache onError : " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A failed request and a non-1 status both report a load-more failure, and a successful but
     * empty list ends the infinite list.
     */
    @Override
    public void getInfiniteAppList(final Map<String, Object> params) {
        mModel.getInfiniteAppList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.loadMoreAppListFail();
                        }
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> data) {
                        if (data == null || data.getStatus() != 1) {
                            onError(new Throwable());
                            return;
                        }

                        // A null or zero-length content list is treated as the end of the data
                        // rather than as a failure.
                        if (data.getContent() == null || data.getContent().size() < 1) {
                            if (mView != null) {
                                mView.loadMoreAppListEnd();
                            }
                        } else {
                            if (mView != null) {
                                mView.getInfiniteAppList(data.getContent());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every outcome calls the view with the same adapter position and the pageNum, pageSize and
     * dataId echoed from params, so the view can match the reply to the row that asked for it.
     */
    @Override
    public void getAnotherAppDataList(final int adapterPosition, final Map<String, Object> params) {
        mModel.getAnotherAppDataList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A network failure passes a null result, the same as a bad status
                            // below, so the view sees one failure signal for both.
                            mView.getAnotherAppDataList(adapterPosition
                                    , params.get("pageNum"), params.get("pageSize")
                                    , params.get("dataId"), null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listDataObject) {
                        if (listDataObject != null && listDataObject.getStatus() == 1) {
                            if (mView != null) {
                                // The whole DataObject is passed through, not just its content
                                // list, and its content is not checked for null or empty here.
                                mView.getAnotherAppDataList(adapterPosition
                                        , params.get("pageNum"), params.get("pageSize")
                                        , params.get("dataId"), listDataObject);
                            }
                        } else {
                            if (mView != null) {
                                mView.getAnotherAppDataList(adapterPosition
                                        , params.get("pageNum"), params.get("pageSize")
                                        , params.get("dataId"), null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Passes the task receive content to the view, or null when the request fails, the status is
     * not 1 or the content is missing.
     */
    @Override
    public void getReceiveInfo(Map<String, Object> params) {
        mModel.getReceiveInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<TaskReceiveInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.getReceiveInfo(null);

                    }

                    @Override
                    public void onNext(DataObject<TaskReceiveInfo> dataObject) {
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.getReceiveInfo(dataObject.getContent());
                        } else {
                            mView.getReceiveInfo(null);
                        }

                    }


                });
    }

    /**
     * Follows the same rule as getReceiveInfo: the sign-in content on success, null in every other
     * case.
     */
    @Override
    public void userSignInfo(Map<String, Object> params) {
        mModel.userSignInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserSignInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.userSignInfo(null);
                    }

                    @Override
                    public void onNext(DataObject<UserSignInfo> userSignInfo) {

                        if (userSignInfo != null && userSignInfo.getContent() != null && userSignInfo.getStatus() == 1) {
                            mView.userSignInfo(userSignInfo.getContent());
                        } else {
                            mView.userSignInfo(null);
                        }
                    }
                });
    }


    /**
     * Unlike the other methods, neither status nor content is checked, so the view gets whatever
     * object the model emitted and must judge it itself.
     */
    @Override
    public void received(Map<String, Object> params) {
        mModel.received(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<BmHomeActivityInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.received(null);

                    }

                    @Override
                    public void onNext(BmHomeActivityInfo result) {
                        mView.received(result);

                    }


                });
    }

    /**
     * Reports through sticky EventBus events instead of the view, so a subscriber that registers
     * after the response still gets the latest SuspensionBallInfo.
     */
    @Override
    public void getBallInfo(Map<String, Object> params) {
        mModel.getBallInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<SuspensionBallInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // An empty SuspensionBallInfo is posted on failure so sticky subscribers
                        // always receive some value; it also replaces any earlier sticky event of
                        // that class.
                        EventBus.getDefault().postSticky(new SuspensionBallInfo());
                    }

                    @Override
                    public void onNext(DataObject<SuspensionBallInfo> dataObject) {
                        // Only a status of 1 with content present posts the server's object;
                        // anything else falls back to an empty instance.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            EventBus.getDefault().postSticky(dataObject.getContent());
                        } else {
                            EventBus.getDefault().postSticky(new SuspensionBallInfo());
                        }
                    }
                });
    }

    /**
     * Delivers ball info straight to the view rather than through EventBus, with null standing for
     * any failure.
     */
    @Override
    public void floatBall(Map<String, Object> params) {
        mModel.floatBall(params)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new MySubscriber<DataObject<SuspensionBallInfo>>() {
                           @Override
                           public void onError(Throwable e) {
                               mView.floatBall(null);
                           }

                           @Override
                           public void onNext(DataObject<SuspensionBallInfo> dataObject) {
                               // Uses ObjectUtils.isNotEmpty for the wrapper and its content,
                               // where the other methods use plain null checks.
                               if (ObjectUtils.isNotEmpty(dataObject) && ObjectUtils.isNotEmpty(dataObject.getContent()) && dataObject.getStatus() == 1) {
                                   mView.floatBall(dataObject.getContent());
                               } else {
                                   mView.floatBall(null);
                               }

                           }
                       });
    }

    /**
     * Sends the download report with Retrofit's enqueue, so the callbacks run asynchronously and
     * the result is only logged, never shown to the user.
     */
    @Override
    public void getDownloadReport(Map<String, Object> params) {
        mModel.getDownloadReport(params).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                BmLogUtils.aTag("lxy_download","上报服务端请求失败");
            }

            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                // A response with no body, such as one from a non-2xx status, is logged as a
                // failure apart from a body whose status is not 1.
                if(response != null&& response.body()!= null){
                    DownloadReportEntity entyte = response.body();
                    if(entyte != null && entyte.getStatus() == 1){
                        BmLogUtils.aTag("lxy_download","上报服务端成功");
                    }else{
                        BmLogUtils.aTag("lxy_download","上报服务端失败1");
                    }
                }else{
                    BmLogUtils.aTag("lxy_download","上报服务端失败");
                }
            }
        });
    }

    /**
     * Does the same as getDownloadReport against the model's newer report request; only the log
     * text differs, so the two outcomes can be told apart in the log.
     */
    @Override
    public void getNewDownloadReport(Map<String, Object> params) {
        mModel.getNewDownloadReport(params).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                BmLogUtils.aTag("lxy_download","上报服务端请求失败New");
            }

            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                // Follows the same three outcomes as the older report: a success body, a body
                // whose status is not 1, and a missing body.
                if(response != null&& response.body()!= null){
                    DownloadReportEntity entyte = response.body();
                    if(entyte != null && entyte.getStatus() == 1){
                        BmLogUtils.aTag("lxy_download","上报服务端成功New");
                    }else{
                        BmLogUtils.aTag("lxy_download","上报服务端失败New1");
                    }
                }else{
                    BmLogUtils.aTag("lxy_download","上报服务端失败New");
                }
            }
        });

    }


}

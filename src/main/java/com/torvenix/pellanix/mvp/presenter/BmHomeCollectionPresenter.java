/*
 * Requests paged collection templates, related app lists and topic pages from
 * BmHomeCollectionModel on the IO scheduler and reports each result to the view on the main
 * thread. The three RxJava requests are passed through the view's bindAutoDispose before
 * subscribing. The view must therefore exist when they start, while the later null checks only
 * guard the callbacks. Template results are sorted by whether pageNum is 1 into first-page, empty,
 * load-more and failure callbacks. Topic pages stop loading when their first template holds no
 * data. Download reports and cache writes run outside that binding and only log their outcome.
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
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.mvp.contract.BmHomeCollectionContract;
import com.torvenix.pellanix.mvp.model.BmHomeCollectionModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmHomeCollectionPresenter implements BmHomeCollectionContract.Presenter {

    private Context mContext;
    private BmHomeCollectionContract.Model mModel;
    /**
     * This is read directly by bindAutoDispose() at request time, before any null check, and is
     * guarded again inside every callback.
     */
    private BmHomeCollectionContract.View mView;

    public BmHomeCollectionPresenter(Context context, BmHomeCollectionContract.View view) {
        this.mContext = context;
        // Every request in this class goes to this BmHomeCollectionModel instance.
        mModel = new BmHomeCollectionModel();
        this.mView = view;
    }

    @Override
    public void getHomeCollectionData(Map<String, Object> maps) {

        // This request is bound through the view's bindAutoDispose converter, as are
        // getAnotherAppDataList and getInfiniteTopicsList.
        mModel.getHomeCollectionData(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The page test turns pageNum into text. For example, Integer 1 becomes
                        // "1" and picks the error layout, Integer 2 picks loadMoreTemplatesFail,
                        // and a missing key becomes "null" and also picks loadMoreTemplatesFail.
                        if (TextUtils.equals(String.valueOf(1), String.valueOf(maps.get("pageNum")))) { // 第一页显示异常布局
                            mView.showErrorView(e.getMessage());
                        } else {
                            mView.loadMoreTemplatesFail();
                        }
                    }

                    @Override
                    public void onNext(DataNewObject newObject) {
                        // Status 1 is the only success value. A null reply or any other status is
                        // handled in the else branch by calling onError on this subscriber.
                        if (newObject != null && newObject.getStatus() == 1) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(maps.get("pageNum")))) { // 第一页正常
                                // A null content, null template list or zero-size list on page 1
                                // replaces the list with the no-data layout.
                                if (newObject.getContent() == null
                                        || newObject.getContent().getTemplates() == null
                                        || newObject.getContent().getTemplates().size() <= 0) { //数据为空
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.showNoDataView();
                                } else {
                                    if (mView == null) {
                                        return;
                                    }
                                    // The true flag marks a first-page result. pageSize is read
                                    // from the response content, not from the request map.
                                    mView.getHomeCollectionData(true, newObject.getContent().getPageSize(), newObject.getContent().getTemplates());
                                }

                            } else {    // 非第一页正常
                                // On later pages an empty result means the end of the data, not a
                                // failure.
                                if (newObject.getContent() == null
                                        || newObject.getContent().getTemplates() == null
                                        || newObject.getContent().getTemplates().size() <= 0) { //数据为空
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.loadMoreTemplatesEnd();

                                } else {
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.getHomeCollectionData(false, newObject.getContent().getPageSize(), newObject.getContent().getTemplates());
                                }
                            }

                        } else {    // 接口返回异常或者接口错误
                            // The message is the server's msg, or empty when ObjectUtils.isEmpty
                            // reports the reply as empty. On page 1 it reaches showErrorView
                            // through e.getMessage().
                            String msgInfo = "";
                            if (ObjectUtils.isEmpty(newObject)) {
                                msgInfo = "";
                            } else {
                                msgInfo = newObject.getMsg();
                            }
                            onError(new Throwable(msgInfo));
                        }
                    }
                });
    }

    @Override
    public void getDownloadReport(Map<String, Object> unjsonMap) {
        // Retrofit enqueue runs the call asynchronously. Nothing is reported to the view, and this
        // call is not bound through bindAutoDispose.
        mModel.getDownloadReport(unjsonMap).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                // Retrofit's body() is null for non-2xx responses, so only a successful HTTP reply
                // has requestSuccess set on the returned entity.
                DownloadReportEntity rs = response.body();
                if (rs != null) {
                    BmLogUtils.aTag("lxy_download", "上报服务端成功");
                    rs.setRequestSuccess(true);
                } else {
                    BmLogUtils.aTag("lxy_download", "上报服务端失败");
                }
            }

            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                // Transport or conversion failures are only logged here.
                BmLogUtils.aTag("lxy_download", "上报服务端请求失败");
            }
        });
    }


    @Override
    public void getAnotherAppDataList(final int type, final Map<String, Object> stringObjectMap) {

        // Every branch calls the same view method with the request's type, pageNum, pageSize and
        // dataId. The final argument is the response on status 1 and null for errors or any other
        // status.
        mModel.getAnotherAppDataList(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // A transport error gives the view null data together with the original
                        // paging values, the same as a bad status does.
                        mView.getAnotherAppDataList(type, stringObjectMap.get("pageNum"), stringObjectMap.get("pageSize"), stringObjectMap.get("dataId"), null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> response) {
                        if (response != null && response.getStatus() == 1) {
                            if (mView == null) {
                                return;
                            }
                            mView.getAnotherAppDataList(type, stringObjectMap.get("pageNum"), stringObjectMap.get("pageSize"), stringObjectMap.get("dataId"), response);
                        } else {
                            if (mView == null) {
                                return;
                            }
                            mView.getAnotherAppDataList(type, stringObjectMap.get("pageNum"), stringObjectMap.get("pageSize"), stringObjectMap.get("dataId"), null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getInfiniteTopicsList(Map<String, Object> maps) {

        mModel.getInfiniteTopicsList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Any failure while paging topics, including a non-1 status rerouted from
                        // onNext, ends here.
                        mView.loadMoreTopicsFail();
                    }

                    @Override
                    public void onNext(DataNewObject newObject) {

                        if (newObject != null && newObject.getStatus() == 1) {
                            if (newObject.getContent() == null
                                    || newObject.getContent().getTemplates() == null
                                    || newObject.getContent().getTemplates().size() <= 0) { //数据为空
                                if (mView == null) {
                                    return;
                                }
                                // With no templates at all, topic paging ends.
                                mView.loadMoreTopicsEnd();

                            } else {
                                // 专题模板下无数据（无专题帖）时视为加载结束
                                if (newObject.getContent().getTemplates().get(0) == null
                                        || newObject.getContent().getTemplates().get(0).getData() == null
                                        || newObject.getContent().getTemplates().get(0).getData().size() <= 0) {
                                    // Only the first template is checked. For example, templates
                                    // [T0 with 0 data items, T1 with 5] still end paging, while T0
                                    // with 3 items passes the whole list to the view.
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.loadMoreTopicsEnd();

                                } else {
                                    if (mView == null) {
                                        return;
                                    }
                                    // The full template list is passed to the view, not just the
                                    // first entry.
                                    mView.getInfiniteTopicsList(newObject.getContent().getTemplates());

                                }
                            }

                        } else {    // 接口返回异常或者接口错误
                            String msgInfo = "";
                            if (ObjectUtils.isEmpty(newObject)) {
                                msgInfo = "";
                            } else {
                                msgInfo = newObject.getMsg();
                            }
                            // onError does not read this message; it always calls
                            // loadMoreTopicsFail.
                            onError(new Throwable(msgInfo));
                        }
                    }
                });
    }

    @Override
    public void saveCacheData(final Context context, final String cache, final List<BmHomeNewTemplates> cacheInfo) {

        // The write is deferred until subscription and moved to an IO thread by subscribeOn.
        Observable.create(new ObservableOnSubscribe<Object>() {   //被观察者--事件源

            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                // The list must be a Serializable implementation, or the cast throws
                // ClassCastException, which RxJava delivers to onError. Nothing is emitted, so
                // onNext and onComplete never fire.
                ACache.get(context).put(cache, (Serializable) cacheInfo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() { //观察者
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object data) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cache write failures are only logged with the exception text.
                        BmLogUtils.iTag("HomeRecommendPresenter", "save cache onError : " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

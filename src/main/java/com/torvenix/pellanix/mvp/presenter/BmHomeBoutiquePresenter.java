/*
 * Handles the boutique home screen. Each request method asks the model built in the constructor
 * for data, runs the call on the RxJava IO scheduler, observes it on the Android main thread, and
 * turns the outcome into a view callback. Paged template and ad responses are sorted into
 * first-page results, further pages, empty pages and failures. A response without status 1 goes
 * through the same onError path as a network error. Download reports use a Retrofit callback and
 * only log their outcome. Template lists can be written to ACache in the background.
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
import com.torvenix.pellanix.data.model.home.AdvListEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.mvp.contract.BmHomeBoutiqueContract;
import com.torvenix.pellanix.mvp.model.BmHomeBoutiqueModel;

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

public class BmHomeBoutiquePresenter implements BmHomeBoutiqueContract.Presenter {
    private Context mContext;
    /**
     * The presenter creates this model itself in the constructor, so every request in this class
     * goes to BmHomeBoutiqueModel.
     */
    private BmHomeBoutiqueContract.Model mModel;
    private BmHomeBoutiqueContract.View mView;

    public BmHomeBoutiquePresenter(Context context, BmHomeBoutiqueContract.View view) {
        this.mContext = context;
        this.mModel = new BmHomeBoutiqueModel();
        this.mView = view;
    }

    @Override
    public void getHomeBoutiqueData(Map<String, Object> maps) {

        // The request runs on an IO thread and its callbacks arrive on the main thread, so the
        // view methods called below can touch the UI directly.
        mModel.getHomeBoutiqueData(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataNewObject>() {

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // pageNum is compared as text, so an Integer 1 and the string "1" both
                        // count as the first page. A missing key becomes "null" and falls to
                        // loadMoreTemplatesFail.
                        if (TextUtils.equals(String.valueOf(1), String.valueOf(maps.get("pageNum")))) { // 第一页显示异常布局
                            mView.showErrorView(e.getMessage());
                        } else {
                            mView.loadMoreTemplatesFail();
                        }
                    }

                    @Override
                    public void onNext(DataNewObject newObject) {

                        // Status 1 marks success. A null response or any other status goes to the
                        // else branch, which reuses onError so server-reported failures get the
                        // same first-page or load-more handling.
                        if (newObject != null && newObject.getStatus() == 1) {

                            if (TextUtils.equals(String.valueOf(1), String.valueOf(maps.get("pageNum")))) { // 第一页正常
                                // Null content, null templates and an empty list all count as no
                                // data. On page 1 this shows the empty layout instead of an empty
                                // list.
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
                                    // The true flag marks a first-page result. The page size comes
                                    // from the response body, not from the request map.
                                    mView.getHomeBoutiqueData(true, newObject.getContent().getPageSize(), newObject.getContent().getTemplates());
                                }

                            } else {    // 非第一页正常
                                if (newObject.getContent() == null
                                        || newObject.getContent().getTemplates() == null
                                        || newObject.getContent().getTemplates().size() <= 0) { //数据为空
                                    if (mView == null) {
                                        return;
                                    }
                                    // An empty later page ends paging and is not reported as an
                                    // error. For example, pageNum 3 with zero templates calls
                                    // loadMoreTemplatesEnd.
                                    mView.loadMoreTemplatesEnd();

                                } else {
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.getHomeBoutiqueData(false, newObject.getContent().getPageSize(), newObject.getContent().getTemplates());

                                }
                            }

                        } else {    // 接口返回异常或者接口错误

                            // When ObjectUtils.isEmpty reports the response as empty, the message
                            // stays empty. Otherwise the server's msg is used, and on page 1 it
                            // reaches showErrorView through e.getMessage().
                            String msgInfo = "";
                            if (ObjectUtils.isEmpty(newObject)) {
                                msgInfo = "";
                            } else {
                                msgInfo = newObject.getMsg();
                            }
                            // Calling onError directly keeps the handling on this same subscriber.
                            // For example, a status 0 reply for pageNum 2 ends in
                            // loadMoreTemplatesFail.
                            onError(new Throwable(msgInfo));
                        }
                    }
                });
    }

    @Override
    public void getAnotherAppDataList(final int type, final Map<String, Object> stringObjectMap) {

        // Every outcome reaches the same view method with the request's type, pageNum, pageSize
        // and dataId passed back, so the view can tell which request answered. The last argument
        // is the whole response on success and null otherwise.
        mModel.getAnotherAppDataList(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // A transport error is reported the same way as a bad status: null data
                        // along with the original paging values.
                        mView.getAnotherAppDataList(type, stringObjectMap.get("pageNum"), stringObjectMap.get("pageSize"), stringObjectMap.get("dataId"), null);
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

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void getDownloadReport(Map<String, Object> unjsonMap) {
        // This uses a Retrofit callback instead of RxJava. The outcome is only logged and flagged
        // on the body object; nothing is passed to the view.
        mModel.getDownloadReport(unjsonMap).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                // Retrofit returns a null body for non-2xx responses, so only a successful HTTP
                // reply sets requestSuccess on the returned entity.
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
                // Network and conversion failures end up here and are only logged.
                BmLogUtils.aTag("lxy_download", "上报服务端请求失败");
            }
        });
    }

    @Override
    public void getInfiniteAdvList(Map<String, Object> maps) {

        mModel.getInfiniteAdvList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AdvListEntity>() {

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        mView.loadMoreAdvFail();
                    }

                    @Override
                    public void onNext(AdvListEntity advListEntity) {

                        if (advListEntity != null && advListEntity.getStatus() == 1) {

                            // A missing or empty ad list ends ad paging. A non-empty list is
                            // passed to the view unchanged.
                            if (advListEntity.getContent() == null
                                    || advListEntity.getContent().getAdvList() == null
                                    || advListEntity.getContent().getAdvList().size() <= 0) { //数据为空
                                if (mView == null) {
                                    return;
                                }
                                mView.loadMoreAdvEnd();

                            } else {
                                if (mView == null) {
                                    return;
                                }
                                mView.getInfiniteAdvList(advListEntity.getContent().getAdvList());

                            }

                        } else {    // 接口返回异常或者接口错误

                            String msgInfo = "";
                            if (ObjectUtils.isEmpty(advListEntity)) {
                                msgInfo = "";
                            } else {
                                msgInfo = advListEntity.getMsg();
                            }
                            // The message built above is not read by onError, which always calls
                            // loadMoreAdvFail.
                            onError(new Throwable(msgInfo));
                        }
                    }
                });
    }

    @Override
    public void saveCacheData(final Context context, final String cache, final List<BmHomeNewTemplates> cacheInfo) {

        // Observable.create defers the cache write until subscription, and subscribeOn moves it to
        // an IO thread so serialising the list does not block the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {   //被观察者--事件源

            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                // The cast needs a list implementation that is Serializable; any other list throws
                // ClassCastException here, which RxJava passes to onError. The emitter is never
                // signalled, so onNext and onComplete never run after a write.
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

                        // Only failures are observed, and they are just logged with the exception
                        // text.
                        BmLogUtils.iTag("BoutiquePresenter", "save cache onError : " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Loads paged app lists into a BaseQuickAdapter and sets the LoadSir page state from each
 * response. Each list method builds the public params, stores a page number in indexPage, adds
 * pageSize 10 and subscribes a CommonObserver. That observer copies the page number and then does
 * one of these: replace the list, append to it, end load-more, or show an empty, error or timeout
 * state. setShowError chooses whether those states use LoadSirUtils back-image views or LoadSir
 * callbacks. fuzzySearch takes its own path and hands suggestions straight to the view. onDestroy
 * empties the adapter and nulls the view, model, context and load service, so late responses stop
 * at null guards.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.homepage.HomeSearchLabel;
import com.torvenix.pellanix.mvp.contract.AppCommonContract;
import com.torvenix.pellanix.mvp.model.AppCommonModel;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 *   app tab  -  list 接口逻辑
 * */
public class AppCommonPresenter extends BasePresenter implements AppCommonContract.Presenter {
    /**
     * Shows the results, and its item count sets the page requested when loadMore is false.
     */
    private BaseQuickAdapter mAdapter;
    private AppCommonContract.Model mModel;
    private Context mContext;
    private LoadService mLoadSir;
    /**
     * Shared by every list request here; each CommonObserver copies it when created, so a newer
     * request does not change how an older response still in flight is treated.
     */
    private int indexPage = 1;
    private AppCommonContract.View mView;
    /**
     * When true, first-page empty and failure states go through LoadSirUtils.showBackImageView
     * with codes 0, 1 or 2 instead of LoadSir callbacks. It is changed only by setShowError.
     */
    private boolean isShowError;

    public AppCommonPresenter(BaseQuickAdapter mAdapter, Context context, LoadService loadSir, AppCommonContract.View view) {
         this.mAdapter = mAdapter;
         this.mModel = new AppCommonModel();
         this.mLoadSir = loadSir;
         this.mContext = context;
         this.mView = view;
    }

    /**
     * Requests one page of the list for dataId. filter is sent only when it is non-empty, while
     * dataId is always put as given.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getAppCommonList(String filter, String dataId, boolean loadMore) {
        Map<String, Object> param = MD5Util.getPublicParams(mContext);

        // With 25 items held and loadMore false, 25 / 10 + 1 = 3 is requested. An empty adapter
        // gives page 1, and loadMore true or a missing adapter also gives page 1. The value goes
        // into the shared field so the CommonObserver created below captures it.
        if (ObjectUtils.isNotEmpty(mAdapter) && !loadMore) {
            indexPage  = mAdapter.getData().size()/ 10 + 1;
        } else {
            indexPage = 1;
        }

        if (!TextUtils.isEmpty(filter)){
            param.put("filter",filter);
        }
        param.put("dataId",dataId);
        param.put("pageNum",indexPage);
        param.put("pageSize",10);

        // The io scheduler is nearest the source, so the request runs there. The second
        // subscribeOn only puts the empty doOnSubscribe hook on the main thread, and observeOn
        // delivers results there. retryWhen resubscribes according to RetryWithDelay before an
        // error reaches the observer.
        mModel.getAppCommonList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the loading view is
                    // hidden however the request ends.
                    if (mView != null){
                        mView.hideLoadView();
                    }
                })
                .subscribe(new CommonObserver());
    }
    

    /**
     * Handles results for all four list requests. page decides whether a response is the first
     * page (replace the list or show a full-page state) or a later one (append, or report
     * load-more failure).
     */
    private class CommonObserver implements Observer<DataObject<List<AppInfoEntity>>> {
        /**
         * Only the search request passes a keyword; the others leave it empty, so the keyword
         * branch in onNext applies to search alone.
         */
        private String keyWord;
        private final int page = indexPage;
        CommonObserver() {
            keyWord = "";
        }
        CommonObserver(String keyWord) {
            this.keyWord = keyWord;
        }
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(DataObject<List<AppInfoEntity>> value) {
            // onDestroy nulls these fields, so a response that arrives afterwards is dropped here
            // before it touches the adapter.
            if (mLoadSir == null || mAdapter == null) {
                return;
            }
            // Clears the load-more in-progress state for each response that gets this far, before
            // the outcome decides whether loading ends or fails.
            mAdapter.getLoadMoreModule().loadMoreComplete();
            if (value != null && value.getStatus() == 1) {
                if (page == 1) {
                    if (ObjectUtils.isEmpty(value.getContent())) {
                        if (isShowError) {
                            LoadSirUtils.showBackImageView(mContext,mLoadSir,0,true);
                        }else if ("在线".equals(keyWord) || "在线玩".equals(keyWord)){
                            mLoadSir.showSuccess();
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            LoadSirUtils.initEmptyView(mLoadSir,0);
                        }
                    } else {
                        mLoadSir.showSuccess();
                         // setNewInstance replaces the list, so reloading page 1 discards any
                         // pages loaded before.
                         mAdapter.setNewInstance(value.getContent());
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(value.getContent())) {
                        mAdapter.addData(value.getContent());
                    }
                }

                if (ObjectUtils.isNotEmpty(value.getContent())){
                    //不足一页时结束加载更多
                    if (value.getContent().size() < 10){
                        if (mAdapter.getData().size() > 6 ){
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }

                    }
                }else {
                    // An empty successful page also ends load-more, including an empty page 1 that
                    // has already shown an empty or back-image view.
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // A null response or a status other than 1 puts an error state over page 1. On
                // later pages only the footer reports failure, so the items already loaded stay
                // visible.
                if (page == 1) {
                    if (isShowError) {
                        LoadSirUtils.showBackImageView(mContext,mLoadSir,1,true);
                    } else {
                        mLoadSir.showCallback(ErrorCallback.class);
                    }

                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                 }
            }

        }

        @Override
        public void onError(Throwable e) {
            // Guards on mContext because it is passed to showBackImageView below; the adapter is
            // checked on its own before each use.
            if (mContext == null || mLoadSir == null) {
                return;
            }
            if (mAdapter != null){
                mAdapter.getLoadMoreModule().loadMoreComplete();
             }
            if (page == 1) {
                // First-page failures are split by current connectivity. No network gives code 2
                // or the timeout callback; otherwise the result is code 1 or the error callback.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    if (isShowError) {
                        LoadSirUtils.showBackImageView(mContext,mLoadSir,2,true);
                    }else {
                        mLoadSir.showCallback(TimeoutCallback.class);
                    }
                } else {
                    if (isShowError) {
                        LoadSirUtils.showBackImageView(mContext,mLoadSir,1,true);
                    }else {
                        mLoadSir.showCallback(ErrorCallback.class);
                    }
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Clears the adapter's data list in place and nulls the view, model, context and load service,
     * so pending observers return at their null guards. indexPage goes back to 1.
     */
    @Override
    public void onDestroy() {

        if(ObjectUtils.isNotEmpty(mAdapter)){
            List<AppInfoEntity> getData = mAdapter.getData();
            getData.clear();
            mAdapter = null;
        }
        mView = null;
        this.mModel = null;
        this.mContext = null;
        this.mLoadSir = null;
        this.indexPage = 1;
        onUnSubscribe();
    }
    /**
     * isShowError is read when a response is handled, not copied into the observer, so a change
     * affects every response that arrives after it, including ones already in flight.
     */
    public void setShowError(boolean showError) {
         isShowError = showError;
    }

    /**
     * list 按包大小区间查询
     * */
    @Override
    public void getAppCommonList(String filter, String dataId, boolean loadMore, long min, long max, boolean isUseH5) {
        // Same flow as the filter-only overload, with the size bounds min and max added as
        // packageSizeStart and packageSizeEnd.
        Map<String, Object> param = MD5Util.getPublicParams(mContext);

        // terminal is added only when isUseH5 is true; otherwise the key is absent.
        if (isUseH5){
            param.put("terminal","h5");
        }

        if (ObjectUtils.isNotEmpty(mAdapter) && !loadMore) {
            indexPage  = mAdapter.getData().size()/ 10 + 1;
        } else {
            indexPage = 1;
        }

        if (!TextUtils.isEmpty(filter)){
            param.put("filter",filter);
        }
        param.put("dataId",dataId);
        param.put("pageNum",indexPage);
        param.put("pageSize",10);
        param.put("packageSizeStart",min);
        param.put("packageSizeEnd",max);

        mModel.getAppCommonList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mView != null){
                        mView.hideLoadView();
                    }
                })
                .subscribe(new CommonObserver());
    }


    /**
     * 开服接口
     * */
    @Override
    public void getAppKaiFuList(String data, boolean loadMore) {
        // Requests the list for one date string under the date key. It sends no filter or dataId,
        // but its paging and result handling match the other list requests.
        Map<String, Object> param = MD5Util.getPublicParams(mContext);
        if (ObjectUtils.isNotEmpty(mAdapter) && !loadMore) {
            indexPage  = mAdapter.getData().size()/ 10 + 1;
        } else {
            indexPage = 1;
        }
        param.put("date",data);
        param.put("pageNum",indexPage);
        param.put("pageSize",10);

        mModel.getAppKaiFuList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mView != null){
                        mView.hideLoadView();
                    }
                })
                .subscribe(new CommonObserver());
    }
    /**
     * 搜索接口
     * */
    @Override
    public void getAppSearchList(String keyword, int searchActionSource,boolean loadMore ,boolean isUserH5) {
        // Besides paging, sends the keyword, searchActionSource as given, and the app's version
        // name and code. It passes the keyword to CommonObserver so an empty result for the two
        // keyword literals shows as a normal page.
        Map<String, Object> param = MD5Util.getPublicParams(mContext);

        if (isUserH5){
            param.put("terminal","h5");
        }
        if (ObjectUtils.isNotEmpty(mAdapter) && !loadMore) {
            indexPage  = mAdapter.getData().size()/ 10 + 1;
        } else {
            indexPage = 1;
        }
        param.put("keyword",keyword);
        param.put("searchActionSource",searchActionSource);
        param.put("version", CheckVersionUtil.getAppVersionName(mContext));
        param.put("versionNo",CheckVersionUtil.getVersionCode(mContext));
        param.put("pageNum",indexPage);
        param.put("pageSize",10);
        mModel.getAppSearchList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mView != null){
                        mView.hideLoadView();
                    }
                })
                .subscribe(new CommonObserver(keyword));
    }
    /**
     * 模糊搜索接口
     *
     * */
    @Override
    public void fuzzySearch(String name) {
        // Suggestion lookup that does not use paging, CommonObserver or doFinally, so hideLoadView
        // is not called on this path.
        Map<String, Object> param = MD5Util.getPublicParams(mContext);
        param.put("name",name);
        mModel.fuzzySearch(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<HomeSearchLabel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<HomeSearchLabel>> value) {
                        // A null response, empty content or a status other than 1 all become
                        // fuzzySearch(null), the same call onError makes, so the view has a single
                        // not-found case.
                        if (ObjectUtils.isEmpty(value) || ObjectUtils.isEmpty(value.getContent()) || value.getStatus() != 1){
                            if (!ObjectUtils.isEmpty(mView)){
                                mView.fuzzySearch(null);
                            }
                        } else {
                            if (!ObjectUtils.isEmpty(mView)){
                                mView.fuzzySearch(value.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!ObjectUtils.isEmpty(mView)){
                            mView.fuzzySearch(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}

/*
 * Fixes the MVP split of the post search. The Model returns RxJava Observables for the search, the
 * praise and two play-time reports. The Presenter exposes the same calls as void methods, and the
 * View receives results through its show and load-more callbacks.
 */
package com.torvenix.forum.find.search.mvp.contract;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface SearchPostContract {

    interface Model {
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String,String> params);
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);
        Observable<PraiseBean> requestPraise(Map<String, String> params);
        Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(Map<String, String> params);
    }

    interface Presenter {
        void reportPostVideoPlayTime(Map<String, String> params);
        void reportVideoPlayTime(Map<String, String> params);
        /**
         * The praise result goes back through the listener passed with each call, not through a
         * View method.
         */
        void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> listener);
        void searchPostList(Map<String, String> params);
    }

    /**
     * bindAutoDispose hands out an AutoDisposeConverter, which ends a stream's subscription when
     * the scope it was made for ends.
     */
    interface View {
        <T> AutoDisposeConverter<T> bindAutoDispose();
        void loadMoreEnd();
        void loadMoreFail();
        void setPresenter(SearchPostContract.Presenter presenter);
        void showData(boolean isRefresh, List<SearchPostBean> dataList);
        void showErrorView(String errorMsg);
        void showLoadingView();
        void showNoDataView();
    }
}

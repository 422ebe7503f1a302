/*
 * Defines the model, presenter and view of the feed of posts by followed users. The Model turns
 * each string parameter map into an Observable answer. The View exposes bindAutoDispose for tying
 * subscriptions to its lifecycle, plus callbacks for the loading, data, empty, error and load-more
 * states.
 */
package com.torvenix.forum.find.concerns.mvp.contract;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface ConcernsContract {

    interface Model {
        Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(Map<String, String> parMap);
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> parMap);
        /**
         * Returns the game video envelope GVDataObject, while the post video report returns
         * PostVideoBrowseBean.
         */
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);
        Observable<PraiseBean> requestPraise(Map<String, String> parMap);
    }

    interface Presenter {
        void getConcernsPostList(Map<String, String> parMap);
        void reportPostVideoPlayTime(Map<String, String> params);
        void reportVideoPlayTime(Map<String, String> params);
        /**
         * Unlike the other presenter calls, this one delivers its result to the listener passed
         * in, not to the View.
         */
        void requestPraise(Map<String, String> parMap, OnClickResultlistener<PraiseBean> viewResultView);
    }

    interface View {
        <T> AutoDisposeConverter<T> bindAutoDispose();
        void loadMoreEnd();
        void loadMoreFail();
        void setPresenter(ConcernsContract.Presenter presenter);
        void showData(boolean isLoadMore, List<ConcernsBean> data);
        void showErrorView();
        void showLoadingView();
        void showNoDataView();
    }
}

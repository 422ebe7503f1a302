/*
 * Declares the model, presenter and view roles for the game post list. Each model method returns
 * an RxJava Observable for one request built from a string parameter map, and the presenter has a
 * void method with the same name.
 */
package com.torvenix.forum.find.game.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface GameContract {

    interface Model {
        Observable<ForumDataObject<List<GameBean>>> getGamePostList(Map<String, String> params);
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params);
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);
        /**
         * The praise request is shared with GameAdapter, whose thumb click builds the state, type
         * and target_id map.
         */
        Observable<PraiseBean> requestPraise(Map<String, String> params);
    }

    interface Presenter {
        void getGamePostList(Map<String, String> params);
        void reportPostVideoPlayTime(Map<String, String> params);
        void reportVideoPlayTime(Map<String, String> params);
        /**
         * GameAdapter passes a callback that does nothing, so the row relies on its own local
         * update.
         */
        void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> listener);
    }

    interface View {
        <T> AutoDisposeConverter<T> bindAutoDispose();
        void loadMoreEnd();
        void loadMoreFail();
        void setPresenter(GameContract.Presenter presenter);
        void showData(boolean isRefresh, List<GameBean> data);
        void showErrorView();
        void showLoadingView();
        void showNoDataView();
    }
}

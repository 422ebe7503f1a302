/*
 * Fixes the MVP split of the user search. The Model returns a Flowable for the follow change and
 * an Observable for the search, and results come back to the View as callbacks.
 */
package com.torvenix.forum.find.search.mvp.contract;

import com.pellanix.forum.ui.presenter.Presenter;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import com.uber.autodispose.AutoDisposeConverter;
import java.util.List;
import java.util.Map;

public interface SearchUserContract {

    interface Model {
        Flowable<GVDataObject> alterAttention(Map<String, String> params);
        Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(Map<String, String> params);
    }

    /**
     * Inside this contract the name Presenter means this nested interface, because a member type
     * shadows the imported type of the same simple name. Presenter.alterAttention takes a
     * position, and View.alterAttention gets a response with a position, which lets a result be
     * matched to a row.
     */
    interface Presenter {
        void alterAttention(Map<String, String> params,int position);
        void searchUserList(Map<String, String> params);
    }

    interface View {
        void alterAttention(GVDataObject respose, int position);
        <T> AutoDisposeConverter<T> bindAutoDispose();
        void loadMoreEnd();
        void loadMoreFail();
        void setPresenter(SearchUserContract.Presenter presenter);
        void showData(boolean isReference, List<SearchUserBean> bean);
        void showErrorView(String errorMsg);
        void showLoadingView();
        void showNoDataView();
    }
}

/*
 * Declares a paged contract: listArchive sends a parameter map, and the Model answers with an
 * Observable of PlayerArchiveEntity lists wrapped in DataObject. The View receives each page with
 * a refresh flag, load-more end or failure, and loading, empty or error states.
 */
package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Observable;
import com.pellanix.basecommonlib.entity.DataObject;

import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of PlayerArchive: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface PlayerArchiveContract {

    interface Model {

        Observable<DataObject<List<PlayerArchiveEntity>>> listArchive(Map<String, Object> params);
    }

    interface View {
        void showLoadingView();

        void listArchive(boolean isRefresh, List<PlayerArchiveEntity> list);

        void loadMoreAppListEnd();

        void loadMoreAppListFail();

        void showErrorView(String msg);

        void showNoDataView();

    }

    interface Presenter {

        void listArchive(Map<String, Object> pmap);

    }
}

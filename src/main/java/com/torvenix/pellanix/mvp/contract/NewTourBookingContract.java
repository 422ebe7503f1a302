/*
 * Declares a paged list contract: the Presenter takes one parameter map, and the Model answers
 * with an Observable of AppInfoEntity lists wrapped in DataObject. The View receives each page
 * with a refresh flag, plus load-more end or failure and loading, empty or error states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of NewTourBooking: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface NewTourBookingContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getNewTourBookingList(Map<String, Object> params);

    }

    interface View {

        void getNewTourBookingList(boolean isFrash, List<AppInfoEntity> datas);

        void loadMoreEnd();

        void loadMoreFail();

        void showErrorView(String msg);

        void showLoadingView();

        void showNoDataView();

    }

    interface Presenter {

        void getNewTourBookingList(Map<String, Object> params);

    }
}

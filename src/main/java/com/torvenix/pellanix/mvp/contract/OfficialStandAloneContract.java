/*
 * Declares a paged template feed: the Presenter's getStandAloneData passes a parameter map to the
 * Model, which returns a Flowable of DataNewObject. The View gets a list of BmHomeNewTemplates
 * with a refresh flag, plus template load-more end or failure and loading, empty or error states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.home.DataNewObject;
import io.reactivex.Flowable;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.uber.autodispose.AutoDisposeConverter;
import java.util.List;
import java.util.Map;

/**
 * Contract of OfficialStandAlone: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface OfficialStandAloneContract {

    interface Model {

        Flowable<DataNewObject> getStandAloneData(Map<String, Object> map);

    }

    interface View {

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void getStandAloneData(boolean isRefresh, List<BmHomeNewTemplates> mNewTemplates);

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        void showErrorView(String msg);

        void showNoDataView();

        void showLoadingView();

    }

    interface Presenter {

        void getStandAloneData(Map<String, Object> params);

    }
}

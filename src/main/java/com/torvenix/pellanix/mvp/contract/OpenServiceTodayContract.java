/*
 * Declares a contract whose single Model request returns an Observable of one
 * OpenServiceTodayEntity for a parameter map. The View has two separate list callbacks, one taking
 * OpenServiceTimeEntity and one taking AppInfoEntity, with no paging callbacks. Loading, empty and
 * error states complete the View.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.OpenServiceTodayEntity;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of OpenServiceToday: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface OpenServiceTodayContract {

    interface Model {

        Observable<DataObject<OpenServiceTodayEntity>> getOpenServiceTodayList(Map<String, Object> params);

    }

    interface View {

        void getOpenServiceTodayDate(List<OpenServiceTimeEntity> list);

        void getOpenServiceTodayList(List<AppInfoEntity> list);

        void showErrorView(String msg);

        void showNoDataView();

        void showLoadingView();

    }

    interface Presenter {

        void getOpenServiceTodayList(Map<String, Object> params);

    }
}

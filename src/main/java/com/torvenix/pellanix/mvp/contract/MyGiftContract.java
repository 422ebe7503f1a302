/*
 * Declares the three roles of the gift screen. The Model has four remote requests, each keyed by a
 * parameter map. The View has callbacks for lists, paging, claim success, counts, and loading or
 * error states. The Presenter has four actions that mirror the Model's request names. The list
 * request returns an RxJava Observable, while the claim and both record requests return Flowables,
 * which add backpressure handling.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Contract of MyGift: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface MyGiftContract {

    interface Model {

        Observable<DataObject<List<AppGiftBagListEntity>>> getCanDrawList(Map<String, Object> map);

        Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> map);

        Flowable<DataObject<CollectionRecordsInfo>> userCdkList(Map<String, Object> map);

        Flowable<DataObject<CollectionRecordsInfo>> userNoCdkList(Map<String, Object> map);

    }

    interface View {

        void showLoadingView();

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void getCanDrawList(boolean b, List<AppGiftBagListEntity> object);

        void loadMoreEnd();

        void loadMoreFail();

        void myGiftRecord(boolean isRefresh, List<UserGiftBagInfo> data);

        void receiveGiftSuccess();

        void recordCount(int receiveCount , int totalCount);

        void showErrorView(String errorMsg);

        void showNetWorkError();

        void showNoDataView();

    }

    interface Presenter {

        void getCanDrawList(Map<String, Object> param);

        /**
         * Unlike the other actions, this one takes an Android Context besides the request map.
         */
        void receiveGift(final Context context, Map<String, Object> map);

        void userCdkList(Map<String, Object> map);

        void userNoCdkList(Map<String, Object> map);

    }
}

/*
 * Declares gift roles in mirrored triples. Each of the five Model requests returns a Flowable of
 * DataObject and has a same-named View callback and a same-named Presenter action taking a Map.
 * Each View callback takes the request's payload without its DataObject wrapper. The View has one
 * fail(String) and no per-request error callback, so a failure reaches it without naming the
 * request.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Contract of GiftDetail: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface GiftDetailContract {

    interface Model {

        Flowable<DataObject<GameGiftEntity>> getAppGiftList(Map<String, Object> map);

        Flowable<DataObject<AppGiftCdk>> getGiftCdk(Map<String, Object> map);

        Flowable<DataObject<GiftDetailsBean>> giftDetails(Map<String, Object> map);

        /**
         * Yields a RechargeGiftDetailsEntity, the type the View's receiveGift takes.
         */
        Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(Map<String, Object> map);

        /**
         * The payload is a List inside DataObject, and the View's rechargeBagList takes that List.
         */
        Flowable<DataObject<List<RechargeGiftListBean>>> rechargeBagList(Map<String, Object> map);

    }

    interface View {

        void fail(String msg);

        void getAppGiftList(GameGiftEntity baseEntity);

        void getGiftCdk(AppGiftCdk appGiftCdk);

        void giftDetails(GiftDetailsBean giftDetailsBean);

        void receiveGift(RechargeGiftDetailsEntity rechargeGiftDetailsEntity);

        void rechargeBagList(List<RechargeGiftListBean> giftList);

    }

    interface Presenter {

        void getAppGiftList(Map<String, Object> map);

        void getGiftCdk(Map<String, Object> map);

        void giftDetails(Map<String, Object> map);

        void receiveGift(Map<String, Object> params);

        void rechargeBagList(Map<String, Object> params);

    }
}

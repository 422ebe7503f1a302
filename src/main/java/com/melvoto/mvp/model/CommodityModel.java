/*
 * Implements the commodity Model for a goods screen. Price reminders, returning beans, goods
 * details and status, expected price, recommendation state and rating all forward to the
 * BmAccountTransactionModule singleton. Two methods return RxJava Observable while the rest return
 * Flowable, so a caller combining them must convert one kind, since only Flowable supports
 * backpressure. Responses also come in three wrappers, AtDataObject, DataObject and AtMessage.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.contract.CommodityContract;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class CommodityModel implements CommodityContract.Model {
    @Override
    public Observable<AtDataObject> cancelPriceRemind(Map<String, Object> paramsMap) {
        // An Observable, so merging it with the Flowable calls needs toFlowable with a
        // backpressure strategy.
        return BmAccountTransactionModule.getInstance().cancelPriceRemind( paramsMap);
    }

    @Override
    public Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> paramsMap) {
        // Uses the DataObject wrapper around CommonSingleConfig, unlike the AtDataObject used by
        // the goods calls.
        return BmAccountTransactionModule.getInstance().getReturningBeans(paramsMap);
    }

    @Override
    public Flowable<AtDataObject<CommodityBean>> getShopDetails(String goodsId, Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getShopDetails( goodsId,  params);
    }

    @Override
    public Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> paramsMap) {
        // Same module call as TransactionDetailsModel.goodsStatus, returning TradingCommodityInfo.
        return BmAccountTransactionModule.getInstance().goodsStatus(paramsMap);
    }
    @Override
    public Flowable<AtDataObject> expectedPrice(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().expectedPrice( paramsMap);
    }

    @Override
    public Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().getRecommendState( paramsMap);
    }

    @Override
    public Flowable<AtMessage> requestRating(Map<String, Object> paramsMap) {
        // Returns AtMessage rather than an AtDataObject wrapper.
        return BmAccountTransactionModule.getInstance().requestRating(paramsMap);
    }
}

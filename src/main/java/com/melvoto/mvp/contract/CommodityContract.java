/*
 * Declares the goods-detail screen: detail, status, recommend state, rating, an expected-price
 * reminder with its cancellation, and a returning-beans config lookup. Two Model calls,
 * cancelPriceRemind and getReturningBeans, return Observable instead of Flowable, and
 * getReturningBeans uses the common library's DataObject envelope instead of AtDataObject.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

/**
 * 商品详情
 */
public interface CommodityContract {
    interface Model {
        Observable<AtDataObject> cancelPriceRemind(Map<String, Object> paramsMap);

        Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> paramsMap);

        Flowable<AtDataObject<CommodityBean>> getShopDetails(String goodsId, Map<String, Object> params);

        Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> paramsMap);

        Flowable<AtDataObject> expectedPrice(Map<String, Object> paramsMap);

        Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(Map<String, Object> paramsMap);

        /**
         * Returns a bare AtMessage, which View.getRating receives as-is.
         */
        Flowable<AtMessage> requestRating(Map<String, Object> paramsMap);
    }

    interface View {
        void goodsStatus(TradingCommodityInfo info);

        void showShopDetails(CommodityBean bean);

        void getRating(AtMessage justBack);

        void getRecommendState(GoodsRecommendBean bean);

        /**
         * Reports the cancel outcome as a boolean.
         */
        void cancelSuccess(boolean isSuccess);
    }

    interface Presenter {
        void getRecommendState(Map<String, Object> params);

        /**
         * Takes an isBuy flag and the goods id, while the Model call takes the id and a parameter
         * map.
         */
        void getShopDetails(boolean isBuy, String id);

        void requestRating(Map<String, Object> params);

        void goodsStatus(Map<String, Object> map);

        /**
         * No View callback is declared for expectedPrice in this contract.
         */
        void expectedPrice(Map<String, Object> map);

        void cancelPriceRemind(Map<String, Object> params);

        void getReturningBeans(Map<String, Object> params);
    }
}

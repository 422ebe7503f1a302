/*
 * Declares one detail screen for every trade state: the Model has a separate detail query for
 * review, on sale, purchased, sold and closed, each returning TransactionDetailsBean. It also has
 * a price change, an off-shelf action, a cancel sale, a goods status query and the reason lookup.
 * The View declares only inAuditDetails for receiving a TransactionDetailsBean.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 交易详情（审核中、出售中、已购买、已卖出、已关闭）
 */
public interface TransactionDetailsContract {
    interface Model {
        Flowable<AtDataObject<TransactionDetailsBean>> closedDetails(Map<String, Object> paramsMap);

        /**
         * Same paged reason lookup as the review and on-sale lists.
         */
        Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason();

        Flowable<AtDataObject<TransactionDetailsBean>> inAuditDetails(Map<String, Object> paramsMap);

        Flowable<AtDataObject> cancelSale(Map<String, Object> paramsMap);

        Flowable<AtDataObject<TransactionDetailsBean>> InSaleDetails(Map<String, Object> paramsMap);

        Flowable<AtDataObject> modifyPrice(Map<String, Object> paramsMap);

        Flowable<AtDataObject> pullOffShelves(Map<String, Object> paramsMap);

        /**
         * Same signature as CommodityContract.Model.goodsStatus, returning the common library's
         * TradingCommodityInfo.
         */
        Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> paramsMap);

        Flowable<AtDataObject<TransactionDetailsBean>> alreadyPurchasedDetails(Map<String, Object> paramsMap);

        Flowable<AtDataObject<TransactionDetailsBean>> alreadySoldDetails(Map<String, Object> paramsMap);
    }

    interface View {
        void goodsStatus(TradingCommodityInfo info);

        void inAuditDetails(TransactionDetailsBean detailsBean);

        /**
         * Two separate no-data signals are declared, cancelTransactionSuccess and onSuccess.
         */
        void cancelTransactionSuccess();

        void onSuccess();

        void reason(List<ReportShareBean> reasonList);
    }

    interface Presenter {
        void InSaleDetails(Map<String, Object> map);

        void alreadyPurchasedDetails(Map<String, Object> map);

        void alreadySoldDetails(Map<String, Object> map);

        void closedDetails(Map<String, Object> map);

        void inAuditDetails(Map<String, Object> map);

        void goodsStatus(Map<String, Object> map);

        void modifyPrice(Map<String, Object> map);

        void pullOffShelves(Map<String, Object> map);

        void cancelSale(Map<String, Object> map);

        void reason();
    }
}

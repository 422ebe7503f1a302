/*
 * Implements the transaction details Model for listings at each stage: closed, in audit, in sale,
 * already purchased and already sold. Each stage has its own details request, and all of them
 * return a TransactionDetailsBean. Actions on a listing (cancel sale, modify price, pull off
 * shelves) and lookups (reasons, goods status) sit beside them. Every method forwards its map
 * unchanged to the BmAccountTransactionModule singleton, so the caller must pick the details
 * method that matches the listing's state.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.contract.TransactionDetailsContract;
import com.pellanix.basecommonlib.entity.ReportShareBean;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class TransactionDetailsModel implements TransactionDetailsContract.Model {
    @Override
    public Flowable<AtDataObject<TransactionDetailsBean>> closedDetails(Map<String, Object> paramsMap) {
        // The details methods share the same map type and bean type, so passing a map to the wrong
        // stage's method still compiles; nothing here checks the stage.
        return BmAccountTransactionModule.getInstance().closedDetails(paramsMap);
    }

    @Override
    public Flowable<AtDataObject<AtModelPageInfo<ReportShareBean>>> reason() {
        // Same module call as InAuditModel.reason and InSaleModel.reason.
        return BmAccountTransactionModule.getInstance().reason();
    }

    @Override
    public Flowable<AtDataObject<TransactionDetailsBean>> inAuditDetails(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().inAuditDetails(paramsMap);
    }

    @Override
    public Flowable<AtDataObject> cancelSale(Map<String, Object> paramsMap) {
        // Same module call as InAuditModel.cancelSale.
        return BmAccountTransactionModule.getInstance().cancelSale(paramsMap);
    }

    @Override
    public Flowable<AtDataObject<TransactionDetailsBean>> InSaleDetails(Map<String, Object> paramsMap) {
        // The capitalised name matches the contract method it overrides and the module method it
        // calls.
        return BmAccountTransactionModule.getInstance().InSaleDetails(paramsMap);
    }

    @Override
    public Flowable<AtDataObject> modifyPrice(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().modifyPrice(paramsMap);
    }

    @Override
    public Flowable<AtDataObject> pullOffShelves(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().pullOffShelves(paramsMap);
    }

    @Override
    public Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> paramsMap) {
        // Same module call as CommodityModel.goodsStatus; it returns TradingCommodityInfo, not
        // TransactionDetailsBean.
        return BmAccountTransactionModule.getInstance().goodsStatus(paramsMap);
    }

    @Override
    public Flowable<AtDataObject<TransactionDetailsBean>> alreadyPurchasedDetails(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().alreadyPurchasedDetails(paramsMap);
    }

    @Override
    public Flowable<AtDataObject<TransactionDetailsBean>> alreadySoldDetails(Map<String, Object> paramsMap) {
        return BmAccountTransactionModule.getInstance().alreadySoldDetails(paramsMap);
    }
}

/*
 * Implements the sell-account model by forwarding each request unchanged to a shared
 * network-module instance and returning that module's Flowable. It applies no threading or error
 * handling, so the presenter that subscribes chooses schedulers and interprets the AtDataObject
 * status and content.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.AtBamenCashFlowModule;
import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.contract.WantSellContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 上传账号 model
 */

public class WantSellModel implements WantSellContract.Model {
    /**
     * Returns the raw AtDataObject type, so callers get no typed content for a restart and can
     * only read its status and message.
     */
    @Override
    public Flowable<AtDataObject> restartTransaction(Map<String,Object> params) {
        return BmAccountTransactionModule.getInstance().restartTransaction(params);
    }

    @Override
    public Flowable<AtDataObject<UploadInfo>> getUploadInfo(String fileOss, String fileExtension) {
        return BmAccountTransactionModule.getInstance().getUploadInfo(fileOss,fileExtension);
    }

    /**
     * The numeric id and tjId are passed through as given; nothing here checks them.
     */
    @Override
    public Flowable<AtDataObject<TransactionDetailsBean>> showTransaction(int id,String tjId) {
        return BmAccountTransactionModule.getInstance().showTransaction(id,tjId);
    }

    @Override
    public Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().selectTrumpet(params);
    }

    @Override
    public Flowable<AtDataObject<ApplyBean>> applyTransaction(Map<String, Object> map) {
        return BmAccountTransactionModule.getInstance().applyTransaction(map);
    }

    /**
     * The childId goes unchanged to the module method childCheckSurpport, whose name differs from
     * this one.
     */
    @Override
    public Flowable<AtDataObject> childCheckSupport(String childId) {
        return BmAccountTransactionModule.getInstance().childCheckSurpport(childId);
    }

    /**
     * This is the only method here that goes to the cash-flow module; the others all use the
     * account-transaction module.
     */
    @Override
    public Flowable<AtDataObject<ServiceNameBean>> childServiceName(Map<String, Object> params) {
        return AtBamenCashFlowModule.getInstance().childServiceName(params);
    }

    /**
     * The tjId goes to the module's initParameters; the result type matches the one
     * BmTransactionPresenter reads its switch settings from.
     */
    @Override
    public Flowable<AtDataObject<InitParametersBean>> initparameter(String tjId) {
        return BmAccountTransactionModule.getInstance().initParameters(tjId);
    }
}

/*
 * Declares the sell-account upload flow: loading trade parameters, choosing a child account,
 * checking whether it is supported, looking up its server name, getting upload info for a file,
 * and applying, restarting or showing a transaction.
 */
package com.melvoto.mvp.contract;

import com.kingja.loadsir.core.LoadService;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 我要卖（上传账号）
 */
public interface WantSellContract {
    interface Model {
        Flowable<AtDataObject> restartTransaction(Map<String, Object> params);

        Flowable<AtDataObject<UploadInfo>> getUploadInfo(String fileOss, String fileExtension);

        Flowable<AtDataObject<TransactionDetailsBean>> showTransaction(int id, String tjId);

        Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(Map<String, Object> params);

        Flowable<AtDataObject<ApplyBean>> applyTransaction(Map<String, Object> map);

        Flowable<AtDataObject> childCheckSupport(String childId);

        Flowable<AtDataObject<ServiceNameBean>> childServiceName(Map<String, Object> params);

        Flowable<AtDataObject<InitParametersBean>> initparameter(String tjId);
    }

    interface View {
        void childCheckSupport(AtDataObject atDataObject);

        void childServiceName(ServiceNameBean bean);

        /**
         * Receives a String id, while the Model's applyTransaction returns an ApplyBean.
         */
        void transaction(String id);

        void selectTrumpet(List<TrumpetEntity> strings);

        void initparameter(InitParametersBean initParameters);

        void showTransaction(TransactionDetailsBean bean);

        void getUploadInfo(UploadInfo serviceInfo);
    }

    interface Presenter {
        void applyTransaction(Map<String, Object> params);

        /**
         * Takes no arguments, while the Model's getUploadInfo needs fileOss and fileExtension.
         */
        void UploadInfo();

        void childCheckSupport(String appId);

        void childServiceName(Map<String, Object> params);

        /**
         * Takes no id, while the Model's initparameter needs a tjId.
         */
        void initparameter();

        void restartTransaction(Map<String, Object> params);

        /**
         * Takes a single content string, while the Model's selectTrumpet takes a parameter map.
         */
        void selectTrumpet(String content);

        /**
         * Takes a LoadService from the loadsir library alongside the id.
         */
        void showTransaction(String id, LoadService loadService);
    }
}

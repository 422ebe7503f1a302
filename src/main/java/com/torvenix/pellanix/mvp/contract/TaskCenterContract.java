/*
 * Declares a contract with six requests. Five are Flowables built from parameter maps, and
 * getBamenPeas is a Retrofit Call that also takes a long user id. doubleReceipt, receive and
 * userSign return bare DataObjects. The View has success and failure pairs for signing and for
 * card, and data callbacks for EarnBeansCenterInfo, BamenPeasBean and ReceiveAmountInfo.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.data.model.task.ReceiveAmountInfo;
import io.reactivex.Flowable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of TaskCenter: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface TaskCenterContract {

    interface Model {

        Flowable<DataObject> doubleReceipt(Map<String, Object> params);

        Flowable<DataObject<EarnBeansCenterInfo>> earnBeansInfo(Map<String, Object> params);

        Call<DataObject<BamenPeasBean>> getBamenPeas(long userId, Map<String, Object> params);

        Flowable<DataObject> receive(Map<String, Object> params);

        Flowable<DataObject<ReceiveAmountInfo>> receivePoint(Map<String, Object> params);

        Flowable<DataObject> userSign(Map<String, Object> params);

    }

    interface View {

        void bamenPeas(BamenPeasBean bamenPeasBean);

        void cardFail();

        void cardSuccess();

        /**
         * Carries no payload, matching the bare DataObject from the Model's doubleReceipt.
         */
        void doubleReceipt();

        void earnBeansInfo(EarnBeansCenterInfo earnBeansCenterInfo);

        void receiveBean(ReceiveAmountInfo info);

        void signFail();

        void signSuccess();

    }

    interface Presenter {

        void doubleReceipt(Map<String, Object> apiParams);

        void earnBeansInfo(Map<String, Object> apiParams);

        void getBamenPeas(long caller, Map<String, Object> apiParams);

        void receive(Map<String, Object> apiParams);

        void receivePoint(Map<String, Object> apiParams);

        void userSign(Map<String, Object> apiParams);

    }
}

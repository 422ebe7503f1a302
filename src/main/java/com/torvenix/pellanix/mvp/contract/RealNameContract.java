/*
 * Declares a contract where getIDCardNumber loads a BmUserIDInfo for the View, and realName and
 * send2Mobile each take a parameter map. getIDCardNumber and realName return Flowables, while
 * send2Mobile returns a Retrofit Call. Other outcomes reach the View either as a boolean through
 * success or as a DataObjectEvent through registerCallBack.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import io.reactivex.Flowable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of RealName: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface RealNameContract {

    interface Model {

        Flowable<DataObject<BmUserIDInfo>> getIDCardNumber(Map<String, Object> paramMap);

        Flowable<DataObject> realName(Map<String, Object> paramMap);

        Call<DataObject> send2Mobile(Map<String, Object> paramMap);

    }

    interface View {

        void getIDCardNumber(BmUserIDInfo info);

        void registerCallBack(DataObjectEvent event);

        void success(boolean isSuccess);

    }

    interface Presenter {

        void getIDCardNumber(Map<String, Object> map);

        void realName(Map<String, Object> map);

        void send2Mobile(Map<String, Object> map);

    }
}

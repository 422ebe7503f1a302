/*
 * Declares the new-user welfare contract. rewardInfo fetches a BmNewUserWelfare for the View to
 * show. receiveWelfare returns a bare DataObject, so the View's receiveSuccess carries no data.
 * Both Model requests are Flowables built from parameter maps.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserWelfare;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Contract of NewerWelfare: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface NewerWelfareContract {

    interface Model {

        Flowable<DataObject> receiveWelfare(Map<String, Object> paramMap);

        Flowable<DataObject<BmNewUserWelfare>> rewardInfo(Map<String, Object> paramMap);

    }

    interface View {

        void receiveSuccess();

        void rewardInfo(BmNewUserWelfare welfareList);

    }

    interface Presenter {

        void receiveWelfare(Map<String, Object> map);

        void rewardInfo(Map<String, Object> map);

    }
}

package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import java.util.Map;

/**
 * Contract of AuthenticationMsg: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AuthenticationMsgContract {

    interface Model {

        Flowable<DataObject<BmUserIDInfo>> getUserRealNameInfo(Map<String, Object> map);

    }

    interface View {

        void getUserRealNameInfo(BmUserIDInfo bmUserIDInfo);

    }

    interface Presenter {

        void getUserRealNameInfo(Map<String, Object> paramMap);

    }
}

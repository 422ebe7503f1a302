package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import java.util.Map;

/**
 * Contract of ForFindPassword: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ForFindPasswordContract {

    interface Model {

        Flowable<DataObject<BmNewUserInfo>> getUserInfoByNameOrTel(Map<String, Object> map);

    }

    interface View {

        void getUserInfoByNameOrTel(BmNewUserInfo arg0);

    }

    interface Presenter {

        void getUserInfoByNameOrTel(Map<String, Object> map);

    }
}

/*
 * Looks up a user record by name or phone number for the password-recovery flow, using the shared
 * BamenNewLoginModule instance and keeping no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.ForFindPasswordContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Data source of ForFindPassword: each request goes unchanged to BamenNewLoginModule.
 */
public class ForFindPasswordModel implements ForFindPasswordContract.Model {

    /**
     * The map's keys are whatever the login module expects; this method neither checks them nor
     * adds any.
     */
    @Override
    public Flowable<DataObject<BmNewUserInfo>> getUserInfoByNameOrTel(Map<String, Object> map) {
        return BamenNewLoginModule.getInstance().getUserInfoByNameOrTel(map);
    }
}

/*
 * Forwards getUserRealNameInfo to BamenNewLoginModule, not BmTaskCenterModule, and returns its
 * Flowable unchanged, so the caller subscribes and chooses threads.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.AuthenticationMsgContract;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Data source of AuthenticationMsg: each request goes unchanged to BamenNewLoginModule.
 */
public class AuthenticationMsgModel implements AuthenticationMsgContract.Model {

    @Override
    public Flowable<DataObject<BmUserIDInfo>> getUserRealNameInfo(Map<String, Object> map) {
        // The module is looked up through getInstance on every call.
        return BamenNewLoginModule.getInstance().getUserRealNameInfo(map);
    }
}

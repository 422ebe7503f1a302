/*
 * Loads the message-center overview for the user from the shared BmTaskCenterModule instance,
 * keeping no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageListEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UserMessageListContract;
import io.reactivex.Observable;
import java.util.Map;

/**
 * Data source of UserMessageList: each request goes unchanged to BmTaskCenterModule.
 */
public class UserMessageListModel implements UserMessageListContract.Model {

    /**
     * Returns an Observable of one UserMessageListEntity; the query keys come from the caller's
     * map.
     */
    @Override
    public Observable<DataObject<UserMessageListEntity>> getUserMessageList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getUserMessageList(params);
    }
}

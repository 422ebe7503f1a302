/*
 * Loads the messages inside one message-center group from the shared BmTaskCenterModule instance,
 * keeping no state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.messageCenter.UserMessageEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.UserMessageSubListContract;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Data source of UserMessageSubList: each request goes unchanged to BmTaskCenterModule.
 */
public class UserMessageSubListModel implements UserMessageSubListContract.Model {

    /**
     * Returns an Observable of UserMessageEntity lists; the group and paging keys come from the
     * caller's map.
     */
    @Override
    public Observable<DataObject<List<UserMessageEntity>>> getUserMessageSubList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getUserMessageSubList(params);
    }
}

/*
 * Serves the invite-friends screen's model by forwarding each request to a shared HTTP module
 * singleton. The model keeps no state of its own: parameter maps pass through unchanged, and the
 * module's result is returned as is.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.InvitingFriendsContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class InvitingFriendsModel implements InvitingFriendsContract.Model {
    @Override
    public Flowable<DataObject<List<IncomeDetailsEntity>>> inviteFriends(Map<String, Object> paramsMap) {
        return BmTaskCenterModule.getInstance().inviteFriends(paramsMap);
    }

    @Override
    public Call<DataObject> statiStics() {
        return BamenApiModule.getInstance().statiStics();
    }

    @Override
    public Flowable<DataObject<FriendBean>> invitingInfo(Map<String, Object> paramsMap) {
        return BmTaskCenterModule.getInstance().invitingInfo(paramsMap);
    }

    @Override
    public Flowable<DataObject<InvitingBean>> invitingShare(Map<String, Object> paramsMap) {
        return BmTaskCenterModule.getInstance().invitingShare(paramsMap);
    }
}

/*
 * Declares invite-friends roles whose names do not line up, so the types are the better guide.
 * FriendBean links invitingInfo, friendsCount and getfriendsCount; InvitingBean links
 * invitingShare and getInvtingUrl; a list of IncomeDetailsEntity links the three inviteFriends
 * members. The statistics request alone is a retrofit Call, run by execute or enqueue rather than
 * subscribed to, and it has no View callback.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of InvitingFriends: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface InvitingFriendsContract {

    interface Model {

        Flowable<DataObject<List<IncomeDetailsEntity>>> inviteFriends(Map<String, Object> paramsMap);

        Flowable<DataObject<FriendBean>> invitingInfo(Map<String, Object> paramsMap);

        Flowable<DataObject<InvitingBean>> invitingShare(Map<String, Object> paramsMap);

        Call<DataObject> statiStics();

    }

    interface View {

        void getInvtingUrl(InvitingBean invitingBean);

        void getfriendsCount(FriendBean friendBean);

        void inviteFriends(List<IncomeDetailsEntity> list);

    }

    interface Presenter {

        void friendsCount(Map<String, Object> params);

        void inviteFriends(Map<String, Object> params);

        void invitingShare(Map<String, Object> params);

        /**
         * Takes no arguments, like the Model's statiStics Call it shares a name with.
         */
        void statiStics();

    }
}

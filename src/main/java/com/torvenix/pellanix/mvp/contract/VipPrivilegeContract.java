/*
 * Mixes three request styles: achievementTaskList is an Observable, allPrivilege is a Retrofit
 * Call, and redPointCancel is a Flowable of a raw DataObject. The View callbacks and Presenter
 * actions do not pair one to one.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.cashflow.ChannelBean;
import java.util.List;
import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import retrofit2.Call;
import android.content.Context;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import java.util.Map;

/**
 * Contract of VipPrivilege: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface VipPrivilegeContract {

    interface Model {

        Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(Map<String, Object> map);

        Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> function);

        Flowable<DataObject> redPointCancel(Map<String, Object> params);

    }

    interface View {

        void achievementTaskList(LeadingTheWayEntity entity);

        void allPrivilege(VipPricilegeBean entity);

        /**
         * Gets a ChannelBean list, a type that none of the Model requests here returns.
         */
        void channelSwitch(List<ChannelBean> beans);

    }

    interface Presenter {

        void achievementTaskList(Map<String, Object> params);

        void allPrivilege(Map<String, String> params);

        /**
         * Takes a Context and a code string instead of the map that the Model's redPointCancel
         * expects, so the implementation has to build that map.
         */
        void redPointCancel(Context context,String code);

    }
}

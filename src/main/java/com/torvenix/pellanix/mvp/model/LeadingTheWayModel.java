/*
 * Supplies the achievement screen's model by forwarding each request to the task-center or
 * cash-flow module singleton. The parameter maps pass through unchanged, and the model keeps no
 * state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.MyAchievementEntity;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.LeadingTheWayContract;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

public class LeadingTheWayModel implements LeadingTheWayContract.Model {
    @Override
    public Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(Map<String, Object> paramsMap) {
        // The contract method achievementTaskList forwards to the module method
        // achievementTaskLis.
        return BmTaskCenterModule.getInstance().achievementTaskLis(paramsMap);
    }

    @Override
    public Observable<DataObject<MyAchievementEntity>> myAchievement(Map<String, Object> paramsMap) {
        return BmTaskCenterModule.getInstance().myAchievement(paramsMap);
    }

    @Override
    public Observable<DataObject<MonthlyAchievementEntity>> monthlyTask(Map<String, Object> paramsMap) {
        return BmTaskCenterModule.getInstance().monthlyTask(paramsMap);
    }

    @Override
    public Observable<DataObject<AccumulatedAchievementEntity>> accumulatedTask(Map<String, Object> paramsMap) {
        return BmTaskCenterModule.getInstance().accumulatedTask(paramsMap);
    }

    @Override
    public Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> paramsMap) {
        // This method alone takes String-valued parameters and goes to the cash-flow module. It
        // returns a Retrofit Call rather than an Observable, so the caller must execute or enqueue
        // it.
        return BamenCashFlowModule.getInstance().allPrivilege(paramsMap);
    }
}

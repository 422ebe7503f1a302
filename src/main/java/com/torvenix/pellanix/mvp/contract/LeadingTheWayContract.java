/*
 * Declares achievement-screen roles in five mirrored triples of the same name: a Model request, a
 * View callback taking the unwrapped payload, and a Presenter action. Four requests are
 * Observables over Map<String, Object>. allPrivilege is a retrofit Call over Map<String, String>,
 * so its map holds only string values and the request is run with execute or enqueue instead of a
 * subscription.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.MyAchievementEntity;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of LeadingTheWay: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface LeadingTheWayContract {

    interface Model {

        Observable<DataObject<AccumulatedAchievementEntity>> accumulatedTask(Map<String, Object> paramsMap);

        Observable<DataObject<LeadingTheWayEntity>> achievementTaskList(Map<String, Object> paramsMap);

        /**
         * The Presenter's allPrivilege takes the same Map<String, String> type, so a map of that
         * type fits both without conversion.
         */
        Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> paramsMap);

        Observable<DataObject<MonthlyAchievementEntity>> monthlyTask(Map<String, Object> paramsMap);

        Observable<DataObject<MyAchievementEntity>> myAchievement(Map<String, Object> paramsMap);

    }

    interface View {

        /**
         * Each View callback here takes the bare entity that the matching Model request wraps in
         * DataObject.
         */
        void accumulatedTask(AccumulatedAchievementEntity accumulatedAchievementEntity);

        void achievementTaskList(LeadingTheWayEntity leadingTheWayEntity);

        void allPrivilege(VipPricilegeBean bean);

        void monthlyTask(MonthlyAchievementEntity monthlyAchievementEntity);

        void myAchievement(MyAchievementEntity myAchievementEntity);

    }

    interface Presenter {

        void accumulatedTask(Map<String, Object> params);

        void achievementTaskList(Map<String, Object> params);

        void allPrivilege(Map<String,String> parms);

        void monthlyTask(Map<String,Object> params);

        void myAchievement(Map<String,Object> params);

    }
}

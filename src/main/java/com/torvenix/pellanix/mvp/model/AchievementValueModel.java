/*
 * Adapts AchievementValueContract.Model by returning the Observable from BmTaskCenterModule's
 * achievementDetails as is, with no caching, mapping or threading applied here.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AchievementValueContract;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * Data source of AchievementValue: each request goes unchanged to BmTaskCenterModule.
 */
public class AchievementValueModel implements AchievementValueContract.Model {

    @Override
    public Observable<DataObject<List<AchievementDetailsEntity>>> achievementDetails(Map<String, Object> params) {
        // The module is looked up through getInstance on every call rather than stored in a field.
        return BmTaskCenterModule.getInstance().achievementDetails(params);
    }
}

/*
 * Lays out the MVP roles for a paged list of achievement details. A parameter map goes to the
 * model's Observable request, and the view shows the list, the end or failure of paging, or empty
 * and error states.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import java.util.List;
import java.util.Map;

/**
 * Contract of AchievementValue: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AchievementValueContract {

    interface Model {

        Observable<DataObject<List<AchievementDetailsEntity>>> achievementDetails(Map<String, Object> params);

    }

    interface View {

        void showLoadingView();

        /**
         * One callback covers both the first load and later pages, and isRefresh marks which of
         * the two the list belongs to.
         */
        void achievementDetails(boolean isRefresh, List<AchievementDetailsEntity> list);

        /**
         * Called when paging has nothing more to load, unlike loadMoreAppListFail, which reports a
         * failed page request.
         */
        void loadMoreAppListEnd();

        void loadMoreAppListFail();

        void showErrorView(String desc);

        void showNoDataView();

    }

    interface Presenter {

        void achievementDetails(Map<String, Object> testMap);

    }
}

package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.model.home.BmIndicatorEntity;

/**
 * Contract of PlayOnlineList: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface PlayOnlineListContract {

    interface Model {

        Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String channel);

    }

    interface View {

        void getTabIndicatorList(BmIndicatorEntity bmIndicatorEntity);

    }

    interface Presenter {

        void getTabIndicatorList(String systemId);

    }
}

package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.model.home.ZeroYuanTabStatus;
import java.util.Map;

/**
 * Contract of ZeroYuanTab: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ZeroYuanTabContract {

    interface Model {

        Observable<DataObject<ZeroYuanTabStatus>> getTabStatus(Map<String, Object> map);

    }

    interface View {

        void getTabStatus(ZeroYuanTabStatus info);

    }

    interface Presenter {

        void getTabStatus(Map<String, Object> mapParams);

    }
}

package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import java.util.Map;

/**
 * Contract of Manage: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ManageContract {

    interface Model {

        Flowable<DataObject<PageSwitchBean>> manage(Map<String, Object> map);

    }

    interface View {

        void manage(PageSwitchBean pageSwitchBean);

    }

    interface Presenter {

        void manage(Map<String, Object> map);

    }
}

package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Observable;
import com.pellanix.basecommonlib.entity.DataObject;

import com.torvenix.pellanix.data.appdetails.AppVipGiftEntity;
import java.util.Map;

/**
 * Contract of AppVipGift: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AppVipGiftContract {

    interface Model {

        Observable<DataObject<AppVipGiftEntity>> vipBagList(Map<String, Object> params);
    }

    interface View {

        void vipBagList(AppVipGiftEntity appVipGiftEntity);

    }

    interface Presenter {

        void vipBagList(Map<String, Object> map);

    }
}

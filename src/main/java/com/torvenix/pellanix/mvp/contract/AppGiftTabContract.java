package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Flowable;
import com.pellanix.basecommonlib.entity.DataObject;

import com.torvenix.pellanix.data.appdetails.GiftBagCountEntity;
import java.util.Map;

/**
 * Contract of AppGiftTab: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AppGiftTabContract {

    interface Model {

        Flowable<DataObject<GiftBagCountEntity>> bagCount(Map<String, Object> params);
    }

    interface View {

        void bagCount(GiftBagCountEntity entity);

    }

    interface Presenter {

        void bagCount(Map<String, Object> param);

    }
}

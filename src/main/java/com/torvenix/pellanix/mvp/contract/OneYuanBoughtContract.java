package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Observable;
import com.torvenix.pellanix.data.appdetails.OneYuanGiftBagEntity;
import java.util.Map;

/**
 * Contract of OneYuanBought: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface OneYuanBoughtContract {

    interface Model {

        Observable<DataObject<OneYuanGiftBagEntity>> getOneYuanGiftBag(Map<String, Object> map);

    }

    interface View {

        void getOneYuanGiftBag(int code, OneYuanGiftBagEntity data);

    }

    interface Presenter {

        void getOneYuanGiftBag(Map<String, Object> params);

    }
}

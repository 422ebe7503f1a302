package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import retrofit2.Call;
import java.util.Map;

/**
 * Contract of MyAssets: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface MyAssetsContract {

    interface Model {

        Call<DataObject<BamenPeasBean>> getBamenPeas(long userId, Map<String, Object> map);

    }

    interface View {

        void bamenPeas(BamenPeasBean bamenPeasBean);

    }

    interface Presenter {

        void getBamenPeas(long qid, Map<String, Object> map);

    }
}

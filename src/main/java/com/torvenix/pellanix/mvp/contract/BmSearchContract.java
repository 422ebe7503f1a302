package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import java.util.List;
import java.util.Map;

/**
 * Contract of BmSearch: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmSearchContract {

    interface Model {

        Flowable<DataObject<List<HotWordsInfo>>> keyWord(Map<String, Object> params);

    }

    interface View {

        void keyWord(List<HotWordsInfo> data);

    }

    interface Presenter {

        void keyWord(Map<String, Object> map);

    }
}

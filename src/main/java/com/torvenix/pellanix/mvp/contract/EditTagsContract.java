package com.torvenix.pellanix.mvp.contract;

import io.reactivex.Flowable;
import com.pellanix.basecommonlib.entity.DataObject;

import com.torvenix.pellanix.data.model.task.GameTagsInfo;
import java.util.List;
import java.util.Map;

/**
 * Contract of EditTags: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface EditTagsContract {

    interface Model {

        Flowable<DataObject<List<GameTagsInfo>>> getGameTags(Map<String, Object> params);
    }

    interface View {

        void getGameTags(List<GameTagsInfo> gameTagsInfo);

    }

    interface Presenter {

        void getGameTags(Map<String, Object> params);

    }
}

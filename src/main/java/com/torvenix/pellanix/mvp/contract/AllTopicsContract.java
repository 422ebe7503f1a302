package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.TopicEntity;
import io.reactivex.Flowable;
import java.util.Map;

/**
 * Contract of AllTopics: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface AllTopicsContract {

    interface Model {

        Flowable<DataObject<TopicEntity>> allTopic(String channel, Map<String, Object> params);

    }

    interface View {

        void allTopic(TopicEntity topicEntity);

    }

    interface Presenter {

        void allTopic(String ver, Map<String, Object> map);

    }
}

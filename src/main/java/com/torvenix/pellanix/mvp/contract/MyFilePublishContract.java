package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import io.reactivex.Flowable;
import java.util.Map;
import android.content.Context;
import com.pellanix.basecommonlib.entity.FilePublishedBean;

/**
 * Contract of MyFilePublish: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface MyFilePublishContract {

    interface Model {

        Flowable<DataObject<FilePublishedBean>> getListMyShare(Map<String, Object> params);

    }

    interface View {

        void getListMyShare(FilePublishedBean data);

    }

    interface Presenter {

        void getListMyShare(Context context, int pageNum, int pageSize, int status);

    }
}

/*
 * Lists archive audit entries for an app and serves fuzzy search. The audit list comes from the
 * Model as an RxJava Flowable. The search comes as a retrofit2 Call wrapped in DataSet instead of
 * DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import io.reactivex.Flowable;
import retrofit2.Call;
import android.content.Context;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import java.util.List;
import java.util.Map;

/**
 * Contract of ArchiveAudit: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface ArchiveAuditContract {

    interface Model {

        Flowable<DataObject<List<ArchiveAuditBean>>> getArchiveAuditList(Map<String, Object> params);

        Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> params);

    }

    interface View {

        void getArchiveAuditList(List<ArchiveAuditBean> data);

        void getFuzzySearchList(List<FuzzySearchInfo> list);

    }

    interface Presenter {

        /**
         * Takes typed paging arguments and a Context rather than a map, so the request map is
         * built inside the Presenter.
         */
        void getArchiveAuditList(Context context, long appId, int pageNum, int pageSize);

        void getFuzzySearchList(Map<String, Object> paramMap);

    }
}

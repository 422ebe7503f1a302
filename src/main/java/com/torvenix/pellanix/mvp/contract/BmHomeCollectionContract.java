/*
 * Loads a home collection feed of templates, followed by an endless topics list; both come as
 * RxJava Flowables of DataNewObject. App batches per adapter position come as an Observable, and
 * download reports as a retrofit2 Call. The View keeps separate end and fail callbacks for
 * template paging and topic paging. The Presenter can save a template list to cache under a key.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of BmHomeCollection: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmHomeCollectionContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> map);

        Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map);

        Flowable<DataNewObject> getHomeCollectionData(Map<String, Object> map);

        Flowable<DataNewObject> getInfiniteTopicsList(Map<String, Object> map);

    }

    interface View {

        <T> AutoDisposeConverter<T> bindAutoDispose();

        /**
         * Gets the app batch with the position and the pageNum, pageSize and dataId. These three
         * are typed as Object, like the values of the Presenter's parameter map.
         */
        void getAnotherAppDataList(int dataPosition, Object pageNum, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> dataObject);

        void getHomeCollectionData(boolean isRefresh, int flag, List<BmHomeNewTemplates> dataList);

        /**
         * Topics arrive as BmHomeNewTemplates, the same type used for the main feed.
         */
        void getInfiniteTopicsList(List<BmHomeNewTemplates> dataList);

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        void loadMoreTopicsEnd();

        void loadMoreTopicsFail();

        void showErrorView(String msg);

        void showNoDataView();

        void showLoadingView();

    }

    interface Presenter {

        void getAnotherAppDataList(final int type, final Map<String, Object> stringObjectMap);

        void getDownloadReport(Map<String, Object> unjsonMap);

        void getHomeCollectionData(Map<String, Object> maps);

        void getInfiniteTopicsList(Map<String, Object> maps);

        void saveCacheData(final Context context, final String cache, final List<BmHomeNewTemplates> cacheInfo);

    }
}

/*
 * Loads a home-page boutique feed built from templates, with an endless advert list below it and
 * app batches requested for a given adapter position. The Model returns templates and adverts as
 * Flowables, app batches as an RxJava Observable, and download reports as a retrofit2 Call. The
 * View pages templates and adverts with separate end and fail callbacks and offers an AutoDispose
 * converter. The Presenter can cache a template list under a key.
 */
package com.torvenix.pellanix.mvp.contract;

import com.uber.autodispose.AutoDisposeConverter;
import android.content.Context;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.model.home.AdvListEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of BmHomeBoutique: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmHomeBoutiqueContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> map);

        Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map);

        Flowable<DataNewObject> getHomeBoutiqueData(Map<String, Object> map);

        Flowable<AdvListEntity> getInfiniteAdvList(Map<String, Object> map);

    }

    interface View {

        /**
         * Receives the batch together with the position and the pageNum, pageSize and dataId.
         * These three are typed as Object, like the values of the Presenter's parameter map.
         */
        void getAnotherAppDataList(int position, Object pageNum, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> data);

        void getHomeBoutiqueData(boolean isRefresh, int current, List<BmHomeNewTemplates> htData);

        void getInfiniteAdvList(List<BmHomeAppInfoEntity> data);

        /**
         * Advert paging ends and fails independently of template paging, each through its own
         * callback.
         */
        void loadMoreAdvEnd();

        void loadMoreAdvFail();

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        void showErrorView(String text);

        void showNoDataView();

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void showLoadingView();

    }

    interface Presenter {

        void getAnotherAppDataList(final int type, final Map<String, Object> stringObjectMap);

        void getDownloadReport(Map<String, Object> unjsonMap);

        void getHomeBoutiqueData(Map<String, Object> maps);

        void getInfiniteAdvList(Map<String, Object> maps);

        void saveCacheData(final Context context, final String cache, final List<BmHomeNewTemplates> cacheInfo);

    }
}

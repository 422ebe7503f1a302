/*
 * Runs the home recommend page: a template feed and an endless app list, each paged with its own
 * end and fail callbacks. It adds side requests for a floating ball, task receive info, an
 * activity receipt, sign-in status and download reports. The streams mix RxJava Flowable and
 * Observable, download reports are retrofit2 Calls, and the View supplies an AutoDispose
 * converter. The Presenter can also cache a template list under a key.
 */
package com.torvenix.pellanix.mvp.contract;

import com.uber.autodispose.AutoDisposeConverter;
import android.content.Context;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.data.model.home.BmHomeActivityInfo;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * Contract of BmHomeRecommend: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmHomeRecommendContract {

    interface Model {

        Flowable<DataObject<SuspensionBallInfo>> floatBall(Map<String, Object> request);

        Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> map);

        /**
         * Returns the same SuspensionBallInfo payload type as floatBall; the View has no separate
         * callback for this request.
         */
        Flowable<DataObject<SuspensionBallInfo>> getBallInfo(Map<String, Object> map);

        Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map);

        Flowable<DataNewObject> getHomeRecommendData(Map<String, Object> map);

        Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> map);

        /**
         * A second download report Call with the same shape as getDownloadReport: a map goes in
         * and a DownloadReportEntity comes out.
         */
        Call<DownloadReportEntity> getNewDownloadReport(Map<String, Object> map);

        Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(Map<String, Object> map);

        /**
         * The Flowable yields BmHomeActivityInfo directly rather than inside a DataObject.
         */
        Flowable<BmHomeActivityInfo> received(Map<String, Object> map);

        Flowable<DataObject<UserSignInfo>> userSignInfo(Map<String, Object> map);

    }

    interface View {

        void floatBall(SuspensionBallInfo suspensionBallInfo);

        /**
         * Receives the batch together with the adapter position and the pageNum, pageSize and
         * dataId. These three are typed as Object, like the values of the Presenter's parameter
         * map.
         */
        void getAnotherAppDataList(int position, Object pageNum, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> objectDataObject);

        void getHomeRecommendData(boolean isFirstPage, int arrLength, List<BmHomeNewTemplates> dataBeans);

        void getInfiniteAppList(List<AppInfoEntity> dataBeans);

        void getReceiveInfo(TaskReceiveInfo receiveInfo);

        void loadMoreAppListEnd();

        void loadMoreAppListFail();

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        void received(BmHomeActivityInfo bmHomeActivityInfo);

        void showErrorView(String message);

        void showNoDataView();

        void userSignInfo(UserSignInfo info);

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void showLoadingView();

    }

    interface Presenter {

        void floatBall(Map<String, Object> params);

        void getAnotherAppDataList(final int adapterPosition, final Map<String, Object> params);

        void getBallInfo(Map<String, Object> params);

        void getDownloadReport(Map<String, Object> params);

        void getHomeRecommendData(final Map<String, Object> params);

        void getInfiniteAppList(final Map<String, Object> params);

        void getNewDownloadReport(Map<String, Object> params);

        void getReceiveInfo(Map<String, Object> params);

        void received(Map<String, Object> params);

        void saveCacheData(Context context, String key, List<BmHomeNewTemplates> list);

        void userSignInfo(Map<String, Object> params);

    }
}

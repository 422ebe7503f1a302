/*
 * Extends the share contract with the start-up screen's calls. Each Presenter method takes request
 * parameters, starts the matching Model request and reports back through a View callback, a
 * listener, or not at all. Model methods mix RxJava Flowable and Observable, which do no work
 * until subscribed, with Retrofit Call objects, which must be executed or enqueued.
 */
package com.fennonor.home.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.gf.p.bean.MyCloudFileEntity;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.downframework.data.entity.AppInfo;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.home.mvp.model.entity.ModStartEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface MODStarUpContract {
    interface Model extends MODShareContract.Model {
        Flowable<DataObject<ModStartEntity>> modStartInfo(Map<String, Object> map);
        /**
         * Returns the raw ResponseBody, but the View's setAppPackageInfo expects an AppInfo, so a
         * Presenter implementation has to parse the body.
         */
        Flowable<ResponseBody> getAppPackageInfo(Map<String,Object> map);
        Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String,Object> map);
        /**
         * Typed as a raw DataObject, so the compiler checks no payload type.
         */
        Observable<DataObject> appWish(Map<String, Object> map);
        Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> map);
        Call<DownloadReportEntity> getDownloadReport(Map<String,Object> requestParam);
        Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String,Object> map);
        Flowable<DataObject> cloudFeedBack(Map<String,Object> map);
        /**
         * Yields a UserCloudArchiveBean, but View.queryDowloadCloudInfo takes a list of
         * MyCloudFileEntity, so the Presenter has to extract that list.
         */
        Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String,Object> map);
        Flowable<DataObject> saveCloudInfo(Map<String,Object> map);
        Call<CommonSuccessBean> listRewardRecord(Map<String,Object> map);
        Observable<DataObject<AppInfoEntity>> advAndModTypeData(Map<String, Object> map);
        Call<DataObject<AdvContentData>> advOpen();
    }

    interface View extends MODShareContract.View{
        void modStartInfo(ModStartEntity data);
        void setAppPackageInfo(AppInfo data);
        void getCloudInfo(CloudEntity data);
        void googleFrameworkUrl(List<AppInfoEntity> data, int loginType);
        /**
         * Receives a boolean and an error text instead of the response object.
         */
        void saveCloudInfo(boolean isSafe,String errorMessage);
        void queryDowloadCloudInfo(List<MyCloudFileEntity> archives);
        void rewardRecord(CommonSuccessBean data);
        void reaSonList(List<ReportReasonEntity> result);
        void advScreenOpen(AdvContentData data);
        void modTypeData(AppInfoEntity data);
    }

    interface Presenter extends MODShareContract.Presenter {
        void modStartInfo(Map<String, Object> map);
        /**
         * Takes two strings instead of a map, so the Presenter has to build the request parameters
         * for Model.getAppPackageInfo itself.
         */
        void getAppPackageInfo(String identification,String gameName);
        void getCloudInfo(Map<String,Object> map);
        /**
         * Reports back through the passed listener instead of a View method, and cloudFeedBack
         * does the same.
         */
        void appWish(Map<String, Object> map, OnClickResultlistener<String> onClickResultlistener);
        void googleFrameworkUrl(Map<String, Object> map, int loginType);
        /**
         * Has no matching View callback in this contract.
         */
        void getDownloadReport(Map<String, Object> requestParam);
        void saveCloudInfo(Map<String,Object> map);
        void queryDowloadCloudInfo(Map<String,Object> map);
        void reaSonList(Map<String,Object> map);
        void cloudFeedBack(Map<String,Object> map, OnClickResultlistener<String> onClickResultlistener);
        void listRewardRecord(Map<String,Object> map);
        void advAndModTypeData(String packageName, Context context);
        void advOpen();

    }
}

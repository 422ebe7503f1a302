/*
 * Implements the start-up Model as a thin forwarding layer. Each method hands its parameters
 * straight to one of three API singletons and returns that module's stream or Call with no
 * caching, retries or mapping. Most calls go to BmTaskCenterModule, but advOpen uses MODApiModule
 * and getDownloadReport uses BamenApiModule. Because this Model extends the share Model, it also
 * repeats getShareInfo and checkArchive.
 */
package com.fennonor.home.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.archive.AccelerateOrCloudEntity;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.torvenix.pellanix.http.BamenApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.fennonor.home.mvp.contract.MODStarUpContract;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.home.mvp.model.entity.ModStartEntity;
import com.fennonor.http.MODApiModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MODStartUpModel implements MODStarUpContract.Model {

    @Override
    public Flowable<ResponseBody> getAppPackageInfo(Map<String,Object> map) {
        // Served by the module's listAppPackageInfo, and the body is passed on raw and unparsed.
        return BmTaskCenterModule.getInstance().listAppPackageInfo(map);    }

    @Override
    public Observable<DataObject<AppInfoEntity>> advAndModTypeData(Map<String, Object> map) {
        // Served by appDetailsNoPeriphery. The Presenter's advAndModTypeData takes a package name
        // and a Context rather than a map, so it has to build this map before calling here.
        return BmTaskCenterModule.getInstance().appDetailsNoPeriphery(map);
    }

    @Override
    public Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getCloudInfo(map);
    }

    @Override
    public Observable<DataObject> appWish(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appWish(map);
    }

    @Override
    public Flowable<DataObject<ModStartEntity>> modStartInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().modStartInfo(map);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().googleFrameworkUrl(map);
    }

    @Override
    public Call<CommonSuccessBean> listRewardRecord(Map<String,Object> map) {
        // Reward records are read through the module's userReport call. The Presenter must execute
        // or enqueue the returned Call.
        return BmTaskCenterModule.getInstance().userReport(map);
    }

    @Override
    public Call<DataObject<AdvContentData>> advOpen() {
        // Sends no caller parameters, and it is the only call here routed through MODApiModule.
        return MODApiModule.getInstance().getAdvOpen();
    }

    @Override
    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> requestParam) {
        // The download report goes through BamenApiModule, not the task-center module used by most
        // other methods.
        return BamenApiModule.getInstance().getDownloadReport(requestParam);
    }

    @Override
    public Flowable<DataObject> saveCloudInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().saveCloudInfo(map);
    }

    @Override
    public Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().reaSonList(map);
    }

    @Override
    public Flowable<DataObject> cloudFeedBack(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().cloudFeedBack(map);
    }

    @Override
    public Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().queryDowloadCloudInfo(map);
    }

    /**
     * Same delegation as in the share Model. It is needed because this class must also satisfy the
     * inherited share contract.
     */
    @Override
    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getShareInfo(map);
    }
    @Override
    public Observable<DataObject<AccelerateOrCloudEntity>> checkArchive(Map<String, Object> requestParam) {
        return BmTaskCenterModule.getInstance().checkArchive(requestParam);
    }

}

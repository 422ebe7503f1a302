/*
 * Supplies share-list and report data by delegating every call to the shared BmTaskCenterModule
 * singleton, passing the caller's map as it is. It holds no state, and its return types are mixed
 * between Observable, Flowable and a Retrofit Call.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyShareContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyShareModel implements MyShareContract.Model {

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppShareList(Map<String, Object> map) {

        // The share list comes back as an Observable, unlike the report calls below, which use
        // Flowable.
        return BmTaskCenterModule.getInstance().getAppShareList(map);
    }

    /**
     * 举报接口
     */
    @Override
    public Flowable<DataObject> report(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().report(map);
    }

    /**
     * 举报原因列表接口
     */
    @Override
    public Flowable<DataObject<List<ReportReasonEntity>>> reaSonList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().reaSonList(map);
    }

    @Override
    public Call<CommonSuccessBean> listRewardRecord(Map<String, Object> map) {
        // The contract's listRewardRecord is served by the module's userReport method. The caller
        // must execute or enqueue the returned Call, which carries a CommonSuccessBean rather than
        // a DataObject.
        return BmTaskCenterModule.getInstance().userReport(map);
    }

    /**
     * 举报详情接口
     */
    @Override
    public Flowable<DataObject<ReportDetailsInfo>> reportDetails(Map<String, Object> paramMap) {
        return BmTaskCenterModule.getInstance().reportDetails(paramMap);
    }
}

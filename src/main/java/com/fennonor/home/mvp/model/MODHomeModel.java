/*
 * Supplies the home screen's data by passing each request map unchanged to a shared API singleton.
 * Banner and template data come from MODApiModule as a Retrofit Call. The unaudited archive count
 * and the framework URL list come from BmTaskCenterModule as RxJava Observables.
 */
package com.fennonor.home.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.fennonor.home.mvp.contract.MODHomeContract;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;
import com.fennonor.http.MODApiModule;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MODHomeModel implements MODHomeContract.Model {

    @Override
    public Call<BaseJsonEntity> getHomeBannerAndModData(Map<String, Object> map) {
        // A Retrofit Call does nothing until the caller executes or enqueues it, and each Call
        // instance can run only once.
        return MODApiModule.getInstance().getHomepageData(map);
    }

    @Override
    public Observable<DataObject<Integer>> getCountUnAuditArchive(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getCountUnAuditArchive(map);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().googleFrameworkUrl(map);
    }

}

/*
 * Defines the modifier home's three layers. The presenter takes a parameter map and asks the
 * model. The model returns the banner and mod request as a Retrofit Call, and the
 * unaudited-archive count and the Google framework list as RxJava Observables. The view receives
 * the results split into a count, a banner list, a mod list, a mod title and an end signal. The
 * presenter's googleFrameworkUrl type argument reappears as the view callback's second parameter.
 */
package com.fennonor.home.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Contract of the modifier home: banner and mod lists, the count of archives under review and the
 * Google framework download.
 */
public interface MODHomeContract {

    interface Model {
        /**
         * A Retrofit Call runs nothing until the caller executes or enqueues it, unlike the
         * Observables below, which run on subscription.
         */
        Call<BaseJsonEntity> getHomeBannerAndModData(Map<String, Object> map);

        Observable<DataObject<Integer>> getCountUnAuditArchive(Map<String, Object> map);

        Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> map);
    }

    interface View {
        void getCountUnAuditArchive(int count);

        void homeBannerAndModLoadEnd();

        void homeBannerData(List<AdvAndModEntity> list);

        void homeModData(List<AdvAndModEntity> list);

        void homeModDataTitle(String title);

        void googleFrameworkUrl(List<AppInfoEntity> infos, int type);
    }

    interface Presenter {
        void getCountUnAuditArchive(Context context);

        void getHomeBannerAndModData(Map<String, Object> params);

        void googleFrameworkUrl(Map<String, Object> params, int type);
    }
}

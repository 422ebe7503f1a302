/*
 * Fetches the activity list and clears a red-point marker through ActivityCenterModel. Both
 * requests run on the io scheduler and are observed on the main thread. activityList always
 * answers the view, with the list when the status is 1 and content is present and with null
 * otherwise. redPointCancel sends its request and ignores the reply.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.appinfo.ActivityEntity;
import com.torvenix.pellanix.mvp.contract.ActivityCenterContract;
import com.torvenix.pellanix.mvp.model.ActivityCenterModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ActivityCenterPresenter implements ActivityCenterContract.Presenter {


    private ActivityCenterContract.View mView;
    private ActivityCenterContract.Model mModel;


    public ActivityCenterPresenter(ActivityCenterContract.View mView) {
        this.mView = mView;
        this.mModel = new ActivityCenterModel();
    }

    @Override
    public void activityList(Map<String, Object> testMap) {

        mModel.activityList(testMap).subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new MySubscriber<DataObject<List<ActivityEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network failures reach the view the same way as a bad status, as null.
                        mView.activityList(null);
                    }

                    @Override
                    public void onNext(DataObject<List<ActivityEntity>> dataObject) {
                        // A non-null but empty list with status 1 is still passed through; only
                        // null content or another status becomes null.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.activityList(dataObject.getContent());
                        } else {
                            mView.activityList(null);
                        }
                    }
                });
    }

    @Override
    public void redPointCancel(Context mContext, String code) {
        // Starts from the shared parameters built by MD5Util.getPublicParams and adds the code, so
        // callers supply only the code and not a full request map.
        Map<String, Object> map = MD5Util.getPublicParams(mContext);
        map.put("code", code);
        mModel.redPointCancel(map).subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The reply is not used, so success and a non-1 status look the same to
                    // callers.
                    @Override
                    public void onNext(DataObject dataObject) {

                    }
                });
    }
}

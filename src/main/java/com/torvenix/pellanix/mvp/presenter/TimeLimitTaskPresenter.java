/*
 * Fetches the list of time-limited tasks through TimeLimitTaskModel on the io scheduler and hands
 * it to the view on the Android main thread. The view gets the list only when the response exists,
 * has content and has status 1. Every other case, including a request error, gives it null, and
 * each call is skipped when mView is null.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.task.LimitTaskInfo;
import com.torvenix.pellanix.mvp.contract.TimeLimitTaskContract;
import com.torvenix.pellanix.mvp.model.TimeLimitTaskModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class TimeLimitTaskPresenter implements TimeLimitTaskContract.Presenter{

    private TimeLimitTaskContract.View mView;
    private TimeLimitTaskContract.Model mModel;

    public TimeLimitTaskPresenter(TimeLimitTaskContract.View mView) {
        this.mView = mView;
        mModel = new TimeLimitTaskModel();
    }

    @Override
    public void limitTask(Map<String, Object> map) {
        mModel.limitTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<LimitTaskInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.limitTask(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<List<LimitTaskInfo>> listDataObject) {
                        // Only null content counts as a failure here. For example, status 1 with
                        // zero tasks reaches limitTask as an empty list.
                        if (listDataObject != null && listDataObject.getContent() != null && listDataObject.getStatus() == 1 && mView != null) {
                            mView.limitTask(listDataObject.getContent());
                        }else {
                            if (mView != null) {
                                mView.limitTask(null);
                            }
                        }
                    }
                });
    }
}

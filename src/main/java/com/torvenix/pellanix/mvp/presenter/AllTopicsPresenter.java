/*
 * Requests all topics for the given ver and parameters through AllTopicsModel, running the call on
 * the io scheduler and delivering it on the main thread. The view gets one allTopic call for each
 * response or error. It receives the TopicEntity when the status is 1 and content is present, and
 * null otherwise, including on network errors.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.TopicEntity;
import com.torvenix.pellanix.mvp.contract.AllTopicsContract;
import com.torvenix.pellanix.mvp.model.AllTopicsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AllTopicsPresenter implements AllTopicsContract.Presenter {

    private AllTopicsContract.View mView;
    private AllTopicsContract.Model mModel;

    public AllTopicsPresenter(AllTopicsContract.View mView) {

        this.mView = mView;
        this.mModel = new AllTopicsModel();
    }

    @Override
    public void allTopic(String ver, Map<String, Object> testMap) {

        mModel.allTopic(ver, testMap).subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new MySubscriber<DataObject<TopicEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.allTopic(null);
                    }

                    @Override
                    public void onNext(DataObject<TopicEntity> dataObject) {
                        // Checked in this order so a null response never has getContent or
                        // getStatus called on it.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.allTopic(dataObject.getContent());
                        } else {
                            mView.allTopic(null);
                        }
                    }
                });

    }
}

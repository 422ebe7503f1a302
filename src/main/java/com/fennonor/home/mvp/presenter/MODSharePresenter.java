/*
 * Runs two share-related requests through a model it creates itself. Each request is subscribed on
 * an io thread and observed on the main thread. The archive check passes three fields of the
 * returned content to the view only when the reply and its content are non-empty and the status is
 * 1; otherwise, and on error, the view is not called. The share-info request passes the content on
 * the same success rule and null in every other case, including errors.
 */
package com.fennonor.home.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.archive.AccelerateOrCloudEntity;
import com.torvenix.pellanix.data.model.task.BmShareInfo;
import com.fennonor.home.mvp.contract.MODShareContract;
import com.fennonor.home.mvp.model.MODShareModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MODSharePresenter extends BasePresenter implements MODShareContract.Presenter {

    private MODShareContract.View mView;

    private MODShareContract.Model mModel;

    public MODSharePresenter(MODShareContract.View view) {
        this.mView = view;
        mModel = new MODShareModel();
    }

    @Override
    public void checkArchive(Map<String, Object> map) {
        mModel.checkArchive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<AccelerateOrCloudEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull DataObject<AccelerateOrCloudEntity> dataObject) {
                        // ObjectUtils.isNotEmpty checks both the wrapper and its content before
                        // the three getters are read. A reply with status 1 but empty content
                        // therefore leads to no view call.
                        if (ObjectUtils.isNotEmpty(dataObject) && ObjectUtils.isNotEmpty(dataObject.getContent()) && dataObject.getStatus() == 1) {
                            // The view receives the install position, the foreign-accelerator
                            // start value and the accelerator plug-in name as separate arguments,
                            // not the whole entity.
                            mView.checkArchive(dataObject.getContent().getInstallPosition(), dataObject.getContent().getStartForeignAccelerator(), dataObject.getContent().getAcceleratorPlugInName());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 获取分享连接
     */
    @Override
    public void getShareInfo(Map<String, Object> map) {
        mModel.getShareInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmShareInfo>>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.getShareInfo(null);
                    }

                    @Override
                    public void onNext(DataObject<BmShareInfo> entity) {
                        if (entity != null && entity.getContent() != null && entity.getStatus() == 1) {
                            mView.getShareInfo(entity.getContent());
                        } else {
                            mView.getShareInfo(null);
                        }
                    }
                });

    }
}

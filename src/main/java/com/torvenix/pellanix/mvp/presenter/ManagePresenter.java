/*
 * Requests page-switch data from a ManageModel and passes the content to the view. The request
 * runs on the io scheduler, and the result is handled on the Android main thread.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.mvp.contract.ManageContract;
import com.torvenix.pellanix.mvp.model.ManageModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ManagePresenter extends BasePresenter implements ManageContract.Presenter {


    private ManageContract.View mView;
    private ManageContract.Model mModel;

    /**
     * Creates its own ManageModel, so this constructor offers no way to supply a different model.
     */
    public ManagePresenter(ManageContract.View mView) {
        this.mView = mView;
        this.mModel = new ManageModel();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void manage(Map<String, Object> map) {
        mModel.manage(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<PageSwitchBean>>() {
                    @Override
                    public void onNext(DataObject<PageSwitchBean> pageSwitchEntityDataObject) {
                        // The view is called only when content is present and status is 1. Any
                        // other response is ignored, and errors go to MySubscriber's handling.
                        if (pageSwitchEntityDataObject.getContent() != null && pageSwitchEntityDataObject.getStatus() == 1) {
                            mView.manage(pageSwitchEntityDataObject.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}

/*
 * Fetches game tag info for a view: getGameTags hands the parameter map to an EditTagsModel
 * created in the constructor, runs the request on an IO thread and reports back on the Android
 * main thread. The view receives either a non-empty tag list or null, and null covers both a
 * failed request and an empty or missing result, so the view cannot tell these apart.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.task.GameTagsInfo;
import com.torvenix.pellanix.mvp.contract.EditTagsContract;
import com.torvenix.pellanix.mvp.model.EditTagsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class EditTagsPresenter implements EditTagsContract.Presenter{


    private EditTagsContract.View mView;
    private EditTagsContract.Model mModel;

    public EditTagsPresenter(EditTagsContract.View view){
        mView = view;
        mModel = new EditTagsModel();
    }

    @Override
    public void getGameTags(Map<String, Object> params) {
        mModel.getGameTags(params)
                .subscribeOn(Schedulers.io())  //发生事件是在子线程
                .observeOn(AndroidSchedulers.mainThread())    //回调结果在主线程
                .subscribe(new MySubscriber<DataObject<List<GameTagsInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.getGameTags(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<List<GameTagsInfo>> dataObject) {
                        // A null wrapper, a null list and a list of size zero all end in the same
                        // null callback, so a non-null list passed to the view always has at least
                        // one element.
                        if (dataObject == null || dataObject.getContent() == null || dataObject.getContent().size() <= 0) {
                            if (mView != null) {
                                mView.getGameTags(null);
                            }
                        } else {
                            if (mView != null) {
                                mView.getGameTags(dataObject.getContent());
                            }
                        }
                    }
                });
    }


}

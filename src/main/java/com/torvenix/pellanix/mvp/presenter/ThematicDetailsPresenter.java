/*
 * Fetches a special topic's details and its comment score through ThematicDetailsModel. Each
 * request runs on the io scheduler and hands its result to the view on the Android main thread.
 * Both requests follow one reporting rule: the view receives the content only when the response is
 * present, has content and has status 1. A request error, another status or missing content all
 * reach the view as null. Every view call is guarded by a null check on mView, and the view must
 * treat a null argument as the failure signal.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.mvp.contract.ThematicDetailsContract;
import com.torvenix.pellanix.mvp.model.ThematicDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ThematicDetailsPresenter implements ThematicDetailsContract.Presenter{

    private ThematicDetailsContract.View mView;

    private ThematicDetailsContract.Model mModel;

    /**
     * The view is stored as given, with no null check and no setPresenter call. Every callback
     * below checks whether it is null.
     */
    public ThematicDetailsPresenter(ThematicDetailsContract.View mView) {
        this.mView = mView;
        mModel = new ThematicDetailsModel();
    }

    @Override
    public void specialDetails(Map<String, Object> map) {
        mModel.specialDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ThematicDetailsInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.specialDetails(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<ThematicDetailsInfo> thematicDetailsInfoDataObject) {
                        // Content from a successful response is passed on as is. For example,
                        // status 1 with a non-null ThematicDetailsInfo reaches specialDetails,
                        // while status 0 sends null.
                        if (thematicDetailsInfoDataObject != null && thematicDetailsInfoDataObject.getContent() != null && thematicDetailsInfoDataObject.getStatus() == 1 && mView !=null) {
                            mView.specialDetails(thematicDetailsInfoDataObject.getContent());
                        }else {
                            if (mView != null) {
                                mView.specialDetails(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void specialTopic(Map<String, Object> map) {
        mModel.specialTopic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CommentScore>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.specialTopic(null);
                        }
                    }

                    @Override
                    public void onNext(DataObject<CommentScore> dataObject) {
                        // The same rule as specialDetails, applied to the CommentScore response.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1 && mView !=null) {
                            mView.specialTopic(dataObject.getContent());
                        }else {
                            if (mView != null) {
                                mView.specialTopic(null);
                            }
                        }
                    }
                });

    }
}

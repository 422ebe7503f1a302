/*
 * Posts a wish and loads the sticky posts and class list for a wish-activity screen, relaying each
 * result to the contract view. All three calls go through the model built in the constructor as
 * RxJava chains run on the io scheduler and observed on the main thread. Responses are
 * GVDataObject wrappers whose state is a string, and success means that string equals "1".
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.mvp.contract.BmVowActivityContract;
import com.torvenix.pellanix.mvp.model.BmVowActivityModel;
import com.torvenix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BmVowActivityPresenter extends BasePresenter implements BmVowActivityContract.Presenter {

    private BmVowActivityContract.View mView;
    private BmVowActivityContract.Model mModel;

    public BmVowActivityPresenter(BmVowActivityContract.View view) {
        this.mView = view;
        mModel = new BmVowActivityModel();
    }

    @Override
    public void addVow(Map<String, String> map) {
        // The raw response is handed to addVow for every response, whatever its state, so the view
        // decides success; errors go to MySubscriber's default.
        mModel.addVow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GVDataObject dataObject) {
                        mView.addVow(dataObject);
                    }
                });
    }

    @Override
    public void getTopPostList(Map<String, String> map) {
        // The view receives the sticky-post list on success and null for a bad response or an
        // error.
        mModel.getTopPostList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<StickyNotesBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.getTopPostList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<StickyNotesBean>> dataObject) {
                        // The state is a string, so it is compared with "1" through
                        // TextUtils.equals, which also gives false when the state is null.
                        if (dataObject != null && dataObject.getData() != null && TextUtils.equals(String.valueOf(1),dataObject.getState())) {
                            mView.getTopPostList(dataObject.getData());
                        } else {
                            mView.getTopPostList(null);
                        }
                    }
                });
    }

    @Override
    public void classList(Map<String, String> map) {
        // Shares the success test of getTopPostList, but the failure values differ: null after an
        // error, an empty list after a bad response.
        mModel.classList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<ClassListInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.classList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<ClassListInfo>> dataObject) {
                        if (dataObject != null && dataObject.getData() != null && TextUtils.equals(String.valueOf(1),dataObject.getState())) {
                            mView.classList(dataObject.getData());
                        } else {
                            // A response that is null, has no data or has a state other than "1"
                            // gives an empty list here, while onError above sends null.
                            mView.classList(new ArrayList<>());
                        }
                    }
                });
    }


}

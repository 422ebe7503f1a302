/*
 * Fetches the user's comment list and sends comment like changes through GVMyCommentModel, off the
 * main thread. Results come back on the main thread to the view's matching methods. The list call
 * reports errors as null, while the like call reports only success.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.mvp.contract.GVMyCommentContract;
import com.torvenix.gamevideo.mvp.model.GVMyCommentModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVMyCommentPresenter implements GVMyCommentContract.Presenter {
    private GVMyCommentContract.Model mModel;
    private GVMyCommentContract.View mView;

    public GVMyCommentPresenter(GVMyCommentContract.View view) {
        mView = view;
        mModel = new GVMyCommentModel();
    }

    @Override
    public void getCommentBeanList(Map<String, String> map) {
        mModel.getCommentBeanList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVCommentBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.getCommentBeanList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVCommentBean>> listGVDataObject) {
                        // Any non-null reply forwards its data whatever its state, so a failed
                        // state may still reach the view with a null or partial list. A null reply
                        // produces no view call.
                        if (listGVDataObject != null && listGVDataObject.getState().equals(String.valueOf(1))){
                            mView.getCommentBeanList(listGVDataObject.getData());
                        }else if (listGVDataObject != null) {
                            mView.getCommentBeanList(listGVDataObject.getData());
                        }
                    }
                });
    }

    /**
     * The view hears about a like change only when the state is "1". Failed states, null replies
     * and errors give no callback, so the view cannot wait on this call to restore its UI.
     */
    @Override
    public void alterPraise(Map<String, String> map) {
        mModel.alterPraise(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (gvDataObject != null && gvDataObject.getState().equals(String.valueOf(1))) {
                            mView.alterPraise(gvDataObject);
                        }
                    }
                });
    }

}

/*
 * Loads the game video home list and sends like requests through GVGameVideoModel. Both requests
 * subscribe on Schedulers.io(), which draws from a cached thread pool meant for blocking I/O, and
 * observe on the Android main thread. The list result goes to the view; like results go to an
 * HttpBack supplied by the caller, and the Context is used only for the network error toast.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVGameVideoContract;
import com.torvenix.gamevideo.mvp.model.GVGameVideoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVGameVideoPresenter implements GVGameVideoContract.Presenter {
    private GVGameVideoContract.Model mModel;
    private GVGameVideoContract.View mView;
    private Context mContext;

    public GVGameVideoPresenter(Context context, GVGameVideoContract.View view) {
        this.mView = view;
        this.mContext = context;
        this.mModel = new GVGameVideoModel();
    }

    @Override
    public void appVideoList(Map<String, String> param) {
        mModel.appVideoList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GameVideoHomeBean>>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Transport errors, null bodies, null data and states other than "1" all
                        // become the same null call, so the view cannot tell them apart.
                        mView.appVideoList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GameVideoHomeBean>> mGabeVideoBeanGVDataObject) {
                        // The null test comes first so that getData and getState are never called
                        // on a null object; data is checked before state.
                        if (mGabeVideoBeanGVDataObject == null || mGabeVideoBeanGVDataObject.getData() == null || !mGabeVideoBeanGVDataObject.getState().equals(String.valueOf(1))) {
                            mView.appVideoList(null);
                            return;
                        }
                        mView.appVideoList(mGabeVideoBeanGVDataObject.getData());

                    }
                });
    }


    /**
     * httpBack is declared final so the anonymous subscriber below can capture it.
     */
    @Override
    public void alterLike(Map<String, String> param, final HttpBack httpBack) {
        mModel.alterLike(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // On error httpBack is never called, and a toast appears only when no
                        // network is available, so any other error passes without notice.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, mContext.getString(R.string.network_err));
                        }
                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        // A null response or a state other than "1" goes to fail, with null as the
                        // message when there is no response; only state "1" reaches success.
                        if (gvDataObject == null || !gvDataObject.getState().equals(String.valueOf(1))) {
                            httpBack.fail(gvDataObject == null ? null : gvDataObject.getMsg());
                            return;
                        }
                        httpBack.success(gvDataObject);

                    }
                });
    }

}

/*
 * Loads the favorite video list, toggles likes and reports how long a video was watched, all
 * through GVFavoriteModel, with work on a new thread and results on the Android main thread. The
 * list and like calls take parameter maps built by the caller and forward results to the view.
 * videoPlayTime builds its own parameters from the public set and only logs the reply. The Context
 * kept from the constructor is used only to build those public parameters.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import com.torvenix.gamevideo.mvp.contract.GVMyFavoriteContract;
import com.torvenix.gamevideo.mvp.model.GVFavoriteModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVFavoritePresenter implements GVMyFavoriteContract.Presenter {
    private GVMyFavoriteContract.Model mModel;
    private GVMyFavoriteContract.View mView;
    private Context mContext;

    public GVFavoritePresenter(Context context, GVMyFavoriteContract.View view) {
        this.mView = view;
        mModel = new GVFavoriteModel();
        mContext = context;
    }

    @Override
    public void getFavoriteBeanList(Map<String, String> param) {
        mModel.getFavoriteBeanList(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVFavoriteBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                        // A failed request reaches the view as null.
                        mView.getFavoriteBeanList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVFavoriteBean>> gvMyFavoriteBean) {
                        // Both branches forward getData(), so the state does not filter anything;
                        // only a null response skips the view.
                        if (gvMyFavoriteBean != null && gvMyFavoriteBean.getState().equals(String.valueOf(1))) {
                            mView.getFavoriteBeanList(gvMyFavoriteBean.getData());
                        } else if (gvMyFavoriteBean != null) {
                            mView.getFavoriteBeanList(gvMyFavoriteBean.getData());
                        }
                    }
                });
    }

    @Override
    public void alterLike(Map<String, String> param) {
        mModel.alterLike(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable t) {
                        // An error reaches the view as null, while a null response below produces
                        // no call at all.
                        mView.alterLike(null);
                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (gvDataObject != null) {
                            mView.alterLike(gvDataObject);
                        }
                    }
                });
    }

    /**
     * Reports watched seconds for a video, sending both numbers as decimal strings; for example,
     * videoId 42 and second 95 become video_id "42" and video_second_watched "95". Nothing is
     * passed to the view.
     */
    @Override
    public void videoPlayTime(int videoId, long second) {
        Map<String, String> param = GVHttpUtils.getPublicParams(mContext);
        param.put("video_id", String.valueOf(videoId));
        param.put("video_second_watched", String.valueOf(second));
        mModel.videoPlayTime(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    // Errors are ignored, so neither the view nor the user learns that the report
                    // failed.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (gvDataObject != null) {
                            // The reply is only written to the debug log as its message followed
                            // by its state.
                            BmLogUtils.d(gvDataObject.getMsg() + " " + gvDataObject.getState());
                        }
                    }
                });
    }
}

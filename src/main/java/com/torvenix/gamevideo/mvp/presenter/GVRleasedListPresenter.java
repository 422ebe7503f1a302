/*
 * Serves the screen for the user's released videos and follows: like changes, the follow list, the
 * released list and a watch-time report. All four run through GVReleasedModel off the main thread
 * and report back on the main thread. The stored context is used only to build the public fields
 * for the watch-time report.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.mvp.contract.GVMyReleasedContract;
import com.torvenix.gamevideo.mvp.model.GVReleasedModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVRleasedListPresenter implements GVMyReleasedContract.Presenter {
    private GVMyReleasedContract.View mView;
    private GVMyReleasedContract.Model mModel;
    private Context mContext;
    public GVRleasedListPresenter(Context context,GVMyReleasedContract.View view){
        mView = view;
        mModel = new GVReleasedModel();
        mContext = context;
    }

    @Override
    public void alterLike(Map<String, String> map) {
        mModel.alterLike(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onError(Throwable e) {
                mView.alterLike(null);
            }

            @Override
            public void onNext(GVDataObject object) {
                // Any non-null reply is forwarded whatever its state, so the view must check the
                // state itself. A transport error forwards null, and a null reply forwards
                // nothing.
                if (object != null)
                    mView.alterLike(object);
            }
        });
    }

    @Override
    public void getFollowList(Map<String, String> map) {
        mModel.getFollowList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVFollowBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.getFollowList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVFollowBean>> listGVDataObject) {
                        // This is stricter than the released list below: only state "1" passes
                        // data, and every other reply, including null, gives the view null.
                        if (listGVDataObject != null && listGVDataObject.getState().equals(String.valueOf(1)))
                            mView.getFollowList(listGVDataObject.getData());
                        else
                            mView.getFollowList(null);
                    }
                });
    }

    @Override
    public void getReleasedList(Map<String, String> map) {
        mModel.getReleasedList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVReleasedBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.getReleasedList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVReleasedBean>> listGVDataObject) {
                        // Any non-null reply forwards its data whatever its state. A null reply
                        // makes no view call, and only an error gives the view null.
                        if (listGVDataObject != null && listGVDataObject.getState().equals(String.valueOf(1))) {
                            mView.getReleasedList(listGVDataObject.getData());
                        }else if (listGVDataObject != null) {
                            mView.getReleasedList(listGVDataObject.getData());
                        }
                    }
                });
    }
    @Override
    public void videoPlayTime(int videoId, long videoSecondWatched) {

        // The same watch-time report as the home feed: the public fields plus the video id and
        // seconds watched. Non-null replies are logged, and errors are ignored.
        Map<String, String> params = GVHttpUtils.getPublicParams(mContext);
        params.put("video_id", String.valueOf(videoId));
        params.put("video_second_watched", String.valueOf(videoSecondWatched));
        mModel.videoPlayTime(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject object) {
                        if (object != null) {
                            BmLogUtils.d(object.getMsg() + " " + object.getState());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }
}

/*
 * Sends a video report and loads the list of report reasons for a reporting screen, handing each
 * result to the view. Both requests run through the model on a new thread and are observed on the
 * Android main thread, so view callbacks and toasts run on the UI thread. A response counts as
 * successful only when its state string equals "1". Otherwise the view receives null.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVReportShareBean;
import com.torvenix.gamevideo.mvp.contract.VideoReportingContract;
import com.torvenix.gamevideo.mvp.model.VideoReportingModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Holds the context used for request parameters, string lookups and toasts; the model is created
 * in the constructor, not passed in.
 */
public class VideoReportingPresenter implements VideoReportingContract.Presenter {
    private VideoReportingContract.View view;
    private VideoReportingContract.Model model;
    private Context context;
    public VideoReportingPresenter(Context context, VideoReportingContract.View view) {
        this.view =  view;
        model = new VideoReportingModel();
        this.context = context;
    }

    @Override
    public void addReport(String video_id, String content, String dictionary_id,String state) {
        // Starts from the shared public request parameters for this context and adds the four
        // report fields; a report key equal to a public one overwrites it.
        Map<String, String> map =GVHttpUtils.getPublicParams(context);
        map.put("video_id", video_id);
        map.put("content", content);
        map.put("dictionary_id", dictionary_id);
        map.put("state", state);
        model.addReport(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed report request only shows a network error toast; the view is
                        // not called.
                        BMToast.show(context, context.getString(R.string.network_err));
                    }

                    @Override
                    public void onNext(GVDataObject tGVDataObject) {
                        // A null response is replaced by an empty object so that the state check
                        // below runs on it.
                        if (tGVDataObject == null)tGVDataObject = new GVDataObject();
                        if (tGVDataObject.getState().equals(String.valueOf(1))) {
                            view.addReportRefreshView(tGVDataObject);
                        } else {
                            // On a non-success state the view gets null and the server's message
                            // is shown as a toast.
                            view.addReportRefreshView(null);
                            BMToast.show(context, tGVDataObject.getMsg());
                        }
                    }
                });
    }

    @Override
    public void reason() {
        model.reason().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVReportShareBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors and non-success responses both reach the view as null, so the
                        // view handles "no reasons" along one path.
                        view.reprotRefreshView(null);
                        BMToast.show(context, context.getString(R.string.network_err));
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVReportShareBean>> tGVDataObject) {
                        if(tGVDataObject!=null&&tGVDataObject.getState().equals(String.valueOf(1))){
                            List<GVReportShareBean> data = tGVDataObject.getData();
                            view.reprotRefreshView(data);
                        }else{
                            view.reprotRefreshView(null);
                        }
                    }
                });

    }
}

/*
 * Handles the reward screen for a video. getData fetches the reward summary for a video and reward
 * type, and videoBDGive submits a reward with an amount and a message for an author. Both build
 * their request map from the GVHttpUtils public parameters plus call-specific keys, run the model
 * request on a new thread and handle the outcome on the main thread. Fetched data goes to the
 * view, which also gets null on a transport error. The give call reports success only through the
 * supplied HttpBack and shows failures only as toasts.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVShangContract;
import com.torvenix.gamevideo.mvp.model.GVShangModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVShangPresenter implements GVShangContract.Presenter {
    private GVShangContract.View view;
    private GVShangContract.Model model;
    private Context context;

    public GVShangPresenter(Context context, GVShangContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new GVShangModel();
    }

    @Override
    public void getData(String videoId, String appId) {
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        // videoId is sent under foreign_id and appId under reward_type, the same keys
        // GVShangMorePresenter sends for its paged list.
        map.put("foreign_id", videoId);
        map.put("reward_type", appId);
        model.getData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVShangData>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing error the view gets null rather than a toast.
                        view.refreshView(null);
                    }

                    @Override
                    public void onNext(GVDataObject<GVShangData> gvDataObject) {
                        if(gvDataObject==null){
                            gvDataObject=new GVDataObject<>();
                            // This fallback message is a fixed string, while GVShangMorePresenter
                            // reads it from a string resource.
                            gvDataObject.setMsg("操作失败");
                        }

                        // Any state other than "1" only toasts the server message; the view is not
                        // refreshed in that case.
                        if(gvDataObject.getState().equals(String.valueOf(1))){
                            //操作成功
                            GVShangData gvShangData = gvDataObject.getData();
                            view.refreshView(gvShangData);
                        }else{
                            BMToast.show(context,gvDataObject.getMsg());
                        }

                    }
                });
    }

    @Override
    public void videoBDGive(String videoId, String appId, String authorid, String bd, String shangText, HttpBack<GVDataObject> back) {
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("foreign_id", videoId);
        map.put("reward_type", appId);
        map.put("reward_user_id", authorid);
        // The amount bd is passed on unchanged as a string; no numeric or range check happens
        // here.
        map.put("bamen_dou_num", bd);
        map.put("reward_words", shangText);
        model.videoBDGive(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show the network-error toast and never call back, so
                        // the caller gets no failure notice through back.
                        BMToast.show(context,context.getString(R.string.network_err));
                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if(gvDataObject==null){
                            gvDataObject=new GVDataObject<>();
                            gvDataObject.setMsg("操作失败");
                        }

                        // Only state "1" reaches back.success, which receives the whole response
                        // object so the caller can read its message or data.
                        if(gvDataObject.getState().equals(String.valueOf(1))){
                            //操作成功
                            back.success(gvDataObject);
                        }else{
                            BMToast.show(context,gvDataObject.getMsg());
                        }
                    }
                });
    }



}

/*
 * Fetches a user's profit list one page at a time and hands the parsed bean to the view.
 * getUserProfitList adds the page start and a fixed page size of 10 to the public parameters, runs
 * the request on the IO scheduler and handles results on the main thread. Each outcome ends in one
 * setUserProfitList call, except that onNext returns with no call when mView is null. The view
 * gets a bean on success or when the data field arrived as an empty JSON array, and null on other
 * failures.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;
import com.torvenix.gamevideo.mvp.contract.GVShortVideoReturnContract;
import com.torvenix.gamevideo.mvp.model.GVShortVideoReturnModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class GVShortVideoReturnPresenter implements GVShortVideoReturnContract.Presenter {
    private GVShortVideoReturnContract.Model mModel;
    private GVShortVideoReturnContract.View mView;
    public GVShortVideoReturnPresenter(GVShortVideoReturnContract.View view) {
        mView = view;
        mModel = new GVShortVideoReturnModel();
    }


    @Override
    public void getUserProfitList(Context context, String pageStart) {
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("page_start", pageStart);
        // The page size is always 10 whatever the caller wants; pageStart is passed through
        // exactly as the caller's string.
        params.put("page_max", "10");
        mModel.getUserProfitList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVShortVideoReturnBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        //Object content为[]时解析异常问题
                        if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was BEGIN_ARRAY at line 1 column 10 path $.data")){
                            GVShortVideoReturnBean bean = new GVShortVideoReturnBean();
                            bean.setList(new ArrayList<>());
                            mView.setUserProfitList(bean);
                        }else{
                            mView.setUserProfitList(null);
                        }
                    }

                    @Override
                    public void onNext(GVDataObject<GVShortVideoReturnBean> gvDataObject) {
                        // Returns without any view call when mView is null.
                        if(mView==null){
                            return;
                        }
                        if(gvDataObject!=null){
                            if(gvDataObject.getState().equals(String.valueOf(1))){
                                mView.setUserProfitList(gvDataObject.getData());
                            }else{
                                // context is the method argument captured by the subscriber; when
                                // it is null the toast is skipped, but the view is still told
                                // about the failure.
                                if(context!=null){
                                    BMToast.show(context,gvDataObject.getMsg());
                                }

                                mView.setUserProfitList(null);
                            }
                        }else{
                            mView.setUserProfitList(null);
                        }
                    }
                });
    }



}

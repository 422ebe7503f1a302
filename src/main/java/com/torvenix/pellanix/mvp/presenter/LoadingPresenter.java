/*
 * Presenter for the launch and advertising screens: it checks for an app update and fetches the
 * opening advertisement. The update check queues a Retrofit Call built from the version, channel,
 * source type and context. It always answers the view with an UpdateVersion carrying a
 * request-success flag. The advert request runs on the IO scheduler with RxJava and delivers on
 * the main thread, letting the inherited checkTokenFail look at the status and message before the
 * view is told.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.torvenix.pellanix.mvp.contract.LoadingContract;
import com.torvenix.pellanix.mvp.model.LoadingModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * usage: 启动页 && 广告页
 */


public class LoadingPresenter extends BasePresenter implements LoadingContract.Presenter {


    private LoadingContract.View mView;
    private LoadingContract.Model mModel;

    public LoadingPresenter(LoadingContract.View mView){
        this.mView = mView;
        this.mModel = new LoadingModel();
    }

    /**
     * 检查更新的方法
     * @param version
     * @param channeType
     * @param sourceType
     * @param context
     */
    @Override
    public void checkAppVersion(String version, String channeType, int sourceType, Context context) {
        mModel.checkAppVersion(version,channeType,sourceType,context).enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                UpdateVersion updateVersion = response.body();
                // Status 1 on a non-null body counts as success, and the server's own object is
                // flagged and passed on. A null body, as with an HTTP error code, or any other
                // status gives a new object built with false.
                if(updateVersion != null && updateVersion.getStatus() == 1){
                    updateVersion.setRequestSuccess(true);
                    mView.checkAppVersionResult(updateVersion);
                }else{
                    mView.checkAppVersionResult(new UpdateVersion(false));
                }
            }

            @Override
            public void onFailure(Call<UpdateVersion> call, Throwable t) {

                // The failure message is logged, then the view gets the same false result as a bad
                // response.
                BmLogUtils.d("错误日志：" + t.getMessage());
                mView.checkAppVersionResult(new UpdateVersion(false));

            }
        });
    }


    @Override
    public void advOpen() {
        mModel.advOpen()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<DataObject<AdvContentData>>() {
            @Override
            public void onError(Throwable throwable) {
                mView.advScreenOpen(null);
            }

            @Override
            public void onNext(DataObject<AdvContentData> dataObject) {

                // The null check comes first so a missing wrapper never reaches getStatus. When
                // checkTokenFail returns true for this status and message, onNext stops and
                // advScreenOpen is not called at all.
                if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())) {
                    return;
                }

                // Status 1 delivers the content without checking it for null. A null wrapper or
                // any other status delivers null.
                if (dataObject == null || dataObject.getStatus() != 1) {
                    mView.advScreenOpen(null);
                } else {
                    mView.advScreenOpen(dataObject.getContent());
                }
            }
        });
    }


}

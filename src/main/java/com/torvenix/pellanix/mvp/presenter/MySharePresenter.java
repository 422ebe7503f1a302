/*
 * Serves share and report screens: a list of AppInfoEntity, a reward record, report reasons,
 * submitting a report and report details. The list and report calls are RxJava streams run on the
 * io scheduler and observed on the main thread, while the reward record is an enqueued Retrofit
 * call. The Context given at construction is used only for toasts. On failure the callbacks tell
 * the view different things: some send null, some show a toast, and some stay silent.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ReportReasonEntity;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.mvp.contract.MyShareContract;
import com.torvenix.pellanix.mvp.model.MyShareModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySharePresenter extends BasePresenter implements MyShareContract.Presenter {
    private MyShareContract.View mView;
    private MyShareContract.Model mModel;
    private Context mContext;

    public MySharePresenter(Context mContext, MyShareContract.View mView) {
        this.mView = mView;
        this.mContext = mContext;
        this.mModel = new MyShareModel();
    }

    @Override
    public void getAppShareList(Map<String, Object> map) {
        // retryWhen sits before observeOn, so after an error the request is resubscribed as
        // RetryWithDelay decides, still on the io scheduler. Only an error that RetryWithDelay
        // passes on reaches onError.
        mModel.getAppShareList(map).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listBamenDataObject) {
                        // Status 1 with non-null content sends the list. Everything else,
                        // including an error, sends null.
                        if(listBamenDataObject !=null && listBamenDataObject.getContent() !=null &&
                                listBamenDataObject.getStatus() ==1){
                            mView.getAppShareList(listBamenDataObject.getContent());
                        }else {
                            mView.getAppShareList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getAppShareList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void listRewardRecord(Map<String, Object> map) {
        // The response body is a CommonSuccessBean itself rather than a DataObject wrapper. On
        // status 1, reqResult is set to true here. A failure sends a new bean constructed with
        // false, so the two outcomes can be told apart by that flag.
        mModel.listRewardRecord(map).enqueue(new Callback<CommonSuccessBean>() {
            @Override
            public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                mView.rewardRecord(new CommonSuccessBean(false));
            }

            @Override
            public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {
              CommonSuccessBean commonSuccessBean = response.body();
                if(commonSuccessBean !=null){
                    if(commonSuccessBean.getStatus() ==1){
                        commonSuccessBean.setReqResult(true);
                        mView.rewardRecord(commonSuccessBean);
                    }else{
                        // A status other than 1 does not call the view. It only shows the server
                        // message as a toast when there is one, and a null body is ignored
                        // entirely.
                        if(!TextUtils.isEmpty(commonSuccessBean.getMsg())){
                            BMToast.show(mContext,commonSuccessBean.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取举报原因列表
     */
    @Override
    public void reaSonList(Map<String, Object> param) {
        mModel.reaSonList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<ReportReasonEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only defers to MySubscriber's own error handling; the view is not told.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject<List<ReportReasonEntity>> listDataObject) {
                        // The reason list reaches the view only when it has at least one entry. An
                        // empty or failed response leaves the view untouched.
                        if (listDataObject != null && listDataObject.getContent() != null &&
                                listDataObject.getContent().size() > 0 && mView != null){
                            mView.reaSonList(listDataObject.getContent());
                        }
                    }
                });
    }


    /**
     * 举报
     */
    @Override
    public void report(Map<String, Object> param) {
        mModel.report(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())){
                            BMToast.show(mContext,e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // A status other than 1 is fed into onError, so its msg appears as a toast
                        // just like a request error. An empty object produces no feedback.
                        if (!ObjectUtils.isEmpty(dataObject)){
                            if (dataObject.getStatus() == 1){
                                mView.reportSuccess();
                            }else{
                                this.onError(new Throwable(dataObject.getMsg()));
                            }
                        }
                    }
                });
    }

    @Override
    public void reportDetails(Map<String, Object> param) {
        mModel.reportDetails(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ReportDetailsInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject<ReportDetailsInfo> reportMessageDetailsInfoDataObject) {
                        // Details are passed on whenever content is present and a view is
                        // attached. The status field is not checked here.
                        if (reportMessageDetailsInfoDataObject != null && reportMessageDetailsInfoDataObject.getContent() != null &&
                                mView != null) {
                            mView.reportDetails(reportMessageDetailsInfoDataObject.getContent());
                        }
                    }
                });
    }
}

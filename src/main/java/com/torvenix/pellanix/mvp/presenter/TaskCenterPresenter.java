/*
 * Drives the task center screen: fetching Bamen peas and earn-beans info, claiming points, signing
 * in, receiving a card and double receipt, each through TaskCenterModel and back to the view.
 * getBamenPeas uses a Retrofit callback, while the rest use RxJava, subscribing on the io
 * scheduler and observing on the Android main thread. getBamenPeas, earnBeansInfo and userSign
 * first pass status and msg to checkTokenFail and stop when it returns true. The stored Context
 * serves toasts, the timeout string and UserBaseDatas sign-in records.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.eventbus.SignSuccessEvent;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.data.model.task.ReceiveAmountInfo;
import com.torvenix.pellanix.mvp.contract.TaskCenterContract;
import com.torvenix.pellanix.mvp.model.TaskCenterModel;
import com.xytx.alwzs.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskCenterPresenter extends BasePresenter implements TaskCenterContract.Presenter {

    private TaskCenterContract.View mView;

    private TaskCenterContract.Model mModel;

    /**
     * Held for the presenter's whole lifetime and used for toasts, string lookups and
     * UserBaseDatas records.
     */
    private Context mContext;

    public TaskCenterPresenter(Context context, TaskCenterContract.View view) {
        mView = view;
        mContext = context;
        mModel = new TaskCenterModel();
    }

    @Override
    public void getBamenPeas(long caller, Map<String, Object> apiParams) {
        mModel.getBamenPeas(caller, apiParams).enqueue(new Callback<DataObject<BamenPeasBean>>() {
            @Override
            public void onFailure(Call<DataObject<BamenPeasBean>> call, Throwable t) {
                mView.bamenPeas(null);
            }

            @Override
            public void onResponse(Call<DataObject<BamenPeasBean>> call,
                                   Response<DataObject<BamenPeasBean>> response) {
                // When checkTokenFail returns true for this status and msg, the response is
                // dropped and the view gets no call. A null body skips that check and reports null
                // below.
                if (response.body() != null && checkTokenFail(response.body().getStatus(),
                        response.body().getMsg())) {
                    return;
                }
                // Any body with content is passed on, whatever its status. Transport failure, a
                // null body or missing content all give null.
                if (response.body() != null && response.body().getContent() != null) {
                    BamenPeasBean content = response.body().getContent();
                    mView.bamenPeas(content);
                } else {
                    mView.bamenPeas(null);
                }
            }
        });
    }


    @Override
    public void earnBeansInfo(Map<String, Object> apiParams) {

        mModel.earnBeansInfo(apiParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<EarnBeansCenterInfo>>() {

                    @Override
                    public void onError(Throwable e) {
                        // mView is null-checked throughout this method, unlike getBamenPeas and
                        // receivePoint, which call it directly.
                        if (mView != null) {
                            mView.earnBeansInfo(null);
                        }
                    }


                    @Override
                    public void onNext(DataObject<EarnBeansCenterInfo> earnBeansCenterInfoDataObject) {
                        if (earnBeansCenterInfoDataObject != null && checkTokenFail(earnBeansCenterInfoDataObject.getStatus(), earnBeansCenterInfoDataObject.getMsg())) {
                            return;
                        }
                        // Content alone is not enough here: status must also be 1, otherwise the
                        // view receives null.
                        if (earnBeansCenterInfoDataObject != null && earnBeansCenterInfoDataObject.getContent() != null &&
                                earnBeansCenterInfoDataObject.getStatus() == 1) {
                            if (mView != null)
                                mView.earnBeansInfo(earnBeansCenterInfoDataObject.getContent());
                        } else {
                            if (mView != null)
                                mView.earnBeansInfo(null);
                        }
                    }
                });
    }


    @Override
    public void receivePoint(Map<String, Object> apiParams) {
        mModel.receivePoint(apiParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ReceiveAmountInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to MySubscriber's own handling and the view is not told.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject<ReceiveAmountInfo> receiveAmountInfoDataObject) {
                        // Status 1 with content reaches the view, and any other non-empty reply
                        // shows the server msg as a toast. A reply that ObjectUtils.isEmpty treats
                        // as empty does nothing.
                        if (!ObjectUtils.isEmpty(receiveAmountInfoDataObject)) {
                            if (receiveAmountInfoDataObject.getContent() != null
                                    && receiveAmountInfoDataObject.getStatus() == 1) {
                                mView.receiveBean(receiveAmountInfoDataObject.getContent());
                            } else {
                                BMToast.show(mContext, receiveAmountInfoDataObject.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void userSign(Map<String, Object> apiParams) {
        mModel.userSign(apiParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are recorded as a sign-in failure and reported via
                        // signFail. The timeout toast appears only when BmNetWorkUtils finds no
                        // network, so other errors show the user nothing.
                        UserBaseDatas.getInstance().singData(mContext, "签到失败:" + "Throwable", "客户端无处理");
                        if (mView != null) {
                            mView.signFail();
                        }
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, mContext.getString(R.string.network_connected_timeout));
                        }
                    }

                    @Override
                    public void onNext(DataObject result) {
                        if (result != null && checkTokenFail(result.getStatus(), result.getMsg())) {
                            return;
                        }
                        // Success needs status 1 and a non-null view. It then notifies the view,
                        // records the success and posts SignSuccessEvent(true) on the default
                        // EventBus for other listeners.
                        if (result != null && result.getStatus() == 1 && mView != null) {
                            mView.signSuccess();
                            UserBaseDatas.getInstance().singData(mContext, "签到成功", "成功后调用成功弹窗");
                            EventBus.getDefault().post(new SignSuccessEvent(true));
                        } else {
                            // The failure record includes status and msg when a result exists, or
                            // a fixed marker when it is null.
                            if (result != null) {
                                UserBaseDatas.getInstance().singData(mContext, "签到失败:" + result.getStatus() + ":" + result.getMsg(), "客户端无处理");
                            } else {
                                UserBaseDatas.getInstance().singData(mContext, "签到失败DataObject==null", "客户端无处理");
                            }
                            // this failure status is still broadcast as a sign-in event
                            if (result != null && result.getStatus() == 21401003) {
                                EventBus.getDefault().post(new SignSuccessEvent(true));
                            }
                            // signFail is still called after the event is posted for that status,
                            // so that case both fails the view and broadcasts.
                            if (mView != null) {
                                mView.signFail();
                            }
                        }
                    }

                });
    }


    @Override
    public void receive(Map<String, Object> apiParams) {
        mModel.receive(apiParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // As in receivePoint, errors stop at MySubscriber, and neither cardSuccess
                        // nor cardFail is called.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject result) {
                        // Any non-1 status or null result maps to cardFail with no toast, unlike
                        // receivePoint. The success log is written only when a view exists.
                        if (result != null && result.getStatus() == 1) {
                            if (mView != null) {
                                mView.cardSuccess();
                                BmLogUtils.eTag("receiveCard", "领取成功");
                            }
                        } else {
                            if (mView != null) {
                                mView.cardFail();
                            }
                        }
                    }
                });
    }


    @Override
    public void doubleReceipt(Map<String, Object> apiParams) {

        mModel.doubleReceipt(apiParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject data) {
                        // Status 1 calls doubleReceipt with no data, and any other non-empty reply
                        // toasts its msg. mView is called without a null check here.
                        if (!ObjectUtils.isEmpty(data)) {
                            if (data.getStatus() == 1) {
                                mView.doubleReceipt();
                            } else {
                                BMToast.show(mContext, data.getMsg());
                            }
                        }
                    }
                });
    }


}

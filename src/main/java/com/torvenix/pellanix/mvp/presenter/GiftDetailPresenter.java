/*
 * Serves a gift detail screen with five requests to a GiftDetailModel: the app's gift list, a gift
 * CDK, gift details, claiming a recharge gift and the recharge gift list. Each request subscribes
 * on an IO thread, handles the reply on the main thread and reports to the matching view method.
 * Most callbacks turn any failure, missing content or status other than 1 into null. getGiftCdk
 * instead delivers an AppGiftCdk carrying its own status on every path, and receiveGift sends
 * server rejections to a separate fail callback with the message.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;
import com.torvenix.pellanix.mvp.model.GiftDetailModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GiftDetailPresenter extends BasePresenter implements GiftDetailContract.Presenter{


    private GiftDetailContract.View mView;

    private GiftDetailContract.Model mModel;
    private Context mContext;

    String json ="{\n    \"content\": {\n        \"applicationAvailableState\": 1,\n        \"applicationRecordList\": [\n            {\n                \"childUserId\": 123456,\n                \"childUserNick\": \"示例用户\",\n                \"promptingList\": [\n                    {\n                        \"createTime\": \"2020-02-06 10:35:00\",\n                        \"id\": 1,\n                        \"promptingStr\": \"礼包申请正在处理中，请耐心等待\",\n                        \"type\": 1\n                    },\n                    {\n                        \"createTime\": \"2020-02-06 10:35:00\",\n                        \"id\": 2,\n                        \"promptingStr\": \"抱歉，[[原因]]，请重新编辑\",\n                        \"type\": 4\n                    },\n                    {\n                        \"createTime\": \"2020-02-06 10:35:00\",\n                        \"id\": 2,\n                        \"promptingStr\": \"抱歉，[[原因]]，请重新编辑\",\n                        \"type\": 2\n                    },\n                    {\n                        \"createTime\": \"2020-02-06 10:35:00\",\n                        \"id\": 2,\n                        \"promptingStr\": \"抱歉，[[原因]]，请重新编辑\",\n                        \"type\": 3\n                    }\n                ]\n            }\n        ],\n        \"giftBag\": {\n            \"appId\": 12,\n            \"id\": 1,\n            \"introduction\": \"元宝*2000、魔界币*1000、经验丹*20、宝物碎片*20\",\n            \"name\": \"30元累充礼包\",\n            \"rechargeAmount\": 3000,\n            \"remainNum\": 965,\n            \"remark\": \"左上角-头像-奖品兑换\",\n            \"type\": 3\n        },\n        \"requireStr\": \"累计充值满30元可领提交申请\",\n        \"validityStr\": \"永久\"\n    },\n    \"status\": 1\n}";

    public GiftDetailPresenter(Context context, GiftDetailContract.View view){
        mView = view;
        mContext = context;
        mModel = new GiftDetailModel();
    }




    /**
     * Null reaches the view for a failed request, a null response, null content or a status other
     * than 1, and only a status-1 response with content is passed through.
     */
    @Override
    public void getAppGiftList(Map<String, Object> map) {
        mModel.getAppGiftList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<GameGiftEntity>>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.getAppGiftList(null);
                    }

                    @Override
                    public void onNext(DataObject<GameGiftEntity> data) {
                        if (data == null || data.getContent() == null || data.getStatus() != 1) {
                            mView.getAppGiftList(null);
                        } else {
                            mView.getAppGiftList(data.getContent());
                        }
                    }
                });
    }

    /**
     * The view never receives null here: every path passes an AppGiftCdk, so the view reads the
     * outcome from its status rather than from nullness.
     */
    @Override
    public void getGiftCdk(Map<String, Object> map) {
        mModel.getGiftCdk(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<AppGiftCdk>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the object is freshly created and setStatus is not
                        // called, so neither 1 nor 0 is set and it keeps AppGiftCdk's own default.
                        mView.getGiftCdk(new AppGiftCdk());
                    }

                    @Override
                    public void onNext(DataObject<AppGiftCdk> data) {
                        // For example, a response with status 1 and null content yields a new
                        // AppGiftCdk with status 1 and no other data, while status 2 with content
                        // yields that content marked 0 and carrying the server's msg.
                        if (data == null) {
                            mView.getGiftCdk(new AppGiftCdk());
                        } else if (data.getStatus() == 1) {
                            AppGiftCdk appGiftCdk = data.getContent();
                            // Content may be absent even on success, so an empty object is
                            // substituted before the status is set on it.
                            if (appGiftCdk == null) {
                                appGiftCdk = new AppGiftCdk();
                            }
                            appGiftCdk.setStatus(1);
                            mView.getGiftCdk(appGiftCdk);
                        } else {
                            // On rejection the server's message is copied into the object, so the
                            // view receives the reason along with status 0.
                            AppGiftCdk appGiftCdk = data.getContent();
                            if (appGiftCdk == null) {
                                appGiftCdk = new AppGiftCdk();
                            }
                            appGiftCdk.setStatus(0);
                            appGiftCdk.setMsg(data.getMsg());
                            mView.getGiftCdk(appGiftCdk);
                        }
                    }
                });
    }

    /**
     * This works the same way as getAppGiftList: only status 1 with non-null content reaches the
     * view, and everything else, including a failed request, becomes null.
     */
    @Override
    public void giftDetails(Map<String, Object> map) {
        mModel.giftDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<GiftDetailsBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.giftDetails(null);
                    }

                    @Override
                    public void onNext(DataObject<GiftDetailsBean> dataObject) {
                        if (dataObject == null || dataObject.getContent() == null || dataObject.getStatus() != 1) {
                            mView.giftDetails(null);
                        } else {
                            mView.giftDetails(dataObject.getContent());
                        }
                    }
                });
    }

    @Override
    public void receiveGift(Map<String, Object> params) {
        mModel.receiveGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<RechargeGiftDetailsEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.receiveGift(null);
                    }

                    @Override
                    public void onNext(DataObject<RechargeGiftDetailsEntity> data) {
                        // There are three outcomes. An empty response or a failed request gives
                        // receiveGift(null), and status 1 gives the content, which is not checked
                        // and may itself be null. Any other status goes to fail with the server's
                        // message.
                        if (ObjectUtils.isEmpty(data)) {
                            mView.receiveGift(null);
                            return;
                        }

                        if (data.getStatus() == 1) {
                            mView.receiveGift(data.getContent());
                        }else {
                            mView.fail(data.getMsg());
                        }
                    }
                });
    }

    /**
     * The list is passed as received, so an empty list with status 1 reaches the view as an empty
     * list, not as null.
     */
    @Override
    public void rechargeBagList(Map<String, Object> params) {
        mModel.rechargeBagList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<RechargeGiftListBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.rechargeBagList(null);
                    }

                    @Override
                    public void onNext(DataObject<List<RechargeGiftListBean>> data) {
                        if (data == null || data.getContent() == null || data.getStatus() != 1) {
                            mView.rechargeBagList(null);
                        } else {
                            mView.rechargeBagList(data.getContent());
                        }
                    }
                });
    }
}

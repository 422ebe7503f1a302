/*
 * Serves a goods detail screen. It fetches recommendation state, goods details, trading status and
 * rating; sets or cancels a price reminder; and caches a returned configuration value in
 * preferences. Requests run on an io scheduler and results arrive on the main thread. There they
 * go to the view, to a toast, or to the optional LoadService, which shows a timeout page when the
 * network is down and an error page otherwise. Every callback that reaches the view checks mView
 * first, so replies arriving after onDestroy skip it. expectedPrice and cancelPriceRemind both
 * report through cancelSuccess, told apart by its true or false argument.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.contract.CommodityContract;
import com.melvoto.mvp.model.CommodityModel;
import com.pellanix.basecommonlib.entity.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.TradingCommodityInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CommodityPersenter extends BasePresenter implements CommodityContract.Presenter {

    private CommodityContract.View mView;
    private CommodityContract.Model mModel;
    private LoadService loadService;
    private Context context;

    /**
     * loadService may be null. The callbacks test it before switching pages.
     */
    public CommodityPersenter(Context context, CommodityContract.View view, LoadService loadService){
        this.mView = view;
        mModel = new CommodityModel();
        this.context = context;
        this.loadService = loadService;
    }

    /**
     * Errors are ignored. The view is called only when both the reply and its content are
     * non-null, and the status is not checked.
     */
    @Override
    public void getRecommendState(Map<String,Object> params){
        mModel.getRecommendState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<GoodsRecommendBean>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AtDataObject<GoodsRecommendBean> atDataObject) {
                        if (mView != null && atDataObject != null && atDataObject.getContent() != null) {
                            mView.getRecommendState(atDataObject.getContent());
                        }

                    }
                });
    }

    /**
     * The listing type depends on isBuy. For example, getShopDetails(true, "12") requests "clinch"
     * with id "12", while false requests "sale".
     */
    @Override
    public void getShopDetails(boolean isBuy, String id) {
        Map<String,Object> params = new HashMap<>();
        params.put("platformId",1);
        params.put("productId",4);
        params.put("statisticsNo",CheckVersionUtil.getTjId(context));
        params.put("id",id);
        String buyOrSelling = "sale";
        if (isBuy) {
            buyOrSelling = "clinch";
        }
        mModel.getShopDetails(buyOrSelling,params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<CommodityBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // With no LoadService, a failed request shows nothing.
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<CommodityBean> atDataObject) {
                        // A token failure returns without changing the page or showing a toast.
                        if (atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg())) {
                            return;
                        }
                        if (atDataObject != null && mView != null) {
                            if (atDataObject.getStatus() == 1) {
                                if (atDataObject.getContent() != null && atDataObject.getContent().getGoodsDetails() != null) {
                                    mView.showShopDetails(atDataObject.getContent());
                                } else {
                                    if (loadService != null) {
                                        loadService.showCallback(ErrorCallback.class);
                                    }
                                }

                            } else {
                                // Any other status shows the server message and also switches to
                                // the error page.
                                BMToast.show(context, atDataObject.getMsg());
                                if (loadService != null) {
                                    loadService.showCallback(ErrorCallback.class);
                                }

                            }
                        }
                    }
                });
    }

    /**
     * No status check is made here, so the view receives any non-null message, even one reporting
     * failure. It gets null on error or on a null reply.
     */
    @Override
    public void requestRating(Map<String,Object> params){
        mModel.requestRating(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtMessage>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.getRating(null);
                    }

                    @Override
                    public void onNext(AtMessage atMessage) {
                        if (atMessage != null){
                            if (mView != null)
                                mView.getRating(atMessage);
                        }else {
                            if (mView != null)
                                mView.getRating(null);
                        }
                    }
                });
    }

    @Override
    public void goodsStatus(Map<String,Object> map){
        // This request has no token check, and a null reply leaves the page as it is.
        mModel.goodsStatus(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<TradingCommodityInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (loadService != null) {
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<TradingCommodityInfo> atDataObject) {
                        if (atDataObject != null ) {
                            // Both a content object and status 1 are needed. Otherwise the error
                            // page is shown, with no toast.
                            if (atDataObject.getContent() != null && atDataObject.getStatus() == 1) {
                                if (mView != null)
                                    mView.goodsStatus(atDataObject.getContent());
                            } else {
                                if (loadService != null)
                                    loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }

    @Override
    public void expectedPrice(Map<String,Object> map){
        // Success calls cancelSuccess(true). A failure is toasted only when its message has text,
        // and errors go only to MySubscriber.
        mModel.expectedPrice(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if (atDataObject != null) {
                            if (atDataObject.getStatus() == 1) {
                                if (mView != null)
                                    mView.cancelSuccess(true);
                            } else if (!TextUtils.isEmpty(atDataObject.getMsg())) {
                                BMToast.show(context, atDataObject.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void cancelPriceRemind(Map<String,Object> params) {
        // This uses a plain Observer, so the disposable is not kept and errors are dropped with no
        // toast or view call. Success calls cancelSuccess(false), which separates it from
        // expectedPrice.
        mModel.cancelPriceRemind(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AtDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AtDataObject atMessage) {
                        if (atMessage != null) {
                            if (atMessage.getStatus() == 1) {
                                if (mView != null)
                                    mView.cancelSuccess(false);
                            } else if (!TextUtils.isEmpty(atMessage.getMsg())) {
                                BMToast.show(context, atMessage.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getReturningBeans(Map<String,Object> params) {
        // The view is not involved. The result only updates the "account_transaction_return_bmd"
        // preference, and errors leave the stored value as it was.
        mModel.getReturningBeans(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>(){
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> commonSingleConfig) {
                        // The value is URL-decoded as UTF-8 before it is stored. For example,
                        // "a%20b" is saved as "a b". A decode exception, or an empty reply or
                        // content, writes null under the same key instead.
                        if (!ObjectUtils.isEmpty(commonSingleConfig) && !ObjectUtils.isEmpty(commonSingleConfig.getContent())){
                            try {
                                DataPreferencesUtil.putString("account_transaction_return_bmd",
                                        URLDecoder.decode(commonSingleConfig.getContent().getValue(),"UTF-8"));
                            }catch (Exception e){
                                DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                            }
                        }else {
                            DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                        }
                    }
                });
    }

    /**
     * Clears the view, model and context. Later replies skip view calls through their mView
     * checks, while loadService is kept.
     */
    public void onDestroy() {
        mView = null;
        mModel = null;
        context = null;
    }
}

/*
 * Builds the paged transaction-list query, fetches the user's unread treasure count and loads init
 * parameters. Each request goes through the model on an IO thread, and results come back on the
 * main thread. The context given at construction supplies the tjId, through
 * CheckVersionUtil.getTjId, for both the list query and the init request. initparameter also
 * writes charge and switch settings into SystemUserCache before telling the view whether switch
 * settings arrived. Unlike the other presenters shown, none of these handlers calls
 * checkTokenFail.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtHomeBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.model.BmTransactionModel;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * <pre>
 *     desc   : bamen 交易用 presenter
 * </pre>
 */
public class BmTransactionPresenter extends BasePresenter implements BmTransactionContract.Presenter {

    private BmTransactionContract.Model mModel;
    private BmTransactionContract.View mView;
    /**
     * Kept only to look up the tjId for requests; the presenter holds it for its whole lifetime.
     */
    private Context context;

    public BmTransactionPresenter(Context context,BmTransactionContract.View view) {
        this.mView = view;
        this.mModel = new BmTransactionModel();
        this.context = context;
    }

    @Override
    public void getTransactionList(String tag, int pageNo, long gameId, String orderBy, String orderByDESC) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum",pageNo);
        // Page size is fixed at 10, and platformId and productId are fixed values sent with every
        // list request.
        params.put("pageSize", 10);
        params.put("platformId",1);
        params.put("productId",4);
        params.put("statisticsNo",CheckVersionUtil.getTjId(context));
        // A gameId of 0 means no game filter, and the key is left out of the query.
        if (gameId != 0){
            params.put("gameId",gameId);
        }
        if (!TextUtils.isEmpty(orderBy)){
            // Sort settings use the indexed keys sortList[0].field and sortList[0].orderBy, so at
            // most one sort entry is sent. Each key is added only when its string is non-empty, so
            // either may be sent without the other.
            params.put("sortList[0].field",orderBy);
        }
        if (!TextUtils.isEmpty(orderByDESC)){
            params.put("sortList[0].orderBy",orderByDESC);
        }
        mModel.getTransactionList(tag,params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<AtHomeBean>>>(){
                    @Override
                    public void onError(Throwable t) {
                        mView.getTransactionList(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<AtHomeBean>> response) {
                        // Content goes to the view whatever the status, and it may be null; only a
                        // null response is mapped to null explicitly.
                        if (response != null){
                            mView.getTransactionList(response.getContent());
                        }else{
                            mView.getTransactionList(null);
                        }
                    }
                });
    }

    @Override
    public void getUserTreasureUnReadCount(Map<String, Object> params) {
        mModel.getUserTreasureUnReadCount(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<Map<String, Object>>>(){
                    @Override
                    public void onError(Throwable t) {
                        mView.getUserTreasureUnReadCount(0);
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        // With no logged-in user, the subscription is not passed on to
                        // MySubscriber's onSubscribe, and the view is told 0 at once. The normal
                        // path runs only for logged-in users.
                        if (SystemUserCache.getSystemUserCache().loginStatus) {
                            super.onSubscribe(s);
                        } else {
                            mView.getUserTreasureUnReadCount(0);
                        }
                    }

                    @Override
                    public void onNext(AtDataObject<Map<String, Object>> response) {
                        if (response != null && response.getStatus() == 1 && response.getContent() != null){
                            Object obj = response.getContent().get("winNum");
                            // Accepting any Number covers Integer, Long or Double values; intValue
                            // truncates, so 3.0 gives 3. If winNum is missing or not a Number, the
                            // view gets no callback on this path.
                            if (obj instanceof Number){
                                int num = ((Number) obj).intValue();
                                mView.getUserTreasureUnReadCount(num);
                            }
                        }else{
                            mView.getUserTreasureUnReadCount(0);
                        }
                    }
                });
    }

    @Override
    public void initparameter() {
        mModel.initparameter(CheckVersionUtil.getTjId(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<InitParametersBean>>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.initparameter(false,0);
                    }

                    @Override
                    public void onNext(AtDataObject<InitParametersBean> response) {
                        if (response != null && response.getStatus() == 1 && response.getContent() != null){
                            if (!TextUtils.isEmpty(response.getContent().getChargeMinAmount())){
                                // The amount is parsed with getStringToInt using the default
                                // argument 0, then divided by 100 using integer division. A parsed
                                // 1550 is stored as 15, and any value below 100 is stored as 0.
                                SystemUserCache.putMinimum_sum(CommonUtils.getStringToInt(response.getContent().getChargeMinAmount(), 0)/100);
                            }
                            // Stored without a check, unlike the minimum amount, so whatever the
                            // content holds is written.
                            SystemUserCache.putChargeProportion(response.getContent().getChargeProportion());
                            if (response.getContent().getSwitchVo() != null) {
                                SystemUserCache.putAccountRecycle(response.getContent().getSwitchVo().getAccountRecycle());
                                SystemUserCache.putInsteadOfUpload(response.getContent().getSwitchVo().getInsteadOfUpload());
                                // true reports that switch settings arrived; the second argument
                                // is the accountRecycle value just cached.
                                mView.initparameter(true,response.getContent().getSwitchVo().getAccountRecycle());
                            } else {
                                // The charge settings above are already saved even though the view
                                // is told false here.
                                mView.initparameter(false,0);
                            }
                        }else {
                            mView.initparameter(false,0);
                        }
                    }
                });
    }
}

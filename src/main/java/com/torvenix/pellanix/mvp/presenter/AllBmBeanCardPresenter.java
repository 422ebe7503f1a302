/*
 * Loads paged card and voucher lists and merges cards, handing each result to the view. The two
 * list calls use Retrofit's Call.enqueue with a callback, while mergeCard subscribes to an RxJava
 * observable on the io scheduler and observes it on the main thread. Because of that, switching a
 * call between the two styles also means changing the model's return type. List results reach the
 * view as the page info when the status is 1, or as null on failure, a missing body or any other
 * status.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.AllBmBeanCardContract;
import com.torvenix.pellanix.mvp.model.AllBmBeanCardModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllBmBeanCardPresenter extends BasePresenter implements AllBmBeanCardContract.Presenter {

    private AllBmBeanCardContract.View mView;
    private AllBmBeanCardContract.Model mModel;

    public AllBmBeanCardPresenter(AllBmBeanCardContract.View mView) {

        this.mView = mView;
        this.mModel = new AllBmBeanCardModel();
    }

    @Override
    public void bmbCardList(Map<String, String> testMap) {

        mModel.bmbCardList(testMap).enqueue(new Callback<DataObject<ModelPageInfo<BmCardBean>>>() {
            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<BmCardBean>>> call, Throwable t) {
                mView.cardList(null);
            }

            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<BmCardBean>>> call, Response<DataObject<ModelPageInfo<BmCardBean>>> response) {
                // Retrofit leaves body() null for unsuccessful HTTP responses, so this check
                // covers those as well; content that is null with status 1 is still passed on as
                // is.
                if (response.body() != null && response.body().getStatus() == 1) {
                    ModelPageInfo<BmCardBean> data = response.body().getContent();
                    mView.cardList(data);
                } else {
                    mView.cardList(null);
                }

            }
        });
    }

    @Override
    public void mergeCard(Map<String, Object> testMap) {

        mModel.mergeCard(testMap).subscribeOn(Schedulers.io())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.mergeCard(null);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {

                        mView.mergeCard(dataObject);
                    }
                });
    }

    @Override
    public void voucherList(Map<String, String> testMap) {

        mModel.voucherList(testMap).enqueue(new Callback<DataObject<ModelPageInfo<CashCouponBean>>>() {
            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<CashCouponBean>>> call, Throwable t) {

                mView.cherList(null);
            }

            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<CashCouponBean>>> call, Response<DataObject<ModelPageInfo<CashCouponBean>>> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    ModelPageInfo<CashCouponBean> data = response.body().getContent();
                    mView.cherList(data);
                } else {
                    mView.cherList(null);
                }
            }
        });

    }
}

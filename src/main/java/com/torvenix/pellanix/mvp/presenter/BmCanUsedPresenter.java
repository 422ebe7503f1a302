/*
 * Requests card voucher lists through BmCanUsedModel and passes them to the view. Each result is
 * tagged with the type string the caller supplied, so the view receives the caller's type along
 * with it.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.mvp.contract.BmCanUsedContract;
import com.torvenix.pellanix.mvp.model.BmCanUsedModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmCanUsedPresenter extends BasePresenter implements BmCanUsedContract.Presenter{
    private BmCanUsedContract.View mView;
    private BmCanUsedContract.Model mModel;

    public BmCanUsedPresenter(BmCanUsedContract.View mView) {
        this.mView = mView;
        this.mModel = new BmCanUsedModel();
    }

    @Override
    public void cardVoucher(Map<String, String> map,final String type) {
        mModel.cardVoucher(map).enqueue(new Callback<DataObject<CardWrapBean>>() {
            @Override
            public void onFailure(Call<DataObject<CardWrapBean>> call, Throwable t) {
               // A network failure still reaches the view as CardWrapBean(false) carrying the
               // type. A reply that is not status 1 with content does not call the view at all.
               CardWrapBean cardWrapBean = new CardWrapBean(false);
                cardWrapBean.setStatus(type);
                mView.cardVoucher(cardWrapBean);
            }

            @Override
            public void onResponse(Call<DataObject<CardWrapBean>> call, Response<DataObject<CardWrapBean>> response) {
                if (response.body() != null && response.body().getStatus() == 1 && response.body().getContent() != null){
                    CardWrapBean cardWrapBean = response.body().getContent();
                    // setRequestStatus(true) marks the server bean as a success, unlike the false
                    // flag given by the failure constructor. setStatus stores the caller's type
                    // here, not the server status.
                    cardWrapBean.setRequestStatus(true);
                    cardWrapBean.setStatus(type);
                    mView.cardVoucher(cardWrapBean);
                }
            }
        });
    }
}

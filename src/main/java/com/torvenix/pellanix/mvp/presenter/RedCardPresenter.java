/*
 * Wraps two Retrofit calls to BamenCashFlowModule in enqueue callbacks and reports each result to
 * the view. The two requests are independent: neither waits for the other, and they share nothing
 * but mView.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.RedCardBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.http.BamenCashFlowModule;
import com.torvenix.pellanix.mvp.contract.RedCardContract;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's red card (usable, not expired) and then its use records a page at a time.
 */
public class RedCardPresenter implements RedCardContract.Presenter {

    /**
     * Fixed at construction; both callbacks report to it.
     */
    private RedCardContract.RedCardView mView;

    /**
     * The presenter does not check the view for null.
     */
    public RedCardPresenter(RedCardContract.RedCardView view) {
        this.mView = view;
    }

    /**
     * Every outcome ends in exactly one onCardReceived call.
     */
    @Override
    public void getRedCard(Map<String, Object> params) {
        BamenCashFlowModule.getInstance().redCard(params).enqueue(new Callback<DataObject<RedCardBean>>() {
            @Override
            public void onResponse(Call<DataObject<RedCardBean>> call, Response<DataObject<RedCardBean>> response) {
                // The content is passed on only when the body exists and the status is 1; that
                // content may itself be null.
                if (response.body() != null && response.body().getStatus() == 1) {
                    mView.onCardReceived(response.body().getContent());
                } else {
                    // A null here looks the same to the view as a card that is missing.
                    mView.onCardReceived(null);
                }
            }

            @Override
            public void onFailure(Call<DataObject<RedCardBean>> call, Throwable t) {
                // A network or conversion failure also reports null, so the view can't tell it
                // from a rejected response.
                mView.onCardReceived(null);
            }
        });
    }

    /**
     * A page of use records, or an error carrying a code and a message; the string map holds the
     * paging keys.
     */
    @Override
    public void getUseRecords(Map<String, String> dataMap) {
        BamenCashFlowModule.getInstance().userecords(dataMap).enqueue(new Callback<DataObject<ModelPageInfo<UseRecordsBean>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<UseRecordsBean>>> call, Response<DataObject<ModelPageInfo<UseRecordsBean>>> response) {
                // Success needs four things: a body, status 1, a non-null page and a non-null
                // record list inside that page.
                if (response.body() != null && response.body().getStatus() == 1 && response.body().getContent() != null
                        && response.body().getContent().getContent() != null) {
                    mView.onRecordsLoaded(response.body().getContent());
                } else {
                    // The code is always the HTTP code. For example, HTTP 200 with status 0
                    // reports 200 and the server's msg, while a missing body reports the HTTP
                    // reason phrase.
                    mView.onLoadError(response.code(), response.body() == null ? response.message() : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<UseRecordsBean>>> call, Throwable t) {
                // No HTTP code exists when the call fails, so -1 marks it, along with the
                // throwable's message.
                mView.onLoadError(-1, t.getMessage());
            }
        });
    }
}

/*
 * Requests a BamenPeasBean for the given qid through MyAssetsModel and passes it to the view. The
 * model returns a Retrofit call that is enqueued asynchronously. A transport failure, a missing
 * body or a body without content each reach the view as null. A response flagged by checkTokenFail
 * stops before the view is told anything.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.BamenPeasBean;
import com.torvenix.pellanix.mvp.contract.MyAssetsContract;
import com.torvenix.pellanix.mvp.model.MyAssetsModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAssetsPresenter extends BasePresenter implements MyAssetsContract.Presenter {
    private MyAssetsContract.Model mModel;
    private MyAssetsContract.View mView;

    public MyAssetsPresenter(MyAssetsContract.View mView) {
        this.mView = mView;
        this.mModel = new MyAssetsModel();
    }

    @Override
    public void getBamenPeas(long qid, Map<String, Object> map) {
        mModel.getBamenPeas(qid, map).enqueue(new Callback<DataObject<BamenPeasBean>>() {
            @Override
            public void onFailure(Call<DataObject<BamenPeasBean>> call, Throwable t) {
               if(mView != null){
                   mView.bamenPeas(null);
               }
            }

            @Override
            public void onResponse(Call<DataObject<BamenPeasBean>> call, Response<DataObject<BamenPeasBean>> response) {
               // checkTokenFail from BasePresenter sees the status and message first. When it
               // returns true the callback returns, so the view gets no call at all for that
               // response.
               if(response.body() !=null && checkTokenFail(response.body().getStatus(), response.body().getMsg())){
                   return;
               }

                // Content is passed on only when the body and its content are both non-null. In
                // every other case an attached view still gets null.
                if(response.body() != null && response.body().getContent() != null && mView != null){
                    mView.bamenPeas(response.body().getContent());
                }else if(mView != null){
                    mView.bamenPeas(null);
                }
            }
        });
    }
}

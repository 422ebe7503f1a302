/*
 * Fetches login parameters for a game server through BmGmWebModel with a Retrofit callback and
 * hands a GmGameBean to the view from the constructor. Whatever the outcome, the view gets one
 * bean, and its result flag tells success from failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.mvp.contract.BmGmWebContract;
import com.torvenix.pellanix.mvp.model.BmGmWebModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmGmWebPresenter extends BasePresenter implements BmGmWebContract.Presenter{

    private BmGmWebContract.Model mModel;
    private BmGmWebContract.View mView;

    public BmGmWebPresenter(BmGmWebContract.View mView) {
        this.mView = mView;
        this.mModel = new BmGmWebModel();
    }


    @Override
    public void gmLoginParam(long appId,long serverId) {
        // Only a status-1 reply with content is marked with setReqResult(true). Network failures
        // and every other reply both deliver new GmGameBean(false); a reply's own message is shown.
        mModel.gmLoginParam(appId,serverId)
            .enqueue(new Callback<DataObject<GmGameBean>>() {
                @Override
                public void onFailure(Call<DataObject<GmGameBean>> call, Throwable t) {
                    mView.gmLoginParam(new GmGameBean(false));
                }

                @Override
                public void onResponse(Call<DataObject<GmGameBean>> call, Response<DataObject<GmGameBean>> response) {
                    if(response.body() != null && response.body().getContent() != null &&
                            response.body().getStatus() == 1){
                        GmGameBean gmGameBean = response.body().getContent();
                        gmGameBean.setReqResult(true);
                        mView.gmLoginParam(gmGameBean);
                    }else{
                        if(response.body() != null){
                            // The toast uses the application instance rather than the view, so the
                            // presenter shows the message itself. A failing reply with no body
                            // shows no toast and only delivers the failure bean.
                            BMToast.show(BamenApplication.getInstance(), response.body().getMsg());
                        }
                        mView.gmLoginParam(new GmGameBean(false));
                    }
                }
            });
    }
}

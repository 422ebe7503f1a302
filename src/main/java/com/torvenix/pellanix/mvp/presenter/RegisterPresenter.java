/*
 * Each presenter action builds one Retrofit call and enqueues it with an EventCallback tagged by
 * its request type. The callback runs when the answer arrives, turns it into a DataObjectEvent and
 * hands it to the view stored at construction.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RegisterContract;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends an SMS code to a phone and checks a typed code; each outcome reaches the view as a DataObjectEvent
 * (type 1 send, 2 check; status 1 success, 0 refused, -1 empty answer, 2 request failed).
 */
public class RegisterPresenter implements RegisterContract.Presenter {

    /**
     * One callback class serves both requests, and this type tells the view which one answered.
     */
    private static final int TYPE_SEND_CODE = 1;
    private static final int TYPE_CHECK_CODE = 2;

    private RegisterContract.View mView;

    public RegisterPresenter(RegisterContract.View view) {
        this.mView = view;
    }

    @Override
    public void getIdentifyingCode(String tel) {
        // Only the send request starts from the shared public parameters. The check passes the
        // phone and code straight to the module.
        Map<String, Object> map = MD5Util.getPublicNewParams(BamenApplication.getInstance());
        map.put("mobile", tel);
        map.put("identityType", "pellanix");
        BmTaskCenterModule.getInstance().send2Mobile(map).enqueue(new EventCallback(TYPE_SEND_CODE));
    }

    @Override
    public void checkIdentifyingCode(String tel, String identifyingCode) {
        BmTaskCenterModule.getInstance().checkIdentifyingCode(tel, identifyingCode).enqueue(new EventCallback(TYPE_CHECK_CODE));
    }

    private class EventCallback implements Callback<DataObject> {
        private final int type;

        EventCallback(int type) {
            this.type = type;
        }

        @Override
        public void onResponse(Call<DataObject> call, Response<DataObject> response) {
            DataObject res = response.body();
            // Retrofit gives a null body for non-2xx HTTP answers, so these report -1 instead of a
            // failure.
            if (res == null) {
                mView.onEventResult(new DataObjectEvent(-1, null, type));
            } else if (res.getStatus() == 1) {
                mView.onEventResult(new DataObjectEvent(1, null, type));
            } else {
                // Any status other than 1 counts as refused, for example 0 or 3.
                mView.onEventResult(new DataObjectEvent(0, res.getMsg(), type));
            }
        }

        @Override
        public void onFailure(Call<DataObject> call, Throwable t) {
            // Network and conversion errors arrive here and carry no message.
            mView.onEventResult(new DataObjectEvent(2, null, type));
        }
    }
}

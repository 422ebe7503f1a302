package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import retrofit2.Call;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;

/**
 * Contract of BmGmWeb: the model's requests, the view's callbacks and the presenter's actions.
 */
public interface BmGmWebContract {

    interface Model {

        Call<DataObject<GmGameBean>> gmLoginParam(long gmAreaId, long appId);

    }

    interface View {

        void gmLoginParam(GmGameBean bean);

    }

    interface Presenter {

        void gmLoginParam(long appId,long serverId);

    }
}

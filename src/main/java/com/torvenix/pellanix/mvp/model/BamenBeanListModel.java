/*
 * Gift and bean-record data access through BmTaskCenterModule.getInstance(). Gifts come back as a
 * Flowable list, while the record query returns a Retrofit Call.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BamenBeanListContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BamenBeanListModel implements BamenBeanListContract.Model {

    @Override
    public Flowable<DataObject<List<UserGiftEntity>>> listUserGifts(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().listUserGifts(map);
    }

    /**
     * Unlike the map-based calls, the arguments are passed by position as userId, token, then
     * pageSize. The Call yields a ModelPageInfo directly with no DataObject wrapper, and it sends
     * nothing until it is executed or enqueued.
     */
    @Override
    public Call<ModelPageInfo<BamenBeanRecordInfo>> queryBamenBeanRecord(long userId, String token, int pageSize) {
        return BmTaskCenterModule.getInstance().queryBamenBeanRecord(userId,token,pageSize);
    }
}

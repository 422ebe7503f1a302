/*
 * Forwards keyWord and its parameter map to BmTaskCenterModule and returns the Flowable of
 * HotWordsInfo entries as is, leaving subscription and threading to the caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmSearchContract;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;

/**
 * Data source of BmSearch: each request goes unchanged to BmTaskCenterModule.
 */
public class BmSearchModel implements BmSearchContract.Model {

    @Override
    public Flowable<DataObject<List<HotWordsInfo>>> keyWord(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().keyWord(params);
    }
}

/*
 * Loads topic detail data for its contract by passing both calls, each with the caller's parameter
 * map, to the BmTaskCenterModule singleton and returning the module's Flowables as they are.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ThematicDetailsContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 专题详情
 */
public class ThematicDetailsModel implements ThematicDetailsContract.Model {

    @Override
    public Flowable<DataObject<ThematicDetailsInfo>> specialDetails(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().specialDetails(params);
    }

    @Override
    public Flowable<DataObject<CommentScore>> specialTopic(Map<String, Object> params) {
        // Despite the method name, the result type is DataObject<CommentScore>, the type the
        // module declares for this call.
        return BmTaskCenterModule.getInstance().specialTopic(params);
    }
}

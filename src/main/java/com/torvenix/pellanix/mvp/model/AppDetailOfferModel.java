/*
 * Comment, rating and praise data for an app detail page, each fetched by passing the caller's map
 * unchanged to BmTaskCenterModule.getInstance(). Comments come back as a list and statistics as a
 * single CommentScore. appPraise yields an untyped DataObject whose payload type is not fixed
 * here.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AppDetailOfferModel implements AppDetailOfferContract.Model {

    @Override
    public Flowable<DataObject<List<CommentListInfo>>> appComment(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appComment(map);
    }

    @Override
    public Flowable<DataObject<CommentScore>> appStatistics(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appStatistics(map);
    }

    @Override
    public Flowable<DataObject> appPraise(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appPraise(map);
    }

}

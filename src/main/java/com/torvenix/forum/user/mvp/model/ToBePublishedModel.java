/*
 * Serves the pending-audit list by forwarding the caller's map to
 * IForumService.getToBePublishedList and returning the Observable untouched, so subscribing,
 * threading and unwrapping are left to the presenter.
 */
package com.torvenix.forum.user.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.mvp.contract.ToBePublishedContract;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The user's posts and videos waiting for audit.
 */
public class ToBePublishedModel implements ToBePublishedContract.Model {
    /**
     * The service proxy is built once, when the model is constructed.
     */
    private final IForumService mForumService = RetrofitManager.getInstance().create(IForumService.class);

    @Override
    public Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(Map<String, String> params) {
        // Returns a cold Observable: no request is sent until someone subscribes.
        return mForumService.getToBePublishedList(params);
    }
}

/*
 * Builds the user-page requests and hands them back without subscribing. Changing a follow goes
 * through the shared GameVideoModule instance, while the user header comes from an IUserService
 * proxy that the constructor makes from the RetrofitManager singleton. Threads, results and errors
 * are left to the caller.
 */
package com.torvenix.forum.user.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.mvp.contract.ForumUserContract;
import com.torvenix.forum.user.ui.serviceapi.IUserService;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.http.GameVideoModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class ForumUserModel implements ForumUserContract.Model {
    IUserService userService;

    public ForumUserModel() {
        userService = RetrofitManager.getInstance().create(IUserService.class);
    }

    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> params) {
        return GameVideoModule.getInstance().alterAttention(params);
    }

    @Override
    public Observable<ForumDataObject<ForumUserData>> getUserHead(Map<String, String> params) {
        return userService.getUserHead(params);
    }
}

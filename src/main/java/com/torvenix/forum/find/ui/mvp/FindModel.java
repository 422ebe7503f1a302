/*
 * Passes the find page's two requests straight to IForumService. Each call returns a cold Retrofit
 * Observable, so nothing goes out until a caller subscribes.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The find page's requests: its tabs and the user's forum permissions.
 */
public class FindModel implements FindContract.Model {
    /**
     * The service proxy is made once per FindModel, from the shared RetrofitManager.
     */
    private final IForumService mForumService = RetrofitManager.getInstance().create(IForumService.class);

    @Override
    public Observable<TabIndexData> getForumTabData() {
        return mForumService.getForumTabData();
    }

    @Override
    public Observable<ForumPermissionBean> getForumPermission(Map<String, String> map) {
        return mForumService.getForumPermission(map);
    }
}

/*
 * Connects the find screen's view to its model for two requests: the forum tab data and the user's
 * interaction permission. Each request subscribes on the io scheduler, delivers on the main thread
 * and is bound to view.bindAutoDispose(), so its lifetime follows the view. A non-null result is
 * passed to the view's setter, and an error passes null to the same setter. The constructor
 * registers this presenter with the view through setPresenter, so the view can call back once it
 * is built.
 */
package com.torvenix.forum.find.ui.mvp;

import android.content.Context;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FindPresenter implements FindContract.Presenter {
    private FindContract.View view;
    private FindContract.Model model;
    private Context context;
    public FindPresenter(FindContract.View view, FindContract.Model model) {
        this.model = CheckUtils.checkNotNull(model);
        this.view = CheckUtils.checkNotNull(view);
        this.view.setPresenter(this);
    }

    /**
     * 获取顶部tab标签bean数据
     */
    @Override
    public void getForumTabData() {
        // The work runs on io and the callbacks run on the main thread, because setForumTabData
        // touches the UI. The as(...) step ties the subscription to the view's lifecycle.
        model.getForumTabData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose()).subscribe(new Observer<TabIndexData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TabIndexData tabIndexData) {
                // A null value is dropped without telling the view, unlike an error.
                if (tabIndexData != null) {
                    view.setForumTabData(tabIndexData);
                }
            }

            @Override
            public void onError(Throwable e) {
                // setForumTabData must handle null, because null is how it learns that the request
                // failed.
                view.setForumTabData(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 获取玩家互动权限
     */
    @Override
    public void getForumPermission(Map<String, String> map) {
        // The caller's map is passed to the model unchanged. Threading, lifecycle binding and null
        // handling are the same as in getForumTabData.
        model.getForumPermission(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose()).subscribe(new Observer<ForumPermissionBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForumPermissionBean forumPermissionBean) {
                if(forumPermissionBean != null){
                    view.setForumPermission(forumPermissionBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Null tells setForumPermission that the permission request failed.
                view.setForumPermission(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

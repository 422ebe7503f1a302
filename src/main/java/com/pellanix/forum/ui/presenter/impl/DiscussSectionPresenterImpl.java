/*
 * Loads the list of forum boards when initialized and gives it to DiscussSectionView. The view
 * shows its empty state when the reply is null or its show_modelData_list is null or empty, and a
 * request failure shows the service's own error text.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.bean.forum.BoradItem;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.DiscussSectionView;

import java.util.ArrayList;

/**
 * 逻辑处理
 * */
public class DiscussSectionPresenterImpl implements Presenter {

    private Context context;
    private DiscussSectionView forumListView;

    public DiscussSectionPresenterImpl(Context context, DiscussSectionView forumListView) {
        this.context = context;
        this.forumListView = forumListView;
    }


    @Override
    public void initialized() {
        //从网络加载
        forumListView.showLoading("");
        BamenForumService.getAllForums(context, new RequestCallback<BoradBean>() {
            @Override
            public void onFailure(String error) {
                forumListView.showError(error);
            }

            @Override
            public void onSuccess(BoradBean boradBean) {
                if (null != boradBean) {
                    // Only show_modelData_list is checked. Other fields of the reply do not decide
                    // between the list and the empty state.
                    ArrayList<BoradItem> showModelDataList = boradBean.show_modelData_list;
                    if (null != showModelDataList && !showModelDataList.isEmpty()) {
                        forumListView.showForumList(boradBean);
                        // The return keeps a non-empty list from also reaching showEmpty below;
                        // every other success outcome falls through to it.
                        return;
                    }
                }
                forumListView.showEmpty();
            }
        });
    }


}

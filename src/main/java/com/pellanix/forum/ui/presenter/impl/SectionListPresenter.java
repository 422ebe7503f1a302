/*
 * Loads the forums that belong to one aggregate id when initialized is called. It shows the
 * section list, an empty state or the error message on a SectionListView. The callbacks use the
 * view directly.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.BamenForumService;
import com.pellanix.forum.http.bean.forum.BForumInfo;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.SectionListView;

import java.util.ArrayList;

public class SectionListPresenter implements Presenter{

    private Context context;
    private SectionListView sectionListView;
    private String b_forum_aggregate_id;

    /**
     * The aggregate id is kept for the request that initialized makes.
     */
    public SectionListPresenter(Context context, SectionListView sectionListView, String b_forum_aggregate_id) {
        this.context = context;
        this.sectionListView = sectionListView;
        this.b_forum_aggregate_id = b_forum_aggregate_id;
    }


    @Override
    public void initialized() {
        sectionListView.showLoading("");
        BamenForumService.getForumsList(b_forum_aggregate_id, new RequestCallback<ForumList>() {
            @Override
            public void onFailure(String msg) {
                // Passes the callback's msg straight to the view.
                sectionListView.showError(msg);
            }

            @Override
            public void onSuccess(ForumList forumList) {
                // A null response, and a response whose data is null or empty, both end in
                // showEmpty.
                ArrayList<BForumInfo> list=forumList==null?null:forumList.data;
                if (null!=list&&!list.isEmpty()){
                    sectionListView.showSectionList(forumList);
                }else {
                    sectionListView.showEmpty();
                }
            }
        },context);
    }
}

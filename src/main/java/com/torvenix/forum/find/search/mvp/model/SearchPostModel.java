/*
 * Supplies the post-search screen's data calls as RxJava streams that nothing has subscribed to
 * yet. The post list search and praise requests go to the search service, while the two video
 * play-time reports go to the forum service. Each method only forwards its parameter map, so
 * threading, subscription and checking of the reply are left to whoever subscribes.
 */
package com.torvenix.forum.find.search.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.mvp.contract.SearchPostContract;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchPostModel implements SearchPostContract.Model {

    /**
     * Both service objects come from the shared RetrofitManager instance when the model is
     * constructed, so each model holds its own pair.
     */
    private ISearchService mSearchService = RetrofitManager.getInstance().create(ISearchService.class);

    private IForumService mForumService = RetrofitManager.getInstance().create(IForumService.class);

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String,String> params) {
        return mForumService.reportPostVideoPlayTime(params);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params) {
        return mForumService.reportVideoPlayTime(params);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> params) {
        return mSearchService.requestPraise(params);
    }

    @Override
    public Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(Map<String, String> params) {
        return mSearchService.searchPostList(params);
    }
}

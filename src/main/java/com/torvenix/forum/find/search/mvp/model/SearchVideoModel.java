/*
 * Supplies the video-search screen's data calls as RxJava streams that nothing has subscribed to
 * yet. The video list search and praise requests go to the search service, and the post-video and
 * plain video play-time reports go to the forum service. No method adds to the parameter map or
 * checks the reply; the subscriber interprets the results.
 */
package com.torvenix.forum.find.search.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.mvp.contract.SearchVideoContract;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchVideoModel implements SearchVideoContract.Model {

    /**
     * The services are fetched from the shared RetrofitManager instance once per model, at
     * construction.
     */
    private ISearchService mSearchService = RetrofitManager.getInstance().create(ISearchService.class);

    private IForumService mForumService = RetrofitManager.getInstance().create(IForumService.class);

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params) {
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
    public Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(Map<String, String> params) {
        return mSearchService.searchVideoList(params);
    }
}

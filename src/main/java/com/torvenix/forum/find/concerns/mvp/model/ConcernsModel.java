/*
 * Builds two Retrofit service proxies when it is constructed and forwards each contract call to
 * one of them unchanged. It returns the service's Observable without choosing threads; the
 * presenter adds scheduling and lifecycle binding. Feed and like requests go to IConcernsService,
 * and both play-time reports go to IForumService.
 */
package com.torvenix.forum.find.concerns.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.mvp.contract.ConcernsContract;
import com.torvenix.forum.find.concerns.serviceapi.IConcernsService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ConcernsModel implements ConcernsContract.Model {

    private IConcernsService mConcernsService;
    private IForumService mForumService;

    /**
     * Each new model creates its own pair of proxies from the shared RetrofitManager instance.
     */
    public ConcernsModel() {
        mConcernsService = RetrofitManager.getInstance().create(IConcernsService.class);
        mForumService = RetrofitManager.getInstance().create(IForumService.class);
    }

    /**
     * The map is passed through untouched, so keys such as page_start must already be in it.
     */
    @Override
    public Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(Map<String, String> parMap) {
        return mConcernsService.getConcernsPostList(parMap);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> parMap) {
        return mConcernsService.requestPraise(parMap);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params) {
        return mForumService.reportVideoPlayTime(params);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> parMap) {
        return mForumService.reportPostVideoPlayTime(parMap);
    }
}

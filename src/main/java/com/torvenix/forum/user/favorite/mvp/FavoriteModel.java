/*
 * Builds two Retrofit service proxies from the shared RetrofitManager when constructed, then
 * passes each request's parameter map unchanged to one of them and returns the Observable as is.
 * The favorites list and praise calls go to IFavoriteService, and both play-time reports go to
 * IForumService. Threading and subscription are left to the caller.
 */
package com.torvenix.forum.user.favorite.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.favorite.serviceapi.IFavoriteService;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class FavoriteModel implements FavoriteContract.Model {

    private IFavoriteService mFavoriteService;
    private IForumService mForumService;

    /**
     * Both proxies are created once per model instance, and every later call reuses them.
     */
    public FavoriteModel(){
        mFavoriteService = RetrofitManager.getInstance().create(IFavoriteService.class);
        mForumService = RetrofitManager.getInstance().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(Map<String, String> params) {
        return mFavoriteService.getFavoritePostList(params);
    }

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
        return mFavoriteService.requestPraise(params);
    }
}

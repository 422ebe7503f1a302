/*
 * Passes each game-page request straight to the forum Retrofit service and returns its Observable
 * unchanged. Results are not cached, mapped or assigned a thread; GamePresenter sets the
 * schedulers.
 */
package com.torvenix.forum.find.game.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class GameModel implements GameContract.Model{

    /**
     * Created once in the constructor and shared by every request method of this model.
     */
    private IForumService mForumService;

    /**
     * Gets the IForumService from the shared RetrofitManager instance, so each GameModel builds
     * its service proxy once when it is constructed.
     */
    public GameModel(){
        mForumService = RetrofitManager.getInstance().create(IForumService.class);
    }

    /**
     * Each method passes the caller's parameter map to the matching service call unchanged and
     * returns the cold Observable, so nothing is sent until someone subscribes.
     */
    @Override
    public Observable<ForumDataObject<List<GameBean>>> getGamePostList(Map<String, String> params) {
        return mForumService.getGamePostList(params);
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
        return mForumService.requestPraise(params);
    }
}

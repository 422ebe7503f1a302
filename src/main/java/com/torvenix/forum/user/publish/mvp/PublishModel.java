/*
 * Supplies the data calls for a user's published posts, forwarding each to a Retrofit service and
 * returning the stream without subscribing. The post list and praise requests go to
 * IPublishService, while both play-time reports go to IForumService.
 */
package com.torvenix.forum.user.publish.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.serviceapi.IPublishService;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PublishModel implements PublishContract.Model {

    /**
     * Both service proxies are made when the model is constructed, from the RetrofitManager
     * singleton, so each PublishModel holds its own pair.
     */
    private IPublishService mPublishService = RetrofitManager.getInstance().create(IPublishService.class);
    private IForumService mForumService =RetrofitManager.getInstance().create(IForumService.class);

    @Override
    public Observable<ForumDataObject<List<PublishBean>>> getPublishPostList(Map<String, String> params) {
        return mPublishService.getPublishPostList(params);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> params) {
        return mPublishService.requestPraise(params);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params) {
        return mForumService.reportPostVideoPlayTime(params);
    }

    /**
     * Uses the same IForumService proxy as the post report but its own call, answering with a
     * GVDataObject.
     */
    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params) {
        return mForumService.reportVideoPlayTime(params);
    }
}

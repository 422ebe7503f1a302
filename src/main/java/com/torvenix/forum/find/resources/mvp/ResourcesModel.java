/*
 * Supplies ResourcesPresenter's network calls by forwarding each ResourcesContract.Model method to
 * an IForumService method with the same parameter map. Each method returns the service's
 * Observable untouched, choosing no threads and starting no request. ResourcesPresenter applies
 * the schedulers and subscribes.
 */
package com.torvenix.forum.find.resources.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ResourcesModel implements ResourcesContract.Model{

    /**
     * Built once in the constructor and reused by every method of this model.
     */
    private IForumService mForumService;

    public ResourcesModel() {
        // Creates the service from the RetrofitManager singleton, so each new ResourcesModel
        // builds its own service object from that one shared manager.
        mForumService = RetrofitManager.getInstance().create(IForumService.class);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> data) {
        return mForumService.reportPostVideoPlayTime(data);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> jsonMap) {
        return mForumService.reportVideoPlayTime(jsonMap);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> map) {
        return mForumService.requestPraise(map);
    }
    @Override
    public Observable<ForumDataObject<ResourcesBean>> getResourcesList(Map<String, String> map) {
        return mForumService.getResourcesList(map);
    }

    @Override
    public Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletinList(Map<String, String> map) {
        return mForumService.getResourcesBulletin(map);
    }
}

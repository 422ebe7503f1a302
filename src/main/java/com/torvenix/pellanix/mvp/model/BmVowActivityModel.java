/*
 * Fetches pinned forum posts and class lists and submits vows for the vow activity, each through
 * the forum IForumService built from the forum RetrofitManager.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.mvp.contract.BmVowActivityContract;
import com.torvenix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.gamevideo.bean.GVDataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class BmVowActivityModel implements BmVowActivityContract.Model{
    /**
     * The service is created again on every call instead of being kept in a field, so each method
     * stands alone.
     */
    @Override
    public Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(Map<String, String> map) {
        return RetrofitManager.getInstance().create(IForumService.class).getTopPostList(map);
    }

    /**
     * Adding a vow returns a raw GVDataObject with no typed payload.
     */
    @Override
    public Flowable<GVDataObject> addVow(Map<String, String> map) {
        return RetrofitManager.getInstance().create(IForumService.class).addVow(map);
    }

    @Override
    public Flowable<GVDataObject<List<ClassListInfo>>> classList(Map<String, String> map) {
        return RetrofitManager.getInstance().create(IForumService.class).classList(map);
    }
}

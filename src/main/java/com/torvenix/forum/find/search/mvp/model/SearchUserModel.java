/*
 * Supplies the user-search screen's two data calls: the user list comes from the search service as
 * an Observable, while follow changes go through the GameVideoModule instance and come back as a
 * Flowable.
 */
package com.torvenix.forum.find.search.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.gamevideo.http.GameVideoModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchUserModel implements SearchUserContract.Model {

        private ISearchService mSearchService = RetrofitManager.getInstance().create(ISearchService.class);

        /**
         * This call does not use mSearchService, and the subscriber has to handle it as a
         * Flowable.
         */
        @Override
        public Flowable<GVDataObject> alterAttention(Map<String, String> params) {
            return GameVideoModule.getInstance().alterAttention(params);
        }

        @Override
        public Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(Map<String, String> params) {
            return mSearchService.searchUserList(params);
        }
    }

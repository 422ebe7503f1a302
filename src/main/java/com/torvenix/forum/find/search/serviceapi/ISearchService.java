/*
 * Declares four POST endpoints of the search screens for Retrofit. Each path is relative to the
 * base url, and each call takes one string map as the request body. Retrofit builds the
 * implementation, and with the RxJava2 adapter every call becomes an Observable.
 */
package com.torvenix.forum.find.search.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager); parameters go as a JSON body.
 */
public interface ISearchService {

    /**
     * Praise returns a bare PraiseBean, while the three searches wrap their lists in
     * ForumDataObject.
     */
    @POST("forum/requestPraise")
    Observable<PraiseBean> requestPraise(@Body Map<String, String> params);

    @POST("forum/searchVideoList")
    Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(@Body Map<String, String> params);

    @POST("forum/searchUserList")
    Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(@Body Map<String, String> params);

    @POST("forum/searchPostList")
    Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(@Body Map<String, String> params);
}

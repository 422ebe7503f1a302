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
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager).
 */
public interface ISearchService {

    @GET("forum/requestPraise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> params);

    @GET("forum/searchVideoList")
    Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(@QueryMap Map<String, String> params);

    @GET("forum/searchUserList")
    Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(@QueryMap Map<String, String> params);

    @GET("forum/searchPostList")
    Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(@QueryMap Map<String, String> params);
}

package com.torvenix.forum.find.concerns.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager).
 */
public interface IConcernsService {

    @GET("forum/getConcernsPostList")
    Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(@QueryMap Map<String, String> params);

    @GET("forum/requestPraise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> params);
}

package com.torvenix.forum.find.concerns.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager); parameters go as a JSON body.
 */
public interface IConcernsService {

    @POST("forum/getConcernsPostList")
    Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(@Body Map<String, String> params);

    @POST("forum/requestPraise")
    Observable<PraiseBean> requestPraise(@Body Map<String, String> params);
}

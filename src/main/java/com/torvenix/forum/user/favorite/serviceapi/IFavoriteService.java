package com.torvenix.forum.user.favorite.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PraiseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager).
 */
public interface IFavoriteService {

    @GET("forum/getFavoritePostList")
    Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(@QueryMap Map<String, String> params);

    @GET("forum/requestPraise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> params);
}

package com.torvenix.forum.user.ui.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager).
 */
public interface IUserService {

    @GET("forum/getUserHead")
    Observable<ForumDataObject<ForumUserData>> getUserHead(@QueryMap Map<String, String> params);
}

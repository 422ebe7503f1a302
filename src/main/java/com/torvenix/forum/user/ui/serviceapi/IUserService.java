package com.torvenix.forum.user.ui.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import io.reactivex.Observable;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface of the forum back end (base url from RetrofitManager); parameters go as a JSON body.
 */
public interface IUserService {

    @POST("forum/getUserHead")
    Observable<ForumDataObject<ForumUserData>> getUserHead(@Body Map<String, String> params);
}

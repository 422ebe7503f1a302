package com.pellanix.basecommonlib.http;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Common requests on the user domain (BAMEN_USER_DOMAIN).
 */
public interface BmCommonService {

    /** 通用配置信息 (WeChat scope/state) for the given app version name. */
    @GET("api/common/v1/{versionName}/configuration")
    Flowable<DataObject<ConfigurationInformationInfo>> configuration(@Path("versionName") String versionName,
                                                                     @QueryMap Map<String, Object> map);

    /** 模块实名认证状态 */
    @FormUrlEncoded
    @POST("api/user/v1/module-user/authentication")
    Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(@FieldMap Map<String, Object> map);

    /** 微信实名认证 */
    @FormUrlEncoded
    @POST("api/user/v1/wechat/authentication")
    Flowable<DataObject> weChatAuthentication(@FieldMap Map<String, Object> map);
}

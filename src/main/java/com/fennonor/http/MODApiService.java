package com.fennonor.http;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.home.AdvContentData;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit service behind MODApiModule (BAMEN_LAYOUT_DOMAIN): the open-screen advert and the
 * modifier home's templates (banner, recommended MOD games).
 */
public interface MODApiService {

    @GET("home/adv-open")
    Call<DataObject<AdvContentData>> advOpen();

    @FormUrlEncoded
    @POST("home/mod-home-page")
    Call<BaseJsonEntity> getHomeBannerAndModData(@FieldMap Map<String, Object> params);
}

/*
 * Declares the login/ endpoints for Retrofit: registration, sign-in, account binding, profile
 * edits, password changes and token refresh. Two parameter styles are mixed. Map-based methods
 * send every map entry as a form field and fail with IllegalArgumentException on a null key or
 * value, while the methods that list each @Field by name, such as modifyAvatar, skip a null
 * argument and send the rest. Flowable methods issue their request on each subscription and Call
 * methods on execute or enqueue, with a Call usable only once unless cloned.
 */
package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.model.userinfo.BmAuthInfo;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserIDInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service behind BamenNewLoginModule: one method a call of the module, paths under "login/".
 */
public interface BamenNewLoginService {

    /**
     * The payload is parsed as an Integer inside DataObject; its meaning is left to the caller.
     */
    @FormUrlEncoded
    @POST("login/check-user")
    Flowable<DataObject<Integer>> checkUser(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("login/one-key-register")
    Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("login/register-name")
    Flowable<DataObject> registerName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("login/bind-qq")
    Flowable<DataObject> bindQQ(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("login/bind-sina")
    Flowable<DataObject> bindSINA(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("login/check-phone")
    Flowable<DataObject> checkPhone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/register-phone")
    Flowable<DataObject> registerPhone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/real-name")
    Flowable<DataObject> realName(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/check-username")
    Flowable<DataObject> checkUsername(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/get-idcard-number")
    Flowable<DataObject<BmUserIDInfo>> getIDCardNumber(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/get-user-real-name-info")
    Flowable<DataObject<BmUserIDInfo>> getUserRealNameInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/get-user-info-by-name-or-tel")
    Flowable<DataObject<BmNewUserInfo>> getUserInfoByNameOrTel(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/by-token-get-user-info")
    Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/collect-device-info")
    Flowable<DataObject> collectDeviceInfo(@FieldMap Map<String, Object> map);

    /**
     * The tag argument replaces {tag}, so tag "abc" posts to login/configuration/abc; a null tag
     * makes Retrofit throw before any request is sent.
     */
    @FormUrlEncoded
    @POST("login/configuration/{tag}")
    Flowable<DataObject<ConfigurationInformationInfo>> configuration(@Path("tag") String tag, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/sms-captcha")
    Flowable<DataObject<BmUserInfo>> smsCaptcha(@FieldMap Map<String, Object> map);

    /**
     * Same substitution as configuration: type fills the path segment after third-party-login, and
     * the map supplies the form body.
     */
    @FormUrlEncoded
    @POST("login/third-party-login/{type}")
    Flowable<DataObject<BmUserInfo>> thirdPartyLogin(@Path("type") String type, @FieldMap Map<String, Object> map);

    /**
     * Sign-in style calls: authLogin parses a BmAuthInfo, while login and phoneFlash parse
     * BmUserInfo like smsCaptcha and thirdPartyLogin.
     */
    @FormUrlEncoded
    @POST("login/auth-login")
    Flowable<DataObject<BmAuthInfo>> authLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/login")
    Flowable<DataObject<BmUserInfo>> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/phone-flash")
    Flowable<DataObject<BmUserInfo>> phoneFlash(@FieldMap Map<String, Object> map);

    /**
     * The payload is a list, each element read as a DefaultHeadInfo carrying one url.
     */
    @FormUrlEncoded
    @POST("login/get-default-avatars")
    Flowable<DataObject<List<DefaultHeadInfo>>> getDefaultAvatars(@FieldMap Map<String, Object> map);

    /**
     * Returns a Call, so the push client id is sent only when the caller executes or enqueues it.
     */
    @FormUrlEncoded
    @POST("login/send-push-client-id")
    Call<DataObject> sendPushClientId(@FieldMap Map<String, Object> map);

    /**
     * Fields are written in parameter order: sourceType as its decimal text, then tjId, token,
     * oldpassword and newPassword; any null string among them is left out of the body.
     */
    @FormUrlEncoded
    @POST("login/modify-password-by-old-password")
    Call<DataObject> modifyPasswordByOldPassword(@Field("sourceType") int sourceType, @Field("tjId") String tjId, @Field("token") String token, @Field("oldpassword") String oldpassword, @Field("newPassword") String newPassword);

    /**
     * Adds phone and smsCaptcha to the shared sourceType, tjId and token fields, and every value
     * goes out exactly as passed.
     */
    @FormUrlEncoded
    @POST("login/modify-password-by-sms-captcha")
    Call<DataObject> modifyPasswordBySmsCaptcha(@Field("sourceType") int sourceType, @Field("tjId") String tjId, @Field("token") String token, @Field("phone") String phone, @Field("smsCaptcha") String smsCaptcha, @Field("newPassword") String newPassword);

    /**
     * The four single-value profile edits below share one shape: the new value goes in the field
     * named value, and only the path tells the server which attribute to change.
     */
    @FormUrlEncoded
    @POST("login/modify-avatar")
    Call<DataObject> modifyAvatar(@Field("sourceType") int sourceType, @Field("tjId") String tjId, @Field("token") String token, @Field("value") String value);

    @FormUrlEncoded
    @POST("login/modify-birthday")
    Call<DataObject> modifyBirthday(@Field("sourceType") int sourceType, @Field("tjId") String tjId, @Field("token") String token, @Field("value") String value);

    @FormUrlEncoded
    @POST("login/modify-sex")
    Call<DataObject> modifySex(@Field("sourceType") int sourceType, @Field("tjId") String tjId, @Field("token") String token, @Field("value") String value);

    @FormUrlEncoded
    @POST("login/modify-nickname")
    Call<DataObject> modifyNickname(@Field("sourceType") int sourceType, @Field("tjId") String tjId, @Field("token") String token, @Field("value") String value);

    /**
     * Unlike the other password calls, this one sends no token field, only sourceType, tjId,
     * phone, imageCaptcha and newPassword.
     */
    @FormUrlEncoded
    @POST("login/reset-password-by-phone-with-sms-captcha")
    Call<DataObject> resetPasswordByPhoneWithSmsCaptcha(@Field("sourceType") int sourceType, @Field("tjId") String tjId, @Field("phone") String phone, @Field("imageCaptcha") String imageCaptcha, @Field("newPassword") String newPassword);

    /**
     * setUsername and modifyUsername send identical fields, newName included, and differ only in
     * path.
     */
    @FormUrlEncoded
    @POST("login/set-username")
    Call<DataObject> setUsername(@Field("sourceType") int sourceType, @Field("tjId") String tjId, @Field("token") String token, @Field("newName") String newName);

    @FormUrlEncoded
    @POST("login/modify-username")
    Call<DataObject> modifyUsername(@Field("sourceType") int sourceType, @Field("tjId") String tjId, @Field("token") String token, @Field("newName") String newName);

    @FormUrlEncoded
    @POST("login/bind-phone")
    Call<DataObject> bindPhone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("login/more-binding")
    Flowable<DataObject> moreBinding(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/modify-username-password")
    Flowable<DataObject> modifyUsernamePassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/user-authentication")
    Flowable<DataObject> userAuthentication(@FieldMap Map<String, Object> map);

    /**
     * setPassword and setRandomPassword post to the same login/set-password path; one is consumed
     * as a Flowable, the other as a Call.
     */
    @FormUrlEncoded
    @POST("login/set-password")
    Flowable<DataObject> setPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/set-password")
    Call<DataObject> setRandomPassword(@FieldMap Map<String, Object> map);

    /**
     * The answer is parsed into a BmUserToken inside DataObject; storing it is left to the caller.
     */
    @FormUrlEncoded
    @POST("login/refresh-token")
    Flowable<DataObject<BmUserToken>> refreshToken(@FieldMap Map<String, Object> map);
}


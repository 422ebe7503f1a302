/*
 * Supplies the login screen's data layer by handing every request to the shared
 * BamenNewLoginModule instance, fetched through getInstance() on each call. No fields or state are
 * kept, so calls may come in any order, and the caller's map is passed on without being copied or
 * changed here. Most methods return an RxJava Flowable for the presenter to subscribe to;
 * sendPushClientId returns a Retrofit Call instead.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.contract.LoginContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public class LoginModel implements LoginContract.Model {


	@Override
	public Flowable<DataObject>collectDeviceInfo(Map<String, Object> map) {
		return BamenNewLoginModule.getInstance().collectDeviceInfo(map);
	}
	/**
	 * App登录时获取应用的相关配置信息
	 */
	@Override
	public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String appId, Map<String, Object> map) {
		return BamenNewLoginModule.getInstance().configuration(appId, map);
	}

	@Override
	public Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(Map<String, Object> map) {
		return BamenNewLoginModule.getInstance().byTokenGetUserInfo(map);
	}

	@Override
	public Flowable<DataObject<Integer>> checkUser(Map<String, Object> map) {
		return BamenNewLoginModule.getInstance().checkUser(map);
	}

	/**
	 * 发送推送id服务器
	 */
	@Override
	public Call<DataObject> sendPushClientId(Map<String, Object> map) {
		// The Call is only handed back here; the caller must execute or enqueue it, and a Retrofit
		// Call can be run only once.
		return BamenNewLoginModule.getInstance().sendPushClientId(map);
	}

	//登录接口
	@Override
	public Flowable<DataObject<BmUserInfo>> newLogin(Map<String, Object> paramMap) {
		// The contract's newLogin is served by the module's login method, with the same parameter
		// map.
		return BamenNewLoginModule.getInstance().login(paramMap);
	}

	/**
	 * 一键注册接口
	 */
	@Override
	public Flowable<DataObject<OnekeyRegisterEntity>> oneKeyRegister(Map<String, Object> map) {
		return BamenNewLoginModule.getInstance().oneKeyRegister(map);
	}

	/**
	 * 第三方登录
	 */
	@Override
	public Flowable<DataObject<BmUserInfo>> thirdPartyLogin(String loginType, Map<String, Object> map) {
		return BamenNewLoginModule.getInstance().thirdPartyLogin(loginType, map);
	}
}

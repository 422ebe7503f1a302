/*
 * Shows the signed-in user's account and security page: user name, masked phone, password,
 * real-name status, third-party bindings, an account-cancellation link and a switch for SMS
 * verification on account transactions. Row values are read from SystemUserCache on every
 * onResume. Row taps open child pages for a result, or start third-party authorization through
 * UMShareAPI, whose results come back through onActivityResult and umAuthListener. Binding calls
 * go to AccountAndSafePresenter, and the view callbacks success, bindSuccess and configuration
 * update the rows. The switch goes through AccountTransactionVerifyPresenter and
 * enableAccountTransactionVerifyResult, and EventBus, registered in initView and unregistered in
 * onDestroy, delivers WeChat codes and phone changes.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.AccountTransactionVerifyBean;
import com.melvoto.mvp.bean.IntentMainBus;
import com.melvoto.mvp.contract.AccountTransactionVerifyContract;
import com.melvoto.mvp.presenter.AccountTransactionVerifyPresenter;
import com.melvoto.weiget.TransactionVerifyCodeDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.WXLoginEvent;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.mvp.contract.AccountAndSafeContract;
import com.torvenix.pellanix.mvp.presenter.AccountAndSafePresenter;
import com.torvenix.pellanix.mvp.ui.activity.AuthenticationMsgActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.ToggleButton;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xytx.alwzs.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter registers this activity under the path, so other modules can open it by path instead of
 * by class.
 */
@Route(path = "/app/AccountAndSafeActivity")
public class AccountAndSafeActivity extends BamenActivity implements AccountAndSafeContract.View,
		AccountTransactionVerifyContract.View, TransactionVerifyCodeDialog.OnTransactionVerifyCodeDialogListener {
	/**
	 * Request codes passed to startActivityForResult. Only the user-name and authentication codes
	 * have a case in onActivityResult; phone and password results are not read there.
	 */
	public static final int UPDATE_USERNAME_CODE = 1002;
	private static final int UPDATE_TEL_CODE = 1004;
	private static final int UPDATE_PASSWORD_CODE = 1005;
	private static final int UPDATE_AUTHENTICATION_CODE = 1006;
	@BindView(R.id.account_safe_point)
	ImageView accountSafePoint;

	@BindView(R.id.id_actionBar)
	BamenActionBar actionBar;
	@BindView(R.id.id_tv_cancellation_account)
	LinearLayout tvCancellationAccount;
	@BindView(R.id.relative_user_name)
	RelativeLayout relativeUserName;
	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.relative_user_phone)
	RelativeLayout relativeUserPhone;
	@BindView(R.id.tv_user_phone)
	TextView tvUserPhone;
	@BindView(R.id.relative_change_password)
	RelativeLayout relativeChangePassword;
	@BindView(R.id.relative_weChat)
	RelativeLayout relativeWeChat;
	@BindView(R.id.tv_weChat_status)
	TextView tvWeChatStatus;
	@BindView(R.id.relative_sina)
	RelativeLayout relativeSina;
	@BindView(R.id.tv_sina_status)
	TextView tvSinaStatus;
	@BindView(R.id.relative_qq)
	RelativeLayout relativeQq;
	@BindView(R.id.tv_qq_status)
	TextView tvQqStatus;
	@BindView(R.id.relative_authentication)
	RelativeLayout relativeAuthentication;
	@BindView(R.id.tv_authentication_status)
	TextView tvAuthenticationStatus;
	/**
	 * Built lazily on the first verification request and reused afterwards, so its listener and
	 * window settings are set once.
	 */
	private TransactionVerifyCodeDialog mPhoneNumberCheckDialog;
	private ToggleButton mSwPhoneNumberCheck;
	private UMShareAPI mShareAPI;
	private AccountAndSafeContract.Presenter presenter;
	/**
	 * Last WeChat authorization code taken from a WXLoginEvent. It is kept so the later
	 * configuration callback can send it, and so a repeated event with the same code can be
	 * ignored.
	 */
	private String code;
	/**
	 * Blocking progress dialog shown while the switch is being turned on. It is created once here
	 * and cancelled in enableAccountTransactionVerifyResult and onDestroy.
	 */
	private Dialog mLoadingDialog;
	private AccountTransactionVerifyContract.Presenter mPhoneNumberCheckPresenter;

	@Override public int layoutId() {
		return R.layout.activity_account_and_safe;
	}

	@Override public void initView() {
		// Registration must come before any event can arrive. It is paired with unregister in
		// onDestroy so the bus does not keep a destroyed activity.
		EventBus.getDefault().register(this);
		mShareAPI = UMShareAPI.get(this);
		presenter = new AccountAndSafePresenter(this, this);
		mSwPhoneNumberCheck = (ToggleButton) findViewById(R.id.sw_phone_number_check);
		// The switch first shows the value saved in preferences.
		// enableAccountTransactionVerifyResult writes that same key, so the last confirmed state
		// shows before any network reply.
		if (DataPreferencesUtil.getBoolean("account_transaction_verify_enable_status")) {
			mSwPhoneNumberCheck.setToggleOn();
		} else {
			mSwPhoneNumberCheck.setToggleOff();
		}
		mLoadingDialog = BMDialogUtils.createProgressDialog(this, "\u8bf7\u7a0d\u7b49").create();
		initActionBar();
		onClick();
		// Created after the click handlers are set up. requestGetEnablePhoneNumberStatus checks it
		// for null, so it must exist before that call.
		mPhoneNumberCheckPresenter = new AccountTransactionVerifyPresenter(this);
		// Query whether SMS verification for account transactions is enabled
		requestGetEnablePhoneNumberStatus();
	}

	private void initActionBar() {
		actionBar.setActionBarBackgroundColor("#ffffff");
		actionBar.setBackBtnResource(R.drawable.back_black);
		actionBar.setMiddleTitle(R.string.account_and_safe,"#000000");
		actionBar.getBackBtn().setOnClickListener(v -> finish());
	}

	@Override public String getClassName() {
		return this.getString(R.string.account_and_safe);
	}

	/**
	 * Runs from onResume, so values changed by child pages show when the user returns. Labels are
	 * only set to the bound or verified text when a status is 1; they are never reset.
	 */
	private void initItem() {
		// The red dot shows only while no phone number is bound.
		if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
			accountSafePoint.setVisibility(View.VISIBLE);
		} else {
			accountSafePoint.setVisibility(View.GONE);
		}
		SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
		tvUserPhone.setText(StringUtils.hideTel(systemUserCache.tel));
		tvUserName.setText(systemUserCache.userName);
		if (1 == SystemUserCache.getCommonRealNameStatus()) {
			tvAuthenticationStatus.setText("\u5df2\u8ba4\u8bc1");
		}
		if (systemUserCache.wechatStatus == 1) {
			relativeWeChat.setClickable(false);
			tvWeChatStatus.setText("\u5df2\u7ed1\u5b9a");
		}
		if (systemUserCache.qqStatus == 1) {
			relativeQq.setClickable(false);
			tvQqStatus.setText("\u5df2\u7ed1\u5b9a");
		}
		if (systemUserCache.sinaStatus == 1) {
			relativeSina.setClickable(false);
			tvSinaStatus.setText("\u5df2\u7ed1\u5b9a");
		}
		// The cancellation row appears only when a cancellation URL is configured. The same URL is
		// opened when the row is clicked.
		if (!TextUtils.isEmpty(DataPreferencesUtil.getString("account_written_off_config"))) {
			tvCancellationAccount.setVisibility(View.VISIBLE);
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UMShareAPI must see every result so that third-party authorization can finish and reach
		// umAuthListener. It is forwarded before the request code is checked.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// The new nickname comes back in the "updateName" extra. It is shown only if
				// present and not empty, otherwise the old name stays.
				case UPDATE_USERNAME_CODE:
					if (data != null) {
						if (!TextUtils.isEmpty(data.getStringExtra("updateName"))) {
							String nickName = data.getStringExtra("updateName");
							tvUserName.setText(nickName);
						}
					}
					break;
				// A successful real-name result is written to ACache and SystemUserCache, so
				// initItem on the next resume also shows the verified label.
				case UPDATE_AUTHENTICATION_CODE:
					tvAuthenticationStatus.setText("\u5df2\u8ba4\u8bc1");
					ACache.get(this).put("isAuthentication", String.valueOf(1));
					ACache.get(this).put("isIdAuthentication", "1");
					SystemUserCache.putRealNameAuthentication(1);
					SystemUserCache.putCommonRealNameStatus(1);
					break;
			}
		}
	}

	@SuppressLint("CheckResult") public void onClick() {
		// throttleFirst keeps the first click and drops the others for one second. For example,
		// taps at 0 ms and 400 ms open the page once, and a tap at 1200 ms opens it again.
		RxView.clicks(relativeUserName).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(o -> {
					// A value of 2 means the user name may no longer be changed
					if(SystemUserCache.getSystemUserCache().updUsername == 2){
						return;
					}
					Intent intentUpName = new Intent(this, UpdateUserInfoActivity.class);
					intentUpName.putExtra("fragment_flag", 4);
					startActivityForResult(intentUpName, UPDATE_USERNAME_CODE);
				});
		RxView.clicks(relativeUserPhone).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(o -> {
					// With a phone number bound, the update page opens in mode 1. Without one, the
					// bind page opens instead, with no result expected.
					if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
						Intent updatePhone = new Intent(this, UpdateUserInfoActivity.class);
						updatePhone.putExtra("fragment_flag", 1);
						startActivityForResult(updatePhone, UPDATE_TEL_CODE);
					} else {
						startActivity(new Intent(this, BindTelActivity.class));
					}
				});
		RxView.clicks(relativeChangePassword).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(o -> {
					Intent updatePwd = new Intent(this, UpdateUserInfoActivity.class);
					updatePwd.putExtra("fragment_flag", 3);
					startActivityForResult(updatePwd, UPDATE_PASSWORD_CODE);
				});
		RxView.clicks(relativeWeChat).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(o -> {
					// WeChat authorization starts only when the client is installed, otherwise a
					// toast is shown. QQ and Sina start without that check.
					if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
						mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
					} else {
						Toast.makeText(this, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef", Toast.LENGTH_SHORT).show();
					}
				});
		RxView.clicks(relativeSina).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(o -> mShareAPI.getPlatformInfo(AccountAndSafeActivity.this, SHARE_MEDIA.SINA, umAuthListener));
		RxView.clicks(relativeQq).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(o -> mShareAPI.getPlatformInfo(AccountAndSafeActivity.this, SHARE_MEDIA.QQ, umAuthListener));

        RxView.clicks(relativeAuthentication).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // A verified user sees the verification details. Anyone else goes to
                    // RealNameActivity with the module code and the cached type, and the result
                    // comes back under UPDATE_AUTHENTICATION_CODE.
                    if (1 == SystemUserCache.getCommonRealNameStatus()) {
                        startActivity(new Intent(this, AuthenticationMsgActivity.class));
                    } else {
                        Intent intent = new Intent(this, RealNameActivity.class);
                        intent.putExtra("moduleCode", "common_real_name_type");
						intent.putExtra("authentication_type", SystemUserCache.getCommonRealNameType());
                        startActivityForResult(intent, UPDATE_AUTHENTICATION_CODE);
                    }
                });
		RxView.clicks(tvCancellationAccount).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(n -> {
					Bundle bundle = new Bundle();
					bundle.putString("url", DataPreferencesUtil.getString("account_written_off_config"));
					PageJumpUtil.goNewWebView(AccountAndSafeActivity.this, bundle);
				});
		// The switch's visual state is not flipped on tap. It only changes once
		// enableAccountTransactionVerifyResult confirms the new value.
		RxView.clicks(mSwPhoneNumberCheck).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(n -> {
					SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
					// Turning the switch on requires a bound phone. If there is none, a two-button
					// dialog is shown, and its right button posts an IntentMainBus event instead
					// of changing the switch.
					if (TextUtils.isEmpty(systemUserCache.tel) && !mSwPhoneNumberCheck.getChecked()) {
						BMDialogUtils.getDialogTwoBtn(AccountAndSafeActivity.this, "\u5f00\u542f\u9a8c\u8bc1", "\u60a8\u8fd8\u672a\u7ed1\u5b9a\u624b\u673a\u53f7\u7801\uff01\u9700\u8981\u7ed1\u5b9a\u624b\u673a\u53f7\u7801\u624d\u53ef\u5f00\u542f\u9a8c\u8bc1\uff0c\u7533\u8bf7\u56de\u6536\u3001\u7533\u8bf7\u5356\u53f7\u65f6\uff0c\u5c06\u4f1a\u53d1\u9001\u9a8c\u8bc1\u7801\u77ed\u4fe1\u81f3\u60a8\u7ed1\u5b9a\u7684\u624b\u673a\u53f7\u7801\u4e2d\u3002", getString(com.torvenix.forum.R.string.cancel), "\u524d\u5f80\u7ed1\u5b9a", (dialog, which) -> {
									switch (which) {
										// RIGHT_VIEW is what this dialog passes for its
										// right-hand button.
										case BmCommonDialog.RIGHT_VIEW: {
											// Right button: go to the phone binding page
											EventBus.getDefault().post(new IntentMainBus(AtConstants.COMMON_ONE));
										}
										break;
										default:
											break;
									}
								}).show();
					} else {
						if (mSwPhoneNumberCheck.getChecked()) {
							// Turning off requires SMS verification first
							showVerifyCodeDialog();
						} else {
							// Turning on needs no code. The loading dialog blocks input until the
							// result callback cancels it.
							mLoadingDialog.show();
							requestEnablePhoneNumberCheckStatus(true);
						}
					}
				});
    }

	private void requestEnablePhoneNumberCheckStatus(boolean enable) {
		Map<String, Object> params = MD5Util.getPublicParams(this);
		// The server flag is numeric: true sends 1, false sends 0.
		params.put("recycleSwitch", enable ? 1 : 0);
		mPhoneNumberCheckPresenter.enableAccountTransactionVerify(params);
	}

	/**
	 * Asks the server for the current switch state, and does nothing if the presenter is not yet
	 * created.
	 */
	private void requestGetEnablePhoneNumberStatus() {
		if (mPhoneNumberCheckPresenter != null) {
			Map<String, Object> params = MD5Util.getPublicParams(this);
			mPhoneNumberCheckPresenter.getAccountTransactionVerifyEnableStatus(params);
		}

	}

	private void showVerifyCodeDialog() {
		// The dialog is anchored to the bottom at full width with no window background. The
		// activity is its listener, so a correct code arrives in onVerifySuccess.
		if (mPhoneNumberCheckDialog == null) {
			mPhoneNumberCheckDialog = new TransactionVerifyCodeDialog(this);
			WindowManager.LayoutParams params = mPhoneNumberCheckDialog.getWindow().getAttributes();
			params.gravity = Gravity.BOTTOM;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			mPhoneNumberCheckDialog.getWindow().setAttributes(params);
			mPhoneNumberCheckDialog.getWindow().setBackgroundDrawable(null);
			mPhoneNumberCheckDialog.setTransactionVerifyCodeDialog(this);
		}
		// reset is called before every show, so an earlier attempt's input does not carry over
		// into the next one.
		mPhoneNumberCheckDialog.reset();
		mPhoneNumberCheckDialog.setTitle("\u8fdb\u884c\u64cd\u4f5c")
				.setContent("\u5173\u95ed\u56de\u6536\u5356\u53f7\u77ed\u4fe1\u9a8c\u8bc1")
				.setContentColor(R.color.main_color).show();
	}

	/**
	 * Receives UMShareAPI results for WeChat, Sina and QQ. onStart shows a progress dialog, and
	 * each of the other three callbacks dismisses it.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override public void onStart(SHARE_MEDIA platform) {
			showProgressDialog(resources.getString(R.string.loading), true);
		}

		// Builds a bind request from the profile fields the platform returned. Fields that come
		// back null are left out, except the computed expiry, user token and gender.
		@Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			dismissProgressDialog();
			String nickName = data.get("name");
			String iconurl = data.get("iconurl");
			String sex = data.get("gender");
			String expiresTime, accessToken = data.get("access_token");

			// 1 = male, 0 = female, -1 = unknown
			int gender;
			// A missing or unrecognized gender string falls back to -1.
			if (sex != null) {
				if (sex.equals("\u7537")) {
					gender = 1;
				} else if (sex.equals("\u5973")) {
					gender = 0;
				} else
					gender = -1;
			} else
				gender = -1;
			// Token expiration is set to 30 days from now
			long calendar = System.currentTimeMillis();
			// The L suffix keeps the product in long: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms,
			// which is above the int maximum of 2,147,483,647.
			expiresTime = DateUtil.getDateFormatter(calendar + 30L * 24 * 3600 * 1000);

			Map<String, Object> params = MD5Util.getPublicParams(AccountAndSafeActivity.this);
			params.put("packageName", AppVersionUtil.getAppProcessName(AccountAndSafeActivity.this));

			if (nickName != null) {
				params.put("nickname", nickName);
			}
			if (iconurl != null) {
				params.put("avatar", iconurl);
			}
			if (accessToken != null) {
				params.put("accessToken", accessToken);
			}
			params.put("expirationTime", expiresTime);
			params.put("token", SystemUserCache.getSystemUserCache().token);
			params.put("sex", gender);

			// Only "qq" and "sina" have cases, so other platforms build params but send nothing.
			// The string passed to the presenter is the one bindSuccess switches on.
			switch (platform.getName()) {
				case "qq":
					String qqid = data.get("openid");
					String unionId = data.get("unionid");
					if (!TextUtils.isEmpty(qqid)) {
						params.put("openId", qqid);
					}
					if (!TextUtils.isEmpty(unionId)) {
						params.put("unionId", unionId);
					}
					presenter.bindQQ("qq", params);
					break;
				case "sina":
					String sinaId = data.get("id");
					if (!TextUtils.isEmpty(sinaId)) {
						params.put("openId", sinaId);
					}
					presenter.bindSINA("sina", params);
					break;
			}
		}

		@Override public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			dismissProgressDialog();
			BMToast.show(AccountAndSafeActivity.this, "\u7ed1\u5b9a\u5931\u8d25");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			dismissProgressDialog();
			BMToast.show(AccountAndSafeActivity.this, "\u53d6\u6d88\u7ed1\u5b9a");
		}

	};

	/**
	 * Marks WeChat as bound in the view, SystemUserCache and ACache, so initItem keeps the row
	 * unclickable after a resume.
	 */
	@Override
	public void success() {
		tvWeChatStatus.setText("\u5df2\u7ed1\u5b9a");
		relativeWeChat.setClickable(false);
		SystemUserCache.putWeChatStatus(1);
		ACache.get(this).put("isAuthentication", String.valueOf(1));
		BMToast.show(this, "\u5fae\u4fe1\u8ba4\u8bc1\u6210\u529f~");
	}

	/**
	 * Matches the platform strings sent by bindQQ and bindSINA. Any other value changes nothing.
	 */
	@Override
	public void bindSuccess(String platform) {
		switch (platform) {
			case "qq":
				tvQqStatus.setText("\u5df2\u7ed1\u5b9a");
				relativeQq.setClickable(false);
				SystemUserCache.putQQStatus(1);
				BMToast.show(this, "QQ\u7ed1\u5b9a\u6210\u529f");
				break;
			case "sina":
				tvSinaStatus.setText("\u5df2\u7ed1\u5b9a");
				relativeSina.setClickable(false);
				SystemUserCache.putSINAStatus(1);
				BMToast.show(this, "\u5fae\u535a\u7ed1\u5b9a\u6210\u529f");
				break;
		}
	}

	/**
	 * Second step of WeChat binding, after wxLoginEvent has requested configuration. It pairs the
	 * stored code with the returned state and sends userAuthentication; nothing is sent for an
	 * empty result.
	 */
	@Override
	public void configuration(ConfigurationInformationInfo configurationInformationInfo) {
		if (ObjectUtils.isEmpty(configurationInformationInfo)) {
			return;
		}
		Map<String, Object> params = MD5Util.getPublicParams(AccountAndSafeActivity.this);
		params.put("code", code);
		params.put("state", configurationInformationInfo.getState());
		params.put("token", SystemUserCache.getSystemUserCache().token);
		// This call uses the signed package name, as wxLoginEvent does, while the QQ and Sina path
		// sends getAppProcessName.
		params.put("packageName", AppVersionUtil.getPackageNameWithSign(AccountAndSafeActivity.this));
		presenter.userAuthentication(params);

	}

	@Subscribe
	public void onEvent(Message event) {
		// Only a Message with status -1006 refreshes the masked phone text from the cache. Other
		// statuses are ignored.
		if (event.getStatus() == -1006) {
			SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
			tvUserPhone.setText(StringUtils.hideTel(systemUserCache.tel));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initItem();
	}

	@Override protected void onDestroy() {
		// The dialog is cancelled before super.onDestroy so it does not outlive its window.
		if (null != mLoadingDialog) {
			mLoadingDialog.cancel();
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Handles the WeChat authorization code. The progress dialog is dismissed first on every path,
	 * and an empty event or code shows the failure toast and stops.
	 */
	@Subscribe
	public void wxLoginEvent(WXLoginEvent event) {
		dismissProgressDialog();
		if (ObjectUtils.isEmpty(event) || TextUtils.isEmpty(event.getCode())) {
			BMToast.show(this, "\u7ed1\u5b9a\u5931\u8d25");
			return;
		}
		// If the stored code equals the incoming one, the event is dropped, so a repeated post
		// does not start a second configuration request.
		if (!TextUtils.isEmpty(code)) {
			// Ignore a repeated event carrying the same code
			if (TextUtils.equals(code, event.getCode())) {
				return;
			}
		}
		// Stored before the request so that configuration can read it when its callback arrives.
		code = event.getCode();
		Map<String, Object> params = MD5Util.getPublicParams(AccountAndSafeActivity.this);
		params.put("packageName", AppVersionUtil.getPackageNameWithSign(this));
		presenter.configuration("wechat", params);
	}

	@Override
	public void enableAccountTransactionVerifyResult(boolean enable) {

		mLoadingDialog.cancel();
		// Saves the confirmed state under the key that initView reads. The switch then matches the
		// server on the next launch as well.
		DataPreferencesUtil.putBoolean("account_transaction_verify_enable_status", enable);
		if (mSwPhoneNumberCheck != null) {
			if (enable) {
				mSwPhoneNumberCheck.setToggleOn();
			} else {
				mSwPhoneNumberCheck.setToggleOff();
			}
		}
		AccountTransactionVerifyBean messageBean = new AccountTransactionVerifyBean();
		messageBean.setRecycleSwitch(enable ? 1 : 0);
		// Posts the new 1 or 0 value so other subscribers can follow the change.
		EventBus.getDefault().post(messageBean);
	}

	/**
	 * Called by the verification dialog after a correct code. This is the only path that turns the
	 * switch off.
	 */
	@Override
	public void onVerifySuccess() {
		BMToast.showSingleToast(this, "\u9a8c\u8bc1\u6210\u529f");
		mPhoneNumberCheckDialog.cancel();
		requestEnablePhoneNumberCheckStatus(false);
	}
}

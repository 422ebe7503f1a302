/*
 * Startup screen that shows a ValreTixAdSDK splash ad in the advPraent container while
 * BaseAdvActivity launches the app. initView() either checks runtime permissions first or goes
 * straight to fetchSplashAd(). The permission result then either fetches the ad or sends the user
 * to the app's settings page and closes. The SDK is initialized on each fetch, and the ad is
 * created and shown only from the init success callback. Every SplashCallback method here does
 * nothing.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.valretix.ValreTixAdSDK;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGSplashAd;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

public class ShaheValretixActivity extends BaseAdvActivity implements MGSplashAd.SplashCallback {

	@BindView(R.id.splash_holder)
	ImageView splashHolder;
	@BindView(R.id.skip_view)
	TextView skipView;
	@BindView(R.id.advPraent)
	RelativeLayout container;

	private MGSplashAd mValretixSplashAd;
	/**
	 * Log tag
	 */
	private static final String TAG = ShaheValretixActivity.class.getSimpleName();
	/**
	 * 动态申请权限列表
	 */
	private List<String> mNeedRequestPMSList = new ArrayList<>();
	/**
	 * 申请权限请求码
	 */
	private static final int REQUEST_PERMISSIONS_CODE = 100;

	/**
	 * 检测并获取权限
	 */
	private void checkAndRequestPermissions() {
		//读取手机状态
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
				!= PackageManager.PERMISSION_GRANTED) {
			// Each permission not yet granted is added to the list; an empty list means the ad is
			// fetched at once without a dialog.
			mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
		}
		//外部存储写入权限
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		// Wi-Fi state is requested but not needed to proceed: hasNecessaryPMSGranted() checks only
		// the two permissions above.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE)
				!= PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.ACCESS_WIFI_STATE);
		}
		//根据集合长度判断是否需要发起权限申请
		if (mNeedRequestPMSList.size() == 0) {
			//已经申请了所有的权限
			fetchSplashAd();
		} else {
			//申请相应权限
			String[] permissions = new String[mNeedRequestPMSList.size()];
			// Copies the missing permissions into an array. The user's answer arrives in
			// onRequestPermissionsResult under REQUEST_PERMISSIONS_CODE.
			mNeedRequestPMSList.toArray(permissions);
			ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
		}
	}

	private void fetchSplashAd() {

		// Init is asynchronous and the splash object is created only in onSuccess, so
		// mValretixSplashAd stays null until then. On onError nothing is shown and only a log line
		// is written.
		ValreTixAdSDK.init(this, getString(R.string.valretix_ad_app_key), new ValreTixAdSDK.InitCallback() {
			@Override
			public void onSuccess() {
				BmLogUtils.iTag(TAG, "mobgi开屏广告初始化成功");
				// The ad renders into container and reports its events to this activity's
				// SplashCallback methods.
				mValretixSplashAd = MGAds.creator().splashObtain(ShaheValretixActivity.this, getString(R.string.valretix_pos_id_splash), container, null, ShaheValretixActivity.this);
				mValretixSplashAd.loadAndShow();
			}

			@Override
			public void onError(Throwable throwable) {
				BmLogUtils.iTag(TAG, "mobgi开屏广告初始化失败");
			}
		});
	}

	/**
	 * 判断是否有权限
	 */
	private boolean hasNecessaryPMSGranted() {
		// Only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE decide whether the ad may be fetched
		// after the permission dialog.
		return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
				== PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public String getClassName() {
		return null;
	}

	@Override
	public int layoutId() {
		return R.layout.activity_virtual_adv;
	}

	@Override
	public void initView() {
		// Runtime permission prompts start at API 23, the first level above LOLLIPOP_MR1, so older
		// devices go straight to the fetch.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			//判断是否需要检查并申请权限
			//动态获取相关权限
			checkAndRequestPermissions();
		} else {
			//判断是否需要检查并申请权限
			//不需要检查并申请权限
			fetchSplashAd();
		}
	}

	@Override
	public void onClick() {

	}

	@Override
	public void onShow() {

	}

	@Override
	public void onSkip() {

	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onClose() {

	}

	@Override
	public void onFailed(int code, String message) {

	}

	@Override
	public void onReady() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home key-down events are consumed here and never reach the default handling;
		// other keys go to super.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_HOME:
				//屏蔽退出键和Home键
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_PERMISSIONS_CODE:
				// On denial the user sees which permissions are missing, is taken to this app's
				// details settings page, and this activity finishes. On grant the ad is fetched.
				if (!hasNecessaryPMSGranted()) {
					Toast.makeText(this,
							"应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。",
							Toast.LENGTH_LONG).show();
					// 应用未被授予权限
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.parse("package:" + getPackageName()));
					startActivity(intent);
					ShaheValretixActivity.this.finish();
				} else {
					fetchSplashAd();
				}
				break;
			default:
				break;
		}
	}
}

/*
 * Startup ad screen shown while BaseAdvActivity starts the virtual app. initView() reads a
 * BmHomePeacockData from the "advOpen" extra, shows its image and starts a per-second countdown of
 * its over-time. Tapping the image opens the ad's jump target, and tapping the countdown text sets
 * isClick. The timer is cancelled on back press and on destroy.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.model.home.BmHomePeacockData;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import pl.droidsonroids.gif.GifImageView;

public class ShaheAdvOpenActivity  extends BaseAdvActivity {

	@BindView(R.id.adv_open_iv)
	GifImageView advOpenIv;
	@BindView(R.id.adv_open_time_tv)
	TextView advOpenTimeTv;
	private CountDownTimer countDownTimer;

	/**
	 * Null when the intent carried no "advOpen" extra. In that case no image or timer is set up
	 * and image taps do nothing.
	 */
	BmHomePeacockData advOpen;

	boolean isClick;

	@Override
	public int layoutId() {
		return R.layout.activity_virtual_adv;
	}

	@Override
	public String getClassName() {
		return getString(com.torvenix.forum.R.string.bm_mod_startup_page);
	}

	@Override
	public void initView() {
		// The countdown label starts hidden, so onTick updates text that stays invisible unless
		// something else shows it.
		advOpenTimeTv.setVisibility(View.GONE);
		Bundle bundle = getIntent().getExtras();
		BmHomePeacockData serializable = bundle != null ? (BmHomePeacockData) bundle.getSerializable("advOpen") : null;
		advOpen= serializable;
		if (advOpen!=null) {
			BmImageLoader.displayImage(ShaheAdvOpenActivity.this, advOpen.getImgUrl(), advOpenIv , com.torvenix.forum.R.drawable.load_default_page);
			// getOverTime() is taken as seconds: an over-time of 5 gives a 5000 ms timer that
			// ticks each second.
			countDownTimer = new CountDownTimer(advOpen.getOverTime() * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					if (advOpenTimeTv != null) {
						// Integer division truncates, so 4999 ms left shows "4s".
						advOpenTimeTv.setText(getString(R.string.tiaoguo) + " " + millisUntilFinished / 1000 + "s");
					}
				}

				@Override
				public void onFinish() {
					if (!isClick) {

					}
				}
			};
			countDownTimer.start();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
		System.gc();
	}


	@OnClick({R.id.adv_open_iv, R.id.adv_open_time_tv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.adv_open_iv:
				String jumpUrl = advOpen == null ? null : advOpen.getJumpUrl();
				if (!TextUtils.isEmpty(jumpUrl)) {
					Bundle bundle = new Bundle();
					// Passes the ad's jump type and uses its name as both "name" and "title" for
					// PageJumpUtil.
					bundle.putInt("jumpType", advOpen.getJumpType());
					bundle.putString("name", advOpen.getName());
					bundle.putString("title", advOpen.getName());
					PageJumpUtil.jumpToPage(this,jumpUrl, bundle);
				}
				break;

			case R.id.adv_open_time_tv:

				// Only records the tap; onFinish reads this flag.
				isClick=true;
				break;
			default:
				break;
		}
	}
}

package com.fennonor.home.mvp.ui.activity.adv;

import android.widget.RelativeLayout;

import com.torvenix.forum.R;

import butterknife.BindView;

/**
 * Open screen that keeps an advert container (advPraent) above the base delay-and-launch flow.
 */
public class ShaheBaiduActivity extends BaseAdvActivity {

	@BindView(com.xytx.alwzs.R.id.advPraent)
	RelativeLayout adsBaidu;

	@Override
	public int layoutId() {
		return com.xytx.alwzs.R.layout.activity_virtual_adv;
	}

	@Override
	public String getClassName() {
		return getString(R.string.bm_shahe_valretix_page);
	}

	@Override
	public void initView() {
	}
}

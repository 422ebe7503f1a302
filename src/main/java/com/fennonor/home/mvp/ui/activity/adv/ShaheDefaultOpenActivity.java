/*
 * Startup screen with no ad content: it only shows the shared layout while BaseAdvActivity
 * launches the app.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import com.torvenix.forum.R;

public class ShaheDefaultOpenActivity extends BaseAdvActivity {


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

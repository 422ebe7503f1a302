/*
 * Shows a static about page: the action bar gets a black back arrow that finishes the activity and
 * a black title, and the version line joins the app name with the installed version name.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.widget.TextView;

import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.torvenix.basecommonres.view.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

/**
 * 关于我们: the app's name and the version it runs.
 */
public class AboutUsActivity extends BamenActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        BamenActionBar actionBar = findViewById(R.id.actionBar);
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.about_us), R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        TextView tvVersion = findViewById(R.id.tv_about_version);
        // The text is the app name, a space, "V" and the version name, so a version name of 1.2.0
        // shows as "<app name> V1.2.0".
        tvVersion.setText(getString(R.string.app_name) + " V" + AppVersionUtil.getAppVersionName(this));
    }

    @Override
    public String getClassName() {
        return getString(R.string.about_us);
    }
}

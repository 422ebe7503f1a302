/*
 * Hosts an AppCommonListFragment for a list screen whose title and query values come from the
 * intent, and marks the action bar's download button while downloads are pending. initView
 * registers with EventBus, copies intent extras into the fragment's Bundle and, unless the "code"
 * extra is "h5Game", adds the download-manager button and works out its state. Start-download and
 * delete events recompute that state, and onDestroy unregisters from EventBus.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.xytx.alwzs.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BmMoreActivity extends BamenActivity {

    @BindView(R.id.home_detail_title)
    BamenActionBar downloadBac;

    private String title;

    @Override
    public String getClassName() {
        return title;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The intent must carry extras, since the title is read from getExtras() without a check.
        title = getIntent().getExtras().getString("title");
        downloadBac.setMiddleTitle(title, R.color.black_000000);
        Bundle bundle = new Bundle();
        // manage_dataid defaults to 0 when absent; missing string extras are passed on as null.
        // The title is also passed on as tdCodeName.
        bundle.putInt("manage_dataid", getIntent().getIntExtra("manage_dataid", 0));
        bundle.putString("jump_common_list_filter", getIntent().getStringExtra("jump_common_list_filter"));
        bundle.putString("tdCodeName", title);
        bundle.putString("code", getIntent().getStringExtra("code"));
        bundle.putString("jump_common_ohter_list_http", getIntent().getStringExtra("jump_common_ohter_list_http"));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        AppCommonListFragment commonListFragment = AppCommonListFragment.getInstance(bundle);
        transaction.replace(R.id.bmmore_activity_framelayout, commonListFragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the risk that it is not restored later.
        transaction.commitAllowingStateLoss();
        downloadBac.setBackBtnResource(R.drawable.back_black);
        downloadBac.getBackBtn().setOnClickListener(v -> finish());
        // Calling equals on the literal means a null code counts as not "h5Game", so the download
        // button is still added.
        if (!"h5Game".equals(getIntent().getStringExtra("code"))) {
            downloadBac.setRightBtnResource(R.drawable.ic_download_black);
            downloadBac.getRightBtn().setOnClickListener(v -> startActivity(new Intent(BmMoreActivity.this, DownloadManagerActivity.class)));
            initDownStatus();
        }
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_bmmore;
    }


    /**
     * Sets the download badge when any entry has a state from 0 to 4 or an appstatus of 3, and its
     * package is neither com.google.android.gms nor com.android.vending. For example, state 5 with
     * appstatus 3 and package com.example.game sets the badge, while state 2 with package
     * com.android.vending is skipped. A null list leaves the badge off. The loop keeps going after
     * a match, which does not change the result.
     */
    private void initDownStatus() {
        List<AppInfo> appInfoList = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        boolean hasDownload = false;
        if (appInfoList != null) {
            for (int i = 0; i < appInfoList.size(); i++) {
                int state = appInfoList.get(i).getState();
                if (((state < 5) && state >= 0
                        || (appInfoList.get(i).getAppstatus() == 3))
                        && !(TextUtils.equals("com.google.android.gms",
                        appInfoList.get(i).getApppackagename()))
                        && !(TextUtils.equals("com.android.vending",
                        appInfoList.get(i).getApppackagename()))) {
                    hasDownload = true;
                }
            }
        }

        if (hasDownload) {
            downloadBac.setHasDownload(true);
        } else {
            downloadBac.setHasDownload(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();
    }
}

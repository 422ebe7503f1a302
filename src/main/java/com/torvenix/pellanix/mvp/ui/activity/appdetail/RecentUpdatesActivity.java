/*
 * Shows a vertical list of version update records that come from the launching Intent. initView
 * reads a boolean flag and two serializable lists from the extras, then calls initData. The flag
 * decides which of two adapters is built and which list it shows. Both adapters use the same row
 * layout, so both kinds of record fill the same version and content views. Share rows also add a
 * state string. Because the flag drives the choice, the extras must be read before initData runs.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppVersionRecordsEntity;
import com.torvenix.pellanix.data.appdetails.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.mvp.ui.activity.base.BamenActivity;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * titile:最近更新界面
 */

public class RecentUpdatesActivity extends BamenActivity {
    @BindView(R.id.bm_actionBar_title)
    BamenActionBar actionBar;
    @BindView(R.id.update_recyclerView)
    RecyclerView recyclerView;
    /**
     * Created only when the flag is false. When it is false, biuAdapter stays null, and the
     * reverse holds when the flag is true.
     */
    private BaseQuickAdapter<AppVersionRecordsEntity, BaseViewHolder> adapter;
    private BaseQuickAdapter<BiuAppUpgradeRecordEntity, BaseViewHolder> biuAdapter;

    private List<AppVersionRecordsEntity> appVersionRecords;

    private List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords;
    /**
     * True selects the share records and biuAdapter. False selects the version records and
     * adapter.
     */
    private boolean mAppShare;

    @Override
    public String getClassName() {
        return getString(R.string.recent_updates);
    }

    @Override
    public int layoutId() {
        return R.layout.recent_updates_activity;
    }

    @Override
    public void initView() {
        initActionBar();
        // A missing extra reads as false, so the default path shows the plain version records.
        mAppShare = getIntent().getBooleanExtra("appShare", false);
        // Unchecked cast of the extra. If the extra is absent, the list is null.
        appVersionRecords = (List<AppVersionRecordsEntity>) getIntent().getSerializableExtra("versionRecords");
        biuAppUpgradeRecords = (List<BiuAppUpgradeRecordEntity>) getIntent().getSerializableExtra("shareVersionRecords");
        initData();
    }

    private void initActionBar() {
        // Black title on a white bar, paired with a dark back icon so it stays visible.
        actionBar.setMiddleTitle(R.string.recent_updates, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        // Back closes the screen with no result set.
        actionBar.getBackBtn().setOnClickListener((view) -> finish());
    }

    public void initData() {
        // The layout manager is set before any adapter, so the RecyclerView can lay out rows as
        // soon as data arrives.
        LinearLayoutManager  mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        if (mAppShare){
            // Starts with an empty list, which is swapped for the share records below.
            biuAdapter = new BaseQuickAdapter<BiuAppUpgradeRecordEntity, BaseViewHolder>(R.layout.recent_update_item, new ArrayList<>()) {
                @Override
                @SuppressLint("SimpleDateFormat")
                protected void convert(BaseViewHolder helper, BiuAppUpgradeRecordEntity item) {
                    if (!TextUtils.isEmpty(item.getCreateTime())) {
                        // split on a space keeps only the text before the first space. For
                        // example, a time with no space stays whole, and a time that starts with a
                        // space yields an empty first part.
                        helper.setText(R.id.tv_versionCode, "版本" + item.getVersion() + "   " + item.getCreateTime().split(" ")[0]+"   "+item.getStateStr());
                    }else{
                        // With no time, the date segment is dropped but the state string is still
                        // shown.
                        helper.setText(R.id.tv_versionCode, "版本" + item.getVersion()+"   "+item.getStateStr());
                    }
                    if (!TextUtils.isEmpty(item.getUpdateContent())) {
                        // The content is parsed as HTML, so markup renders as styled text, not raw
                        // tags.
                        helper.setText(com.torvenix.forum.R.id.tv_content, Html.fromHtml(item.getUpdateContent()));
                    }
                }
            };
            biuAdapter.setNewInstance(biuAppUpgradeRecords);
            recyclerView.setAdapter(biuAdapter);
        }else{
            adapter = new BaseQuickAdapter<AppVersionRecordsEntity, BaseViewHolder>(R.layout.recent_update_item, new ArrayList<>()) {
                @Override
                @SuppressLint("SimpleDateFormat")
                protected void convert(BaseViewHolder helper, AppVersionRecordsEntity item) {
                    if (!TextUtils.isEmpty(item.getPublishTime())) {
                        // Same date trimming as the share rows, but without a state string.
                        helper.setText(R.id.tv_versionCode, "版本" + item.getVersion() + "   " + item.getPublishTime().split(" ")[0]);
                    }else{
                        helper.setText(R.id.tv_versionCode, "版本" + item.getVersion());
                    }
                    if (!TextUtils.isEmpty(item.getContent())) {
                        helper.setText(com.torvenix.forum.R.id.tv_content, Html.fromHtml(item.getContent()));
                    }
                }
            };
            // Hands the plain version records to the adapter, replacing its initial empty list.
            adapter.setNewData(appVersionRecords);
            recyclerView.setAdapter(adapter);
        }
    }
}

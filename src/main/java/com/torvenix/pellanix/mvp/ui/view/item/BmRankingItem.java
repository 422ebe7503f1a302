/*
 * Shows the top three entries of a game ranking, each with an icon, a name and a download button.
 * initData stores the list and fills slots by index: 0 is the first slot, 1 the second and 2 the
 * third. onClick uses the same index to open a detail page or start a download. updateProgress
 * sends download status back to the button whose entry has the same app id. The stored list and
 * titleType are shared by all these paths: clicks read the list that initData supplied, and the
 * analytics labels read the title that setRankingTitle set.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.view.BmRankingProgressBtn;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 游戏排行榜，最上面三个游戏的样式
 */

public class BmRankingItem extends LinearLayout implements View.OnClickListener {
    /**
     * Constructor context, which the download path passes to installUpdate.
     */
    private Context mContext;
    private LinearLayout linearRankSecond;
    private LinearLayout linearRankFirst;
    /**
     * Container for the third slot. Like the other two linear containers, it is made visible only
     * by initData, once its entry has an app.
     */
    private LinearLayout LinearRankThird;
    private RelativeLayout relatRankSecond;
    private RelativeLayout relatRankFirst;
    private RelativeLayout relatRankThird;
    private BmRoundCardImageView gameIconSecond;
    private BmRoundCardImageView gameIconFirst;
    private BmRoundCardImageView gameIconThird;
    private TextView gameNameSecond;
    private TextView gameNameFirst;
    private TextView gameNameThird;
    private BmRankingProgressBtn btnDownloadSecond;
    private BmRankingProgressBtn btnDownloadFirst;
    private BmRankingProgressBtn btnDownloadThird;
    /**
     * Divider view, made visible at the end of every initData call.
     */
    private View view;
    /**
     * Ranking type set by setRankingTitle and used as a prefix or label in the analytics and
     * UserBaseDatas calls.
     */
    private String titleType;
    /**
     * List passed to initData. Indices 0 to 2 map to the first, second and third slots, and no
     * entry beyond index 2 is ever shown.
     */
    private List<AppInfoEntity> mentity;

    public BmRankingItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BmRankingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BmRankingItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Each slot has two click targets. Its RelativeLayout opens the detail page, and its progress
     * button starts the download. Both use this view as their listener, so onClick tells them
     * apart by id.
     */
    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.bm_item_ranking, this);

        linearRankSecond = (LinearLayout) findViewById(R.id.linear_rank_second);
        linearRankFirst = (LinearLayout) findViewById(R.id.linear_rank_first);
        LinearRankThird = (LinearLayout) findViewById(R.id.linear_rank_third);

        relatRankSecond = (RelativeLayout) findViewById(R.id.relat_rank_second);
        relatRankFirst = (RelativeLayout) findViewById(R.id.relat_rank_first);
        relatRankThird = (RelativeLayout) findViewById(R.id.relat_rank_third);

        gameIconSecond = (BmRoundCardImageView) findViewById(R.id.game_icon_second);
        gameIconFirst = (BmRoundCardImageView) findViewById(R.id.game_icon_first);
        gameIconThird = (BmRoundCardImageView) findViewById(R.id.game_icon_third);

        gameNameSecond = (TextView) findViewById(R.id.game_name_second);
        gameNameFirst = (TextView) findViewById(R.id.game_name_first);
        gameNameThird = (TextView) findViewById(R.id.game_name_third);

        btnDownloadSecond = (BmRankingProgressBtn)  findViewById(R.id.btn_download_second);
        btnDownloadFirst = (BmRankingProgressBtn)  findViewById(R.id.btn_download_first);
        btnDownloadThird = (BmRankingProgressBtn)  findViewById(R.id.btn_download_third);

        view = findViewById(R.id.recylerviewDivider);

        //第一第二第三item
        this.relatRankSecond.setOnClickListener(this);
        this.relatRankFirst.setOnClickListener(this);
        this.relatRankThird.setOnClickListener(this);

        //第一第二第三item下载
        this.btnDownloadSecond.setOnClickListener(this);
        this.btnDownloadFirst.setOnClickListener(this);
        this.btnDownloadThird.setOnClickListener(this);

    }

    /**
     * Opens the detail page for the entry at position. It logs an analytics event, puts the app id
     * as a string under "appId" in a Bundle, passes the entry's jump URL to PageJumpUtil, and then
     * reports titleType, the id and the name to UserBaseDatas. If the entry or its app is null, it
     * returns before any logging.
     */
    private void intentActivity(int position) {
        AppInfoEntity entity = mentity.get(position);
        if (entity == null || entity.getApp() == null) {
            return;
        }
        TCAgent.onEvent(getContext(),  titleType + "进入了详情页面", entity.getApp().getName());
        if (mentity.get(position).getApp() == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("appId", String.valueOf(mentity.get(position).getApp().getId()));
        PageJumpUtil.jumpToPage(getContext(), mentity.get(position).getApp().getJumpUrl(),bundle);
        UserBaseDatas.getInstance().
                gameInfo(getContext(),
                        titleType,
                        "游戏榜单",
                        String.valueOf(mentity.get(position).getApp().getId()),
                        mentity.get(position).getApp().getName());
    }

    @Override
    public void onClick(View view) {
        // Each case checks the list size before indexing, so a slot without an entry ignores taps.
        // For example, with two entries, tapping the third slot (index 2) does nothing because a
        // size of 2 is not greater than 2.
        switch (view.getId()){
            case R.id.relat_rank_second:
                if (mentity.size() > 1){
                    intentActivity(1);
                }
                break;
            case R.id.relat_rank_first:
                if (mentity.size() > 0){
                    intentActivity(0);
                }
                break;
            case R.id.relat_rank_third:
                if (mentity.size() > 2){
                    intentActivity(2);
                }
                break;
            case R.id.btn_download_second:
                if (mentity.size() > 1){
                    detailBottomDownClicked(mentity.get(1), btnDownloadSecond);
                }
                break;
            case R.id.btn_download_first:
                if (mentity.size() > 0){
                    detailBottomDownClicked(mentity.get(0), btnDownloadFirst);
                }
                break;
            case R.id.btn_download_third:
                if (mentity.size() > 2){
                    detailBottomDownClicked(mentity.get(2), btnDownloadThird);
                }
                break;

        }
    }

    /**
     * 游戏名称赋值
     *
     * @param gameName
     */
    public void setGameName(TextView gameName, String name) {
        if (!TextUtils.isEmpty(name)) {
            gameName.setText(name);
        }
    }

    /**
     * 站位图片
     *
     * @param icon
     */
    public void setImageUrl(List<AppCornerMarkEntity> mAppCornerMarks, BmRoundCardImageView icon, String image) {
        icon.setTagImage(mAppCornerMarks);
        if (!TextUtils.isEmpty(image)) {
            icon.setIconImage(image);
        }
    }

    /**
     * 下载按钮
     * @param entity
     */
    public void detailBottomDownClicked(AppInfoEntity entity, BmRankingProgressBtn btnDownload) {
        AppPackageEntity appPackage = entity.getAndroidPackage();
        AppEntity app = entity.getApp();
        // The package and the app must both be non-empty, or the click is ignored.
        if (!ObjectUtils.isNotEmpty(appPackage) || !ObjectUtils.isNotEmpty(app)) {
            return;
        }
        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(appPackage, app.getName(), app.getIcon(),app.getStartMode());
        // The installed state reported by MODInstalledAppUtils, which is passed to installUpdate.
        boolean isTaskInstall = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
        // installUpdate runs before the EasyPermissions.hasPermissions branch, so it is called on every click
        // that gets past the empty check.
        GetAppListUtils.installUpdate(mContext, appInfo, isTaskInstall);

        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            int appstatus = appInfo.getAppstatus();
            // 2: 已安装
            if (appstatus == 2) {
                boolean isInstall = AppUtil.isInstalled(getContext(), appInfo.getApppackagename());
                boolean appInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                // A status of 2 is rechecked against both AppUtil and MODInstalledAppUtils. Only
                // when neither finds the package does the code tell the user, reset the status to
                // 0 and post a sticky NotifyExceptionEvent, which also reaches subscribers that
                // register later. No download starts in that case.
                if (!isInstall && !appInstalled) {
                    BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                    return;
                }
            }
            // Every other case reaches this point: the slot's own button and the entry's jump URL
            // go to startDownload, and the click is logged with the app name.
            BuildAppInfoBiz.startDownload(getContext(), appInfo, btnDownload, entity.getJumpUrl());
            TCAgent.onEvent(getContext(), "游戏榜单下载按钮被点击了", appInfo.getAppname() + "被下载了");
        }
    }

    /**
     * Converts an entry into an AppInfo and forwards it to updateProgress. A missing package is
     * replaced by an empty AppPackageEntity so the AppInfo can still be built. A null app skips
     * the update altogether.
     */
    public void updateStatus(AppInfoEntity entity) {
        AppPackageEntity appPackage = entity.getAndroidPackage();
        if (ObjectUtils.isEmpty(appPackage)) {
            appPackage = new AppPackageEntity();
        }
        AppEntity app = entity.getApp();
        if (app != null) {
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(appPackage, app.getName(), app.getIcon(),app.getStartMode());
            updateProgress(appInfo);
        }
    }


    /**
     * Scans the stored list and updates the button of each slot, indices 0 to 2, whose app id
     * equals the id of appInfo. Entries past index 2 match no branch, and the loop ends early only
     * after a match at index 2.
     */
    public void updateProgress(AppInfo appInfo) {
        if (appInfo == null || mentity == null) {
            return;
        }
        for (int i = 0; i < mentity.size(); i++) {
            AppEntity app = mentity.get(i).getApp();
            if (app != null) {
                if (appInfo.getAppid() == app.getId() && i == 0) {
                    btnDownloadFirst.updateStatus(appInfo);
                }else if (appInfo.getAppid() == app.getId() && i == 1){
                    btnDownloadSecond.updateStatus(appInfo);
                }else if (appInfo.getAppid() == app.getId() && i == 2){
                    btnDownloadThird.updateStatus(appInfo);
                    break;
                }
            }
        }
    }

    /**
     * 加载数据
     * @param entityList
     */
    public void initData(List<AppInfoEntity> entityList) {
        mentity = entityList;

        for (int i = 0; i < entityList.size(); i++) {
            AppInfoEntity appInfoEntity = entityList.get(i);
            AppEntity app = appInfoEntity.getApp();
            // Entries with a null app are skipped entirely. Their slot keeps its earlier content
            // and visibility, and the break check below is skipped for them too.
            if (app != null) {
                if (i == 0){
                    setImageUrl(appInfoEntity.getAppCornerMarks(), gameIconFirst, app.getIcon());
                    setGameName(gameNameFirst, app.getName());
                    linearRankFirst.setVisibility(VISIBLE);
                } else if (i == 1){
                    setImageUrl(appInfoEntity.getAppCornerMarks(), gameIconSecond, app.getIcon());
                    setGameName(gameNameSecond, app.getName());
                    linearRankSecond.setVisibility(VISIBLE);
                }else if (i == 2){
                    setImageUrl(appInfoEntity.getAppCornerMarks(), gameIconThird, app.getIcon());
                    setGameName(gameNameThird, app.getName());
                    LinearRankThird.setVisibility(VISIBLE);
                }
                updateStatus(appInfoEntity);
                // Stops after the first entry with an app at index 2 or higher. If the entry at
                // index 2 has a null app, an entry at index 3 can still reach updateStatus, but no
                // slot is filled for it.
                if (i >= 2){
                    break;
                }
            }
        }
        // The divider is shown even when the list is empty.
        view.setVisibility(VISIBLE);
    }

    /**
     * Only stores the value. It takes effect in the analytics calls made by later clicks.
     */
    public void setRankingTitle(String type) {
        titleType = type;
    }

}

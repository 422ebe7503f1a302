/*
 * Shows a game's card together with a gift exchange code, both passed in as serializable intent
 * extras. The user can copy the code, open the game's page, or download and launch the game.
 * initView fills the card from the app info and the code block from the gift info, wires throttled
 * click handlers, and sets the download button's text from an AppInfo built from the entity.
 * Progress events later reach updateProgress; when they belong to this game, updateDownloadStatus
 * relabels the button. Leaving the page posts a NewbiesWelfareEvent on the EventBus.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BamenActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.GiftInfoEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.data.eventbus.NewbiesWelfareEvent;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.kwad.sdk.R;
import com.fennonor.utils.MODInstalledAppUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 礼包兑换码页面
 */
public class GameExchangeCodeActivity extends BaseObserverFragmentActivity {

    @BindView(R.id.action_bar)
    BamenActionBar mActionBar;

    @BindView(com.xytx.alwzs.R.id.img_parent_layout)
    BmRoundCardImageView mAppIcon;

    @BindView(com.xytx.alwzs.R.id.app_name)
    TextView mAppName;

    @BindView(com.xytx.alwzs.R.id.tv_tags_show)
    TextView mTagName;

    @BindView(com.xytx.alwzs.R.id.ll_item_app_keywords)
    LinearLayout mAppKeyWord;

    @BindView(com.xytx.alwzs.R.id.tv_rechargeable_card_name)
    TextView mRechargeableCardName;

    @BindView(com.xytx.alwzs.R.id.tv_exchange_code)
    TextView mExchangeCode;

    @BindView(com.xytx.alwzs.R.id.tv_copy)
    TextView mCopy;

    @BindView(com.xytx.alwzs.R.id.tv_instructions)
    TextView mInstructions;

    @BindView(com.xytx.alwzs.R.id.tv_download_game)
    TextView mDownloadGame;

    /**
     * The gift code copied by the copy button; it stays null when no gift info was passed.
     */
    private String mCdk;

    /**
     * App info from the intent. When it is missing, the card stays unfilled, download and icon
     * taps do nothing, and getAppInfo returns an empty AppInfo.
     */
    private AppInfoEntity mEntity;

    @Override
    public int layoutId() {
        return com.xytx.alwzs.R.layout.activity_game_exchange_code;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_free_activity_page);
    }

    @Override
    public void initView() {
        initActionBar();
        mEntity = (AppInfoEntity) getIntent().getSerializableExtra("appInfo");
        if (ObjectUtils.isNotEmpty(mEntity)) {
            setAppInfo(mEntity);
        }
        GiftInfoEntity giftInfo = (GiftInfoEntity) getIntent().getSerializableExtra("giftInfo");
        if (ObjectUtils.isNotEmpty(giftInfo)) {
            receiveGiftBag(giftInfo);
        }
        onClick();
        // Runs last, after mEntity is set, so the button label can reflect the game's install and
        // download state.
        setAppStatus();
    }

    private void initActionBar() {
        mActionBar.setMiddleTitle(com.torvenix.forum.R.string.bm_free_activity_page, "#000000");
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setBackBtnResource(com.xytx.alwzs.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new NewbiesWelfareEvent());
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // Each of the three handlers takes only the first click in every window of
        // AtConstants.COMMON_TWO seconds, so rapid taps do not repeat the copy, download or jump.
        RxView.clicks(mCopy)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip has no label and carries only the code text.
                    ClipData clipData = ClipData.newPlainText(null, mCdk);
                    cmb.setPrimaryClip(clipData);
                    BMToast.show(GameExchangeCodeActivity.this, "复制成功~");
                });
        RxView.clicks(mDownloadGame)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (ObjectUtils.isNotEmpty(mEntity)) {
                        download();
                    }
                });
        RxView.clicks(mAppIcon)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The jump goes to the app's jump URL and passes the app id as a string under
                    // appId.
                    if (ObjectUtils.isNotEmpty(mEntity)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", String.valueOf(mEntity.getApp().getId()));
                        PageJumpUtil.jumpToPage(GameExchangeCodeActivity.this, mEntity.getApp().getJumpUrl(), bundle);
                    }
                });
    }

    public void setAppInfo(AppInfoEntity info) {
        // Name and icon are set only when the app part is present; corner marks, tags and keywords
        // are applied either way.
        if (info.getApp() != null) {
            mAppName.setText(info.getApp().getName());
            mAppIcon.setIconImage(info.getApp().getIcon());
        }
        mAppIcon.setTagImage(info.getAppCornerMarks());
        String sizeStr = "";
        if (info.getAndroidPackage() != null) {
            sizeStr = info.getAndroidPackage().getSizeStr();
        }
        setTags(info.getTags(), mTagName, sizeStr);
        setContent(info, mAppKeyWord);
    }

    /**
     * Only the first two tag names are used, joined by a middle dot, then two spaces and the size:
     * tags A, B, C with size 50M give "A · B  50M". With no tags, the text is just the size
     * string.
     */
    private void setTags(List<TagsEntity> tags, TextView textView, String sizeStr) {
        StringBuilder tagsShowStr = new StringBuilder();
        if (tags != null && tags.size() != 0) {
            for (int i = 0; i < tags.size(); i++) {
                if (i == 0) {
                    tagsShowStr.append(tags.get(i).getName());
                } else if (i == 1) {
                    tagsShowStr.append(" · ");
                    tagsShowStr.append(tags.get(i).getName());
                }
            }
            tagsShowStr.append("  ");
        }
        tagsShowStr.append(sizeStr);
        textView.setText(tagsShowStr.toString());
    }

    /**
     * 填充关键词和文本框
     */
    private void setContent(AppInfoEntity info, LinearLayout mAppKeyWord) {
        List<AppKeywordsEntity> appKeywords = info.getAppKeywords();
        // The keyword row is hidden when the list is null or empty.
        if (appKeywords != null && appKeywords.size() > 0) {
            mAppKeyWord.setVisibility(View.VISIBLE);
            setAppKeyWords(appKeywords, mAppKeyWord);
        } else {
            mAppKeyWord.setVisibility(View.GONE);
        }
    }

    /**
     * 把关键词加入keywords_layout里边
     */
    private void setAppKeyWords(List<AppKeywordsEntity> appKeywordList, LinearLayout ll_item_app_keywords) {
        if (appKeywordList != null && appKeywordList.size() > 0) {
            int listSize = appKeywordList.size();
            // The number of keywords shown is capped by the layout's existing children, which must
            // all be TextViews. With three children and two keywords, the third child is hidden; a
            // keyword with an empty word also hides its slot.
            for (int i = 0; i < ll_item_app_keywords.getChildCount(); i++) {
                TextView child = (TextView) ll_item_app_keywords.getChildAt(i);
                if (i < listSize) {
                    child.setVisibility(View.VISIBLE);
                    String word = appKeywordList.get(i).getWord();
                    if (!TextUtils.isEmpty(word)) {
                        child.setText(word);
                    } else {
                        child.setVisibility(View.GONE);
                    }
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 根据状态设置下载按钮文字
     * 启动 安装 下载 更新 重试
     */
    private void setStyle(String text) {
        mDownloadGame.setText(text);
    }

    private AppInfo getAppInfo() {
        // Entity, package and app must all be present; otherwise an empty AppInfo is returned,
        // which download treats as nothing to do.
        if (ObjectUtils.isNotEmpty(mEntity) && ObjectUtils.isNotEmpty(mEntity.getAndroidPackage()) && ObjectUtils.isNotEmpty(mEntity.getApp())) {
            AppInfo info = BuildAppInfoBiz.initAppInfo(mEntity.getAndroidPackage(), mEntity.getApp().getName(), mEntity.getApp().getIcon(), mEntity.getApp().getStartMode());
            //当游戏已经不存在物理删除后处理状态
            GetAppListUtils.installUpdate(GameExchangeCodeActivity.this, info, MODInstalledAppUtils.isAppInstalled(mEntity.getAndroidPackage().getPackageName()));
            return info;
        } else {
            return new AppInfo();
        }
    }

    private void download() {
        // The emptiness check and the info used below come from two separate getAppInfo calls.
        if (!ObjectUtils.isEmpty(getAppInfo())) {
            AppInfo appInfo = getAppInfo();
            //检查存储权限，如果没有，提示前往设置
            if (!EasyPermissions.hasPermissions((Context) GameExchangeCodeActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                // Without storage permission no download starts. The dialog points the user to the
                // app's settings with request code 125, and the method returns.
                new AppSettingsDialog.Builder(GameExchangeCodeActivity.this)
                        .setTitle(getString(com.xytx.alwzs.R.string.permission_requirements))
                        .setRationale(getString(com.xytx.alwzs.R.string.permission_requirements_hint))
                        .setPositiveButton(getString(com.xytx.alwzs.R.string.setting))
                        .setNegativeButton(getString(com.xytx.alwzs.R.string.no))
                        .setRequestCode(125)
                        .build().show();
                return;
            }
            // Status 2 is the state that updateDownloadStatus labels as launch. If the package is
            // no longer installed, the status is reset to 0 and a sticky NotifyExceptionEvent goes
            // to subscribers instead of starting anything.
            if (appInfo.getAppstatus() == 2) {
                if (!AppUtil.isInstalled(GameExchangeCodeActivity.this, appInfo.getApppackagename())) {
                    BMToast.show(GameExchangeCodeActivity.this, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                } else {
                    BuildAppInfoBiz.startDownload(this, appInfo, true);
                }
            } else {
                // Every other status goes straight to startDownload with the same arguments as the
                // installed case.
                BuildAppInfoBiz.startDownload(this, appInfo, true);
            }
        }
    }

    public void receiveGiftBag(GiftInfoEntity entity) {
        // Keeps the raw code for copying, while the shown text wraps it in the gift_exchange_code
        // format.
        mCdk = entity.getCdk();
        mRechargeableCardName.setText(entity.getName());
        mExchangeCode.setText(String.format(getString(com.xytx.alwzs.R.string.gift_exchange_code), entity.getCdk()));
        mInstructions.setText(String.format(getString(com.xytx.alwzs.R.string.gift_instructions), entity.getInstructions()));
        // These four views are made visible only here, so without gift info they keep whatever
        // visibility the layout gives them.
        mRechargeableCardName.setVisibility(View.VISIBLE);
        mExchangeCode.setVisibility(View.VISIBLE);
        mCopy.setVisibility(View.VISIBLE);
        mInstructions.setVisibility(View.VISIBLE);
    }

    public void setAppStatus() {
        //根据应用信息刷新下载按钮状态
        updateDownloadStatus(getAppInfo());
    }

    /**
     * 更新下载按钮的状态文字
     */
    public void updateDownloadStatus(AppInfo appInfo) {
        // Install status is checked before download state: 1 shows installing and 2 shows launch,
        // and either one ends the method.
        if (appInfo == null) {
            return;
        }
        switch (appInfo.getAppstatus()) {
            case 1:
                setStyle("安装中");
                return;
            case 2:
                setStyle("启动");
                return;
            default:
                break;
        }
        // Otherwise the label follows the download state; for example, state 2 with progress 45
        // shows "45%". States -1 and 8 show download game, 3 and 6 show retry, and 7 shows update
        // game. A state not listed leaves the text unchanged.
        switch (appInfo.getState()) {
            case -1:
            case 8:
                setStyle("下载游戏");
                return;
            case 0:
                setStyle("等待");
                break;
            case 1:
                setStyle("暂停");
                break;
            case 2:
                setStyle(appInfo.getProgress() + "%");
                break;
            case 3:
            case 6:
                setStyle("重试");
                break;
            case 4:
                setStyle("继续");
                break;
            case 5:
                setStyle("安装");
                break;
            case 7:
                setStyle("更新游戏");
                break;

        }
    }

    @Override
    public int updateProgress(Object event) {
        // Expects every event passed here to be an AppInfo; any other type fails the cast.
        AppInfo appInfo = (AppInfo) event;
        // Only events whose app id matches this page's game relabel the button. Every event is
        // still passed to the superclass, whose result is returned.
        if (mEntity != null && mEntity.getApp() != null && appInfo.getAppid() == mEntity.getApp().getId()) {
            updateDownloadStatus(appInfo);
        }
        return super.updateProgress(event);
    }
}

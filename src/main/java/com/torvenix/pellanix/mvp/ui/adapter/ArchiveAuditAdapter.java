/*
 * Binds archive-audit rows, one per app. Each row shows the app's icon and name, a deadline line
 * or an unaudited-count line chosen by audit status, and a download progress button built from the
 * row's package data. While binding, convert stores the row's adapter position in downloadMap
 * under its app id. updateProgress looks an AppInfo up by app id and refreshes that row with the
 * AppInfo as payload, which onBindViewHolder turns into a button-only redraw. After each refresh,
 * autoInsatll may post EventBus messages, start the 64-bit helper activity or ask for permissions.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Message;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.xytx.alwzs.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ArchiveAuditAdapter extends BaseQuickAdapter<ArchiveAuditBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Maps app id to the adapter position last bound for it (data index plus header count), so
     * only rows that have gone through convert can be refreshed. Binding writes it and progress
     * callbacks read it. Nothing is removed, so a later bind of the same id overwrites the old
     * position.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();

    public ArchiveAuditAdapter(@Nullable List<ArchiveAuditBean> data) {
        super(R.layout.item_archive_audit, data);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, ArchiveAuditBean item) {
        // Rows missing the bean, its app or its package are left unbound and are never recorded in
        // downloadMap, so updateProgress ignores their app ids.
        if (item == null || item.getApp() == null || item.getAndroidPackage() == null) {
            return;
        }
        int adapterPosition = helper.getAdapterPosition();
        // The size check skips recording when the holder's position lies past the end of the data.
        // With no header, a row at index 3 is stored as 3.
        if (adapterPosition < getData().size()) {
            ArchiveAuditBean bean = getData().get(adapterPosition);
            if (bean != null && bean.getApp() != null) {
                downloadMap.put(Long.valueOf(bean.getApp().getId()), adapterPosition + getHeaderLayoutCount());
            }
        }
        BmRoundCardImageView iconImageView = helper.getView(R.id.iv_app_icon);
        iconImageView.setIconImage(item.getApp().getIcon());
        helper.setText(R.id.tv_app_name, item.getApp().getName());
        // Audit status 1 formats the cut-off time into audit_deadline. Any other status formats
        // the unaudited count into archives_audited_num.
        if (item.getAuditStatus() == 1) {
            helper.setText(R.id.tv_app_content, String.format(getContext().getString(R.string.audit_deadline), item.getCutOffTime()));
        } else {
            helper.setText(R.id.tv_app_content, String.format(getContext().getString(R.string.archives_audited_num), item.getUnAuditNum()));
        }
        BmDetailProgressButton progressButton = helper.getView(com.torvenix.forum.R.id.id_bpb_item_down);
        progressButton.setAutoSize(true);
        progressButton.setTextSize(14);
        // A package app id of 0 is filled in from the app's id before the package is passed to
        // BuildAppInfoBiz.
        if (item.getAndroidPackage().getAppId() == 0) {
            int id = item.getApp().getId();
            item.getAndroidPackage().setAppId(id);
        }
        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(), item.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
        // If the package is installed either as a mod or normally, status is set to 2 before the
        // button is drawn, whatever the download data holds.
        boolean modInstalledFlag = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
        boolean originalInstalledFlag = AppUtil.isInstalled(getContext(), appInfo.getApppackagename());
        if (modInstalledFlag || originalInstalledFlag) {
            appInfo.setAppstatus(2);
        }
        progressButton.updateProgress(appInfo.getProgress());
        progressButton.updateStatus(appInfo);
    }

    /**
     * A non-empty payload comes from notifyItemChanged in updateProgress. Only the first payload
     * is read, and if it is an AppInfo just the progress button is redrawn, leaving icon and texts
     * untouched. An empty payload list takes the full bind through the base class, which calls
     * convert.
     */
    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder helper, int position, @NotNull List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            Object obj = payloads.get(0);
            if (obj instanceof AppInfo) {
                AppInfo info = (AppInfo) obj;
                BmDetailProgressButton progressButton = helper.getView(com.torvenix.forum.R.id.id_bpb_item_down);
                progressButton.updateProgress(info.getProgress());
                progressButton.updateStatus(info);
            }
        } else {
            super.onBindViewHolder(helper, position, payloads);
        }
    }

    /**
     * Unknown app ids are ignored. State -1 or status 2 rebinds the whole list through convert;
     * any other update refreshes only the stored position, carrying the AppInfo as payload.
     * autoInsatll runs after either path.
     */
    public void updateProgress(AppInfo appInfo) {
        if (appInfo != null && downloadMap.containsKey(appInfo.getAppid())) {
            int position = downloadMap.get(appInfo.getAppid());
            if (appInfo.getState() == -1 || appInfo.getAppstatus() == 2) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position, appInfo);
            }
            autoInsatll(appInfo, position);
        }
    }

    /**
     * Acts only when the mod name is "mod", state is 5, and status is 0, or status is 3 with mod
     * list id 1.
     */
    private void autoInsatll(final AppInfo appInfo, int position) {
        if ("mod".equals(appInfo.getModName()) && appInfo.getState() == 5 && (appInfo.getAppstatus() == 0 || (appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1))) {
            // On a 64-bit phone with a 64-bit APK and no remote service yet, only the one-pixel
            // activity is started and no messages are posted.
            if (Mod64Utils.getInstance().is64PhoneAbi(getContext()) && Mod64Utils.getInstance().is64ApkAbi(appInfo.getApksavedpath()) && Mod64Utils.getInstance().getRemoteService() == null) {
                Mod64Utils.getInstance().start64OnePixelActivity(getContext());
            } else {
                boolean isIs64ApkAbi = Mod64Utils.getInstance().is64ApkAbi(appInfo.getApksavedpath());
                // The permission dialog replaces posting only when phone and APK are both 64-bit,
                // the remote service exists and external permission is missing.
                if (!(Mod64Utils.getInstance().is64PhoneAbi(getContext()) && isIs64ApkAbi && Mod64Utils.getInstance().getRemoteService() != null && !Mod64Utils.getInstance().hasExternalPremission())) {
                    Message msg = new Message();
                    msg.what = -1000;
                    EventBus.getDefault().post(msg);
                    // Status becomes 1 before the second message is built, so whoever receives
                    // message -3000 gets the AppInfo already set to status 1.
                    appInfo.setAppstatus(1);
                    Message msg2 = new Message();
                    msg2.what = -3000;
                    msg2.obj = appInfo;
                    // For 64-bit APKs, the row's current icon drawable is stored in
                    // ListAppsActivity.icons under the package name. If getViewByPosition finds no
                    // view for the position, nothing is stored.
                    if (isIs64ApkAbi) {
                        BmRoundCardImageView iconImageView = (BmRoundCardImageView) getViewByPosition(position, R.id.iv_app_icon);
                        if (iconImageView != null) {
                            ListAppsActivity.icons.put(appInfo.getApppackagename(), iconImageView.getIconImageView().getDrawable());
                        }
                    }
                    EventBus.getDefault().post(msg2);
                } else {
                    Mod64Utils.getInstance().showDialogRequestPermissions(getContext(), null);
                }
            }
        }
    }
}

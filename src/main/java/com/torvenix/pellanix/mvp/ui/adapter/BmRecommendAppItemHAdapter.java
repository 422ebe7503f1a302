/*
 * Binds home-page app entries into horizontal list cells. Each cell shows an icon with corner
 * marks, a name, an optional keyword label and an optional download button. The categoryType given
 * at construction sets the style of every row: it decides whether the label may appear and whether
 * the button is hidden. convert hands each row to bindItem, which calls bindDownloadButton,
 * bindLabel and bindIcon in that order. The button works on an AppInfo built fresh on each bind
 * and synced with the download framework before the click listener, progress and status are
 * applied.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.JumpUrlUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.mvp.ui.listener.OnButtonClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmRecommendAppItemH;
import com.torvenix.downframework.android.common.AppStatusEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppStatusUtils;
import com.torvenix.downframework.utils.DownloadUtils;
import com.torvenix.downframework.utils.PackageUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BmRecommendAppItemHAdapter extends BaseQuickAdapter<BmHomeAppInfoEntity, BaseViewHolder> {
    /**
     * Fixed for the adapter's life. It is compared against BmRecommendAppItemH.TYPE_WITH_LABEL and
     * TYPE_NO_DOWNLOAD to pick the cell style.
     */
    private String categoryType;


    public BmRecommendAppItemHAdapter(@Nullable List<BmHomeAppInfoEntity> data, String categoryType) {
        super(R.layout.home_horizontal_view_item, data);
        this.categoryType = categoryType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BmHomeAppInfoEntity bmHomeAppInfoEntity) {
        bindItem(baseViewHolder, bmHomeAppInfoEntity);
    }

    /**
     * A row without app data or without an Android package never gets a download button. A row
     * that has app data but a null package still gets its icon and name. With no app data at all,
     * the icon falls back to the placeholder drawable and the tv_give_vip view is hidden.
     */
    protected void bindItem(final BaseViewHolder holder, final BmHomeAppInfoEntity currentItem) {

        if (currentItem.getApp() != null && currentItem.getAndroidPackage() != null) {
            bindDownloadButton(holder, currentItem);
        } else {
            holder.setGone(R.id.id_btn_recommend_down, true);
        }

        bindLabel(holder, currentItem);

        //当前的需求 name的上面一行都不显示
        holder.setGone(R.id.id_tv_recommend_tag, true);
        if (currentItem.getApp() != null) {
            bindIcon(holder, currentItem);

            // An empty name skips the setText, so the name view keeps whatever text it already
            // held.
            if (!TextUtils.isEmpty(currentItem.getApp().getName())) {
                holder.setText(R.id.id_tv_recommend_name, currentItem.getApp().getName());
            }
        } else {
            BmRoundCardImageView imageView = holder.getView(R.id.id_iv_recommend_icon);
            imageView.setIconImage(R.drawable.icon_color_f4f4f4);
            holder.setVisible(R.id.tv_give_vip, false);
        }


    }

    //设置首页label
    private void bindLabel(BaseViewHolder holder, BmHomeAppInfoEntity currentItem) {

        // The label shows only in the TYPE_WITH_LABEL style, and only when the row keyword has
        // non-empty text. Every other case sets it gone, so a recycled cell does not keep an
        // earlier row's label.
        if (TextUtils.equals(this.categoryType, BmRecommendAppItemH.TYPE_WITH_LABEL)) {

            if (currentItem.getRowKeyword() != null && !TextUtils.isEmpty(currentItem.getRowKeyword().getWord())) {
                holder.setText(R.id.id_tv_recommend_label, currentItem.getRowKeyword().getWord());
                holder.setGone(R.id.id_tv_recommend_label, false);

            } else {
                holder.setGone(R.id.id_tv_recommend_label, true);
            }

        } else {
            holder.setGone(R.id.id_tv_recommend_label, true);
        }
    }


    private void bindIcon(BaseViewHolder holder, BmHomeAppInfoEntity currentItem) {
        BmRoundCardImageView imageView = holder.getView(R.id.id_iv_recommend_icon);

        // An empty icon URL uses the same placeholder drawable as a row with no app data.
        if (!TextUtils.isEmpty(currentItem.getApp().getIcon())) {
            imageView.setIconImage(currentItem.getApp().getIcon());
        } else  {
            imageView.setIconImage(R.drawable.icon_color_f4f4f4);
        }

        // 设置角标
        imageView.setTagImage(currentItem.getAppCornerMarks());
    }


    private void bindDownloadButton(final BaseViewHolder holder, final BmHomeAppInfoEntity currentItem) {

        final BmDetailProgressNewButton button = holder.getView(R.id.id_btn_recommend_down);
        //当前样式的区分
        if (TextUtils.equals(BmRecommendAppItemH.TYPE_WITH_LABEL, categoryType) || TextUtils.equals(BmRecommendAppItemH.TYPE_NO_DOWNLOAD, this.categoryType)) {
            holder.setGone(R.id.id_btn_recommend_down, true);
        } else {
            holder.setGone(R.id.id_btn_recommend_down, false);
            // The AppInfo is rebuilt on each bind from the package, name, icon and start mode. The
            // click listener below captures this instance, so a click reads the status synced onto
            // this object.
            final AppInfo appInfo = DownloadUtils.createAppInfo(currentItem.getAndroidPackage(),
                    currentItem.getApp().getName(),
                    currentItem.getApp().getIcon(),
                    currentItem.getApp().getStartMode());
            // 同步下载状态
            AppStatusUtils.syncStatus(mContext, appInfo);
            button.setOnButtonListener(new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view) {
                    // Status 2 combined with a missing package triggers this branch. The user gets
                    // a toast, the status is reset to 0, and the change is posted as a sticky
                    // AppStatusEvent, so subscribers that register later still receive it.
                    if (appInfo.getAppstatus() == 2 && !PackageUtils.isInstalled(mContext,appInfo.getApppackagename())) {
                        ToastUtils.show(mContext, "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new AppStatusEvent(appInfo));
                    } else {
                        // A download starts only with external storage write permission. The click
                        // is logged with the row name, and the jump URL is stored under the
                        // package name before the download begins. Without permission, a settings
                        // dialog with request code 125 is shown instead. The cast means the
                        // adapter's context must be an Activity.
                        if (EasyPermissions.hasPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                            TCAgent.onEvent(mContext, "横排带下载-点击下载", currentItem.getName());
                            JumpUrlUtils.saveJumpUrl(appInfo.getApppackagename(),currentItem.getJumpUrl());
                            DownloadUtils.startDownload(mContext, appInfo, button);
                        } else {
                            // 没有赋予SD卡读写权限
                            new AppSettingsDialog.Builder((Activity) mContext)
                                    .setTitle(mContext.getString(R.string.permission_requirements))
                                    .setRationale(mContext.getString(R.string.permission_requirements_hint))
                                    .setPositiveButton(mContext.getString(R.string.setting))
                                    .setNegativeButton(mContext.getString(R.string.no))
                                    .setRequestCode(125)
                                    .build().show();
                        }
                    }
                }
            });
            // 更新进度
            button.updateProgress(appInfo.getProgress());
            // 更新状态
            button.updateStatus(appInfo);
        }
    }


}

/*
 * Binds app entries of a column to rows showing icon, name, tags or download count, intro text,
 * size and a download button, and records each app id's adapter position in downloadMap.
 * showException and updateProgress look an id up there and call notifyItemChanged with an AppInfo
 * payload, which the payload overload of convert applies to the button alone. Row taps open a
 * detail screen picked from the entry's fields, and tdTitle both names analytics events and
 * enables choiceModGame's MOD launch path.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AppColumnListAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {
    //统计事件所用的栏目标题
    private String tdTitle = "";
    /**
     * Maps app id to adapter position, header rows included; entries are put in convert and
     * overwritten on rebind, and nothing in this class removes them.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();
    /**
     * tdTitle prefixes every analytics event name built here and, when it matches the MOD column
     * string, lets choiceModGame act.
     */
    public AppColumnListAdapter(int layoutResId, @Nullable List<AppInfoEntity> data,String tdTitle) {
        super(layoutResId, data);
        this.tdTitle=tdTitle;
    }

    /**
     * @param context 上下文
     * @param data    数据集合
     */
    public AppColumnListAdapter(Context context, @Nullable List<AppInfoEntity> data,String tdTitle) {
        // The context argument is not used; the row layout is fixed to item_app_column_list.
        super(R.layout.item_app_column_list, data);
        this.tdTitle=tdTitle;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppInfoEntity item) {
        if (item == null) {
            return;
        }

        // 记录应用ID对应的列表位置
        final int startDownloadPosition = getData().indexOf(item);
        if (startDownloadPosition < getData().size()) {
            AppInfoEntity infoEntity = getData().get(startDownloadPosition);
            if (infoEntity!= null) {
                if (infoEntity.getApp()!= null) {
                    // The header count is added so the stored value is an adapter position: with
                    // one header, the entry at data index 3 is stored as 4, the index
                    // notifyItemChanged needs.
                    downloadMap.put((long) infoEntity.getApp().getId(), startDownloadPosition + getHeaderLayoutCount());
                }
            }
        }

        BmRoundCardImageView ivItemAppIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_app_icon);
        //角标
        ivItemAppIcon.setTagImage(item.getAppCornerMarks());
        //应用名称/应用图标
        if (item.getApp() != null) {
            helper.setText(R.id.iv_item_app_name, item.getApp().getName());
            ivItemAppIcon.setIconImage(item.getApp().getIcon());
            helper.setGone(R.id.tv_item_app_gm_label, item.getApp().getGmGameId() == 0); //隐藏标识
        } else {
            helper.setText(R.id.iv_item_app_name, "");
            ivItemAppIcon.setIconImage("");
            helper.setGone(R.id.tv_item_app_gm_label, true);
        }


        // Entries with keywords use the keyword row plus a tag line; all others hide keywords and
        // show the intro container with download count, game type and a text line.
        if (ObjectUtils.isNotEmpty(item.getAppKeywords())) {
            helper.setGone(R.id.ll_item_app_keywords, false);
            helper.setGone(R.id.ll_item_app_introduce_container, true);
            helper.setGone(R.id.tv_item_app_tags_or_downloads, false);
            //关键词
            setKeyWords((LinearLayout) helper.getViewOrNull(R.id.ll_item_app_keywords), item.getAppKeywords());
            if (ObjectUtils.isNotEmpty(item.getTags())) { //标签
                StringBuilder stringBuilder = new StringBuilder();
                // Tag names are joined with " · ", so tags RPG and Online become "RPG · Online".
                for (int i = 0; i < item.getTags().size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(item.getTags().get(0).getName());
                    } else {
                        stringBuilder.append(" · ").append(item.getTags().get(i).getName());
                    }
                }
                helper.setText(R.id.tv_item_app_tags_or_downloads, stringBuilder.toString());
            } else {
                helper.setText(R.id.tv_item_app_tags_or_downloads, "");
            }
        } else {
            helper.setGone(R.id.ll_item_app_keywords, true);
            helper.setGone(R.id.ll_item_app_introduce_container, false);
            //下载量
            if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, false);
                int downloadNum = item.getAppCount().getDownloadNum();
                // At 10,000 and above the count is shown in units of ten thousand with one
                // decimal, so 12,345 becomes "1.2万下载"; 9,999 stays "9999次下载", and a count of 0
                // hides the line.
                if (downloadNum >= 10000) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    helper.setText(R.id.tv_item_app_tags_or_downloads, df.format(downloadNum * 1.0 / 10000) + "万下载");
                } else {
                    helper.setText(R.id.tv_item_app_tags_or_downloads, downloadNum + "次下载");
                }
            } else {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, true);
            }

            //类型游戏。应用
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                helper.setGone(R.id.tv_item_app_game_type, false).setText(R.id.tv_item_app_game_type, item.getTags().get(0).getName());
            } else {
                helper.setGone(R.id.tv_item_app_game_type, true);
            }
            //用户头像/内容
            if (item.getUserDetail() != null) {
                // With a user attached the avatar shows and the text comes from the app detail's
                // HTML features; without one the avatar hides and the app summary is shown
                // instead.
                helper.setGone(R.id.civ_item_app_user_icon, false);
                //头像/内容
                if (item.getAppDetail() != null) {
                    helper.setText(R.id.tv_item_app_content, !TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? Html.fromHtml(item.getAppDetail().getFeatures()) : "");
                } else {
                    helper.setText(R.id.tv_item_app_content, "");
                }
            } else {
                helper.setGone(R.id.civ_item_app_user_icon, true);
                //简介
                if (item.getApp() != null) {
                    helper.setText(R.id.tv_item_app_content, Html.fromHtml(item.getApp().getSummary()));
                } else {
                    helper.setText(R.id.tv_item_app_content, "");
                }
            }
        }

        if (item.getAndroidPackage() != null) {//应用大小
            helper.setGone(R.id.tv_item_app_size, false);
            helper.setText(R.id.tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            helper.setGone(R.id.tv_item_app_size, true);
        }


        //下载信息
        setDownloadButton(helper, (BmDetailProgressNewButton) helper.getViewOrNull(R.id.bt_item_app_download), item);

        // A new listener is set on every bind so it captures the item now shown in this recycled
        // row.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Entries without an app do nothing on tap, since gotoDetailActivity reads the
                // app's name, id and jump URL.
                if (item.getApp() == null) {
                    return;
                }
                gotoDetailActivity(item, (item.getApp() != null && item.getApp().getGmGameId() != 0));
            }
        });

    }


    /**
     * 跳转詳情
     */
    private void gotoDetailActivity(AppInfoEntity appInfoEntity, boolean isCheatGame) {
        // The event name is tdTitle followed by a fixed suffix, with the app name as its label.
        TCAgent.onEvent(getContext(), tdTitle + "进应用详情", appInfoEntity.getApp().getName());
        BmLogUtils.aTag("Tab栏目点击11",tdTitle + "进应用详情"+appInfoEntity.getApp().getName());
        Intent intent = null;
        // With no jump URL the screen is chosen in order: a nonzero gmGameId opens the GM detail,
        // an entry without biuApp the normal detail, any other the share detail, each getting the
        // id as string extra "appId"; otherwise PageJumpUtil routes the URL with the same key in a
        // bundle.
        if (TextUtils.isEmpty(appInfoEntity.getApp().getJumpUrl())) {
            if (isCheatGame) {//外挂
                intent = new Intent(getContext(), BmAppGmDetailActivity.class);
            } else if (appInfoEntity.getBiuApp() == null) {//普通
                intent = new Intent(getContext(), BmAppDetailActivity.class);
            } else {//好友分享
                intent = new Intent(getContext(), BmAppShareDetailActivity.class);
            }
            intent.putExtra("appId", String.valueOf(appInfoEntity.getApp().getId()));
            getContext().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(appInfoEntity.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(), appInfoEntity.getApp().getJumpUrl(), bundle);
        }
        // Only entries at data index below 20 are reported to UserBaseDatas; the index is looked
        // up again at tap time.
        if (getData().indexOf(appInfoEntity) < 20) {
            UserBaseDatas.getInstance().gameInfo(getContext(), "", tdTitle, String.valueOf(appInfoEntity.getApp().getId()), appInfoEntity.getApp().getName());
        }

    }


    /**
     * 下载信息
     *
     * @param helper        控件holder
     * @param mNewButton    下载按钮
     * @param moduleAppItem 下载对应信息
     */
    private void setDownloadButton(BaseViewHolder helper, BmDetailProgressNewButton mNewButton, AppInfoEntity moduleAppItem) {
        // Without an app or package the button is made INVISIBLE, which keeps its space in the
        // row, and no download state is built.
        if (moduleAppItem.getApp() == null || moduleAppItem.getAndroidPackage() == null) {
            mNewButton.setVisibility(View.INVISIBLE);
            return;
        }
        mNewButton.setVisibility(View.VISIBLE);
        mNewButton.setType("blue");
        // A fresh AppInfo is built on every bind, its install and update state refreshed with the
        // MOD install status, and only then is the button drawn from its progress and status.
        AppInfo info = BuildAppInfoBiz.initAppInfo(moduleAppItem.getAndroidPackage(),
                moduleAppItem.getApp().getName(),
                moduleAppItem.getApp().getIcon(),
                moduleAppItem.getApp().getStartMode());
        boolean isModAppInstalled = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
        GetAppListUtils.installUpdate(getContext(), info, isModAppInstalled);
        mNewButton.updateProgress(info.getProgress());
        mNewButton.updateStatus(info);

        ImageView imageView = (ImageView) helper.getViewOrNull(R.id.civ_item_app_user_icon);
        Drawable drawable = imageView.getDrawable();
        choiceModGame(drawable, info);

        //下載監聽
        mNewButton.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Status 2 means installed; if neither a normal nor a MOD install of the package
                // is found, the status is reset to 0, a sticky NotifyExceptionEvent is posted so
                // rows can refresh, and the tap stops there.
                if (info.getAppstatus() == 2) {//app 已安装
                    boolean isInstalled = AppUtil.isInstalled(getContext(), info.getApppackagename());
                    boolean isModAppInstalled = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                    if (!isInstalled && !isModAppInstalled) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        info.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                        return;
                    }
                }
                // Downloading requires the external storage write permission; without it a
                // settings dialog with request code 125 opens, and getContext() must then be an
                // Activity or the cast throws.
                if (EasyPermissions.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    TCAgent.onEvent(getContext(), tdTitle + "-点击下载", moduleAppItem.getApp().getName());
                    BuildAppInfoBiz.startDownload(getContext(), info, mNewButton, moduleAppItem.getJumpUrl());
                } else {
                    new AppSettingsDialog.Builder((Activity) getContext())
                            .setTitle(getContext().getString(R.string.permission_requirements))
                            .setRationale(getContext().getString(R.string.permission_requirements_hint))
                            .setPositiveButton(getContext().getString(R.string.setting))
                            .setNegativeButton(getContext().getString(R.string.no))
                            .setRequestCode(125)
                            .build()
                            .show();
                }
            }
        });

    }

    /**
     * Acts only in the MOD column, for an AppInfo whose mod name is "mod", whose state is 5 and
     * whose appstatus is 0, or 3 with modListId 1; on a 64-bit device it may first start the
     * one-pixel activity or request permission and return, otherwise it posts the launch messages.
     */
    public void choiceModGame(Drawable drawable, AppInfo appInfo) {
        if (TextUtils.isEmpty(tdTitle)) {
            return;
        }
        if (tdTitle.equals(getContext().getString(R.string.Select_MOD))
                && "mod".equals(appInfo.getModName())
                && appInfo.getState() == 5
                && (appInfo.getAppstatus() == 0
                || (appInfo.getAppstatus() == 3
                && appInfo.getModListId() == 1))) {

            //====== 判断是否启动 1像素 Activity ======
            if (Mod64Utils.getInstance().is64PhoneAbi(getContext())
                    && Mod64Utils.getInstance().is64ApkAbi(appInfo.getFileSavePath())
                    && Mod64Utils.getInstance().getRemoteService() == null) {
                // A 64-bit apk at getFileSavePath on a 64-bit device with no remote service yet
                // starts the one-pixel activity and stops; nothing is posted on this pass.
                Mod64Utils.getInstance().start64OnePixelActivity(getContext());
                return;
            }

            // isFour reads the ABI of the file at getApksavedpath and decides both the permission
            // check below and whether the icon gets cached.
            boolean isFour = Mod64Utils.getInstance().is64ApkAbi(appInfo.getApksavedpath());
            //====== 判断是否需要申请外部存储权限 ======
            if (Mod64Utils.getInstance().is64PhoneAbi(getContext())
                    && isFour
                    && Mod64Utils.getInstance().getRemoteService() != null
                    && !Mod64Utils.getInstance().hasExternalPremission()) {
                Mod64Utils.getInstance().showDialogRequestPermissions(getContext(), null);
                return;
            }
            // Two EventBus messages go out in this order: what -1000 with no payload, then what
            // -3000 carrying appInfo.
            Message msg = new Message();
            msg.what = -1000;
            EventBus.getDefault().post(msg);

            // Status is set to 1 before the -3000 message is posted, so its receivers get the
            // updated AppInfo.
            appInfo.setAppstatus(1);
            msg = new Message();
            msg.what = -3000;
            msg.obj = appInfo;

            if (isFour) { // 只有64位应用才需要缓存图标
                ListAppsActivity.icons.put(appInfo.getApppackagename(), drawable);
            }
            EventBus.getDefault().post(msg);
        }
    }

    /**
     * 刷新该应用所在项的状态
     */
    public void showException(AppInfo appInfo) {
        // 刷新状态
        if (appInfo != null) {
            // Only rows recorded by convert are refreshed, with the AppInfo as payload so the
            // payload overload of convert redraws just the button.
            if (downloadMap.containsKey(appInfo.getAppid())) {
                notifyItemChanged(downloadMap.get(appInfo.getAppid()), appInfo);
            }
        }
    }

    public void updateProgress(AppInfo info) {
        if (info == null || !downloadMap.containsKey(info.getAppid())) {
            return;
        }
        int position = downloadMap.get(info.getAppid());
        // State -1 or appstatus 2 redraws the whole list; any other change rebinds only the
        // recorded row with info as payload.
        if (info.getState() == -1
                || info.getAppstatus() == 2) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position, info);
        }
    }


    /**
     * 设置关键词
     */
    private void setKeyWords(LinearLayout ll, List<AppKeywordsEntity> data) {

        // The layout's TextView children are reused as slots: child i shows keyword i, and
        // children beyond the keyword count or with an empty word are hidden, so 3 children and 2
        // keywords leave the third gone.
        int size = data.size();
        int childLength = ll.getChildCount();
        for (int i = 0; i < childLength; i++) {
            TextView childView = (TextView) ll.getChildAt(i);
            if (i < size) {
                childView.setVisibility(View.VISIBLE);
                String text = data.get(i).getWord();
                if (!TextUtils.isEmpty(text)) {
                    childView.setText(text);
                } else {
                    childView.setVisibility(View.GONE);
                }
            } else {
                childView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppInfoEntity item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        // Only the first payload is examined; a payload that is not an AppInfo leaves the row as
        // it is after the base call.
        Object payload = payloads.get(0);
        if (payload instanceof AppInfo) {
            AppInfo info = (AppInfo) payload;
            BmDetailProgressNewButton mProgressButton = (BmDetailProgressNewButton) helper.getViewOrNull(R.id.bt_item_app_download);
            ImageView imageView = (ImageView) helper.getViewOrNull(R.id.civ_item_app_user_icon);
            Drawable drawable = imageView.getDrawable();
            // choiceModGame runs again on each payload update, so a status change in the MOD
            // column can trigger the launch path here as well.
            choiceModGame(drawable, info);
            mProgressButton.updateProgress(info.getProgress());
            mProgressButton.updateStatus(info);
        }
    }

}

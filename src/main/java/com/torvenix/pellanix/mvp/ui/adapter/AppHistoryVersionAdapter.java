/*
 * Binds a list of app entries into rows that show the icon, name, heat, download count, size,
 * rating, first tag, a summary and a download or play button. A full bind records each app id's
 * adapter position in downloadMap. updateProgress and showException look up that map and refresh
 * one row with an AppInfo payload, or the whole list. The payload bind only redraws the button and
 * re-runs the MOD launch check. A button click checks storage permission, may ask for MOD
 * confirmation, and then calls startDown, which logs an analytics event before starting the
 * download.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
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
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AppHistoryVersionAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> {

    /**
     * Serves as the analytics event prefix in startDown and is compared with the Select_MOD string
     * in choiceModGame; when empty, choiceModGame does nothing.
     */
    private final String tdTitle;
    /**
     * When true, a download that does not target MOD may first ask for confirmation before
     * startDown runs.
     */
    private final boolean isModPage;
    /**
     * Maps an app id to its adapter position, headers included. convert writes it and the refresh
     * methods read it. Entries are overwritten on rebind but never removed, so an id keeps its
     * last bound position.
     */
    private final ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();

    /**
     * Every row inflates the same common list layout; the caller's list becomes the adapter's
     * data.
     */
    public AppHistoryVersionAdapter(@Nullable List<AppInfoEntity> data, String tdTitle/*TCAgent的参数，传个标题进来*/, boolean isModPage) {
        super(R.layout.adapter_common_list, data);
        this.tdTitle = tdTitle;
        this.isModPage = isModPage;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppInfoEntity item) {
        // indexOf matches by equals, so equal entries all resolve to the first matching index.
        int position = getData().indexOf(item);
        if (position < getData().size()) {
            AppInfoEntity infoEntity = getData().get(position);
            if (infoEntity != null && infoEntity.getApp() != null) {
                // Adding the header count turns a data index into an adapter position; with one
                // header, data index 3 is stored as 4, which notifyItemChanged then targets.
                downloadMap.put((long) infoEntity.getApp().getId(), position + getHeaderLayoutCount()/*下载监听要加上头，不然位置会错*/);
            }
        }

        BmRoundCardImageView iconImageView = holder.getView(R.id.img_parent_layout);
        iconImageView.setTagImage(item.getAppCornerMarks());
        /**
         * 设置图标和名字
         */
        if (item.getApp() != null) {
            // Hides the soft keyboard, then opens the detail page. Without a jump URL, a non-zero
            // gmGameId picks the GM page, a non-null biuApp picks the share page, and otherwise
            // the plain detail page opens. Either way the app id travels as a String under
            // "appId".
            holder.getView(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //关闭输入法
                    if (imm != null) {
                        // The context is cast to Activity here, so the adapter must be created
                        // with an Activity context.
                        imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow().getDecorView().getWindowToken(), 0);
                    }

                    if (TextUtils.isEmpty(item.getJumpUrl())) {
                        Intent intent;
                        if (item.getApp() != null && item.getApp().getGmGameId() != 0) {
                            /**
                             * GM游戏详情页
                             */
                            intent = new Intent(getContext(), BmAppGmDetailActivity.class);
                        } else if (item.getBiuApp() == null) {
                            intent = new Intent(getContext(), BmAppDetailActivity.class);
                        } else {
                            intent = new Intent(getContext(), BmAppShareDetailActivity.class);
                        }
                        intent.putExtra("appId", String.valueOf(item.getApp().getId()));
                        getContext().startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", String.valueOf(item.getApp().getId()));
                        PageJumpUtil.jumpToPage(getContext(), item.getJumpUrl(), bundle);
                    }
                }
            });
            holder.setText(R.id.app_name, item.getApp().getName());
            iconImageView.setIconCenterCrop(item.getApp().getIcon());/*icon*/
        }

        // setGone(id, false) shows a view and true hides it; this list shows the app info and
        // introduce blocks and hides the keyword flow, server, GM label and tag views.
        holder.setGone(R.id.appinfo_layout, false)
                .setGone(R.id.introduce_layout, false)
                .setGone(R.id.flow_keyword, true)
                .setGone(R.id.kaifu_layout, true)
                .setGone(R.id.tv_gm_label, true)
                .setGone(R.id.tagsshow, true);



        //热度
        if (ObjectUtils.isNotEmpty(item.getAppCount())) {
            // Heat is shown only when positive, suffixed with ℃; zero, negative or a missing count
            // hides it.
            if (item.getAppCount().getHeatNumber() > 0) {
                holder.setText(R.id.tv_degree_heat, item.getAppCount().getHeatNumber() + "℃");
                holder.setGone(R.id.tv_degree_heat, false);
            } else {
                holder.setGone(R.id.tv_degree_heat, true);
            }
        } else {
            holder.setGone(R.id.tv_degree_heat, true);
        }
        if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
            int downloadNum = item.getAppCount().getDownloadNum();
            // Counts of ten thousand or more are shown in units of ten thousand with one decimal:
            // 123456 becomes 12.3456 and is shown as "12.3万下载", while 9999 stays "9999次下载". A zero
            // count hides the view.
            if (downloadNum >= 10000) { //如果下载量大于一万就以万为单位显示
                DecimalFormat format = new DecimalFormat("0.0");
                double num = downloadNum * 1.0 / 10000;
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, format.format(num) + "万下载");
            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, downloadNum + "次下载");
            }
        } else {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
        }

        // The size text comes from the package's preformatted string and is hidden when there is
        // no package.
        if (item.getAndroidPackage() != null) {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
            holder.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            holder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
        }
        RatingBar starBar = holder.getView(R.id.game_item_ratingbar);
        // Rows are recycled, so the star count is cleared before the score decides it again.
        starBar.setStar(0);

        // A positive score shows the number and stars and hides the few-comments note; otherwise
        // the score and stars are hidden and the note is shown.
        if (item.getTotalScore() > 0) {
            starBar.setVisibility(View.VISIBLE);
            holder.setText(R.id.id_tv_game_score, String.valueOf(item.getTotalScore()))
                    .setGone(R.id.id_tv_game_score, false)
                    .setGone(R.id.tv_few_comments, true);
            // The score is halved for the star bar; for example, a score of 8 shows 4 stars.
            starBar.setStar((float) (item.getTotalScore() / 2));
        } else {
            holder.setGone(R.id.id_tv_game_score, true)
                    .setGone(R.id.tv_few_comments, false);
            starBar.setVisibility(View.GONE);
            starBar.setStar(0);
        }

        // Only the first tag is shown. A first tag with id 144 gets the main colour and the
        // light-blue rounded background, while any other tag is grey on the default type
        // background.
        if (ObjectUtils.isNotEmpty(item.getTags())) {
            holder.setGone(R.id.id_tv_item_game_type, false)
                    .setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
            if (item.getTags().get(0).getId() == 144) {
                holder.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(R.color.main_color));
                holder.setBackgroundResource(R.id.id_tv_item_game_type, com.torvenix.forum.R.drawable.bm_shape_bg_color_e5f3ff_r50);
            } else {
                holder.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(com.torvenix.forum.R.color.color_999999));
                holder.setBackgroundResource(R.id.id_tv_item_game_type, R.drawable.apptypebg);
            }
        } else {
            holder.setGone(R.id.id_tv_item_game_type, true);
        }

        // Starting from an empty text ensures that a row with no summary or features clears text
        // left from a recycled row.
        CharSequence temp = "";

        // With a user detail, the avatar is shown and the content comes from the detail features.
        // Otherwise the app summary is used, falling back to the features when the summary is
        // empty. Both are parsed as HTML.
        if (item.getUserDetail() != null) {
            holder.setGone(R.id.id_civ_item_user_icon, false);
            BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) holder.getViewOrNull(R.id.id_civ_item_user_icon));
            if (item.getAppDetail() != null) {
                Spanned spanned = Html.fromHtml(item.getAppDetail().getFeatures());
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, spanned);
            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, temp);
            }
        } else {
            holder.setGone(R.id.id_civ_item_user_icon, true);
            if (item.getApp() != null) {
                if (TextUtils.isEmpty(item.getApp().getSummary())) {
                    if (item.getAppDetail() != null) {
                        temp = Html.fromHtml(item.getAppDetail().getFeatures());
                    }
                } else {
                    temp = Html.fromHtml(item.getApp().getSummary());
                }
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, temp);

            } else {
                holder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, temp);
            }
        }
        // The button area is configured last, after the download-count view, because the H5 branch
        // rewrites that same view with a play count.
        searchDownloadButton(holder, holder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down), item, holder.getViewOrNull(R.id.download_layout));
    }

    /**
     * 设置下载按钮
     */
    private void searchDownloadButton(BaseViewHolder helper, BmDetailProgressNewButton btDown, AppInfoEntity item, LinearLayout downloadLayout) {
        // There are three outcomes. A native package gives a 60dp download button, and an H5 entry
        // with a play URL gives a 72dp play button. Anything else makes the area INVISIBLE, so it
        // still keeps its space in the layout.
        if (item.getApp() != null && item.getAndroidPackage() != null) {
            downloadLayout.setVisibility(View.VISIBLE);
            // The width is changed through a ConstraintSet cloned from the parent, which must be a
            // ConstraintLayout; clone, constrainWidth and applyTo must run in that order for the
            // width to take effect.
            ConstraintLayout layout = (ConstraintLayout) downloadLayout.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            constraintSet.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 60));
            constraintSet.applyTo(layout);
            btDown.setType("blue");
            // The AppInfo is built from the package and app fields. installUpdate is called with
            // the MOD-installed flag before the button reads progress and status from this object.
            AppInfo info = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(),
                    item.getApp().getIcon(), item.getApp().getStartMode());
            boolean hasMod = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
            GetAppListUtils.installUpdate(getContext(), info, hasMod);
            btDown.updateProgress(info.getProgress());
            btDown.updateStatus(info);
            if (helper != null) {
                BmRoundCardImageView parentLayout = (BmRoundCardImageView) helper.getViewOrNull(R.id.img_parent_layout);
                if (parentLayout != null) {
                    // The icon currently loaded in the row is handed over so that choiceModGame
                    // can cache it for a 64-bit launch.
                    choiceModGame(parentLayout.getIconImageView().getDrawable(), info);
                }
            }
            btDown.setOnButtonListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // If status is 2 but the package is installed neither natively nor in MOD, the
                    // user is told to reinstall. The status is reset to 0, and a sticky
                    // NotifyExceptionEvent is posted before returning without starting a download.
                    if (info.getAppstatus() == 2) {
                        boolean installed = AppUtil.isInstalled(getContext(), info.getApppackagename());
                        boolean hasMod = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                        if (!installed && !hasMod) {
                            BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                            info.setAppstatus(0);
                            EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                            return;
                        }
                    }
                    // Downloading requires external storage write permission. Without it, a
                    // settings dialog with request code 125 is shown and nothing downloads.
                    if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (isModPage) {
                            // A separate AppInfo is built only to read its state and package name
                            // for the MOD check. The download itself still uses info.
                            AppInfo modInfo = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(),
                                    item.getApp().getIcon(), item.getApp().getStartMode());
                            boolean partEngine = AppUtil.isInstalled(getContext(), modInfo.getApppackagename());
                            // A download that is not MOD start mode, has state -1 and is not
                            // installed natively asks for confirmation first. Only the button
                            // reported as RIGHT_VIEW continues the download.
                            if (item.getApp().getStartMode() != BmConstants.FLAG_APP_MOD
                                    && modInfo.getState() == -1
                                    && !partEngine) {
                                BMDialogUtils.getDialogTwoBtn(getContext(), "MOD下载提醒", "该应用暂不支持安装至MOD，是否继续下载？", getContext().getString(R.string.cancel_download), getContext().getString(R.string.continue_download),
                                        (dialog1, which) -> {
                                            if (which == BmCommonDialog.RIGHT_VIEW) {
                                                startDown(item, info, btDown);
                                            }
                                        }).show();
                            } else {
                                startDown(item, info, btDown);
                            }
                        } else {
                            startDown(item, info, btDown);
                        }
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
        } else if (item.getApp() != null && item.getAndroidPackage() == null
                && item.getAppPackageH5() != null
                && !TextUtils.isEmpty(item.getAppPackageH5().getPlaySwitchDownloadUrl())/**
         * H5游戏
         */) {
            /**
             * 玩游戏
             */
            if (item.getAppCount() != null) {
                // Here the row shows a play count instead of a download count, using the same
                // ten-thousand rule: 25000 is shown as "2.5万人在玩".
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
                int playNum = item.getAppCount().getH5PlayNum();
                if (playNum >= 10000) { //如果在玩人数大于一万就以万为单位显示
                    DecimalFormat format = new DecimalFormat("0.0");
                    double num = playNum * 1.0 / 10000;
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, format.format(num) + "万人在玩");
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, playNum + "人在玩");
                }
            } else {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
            }
            downloadLayout.setVisibility(View.VISIBLE);
            ConstraintLayout layout = (ConstraintLayout) downloadLayout.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            constraintSet.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 72));
            constraintSet.applyTo(layout);
            btDown.setType("blue");
            // This AppInfo exists only to drive the button's appearance, with just the app id and
            // status 4 set. Clicking opens the play URL in a web view instead of downloading.
            AppInfo info = new AppInfo();
            info.setAppid(item.getApp().getId());
            info.setAppstatus(4);
            btDown.updateStatus(info);
            btDown.setOnButtonListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    PageJumpUtil.goToPlayingWebView(getContext(), item.getAppPackageH5().getPlaySwitchDownloadUrl(), item.getApp().getId(), "");
                }
            });
        } else {
            downloadLayout.setVisibility(View.INVISIBLE);
        }

        downloadLayout.setOnClickListener(v -> {
            /*拦截点击，避免触发条目点击*/
        });
    }


    /**
     * Logs an event named from tdTitle with the app name as its label, then starts the download.
     * The button is passed along for progress, and the jump URL goes with it.
     */
    private void startDown(AppInfoEntity item, AppInfo info, BmDetailProgressNewButton helper) {
        TCAgent.onEvent(getContext(), tdTitle + "-点击下载", item.getApp().getName());
        BuildAppInfoBiz.startDownload(getContext(), info, helper, item.getJumpUrl()/*下载的时候要用*/);
    }

    /**
     * 选择需要mod的游戏，准备启动mod
     */
    public void choiceModGame(Drawable drawable, AppInfo info) {
        // Runs only when the list's title equals the Select_MOD string and info has mod name "mod"
        // and state 5. Its status must also be 0, or 3 with modListId 1. Since it is called on
        // every bind and payload refresh, setting the status to 1 below stops the same AppInfo
        // from triggering it again.
        if (TextUtils.isEmpty(tdTitle)) {
            return;
        }
        //如果是精选MOD进来的，则判断标题是否相同，相同才处理相关逻辑
        if (tdTitle.equals(getContext().getString(R.string.Select_MOD))
                && "mod".equals(info.getModName())
                && info.getState() == 5
                && (info.getAppstatus() == 0 || (info.getAppstatus() == 3 && info.getModListId() == 1))) {
            // 虚拟进程未运行
            if (Mod64Utils.getInstance().is64PhoneAbi(getContext())
                    && Mod64Utils.getInstance().is64ApkAbi(info.getApksavedpath())
                    && Mod64Utils.getInstance().getRemoteService() == null) {
                // 启动osp主体
                Mod64Utils.getInstance().start64OnePixelActivity(getContext());
                // On a 64-bit phone with a 64-bit APK and no remote service, the launcher activity
                // is started instead and nothing else happens on this pass.
                return;
            }
            boolean is64Apk = Mod64Utils.getInstance().is64ApkAbi(info.getApksavedpath());
            if (Mod64Utils.getInstance().is64PhoneAbi(getContext())
                    && is64Apk
                    && Mod64Utils.getInstance().getRemoteService() != null
                    && !Mod64Utils.getInstance().hasExternalPremission()) {
                // 显示授权提示框
                Mod64Utils.getInstance().showDialogRequestPermissions(getContext(), null);
                // With the service present but external permission not granted, only the
                // permission dialog is shown.
                return;
            }
            // Two EventBus messages are posted in order: first what -1000 with no object, then
            // what -3000 carrying info with its status set to 1.
            Message message = new Message();
            message.what = -1000;
            EventBus.getDefault().post(message);
            info.setAppstatus(1);
            Message msg = new Message();
            msg.what = -3000;
            msg.obj = info;
            if (is64Apk) {
                // For a 64-bit APK, the row icon is stored under the package name before the -3000
                // message is posted.
                ListAppsActivity.icons.put(info.getApppackagename(), drawable);
            }
            EventBus.getDefault().post(msg);
        }
    }


    //检查安装异常后刷新对应条目的状态
    public void showException(AppInfo appInfo) {
        // Unknown or null app infos are ignored. A known id gets a payload refresh of its recorded
        // row, which reaches the payload convert.
        if (appInfo != null) {
            if (downloadMap.containsKey(appInfo.getAppid())) {
                notifyItemChanged(downloadMap.get(appInfo.getAppid()), appInfo);/*downloadMap缓存各应用所在的位置*/
            }
        }
    }

    //更新下载进度
    public void updateProgress(AppInfo info) {
        // Only ids that have been bound are handled; progress for apps not in this list is
        // dropped.
        if (info != null && downloadMap.containsKey(info.getAppid())) {

            int position = downloadMap.get(info.getAppid());

            /***
             * 状态为-1或应用状态为2时全面刷新，否则只刷新该条
             */
            if (info.getState() == -1 || info.getAppstatus() == 2) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position, info);
            }

        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppInfoEntity item, @NotNull List<?> payloads) {
        // Only the first payload is examined. Any non-AppInfo payload falls back to the library's
        // default handling.
        Object payload = payloads.get(0);
        if (payload instanceof AppInfo) {
            AppInfo info = (AppInfo) payload;
            BmRoundCardImageView iconImageView = helper.getView(R.id.img_parent_layout);/*获取image*/
            BmDetailProgressNewButton btDown = helper.getView(com.torvenix.forum.R.id.id_bpb_item_down);
            // The icon view is cast to ImageView so that its current drawable can be passed to
            // choiceModGame.
            View choiceImage = iconImageView.getIconImageView();
            choiceModGame(((ImageView) choiceImage).getDrawable(), info);
            btDown.updateProgress(info.getProgress());
            btDown.updateStatus(info);

        } else {
            super.convert(helper, item, payloads);
        }
    }
}

/*
 * Binds a list of app entries into rows that show an icon, name and heat, then either keyword
 * chips or the download count, size, first tag and description, plus a download progress button.
 * Each full bind records the app id's adapter position in downloadMap. updateProgress and
 * showException, called from outside with download state, use that map to refresh just that row
 * through a payload bind, after isBoundAt confirms the row still holds the same app. Both full and
 * payload binds resize the download area and run choiceModGame, which acts only after setTdTitle
 * has supplied the MOD selection title.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.HotUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class GameClassificationAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Maps an app id to its adapter position (data index plus header count) and is filled during
     * convert. Entries are overwritten on rebind and not removed in this class, so every lookup is
     * checked with isBoundAt before use.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();
    private final  int id = 144;
    /**
     * Title of the hosting screen, set through setTdTitle; choiceModGame compares it with the
     * Select_MOD string.
     */
    private String mTitle;

    /**
     * Every row inflates item_classifiction_app_info, and the given list is handed straight to the
     * base adapter.
     */
    public GameClassificationAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.item_classifiction_app_info, data);
    }

    /**
     * Full bind: records where this app sits before binding views, because the position stored
     * here is what later progress callbacks use to target the row.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AppInfoEntity appInfoEntity) {
        if (appInfoEntity == null) {
            return;
        }
        int position = getData().indexOf(appInfoEntity);
        if (position < getData().size()) {
            AppInfoEntity app = getData().get(position);
            if (app != null && app.getApp() != null) {
                // Header views shift adapter positions, so with one header the entry at data index
                // 3 is stored as position 4, the value notifyItemChanged expects.
                downloadMap.put((long) app.getApp().getId(), position + getHeaderLayoutCount());
            }
        }
        bindToView(baseViewHolder, appInfoEntity);


    }

    /**
     * Chooses between keyword mode and info mode. Keyword mode hides the info and introduction
     * blocks and shows keyword chips with a tag and size line. Info mode shows the download count,
     * size, type tag and description. Each branch sets the visibility of every block it toggles
     * because row views are recycled.
     */
    private void bindToView(BaseViewHolder baseViewHolder, AppInfoEntity entity) {
        if (entity == null) {
            return;
        }
        BmRoundCardImageView ivAppIcon = (BmRoundCardImageView) baseViewHolder.getViewOrNull(R.id.img_parent_layout);
        // Corner marks are applied whether or not the app record exists.
        ivAppIcon.setTagImage(entity.getAppCornerMarks());
        if (entity.getApp() != null) {
            // The click listener is installed only when getApp() is present. gotoDetailActivity
            // depends on this because it reads getApp() without a check.
            baseViewHolder.itemView.setOnClickListener(v -> gotoDetailActivity(entity));
            baseViewHolder.setText(R.id.app_name, entity.getApp().getName());
            ivAppIcon.setIconImage(entity.getApp().getIcon());
        } else {
            // Cleared explicitly so a recycled row that previously held an app does not keep its
            // old click target, name or icon.
            baseViewHolder.itemView.setOnClickListener(null);
            baseViewHolder.setText(R.id.app_name, "");
            ivAppIcon.setIconImage("");
        }

        //app热度
        if (ObjectUtils.isNotEmpty(entity.getAppCount())){
            // Only positive heat is shown; for example, 85 displays "85℃" and HotUtils picks the
            // icon and color for that value, while 0 hides the label.
            if (entity.getAppCount().getHeatNumber() > 0){
                baseViewHolder.setText(R.id.tv_degree_heat,entity.getAppCount().getHeatNumber()+"℃");
                baseViewHolder.setGone(R.id.tv_degree_heat,false);
                HotUtils.setIconAndColorByHeatValue(getContext(),entity.getAppCount().getHeatNumber(),baseViewHolder.getView(R.id.tv_degree_heat));
            }else {
                baseViewHolder.setGone(R.id.tv_degree_heat,true);
            }
        } else {
            baseViewHolder.setGone(R.id.tv_degree_heat,true);
        }

        //游戏关键词
        if (ObjectUtils.isNotEmpty(entity.getAppKeywords()) && (entity.getApp() == null || entity.getApp().getGmGameId() == 0)){
            baseViewHolder.setGone(R.id.appinfo_layout, true);
            baseViewHolder.setGone(R.id.introduce_layout, true);
            baseViewHolder.setGone(R.id.ll_item_app_keywords, false);
            baseViewHolder.setGone(R.id.kaifu_layout, true);

            StringBuffer stringBuffer = new StringBuffer();
            setContent(entity, (LinearLayout) baseViewHolder.getViewOrNull(R.id.ll_item_app_keywords));
            if (ObjectUtils.isNotEmpty(entity.getTags())){
                // Joins at most the first two tag names with " · ". Tags RPG, Action and Puzzle
                // yield "RPG · Action", because the break at i == 2 stops before the third.
                for (int i = 0; i < entity.getTags().size(); i++) {
                    if (i == 2)
                        break;
                    if (i == 0){
                        stringBuffer.append(entity.getTags().get(i).getName());
                    }else {
                        if (i == 1)
                            stringBuffer.append(" · "+entity.getTags().get(i).getName());
                    }
                }
            }
            // The size string is appended after two spaces, giving "RPG · Action  " followed by
            // the size; without a package only the tag text remains.
            if (entity.getAndroidPackage() !=null)
            {
                stringBuffer.append("  "+entity.getAndroidPackage().getSizeStr());
            }
            baseViewHolder.setVisible(R.id.tagsshow,true);
            baseViewHolder.setText(R.id.tagsshow,stringBuffer.toString());
        }else {

            baseViewHolder.setGone(R.id.appinfo_layout, false);
            baseViewHolder.setGone(R.id.introduce_layout, false);
            baseViewHolder.setGone(R.id.ll_item_app_keywords, true);
            baseViewHolder.setGone(R.id.kaifu_layout, true);
            baseViewHolder.setGone(R.id.tagsshow,true);

            // A zero or missing download count hides the label entirely.
            if (entity.getAppCount() != null && entity.getAppCount().getDownloadNum() != 0) {
                baseViewHolder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
                int downloadNum = entity.getAppCount().getDownloadNum();
                // Counts of ten thousand and above are shown in units of 万 with one decimal: 12345
                // becomes 1.2345 and formats as "1.2万下载", while 9999 stays "9999次下载".
                if (downloadNum >= 10000) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, df.format(downloadNum *1.0/ 10000) + "万下载");
                } else {
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, downloadNum + "次下载");
                }
            } else {
                baseViewHolder.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
            }

        // The size shows only when package info exists. The same package check also gates the
        // download button below.
        if (entity.getAndroidPackage() !=null) {
            baseViewHolder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
            baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_size, entity.getAndroidPackage().getSizeStr());
        }
        else
            baseViewHolder.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);



            // Only the first tag is shown here. Tag id 144 gets main_color text on a rounded light
            // background; any other id gets color_999999 text on apptypebg.
            if (ObjectUtils.isNotEmpty(entity.getTags())){
                baseViewHolder
                        .setGone(R.id.id_tv_item_game_type, false)
                        .setText(R.id.id_tv_item_game_type, entity.getTags().get(0).getName());
                if (entity.getTags().get(0).getId() == 144) {
                    baseViewHolder.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(R.color.main_color));
                    baseViewHolder.setBackgroundResource(R.id.id_tv_item_game_type, com.torvenix.forum.R.drawable.bm_shape_bg_color_e5f3ff_r50);
                }else {
                    baseViewHolder.setTextColor(R.id.id_tv_item_game_type, getContext().getResources().getColor(com.torvenix.forum.R.color.color_999999));
                    baseViewHolder.setBackgroundResource(R.id.id_tv_item_game_type, R.drawable.apptypebg);
                }
            }else {
                baseViewHolder.setGone(R.id.id_tv_item_game_type, true);
            }

            // With a user detail, the avatar is shown and the description comes from the app
            // detail's features, rendered as HTML. Without one, the avatar is hidden and the app
            // summary is used instead.
            if (entity.getUserDetail() != null) {
                baseViewHolder.setGone(R.id.id_civ_item_user_icon, false);
                BmImageLoader.displayImage(getContext(), entity.getUserDetail().getAvatar(), (ImageView) baseViewHolder.getViewOrNull(R.id.id_civ_item_user_icon));

                if (entity.getAppDetail() != null) {
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, TextUtils.isEmpty(entity.getAppDetail().getFeatures()) ? "" : Html.fromHtml(entity.getAppDetail().getFeatures()));
                } else {
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            } else {
                baseViewHolder.setGone(R.id.id_civ_item_user_icon, true);
                if (entity.getApp() != null) {
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(entity.getApp().getSummary()));
                } else {
                    baseViewHolder.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            }
        }
        // The download button is bound in both modes, after all other views.
        downloadButton(baseViewHolder, (BmDetailProgressNewButton) baseViewHolder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down), entity, (LinearLayout) baseViewHolder.getViewOrNull(R.id.download_layout));

    }

    /**
     * Maps a heat value to one of three icon and color pairs: 90 and above, 70 to 89, and below
     * 70. For example, 75 picks icon_temperature_70_90 with color_F67B29.
     */
    private void getHeatIcon(Context context,int heatNumber,TextView textView){
        Drawable drawable;
        int color;
        if (heatNumber >= 90) {
            drawable = ContextCompat.getDrawable(context,R.drawable.icon_file_temperature);
            color = ContextCompat.getColor(context, R.color.color_ff3b30);
        }
        else if (heatNumber < 90 && heatNumber >= 70) {
            drawable = ContextCompat.getDrawable(context,R.drawable.icon_temperature_70_90);
            color = ContextCompat.getColor(context, com.torvenix.forum.R.color.color_F67B29);
        }
        else {
            drawable = ContextCompat.getDrawable(context,R.drawable.icon_temperature_0_70);
            color = ContextCompat.getColor(context, R.color.color_FFC700);
        }

        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first. A null drawable simply clears the left drawable.
        if (drawable != null)
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(color);
    }

    /**
     * The button needs both the app record and the package to build an AppInfo. Otherwise it is
     * made INVISIBLE, which keeps its space in the row instead of collapsing it.
     */
    private void downloadButton(BaseViewHolder helper, BmDetailProgressNewButton downProgress, AppInfoEntity appInfo, LinearLayout downloadLayout) {
        if (appInfo.getApp() != null && appInfo.getAndroidPackage() != null) {
            downProgress.setVisibility(View.VISIBLE);
            downProgress.setType("blue");
            // initAppInfo builds the download framework's AppInfo from the package plus the app's
            // name, icon and start mode. The entry's jump URL is passed along for startDownload.
            initDownloadProgress(helper, downProgress, BuildAppInfoBiz.initAppInfo(appInfo.getAndroidPackage(), appInfo.getApp().getName(), appInfo.getApp().getIcon(),appInfo.getApp().getStartMode()), appInfo.getJumpUrl(), downloadLayout);
        } else {
            downProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the download area width, pushes progress and status into the button, runs choiceModGame
     * with the row's current icon, then installs the click handler. The payload convert repeats
     * the width, progress and choiceModGame steps without rebinding the listener.
     */
    private void initDownloadProgress(BaseViewHolder helper, BmDetailProgressNewButton downProgress, AppInfo app, String jumpUrl, LinearLayout downloadLayout) {
        // State 5 with appstatus 1 widens download_layout to 74dp; every other combination uses
        // 60dp. The layout's parent must be a ConstraintLayout for the cast and clone to work.
        if (app.getState() == 5 && app.getAppstatus() == 1) {
            ConstraintLayout layout = (ConstraintLayout) downloadLayout.getParent();
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 74F));
            set.applyTo(layout);
        } else {
            ConstraintLayout layout = (ConstraintLayout) downloadLayout.getParent();
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 60f));
            set.applyTo(layout);
        }

        downProgress.updateProgress(app.getProgress());
        downProgress.updateStatus(app);
        if (helper != null) {
            BmRoundCardImageView ivAppIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.img_parent_layout);
            if (ivAppIcon != null) {
                // Runs after updateStatus, so if choiceModGame switches appstatus to 1, the width
                // and status shown on this bind still come from the earlier value.
                choiceModGame(ivAppIcon.getIconImageView().getDrawable(), app);
            }
        }

        downProgress.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // For appstatus 2, the app is looked up on the device and in the MOD table. If
                // neither has it, appstatus is reset to 0, a sticky NotifyExceptionEvent carries
                // the app, and no download starts.
                if (app.getAppstatus() == 2) {
                    //通过包名获取手机内部是否有安装过该应用
                    boolean isInstalled = AppUtil.isInstalled(getContext(), app.getApppackagename());
                    //获取MOD表中是否有安装过该应用
                    boolean isModApp = MODInstalledAppUtils.isAppInstalled(app.getApppackagename());
                    //如果本体和MOD都没有安装该应用，重置状态并通知刷新
                    if (!isInstalled && !isModApp) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        app.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(app));
                        return;
                    }
                }
                // A download starts only when WRITE_EXTERNAL_STORAGE is granted. Otherwise a
                // settings dialog with request code 125 is shown, and the cast requires the
                // adapter's context to be an Activity.
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Check for permissions
                if (EasyPermissions.hasPermissions(getContext(), perms)) {
                    BuildAppInfoBiz.startDownload(getContext(), app, downProgress, jumpUrl);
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
     * Refreshes the row of an app whose download reported an error, through a payload bind. Ids
     * that were never bound, and stored positions that now hold another app, are ignored.
     */
    public void showException(AppInfo appInfo) {
        if (appInfo != null && downloadMap.containsKey(appInfo.getAppid())) {
            int position = downloadMap.get(appInfo.getAppid());
            if (isBoundAt(appInfo, position))
                notifyItemChanged(position, appInfo);
        }
    }

    /**
     * Converts the adapter position back to a data index and accepts it only if it is in range and
     * that entry's app id matches. With one header, position 4 checks data index 3.
     */
    private boolean isBoundAt(AppInfo appInfo, int position) {
        int index = position - getHeaderLayoutCount();
        return index >= 0 && index < getData().size() && getData().get(index).getApp() != null
                && appInfo.getAppid() == getData().get(index).getApp().getId();
    }


    /**
     * State -1 or appstatus 2 redraws the whole list. Any other state redraws only the matching
     * row, passing the AppInfo as a payload so the payload convert runs instead of a full rebind.
     */
    public void updateProgress(AppInfo appInfo) {
        if (appInfo != null && downloadMap.containsKey(appInfo.getAppid())) {
            int position = downloadMap.get(appInfo.getAppid());

            if (appInfo.getState() == -1 || appInfo.getAppstatus() == 2) {
                notifyDataSetChanged();
            } else {
                if (isBoundAt(appInfo, position))
                    notifyItemChanged(position, appInfo);
            }
        }
    }


    /**
     * Fills the layout's existing children in order, each cast to TextView. Child i shows word i;
     * children with an empty word or no matching word are hidden, and words beyond the child count
     * are dropped. A null or empty list leaves the children unchanged.
     */
    private void setAppKeyWords(List<AppKeywordsEntity> list, LinearLayout llItemAppKeywords) {
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < llItemAppKeywords.getChildCount(); i++) {
                TextView textView = (TextView) llItemAppKeywords.getChildAt(i);
                if (i < size) {
                    textView.setVisibility(View.VISIBLE);
                    String word = list.get(i).getWord();
                    if (!TextUtils.isEmpty(word)) {
                        textView.setText(word);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the keyword layout when there are no keywords; otherwise shows it and fills its chips.
     */
    private void setContent(AppInfoEntity app, LinearLayout llItemAppKeywords) {
        List<AppKeywordsEntity> appKeywords = app.getAppKeywords();
        if (appKeywords != null && appKeywords.size() > 0) {
            llItemAppKeywords.setVisibility(View.VISIBLE);
            setAppKeyWords(appKeywords, llItemAppKeywords);
        } else {
            llItemAppKeywords.setVisibility(View.GONE);
        }
    }


    /**
     * 选择Mod
     *
     * @param appinfo 当前操作的app信息，进行判断后去启动监听服务
     */
    public void choiceModGame(Drawable drawable, AppInfo appinfo) {
        //筛选Mod游戏
        if (TextUtils.isEmpty(mTitle) || !TextUtils.equals(getContext().getString(R.string.Select_MOD), mTitle)) {
            // Does nothing outside the MOD selection screen, including before setTdTitle is
            // called.
            return;
        } else {
            // Acts only when the mod name is "mod", the state is 5, and appstatus is 0, or 3 with
            // modListId 1. Any other combination does nothing.
            if ("mod".equals(appinfo.getModName())
                    && appinfo.getState() == 5
                    && (appinfo.getAppstatus() == 0 || (appinfo.getAppstatus() == 3 && appinfo.getModListId() == 1))) {
                //判断是否时64手机，如果是，则保活
                if (Mod64Utils.getInstance().is64PhoneAbi(getContext()) && Mod64Utils.getInstance().is64ApkAbi(appinfo.getApksavedpath())
                        && Mod64Utils.getInstance().getRemoteService() == null) {
                    //启动64服务
                    Mod64Utils.getInstance().start64OnePixelActivity(getContext());
                    // Returns after starting the activity, so nothing below runs on this pass.
                    return;
                }

                // hasAbi is kept because it decides below whether the icon drawable is cached.
                boolean hasAbi = Mod64Utils.getInstance().is64ApkAbi(appinfo.getApksavedpath());
                // With the remote service already present but external permission missing, the
                // permission dialog is shown and the method stops here.
                if (Mod64Utils.getInstance().is64PhoneAbi(getContext()) && hasAbi && Mod64Utils.getInstance().getRemoteService() != null && !Mod64Utils.getInstance().hasExternalPremission()) {
                    //申请权限
                    Mod64Utils.getInstance().showDialogRequestPermissions(getContext(), null);
                    return;
                }

                // Otherwise it posts a bare message with what = -1000. It then sets appstatus to 1
                // before posting a second message with what = -3000 that carries the AppInfo, so
                // receivers see the new status. The change is made on the shared AppInfo, so later
                // reads in this adapter see it too.
                Message message = new Message();
                message.what = -1000;
                EventBus.getDefault().post(message);
                appinfo.setAppstatus(1);
                Message message1 = new Message();
                message1.what = -3000;
                message1.obj = appinfo;
                // The icon drawable is stored under the package name only for 64-bit APKs, and
                // before message1 is posted.
                if (hasAbi) {
                    ListAppsActivity.icons.put(appinfo.getApppackagename(), drawable);
                }
                EventBus.getDefault().post(message1);
            }
        }
    }

    /**
     * Partial bind for payloads from updateProgress and showException. It reads only the first
     * payload and, when that is an AppInfo, updates the MOD hook, the progress button and the
     * download area width without touching the rest of the row.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppInfoEntity item, @NotNull List<?> payloads) {
        super.convert(holder, item, payloads);
        Object object = payloads.get(0);
        if (object instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) object;
            BmDetailProgressNewButton btnDownProgress = (BmDetailProgressNewButton) holder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);
            BmRoundCardImageView ivAppIcon = (BmRoundCardImageView) holder.getViewOrNull(R.id.img_parent_layout);
            LinearLayout downloadLayout = (LinearLayout) holder.getViewOrNull(R.id.download_layout);
            if (ivAppIcon!= null) {
                choiceModGame(ivAppIcon.getIconImageView().getDrawable(), appInfo);
            }
            if (btnDownProgress != null) {
                btnDownProgress.updateProgress(appInfo.getProgress());
                btnDownProgress.updateStatus(appInfo);
                // Same width rule as initDownloadProgress: 74dp for state 5 with appstatus 1, else
                // 60dp. It is applied only when the progress button view exists.
                if (appInfo.getState() == 5 && appInfo.getAppstatus() == 1) {
                    ConstraintLayout layout = (ConstraintLayout) downloadLayout.getParent();
                    ConstraintSet set = new ConstraintSet();
                    set.clone(layout);
                    set.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 74F));
                    set.applyTo(layout);
                } else {
                    ConstraintLayout layout = (ConstraintLayout) downloadLayout.getParent();
                    ConstraintSet set = new ConstraintSet();
                    set.clone(layout);
                    set.constrainWidth(R.id.download_layout, DisplayUtils.dp2px(getContext(), 60f));
                    set.applyTo(layout);
                }
            }
        }
    }

    /**
     * Must equal the Select_MOD string for choiceModGame to act; null or any other title disables
     * it.
     */
    public void setTdTitle(String title) {
        this.mTitle = title;
    }

    //跳转到应用详情
    private void gotoDetailActivity(AppInfoEntity appInfo) {
        // Without a jump URL, opens the native detail page, choosing the share detail activity
        // when a biuApp is present. With a jump URL, PageJumpUtil routes it. Both paths pass the
        // app id as a string under "appId".
        if (TextUtils.isEmpty(appInfo.getApp().getJumpUrl())) {
            Intent intent;
            if (appInfo.getBiuApp() == null){
                intent = new Intent(getContext(), BmAppDetailActivity.class);
            }else{
                intent = new Intent(getContext(), BmAppShareDetailActivity.class);
            }
            intent.putExtra("appId", String.valueOf(appInfo.getApp().getId()));
            getContext().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(appInfo.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(), appInfo.getApp().getJumpUrl(), bundle);
        }
    }


}

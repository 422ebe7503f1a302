/*
 * Binds each followed video to a card sized to its aspect ratio, with counts, uploader, game info
 * and a download button. Each bound button is stored in downloadMap under its app id, so
 * updateProgress can send download progress to the button of the matching game. A click on the
 * button, throttled to two seconds, logs analytics events and rebuilds the AppInfo. It then shows
 * a settings dialog when storage permission is missing, or starts the download, first checking
 * that a game marked downloaded is still installed.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.ModSaveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.utils.GVImageUtils;
import com.torvenix.gamevideo.utils.MyUtil;
import com.torvenix.gamevideo.utils.StatusBarUtil;
import com.torvenix.gamevideo.utils.UIUtil;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class GVFollowAdapter extends BaseQuickAdapter<GVFollowBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Maps an app id to the button view last bound for that game; updateProgress reads it, and the
     * concurrent map allows updates from outside the bind path.
     */
    private ConcurrentHashMap<Long,IUpdateDownloadButton> downloadMap = new ConcurrentHashMap<>();
    public GVFollowAdapter(@Nullable List<GVFollowBean> datas) {
        super(R.layout.gv_item_video_common, datas);
    }
    @Override
    protected void convert(BaseViewHolder helper, final GVFollowBean item) {
        // Unparsable sizes fall back to width 1 and height 0 before the card is sized.
        setVideoSize(helper,CommonUtils.getStringToInt(item.getWidth(),1), CommonUtils.getStringToInt(item.getHeight(),0));
        helper.setText(R.id.tv_gv_common_item_title,item.getTitle());
        helper.setText(R.id.tv_gv_common_item_praisenum, getDoubleNum(item.getLike_num()));
        helper.setText(R.id.tv_gv_common_item_commentnum, getDoubleNum(item.getComment_num()));
        helper.setText(R.id.tv_gv_common_item_rewardnum, getDoubleNum(item.getBm_dou_num()));
        helper.setText(R.id.tv_gv_common_item_username,item.getUser_nick());
        helper.setText(R.id.tv_gv_common_item_appname,item.getApp_name());
        helper.setText(R.id.tv_gv_common_item_share,item.getShare_num());
        // The creation time string is parsed into a date and then turned into relative text; the
        // time view is set only when a time is present.
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            String timeFormatText = DateUtils.getTimeFormatText(DateUtils.getDateByTimeYYYY_MM_DD_HH_MM(item.getCreate_time()));
            helper.setText(R.id.tv_gv_common_item_time,timeFormatText);
        }
        GVImageUtils.cashCouponImg(getContext(),(ImageView) helper.getViewOrNull(R.id.img_gv_common_item_head),R.drawable.default_icon,item.getHead_url());
        GVImageUtils.showYiGuoQiImage(getContext(),(ImageView) helper.getViewOrNull(R.id.img_gv_common_item_cover),item.getVideo_cover_img());
        GVImageUtils.showYiGuoQiImage(getContext(),(ImageView) helper.getViewOrNull(R.id.img_gv_common_item_appicon),item.getApp_icon());
        // The frame is shown only with a non-empty URL; INVISIBLE keeps its space, so the avatar
        // does not move between rows.
        if(item.getHead_frame()!=null && !TextUtils.isEmpty(item.getHead_frame().getUrl())){
            GVImageUtils.cashCouponImg(getContext(),(ImageView) helper.getViewOrNull(R.id.img_gv_common_item_headframe),R.drawable.default_icon,item.getHead_frame().getUrl());
            helper.getViewOrNull(R.id.img_gv_common_item_headframe).setVisibility(View.VISIBLE);
        }else{
            helper.getViewOrNull(R.id.img_gv_common_item_headframe).setVisibility(View.INVISIBLE);
        }
        // An is_like of "1" shows the liked icon; any other value, including null, shows the plain
        // one.
        if("1".equals(item.getIs_like())){
            helper.setImageResource(R.id.img_gv_common_item_praisenum,R.drawable.ic_gv_like_yes);
        }else{
            helper.setImageResource(R.id.img_gv_common_item_praisenum,R.drawable.gv_follow_like);
        }
        // An app id that cannot be parsed becomes -10, and that value is then used both as the
        // AppInfo id and as the map key.
        long appid = CommonUtils.getStringToLong(item.getApp_id(), -10L);
        //游戏信息实体
        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(0L,item.getDownload_url()
                ,item.getApp_name(),item.getApp_icon(),
                appid ,item.getPackage_name(),item.getVersion_code(), "" ,"0");
        // Picks which button view represents this app id in downloadMap.
        IUpdateDownloadButton updateAppBtnProgress = null;
        if(downloadMap.contains(appid)){
            updateAppBtnProgress = downloadMap.get(appid);
        }else{
            // Takes this row's button, removes any entry that already points to that view (the
            // holder may have shown another game before), and registers it under this app id.
            updateAppBtnProgress = (IUpdateDownloadButton) helper.getViewOrNull(R.id.gv_video_detail_down_game);
            downloadMap.values().remove(updateAppBtnProgress);
            downloadMap.put(appid,updateAppBtnProgress);
        }

        // An installed package overrides the status with 2 before the button is drawn, so it shows
        // the downloaded state.
        if(AppUtil.isInstalled(getContext(), item.getPackage_name() )){
            appInfo.setAppstatus(2);//已下载
        }
        updateAppBtnProgress.updateStatus(appInfo);

        RxView.clicks(helper.getViewOrNull(R.id.gv_video_detail_down_game)) .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        TCAgent.onEvent(getContext(), "短视频页面", "下载");
                        TCAgent.onEvent(getContext(), "短视频页面下载游戏", item.getApp_name());
                        // The AppInfo is rebuilt at click time, so the installed check reflects
                        // the device state when the user taps rather than when the row was bound.
                        AppInfo appInfo = getAppInfo(item);
                        if(AppUtil.isInstalled(getContext(), item.getPackage_name() )){
                            appInfo.setAppstatus(2);//已下载
                        }
                        appInfo.getState();
                        detailBottomDownClicked(appInfo,(IUpdateDownloadButton) helper.getViewOrNull(R.id.gv_video_detail_down_game),item );
                    }
                });
    }
    /**
     * 游戏详情底部下载按钮被点击
     */
    private void detailBottomDownClicked(AppInfo taskInfo, IUpdateDownloadButton clickView,GVFollowBean item) {
        //1. 校验权限
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //没有写内存权限
            //2. 弹框引导去设置页开启权限
            new AppSettingsDialog
                    .Builder((Activity) getContext())
                    .setTitle(getContext().getString(R.string.permission_requirements))
                    .setRationale(getContext().getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getContext().getString(R.string.setting))
                    .setNegativeButton(getContext().getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        } else { //有存储权限
            // Status 2 means downloaded. The app counts as gone only when neither AppUtil nor
            // ModSaveUtils finds the package; then the status is reset to 0, an event is posted
            // and no download starts.
            int taskState = taskInfo.getAppstatus();
            if (taskState == 2){
                boolean isAppInstalled = ModSaveUtils.isAppInstalled(taskInfo.getApppackagename());
                if (!AppUtil.isInstalled(getContext(),taskInfo.getApppackagename()) && !isAppInstalled){
                    BMToast.show(getContext(),"发现您已经卸载该应用，请重新安装");
                    taskInfo.setAppstatus(0);
                    // Posted sticky, so a subscriber that registers later still receives the reset
                    // status.
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(taskInfo));
                    return;
                }
            }
            //3. 开始下载
            BuildAppInfoBiz.startDownload(getContext(),taskInfo,clickView,item.getJump_rule());
        }
    }
    /**
     * Builds the same AppInfo as convert from the bean's download URL, name, icon, parsed app id,
     * package and version code.
     */
    private AppInfo getAppInfo(GVFollowBean item) {
        long appid = CommonUtils.getStringToLong(item.getApp_id(), -10L);
        //游戏信息实体
        AppInfo appInfo = BuildAppInfoBiz.initAppInfo(0L,item.getDownload_url()
                ,item.getApp_name(),item.getApp_icon(),
                appid ,item.getPackage_name(),item.getVersion_code(), "" ,"0");
        return appInfo;
    }
    /**
     * Same rule as in the comment list: below 10000 a whole number, otherwise one decimal plus
     * "w", so 25000 gives "2.5w".
     */
    public String getDoubleNum(float num) {
        String number;
        if (num < 10000) {
            number = String.valueOf((int) num);
        } else {
            num = num / 10000;
            number = String.format("%.1f", num) + "w";
        }
        return number;
    }
    /**
     * Width-to-height ratios are compared against the window width over the height without the
     * status bar. When the video is relatively wider, landscape clips take the full width minus
     * 14dp per side, and others take half the width; the height then follows the ratio. For
     * example, a 1080px window with 14dp = 42px gives width 996, and a 1920x1080 clip gets height
     * 560. Otherwise the height becomes the window width or the full height with the status bar,
     * chosen by MyUtil.getDensity(), and the width follows the ratio.
     */
    public void setVideoSize(BaseViewHolder helper,int width, int height) {
        float videoWidth = width * 1.0f;
        float videoHeight = height * 1.0f;
        float windowWidth = MyUtil.getWindowWidth();
        float windowHeight = MyUtil.getWindowHeight() + StatusBarUtil.getStatusHeight(getContext());
        //如果视频宽高比大于屏幕宽高比，所按宽比例缩放
        float videoBl = videoWidth / videoHeight;
        float windowsBl = windowWidth / MyUtil.getWindowHeight();
        ViewGroup.LayoutParams layoutParams = helper.getViewOrNull(R.id.paly_careview_parent).getLayoutParams();
        if (videoBl >= windowsBl) {
            if(width > height){
                layoutParams.width = (int) windowWidth - UIUtil.dip2px(getContext(),14)*2;
                layoutParams.height =(int) (layoutParams.width / videoBl);
            }else{
                layoutParams.width = (int) (windowWidth /2);
                layoutParams.height =(int) (layoutParams.width / videoBl);
            }
        } else {
            if (!MyUtil.getDensity()) {
                layoutParams.height = (int) windowWidth;
                if(width > height){
                    layoutParams.width = (int) (layoutParams.height * videoBl);
                }else{
                    layoutParams.width = (int)(layoutParams.height * videoBl);
                }
            } else {
                layoutParams.height = (int) windowHeight;
                if(width > height) {
                    layoutParams.width =(int) (layoutParams.height * videoBl);
                }else{
                    // In this branch portrait clips get half the ratio-derived width.
                    layoutParams.width = (int)((layoutParams.height * videoBl)) /2;
                }
            }
        }
        helper.getViewOrNull(R.id.paly_careview_parent).setLayoutParams(layoutParams);
        // The cover is reset to fill the resized parent so it scales with the card.
        helper.getViewOrNull(R.id.img_gv_common_item_cover).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
    }
    /**
     * Every row whose parsed app id equals the event's id and has a registered button gets the
     * progress and status, followed by notifyDataSetChanged, which rebinds every row; two rows for
     * one game cause two refreshes.
     */
    public void updateProgress(AppInfo status) {
        if(getData()!=null&&getData().size()>0) {
            for (int i = 0; i < getData().size(); i++) {
                GVFollowBean gvFollowBean = getData().get(i);
                long longId = CommonUtils.getStringToLong(gvFollowBean.getApp_id(), -10L);
                if(status.getAppid() == longId && downloadMap.containsKey(longId)){
                    IUpdateDownloadButton clickView = downloadMap.get(longId);
                    clickView.updateProgress(status.getProgress());
                    clickView.updateStatus(status);
                    notifyDataSetChanged();
                }
            }
        }
    }
}

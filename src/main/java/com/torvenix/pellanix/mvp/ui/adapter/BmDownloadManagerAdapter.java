/*
 * Binds the download manager's sectioned list. Headers show a title, and only the "已安装" section
 * shows its header button. Each item row shows an app's icon, title, a DownloadBar and an action
 * button built from its AppInfo. setRate picks the bar's size and status text from progress, app
 * status and download state, and getSpeed derives speed from the downloaded bytes since its
 * previous call. The payload overload of convert redraws only the bar and button from the
 * payload's AppInfo.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.BmDownloadSection;
import com.torvenix.pellanix.mvp.ui.view.DownloadBar;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.xytx.alwzs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BmDownloadManagerAdapter extends BaseSectionQuickAdapter<BmDownloadSection,BaseViewHolder>{

    public BmDownloadManagerAdapter(int sectionHeadResId, int layoutResId, @Nullable List<BmDownloadSection> data) {
        // The item layout is handed to the base constructor and set again as the normal layout.
        super(sectionHeadResId, layoutResId, data);

        setNormalLayout(layoutResId);
    }




    /**
     * 获取下载速度
     * */
    private String getSpeed(AppInfo appInfo) {

        // Speed is the byte change since the previous call, and the current size is stored back,
        // so each call consumes the delta. The value is per second only if calls come about once a
        // second. E.g. last 2,000,000 and now 3,048,576 gives 1,048,576, which Formatter formats
        // with "/s" appended.
        long nowFileSize = appInfo.getFakeDownload();
        long downLoadSpeed = nowFileSize - appInfo.getLastDownloadSize();
        appInfo.setLastDownloadSize(nowFileSize);

        // Clamped to the range 0 to 100 MiB: a counter that went backwards shows 0, and a large
        // jump shows at most 100 MiB.
        if (downLoadSpeed > 1024*1024*100) {

            downLoadSpeed = 1024*1024*100;
        }

        if (downLoadSpeed < 0 ) {
            downLoadSpeed = 0;
        }

        return Formatter.formatFileSize(getContext(), downLoadSpeed) + "/s";
    }

    /**
     * 进度条 更新
     * */
    public void setProgressBar(DownloadBar downloadBar, int progress) {

        if (downloadBar == null) {
            return;
        }

        // Progress 100 hides the bar instead of drawing it full. convert passes 100 for status 2
        // so that the bar hides.
        if (progress == 100) {
            downloadBar.setmProgressBarVisibility(false);
        } else {
            downloadBar.setmProgressBarVisibility(true);
            downloadBar.setProgressBar(progress);
        }
    }

    /**
     * 设置 已下载大小 与 总文件大小 以及 当前下载速度
     * */
    public void setRate(DownloadBar downloadBar, AppInfo appInfo) {

        if (downloadBar == null) {
            return;
        }

        // Status and size start empty so a recycled bar never keeps another row's text. Rate
        // strings are built as font-colored HTML fragments.
        String versionCode = "";
        String versionName = "";
        String rate = "";
        downloadBar.setStatus("");
        downloadBar.setSize("");

        int appStatus = appInfo.getAppstatus();
        int dppDownloadStatus = appInfo.getState();
        final int progress = appInfo.getProgress();
        // Three cases: progress 100; status 2 below 100; and everything else, treated as
        // downloading or paused.
        if (progress == 100) {

            int folderStatus = appInfo.getAppstatus();
            dppDownloadStatus = appInfo.getState();


            // 判断是否下载完成
            if (DownUtil.isDownloaded(dppDownloadStatus, folderStatus)) {
                // A finished download whose file is missing is reset on the AppInfo itself to
                // status 0 and state 8, the pair the next branch also reports as deleted.
                if (FileUtil.exists(appInfo.getApksavedpath())) {
                    rate = "<font color='#323232'>已下载完成,期待您的安装!</font>";
                } else {
                    appInfo.setAppstatus(0);
                    appInfo.setState(8);
                    rate = "<font color='#E63946'>安装包已删除，请重新下载!</font>";
                }
            } else if (dppDownloadStatus == 8
                    && folderStatus == 0) {
                rate = "<font color='#E63946'>安装包已删除，请重新下载!</font>";
            } else {

                // Status 2 or state 5 shows version and size. When byteToM yields empty or "0M"
                // the size is blank, and a version equal to "null" is skipped, so version "1.2"
                // with no size reads just "1.2 ".
                if (folderStatus == 2 || dppDownloadStatus == 5) {

                    String fileSizeStr = FileUtil.byteToM(appInfo.getGameSize());
                    String gameSize = "";
                    if(TextUtils.isEmpty(fileSizeStr) || TextUtils.equals("0M", fileSizeStr)){
                        gameSize = "";
                    } else {
                        gameSize = fileSizeStr;
                    }

                    if (!TextUtils.isEmpty(appInfo.getVersion()) && !"null".equals(appInfo.getVersion())) {

                        versionName += appInfo.getVersion();
                    }

                    rate = "<font color='#323232'>" + versionName + " "
                            + "</font>"
                            + "<font color='#9E9E9E'>" + gameSize
                            + "</font>";
                } else if (dppDownloadStatus == 4
                        || dppDownloadStatus == 3) {
                    // States 4 or 3 at progress 100 show downloaded/total and set the status
                    // "下载失败". Any other combination leaves the size text empty.
                    rate = "<font color='#323232'>"
                            + FileUtil.byteToM(appInfo.getFakeDownload()) + "/"
                            + "</font>"
                            + "<font color='#9E9E9E'>"
                            + FileUtil.byteToM(appInfo.getGameSize())
                            + "</font>";

                    downloadBar.setStatus("下载失败");
                }
            }
            downloadBar.setSize(rate);
        } else if ((appStatus == 2)) {

            // Status 2 below 100: shows the version plus the downloaded size. If that size is
            // empty or "0M", the still-empty rate is appended instead, so only the version shows.
            String gameSize = FileUtil.byteToM(appInfo
                    .getFakeDownload());
            if (!TextUtils.isEmpty(appInfo.getVersion()) && !"null".equals(appInfo.getVersion())) {

                versionCode = appInfo.getVersion();
            }
            rate = "<font color='#323232'>" + versionCode + " "
                    + "</font>"
                    + "<font color='#9E9E9E'>"
                    + (!TextUtils.isEmpty(gameSize) && !TextUtils.equals("0M", gameSize)?gameSize:rate)
                    + "</font>";

            downloadBar.setSize(rate);
        } else {

            // Shows downloaded/total. Only state 2 shows a live speed, and any other state shows
            // "已暂停", so getSpeed advances the stored last size only while state is 2.
            rate = "<font color='#323232'>"
                    + FileUtil.byteToM(appInfo.getFakeDownload()) + "/"
                    + "</font>"
                    + "<font color='#9E9E9E'>"
                    + FileUtil.byteToM(appInfo.getGameSize())
                    + "</font>";

            downloadBar.setSize(rate);
            if (dppDownloadStatus != 2) {
                downloadBar.setStatus("已暂停");
            } else {
                String speed = getSpeed(appInfo);
                downloadBar.setStatus(speed);
            }
        }
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, @NotNull BmDownloadSection item) {
        helper.setText(R.id.down_app_item_header_text, item.getHeader());
        // Only the "已安装" header shows its header button. Every other header hides it.
        if(TextUtils.equals("已安装", item.getHeader())){
            helper.setGone(R.id.down_app_item_header_button, false);
        } else {
            helper.setGone(R.id.down_app_item_header_button, true);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BmDownloadSection item) {
        // Sections without an AppInfo are not bound.
        if(item != null && item.getAppInfo() != null){
            AppInfo appInfo = item.getAppInfo();
            ImageView appIcon = (ImageView) helper.getViewOrNull(R.id.item_download_list_icon);
            BmImageLoader.displayRoundImage(getContext(), appInfo.getIcon(), appIcon);
            // Sign "1" prefixes the title with "(加速版)".
            if(TextUtils.equals("1", appInfo.getSign())){
                helper.setText(R.id.item_download_list_title, "(加速版)"+appInfo.getAppname());
            } else {
                helper.setText(R.id.item_download_list_title, appInfo.getAppname());
            }
            DownloadBar mProgressBar = (DownloadBar) helper.getViewOrNull(R.id.item_download_list_progressbar);
            // Status 2 passes 100 so the bar hides, whatever progress is stored.
            if((appInfo.getAppstatus()) == 2){
                setProgressBar(mProgressBar, 100);
            } else {
                setProgressBar(mProgressBar, appInfo.getProgress());
            }
            setRate(mProgressBar, appInfo);

            BmProgressButton downAppAction = (BmProgressButton)helper.getViewOrNull(R.id.item_download_list_action);
            if(downAppAction != null){
                downAppAction.setText(appInfo);
            }
            // Every bind resets these three views to the same visibility, so a recycled row never
            // keeps another row's arrangement.
            helper.setGone(R.id.item_download_bottom_container, true);
            helper.setGone(R.id.item_arrow_up, true);
            helper.setGone(R.id.item_arrow_down, false);
            // The spacer shows only under the last item of a list longer than 5. With 8 items it
            // appears under index 7; with 5 items it appears nowhere.
            helper.setGone(R.id.view_height, getItemPosition(item) != getData().size()-1 || getData().size() <= 5);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BmDownloadSection item, @NotNull List<?> payloads) {
        // The base adapter calls this overload only with a non-empty payload list, so reading the
        // first payload is in range. A BmDownloadSection payload refreshes only the bar and action
        // button and leaves icon and title. Unlike convert, status 2 does not force progress to
        // 100 here.
        super.convert(helper, item, payloads);
        DownloadBar downloadBar = (DownloadBar) helper.getViewOrNull(R.id.item_download_list_progressbar);
        Object object = payloads.get(0);
        if(object instanceof BmDownloadSection){
            AppInfo appInfo = ((BmDownloadSection) object).getAppInfo();
            if(appInfo != null){
                setProgressBar(downloadBar, appInfo.getProgress());
                setRate(downloadBar, appInfo);
                BmProgressButton downAppAction = (BmProgressButton)helper.getViewOrNull(R.id.item_download_list_action);
                if(downAppAction != null){
                    downAppAction.setText(appInfo);
                }
            }
        }
    }
}

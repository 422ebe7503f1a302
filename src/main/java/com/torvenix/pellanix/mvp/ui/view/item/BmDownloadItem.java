/*
 * A row in the download manager list that shows one app's title, icon, progress bar, size/status
 * text and action button, with a foldable panel of delete, redownload and uninstall buttons.
 * initViews inflates the layout but resolves only viewHeight; every other child is looked up with
 * findViewById the first time a setter needs it and then cached in its field. updateProgress
 * refreshes the bar, then the size and status text through setRate(AppInfo), then the button
 * label, in that order. Speed text comes from getSpeed, whose last sample time and byte count stay
 * in fields between calls on the same row. setButtonListener(AppInfo) can start a download through
 * BuildAppInfoBiz, behind a two-second click throttle.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.view.DownloadBar;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class BmDownloadItem extends LinearLayout {

    /**
     * The previous speed sample, as wall-clock time and fake-download byte count; a time of zero
     * means no sample has been taken yet.
     */
    private long mLastRefreshTime, mLastDownloadSize;

    /**
     * These child views stay null until the first setter that touches them looks them up.
     */
    private TextView titleView;
    private DownloadBar downloadBar;
    private ImageView iconView;
    private BmProgressButton actionBtn;
    private TextView redownloadBtn;
    private TextView deleteBtn;
    private ImageView arrowUp;
    private ImageView arrowDown;
    private TextView unInstallBtn;
    private View viewHeight;
    private FrameLayout oprationView;

    private RelativeLayout down_app_item_head_layout;
    private TextView down_app_item_header_button;
    private TextView down_app_item_header_text;

    public FrameLayout getOprationView() {
        return oprationView;
    }

    /**
     * The context is kept for image loading and for Formatter in getSpeed; only viewHeight is
     * resolved here.
     */
    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.item_download_manager, this);
        viewHeight = findViewById(R.id.view_height);
    }

    public View getViewHeight() {
        return viewHeight;
    }

    public BmDownloadItem(Context context) {
        super(context);
        initViews(context);
    }

    public BmDownloadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmDownloadItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @SuppressLint("CheckResult")
    public void setButtonListener(AppInfo appInfo) {
        if (actionBtn == null) {
            actionBtn = (BmProgressButton) findViewById(R.id.item_download_list_action);
        }
        actionBtn.setText(appInfo);
        RxView.clicks(actionBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startDownload(appInfo);
            }
        });
    }

    /**
     * This overload hands the click to the caller's listener instead of starting the download
     * itself.
     */
    public void setButtonListener(OnClickListener listener, AppInfo appInfo) {
        if (actionBtn == null) {
            actionBtn = (BmProgressButton) findViewById(R.id.item_download_list_action);
        }
        actionBtn.setText(appInfo);
        actionBtn.setOnClickListener(listener);
    }

    public void setButtonDeleteListener(OnClickListener listener) {
        if (deleteBtn == null) {
            deleteBtn = (TextView) findViewById(R.id.item_download_delete);
        }
        deleteBtn.setOnClickListener(listener);
    }

    public void setRedownloadListener(OnClickListener listener) {
        if (redownloadBtn == null) {
            redownloadBtn = (TextView) findViewById(R.id.item_download_redownload);
        }
        redownloadBtn.setOnClickListener(listener);
    }

    public void setUninstallListener(OnClickListener listener) {
        if (unInstallBtn == null) {
            unInstallBtn = (TextView) findViewById(R.id.item_download_uninstall);
        }
        unInstallBtn.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.item_download_list_title);
        }
        titleView.setText(title);
    }

    /**
     * Exactly 100 hides the bar; any other value shows it and is passed on unchanged, so 37 shows
     * the bar at 37.
     */
    public void setProgressBar(int progress) {
        if (downloadBar == null) {
            downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
        }
        if (progress == 100) {
            downloadBar.setmProgressBarVisibility(false);
        } else {
            downloadBar.setmProgressBarVisibility(true);
            downloadBar.setProgressBar(progress);
        }
    }

    public void setIconListener(OnClickListener listener) {
        if (iconView == null) {
            iconView = (ImageView) findViewById(R.id.item_download_list_icon);
        }
        iconView.setOnClickListener(listener);
    }

    public void setIcon(String url) {
        if (iconView == null) {
            iconView = (ImageView) findViewById(R.id.item_download_list_icon);
        }
        BmImageLoader.displayRoundImage(context, url, iconView);
    }

    public void setRate(String text) {
        if (downloadBar == null) {
            downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
        }
        downloadBar.setStatus(text);
    }

    public void setSize(String text) {
        if (downloadBar == null) {
            downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
        }
        downloadBar.setSize(text);
    }

    /**
     * Each call flips the panel: if it is visible it is hidden and the down arrow is shown,
     * otherwise it opens and the up arrow is shown. isInstalled then leaves only uninstall
     * visible, or delete and redownload when false. A button is changed only if its listener
     * setter has already looked it up, so unresolved buttons keep their layout visibility.
     */
    public void setOprationViewVisibility(boolean isInstalled) {

        if (oprationView == null) {
            oprationView = (FrameLayout) findViewById(R.id.item_download_opration);
            arrowUp = (ImageView) findViewById(R.id.item_arrow_up);
            arrowDown = (ImageView) findViewById(R.id.item_arrow_down);
        }
        if (oprationView.getVisibility() == View.VISIBLE) {
            oprationView.setVisibility(View.GONE);
            arrowDown.setVisibility(View.VISIBLE);
            arrowUp.setVisibility(View.GONE);
        } else {
            oprationView.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.GONE);
            arrowUp.setVisibility(View.VISIBLE);
        }
        if (isInstalled){
            if (deleteBtn != null) {
                deleteBtn.setVisibility(View.GONE);
            }
            if (redownloadBtn != null) {
                redownloadBtn.setVisibility(View.GONE);
            }
            if (unInstallBtn != null) {
                unInstallBtn.setVisibility(View.VISIBLE);
            }
        }else{
            if (deleteBtn != null) {
                deleteBtn.setVisibility(View.VISIBLE);
            }
            if (redownloadBtn != null) {
                redownloadBtn.setVisibility(View.VISIBLE);
            }
            if (unInstallBtn != null) {
                unInstallBtn.setVisibility(View.GONE);
            }
        }
    }

    DecimalFormat format = new DecimalFormat("0.0");

    /**
     * 显示状态区
     *  根据下载进度和下载状态显示大小与状态文字
     * @param appInfo
     */
    public void setRate(AppInfo appInfo) {
        int progress = appInfo.getProgress();
        int appstatus = appInfo.getAppstatus();
        int state = appInfo.getState();
        String str = "";
        if (progress == 100) {
            if (downloadBar == null) {
                downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
            }
            int appstatus1 = appInfo.getAppstatus();
            int state1 = appInfo.getState();
            // When a finished download's apk file is gone, its AppInfo is rewritten to appstatus 0
            // and state 8, so later calls fall into the state-8 branch and keep showing the same
            // re-download message.
            if (DownUtil.isDownloaded(state1, appstatus1)) {
                if (FileUtil.exists(appInfo.getApksavedpath())) {
                    str = "<font color='#323232'>已下载完成,期待您的安装!</font>";
                } else {
                    appInfo.setAppstatus(0);
                    appInfo.setState(8);
                    str = "<font color='#E63946'>安装包已删除，请重新下载!</font>";
                }
            } else if(state1 == 8 && appstatus1 == 0){
                str = "<font color='#E63946'>安装包已删除，请重新下载!</font>";
            }else if (appstatus1 == 2 || state1 == 5) {
                String gameSize = FileUtil.byteToM(appInfo.getGameSize());
                String version = appInfo.getVersion();
                if (TextUtils.isEmpty(version) || "null".equals(version)) {
                    version = "";
                }

                StringBuilder sb = new StringBuilder();
                sb.append("<font color='#323232'>");
                sb.append(version);
                sb.append(" </font>");
                sb.append("<font color='#9E9E9E'>");
                if (!TextUtils.isEmpty(gameSize) && !TextUtils.equals("0M", gameSize)) {
                    sb.append(gameSize);
                } else
                    sb.append(str);
                sb.append("</font>");
                str = sb.toString();
            } else if (state1 == 4 || state1 == 3) {
                str = "<font color='#323232'>" + FileUtil.byteToM(appInfo.getFakeDownload()) + "/</font>" + "<font color='#9E9E9E'>" + FileUtil.byteToM(appInfo.getGameSize()) + "</font>";
                downloadBar.setStatus("下载失败");
            }
            // If no branch above matched, str is still empty and the size text is cleared.
            downloadBar.setSize(str);
        } else if (appstatus != 2) {
            if (downloadBar == null) {
                downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
            }
            str = "<font color='#323232'>" + FileUtil.byteToM(appInfo.getFakeDownload()) + "/</font>" + "<font color='#9E9E9E'>" + FileUtil.byteToM(appInfo.getGameSize()) + "</font>";
            downloadBar.setSize(str);

            if (state != 2) {
                downloadBar.setStatus("已暂停");
            } else {
                String speed = getSpeed(appInfo);
                downloadBar.setStatus(speed);
            }
        } else if (appstatus == 2) {
            if (downloadBar == null) {
                downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
            }
            String version = appInfo.getVersion();
            if (TextUtils.isEmpty(version) || "null".equals(version)) {
                version = "";
            }
            String downloadSizeM = FileUtil.byteToM(appInfo.getFakeDownload());

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<font color='#323232'>");
            stringBuilder.append(version);
            stringBuilder.append(" </font>");
            stringBuilder.append("<font color='#9E9E9E'>");
            if (!TextUtils.isEmpty(downloadSizeM) && !TextUtils.equals("0M", downloadSizeM)) {
                stringBuilder.append(downloadSizeM);
            } else
                stringBuilder.append(str);
            stringBuilder.append("</font>");
            str = stringBuilder.toString();
            downloadBar.setSize(str);
        }

    }

    /**
     * 获取速度
     *  根据与上次下载大小的差值计算speed
     * @param info
     * @return
     */
    private String getSpeed(AppInfo info) {
        // The speed is the byte difference since the previous call divided by the elapsed time.
        // The first call only sets the baseline.
        long now = System.currentTimeMillis();
        long downloadSize = info.getFakeDownload();
        if (mLastRefreshTime == 0) {
            mLastRefreshTime = now;
            mLastDownloadSize = downloadSize;
            return Formatter.formatFileSize(context, 0) + "/s";
        }
        long elapsed = now - mLastRefreshTime;
        // A zero gap (two calls in the same millisecond) or a negative gap (clock moved back)
        // returns zero speed without moving the baseline, which also avoids dividing by zero.
        if (elapsed <= 0) {
            return Formatter.formatFileSize(context, 0) + "/s";
        }
        // For example, 2,000,000 more bytes after 2,000 ms gives 2,000,000 * 1000 / 2000 =
        // 1,000,000 bytes per second.
        long size = (downloadSize - mLastDownloadSize) * 1000 / elapsed;
        mLastDownloadSize = downloadSize;
        mLastRefreshTime = now;
        //限制单个app下载速度的上限
        if (size > 100 * 1024 * 1024){
            size = 100 * 1024 * 1024;
        }
        //速度不能为负
        if (size < 0){
            size = 0;
        }
        String speed = Formatter.formatFileSize(context, size) + "/s";
        return speed;
    }

    private Context context;

    private void restart(AppInfo appInfo) {
        // The cached download info is reset in AppCache before restartDownload fetches the updated
        // copy.
        AppCache.restartDownloadInfo(appInfo);
        restartDownload(appInfo);
    }

    private void restartDownload(AppInfo appInfo) {
        // The updated copy is shown on the button first, then its appstatus is set to 0 before it
        // is passed to DownManage with the flag true.
        AppInfo updatedInfo = AppCache.updateAppInfoDownStatus(appInfo);
        actionBtn.setText(updatedInfo);
        updatedInfo.setAppstatus(0);
        DownManage.getInstance().down(getContext(), updatedInfo, true);
    }

    /**
     * This needs an earlier setButtonListener call, because actionBtn is only resolved there.
     */
    public void showException(AppInfo appInfo) {
        setProgressBar(appInfo.getProgress());
        actionBtn.setText(appInfo);
    }

    /**
     * The bar is refreshed first, then the size and status text, then the button label, all from
     * the same AppInfo.
     */
    public void updateProgress(AppInfo appInfo) {
        setProgressBar(appInfo.getProgress());
        setRate(appInfo);
        actionBtn.setText(appInfo);
    }

    /**
     * The header is always made visible with the given text. Its button is shown and wired only
     * when the text equals "已安装"; otherwise it is hidden and its earlier listener is left in
     * place.
     */
    public void setHead(String position, OnClickListener listener) {
        if (down_app_item_head_layout == null) {
            down_app_item_head_layout = (RelativeLayout) findViewById(R.id.down_app_item_head_layout);
            down_app_item_header_button = (TextView) findViewById(R.id.down_app_item_header_button);
            down_app_item_header_text = (TextView) findViewById(R.id.down_app_item_header_text);
        }
        down_app_item_head_layout.setVisibility(View.VISIBLE);
        if (position.equals("已安装")) {
            down_app_item_header_button.setVisibility(View.VISIBLE);
            down_app_item_header_button.setOnClickListener(listener);
        } else {
            down_app_item_header_button.setVisibility(View.GONE);
        }
        down_app_item_header_text.setText(position);
    }

    /**
     * 开始下载
     */
    public void startDownload(AppInfo appInfo) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (downloadBar == null) {
                downloadBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
            }
            downloadBar.setStatus("");
            downloadBar.setSize("");
        }
        BuildAppInfoBiz.startDownload(context, appInfo, true);
    }
}

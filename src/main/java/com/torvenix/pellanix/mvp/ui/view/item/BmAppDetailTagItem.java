/*
 * A list-row view for one app: it inflates an item layout, fills in the name, icon, download
 * count, size, intro and tag chips, and holds a progress button and a download-progress strip.
 * Because it implements IUpdateDownloadButton, download code can send status to the button through
 * updateStatus and percentages to the strip through updateProgress. showDownloadBar and
 * hideDownloadBar switch between the progress strip and the app-info block. Every constructor
 * calls initViews, so all child fields are resolved before any setter can run.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.download.AppTag;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileUtil;
import com.xytx.alwzs.R;

import java.util.List;

public class BmAppDetailTagItem extends LinearLayout implements IUpdateDownloadButton {

    private ImageView appIcon;
    private TextView appName;
    private TextView downCount;
    private TextView appSize;
    private TextView appIntro;
    private BmProgressButton downBtn;
    private LinearLayout appFlagContainer;
    private View divider;

    private TextView mCurrentSize; // 当前下载的大小
    private TextView mDownPercent; // 当前下载百分比
    private ProgressBar mDownProgress; // 下载进度
    private LinearLayout mDownProgressContainer; // 下载进度条容器
    private LinearLayout appInfoContainer;  // appInfo详情容器，控制显示和隐藏

    public BmAppDetailTagItem(Context context) {
        super(context);
        initViews();
    }

    public BmAppDetailTagItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    public BmAppDetailTagItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below search that inflated tree.
        inflate(getContext(), R.layout.bm_item_appdetail_tagitem, this);
        TextView tvType = (TextView) findViewById(R.id.id_tv_item_app_type);
        // Every instance sets the type badge background here in code, which replaces whatever
        // background the layout gave it.
        tvType.setBackgroundResource(R.drawable.apptypebg);
        appIcon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        appName = (TextView) findViewById(R.id.id_tv_item_app_name);
        downCount = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        appSize = (TextView) findViewById(R.id.id_tv_item_app_size);
        appIntro = (TextView) findViewById(R.id.id_tv_item_app_content);
        downBtn = (BmProgressButton) findViewById(R.id.id_bpb_item_down);
        appFlagContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_flag_container);
        divider = findViewById(R.id.id_v_all_recylerviewDivider);

        mDownProgressContainer = (LinearLayout) findViewById(R.id.id_ll_subItem4_downProgress_container);
        mCurrentSize = (TextView) findViewById(R.id.id_tv_subItem4_currentSize);
        mDownPercent = (TextView) findViewById(R.id.id_tv_subItem4_downPercent);
        mDownProgress = (ProgressBar) findViewById(R.id.id_pb_subItem4_downProgress);

        appInfoContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_appInfoContainer);
    }

    /**
     * Null or empty text is ignored, so the view keeps whatever count it already shows.
     */
    public void setDownCount(String downCountText) {
        if (!TextUtils.isEmpty(downCountText)) {
            downCount.setText(downCountText);
        }
    }

    /**
     * Unlike the other text setters, this one has no emptiness check and writes null or empty
     * names straight to the view.
     */
    public void setAppName(String name) {
        appName.setText(name);
    }

    /**
     * Null or empty URLs skip loading, leaving the icon's current drawable in place.
     */
    public void setAppIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            BmImageLoader.displayImage(getContext(), iconUrl, appIcon);
        }
    }

    /**
     * The intro is only ever made visible here; empty input leaves its visibility as it was.
     */
    public void setAppIntro(String intro) {
        if (!TextUtils.isEmpty(intro)) {
            appIntro.setVisibility(View.VISIBLE);
            appIntro.setText(intro);
        }
    }

    public void setAppSize(String appSizeStr) {
        if (!TextUtils.isEmpty(appSizeStr)) {
            appSize.setText(appSizeStr);
        }
    }

    public BmProgressButton getDownBtn() {
        return downBtn;
    }

    /**
     * Does nothing here; the progress strip is shown and hidden through showDownloadBar and
     * hideDownloadBar instead.
     */
    @Override
    public void setProgressBarVisibility(int visibility) {
    }

    @Override
    public void setOnButtonListener(OnClickListener click) {
        // A null listener is passed through to the button, unlike setClickedListener, which
        // ignores null and keeps the current listener.
        downBtn.setOnClickListener(click);
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // The whole AppInfo is handed to the button, which builds its own label from it.
        downBtn.setText(appInfo);

    }

    @Override
    public void updateProgress(int progress) {
        // The value is not clamped: 42 sets the bar to 42 and the text to "42%".
        mDownProgress.setProgress(progress);
        mDownPercent.setText(progress + "%");
    }

    /**
     * The raw status code is forwarded to the button unchanged.
     */
    public void setDownloadProgressStatus(int download_progress_nostart) {
        downBtn.setStatus(download_progress_nostart);
    }

    public void setClickedListener(OnClickListener downClick) {
        if (downClick != null) {
            downBtn.setOnClickListener(downClick);
        }
    }

    public void setDivider(boolean isShow) {
        if (isShow) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * 设置App标签
     * @param list
     */
    public void addFlags(List<AppTag> list, int gridViewWidth) {
        appFlagContainer.setVisibility(VISIBLE);
        appFlagContainer.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AppTag appTag = list.get(i);
                TextView textView = ViewUtil.tagItem(getContext(), gridViewWidth, appTag);
                appFlagContainer.addView(textView);
            }
        } else {
            appFlagContainer.setVisibility(GONE);
        }

    }

    /**
     * 设置当前大小(M)
     * @param currentSize
     */
    public void setCurrentSize(double currentSize, double totalSize) {
        // Both byte counts go through FileUtil.byteToM and are joined with a slash, giving
        // downloaded over total.
        String currentSizeText = String.format("%s/%s", FileUtil.byteToM(currentSize), FileUtil.byteToM(totalSize));
        mCurrentSize.setText(currentSizeText);
    }

    /**
     * Shows the progress strip and hides the app-info block; hideDownloadBar does the reverse, so
     * only one of the two is visible at a time.
     */
    public void showDownloadBar() {
        mDownProgressContainer.setVisibility(VISIBLE);
        appInfoContainer.setVisibility(GONE);
    }

    public void hideDownloadBar() {
        mDownProgressContainer.setVisibility(GONE);
        appInfoContainer.setVisibility(VISIBLE);
    }


}

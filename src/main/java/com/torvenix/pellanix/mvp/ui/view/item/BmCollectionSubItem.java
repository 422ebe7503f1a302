/*
 * A row view for one collected game: it inflates the collection item layout, fills in the name,
 * rounded icon, download count, size, intro and tag chips, and exposes a checkbox and a progress
 * button. Because it implements IUpdateDownloadButton, download code can send status to the button
 * through updateStatus and percentages to the progress strip through updateProgress.
 * showDownloadBar and hideDownloadBar switch between that strip and the app-info block. Every
 * constructor calls initViews, so all child fields are resolved before any setter runs.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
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

/**
 * description:游戏收藏单个子项
 */

public class BmCollectionSubItem extends LinearLayout implements IUpdateDownloadButton{

    private ImageView appIcon;
    private TextView appName;
    private TextView downCount;
    private TextView appSize;
    private TextView appIntro;
    private BmProgressButton downBtn;
    private LinearLayout appFlagContainer;
    private View divider;
    private CheckBox checkBox;

    private TextView mCurrentSize; // 当前下载的大小
    private TextView mDownPercent; // 当前下载百分比
    private ProgressBar mDownProgress; // 下载进度
    private LinearLayout mDownProgressContainer; // 下载进度条容器
    private LinearLayout appInfoContainer;  // appInfo详情容器，控制显示和隐藏

    public BmCollectionSubItem(Context context) {
        super(context);
        initViews();
    }

    public BmCollectionSubItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    public BmCollectionSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflating with this as the root places the layout's children inside this LinearLayout;
        // the generic findViewById calls below infer each field's type, so no casts are needed.
        inflate(getContext(), R.layout.bm_item_collection, this);
        appIcon = findViewById(R.id.id_iv_item_app_icon);
        appName = findViewById(R.id.id_tv_item_app_name);
        downCount = findViewById(R.id.id_tv_item_app_download_num);
        appSize = findViewById(R.id.id_tv_item_app_size);
        appIntro = findViewById(R.id.id_tv_item_app_content);
        downBtn =  findViewById(R.id.id_bpb_item_down);
        appFlagContainer =  findViewById(R.id.id_ll_item_app_flag_container);
        divider =  findViewById(R.id.id_v_all_recylerviewDivider);
        // The checkbox is the one child the app-detail item lacks; it is only exposed through
        // getCheckBox.
        checkBox = findViewById(R.id.id_item_check_box);

        mDownProgressContainer = findViewById(R.id.id_ll_subItem4_downProgress_container);
        mCurrentSize = findViewById(R.id.id_tv_subItem4_currentSize);
        mDownPercent = findViewById(R.id.id_tv_subItem4_downPercent);
        mDownProgress = findViewById(R.id.id_pb_subItem4_downProgress);

        appInfoContainer = findViewById(R.id.id_ll_item_app_appInfoContainer);

    }

    /**
     * Null or empty text is ignored, keeping the count the view already shows.
     */
    public void setDownCount(String downCountText) {
        if (!TextUtils.isEmpty(downCountText)) {
            downCount.setText(downCountText);
        }
    }

    /**
     * This setter has no emptiness check, so null or empty names are written to the view as given.
     */
    public void setAppName(String name) {
        appName.setText(name);
    }

    /**
     * The icon is loaded as a rounded image; null or empty URLs skip loading and keep the current
     * drawable.
     */
    public void setAppIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            BmImageLoader.displayRoundImage(getContext(), iconUrl, appIcon );
        }
    }

    /**
     * The intro is only made visible here, never hidden; empty input leaves its visibility
     * unchanged.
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
     * The checkbox is returned as is, so callers read or change its checked state and visibility
     * directly.
     */
    public CheckBox getCheckBox(){
        return checkBox;
    }

    /**
     * Does nothing; the progress strip is switched through showDownloadBar and hideDownloadBar
     * instead.
     */
    @Override
    public void setProgressBarVisibility(int visibility) {
    }

    @Override
    public void setOnButtonListener(OnClickListener click) {
        // A null listener reaches the button and clears its click handler; setClickedListener
        // ignores null instead.
        downBtn.setOnClickListener(click);
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // The whole AppInfo goes to the button, which derives its own label from it.
        downBtn.setText(appInfo);

    }

    @Override
    public void updateProgress(int progress) {
        // The value is not clamped: 75 sets the bar to 75 and the text to "75%".
        mDownProgress.setProgress(progress);
        mDownPercent.setText(progress + "%");
    }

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
        // Each byte count goes through FileUtil.byteToM, and the two are joined as downloaded over
        // total.
        String currentSizeText = String.format("%s/%s", FileUtil.byteToM(currentSize), FileUtil.byteToM(totalSize));
        mCurrentSize.setText(currentSizeText);
    }

    /**
     * The progress strip and the app-info block are kept mutually exclusive: this shows the strip,
     * and hideDownloadBar shows the info again.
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

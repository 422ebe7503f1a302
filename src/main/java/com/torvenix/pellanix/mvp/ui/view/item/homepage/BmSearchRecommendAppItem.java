/*
 * Acts as one row of an app list: it inflates its layout into itself, caches the child views once,
 * and offers setters to bind name, icons, counts, size, intro, tags, score and rating for each
 * item. The game-type and user-icon setters each hide the other's view, so whichever is called
 * last decides which one appears. Download state arrives through the DownloadStateView methods at
 * the end, which forward the AppInfo and listener to the progress button. Most text setters clear
 * or hide on empty input, so a reused row carries nothing over.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.download.AppTag;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.util.ActivityUtil;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.downframework.android.interfaces.DownloadStateView;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.SizeFormatUtils;
import com.xytx.alwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 搜索热入页面 - 子项app item
 */
public class BmSearchRecommendAppItem extends LinearLayout implements DownloadStateView {

    //分类
    private TextView gameType;
    //头像
    private CircleImageView userIcon;
    private ImageView appIcon;
    //应用名
    private TextView appName;
    //下载量
    private TextView downloadNum;
    //大小
    private TextView appSize;
    //简介
    private TextView appContent;
    //下载按钮
    private BmDetailProgressButton downButton;
    //评分分数，标签，评分
    private TextView appScore;
    /**
     * Drawn from the float given to setRatingBar, and shown or hidden together with appScore by
     * setFewComments.
     */
    private RatingBar ratingBar;
    /**
     * Cleared and refilled on each renderTags call, and holds at most one tag view.
     */
    private LinearLayout tagContainer;
    //评论
    private TextView fewComments;
    //线条
    private View divider;
    /**
     * Only showAppInfo and revealAppInfo touch this container, and both make it visible.
     */
    private LinearLayout  appInfoContainer;

    /**
     * Each constructor ends in initView, so the child fields are set whether the row is built in
     * code or inflated from XML.
     */
    public BmSearchRecommendAppItem(Context context) {
        super(context);
        initView();
    }

    public BmSearchRecommendAppItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmSearchRecommendAppItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //initView
    private void initView() {
        // Passing this as the root attaches the layout's children to this row, and inflate then
        // returns this row, so rootView and this are the same view.
        View rootView = inflate(getContext(), R.layout.bm_search_recommend_subitem,this);

        //初始化View
        gameType = (TextView) findViewById(R.id.id_tv_item_game_type);
        gameType.setBackgroundResource(R.drawable.apptypebg);
        appIcon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        appName = (TextView) findViewById(R.id.id_tv_item_app_name);
        downloadNum = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        appSize = (TextView) findViewById(R.id.id_tv_item_app_size);
        appContent = findViewById(R.id.id_tv_item_app_content);
        downButton = findViewById(R.id.id_bpb_item_down);
        tagContainer = findViewById(R.id.id_ll_item_app_flag_container);
        divider = findViewById(R.id.id_v_all_recylerviewDivider);
        appInfoContainer = findViewById(R.id.id_ll_item_app_appInfoContainer);
        appScore = findViewById(R.id.id_tv_game_score);
        ratingBar = findViewById(R.id.game_item_ratingbar);
        userIcon = (CircleImageView) findViewById(R.id.id_civ_item_user_icon);
        fewComments = (TextView) findViewById(R.id.tv_few_comments);

        // Stores the row as its own tag, so code holding only the View can get the typed item back
        // through getTag.
        rootView.setTag(this);
    }
    //分割线显示隐藏
    public void setDivider(boolean isShowDivider){
        if (isShowDivider){
            divider.setVisibility(View.VISIBLE);
        }else {
            divider.setVisibility(View.GONE);
        }

    }

    //下载进度条
    public BmDetailProgressButton getDownBtn() {
        return downButton;
    }

    public void setDownloadProgressStatus(int status) {
        downButton.setStatus(status);
    }

    //监听
    public void setClickedListener(OnClickListener listener) {
        // A null listener is ignored and the current one kept, unlike setOnButtonListener, which
        // sets whatever it gets.
        if (listener != null) {
            downButton.setOnClickListener(listener);
        }
    }

    //type
    public void setGameType(String type) {
        // The user icon is hidden in both branches, so after this call it is gone whatever type is
        // passed.
        if (!TextUtils.isEmpty(type)) {
            gameType.setVisibility(View.VISIBLE);
            gameType.setText(type);
        } else {
            gameType.setVisibility(View.GONE);
        }
        userIcon.setVisibility(View.GONE);
    }

    //评分
    public void setAppScore(String score){
        // Empty values clear the previous text, so a recycled item shows no stale score,
        // name, count or size text.
        if (!TextUtils.isEmpty(score)){
            appScore.setText(score);
        } else {
            appScore.setText("");
        }
    }

    public void setRatingBar(float rating){
        ratingBar.setStar(rating);
    }

    //头像
    public void setUserIcon(String iconUrl) {
        // Loads only when the URL is non-empty and differs from the view's plain tag, while the
        // URL itself is stored under the usertag key; any other input hides the icon, and the type
        // label is hidden either way.
        if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals(userIcon.getTag())) {
            BmImageLoader.displayCircleHeadPortrait(getContext(), iconUrl, userIcon);
            userIcon.setTag(R.id.usertag, iconUrl);
            userIcon.setVisibility(VISIBLE);
        } else {
            userIcon.setVisibility(View.GONE);
        }
        gameType.setVisibility(View.GONE);
    }

    //icon
    public void setAppIcon(String iconUrl) {
        // Same check as setUserIcon, but an empty URL leaves the previous image and visibility
        // untouched; the URL is stored under the icontag_V key.
        if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals(appIcon.getTag())) {
            BmImageLoader.displayRoundImage(getContext(), iconUrl, appIcon);
            appIcon.setTag(R.id.icontag_V, iconUrl);
        }
    }
    //icon
    public ImageView getAppIcon() {
        return appIcon;
    }
    //应用名
    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
        } else {
            appName.setText("");
        }
    }
    //下载量
    public void setDownCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            downloadNum.setText(count);
        } else {
            downloadNum.setText("");
        }
    }
    //大小
    public void setAppSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            appSize.setText(size);
        } else {
            appSize.setText("");
        }
    }
    //简介
    public void setAppIntro(String intro) {
        // Non-empty text goes through Html.fromHtml, so markup is rendered rather than shown as
        // text; empty text hides the view.
        if (!TextUtils.isEmpty(intro)) {
            appContent.setVisibility(View.VISIBLE);
            appContent.setText(Html.fromHtml(intro));
        } else {
            appContent.setVisibility(View.GONE);
        }
    }
    //标签，最多显示一个
    public void renderTags(List<AppTag> tags, int limit) {
        // The container is cleared first so tags from an earlier bind do not pile up, and only the
        // first tag is kept: three tags give subList(0, 1), one view. The limit is not a count but
        // goes to createTagView with each tag. A null or empty list hides the container.
        tagContainer.setVisibility(View.VISIBLE);
        tagContainer.removeAllViews();
        List<AppTag> subList = new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            if (tags.size() > 1) {
                subList.addAll(tags.subList(0, 1));
            } else {
                subList.addAll(tags);
            }
            int size = subList.size();
            for (int i = 0; i < size; i++) {
                AppTag appTag = subList.get(i);
                TextView appTagView = ActivityUtil.createTagView(getContext(), limit, appTag);
                tagContainer.addView(appTagView);
            }
        }else {
            tagContainer.setVisibility(View.GONE);
        }
    }
    //评论数不足时隐藏评分
    public void setFewComments(int score) {
        // The threshold is fixed at 5: a value of 4 shows the few-comments text and hides rating
        // bar and score, while 5 or more does the reverse.
        if (score >= 5){
            fewComments.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            appScore.setVisibility(VISIBLE);
        }else {
            fewComments.setVisibility(VISIBLE);
            ratingBar.setVisibility(GONE);
            appScore.setVisibility(GONE);
        }
    }

    public void showAppInfo() {
        appInfoContainer.setVisibility(View.VISIBLE);
    }

    public void revealAppInfo() {
        appInfoContainer.setVisibility(View.VISIBLE);
    }

    public void formatSizeRange(double minSize, double maxSize) {
        String.format("%s/%s", SizeFormatUtils.formatSize(minSize), SizeFormatUtils.formatSize(maxSize));
    }

//    DownloadStateView---------------------------------
    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setDownloadStatus(int status) {

    }

    /**
     * Forwards the AppInfo to the progress button through its setText overload.
     */
    @Override
    public void setAppInfo(AppInfo appInfo) {
        downButton.setText(appInfo);
    }

    /**
     * Replaces the download button's listener, even with null.
     */
    @Override
    public void setOnButtonListener(OnClickListener onClickListener) {
        downButton.setOnClickListener(onClickListener);
    }
}

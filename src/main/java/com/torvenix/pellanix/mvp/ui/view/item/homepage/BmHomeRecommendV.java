/*
 * Vertical list of recommended apps for one home-page section. setData turns each entity into a
 * new BmRecommendAppItemV, fills it through bindItem and appends it to the container. bindItem
 * formats the icon, name, keywords, download count and size, and attaches a click handler that
 * reports the tap under the section title and opens the app through its jump URL. The title passed
 * to setData flows through bindItem into every click handler, so the analytics events name the
 * section they came from.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.util.JumpHelper;
import com.tendcloud.tenddata.TCAgent;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 首页app垂直推荐
 */

public class BmHomeRecommendV extends LinearLayout {
    private Context context;
    private LinearLayout listContainer;

    public BmHomeRecommendV(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BmHomeRecommendV(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BmHomeRecommendV(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.bm_home_commend_v, this);
        listContainer = findViewById(R.id.ll_vretical_list);
    }


    public void setData(List<BmHomeAppInfoEntity> recommendList, String title) {
        // A null or empty list leaves the rows from an earlier call; otherwise the old rows are
        // removed first, so the container holds exactly one row per entity.
        if (recommendList != null && recommendList.size() != 0) {
            listContainer.removeAllViews();
            int size = recommendList.size();
            for (int i = 0; i < size; i++) {
                BmHomeAppInfoEntity entity = recommendList.get(i);
                BmRecommendAppItemV recommendAppItemV = new BmRecommendAppItemV(getContext());
                bindItem(entity, recommendAppItemV, title);
                listContainer.addView(recommendAppItemV);
            }
        }
    }

    /**
     * 绑定垂直列表的单个item
     */
    public void bindItem(BmHomeAppInfoEntity datas, BmRecommendAppItemV listItemV, String title) {

        if (listItemV.getVisibility() == GONE) {
            listItemV.setVisibility(VISIBLE);
        }
        // Items whose app is null stay visible but unbound and get no click handler, which is what
        // lets onItemClick read getApp without a null check.
        if (datas.getApp() != null) {
            listItemV.setTagImage(datas.getAppCornerMarks());
            listItemV.setAppIcon(datas.getApp().getIcon());
            listItemV.setAppName(datas.getApp().getName());
            if (datas.getAppKeywords() != null && datas.getAppKeywords().size() > 0) {
                // Keywords are passed only when there is at least one; the summary is converted
                // from HTML to plain text, and an empty summary is sent as an empty string.
                listItemV.setKeywordsAndTags(datas.getAppKeywords(), datas.getTags(), TextUtils.isEmpty(datas.getApp().getSummary()) ? "" : Html.fromHtml(datas.getApp().getSummary()).toString());
            }
            if (datas.getAppCount() != null) {
                int downloadNum = datas.getAppCount().getDownloadNum();
                // For example, 25300 downloads show as 2万下载 through integer division, while 9999
                // shows as 9999次下载.
                if (downloadNum >= 10000) {
                    listItemV.setDownCount(downloadNum / 10000 + "万下载");
                } else {
                    listItemV.setDownCount(downloadNum + "次下载");
                }
            }
            if (datas.getAndroidPackage() != null) {
                // Size text is set only when package data exists; otherwise the row keeps whatever
                // it showed before.
                listItemV.setAppSize(datas.getAndroidPackage().getSizeStr());
            }
            listItemV.getParentLayot().setOnClickListener(view -> onItemClick(title, datas, view));
        }
    }

    /**
     * item点击事件
     */
    private void onItemClick(String title, BmHomeAppInfoEntity datas, View v1) {
        // The TCAgent label combines the section title with fixed text, and the jump passes only
        // the app id as extra data.
        TCAgent.onEvent(context, "首页-" + title + "-进入应用详情", datas.getApp().getName());
        JumpHelper.jumpTo(context, datas.getApp().getJumpUrl(), new String[]{String.valueOf(datas.getApp().getId())});
        com.datacollect.core.DataCollector.getInstance().onEvent(context, "", "首页-" + title, String.valueOf(datas.getApp().getId()), datas.getApp().getName());
    }
}

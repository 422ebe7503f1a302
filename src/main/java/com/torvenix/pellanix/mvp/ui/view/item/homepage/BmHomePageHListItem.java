/*
 * Row view for one app in a home-page list: it inflates bm_home_listitem and lets the caller set
 * the icon, corner tags, name, a keyword-or-summary area and a meta line of tags and download
 * count. setKeywords chooses between the keyword flow and the plain summary, so only one of the
 * two is visible after it runs. setTagsAndDownloadCount builds the meta text in a fixed order.
 * getParentLayot exposes the clickable container so the binder can attach the tap handler.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.torvenix.pellanix.util.ActivityUtil;
import com.torvenix.pellanix.widget.FlowLayout;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * 首页横向列表视图
 */
public class BmHomePageHListItem extends LinearLayout {
    private ConstraintLayout clickParent;
    private FlowLayout keywordFlow; // 关键词标签
    private BmRoundCardImageView imageParent;
    private TextView appName;   // app名称
    private TextView content;   // app摘要
    private TextView itemContent;   // app获取不到摘要的话 切换获取app简短描述

    public BmHomePageHListItem(Context context) {
        super(context);
        initView();
    }

    public BmHomePageHListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHomePageHListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // inflate with this as root returns this view, so contentView is the item itself, and the
        // tag set at the end makes getTag on it return this same object.
        View contentView = inflate(getContext(), R.layout.bm_home_listitem, this);
        clickParent = findViewById(R.id.clickparent);
        imageParent = findViewById(R.id.img_parent_layout);
        appName = findViewById(R.id.app_name);
        content = findViewById(R.id.tv_app_content);
        keywordFlow = findViewById(R.id.flow_keyword);
        itemContent = findViewById(R.id.id_tv_item_app_content);
        // 必须要设置
        contentView.setTag(this);
    }

    /**
     * 关键词
     */
    public void setKeywords(List<AppKeywordsEntity> keywordsEntityList, String summary) {
        // Old keyword views are dropped first so that rebinding a reused row does not stack
        // keywords from earlier data.
        keywordFlow.removeAllViews();
        //关键词
        if (keywordsEntityList != null && keywordsEntityList.size() > 0) {
            itemContent.setVisibility(GONE);
            keywordFlow.setVisibility(VISIBLE);
            int size = keywordsEntityList.size();
            for (int i = 0; i < size; i++) {
                AppKeywordsEntity keywordsEntity = keywordsEntityList.get(i);
                TextView keywordTv = ActivityUtil.createKeywordView(getContext(),keywordsEntity);
                keywordFlow.addView(keywordTv);
            }
        } else {
            //显示摘要
            keywordFlow.setVisibility(GONE);
            itemContent.setVisibility(VISIBLE);
            // With no summary the summary view is still shown, but it keeps its earlier text.
            if (!TextUtils.isEmpty(summary)) {
                itemContent.setText(summary);
            }
        }
    }

    /**
     * 设置app 下载量
     */
    public void setTagsAndDownloadCount(List<TagsEntity> tagsEntityList, int downloadNum, String filter) {
        StringBuilder sb = new StringBuilder();
        // Only the first two tag names are used, joined by a middle dot, because later indices hit
        // the default branch; two trailing spaces separate the tags from the count.
        if (tagsEntityList != null && tagsEntityList.size() != 0) {
            for (int i = 0; i < tagsEntityList.size(); i++) {
                switch (i) {
                    case 0:
                        sb.append(tagsEntityList.get(i).getName());
                        break;
                    case 1:
                        sb.append(" · ");
                        sb.append(tagsEntityList.get(i).getName());
                        break;
                    default:
                        break;
                }
            }
            sb.append("  ");
        }

        // Counts of 10000 and up are shown in units of ten thousand using integer division, so
        // 25300 gives 2万下载 and 9999 gives 9999次下载; tags A, B, C with 25300 and filter F yield "A ·
        // B  2万下载  F".
        if (downloadNum >= 10000) {
            sb.append(downloadNum / 10000);
            sb.append("万下载  ");
        } else {
            sb.append(downloadNum);
            sb.append("次下载  ");
        }

        if (!TextUtils.isEmpty(filter)) {
            sb.append(filter);
        }
        if (sb.toString().length() > 0) {
            content.setVisibility(VISIBLE);
            content.setText(sb.toString());
        } else {
            content.setVisibility(GONE);
        }
    }

    /**
     * 设置app 图标
     */
    public void setAppIcon(String iconUrl) {
        imageParent.setIconImage(iconUrl);
    }

    public void setTagImage(List<AppCornerMarkEntity> tagList) {
        imageParent.setTagImage(tagList);
    }

    /**
     * app name
     */
    public void setAppName(String name) {
        // An empty name hides the view instead of leaving old text visible.
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
            appName.setVisibility(VISIBLE);
        } else {
            appName.setVisibility(GONE);
        }
    }

    /**
     * Returns the row's ConstraintLayout so the caller can attach its click listener there.
     */
    public ConstraintLayout getParentLayot() {
        return clickParent;
    }
}

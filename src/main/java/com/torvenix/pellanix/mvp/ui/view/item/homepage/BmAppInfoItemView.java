/*
 * Builds a detail header block from an app's icon with corner marks, its name, one of two content
 * layouts and the package size. The two-argument constructor reads two dimensions from XML before
 * inflating, and initViews uses them to size or hide two right-hand placeholder views.
 * setAppContent picks the layout: a non-empty keyword list shows tags and keyword chips, and
 * otherwise the download count and summary are shown. mTvAppTags is shared by both layouts,
 * holding the tag line in one and the download count in the other.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.data.appdetails.AppCountEntity;
import com.torvenix.pellanix.data.appdetails.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.TagsEntity;
import com.xytx.alwzs.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 游戏详情 - 基本信息
 */
public class BmAppInfoItemView extends FrameLayout {

    /**
     * Placeholder widths in pixels. They stay 0 unless the two-argument constructor sets them, and
     * 0 hides the matching placeholder.
     */
    private float nameMargin;
    private float contentMargin;

    private BmRoundCardImageView mIvAppIcon;
    private TextView mTvAppName;
    /** 标签 */
    private TextView mTvAppTags;
    private TextView mTvAppSize;
    private LinearLayout mLlAppKeywords;
    private LinearLayout mLlAppIntroduce;
    private TextView mTvAppIntro;
    /** 简介前的类型标签 */
    private TextView mTvAppIntroType;
    private View mViewNamePlaceHolder;
    private View mViewContentPlaceHolder;

    public BmAppInfoItemView(Context context) {
        super(context);
        initViews();
    }

    public BmAppInfoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before initViews runs, because initViews decides placeholder
        // visibility and width from these fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.zhangkongapp.joke.pellanix.R.styleable.BmAppInfoItemView);
        // Index 1 of the styleable array feeds the name placeholder and index 0 feeds the content
        // placeholder. A missing attribute yields 0.
        nameMargin = typedArray.getDimension(1, 0);
        contentMargin = typedArray.getDimension(0, 0);
        BmLogUtils.iTag("BmAppInfoItemView","nameMargin = " + nameMargin + ", contentMargin = " + contentMargin);
        typedArray.recycle();
        initViews();
    }

    /**
     * Like the one-argument constructor, this one reads no attributes, so both placeholders end up
     * hidden.
     */
    public BmAppInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.item_app_info_detail, this);
        mIvAppIcon = view.findViewById(R.id.iv_app_icon);
        mTvAppName = view.findViewById(R.id.tv_app_name);
        mTvAppTags = view.findViewById(R.id.tv_app_tags);
        mTvAppSize = view.findViewById(R.id.tv_app_size);
        mLlAppKeywords = view.findViewById(R.id.ll_app_keywords);
        mLlAppIntroduce = view.findViewById(R.id.ll_app_introduce);
        mTvAppIntro = view.findViewById(R.id.tv_app_introduce);
        mTvAppIntroType = view.findViewById(R.id.tv_app_introduce_type);
        mViewNamePlaceHolder = view.findViewById(R.id.view_name_right_placeholder);
        mViewContentPlaceHolder = view.findViewById(R.id.view_content_right_placeholder);

        // A non-zero margin is cast to int, which truncates: 12.6px becomes a width of 12.
        if (nameMargin == 0) {
            mViewNamePlaceHolder.setVisibility(GONE);
        } else {
            mViewNamePlaceHolder.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = mViewNamePlaceHolder.getLayoutParams();
            layoutParams.width = (int) BmAppInfoItemView.this.nameMargin;
            mViewNamePlaceHolder.setLayoutParams(layoutParams);
        }

        if (contentMargin == 0) {
            mViewContentPlaceHolder.setVisibility(GONE);
        } else {
            mViewContentPlaceHolder.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = mViewContentPlaceHolder.getLayoutParams();
            layoutParams.width = (int) BmAppInfoItemView.this.contentMargin;
            mViewContentPlaceHolder.setLayoutParams(layoutParams);
        }
    }

    /** 游戏图标和角标 */
    public void setAppIcon(AppEntity appEntity, List<AppCornerMarkEntity> appCornerMarks) {
        // The icon and the marks are set separately, so callers can update the marks alone through
        // setIconTags.
        setAppIcon(appEntity);
        setIconTags(appCornerMarks);
    }

    /** 游戏图标 */
    public void setAppIcon(AppEntity appEntity) {
        // A null entity or an empty icon URL falls back to the default icon, so a reused view
        // never keeps an old image.
        if (appEntity != null && !TextUtils.isEmpty(appEntity.getIcon())) {
            mIvAppIcon.setIconImage(appEntity.getIcon());
        } else {
            mIvAppIcon.setIconImage(R.drawable.default_icon);
        }
    }

    /** 图标角标 */
    public void setIconTags(List<AppCornerMarkEntity> appCornerMarks) {
        mIvAppIcon.setTagImage(appCornerMarks);
    }

    /** 游戏名字 */
    public void setAppName(AppEntity appEntity) {
        // The name is cleared to empty rather than left unchanged, for the same reuse reason.
        if (appEntity != null && !TextUtils.isEmpty(appEntity.getName())) {
            mTvAppName.setText(appEntity.getName());
        } else {
            mTvAppName.setText("");
        }
    }

    /** 游戏基本信息 */
    public void setAppContent(AppEntity appEntity, List<AppKeywordsEntity> list, AppCountEntity appCountEntity, List<TagsEntity> tagsList, AppPackageEntity appPackageEntity) {
        // For example, three keywords select keyword mode: the tag line shows up to two tag names
        // and the chips are filled. An empty or null list selects introduce mode, where the same
        // mTvAppTags shows downloads instead. The package size is set in both modes.
        if (ObjectUtils.isNotEmpty(list)) {
            mLlAppKeywords.setVisibility(VISIBLE);
            mLlAppIntroduce.setVisibility(GONE);
            setTags(tagsList);
            setKeywords(mLlAppKeywords, list);
        } else {
            mLlAppKeywords.setVisibility(GONE);
            mLlAppIntroduce.setVisibility(VISIBLE);
            setDownloadCount(appCountEntity);
            setIntroduce(appEntity, tagsList);
        }
        setAppSize(appPackageEntity);
    }

    /** 游戏标签 */
    private void setTags(List<TagsEntity> list) {
        StringBuilder builder = new StringBuilder();
        if (ObjectUtils.isNotEmpty(list)) {
            // 设置 2个 标签
            for (int i = 0; i < list.size(); i++) {
                // Only indices 0 and 1 append. Tags [A, B, C] render as "A · B", and a single tag
                // renders as just "A".
                if (i == 0) {
                    builder.append(list.get(i).getName());
                } else if (i == 1) {
                    builder.append(" · ").append(list.get(i).getName());
                }
            }
        }
        mTvAppTags.setText(builder.toString());
    }

    /** 下载量 */
    private void setDownloadCount(AppCountEntity appCountEntity) {
        // A missing entity or zero downloads clears any text left over from keyword mode.
        if (appCountEntity == null || appCountEntity.getDownloadNum() == 0) {
            mTvAppTags.setText("");
        } else {
            int downloadCount = appCountEntity.getDownloadNum();
            // At 10000 or more, the count is shown in units of 万 with one decimal. For example,
            // 12345 / 10000 = 1.2345, which is formatted as "1.2万下载". Below 10000, 9999 shows as
            // "9999次下载".
            if (downloadCount >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                mTvAppTags.setText(String.format("%s万下载", decimalFormat.format((downloadCount * 1.0) / 10000.0)));
            } else {
                mTvAppTags.setText(downloadCount + "次下载");
            }
        }
    }

    /** 游戏简介 */
    private void setIntroduce(AppEntity appEntity, List<TagsEntity> list) {
        // Only the first tag is used here, as a type label before the summary. When there are no
        // tags, the label is hidden.
        if (ObjectUtils.isNotEmpty(list)) {
            mTvAppIntroType.setText(list.get(0).getName());
            mTvAppIntroType.setVisibility(VISIBLE);
        } else {
            mTvAppIntroType.setVisibility(GONE);
        }

        if (appEntity != null && !TextUtils.isEmpty(appEntity.getSummary())) {
            // The summary is parsed as HTML, so its markup is rendered as styled text rather than
            // shown literally.
            mTvAppIntro.setText(Html.fromHtml(appEntity.getSummary()));
        } else {
            mTvAppIntro.setText("");
        }
    }

    /** 安装包大小 */
    private void setAppSize(AppPackageEntity appPackageEntity) {
        if (appPackageEntity == null || TextUtils.isEmpty(appPackageEntity.getSizeStr())) {
            mTvAppSize.setText("");
        } else {
            mTvAppSize.setText(appPackageEntity.getSizeStr());
        }
    }

    /** 游戏关键词 */
    private void setKeywords(LinearLayout parentFlowLayout, List<AppKeywordsEntity> list) {
        int keywordSize = list.size();
        // Children are cast to TextView, so the container must hold only TextViews. With 4
        // children and 2 keywords, children 0 and 1 show words and children 2 and 3 are hidden.
        // Keywords beyond the child count are dropped, and a child whose word is empty is hidden
        // too.
        for (int i = 0; i < parentFlowLayout.getChildCount(); i++) {
            TextView childTextView = (TextView) parentFlowLayout.getChildAt(i);
            if (i < keywordSize) {
                childTextView.setVisibility(VISIBLE);
                String keyword = list.get(i).getWord();
                if (!TextUtils.isEmpty(keyword)) {
                    childTextView.setText(keyword);
                } else {
                    childTextView.setVisibility(GONE);
                }
            } else {
                childTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * Only visibility changes here. The width stays whatever initViews left, so a placeholder
     * built with margin 0 appears at its layout width.
     */
    public void setViewNameMarginVisible(boolean visible) {
        if (visible) {
            mViewNamePlaceHolder.setVisibility(VISIBLE);
        } else {
            mViewNamePlaceHolder.setVisibility(GONE);
        }
    }

    /**
     * Works the same way as the name placeholder toggle, but for the content placeholder.
     */
    public void setViewContentMarginVisible(boolean visible) {
        if (visible) {
            mViewContentPlaceHolder.setVisibility(VISIBLE);
        } else {
            mViewContentPlaceHolder.setVisibility(GONE);
        }
    }
}

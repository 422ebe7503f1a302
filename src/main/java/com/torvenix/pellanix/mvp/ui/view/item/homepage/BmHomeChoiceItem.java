/*
 * Card for one editor-picked app, built from the bm_home_choice_item layout and filled by the
 * caller through one setter per field. Each constructor stores the context and calls initView,
 * which inflates the layout and caches the child views that every setter relies on. Most setters
 * skip empty input rather than clearing the field, so a reused card keeps its earlier text or
 * image unless the new value is non-empty. The icon and the description are the exceptions: the
 * icon falls back to a default drawable and the description is hidden.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.xytx.alwzs.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 首页编辑推荐apps
 */
public class BmHomeChoiceItem extends LinearLayout {
    public Context context;
    private FrameLayout parentLayout; // 父布局，控制是否显示
    private BmRoundCardImageView icon;  // app图标
    private TextView appName;   // app名称
    private ImageView bannerImage;  //横图
    private TextView score; // 分数
    private TextView comment;   // 评论
    private TextView desc;  // 描述

    public BmHomeChoiceItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BmHomeChoiceItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BmHomeChoiceItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        inflate(context, R.layout.bm_home_choice_item, this);
        icon = findViewById(R.id.iv_item_icon);
        appName = findViewById(R.id.tv_item_appName);
        bannerImage = findViewById(R.id.iv_item_banner);
        score = findViewById(R.id.tv_item_score);
        comment = findViewById(R.id.tv_item_comment);
        desc = findViewById(R.id.tv_item_desc);
        parentLayout = findViewById(R.id.parentLayout);
    }

    /**
     * Both branches round the icon with the same 4dp corner; an empty URL shows the default_icon
     * drawable instead of a loaded image.
     */
    public void setChoiceIcon(String iconUrl) {
        if (context == null) {
            return;
        }
        if(!TextUtils.isEmpty(iconUrl)){
            icon.setCardCornerRadius(iconUrl, AutoSizeUtils.dp2px(context,4));
        }else{
            icon.setCardCornerRadius(R.drawable.default_icon, AutoSizeUtils.dp2px(context,4));
        }
    }

    public void setTagImage(List<AppCornerMarkEntity> tagList) {
        icon.setTagImage(tagList);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden card also gives up its space in the layout.
     */
    public void setShowOrHide(boolean isShow) {
        parentLayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * An empty name leaves whatever text an earlier bind put there.
     */
    public void setChoiceName(String name) {
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
        }
    }

    /**
     * An empty URL leaves the image already loaded into bannerImage in place.
     */
    public void setChoiceBanner(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            BmImageLoader.displayImage(context, imgUrl, bannerImage);
        }
    }

    public void setChoiceScore(String scoreTxt) {
        //评分
        if (!TextUtils.isEmpty(scoreTxt)) {
            score.setText(scoreTxt);
        }
    }

    public void setChoiceComment(String commentTxt) {
        //评论
        if (!TextUtils.isEmpty(commentTxt)) {
            comment.setText(commentTxt);
        }
    }

    /**
     * The description is parsed as HTML, so markup in the text is rendered as styled spans; empty
     * text removes the view from the layout.
     */
    public void setChoiceDesc(String descText) {
        //描述
        if (!TextUtils.isEmpty(descText)) {
            desc.setText(Html.fromHtml(descText));
            desc.setVisibility(VISIBLE);
        } else {
            desc.setVisibility(GONE);
        }
    }


}

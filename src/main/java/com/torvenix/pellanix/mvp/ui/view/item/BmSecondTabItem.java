/*
 * A LinearLayout item for a secondary ranking tab that holds a sort label and an underline.
 * setSortType sets the label text. setTextColor picks main_color when the tab is checked and
 * color_909090 when it is not. setLineVisibility shows the line or removes it, so callers set the
 * selected look through these last two methods.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xytx.alwzs.R;

/**
 * 排行榜二级tab
 */

public class BmSecondTabItem extends LinearLayout{
    private TextView tvSortType;
    private View viewLine;
    private Context mContext;

    public BmSecondTabItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public BmSecondTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BmSecondTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Every constructor runs this. The layout is added to this view, so the lookups below find its
     * children.
     */
    public void initView() {
        LinearLayout.inflate(getContext(), R.layout.bm_item_sort, this);

        tvSortType = (TextView) findViewById(R.id.tv_sort_type);
        // This id comes from com.torvenix.forum.R, not the app's own R, so bm_item_sort must contain a
        // view with that id.
        viewLine = findViewById(com.torvenix.forum.R.id.view_line);
    }

    public void setLineVisibility(boolean isShow) {
        if (isShow) {
            this.viewLine.setVisibility(VISIBLE);
        }else {
            this.viewLine.setVisibility(GONE);
        }
    }

    public void setSortType(String sort) {
        // A null or empty value leaves the label unchanged.
        if (!TextUtils.isEmpty(sort)) {
            this.tvSortType.setText(sort);
        }
    }

    public void setTextColor(boolean isCheck) {
        if (isCheck) {
            tvSortType.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            tvSortType.setTextColor(mContext.getResources().getColor(R.color.color_909090));
        }
    }
}

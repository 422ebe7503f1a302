/*
 * A custom RelativeLayout that serves as one child item of a help-and-recommend list. Each
 * constructor inflates item_permission_check_help_and_recommend into this view and caches four
 * child views. The public setters then change what those views show. Every setter first checks its
 * cached view for null, so a layout without that id makes the setter do nothing instead of
 * throwing.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.xytx.alwzs.R;

/**
 * 权限板块 - 帮助与推荐recyclerview
 * 子 item view
 *
 */

public class BmPermissionCheckHelpAndRecommendItem extends RelativeLayout {

    /**
     * Icon whose visibility only isShowMianXiuGai changes.
     */
    private ImageView mMianXiuGaiImg;

    /**
     * Label whose background, text and visibility setFlag controls together.
     */
    private TextView mFlagTxt;

    /**
     * Central image, which getImg also returns so callers can work on it directly.
     */
    private ImageView mMiddleImg;

    private TextView mTitleTxt;


    public BmPermissionCheckHelpAndRecommendItem(Context context) {
        super(context);
        initView(context);
    }

    public BmPermissionCheckHelpAndRecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BmPermissionCheckHelpAndRecommendItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating attaches the layout to this view, so the findViewById calls below search the newly
     * added children. All three constructors come through here, and this is the only place the
     * fields are assigned.
     */
    private void initView(Context context) {
        RelativeLayout.inflate(context, R.layout.item_permission_check_help_and_recommend, this);
        mFlagTxt = (TextView) findViewById(R.id.tv_itemHelpAndRecommend_flag);
        mMianXiuGaiImg = (ImageView) findViewById(R.id.iv_itemHelpAndRecommend_mianXiuGai);
        mMiddleImg = (ImageView) findViewById(R.id.iv_itemHelpAndRecommend_img);
        mTitleTxt = (TextView) findViewById(R.id.tv_itemHelpAndRecommend_txt);
    }


    public ImageView getImg() {
        return mMiddleImg;
    }

    /**
     * 是否 显示 免修改图标
     * @param b 显示 还是 隐藏
     */
    public void isShowMianXiuGai(boolean b) {
        // Hiding uses GONE, so the icon gives up its space in the layout rather than leaving a
        // gap.
        if (mMianXiuGaiImg != null) {
            if (b) {
                mMianXiuGaiImg.setVisibility(VISIBLE);
            } else {
                mMianXiuGaiImg.setVisibility(GONE);
            }
        }
    }

    /**
     * 是否 显示 标记图标 和 数据
     * @param resId 资源id
     * @param data 文本信息
     * @param b 显示 还是 隐藏
     */
    public void setFlag(@DrawableRes int resId, String data, boolean b) {
        if (mFlagTxt != null) {
            // resId and data are applied only when showing. Hiding leaves the earlier background
            // and text in place, so a later show must pass them again.
            if (b) {
                mFlagTxt.setVisibility(VISIBLE);
                mFlagTxt.setBackgroundResource(resId);
                mFlagTxt.setText(data);
            } else {
                mFlagTxt.setVisibility(GONE);
            }
        }
    }



    public void setImg(@DrawableRes int drawableId) {
        if (mMiddleImg != null) {
            // The drawable is set as the view's background rather than with setImageResource.
            mMiddleImg.setBackgroundResource(drawableId);
        }
    }

    public void setTitle(String data) {
        if (mTitleTxt != null) {
            mTitleTxt.setText(data);
        }
    }


}

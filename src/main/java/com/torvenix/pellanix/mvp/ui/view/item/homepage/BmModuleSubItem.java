/*
 * Shows one module icon inside a clickable container. Every constructor inflates the layout and
 * caches the icon and the container. The icon setter loads a URL as a rounded image or falls back
 * to a bundled default drawable, and callers attach the click handler to the container. getIcon
 * exposes the image view so callers can change it directly.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.xytx.alwzs.R;

public class BmModuleSubItem extends LinearLayout {

    private ImageView classifyIcon;
    private LinearLayout classifyContainer;

    public BmModuleSubItem(Context context) {
        super(context);
        initViews();
    }

    public BmModuleSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmModuleSubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        LinearLayout.inflate(getContext(), R.layout.bm_item_module_subitem, this);
        classifyIcon = findViewById(R.id.id_iv_module_icon);
        classifyContainer = findViewById(R.id.id_module_container);

    }

    //提供分类的图片
    public ImageView getIcon() {
        return classifyIcon;
    }

    /**
     * 设置分类图片
     *
     * @param icon
     */
    public void setClassifyIcon(String icon) {
        if (!TextUtils.isEmpty(icon)) {
            // No default drawable is passed here, so the else branch below is what clears an old
            // image when the URL is empty.
            BmImageLoader.displayRoundImage(getContext(), icon, classifyIcon);
        }else{
        //防止复用，给个默认值
            classifyIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_default));
        }

    }
    /**
     * 设置分类图片点击事件
     */
    public void setClassifyContainerOnClickLisenter(View.OnClickListener listener) {
        // The listener is set on the inner container, not on this layout, so only taps inside the
        // container trigger it.
        classifyContainer.setOnClickListener(listener);
    }





}

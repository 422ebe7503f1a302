/*
 * Builds a menu entry from an icon and a label inside a clickable container, inflated from one
 * layout in every constructor. Callers fill it with setClassifyIcon and setClassifyName and attach
 * a click handler to the inner container. They can also reach the icon and label directly through
 * the two getters.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.xytx.alwzs.R;

public class BmHeader1SubItem extends LinearLayout {

    private LinearLayout classifyContainer;

    private ImageView classifyIcon;

    private TextView classifyName;

    public BmHeader1SubItem(Context context) {
        super(context);
        initViews();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.bm_item_header1_subitem , this);
        classifyIcon = (ImageView) findViewById(R.id.id_iv_header_classifyIcon);
        classifyName = (TextView) findViewById(R.id.id_tv_header_classifyName);
        classifyContainer = (LinearLayout) findViewById(R.id.id_ll_header1_classifyContainer);
    }

    public ImageView getIcon() {
        return classifyIcon;
    }

    public TextView getName() {
        return classifyName;
    }


    /**
     * The listener goes on the inner container rather than on this view itself, so it fires for
     * taps on that container.
     */
    public void setClassifyContainerOnClickLisenter(View.OnClickListener onClickListener){
        classifyContainer.setOnClickListener(onClickListener);
    }

    public void setClassifyIcon(String iconUrl){
        // A non-empty URL is loaded through BmImageLoader, with the default menu icon passed
        // alongside. An empty or null URL sets that same default at once, so a reused item never
        // keeps an old icon.
        if(!TextUtils.isEmpty(iconUrl)){
            BmImageLoader.displayImage(getContext(),iconUrl,classifyIcon,R.drawable.icon_menu_default);
        }else {
            classifyIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_default));
        }
    }


    public void setClassifyName(String name){
        // An empty or null name leaves the current label text unchanged.
        if(!TextUtils.isEmpty(name)){

            classifyName.setText(name);
        }
    }
}

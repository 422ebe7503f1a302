/*
 * A RelativeLayout item for the recommend page that shows an image loaded from a URL, with an
 * optional title bar over it. Each constructor inflates item_recommend_image and caches the image,
 * the title and the title container. setImage hands the URL to BmImageLoader. setTitle shows the
 * container with the text, or hides it when the title is empty.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.xytx.alwzs.R;

/**
 * 推荐页-》图片
 */
public class BmRecommendImageItem extends RelativeLayout {
    // 上下文
    private Context context;

    // 图片
    private ImageView imageView;

    // 图片上的文字
    private TextView titleView;

    // Image Layout
    private LinearLayout imageViewContainer;

    public BmRecommendImageItem(Context context) {
        super(context);
        initViews(context);
    }

    public BmRecommendImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmRecommendImageItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * The context is kept because setImage passes it to the image loader.
     */
    private void initViews(Context context) {
        this.context = context;
        RelativeLayout.inflate(context, R.layout.item_recommend_image, this);

        imageView = findViewById(R.id.id_iv_recommend_image_image);
        titleView = findViewById(R.id.id_tv_item_recommend_image_title);
        imageViewContainer = findViewById(R.id.id_iv_recommend_image_title_container);
    }

    public void setImage(String imageUrl) {
        // If the cached field is null, the view is looked up again, so setImage still works when
        // initViews did not set the field.
        if (imageView == null) {
            imageView = findViewById(R.id.id_iv_recommend_image_image);
        }
        BmImageLoader.displayImage(context, imageUrl, imageView);

    }

    public void setTitle(String title) {
        if (titleView == null) {
            titleView = findViewById(R.id.id_tv_item_recommend_image_title);
        }
        if (imageViewContainer == null) {
            imageViewContainer = findViewById(R.id.id_iv_recommend_image_title_container);
        }
        // A null or empty title hides the whole container with GONE, so no empty bar takes up
        // space. The old text stays in titleView until a non-empty title replaces it.
        if (TextUtils.isEmpty(title)){
            imageViewContainer.setVisibility(View.GONE);
        }else{
            imageViewContainer.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
}

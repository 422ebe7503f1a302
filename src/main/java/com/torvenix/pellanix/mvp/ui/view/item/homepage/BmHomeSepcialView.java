/*
 * Shows one card image. Each constructor inflates a layout with a card view and an image view into
 * this frame and caches both views, and the setter loads an image URL into the cached image view
 * through the shared image loader.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.xytx.alwzs.R;

public class BmHomeSepcialView extends FrameLayout {
    private CardView sepecialCardView;
    private ImageView sepecialImg;

    public BmHomeSepcialView(Context context) {
        super(context);
        initViews();
    }

    public BmHomeSepcialView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public BmHomeSepcialView(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_home_special_view, this);
        sepecialCardView = findViewById(R.id.special_cardview);
        sepecialImg = findViewById(R.id.special_img);
    }

    public void setSepecialImg(String img) {
        // The default drawable passed to the loader is taken from the forum module's resource
        // class, not from the R class used for the layout.
        BmImageLoader.displayImage(getContext(), img, sepecialImg, com.torvenix.forum.R.drawable.default_show);
    }
}

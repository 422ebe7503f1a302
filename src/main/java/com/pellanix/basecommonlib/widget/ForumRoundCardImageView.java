/*
 * Holds one centre-cropped ImageView that fills this layout and clips the whole view to a rounded
 * rectangle through its outline. It loads a board icon into the image by address, or falls back to
 * a bundled drawable.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.R;

/** A forum board's icon with rounded corners (6dp). */
public class ForumRoundCardImageView extends RelativeLayout {

    private final ImageView iconImage;

    public ForumRoundCardImageView(Context context) {
        this(context, null);
    }

    public ForumRoundCardImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumRoundCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconImage = new ImageView(context);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iconImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The radius is 6dp converted to pixels once. At density 3 that is 18px.
        final float radius = 6 * getResources().getDisplayMetrics().density;
        // The outline is rebuilt from the view's current size, so the rounding follows any resize.
        // setClipToOutline then cuts the children, the image included, to that shape.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /** An empty address shows the default icon. */
    public void setIconImage(String picUrl) {
        // A null or empty address takes the bundled drawable path. Anything else goes to the image
        // loader as an address.
        if (!TextUtils.isEmpty(picUrl)) {
            BmImageLoader.displayImage(getContext(), picUrl, iconImage);
        } else {
            BmImageLoader.displayImage(getContext(), R.drawable.default_icon, iconImage);
        }
    }
}

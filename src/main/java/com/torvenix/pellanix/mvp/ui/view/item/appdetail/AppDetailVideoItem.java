/*
 * Shows a video thumbnail and a caption text in a horizontal item. Every constructor stores the
 * context and inflates the layout, so both setters can be called as soon as the view exists.
 * setVideoIcon loads the thumbnail through Glide, and setVideoIntroduction writes its argument
 * straight into the caption.
 */
package com.torvenix.pellanix.mvp.ui.view.item.appdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.DensityUtil;
import com.pellanix.basecommonlib.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xytx.alwzs.R;

public class AppDetailVideoItem extends LinearLayout {
    /**
     * Kept for Glide.with and for the corner-size conversion in setVideoIcon.
     */
    private Context mContext;
    private ImageView videoIcon;
    private TextView videoIntroduction;

    public AppDetailVideoItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AppDetailVideoItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AppDetailVideoItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.app_detail_video_item , this);
        videoIcon = findViewById(R.id.iv_appDetail_VideoIcon);
        videoIntroduction = findViewById(R.id.tv_appDetail_VideoIntroduction);
    }

    public void setVideoIcon(String url) {
        // A failed load shows the video default drawable from the com.torvenix.forum R class.
        // RESOURCE caching stores the rounded result on disk rather than the source data, and the
        // corner size is the value DensityUtil.dip2px returns for 2 in this context.
        RequestOptions options = new RequestOptions()
                .error(com.torvenix.forum.R.drawable.video_defut_icon)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(DensityUtil.dip2px(mContext,2)));
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(videoIcon);
    }

    /**
     * The parameter is named url, but it is shown as the caption text exactly as given.
     */
    public void setVideoIntroduction(String url) {
        videoIntroduction.setText(url);
    }
}

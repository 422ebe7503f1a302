/*
 * Shows banner images whose frame size depends on the image's orientation. Each bind loads the URL
 * as a bitmap through Glide only to read its width and height. Landscape images get a 298dp-wide
 * frame with a 12dp card margin, and the rest get 93dp with an 8dp margin, always 167dp high. The
 * URL is then handed to BmImageLoader for display. On failure the landscape size is used and the
 * error drawable is shown. One Glide target is kept per view holder, so a rebind cancels the
 * earlier request before starting a new one.
 */
package com.melvoto.mvp.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.mvp.bean.ImageBean;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.WeakHashMap;

public class ImageBannerAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    /**
     * The Glide target last started for each holder. Weak keys let an entry go once its holder is
     * no longer referenced elsewhere.
     */
    private final Map<BaseViewHolder, CustomTarget<Bitmap>> sizeTargets = new WeakHashMap<>();

    public ImageBannerAdapter() {
        super(R.layout.treasure_detail_img_banner);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder viewHolder, ImageBean item) {

        ImageView imageView = (ImageView) viewHolder.getView(R.id.img);
        CardView cardView = (CardView) viewHolder.getView(R.id.cv_image_layout);
        // The earlier target is removed and cleared so a slow load for a previous item cannot
        // resize or fill this recycled row after it is bound to a new item.
        CustomTarget<Bitmap> previousTarget = sizeTargets.remove(viewHolder);
        if (previousTarget != null) {
            Glide.with(getContext()).clear(previousTarget);
        }
        // The error drawable set here is the one passed to onLoadFailed below.
        sizeTargets.put(viewHolder, Glide.with(getContext()).asBitmap().load(item.getUrl()).error(R.drawable.icon_color_f4f4f4).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                RecyclerView.LayoutParams cardViewLayoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
                // Square images take the portrait branch: a 500x500 bitmap gives a 93dp width and
                // an 8dp right margin.
                if (width > height) {
                    layoutParams.width = ConvertUtils.dip2px(getContext(), 298);
                    cardViewLayoutParams.rightMargin = ConvertUtils.dip2px(getContext(), 12);
                } else {
                    cardViewLayoutParams.rightMargin = ConvertUtils.dip2px(getContext(), 8);
                    layoutParams.width = ConvertUtils.dip2px(getContext(), 93);
                }
                layoutParams.height = ConvertUtils.dip2px(getContext(), 167);
                cardView.setLayoutParams(cardViewLayoutParams);
                imageView.setLayoutParams(layoutParams);
                // The bitmap from this target is not put in the view; the image is loaded again by
                // URL through BmImageLoader.
                BmImageLoader.displayNoapplyImage(getContext(), item.getUrl(), imageView);

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                RecyclerView.LayoutParams cardViewLayoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
                layoutParams.width = ConvertUtils.dip2px(getContext(), 298);
                cardViewLayoutParams.rightMargin = ConvertUtils.dip2px(getContext(), 12);
                layoutParams.height = ConvertUtils.dip2px(getContext(), 167);
                imageView.setLayoutParams(layoutParams);
                cardView.setLayoutParams(cardViewLayoutParams);
                imageView.setImageDrawable(errorDrawable);

            }

            // Left empty, so the view keeps whatever it shows when Glide clears this target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        }));


    }

}

/*
 * Builds each tile of the video grid in code and fills it from a BitmapEntity.
 * onCreateDefViewHolder makes a FrameLayout holding a cropped cover image and a white duration
 * label in the bottom-end corner. convert then fills those two views for each entry. The two fixed
 * ids tie the views made at build time to the lookups made at bind time, so changing one side
 * without the other breaks binding.
 */
package com.torvenix.gamevideo.mvp.view.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.gamevideo.bean.BitmapEntity;
import com.torvenix.gamevideo.utils.UIUtil;

import java.util.List;
import java.util.Locale;

/**
 * The grid of the device's videos to pick one for release: its thumbnail and its length (m:ss).
 */
public class VideoListAdapter extends BaseQuickAdapter<BitmapEntity, BaseViewHolder> {
    /**
     * Fixed ids set on the views built in code, so that getView and setText in convert can find
     * them; they must differ from each other within one item.
     */
    private static final int ID_COVER = 1;
    private static final int ID_DURATION = 2;

    public VideoListAdapter(List<BitmapEntity> data) {
        // Layout id 0 is passed because onCreateDefViewHolder builds every item view in code
        // instead of inflating a layout.
        super(0, data);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(parent.getContext());
        // Tile height is a third of the list width once the parent has been measured, so a 1080 px
        // wide list gives 360 px tiles; before the first layout the width is 0, and 120 dp is used
        // instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : UIUtil.dip2px(parent.getContext(), 120);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView cover = new ImageView(parent.getContext());
        cover.setId(ID_COVER);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView duration = new TextView(parent.getContext());
        duration.setId(ID_DURATION);
        duration.setTextColor(0xFFFFFFFF);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.END | android.view.Gravity.BOTTOM);
        item.addView(duration, lp);
        return createBaseViewHolder(item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BitmapEntity item) {
        ImageView cover = helper.getView(ID_COVER);
        // The cover comes from the first source the entity has: a bitmap it already holds, then
        // its thumbnail uri, then the video uri itself for Glide to load.
        if (item.getBitmap() != null) {
            cover.setImageBitmap(item.getBitmap());
        } else if (!TextUtils.isEmpty(item.getUri_thumb())) {
            Glide.with(getContext()).load(item.getUri_thumb()).into(cover);
        } else {
            Glide.with(getContext()).load(item.getUri()).into(cover);
        }
        // Duration is in milliseconds and integer division drops the fraction, so 125900 ms gives
        // 125 s and shows as 2:05.
        long seconds = item.getDuration() / 1000;
        helper.setText(ID_DURATION, String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60));
    }
}

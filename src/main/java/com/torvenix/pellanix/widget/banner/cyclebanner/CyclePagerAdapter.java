package com.torvenix.pellanix.widget.banner.cyclebanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.widget.banner.OnBannerListener;
import com.xytx.alwzs.R;

import java.util.List;

/**
 * The pages of a home banner: the image of each entry, repeated without end (page n shows entry
 * n % size). A click hands the entry's position to the listener.
 */
public class CyclePagerAdapter extends PagerAdapter {

    static final int LOOP = 1000;

    private final Context context;
    private final List<BmHomeAppInfoEntity> datas;
    private OnBannerListener listener;

    public CyclePagerAdapter(Context context, List<BmHomeAppInfoEntity> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * A page in the middle of the cycle that shows the first entry, so the banner can be turned both
     * ways.
     */
    int getStartPosition() {
        int size = datas == null ? 0 : datas.size();
        return size <= 1 ? 0 : (LOOP / 2) * size;
    }

    @Override
    public int getCount() {
        int size = datas == null ? 0 : datas.size();
        return size <= 1 ? size : size * LOOP;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int index = position % datas.size();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        display(context, datas.get(index).getImgUrl(), imageView);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(index);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    protected void display(Context context, String url, ImageView imageView) {
        BmImageLoader.displayImage(context, url, imageView, R.drawable.bm_default_icon);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

package com.torvenix.pellanix.widget.banner.cyclebanner;

import android.content.Context;
import android.widget.ImageView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;

import java.util.List;

/**
 * The pages of the boutique tab's game banner: each entry's image with rounded corners, repeated
 * without end (page n shows entry n % size), narrower than the pager so its neighbours show.
 */
public class BoutiqueCyclePagerAdapter extends CyclePagerAdapter {

    public BoutiqueCyclePagerAdapter(Context context, List<BmHomeAppInfoEntity> datas) {
        super(context, datas);
    }

    @Override
    public float getPageWidth(int position) {
        return 0.86f;
    }

    @Override
    protected void display(Context context, String url, ImageView imageView) {
        BmImageLoader.displayRoundImage(context, url, imageView);
    }
}

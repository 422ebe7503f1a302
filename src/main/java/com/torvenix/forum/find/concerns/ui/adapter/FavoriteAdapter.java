package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.favorite.mvp.FavoriteContract;
import java.util.List;
import java.util.Map;

/**
 * Posts the user liked. One row per post of layout_item_forum_post: author, title, text, pictures or the
 * video cover, counters; tapping the thumb likes or unlikes the post through the presenter.
 */
public class FavoriteAdapter extends ForumPostAdapter<FavoriteBean> {

    private FavoriteContract.Presenter mPresenter;

    public FavoriteAdapter(Context context, int layoutResId, @Nullable List<FavoriteBean> data, FavoriteContract.Presenter presenter) {
        super(context, layoutResId, data);
        mPresenter = presenter;
    }

    @Override
    protected String readCount(FavoriteBean item) {
        return item.getBrowse_num() + "次浏览";
    }

    @Override
    protected void requestPraise(Map<String, String> requestMap) {
        mPresenter.requestPraise(requestMap, result -> {
        });
    }
}

package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.mvp.PublishContract;
import java.util.List;
import java.util.Map;

/**
 * Posts the user published. One row per post of layout_item_forum_post: author, title, text, pictures or the
 * video cover, counters; tapping the thumb likes or unlikes the post through the presenter.
 */
public class PublishAdapter extends ForumPostAdapter<PublishBean> {

    private PublishContract.Presenter mPresenter;

    public PublishAdapter(Context context, int layoutResId, @Nullable List<PublishBean> data, PublishContract.Presenter presenter) {
        super(context, layoutResId, data);
        mPresenter = presenter;
    }

    @Override
    protected String readCount(PublishBean item) {
        return item.getBrowse_num() + "次浏览";
    }

    @Override
    protected void requestPraise(Map<String, String> requestMap) {
        mPresenter.requestPraise(requestMap, result -> {
        });
    }
}

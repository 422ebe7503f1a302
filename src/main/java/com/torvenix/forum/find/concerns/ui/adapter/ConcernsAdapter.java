package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.mvp.contract.ConcernsContract;
import java.util.List;
import java.util.Map;

/**
 * Posts of the users the user follows. One row per post of layout_item_forum_post: author, title, text, pictures or the
 * video cover, counters; tapping the thumb likes or unlikes the post through the presenter.
 */
public class ConcernsAdapter extends ForumPostAdapter<ConcernsBean> {

    private ConcernsContract.Presenter mPresenter;

    public ConcernsAdapter(Context context, int layoutResId, @Nullable List<ConcernsBean> data, ConcernsContract.Presenter presenter) {
        super(context, layoutResId, data);
        mPresenter = presenter;
    }

    @Override
    protected String readCount(ConcernsBean item) {
        return item.getPlay_num() + "次播放";
    }

    @Override
    protected void requestPraise(Map<String, String> requestMap) {
        mPresenter.requestPraise(requestMap, result -> {
        });
    }
}

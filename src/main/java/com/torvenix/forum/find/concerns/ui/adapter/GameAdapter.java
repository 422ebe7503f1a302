package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.game.mvp.GameContract;
import java.util.List;
import java.util.Map;

/**
 * Posts of the game boards. One row per post of layout_item_forum_post: author, title, text, pictures or the
 * video cover, counters; tapping the thumb likes or unlikes the post through the presenter.
 */
public class GameAdapter extends ForumPostAdapter<GameBean> {

    private GameContract.Presenter mPresenter;

    public GameAdapter(Context context, int layoutResId, @Nullable List<GameBean> data, GameContract.Presenter presenter) {
        super(context, layoutResId, data);
        mPresenter = presenter;
    }

    @Override
    protected String readCount(GameBean item) {
        return item.getPlay_num() + "次播放";
    }

    @Override
    protected void requestPraise(Map<String, String> requestMap) {
        mPresenter.requestPraise(requestMap, result -> {
        });
    }
}

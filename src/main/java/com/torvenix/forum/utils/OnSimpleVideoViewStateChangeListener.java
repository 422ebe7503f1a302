/*
 * Listens to one list row's video player and shows its cover and play button while playback is
 * idle, finished or failed, hiding them otherwise. It looks the views up through the
 * BaseViewHolder given at construction.
 */
package com.torvenix.forum.utils;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.torvenix.forum.R;

/**
 * Shows a row's video cover and play button while its player is idle and hides them while it
 * plays.
 */
public class OnSimpleVideoViewStateChangeListener implements OnVideoViewStateChangeListener {
    private final BaseViewHolder mHolder;

    public OnSimpleVideoViewStateChangeListener(BaseViewHolder holder) {
        mHolder = holder;
    }

    /**
     * Player-mode changes are ignored; only play state affects the row.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any other state, such as preparing or playing, counts as not idle and hides both views.
        boolean idle = playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED
                || playState == VideoView.STATE_ERROR;
        show(R.id.img_gv_common_item_cover, idle);
        show(R.id.img_gv_common_item_play, idle);
    }

    private void show(int id, boolean visible) {
        // getViewOrNull returns null when the row's layout lacks the id, so layouts without a
        // cover or play button are skipped instead of crashing.
        View view = mHolder.getViewOrNull(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Carries one video row's values, captured when the row is bound, to the adapter's toggleFollow
 * each time the click stream this consumer is subscribed to emits. It keeps no state beyond these
 * final fields.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import com.torvenix.gamevideo.bean.GVUserBHInfo;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;

import io.reactivex.functions.Consumer;

/**
 * A tap on a video author's follow button: follows or unfollows the author through the adapter.
 */
class FollowClickConsumer implements Consumer<Object> {
    private final VideoNewDetailsAdapter adapter;
    private final GameVideoHomeBean gvBean;
    private final GVUserBHInfo userBh;
    private final VideoNewDetailsAdapter.MyViewHolder holder;
    /**
     * The adapter position as it was at construction. It stays fixed even if rows are later
     * inserted or removed.
     */
    private final int position;

    FollowClickConsumer(VideoNewDetailsAdapter adapter, GameVideoHomeBean gvBean, GVUserBHInfo userBh,
                        VideoNewDetailsAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.gvBean = gvBean;
        this.userBh = userBh;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The emitted click item is passed along unchanged with the captured row values.
        adapter.toggleFollow(gvBean, userBh, holder, position, o);
    }
}

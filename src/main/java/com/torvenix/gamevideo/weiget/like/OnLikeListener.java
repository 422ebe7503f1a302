/*
 * Tells which way a LikeButton was toggled by a tap.
 */
package com.torvenix.gamevideo.weiget.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}

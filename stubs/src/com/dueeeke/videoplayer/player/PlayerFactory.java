// Stand-in for DKPlayer 3 (com.dueeeke.videoplayer, not served): a plain player view that keeps the play state and
// tells its listeners and controller; it decodes nothing.
package com.dueeeke.videoplayer.player;

/** Names the decoder that video views would use. */
public abstract class PlayerFactory {
}

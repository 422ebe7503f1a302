// Stand-in for DKPlayer 3 (com.dueeeke.videoplayer, not served): a plain player view that keeps the play state and
// tells its listeners and controller; it decodes nothing.
package com.dueeeke.videoplayer.ijk;

import android.content.Context;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {

    public static IjkPlayerFactory create(Context context) {
        return new IjkPlayerFactory();
    }
}

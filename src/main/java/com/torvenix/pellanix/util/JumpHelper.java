package com.torvenix.pellanix.util;

import android.content.Context;

/**
 * Opens what a list entry's jump url names, with the entry's values (title, id, ...) as the extras
 * the target page reads: "bm://" pages inside the app, other urls in a web view.
 */
public class JumpHelper {

    public static void jump(Context context, String jumpUrl, String[] extras) {
        PageJumpUtil.goWantPage(context, jumpUrl, extras);
    }

    /**
     * The same as jump, for the item views that hold their own context.
     */
    public static void jumpTo(Context context, String jumpUrl, String[] extras) {
        jump(context, jumpUrl, extras);
    }
}

/*
 * Asks the launcher to pin a home-screen shortcut that opens BmWebViewActivity with the given url
 * in the "url" extra. It returns at once where pinning is unsupported.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.xytx.alwzs.R;

/**
 * Puts an H5 game on the home screen: a pinned shortcut that opens its play address in the web
 * screen.
 */
public class CreatShortcutUtil {

    public static void addShortCutCompact(Context context, String name, String iconUrl, String gameId, String url) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        Intent intent = new Intent(context, BmWebViewActivity.class);
        // Shortcut intents must have an action, so ACTION_VIEW is set.
        intent.setAction(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        // The id is "h5_" followed by gameId, so each game gets its own shortcut while repeat
        // requests for one game share an id; a null name gives an empty label.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, "h5_" + gameId)
                .setShortLabel(name == null ? "" : name)
                .setIcon(IconCompat.createWithResource(context, R.drawable.bm_default_icon))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}

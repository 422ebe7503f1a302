/*
 * An AppData entry that only shows an "add app" icon and label. Every capability check (shortcut,
 * delete, launch, reorder, install, first-open, loading, test flag) returns false, and there is no
 * install listener or install text, so the entry carries no install or launch behaviour of its
 * own.
 */
package com.fennonor.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bamen.bean.AppData;
import com.xytx.alwzs.R;

public class AddAppButton implements AppData {
    private Drawable icon;

    public AddAppButton(Context context) {
        // The icon is looked up once here, so a later theme or resource change does not reach this
        // entry.
        this.icon = context.getResources().getDrawable(R.drawable.ic_mod_add_game);
    }

    @Override
    public boolean canCreateShortcut() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean canLaunch() {
        return false;
    }

    @Override
    public boolean canReorder() {
        return false;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public View.OnClickListener getInstallListener() {
        return null;
    }

    @Override
    public String getInstallText() {
        return null;
    }

    @Override
    public String getName(Context context) {
        // The label comes from the com.torvenix.shahe resource set, not from this app's R class.
        return context.getString(com.torvenix.shahe.R.string.addapp);
    }

    @Override
    public boolean isCanInstall() {
        return false;
    }

    @Override
    public boolean isFirstOpen() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isShowTestFlag() {
        return false;
    }
}

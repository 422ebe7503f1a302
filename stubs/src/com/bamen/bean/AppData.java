// Stand-in for the sandbox app module (com.bamen.bean.AppData): one entry of the sandbox home screen.
package com.bamen.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface AppData {

    boolean isLoading();

    boolean isFirstOpen();

    Drawable getIcon();

    String getName(Context context);

    boolean canReorder();

    boolean canLaunch();

    boolean canDelete();

    boolean canCreateShortcut();

    View.OnClickListener getInstallListener();

    String getInstallText();

    boolean isCanInstall();

    boolean isShowTestFlag();
}

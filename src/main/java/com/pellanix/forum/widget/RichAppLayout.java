/*
 * Builds an app card in code as a grey horizontal row: a name text that takes the spare width,
 * then a blue state text. Callers fill it in separate calls: setAppInfo sets the name and
 * setAppDownload sets the label. jumpToAppDetail sets a tap that routes through ARouter to the app
 * detail path, with app_id in a bundle under appId. updateProgress writes the download percentage
 * into the state text.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.forum.http.bean.forum.ForumApp;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * The card of an app named in a post: its name, and its download progress while the app is
 * being downloaded; a tap opens the app's detail page.
 */
public class RichAppLayout extends LinearLayout {
    private final TextView mTvName;
    private final TextView mTvState;

    public RichAppLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        mTvName = new TextView(context);
        mTvName.setTextColor(Color.parseColor("#323232"));
        // Width 0 with weight 1 gives the name all width the state text leaves, so a long name
        // cannot push the state off the row.
        addView(mTvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTvState = new TextView(context);
        mTvState.setTextColor(Color.parseColor("#0089FF"));
        addView(mTvState);
    }

    public void setAppInfo(ForumApp app) {
        mTvName.setText(app.name);
    }

    public void setAppDownload(ForumApp app) {
        // Sets a fixed download label whatever app is passed; updateProgress later overwrites it.
        mTvState.setText("下载");
    }

    public void jumpToAppDetail(ForumApp app) {
        // Each call replaces the click listener, so a tap uses the app of the most recent call.
        setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("appId", app.app_id);
            ARouter.getInstance().build("/app/BmAppDetailActivity").with(bundle).navigation();
        });
    }

    public void updateProgress(AppInfo appInfo) {
        // Shows the progress followed by a percent sign; a progress of 42 shows as 42%.
        mTvState.setText(appInfo.getProgress() + "%");
    }
}

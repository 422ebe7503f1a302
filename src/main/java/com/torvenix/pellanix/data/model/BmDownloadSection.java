/*
 * Represents one row in a sectioned download list. A row is either a header with a title and a
 * right-button flag, or an item that wraps an AppInfo. The constructor used decides which kind of
 * row it is.
 */
package com.torvenix.pellanix.data.model;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 下载分组
 */

public class BmDownloadSection extends JSectionEntity {
    /**
     * Null on header rows, because only the AppInfo constructor sets it.
     */
    private AppInfo mAppInfo;
    private boolean isHeader;
    private boolean showRightButton;
    private String header;


    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Overrides the parent's check, so the row kind comes from the local flag set by the header
     * constructor.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public boolean isShowRightButton() {
        return showRightButton;
    }

    public BmDownloadSection(boolean isHeader, String header, boolean showRightButton) {
        this.isHeader = isHeader;
        this.showRightButton = showRightButton;
        this.header = header;
    }

    /**
     * Leaves isHeader false and header null, so the row counts as an item.
     */
    public BmDownloadSection(AppInfo appInfo) {
        this.mAppInfo = appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.mAppInfo = appInfo;
    }

}

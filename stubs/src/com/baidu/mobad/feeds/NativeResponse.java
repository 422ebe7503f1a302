// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds.NativeResponse): one loaded native ad (the stand-in loads
// none).
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.List;

public interface NativeResponse {

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    boolean isDownloadApp();

    MaterialType getMaterialType();

    void recordImpression(View view);

    void handleClick(View view);

    enum MaterialType {
        NORMAL, VIDEO, HTML
    }
}

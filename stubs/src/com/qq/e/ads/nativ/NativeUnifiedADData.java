// Stand-in for the GDT ad SDK (com.qq.e.ads.nativ.NativeUnifiedADData): one loaded unified native ad (the stand-in
// loads none).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {

    String getIconUrl();

    String getTitle();

    String getDesc();

    String getImgUrl();

    List<String> getImgList();

    int getAdPatternType();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
                      List<View> clickableViews);

    void setNativeAdEventListener(NativeADEventListener listener);
}

// Stand-in for the GDT ad SDK (com.qq.e.ads.nativ.NativeADDataRef): one loaded native ad (the stand-in loads none).
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {

    String getIconUrl();

    String getImgUrl();

    String getTitle();

    String getDesc();

    void onExposured(View view);

    void onClicked(View view);
}

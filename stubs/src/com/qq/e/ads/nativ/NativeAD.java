// Stand-in for the GDT ad SDK (com.qq.e.ads.nativ.NativeAD): loads native ads. Plain: no ad is loaded; every load
// answers onNoAD (code 5004, GDT's "no ad") on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAD {

    private static final int NO_AD = 5004;

    private final NativeAdListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        mainHandler.post(() -> listener.onNoAD(new AdError(NO_AD, "No ad to show")));
    }

    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError adError);

        void onADStatusChanged(NativeADDataRef dataRef);

        void onADError(NativeADDataRef dataRef, AdError adError);
    }
}

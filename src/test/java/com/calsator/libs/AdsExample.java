package com.calsator.libs;

import static com.calsator.libs.AdTestSupport.waitFor;
import static com.torvenix.pellanix.Start.Host.screenshot;
import static com.torvenix.pellanix.Start.Host.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.calsator.libs.open.QYNativeAd;
import com.calsator.libs.open.QYNativeAdOwn;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.open.QYRewardVideoAd;
import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.libs.open.QYSplashAd;
import com.calsator.libs.open.QYSplashListener;
import com.torvenix.pellanix.Start;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ad library as a caller uses it: with the stand-in server up, a screen of the caller loads and shows a splash, an
 * own-render native ad, a native ad and a reward video through the library's public classes, clicks the native ad and
 * its landing page opens; a screenshot of each goes to target/screenshots/ (ads_*.png).
 * Run: mvn -q test-compile exec:exec -Dstart=com.calsator.libs.AdsExample (README).
 */
public class AdsExample {

    public static void main(String[] args) {
        Start.run(Host.class);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = Application.class, qualifiers = "w360dp-h740dp")
    public static class Host {

        private Activity screen;
        private FrameLayout container;

        @Test
        public void start() throws Exception {
            StandInServer.start();
            screen = Robolectric.buildActivity(Activity.class).setup().get();
            container = new FrameLayout(screen);
            screen.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Events events = new Events();

            new QYSplashAd(screen, container, "qy_flash_1", "qy_key_flash", events);
            show(events, "ads_splash");

            QYNativeAdOwn own = new QYNativeAdOwn(screen, container, "qy_native_1", "qy_key_native", events);
            own.loadAd();
            expect(events, "success");
            System.out.println("own-render native ad's height in onAdSuccess: " + own.getAdHeight());
            own.showAd();
            show(events, "ads_native_own");

            QYNativeAd nativeAd = new QYNativeAd(screen, "qy_native_1", "qy_key_native", events);
            nativeAd.loadAd();
            expect(events, "success");
            nativeAd.showAd(container);
            show(events, "ads_native");
            container.findViewById(R.id.layout_main).performClick();
            expect(events, "click");
            Activity landing = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "ads_native_landing");
            System.out.println("landing page: " + shadowOf((WebView) landing.findViewById(R.id.web_view)).getLastLoadedUrl());

            QYRewardVideoAd video = new QYRewardVideoAd(screen, "qy_video_1", "qy_key_video", events);
            video.loadAd();
            expect(events, "success");
            video.showAd("确定要放弃奖励吗？");
            open(shadowOf(screen).getNextStartedActivity(), "ads_reward_video");
        }

        /** The ad is on the caller's screen (in place of the one before): once its pictures are in, its screenshot. */
        private void show(Events events, String name) throws Exception {
            expect(events, "ready");
            settle();
            screenshot(screen.getWindow().getDecorView(), name);
        }

        /** The activity the library started, launched as Android would, and its screenshot. */
        private Activity open(Intent intent, String name) throws Exception {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            screenshot(opened.getWindow().getDecorView(), name);
            System.out.println("opened: " + type.getName());
            return opened;
        }

        private static void expect(Events events, String event) {
            if (!waitFor(() -> events.seen.contains(event))) {
                throw new AssertionError("no " + event + " after " + events.seen + " (" + events.error + ")");
            }
            events.seen.remove(event);
        }
    }

    /** The caller's listener: the events the library reports, in a set the example waits on. */
    static class Events implements QYSplashListener, QYNativeListener, QYRewardVideoListener {
        final java.util.Set<String> seen = java.util.concurrent.ConcurrentHashMap.newKeySet();
        String error;

        @Override public void onAdSuccess() { seen.add("success"); }
        @Override public void onAdReady() { seen.add("ready"); }
        @Override public void onAdError(int code, String message) { error = code + " " + message; }
        @Override public void onAdClick() { seen.add("click"); }
        @Override public void onAdClose() { seen.add("close"); }
        @Override public void onAdDismissed() { seen.add("dismissed"); }
        @Override public void onAdVideoCompletion() { seen.add("completion"); }
    }
}

/*
 * Runs each calsator ad type end to end under Robolectric against a local test server that is
 * started anew for every test. The SDK requests an ad, a view or activity renders it, and clicks
 * open landing pages or start downloads. The tests then check the listener calls, the intents that
 * were started and the events the server recorded. Answers from the server come back on the main
 * looper, so each check uses waitFor, which idles the looper until its condition holds.
 * Robolectric only records the activities and services that are started, so several tests read
 * those intents from a shadow and build the targets themselves.
 */
package com.calsator.libs;

import static com.calsator.libs.AdTestSupport.reported;
import static com.calsator.libs.AdTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.calsator.libs.b.AdDispatcher;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.open.QYNativeAd;
import com.calsator.libs.open.QYNativeAdOwn;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.open.QYRewardVideoAd;
import com.calsator.libs.open.QYRewardVideoListener;
import com.calsator.libs.open.QYSplashAd;
import com.calsator.libs.open.QYSplashListener;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.ui.activity.DialogAdvertActivity;
import com.calsator.libs.ui.activity.VideoActivity;
import com.calsator.libs.ui.activity.WebAdActivity;
import com.calsator.libs.ui.dialog.DialogActivity;
import com.calsator.libs.widget.BannerAdView;
import com.calsator.libs.widget.NativeAdView;
import com.calsator.libs.widget.SplashAdView;
import com.calsator.libs.widget.video.MyTextureView;
import com.xytx.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Each ad view and screen of the calsator SDK fetches its ad from the stand-in server, shows it and reports back; its video view scales as its mode says. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdViewsTest {

    /**
     * Started in setUp for each test; reported() reads the events it stored.
     */
    private StandInServer server;
    private Activity host;
    private FrameLayout container;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // setup() takes the activity through create, start and resume, so views added later belong
        // to a resumed page.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(host);
        // The container fills the content area, and every ad view in these tests is added to it.
        host.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Test
    public void splashShowsTheServersImageAndReportsShowThenClosesAfterItsTime() {
        AtomicBoolean ready = new AtomicBoolean();
        AtomicBoolean dismissed = new AtomicBoolean();
        new QYSplashAd(host, container, "qy_flash_1", "qy_key_flash", new QYSplashListener() {
            @Override public void onAdReady() { ready.set(true); }
            @Override public void onAdError(int code, String message) { }
            @Override public void onAdClick() { }
            @Override public void onAdDismissed() { dismissed.set(true); }
        });

        // The ready callback comes only after the server's answer reaches the main thread, so the
        // test waits for it instead of asserting at once.
        assertTrue(waitFor(ready::get));
        // The splash puts its own SplashAdView into the container as the first child.
        SplashAdView view = (SplashAdView) container.getChildAt(0);
        ImageView image = view.findViewById(R.id.iv_flash);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The image can be decoded after ready, so the drawable and the show report are awaited
        // together.
        assertTrue(waitFor(() -> image.getDrawable() != null && reported(server, "f1", "show")));

        // Moves the main looper's clock forward 4 s so that delayed tasks due in that time run;
        // the test then expects the dismissal and the close report.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(waitFor(() -> dismissed.get() && reported(server, "f1", "close")));
    }

    @Test
    public void splashOfAnUnknownSlotGetsTheServersError() {
        // Stays null until onAdError, which is how waitFor knows that the error has arrived.
        AtomicReference<Integer> error = new AtomicReference<>();
        // Only the key differs from the working splash test, so the error that follows comes from
        // that key alone.
        new QYSplashAd(host, container, "qy_flash_1", "wrong-key", new QYSplashListener() {
            @Override public void onAdReady() { }
            @Override public void onAdError(int code, String message) { error.set(code); }
            @Override public void onAdClick() { }
            @Override public void onAdDismissed() { }
        });
        assertTrue(waitFor(() -> error.get() != null));
        assertEquals(4001, (int) error.get());
        // A failed splash leaves nothing in the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdShowsTheFirstAdOfItsSlotAndReportsTheClick() {
        AtomicBoolean loaded = new AtomicBoolean();
        AtomicBoolean clicked = new AtomicBoolean();
        QYNativeAd ad = new QYNativeAd(host, "qy_native_1", "qy_key_native", new QYNativeListener() {
            @Override public void onAdSuccess() { loaded.set(true); }
            @Override public void onAdReady() { }
            @Override public void onAdClose() { }
            @Override public void onAdError(int code, String message) { }
            @Override public void onAdClick() { clicked.set(true); }
        });
        // Loading is separate from showing; showAd is called only after onAdSuccess, so there is
        // data to render.
        ad.loadAd();
        assertTrue(waitFor(loaded::get));
        ad.showAd(container);
        // Runs any main-thread work that showAd queued before the view is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // showAd puts a NativeAdView into the container as its first child.
        NativeAdView view = (NativeAdView) container.getChildAt(0);
        // The title must match the first ad the server returns for qy_native_1.
        assertEquals("一起来种田", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(waitFor(() -> reported(server, "n1", "show")));

        // layout_main is the clickable area of the native view.
        view.findViewById(R.id.layout_main).performClick();
        // Checked without waiting, so the click callback runs synchronously, while the click
        // report goes over the network and is awaited.
        assertTrue(clicked.get());
        assertTrue(waitFor(() -> reported(server, "n1", "click")));
        // getNextStartedActivity removes the intent it returns, so the next read in the same test
        // sees a later intent.
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebAdActivity.class.getName(), landing.getComponent().getClassName());
        // The landing address is the server's base URL plus a path that ends with the ad id n1.
        assertEquals(server.baseUrl() + "qy/ad/landing/n1", landing.getStringExtra("webUrl"));
    }

    @Test
    public void nativeAdWhoseDeepLinkOpensNoAppFallsBackToItsLandingPage() {
        // Takes the same first native ad straight from the SDK's request and parser, without
        // QYNativeAd.
        FlashBean bean = fetch("qy_native_1", "qy_key_native").get(0);
        // Nothing in the test environment handles this scheme, so opening the deep link fails.
        bean.deepLink = "farm://open";
        NativeAdView view = new NativeAdView(host, null);
        container.addView(view);
        // A null listener is passed; the test checks only the report and the fallback intent.
        view.loadAd(bean, null);
        view.findViewById(R.id.layout_main).performClick();
        assertTrue(waitFor(() -> reported(server, "n1", "deeplinkFail")));
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(landing);
        assertEquals(server.baseUrl() + "qy/ad/landing/n1", landing.getStringExtra("webUrl"));
    }

    @Test
    public void ownRenderNativeAdHasItsHeightInOnAdSuccessThenShowsInItsContainer() {
        // The listener is built before the ad exists, so it reaches the ad through this reference
        // once set() has run.
        AtomicReference<QYNativeAdOwn> ad = new AtomicReference<>();
        AtomicReference<Integer> height = new AtomicReference<>();
        ad.set(new QYNativeAdOwn(host, container, "qy_native_1", "qy_key_native", new QYNativeListener() {
            // The height is read inside onAdSuccess to check that it is already known at that
            // point.
            @Override public void onAdSuccess() { height.set(ad.get().getAdHeight()); }
            @Override public void onAdReady() { }
            @Override public void onAdClose() { }
            @Override public void onAdError(int code, String message) { }
            @Override public void onAdClick() { }
        }));
        ad.get().loadAd();
        assertTrue(waitFor(() -> height.get() != null));
        // Any positive height passes, because the exact value depends on the layout.
        assertTrue(height.get() > 0);

        // showAd takes no argument; it uses the container given to the constructor.
        ad.get().showAd();
        // Checked without waiting, so showAd adds the view synchronously.
        assertEquals(ad.get().getMediaAdViewOwn(), container.getChildAt(0));
        assertEquals("一起来种田", ((TextView) container.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(waitFor(() -> reported(server, "n1", "show")));
    }

    @Test
    public void bannerAppearsOnceItsImageLoadsAndReportsTheShow() {
        // fetch returns the banner slot's ads in the order the parser yields them; index 0 is the
        // plain banner b1.
        FlashBean bean = fetch("qy_banner_1", "qy_key_banner").get(0);
        BannerAdView banner = new BannerAdView(host, null);
        container.addView(banner);
        AtomicBoolean ready = new AtomicBoolean();
        banner.loadAd(bean, true, new QYBannerListener() {
            @Override public void onAdReady() { ready.set(true); }
            @Override public void onAdError(int code, String message) { }
            @Override public void onAdClick() { }
            @Override public void onAdClose() { }
        });
        // Checked before any looper work, so the banner is still hidden while its image loads.
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(waitFor(ready::get));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(((ImageView) banner.findViewById(R.id.iv_banner)).getDrawable());
        assertTrue(waitFor(() -> reported(server, "b1", "show")));
    }

    @Test
    public void bannerShowsItsCloseButtonOnlyWhenAskedFor() {
        FlashBean bean = fetch("qy_banner_1", "qy_key_banner").get(0);
        BannerAdView banner = new BannerAdView(host, null);
        container.addView(banner);
        // The second argument alone decides whether the close button shows, and a null listener is
        // accepted.
        banner.loadAd(bean, true, null);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.iv_close).getVisibility());
        // Loading the same bean again with false hides the button, so the flag is applied again on
        // each load.
        banner.loadAd(bean, false, null);
        assertEquals(View.GONE, banner.findViewById(R.id.iv_close).getVisibility());
    }

    @Test
    public void gdtBannerClickResolvesTheRealApkThenItsServiceDownloadsIt() {
        // The second banner ad, b2, is the one whose click leads to an APK download.
        FlashBean bean = fetch("qy_banner_1", "qy_key_banner").get(1);
        BannerAdView banner = new BannerAdView(host, null);
        container.addView(banner);
        banner.loadAd(bean, true, null);
        banner.findViewById(R.id.iv_banner).performClick();
        assertTrue(waitFor(() -> reported(server, "b2", "click")));

        AtomicReference<Intent> started = new AtomicReference<>();
        // The service intent can arrive after the click report, so it is polled as well;
        // compareAndSet keeps the first intent found, because later polls return null.
        assertTrue(waitFor(() -> {
            started.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            return started.get() != null;
        }));
        // The ad reaches the service as a serializable AdvertModel under the key bean, with the
        // address of the real APK as downUrl.
        com.calsator.libs.bean.AdvertModel model = (com.calsator.libs.bean.AdvertModel) started.get().getSerializableExtra("bean");
        assertEquals(server.baseUrl() + "qy/ad/apk/b2.apk", model.downUrl);
        // Robolectric only records started services, so the test builds BannerService from that
        // intent and runs its start command itself.
        Robolectric.buildService(com.calsator.libs.service.BannerService.class, started.get()).create().startCommand(0, 1);
        assertTrue(waitFor(() -> reported(server, "b2", "downStart") && reported(server, "b2", "downSuccess")));
    }

    @Test
    public void downloadedAdApkOpensTheInstallerThroughTheAppsFileProvider() throws Exception {
        // On a phone the app's external files folder lies inside external storage, which Robolectric keeps apart;
        // and FileProvider keeps the roots it read once per process, while each test has new folders.
        ShadowEnvironment.setExternalStorageDirectory(host.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Only the download URL and the package name are filled in before dispatch.
        AdvertModel model = new AdvertModel();
        model.downUrl = server.baseUrl() + "qy/ad/apk/b2.apk";
        model.pkgName = "com.example.b2";
        AdDispatcher.getInstance().dispatch(model);

        AtomicReference<Intent> installer = new AtomicReference<>();
        // Polls the application's started activities until the installer appears; compareAndSet
        // keeps it once it has been found.
        assertTrue(waitFor(() -> {
            installer.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return installer.get() != null;
        }));
        assertEquals(Intent.ACTION_VIEW, installer.get().getAction());
        // A content URI rather than a file path shows that the APK was handed over through a
        // FileProvider.
        assertEquals("content", installer.get().getData().getScheme());
        // The installer can read that content URI only through this granted read permission.
        assertTrue((installer.get().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void rewardVideoOpensVideoActivityWhichReportsShowAndClose() {
        AtomicBoolean loaded = new AtomicBoolean();
        AtomicBoolean closed = new AtomicBoolean();
        QYRewardVideoAd ad = new QYRewardVideoAd(host, "qy_video_1", "qy_key_video", new QYRewardVideoListener() {
            @Override public void onAdSuccess() { loaded.set(true); }
            @Override public void onAdReady() { }
            @Override public void onAdError(int code, String message) { }
            @Override public void onAdClick() { }
            @Override public void onAdClose() { closed.set(true); }
            @Override public void onAdVideoCompletion() { }
        });
        // load and show are separate here too; showAd is called only after onAdSuccess.
        ad.loadAd();
        assertTrue(waitFor(loaded::get));
        ad.showAd("确定要退出吗");

        // The host page started VideoActivity, so its intent is read from the host's shadow and
        // then built as a real activity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<VideoActivity> video =
                Robolectric.buildActivity(VideoActivity.class, intent).setup();
        assertTrue(waitFor(() -> reported(server, "v1", "show")));

        // No close button is pressed; taking VideoActivity through pause, stop and destroy is
        // enough to bring the close callback and the close report.
        video.pause().stop().destroy();
        assertTrue(closed.get());
        assertTrue(waitFor(() -> reported(server, "v1", "close")));
    }

    @Test
    public void videoInCropModeFillsItsParent() {
        MyTextureView video = new MyTextureView(host);
        container.addView(video);
        // Measuring the parent first gives the video a 720 by 1280 portrait parent.
        container.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // A 1280 by 720 landscape frame, which is 16:9.
        video.setVideoSize(1280, 720);
        // Mode 2 is the crop mode named in the test.
        video.setScaleMode(2);
        video.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        assertEquals(1280, video.getMeasuredHeight());
        // The expected width is 1280 × 1280 / 720 = 2275.6, cut to an int. The frame keeps its
        // 16:9 shape while its height fills the parent, so it runs well past the parent's 720
        // width.
        assertEquals(2275, video.getMeasuredWidth());
    }

    @Test
    public void dialogAdvertShowsItsImageAndItsClickOpensTheLandingPage() {
        FlashBean bean = fetch("qy_dialog_1", "qy_key_dialog").get(0);
        // The bean travels in the intent under the key bean.
        Intent intent = new Intent(host, DialogAdvertActivity.class).putExtra("bean", bean);
        DialogAdvertActivity dialog = Robolectric.buildActivity(DialogAdvertActivity.class, intent).setup().get();

        ImageView image = dialog.findViewById(R.id.iv_flash);
        // The image loads after the activity is set up, so the drawable and the show report are
        // awaited together.
        assertTrue(waitFor(() -> image.getDrawable() != null && reported(server, "d1", "show")));

        image.performClick();
        assertTrue(waitFor(() -> reported(server, "d1", "click")));
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The landing intent is built into a real WebAdActivity to check that its WebView loads
        // the ad's landing address.
        WebAdActivity web = Robolectric.buildActivity(WebAdActivity.class, landing).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "qy/ad/landing/d1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void dialogAdvertOfAnInstalledAppWithNoLauncherStillOpensItsLandingPage() {
        FlashBean bean = fetch("qy_dialog_1", "qy_key_dialog").get(0);
        // The ad's package is installed with no activities, so the app exists but has nothing to
        // launch.
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = bean.pkgName;
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = bean.pkgName;
        shadowOf(host.getPackageManager()).installPackage(installed);
        Intent intent = new Intent(host, DialogAdvertActivity.class).putExtra("bean", bean);
        DialogAdvertActivity dialog = Robolectric.buildActivity(DialogAdvertActivity.class, intent).setup().get();

        dialog.findViewById(R.id.iv_flash).performClick();
        // Read at once without waiting, so the fallback to the landing page happens within the
        // click.
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(landing);
        assertEquals(server.baseUrl() + "qy/ad/landing/d1", landing.getStringExtra("webUrl"));
    }

    @Test
    public void apkFromTheLandingPageAsksFirstThenDownloadsAndReports() {
        // Makes the device look connected over a mobile network, not Wi-Fi, before the download is
        // offered; the test expects a confirmation screen in this state.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) host.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        // The second dialog ad, d2, whose downUrl is used as both the page address and the
        // download address.
        FlashBean bean = fetch("qy_dialog_1", "qy_key_dialog").get(1);
        bean.advertType = 3;
        Intent intent = new Intent(host, WebAdActivity.class)
                .putExtra("webUrl", bean.downUrl)
                .putExtra("bean", bean.toAdvertModel(new com.calsator.libs.report.FlashReportEvent(3)));
        // The page receives its address and the ad as an AdvertModel built from the bean.
        WebAdActivity web = Robolectric.buildActivity(WebAdActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        // Calls the WebView's download listener directly, as a link to an APK on the page would,
        // with the APK MIME type and a length of 20.
        shadowOf(webView).getDownloadListener().onDownloadStart(bean.downUrl, "", "", "application/vnd.android.package-archive", 20);

        // The download does not start yet; a DialogActivity is opened first to ask.
        Intent ask = shadowOf(web).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), ask.getComponent().getClassName());
        DialogActivity confirm = Robolectric.buildActivity(DialogActivity.class, ask).setup().get();
        // Pressing ad_btn2_tv confirms, and after that the download start, the download success
        // and the install start must all be reported.
        confirm.findViewById(R.id.ad_btn2_tv).performClick();
        assertTrue(waitFor(() -> reported(server, "d2", "downStart") && reported(server, "d2", "downSuccess")
                && reported(server, "d2", "installStart")));
    }

    /** The ads of a picture slot, as the SDK's own request and parser bring them. */
    private List<FlashBean> fetch(String slot, String key) {
        // Stays null until either callback fills it.
        AtomicReference<String> result = new AtomicReference<>();
        // Uses the SDK's own requester, so the beans are built as the SDK itself builds them.
        AdRequester.getInstance().requestNativeAd(slot, key, 0, 0, new AdRequestCallback() {
            @Override public void onSuccess(int type, String data) { result.set(data); }
            // An error also fills the result, so waitFor ends at once instead of running for the
            // full 30 s.
            @Override public void onError(int type, int code, String msg) { result.set("error " + code); }
        });
        assertTrue(waitFor(() -> result.get() != null));
        List<FlashBean> beans = FlashBean.parseFlashBeans(result.get());
        // The raw response is the assertion message, shown if parsing gives null.
        assertNotNull(result.get(), beans);
        return beans;
    }
}

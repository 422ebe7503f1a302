package com.torvenix.pellanix;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, with Robolectric as its host: the stand-in server up, the manifest's
 * Application created, the launcher activity launched and each activity it starts launched in turn until
 * MainActivity shows; a screenshot of each screen goes to target/screenshots/.
 * Run: mvn -q test-compile exec:exec (README).
 */
public class Start {

    public static void main(String[] args) {
        run(Host.class);
    }

    /** Runs a host class's start in Robolectric and exits with its result (the ads example runs its own so). */
    public static void run(Class<?> host) {
        Result r = new JUnitCore().run(host);
        for (Failure f : r.getFailures()) {
            System.out.println("FAILED " + f + "\n" + f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public static class Host {

        @Test
        public void start() throws Exception {
            // The VM's part: Retrofit hands its callbacks to the main thread only on Android's VM, as the app expects.
            System.setProperty("java.vm.name", "Dalvik");
            StandInServer.start();
            // The system's part: the permissions the app asks for are granted, as a user would at the prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            Intent next = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            Activity shown = null;
            for (int screens = 0; next != null && screens < 5; screens++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                shown = Robolectric.buildActivity(type, next).setup().get();
                next = null;
                for (int waited = 0; waited < 100 && next == null && !(shown instanceof MainActivity); waited++) {
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    Thread.sleep(20);
                    next = shadowOf(shown).getNextStartedActivity();
                    if (next != null && next.getComponent() == null) {
                        System.out.println("not an activity of the app: " + next);
                        next = null;
                    }
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null) {
                        // The user's part on the first start: the agreement is read and accepted.
                        screenshot(dialog.getWindow().getDecorView(), type.getSimpleName() + "_dialog");
                        dialog.findViewById(R.id.tv_confirm).performClick();
                    }
                }
                settle();
                screenshot(shown.getWindow().getDecorView(), type.getSimpleName());
                System.out.println("screen: " + type.getName());
            }
            if (!(shown instanceof MainActivity)) {
                throw new AssertionError("MainActivity was not reached");
            }
            if (listItems(shown.getWindow().getDecorView()) < 2) {
                throw new AssertionError("the home list is empty");
            }
        }

        /** The items of the fullest list on the screen. */
        private static int listItems(View view) {
            int most = view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                    ? ((RecyclerView) view).getAdapter().getItemCount() : 0;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    most = Math.max(most, listItems(((ViewGroup) view).getChildAt(i)));
                }
            }
            return most;
        }

        public static void settle() throws InterruptedException {
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        }

        public static void screenshot(View decor, String name) throws Exception {
            Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File out = new File(System.getProperty("user.dir"), "target/screenshots/" + name + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot: " + out);
        }
    }
}

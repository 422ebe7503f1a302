package com.torvenix.pellanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.CalendarContract;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric takes this class (named Test + the manifest's Application) in place of BamenApplication: it creates
 * the Application anew for every test in one process, so the library state that a real process starts without is
 * cleared first. Then BamenApplication starts as on a device.
 */
public class TestBamenApplication extends BamenApplication {

    @Override
    public void onCreate() {
        Glide.tearDown();
        try {
            for (String name : new String[]{"isTagUsedAtLeastOnce", "tagId"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : (Object) 0);
            }
            // ButterKnife's clicks are taken again only once the main loop runs what a click posted; a test that
            // ends right after a click leaves them off for every later test.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            // Screens a test left open stay registered on the default EventBus; a process starts with a new one.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // FileProvider keeps the roots it read once per process; each test has new app folders.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // A new process reads the download list anew from its own database: AppCache's map, the download
            // manager and the database handles (xUtils keeps them by name) of an earlier test are dropped.
            String[][] lists = {{"data.AppCache", "appCache"}, {"data.AppCache", "downloadManager"},
                    {"service.BMDownloadService", "downloadManager"}, {"manage.BMDownloadManager", "db"}};
            for (String[] list : lists) {
                Field field = Class.forName("com.torvenix.downframework." + list[0]).getDeclaredField(list[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            // The login token of an earlier test: a process starts without one and reads the stored session.
            com.pellanix.basecommonlib.BmConstants.ACCESSTOKEN = com.datacollect.utils.DataConstants.ACCESSTOKEN = "";
            com.melvoto.constant.AtConstants.ACCESSTOKEN = null;
            Field dbs = com.lidroid.xutils.DbUtils.class.getDeclaredField("INSTANCES");
            dbs.setAccessible(true);
            ((Map<?, ?>) dbs.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The system's part: the phone's calendar provider, which this host lacks (the calendar reminders write to it).
        Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
        super.onCreate();
    }

    /**
     * Robolectric ends each test here. A screen the test left open may still wait for the stand-in server: its
     * answers are run now, while this test's libraries are alive, not in the next test. An answer is on its way
     * while an OkHttp call runs, a pool's thread runs a task (an RxJava chain before or after its call, the
     * server, Glide) or the main looper has a message due; it is over once none of these holds twice in a row.
     */
    @Override
    public void onTerminate() {
        for (int i = 0, quiet = 0; i < 100 && quiet < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
            quiet = workInFlight() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
        super.onTerminate();
    }

    private static boolean workInFlight() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // A pool's thread waiting for its next task is in getTask; one waiting in its task (a pool's
            // housekeeping) is not RUNNABLE.
            boolean task = false, waiting = thread.getKey().getState() != Thread.State.RUNNABLE;
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("okhttp3.") && frame.getClassName().contains("RealCall")) return true;
                if (frame.getClassName().equals("java.util.concurrent.ThreadPoolExecutor")) {
                    task |= frame.getMethodName().equals("runWorker");
                    waiting |= frame.getMethodName().equals("getTask");
                }
            }
            if (task && !waiting && thread.getKey() != Thread.currentThread()) return true;
        }
        return false;
    }
}

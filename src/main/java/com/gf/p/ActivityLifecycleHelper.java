/*
 * Measures how long the app stays in the foreground, in whole seconds, and keeps the running total
 * in the ".bm_online" file read and written through Utils. Activity resume and pause calls go to
 * setAppOnForeground, which stores the new state and reschedules one runnable on the main looper
 * 500 ms later. That runnable acts only on a real change: entering the foreground reloads the
 * stored total and opens a session, and leaving closes it, adds the elapsed seconds and saves.
 * killProcessApp banks the open session's time without closing it.
 */
package com.gf.p;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.gf.p.bean.GameOnlineBean;

import java.util.Random;

import org.json.JSONObject;

public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    private static ActivityLifecycleHelper activityLifecycleHelper;

    /**
     * The identification is the process id followed by five random characters, for example pid
     * 1234 gives something like "1234k3x9a", and it is written into every save.
     */
    private ActivityLifecycleHelper() {
        String random = getRandomString(5);
        identification = android.os.Process.myPid() + random;
    }

    /**
     * Creates the instance on the first call, and later calls return that same object.
     */
    public static ActivityLifecycleHelper getInstance() {
        if (null == activityLifecycleHelper) {
            activityLifecycleHelper = new ActivityLifecycleHelper();
        }
        return activityLifecycleHelper;
    }

    /**
     * Start of the open foreground session in epoch seconds, or 0 when no session is open.
     */
    private long mStartTime;
    public boolean mIsAppRunningB = false;
    public boolean mIsAppOnForegroundB;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public long totalTime = 0;

    private String identification;

    public int index = 0;

    /**
     * Writes only when the file already has content, because appId, packageName, appName and
     * userId are copied from it. The whole file is replaced with these fields plus the current
     * total, and any parse or write exception is swallowed.
     */
    private void saveTotal() {
        String gameInfo = Utils.readExternal(".bm_online");
        if (!TextUtils.isEmpty(gameInfo)) {
            try {
                JSONObject object = new JSONObject(gameInfo);
                GameOnlineBean bean = new GameOnlineBean();
                bean.appBit = "32";
                if (object.has("appId")) {
                    bean.appId = object.getString("appId");
                }
                if (object.has("packageName")) {
                    bean.packageName = object.getString("packageName");
                }
                if (object.has("appName")) {
                    bean.appName = object.getString("appName");
                }
                if (object.has("userId")) {
                    bean.userId = object.getLong("userId");
                }
                bean.totalTime = totalTime;
                bean.identification = identification;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("totalTime", bean.totalTime);
                jsonObject.put("identification", bean.identification);
                jsonObject.put("packageName", bean.packageName);
                jsonObject.put("appId", bean.appId);
                jsonObject.put("appName", bean.appName);
                jsonObject.put("userId", bean.userId);
                jsonObject.put("appBit", bean.appBit);
                jsonObject.put("status", "1");
                Log.w("lxy", "saveTotal:" + jsonObject.toString());
                Utils.writeExternal(".bm_online", jsonObject.toString());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Picks each of the length characters independently from 36 lowercase letters and digits, so a
     * length of 0 returns an empty string.
     */
    public String getRandomString(int length
    ) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int num = random.nextInt(str.length());
            buf.append(str.charAt(num));
        }
        return buf.toString();
    }

    public void killProcessApp() {
        // A zero start means no foreground session is open. Without this check, the
        // whole epoch time would be added.
        if (mStartTime == 0) {
            return;
        }
        Log.w("lxy", "killProcessApp:" + totalTime);
        long endTime = System.currentTimeMillis() / 1000;
        long onlinTime = endTime - mStartTime;
        // With a start of 1000 and now 1060, this adds 60 seconds.
        totalTime = totalTime + onlinTime;
        // Moving the start to now keeps a later close from counting the same 60 seconds again.
        mStartTime = endTime;
        saveTotal();

        Log.w("lxy", "killProcessAppEnd:" + totalTime);

    }


    /**
     * The last state the runnable acted on. It starts false, so the first resume counts as
     * entering the foreground.
     */
    public boolean mLastAppOnForeground = false;
    public Runnable appOnForegroundCheckRunnable = new Runnable() {
        public void run() {

            Log.w("lxy", "onlin:mIsAppOnForegroundB app是否在前台" + mIsAppOnForegroundB);
            Log.w("lxy", "onlin:mLastAppOnForeground 上一次app是否在前台" + mLastAppOnForeground);
            // A pause followed by a resume within 500 ms leaves both flags true, so switching
            // activities causes no transition.
            if (mIsAppOnForegroundB != mLastAppOnForeground) {
                if (mIsAppOnForegroundB) {
                    index++;

                    String gameInfo = Utils.readExternal(".bm_online");
                    if (!TextUtils.isEmpty(gameInfo)) {
                        try {
                            JSONObject object = new JSONObject(gameInfo);
                            // The stored total replaces the in-memory one, so time saved by an
                            // earlier process keeps growing instead of restarting at zero.
                            if (object.has("totalTime")) {
                                long totalTimeNew = object.getLong("totalTime");
                                totalTime = totalTimeNew;
                            }
                        } catch (Exception e) {

                        }
                    }

                    Log.w("lxy", "onlin----->" + index);
                    mStartTime = System.currentTimeMillis() / 1000;
                } else {
                    Log.w("lxy", "onlin:mStartTime" + mStartTime);
                    long endTime = System.currentTimeMillis() / 1000;
                    Log.w("lxy", "onlin:endTime" + endTime);
                    long onlinTime = endTime - mStartTime;
                    Log.w("lxy", "onlin:onlinTime" + onlinTime);
                    totalTime = totalTime + onlinTime;
                    Log.w("lxy", "onlin:onlinTime" + totalTime);
                    // Clearing the start marks the session closed, which killProcessApp checks
                    // before adding time.
                    mStartTime = 0;
                    saveTotal();
                    Log.w("lxy", "onlin:totalTime" + totalTime);
                }
                mLastAppOnForeground = mIsAppOnForegroundB;
            }
        }
    };

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // DO NOTHING
    }

    public void onActivityStarted(Activity activity) {
        // DO NOTHING
    }

    public void onActivityResumed(Activity activity) {
        setAppOnForeground(true);
    }

    public void onActivityPaused(Activity activity) {
        setAppOnForeground(false);
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void setAppOnForeground(boolean isAppOnForegroundB) {
        mIsAppOnForegroundB = isAppOnForegroundB;
        // Removing before posting keeps at most one pending check, so only the last state set
        // within 500 ms is evaluated.
        if (mHandler != null) {
            mHandler.removeCallbacks(appOnForegroundCheckRunnable);
            mHandler.postDelayed(appOnForegroundCheckRunnable, 500);
        }

    }
}

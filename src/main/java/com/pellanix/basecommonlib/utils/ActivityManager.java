/*
 * Tracks the app's open activities in one synchronized list held by an eagerly created singleton.
 * Activities are added and removed by the callers, and the query and kill methods scan that list
 * by exact class.
 */
package com.pellanix.basecommonlib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stack of the app's open activities. */
public class ActivityManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * Holds strong references, so an activity stays in the list until removeActivity or a kill
     * method drops it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Null activities are ignored and duplicates are skipped, so each activity appears at most
        // once.
        if (activity != null && !activities.contains(activity)) activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized boolean activityClassIsLive(Class<?> cls) {
        for (Activity activity : activities) {
            // Matches the exact runtime class only, so subclasses of cls are not counted.
            if (activity.getClass().equals(cls)) return true;
        }
        return false;
    }

    /** Finishes every open activity of the class. */
    public synchronized void killActivity(Class<?> cls) {
        // Uses the iterator, because it.remove is the only way to drop items during the loop
        // without a ConcurrentModificationException.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                // The activity is removed from the list before finish is called, so this scan
                // never sees it again.
                activity.finish();
            }
        }
    }

    /** Finishes every open activity except those of the given classes. */
    public synchronized void saveOneActivity(Class<?>... keep) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            boolean kept = false;
            // Calling this with no classes finishes every open activity. With (A.class), only
            // activities whose class is exactly A survive.
            for (Class<?> cls : keep) {
                if (activity.getClass().equals(cls)) kept = true;
            }
            if (!kept) {
                it.remove();
                activity.finish();
            }
        }
    }
}

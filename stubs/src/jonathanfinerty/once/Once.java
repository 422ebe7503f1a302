// Stand-in for Once (jonathanfinerty.once.Once, "do a thing once" over SharedPreferences), under the names its
// callers use: a(tag) = beenDone, d(tag) = markDone. Every markDone is kept with its time in the preferences file
// "PersistedMapTagLastSeenMap", so beenDone holds across restarts once initialise has run.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

public class Once {

    private static final String PREFS_NAME = "PersistedMapTagLastSeenMap";
    private static SharedPreferences preferences;

    private Once() {
    }

    public static void initialise(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * beenDone: whether the tag was ever marked done.
     */
    public static boolean a(String tag) {
        return preferences.contains(tag);
    }

    /**
     * markDone: records the tag as done now, after the times it was done before.
     */
    public static void d(String tag) {
        String seen = preferences.getString(tag, null);
        String now = String.valueOf(System.currentTimeMillis());
        preferences.edit().putString(tag, seen == null ? now : seen + "," + now).apply();
    }
}

/*
 * Stores a string and an int through DataPreferencesUtil after setting its context to the
 * application, then reads both back. It also checks that getInt on a key never stored returns -1.
 */
package com.pellanix.basecommonlib.utils;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataPreferencesUtilTest {
    @Test
    public void storesAndReadsBackThroughTheAppContext() {
        DataPreferencesUtil.setContext(RuntimeEnvironment.getApplication());
        DataPreferencesUtil.putString("token", "abc");
        DataPreferencesUtil.putInt("count", 3);
        assertEquals("abc", DataPreferencesUtil.getString("token"));
        assertEquals(3, DataPreferencesUtil.getInt("count"));
        assertEquals(-1, DataPreferencesUtil.getInt("missing"));
    }
}

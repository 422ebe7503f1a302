package com.torvenix.pellanix;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** The start job: the README's start, run as a test (LoadingActivity to MainActivity with its home list, the analytics SDK started without any SDK toast). */
public class StartTest extends Start.Host {

    @Override
    @Test
    public void start() throws Exception {
        super.start();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> String.valueOf(ReflectionHelpers.<Object>getField(Shadow.extract(t), "text")).contains("SDK")));
    }
}

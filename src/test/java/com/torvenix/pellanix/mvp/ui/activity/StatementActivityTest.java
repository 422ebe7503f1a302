/*
 * One test builds StatementActivity twice, once for each button, and checks the "isNotFirstStart"
 * preference, the next started activity and whether the screen finishes. The declining screen runs
 * first, so when the flag is read as false it cannot yet have been set by the agreeing screen.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvenix.downframework.utils.PreferencesUtil;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Disclaimer: agreeing marks the first start done and opens the guide; declining only closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class StatementActivityTest {

    @Test
    public void agreeingOpensTheGuideAndDecliningOnlyCloses() {
        StatementActivity declined = Robolectric.buildActivity(StatementActivity.class).setup().get();
        declined.findViewById(R.id.disagree).performClick();
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(declined).getNextStartedActivity());
        assertFalse(PreferencesUtil.getBoolean("isNotFirstStart"));

        StatementActivity agreed = Robolectric.buildActivity(StatementActivity.class).setup().get();
        agreed.findViewById(R.id.agree).performClick();
        // getNextStartedActivity takes the intent Robolectric recorded from the agree click, and
        // it is checked by component class name.
        Intent next = shadowOf(agreed).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferencesUtil.getBoolean("isNotFirstStart"));
        assertTrue(agreed.isFinishing());
    }
}

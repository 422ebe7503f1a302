/*
 * Checks the gift claim from the welfare list through to the exchange-code screen, and then a
 * repeat claim. The claim helper builds a fresh GameFreeActivity, taps its second row and
 * confirms. The test waits for that activity to finish, then builds GameExchangeCodeActivity from
 * the intent it started and checks the code text, the app name and the clipboard copy. The same
 * helper then runs again under the same login, where the expected result is a toast and an
 * activity that stays open.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.appdetails.GiftInfoEntity;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Exchange codes: the claimed code shows on the exchange-code screen and copies; a second claim gets the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class GameExchangeCodeActivityTest {

    @Test
    public void claimedCodeShowsAndCopiesAndASecondClaimIsRefused() {
        login("lanlan2020", "qwe98765");
        Context app = RuntimeEnvironment.getApplication();
        // Written to the cache before the first claim. Unlike GameFreeActivityTest, this test
        // expects confirm to finish the activity directly, with no dialog or RealNameActivity
        // step.
        SystemUserCache.putCommonRealNameStatus(1);

        GameFreeActivity free = claim();
        // The claim completes asynchronously; a finishing activity marks success, and only after
        // that is its started intent there to read.
        assertTrue(waitFor(free::isFinishing));
        Intent next = shadowOf(free).getNextStartedActivity();
        // The gift arrives as the serializable extra giftInfo, and its cdk is what both the screen
        // and the clipboard must show.
        GiftInfoEntity gift = (GiftInfoEntity) next.getSerializableExtra("giftInfo");
        GameExchangeCodeActivity codes = Robolectric.buildActivity(GameExchangeCodeActivity.class, next).setup().get();
        // The expected text is built from the same format resource with the cdk, so the check does
        // not depend on the string's wording.
        assertEquals(app.getString(R.string.gift_exchange_code, gift.getCdk()), ((TextView) codes.findViewById(R.id.tv_exchange_code)).getText().toString());
        assertEquals("龙城传说", ((TextView) codes.findViewById(R.id.app_name)).getText().toString());
        codes.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The primary clip's first item must hold the bare cdk, not the formatted text the screen
        // shows.
        assertEquals(gift.getCdk(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        GameFreeActivity again = claim();
        // Same user, same second row: the refusal arrives as this toast text, and the activity
        // must not finish, so no exchange-code screen follows.
        assertTrue(waitFor(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }

    /** Opens the welfare list, picks its second game and confirms. */
    private static GameFreeActivity claim() {
        // Each call builds a new activity from a plain intent rather than through a link, so the
        // two claims use separate screens.
        GameFreeActivity activity = Robolectric.buildActivity(GameFreeActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows exist only after the list loads; findViewByPosition returns null until position 1,
        // the second game, has been laid out.
        assertTrue(waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null));
        list.getLayoutManager().findViewByPosition(1).performClick();
        activity.findViewById(R.id.tv_determine).performClick();
        return activity;
    }
}

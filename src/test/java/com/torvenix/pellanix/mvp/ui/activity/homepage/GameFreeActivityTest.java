/*
 * Walks the new-user welfare flow. After login the welfare link opens GameFreeActivity, whose list
 * must load four games, with the second one named as expected and laid out with its icon left of
 * its name. Tapping that row and confirming raises a dialog, and the dialog's confirm starts
 * RealNameActivity. The test feeds back RESULT_OK, waits out the confirm button's tap window, and
 * confirms again. It then expects the activity to finish into GameExchangeCodeActivity carrying a
 * gift code.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.row;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.data.appdetails.GiftInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity;
import com.torvenix.pellanix.mvp.ui.adapter.GameFreeAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Free games for new users: pick a game of the list, pass real-name verification, and take its gift code. */
@RunWith(RobolectricTestRunner.class)
public class GameFreeActivityTest {

    @Test
    public void pickedGameGetsItsGiftCodeAfterRealNameVerification() throws InterruptedException {
        login("xiaoming01", "abc12345");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://new.user.welfare.page", null);
        GameFreeActivity activity = Robolectric.buildActivity(GameFreeActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        GameFreeAdapter adapter = (GameFreeAdapter) list.getAdapter();
        // The list fills asynchronously; all four entries must be there before index 1 is read.
        assertTrue(waitFor(() -> adapter.getData().size() == 4));
        assertEquals("龙城传说", adapter.getData().get(1).getApp().getName());

        // the row reads across: the game's name beside its icon
        View icon = row(list, 1).findViewById(R.id.img_parent_layout);
        // The comparison uses the name's parent, the block the name sits in, rather than the text
        // view itself.
        View name = (View) row(list, 1).findViewById(R.id.app_name).getParent();
        // The icon must end at or before the block starts, and both must share a top edge. An icon
        // from 0 to 60 beside a block starting at 72 on the same top passes; a block stacked under
        // the icon fails on the top check.
        assertTrue(icon.getRight() <= name.getLeft() && icon.getTop() == name.getTop());

        row(list, 1).performClick();
        activity.findViewById(R.id.tv_determine).performClick();
        // Idling the main looper runs the posted work, so the dialog exists before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.pellanix.basecommonlib.R.id.tv_confirm).performClick();
        // Idles again so the start of RealNameActivity caused by the confirm tap is recorded
        // before the shadow is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent realName = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), realName.getComponent().getClassName());
        // Delivers RESULT_OK for that intent as if verification had passed, without ever building
        // RealNameActivity.
        shadowOf(activity).receiveResult(realName, Activity.RESULT_OK, null);

        // the confirm button takes one tap in two seconds (on RxJava's clock, which is the real one)
        Thread.sleep(2100);
        activity.findViewById(R.id.tv_determine).performClick();
        // Finishing marks a successful claim; the next started intent is read only after it.
        assertTrue(waitFor(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameExchangeCodeActivity.class.getName(), next.getComponent().getClassName());
        GiftInfoEntity gift = (GiftInfoEntity) next.getSerializableExtra("giftInfo");
        // Only the prefix of the code is checked, so the rest of the code may differ between runs.
        assertTrue(gift.getCdk().startsWith("BM1002"));
    }
}

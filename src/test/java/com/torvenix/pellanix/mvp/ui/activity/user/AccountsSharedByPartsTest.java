/*
 * Checks that one signed-in account is seen by three other modules. The video reward page shows
 * its bean balance, and the forum model returns its bean count and nickname. A purchase from the
 * trading page takes beans from the same record. The account starts with 200 beans, and every
 * check reads or changes that single value.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.signIn;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvoto.mvp.view.activity.TakeTreasureDetailActivity;
import com.torvenix.forum.user.mvp.model.ForumUserModel;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.gamevideo.mvp.view.activity.GVShangActivity;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A user signed in through the app is the user of the video, forum and trading parts too, with one bean balance. */
@RunWith(RobolectricTestRunner.class)
public class AccountsSharedByPartsTest {

    @Test
    public void signedInUserIsKnownToVideoForumAndTrading() {
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "everywhere41", "secret41", "13700004101");
        // The bean count is set before sign-in, so each module loads 200 from its first request.
        account.addProperty("beans", 200);
        signIn("everywhere41", "secret41");
        Context app = RuntimeEnvironment.getApplication();

        Intent reward = new Intent(app, GVShangActivity.class).putExtra("video_id", "1").putExtra("video_user_id", "1002")
                .putExtra("user_nick", "跑酷达人").putExtra("shangType", "gameVideo").putExtra("position", "0");
        GVShangActivity video = Robolectric.buildActivity(GVShangActivity.class, reward).setup().get();
        TextView points = video.findViewById(R.id.gv_shang_reward_bmbeansnumb);
        // The label ends with a full-width colon and the count, so only the suffix is matched.
        assertTrue(waitFor(() -> points.getText().toString().endsWith("：200")));

        // getRequestMap builds the forum's request parameters from the app context. The bean count
        // and nickname come back for this account only if those parameters identify the signed-in
        // user. blockingFirst waits for the first emission.
        Map<String, String> head = RequestHelperUtils.getRequestMap(app);
        assertEquals(200, new ForumUserModel().getUserHead(head).blockingFirst().getData().getDou_num());
        assertEquals("everywhere41", new ForumUserModel().getUserHead(head).blockingFirst().getData().getUser_nick());

        Intent draw = new Intent(app, TakeTreasureDetailActivity.class).putExtra(TakeTreasureDetailActivity.GOOD_ID, "10001");
        TakeTreasureDetailActivity trading = Robolectric.buildActivity(TakeTreasureDetailActivity.class, draw).setup().get();
        // The purchase is made only after the goods title has loaded, so the detail request has
        // been answered first.
        assertTrue(waitFor(() -> "夺宝：仙境骑士号".equals(((TextView) trading.findViewById(R.id.tv_title)).getText().toString())));
        trading.onBuyTreasure(1);
        // The balance dropping from 200 to 190 means one unit at onBuyTreasure(1) cost 10 beans.
        assertTrue(waitFor(() -> account.get("beans").getAsInt() == 190));
    }
}

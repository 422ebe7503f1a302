/*
 * Robolectric tests of the alt-account screen, each signing in as user 9001 and reading the
 * server's data through the activity's node adapter. That adapter holds a flat list in which game
 * rows (TrumpetOneEntity) are followed by the alt-account rows (TrumpetTwoEntity) of any game that
 * has been opened. The games helper turns the game rows into one ordered string, so a single
 * equals checks both which games are listed and their order. The altRow helper finds the first alt
 * row not marked current. Setting an alt as current is checked on the server record, on the
 * adapter entry, on the row text and again after the screen is reopened.
 */
package com.melvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.JsonObject;
import com.melvoto.mvp.bean.TrumpetOneEntity;
import com.melvoto.mvp.bean.TrumpetTwoEntity;
import com.melvoto.mvp.view.activity.MyTrumpetActivity;
import com.torvenix.pellanix.AppTestSupport;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My alt accounts: the games the user has alt accounts in, opening one lists its accounts, and one can be set as the current. */
@RunWith(RobolectricTestRunner.class)
public class MyTrumpetTest {

    @Test
    public void listsTheGamesAndTheirAltAccounts() {
        TradingTestSupport.signIn(9001);
        MyTrumpetActivity activity = Robolectric.buildActivity(MyTrumpetActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The games show up only after an asynchronous load, so the test waits for both names
        // rather than reading them once.
        assertTrue(TradingTestSupport.waitFor(() -> games(rv).contains("仙境传说") && games(rv).contains("魔域争霸")));
        // 搜索 sits at the right of the field it searches
        assertTrue(activity.findViewById(R.id.tv_search).getLeft() >= activity.findViewById(R.id.et_add_game_search).getRight());

        // Opening the first game fetches its alt accounts as child rows.
        activity.itemClick(false, 0);
        // Opening a game fetches its alts asynchronously; the test passes once the first node has
        // any child node.
        assertTrue(TradingTestSupport.waitFor(() -> {
            BaseNode first = ((BaseNodeAdapter) rv.getAdapter()).getData().get(0);
            return first.getChildNode() != null && !first.getChildNode().isEmpty();
        }));
    }

    @Test
    public void setsAnAltAccountAsTheCurrentOneOfItsGame() {
        StandInServer server = TradingTestSupport.signIn(9001);
        MyTrumpetActivity activity = Robolectric.buildActivity(MyTrumpetActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        BaseNodeAdapter adapter = (BaseNodeAdapter) rv.getAdapter();
        assertTrue(TradingTestSupport.waitFor(() -> games(rv).contains("仙境传说")));
        AppTestSupport.row(rv, 0).performClick();
        // This waits until the expanded game's child rows are in the list and one of them is not
        // the current alt.
        assertTrue(TradingTestSupport.waitFor(() -> altRow(adapter) >= 0));

        // The row of an alt account that is not the current one: its "set as current" entry.
        int position = altRow(adapter);
        // The matching server record is looked up by the alt's childUserId, so its flag can be
        // watched as it changes.
        JsonObject alt = TradingTestSupport.find(server, "childUsers", "childUserId",
                String.valueOf(((TrumpetTwoEntity) adapter.getData().get(position)).getChildUserId()));
        assertFalse(alt.get("flag").getAsBoolean());
        AppTestSupport.row(rv, position).findViewById(R.id.bind_number).performClick();
        // Both the server flag and the adapter entry must turn true; waitFor re-reads them until
        // they do.
        assertTrue(TradingTestSupport.waitFor(() -> alt.get("flag").getAsBoolean()
                && ((TrumpetTwoEntity) adapter.getData().get(position)).isFlag()));
        // the row now carries the current mark
        assertEquals("当前小号", ((TextView) AppTestSupport.row(rv, position).findViewById(R.id.bind_number)).getText().toString());

        // Reopened, the game's alts show one current alt.
        RecyclerView again = Robolectric.buildActivity(MyTrumpetActivity.class).setup().get().findViewById(R.id.recyclerView);
        assertTrue(TradingTestSupport.waitFor(() -> games(again).contains("仙境传说")));
        AppTestSupport.row(again, 0).performClick();
        BaseNode game = ((BaseNodeAdapter) again.getAdapter()).getData().get(0);
        // This game has exactly two alts, so once it is expanded they sit at rows 1 and 2, right
        // after the game row at 0.
        assertTrue(TradingTestSupport.waitFor(() -> game.getChildNode() != null && game.getChildNode().size() == 2));
        int current = 0;
        // Rows 1 and 2 are counted, and exactly one of them must read 当前小号, the current-alt text.
        for (int i = 1; i <= 2; i++) {
            if ("当前小号".contentEquals(((TextView) AppTestSupport.row(again, i).findViewById(R.id.bind_number)).getText())) current++;
        }
        assertEquals(1, current);
    }

    @Test
    public void sortsTheGamesByLatestLoginOrTotalRecharge() {
        TradingTestSupport.signIn(9001);
        MyTrumpetActivity activity = Robolectric.buildActivity(MyTrumpetActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The default order is 仙境传说, 魔域争霸, 天天跑酷. Because each name ends with '|', an extra or
        // missing game also fails the equals.
        assertTrue(TradingTestSupport.waitFor(() -> games(rv).equals("仙境传说|魔域争霸|天天跑酷|")));
        TextView sort = activity.findViewById(R.id.tv_time_sort);
        assertTrue(AppTestSupport.onFirstScreen(sort));

        // The sort's popup offers 最近登录 and 累计充值; picking 累计充值 reloads the list in that order.
        sort.performClick();
        // The sort choices appear in a popup window, not a dialog, so the latest popup is taken
        // from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.popup_recyclerview);
        // Row 1 is the second choice, 累计充值; picking it must relabel the sort view and close the
        // popup.
        AppTestSupport.row(choices, 1).performClick();
        assertEquals("累计充值", sort.getText().toString());
        assertFalse(popup.isShowing());
        // After the reload, 天天跑酷 moves ahead of 魔域争霸 while 仙境传说 stays first.
        assertTrue(TradingTestSupport.waitFor(() -> games(rv).equals("仙境传说|天天跑酷|魔域争霸|")));
    }

    /**
     * This returns the flat-list index of the first alt row whose flag is false, or -1 if there is
     * none yet. The tests use -1 as the signal to keep waiting.
     */
    private static int altRow(BaseNodeAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            BaseNode node = adapter.getData().get(i);
            if (node instanceof TrumpetTwoEntity && !((TrumpetTwoEntity) node).isFlag()) return i;
        }
        return -1;
    }

    /**
     * Only game rows are added, so whether the games are opened or not, the string stays the same:
     * for example "仙境传说|魔域争霸|天天跑酷|".
     */
    private static String games(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (BaseNode node : ((BaseNodeAdapter) rv.getAdapter()).getData()) {
            if (node instanceof TrumpetOneEntity) sb.append(((TrumpetOneEntity) node).getGameName()).append('|');
        }
        return sb.toString();
    }
}

package com.melvoto;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.melvoto.mvp.bean.TrumpetOneEntity;
import com.melvoto.mvp.view.activity.MyTrumpetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My alt accounts: the games the user has alt accounts in, and opening one lists its accounts. */
@RunWith(RobolectricTestRunner.class)
public class MyTrumpetTest {

    @Test
    public void listsTheGamesAndTheirAltAccounts() {
        TradingTestSupport.signIn(9001);
        MyTrumpetActivity activity = Robolectric.buildActivity(MyTrumpetActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        assertTrue(TradingTestSupport.waitFor(() -> games(rv).contains("仙境传说") && games(rv).contains("魔域争霸")));

        // Opening the first game fetches its alt accounts as child rows.
        activity.itemClick(false, 0);
        assertTrue(TradingTestSupport.waitFor(() -> {
            BaseNode first = ((BaseNodeAdapter) rv.getAdapter()).getData().get(0);
            return first.getChildNode() != null && !first.getChildNode().isEmpty();
        }));
    }

    private static String games(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (BaseNode node : ((BaseNodeAdapter) rv.getAdapter()).getData()) {
            if (node instanceof TrumpetOneEntity) sb.append(((TrumpetOneEntity) node).getGameName()).append('|');
        }
        return sb.toString();
    }
}

package com.melvoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.InAuditBean;
import com.melvoto.mvp.bean.SelectTrumpetBus;
import com.melvoto.mvp.presenter.WantSellPersenter;
import com.melvoto.mvp.view.activity.IWantSellActivity;
import com.melvoto.mvp.view.activity.SelectTrumpetActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.fragment.InAuditFragment;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.xytx.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Selling an account: choose one of the game's alt accounts and how the screenshots come, post the sale (from the sell form, confirming the default text), and find it in the in-audit list; an alt of a game without alt trading is refused. */
@RunWith(RobolectricTestRunner.class)
public class SellAccountTest {

    @Test
    public void postedSaleShowsInTheInAuditList() {
        StandInServer server = TradingTestSupport.signIn(9001);

        // The seller has two alt accounts in game 101.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectTrumpetActivity.class).putExtra("gameId", "101");
        SelectTrumpetActivity select = Robolectric.buildActivity(SelectTrumpetActivity.class, pick).setup().get();
        TextView count = select.findViewById(R.id.tv_trumpet_count);
        assertTrue(TradingTestSupport.waitFor(() -> count.getText().toString().contains("2个小号")));

        IWantSellActivity sell = Robolectric.buildActivity(IWantSellActivity.class).setup().get();
        // Choosing to upload the screenshots oneself shows the picture grid.
        TextView fee = sell.findViewById(R.id.poundage);
        assertTrue(TradingTestSupport.waitFor(() -> fee.length() > 0));
        assertEquals(View.GONE, sell.findViewById(R.id.nine_img).getVisibility());
        sell.findViewById(R.id.btn_myimg).performClick();
        assertEquals(View.VISIBLE, sell.findViewById(R.id.nine_img).getVisibility());
        new WantSellPersenter(sell, sell).applyTransaction(application(70011, "出售测试剑士号"));

        // The new application opens its details and is stored in audit.
        assertTrue(TradingTestSupport.waitFor(() -> shadowOf(sell).peekNextStartedActivity() != null));
        assertEquals(TransactionDetailsActivity.class.getName(),
                shadowOf(sell).getNextStartedActivity().getComponent().getClassName());
        JsonObject goods = TradingTestSupport.find(server, "goods", "tradeTitle", "出售测试剑士号");
        assertNotNull(goods);
        assertEquals(0, goods.get("auditStatus").getAsInt());

        InAuditFragment list = TradingTestSupport.show(new InAuditFragment());
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        assertTrue(TradingTestSupport.waitFor(() -> titles(rv).contains("出售测试剑士号")));
    }

    @Test
    public void submittingTheFormAsksWithTheDefaultTextsAndPostsTheSale() {
        StandInServer server = TradingTestSupport.signIn(9002);
        IWantSellActivity sell = Robolectric.buildActivity(IWantSellActivity.class).setup().get();
        // What the game and alt-account pickers hand back; the account's server is then filled in.
        EventBus.getDefault().post(new AddGameBus(101, "仙境传说"));
        EventBus.getDefault().post(new SelectTrumpetBus(70023, "红的仙境二号"));
        EditText service = sell.findViewById(R.id.input_service_number);
        assertTrue(TradingTestSupport.waitFor(() -> "双线三区".contentEquals(service.getText())));
        ((EditText) sell.findViewById(R.id.input_price)).setText("66");
        ((EditText) sell.findViewById(R.id.title)).setText("法师号低价出售");
        sell.findViewById(R.id.btn_submit).performClick();

        // Nothing is cached under "copyWrite", so the confirmation shows the default text with the app's name.
        Dialog ask = ShadowDialog.getLatestDialog();
        TextView text = ask.findViewById(R.id.tv_content);
        assertTrue(text.getText().toString().contains(ChannelUtils.getAppName(sell)));
        ask.findViewById(R.id.tv_confirm).performClick();
        assertTrue(TradingTestSupport.waitFor(() -> TradingTestSupport.find(server, "goods", "tradeTitle", "法师号低价出售") != null));
        assertEquals(6600, TradingTestSupport.find(server, "goods", "tradeTitle", "法师号低价出售").get("price").getAsInt());
    }

    @Test
    public void anAltOfAGameWithoutAltTradingIsRefused() {
        StandInServer server = TradingTestSupport.signIn(9001);
        IWantSellActivity sell = Robolectric.buildActivity(IWantSellActivity.class).setup().get();
        // 70015 is an alt in game 103, which takes no alt trades.
        new WantSellPersenter(sell, sell).applyTransaction(application(70015, "魔域号出售"));
        assertTrue(TradingTestSupport.waitFor(() -> "该游戏暂不支持小号交易".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(TradingTestSupport.find(server, "goods", "tradeTitle", "魔域号出售"));
    }

    /** The sell form's fields for an alt, with screenshots left to the platform. */
    private static Map<String, Object> application(int childUserId, String title) {
        Map<String, Object> apply = new HashMap<>();
        apply.put("childUserId", childUserId);
        apply.put("tradeTitle", title);
        apply.put("productDesc", "全身装备");
        apply.put("gameServiceInfo", "双线一区");
        apply.put("gameInfo", "");
        apply.put("price", "12800");
        apply.put("screenshotsEntrust", "yes");
        return apply;
    }

    @SuppressWarnings("unchecked")
    static String titles(RecyclerView rv) {
        if (rv.getAdapter() == null) return "";
        StringBuilder sb = new StringBuilder();
        for (InAuditBean bean : ((BaseQuickAdapter<InAuditBean, ?>) rv.getAdapter()).getData()) {
            sb.append(bean.getTradeTitle()).append('|');
        }
        return sb.toString();
    }
}

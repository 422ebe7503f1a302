package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.login;
import static com.torvenix.pellanix.AppTestSupport.waitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvenix.pellanix.data.model.gift.GiftReceiveSection;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.mvp.ui.fragment.user.CollectionRecordsFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.MyGiftCanReceiveFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** User center: my gifts lists the bags the user can take; taking one keeps its code, which the received list shows. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftActivityTest {

    @Test
    public void takingABagMovesItsCodeToTheReceivedList() {
        StandInServer server = login("xiaoming01", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToPage(host, "bm://page.user.gift", null);
        MyGiftActivity gifts = follow(host, MyGiftActivity.class);
        Fragment canReceive = fragment(gifts, MyGiftCanReceiveFragment.class);
        RecyclerView list = canReceive.getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The list must hold more than one item. Position 1 is scrolled into view so that its view
        // holder exists before its receive button is clicked.
        assertTrue(waitWithClock(() -> adapter.getData().size() > 1));
        list.scrollToPosition(1);
        assertTrue(waitWithClock(() -> list.findViewHolderForAdapterPosition(1) != null));
        GiftReceiveSection first = (GiftReceiveSection) adapter.getData().get(1);
        String bagId = String.valueOf(first.getGiftBagEntity().getId());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_btn_gift_receive).performClick();

        assertTrue(waitWithClock(() -> "领取成功，可在已领取查看~".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject code = null;
        // Looks for the issued code by userId "10001" and the taken bag's id in giftCodes; if
        // several match, the last one is kept.
        for (com.google.gson.JsonElement e : server.store.list("giftCodes")) {
            JsonObject c = e.getAsJsonObject();
            if ("10001".equals(c.get("userId").getAsString()) && bagId.equals(c.get("giftBagId").getAsString())) code = c;
        }
        assertNotNull(code);
        String cdk = code.get("cdk").getAsString();
        // Polls until no section of the can-receive adapter refers to the taken bag. Sections with
        // a null bag entity are skipped.
        assertTrue(waitWithClock(() -> {
            for (Object o : adapter.getData()) {
                GiftReceiveSection s = (GiftReceiveSection) o;
                if (s.getGiftBagEntity() != null && bagId.equals(String.valueOf(s.getGiftBagEntity().getId()))) return false;
            }
            return true;
        }));
        Fragment received = fragment(gifts, CollectionRecordsFragment.class);
        RecyclerView codes = received.getView().findViewById(R.id.recycler_view);
        // The received list's adapter may still be null at first; containsCode treats that as not
        // found, and the poll retries.
        assertTrue(waitWithClock(() -> containsCode((BaseQuickAdapter<?, ?>) codes.getAdapter(), cdk)));
    }

    @Test
    public void giftDetailShowsTheCodeOfTheChosenBag() {
        String json = "{\"app\":{\"id\":1001,\"name\":\"星海远征\"},\"giftBagVoList\":[{\"cdk\":\"GB5001-10001-1\",\"giftBag\":{\"id\":5001,\"name\":\"新手礼包\",\"introduction\":\"金币x1000\",\"remainNum\":49,\"remark\":\"每个账号限领一次\"}},"
                + "{\"cdk\":\"GB5002-10001-1\",\"giftBag\":{\"id\":5002,\"name\":\"周年庆礼包\",\"introduction\":\"金币x2000\",\"remainNum\":49,\"remark\":\"\"}}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGiftDetailActivity.class)
                .putExtra("giftInfo", new Gson().fromJson(json, UserGiftEntity.class)).putExtra("index", 1);
        MyGiftDetailActivity detail = Robolectric.buildActivity(MyGiftDetailActivity.class, intent).setup().get();
        assertEquals("星海远征", ((TextView) detail.findViewById(R.id.bm_slidingpage_mygiftdetail_title)).getText().toString());
        assertEquals("GB5002-10001-1", ((TextView) detail.findViewById(R.id.bm_slidingpage_mygiftdetail_giftcode)).getText().toString());
        // The remaining count is taken from the chosen bag's remainNum.
        assertEquals("剩余数量:49", ((TextView) detail.findViewById(R.id.bm_slidingpage_mygiftdetail_number)).getText().toString());
        detail.findViewById(R.id.bm_slidingpage_mygiftdetail_copy).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copy click puts the shown code on the system clipboard, which is read back here.
        assertEquals("GB5002-10001-1", clip.getText().toString());
    }

    /**
     * Returns true only when an item of type UserGiftBagInfo carries the given cdk; items of other
     * types are ignored.
     */
    private static boolean containsCode(BaseQuickAdapter<?, ?> a, String cdk) {
        if (a == null) return false;
        for (Object o : a.getData()) {
            if (o instanceof UserGiftBagInfo
                    && cdk.equals(((UserGiftBagInfo) o).getCdk())) return true;
        }
        return false;
    }

    /**
     * Returns the first fragment of the given type in the support FragmentManager, or fails the
     * test with an AssertionError that names the type.
     */
    private static Fragment fragment(MyGiftActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}

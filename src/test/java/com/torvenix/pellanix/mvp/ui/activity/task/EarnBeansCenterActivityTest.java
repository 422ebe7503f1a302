package com.torvenix.pellanix.mvp.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.ui.activity.user.MyBillActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyBillAdapter;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Tasks and user center: signing in at the earn-beans center adds the day's beans, and the bill lists them. */
@RunWith(RobolectricTestRunner.class)
public class EarnBeansCenterActivityTest {

    @Test
    public void signingInAddsBeansThatTheBillShows() {
        StandInServer server = StandInServer.start();
        Map<String, Object> params = MD5Util.getPublicNewParams(RuntimeEnvironment.getApplication());
        params.put("accountNumber", "lanlan2020");
        params.put("password", "qwe98765");
        DataObject<BmUserInfo> login = BamenNewLoginModule.getInstance().login(params).blockingFirst();
        assertEquals(1, login.getStatus());
        BmConstants.ACCESSTOKEN = login.getContent().getUserToken().getToken();
        SystemUserCache.putToken(BmConstants.ACCESSTOKEN);
        SystemUserCache.putId(login.getContent().getUserDetail().getUserId());
        JsonObject user = server.store.find("accounts", "username", "lanlan2020");
        int before = user.get("beans").getAsInt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarnBeansCenterActivity.class).putExtra("autoCheckIn", true);
        Robolectric.buildActivity(EarnBeansCenterActivity.class, intent).setup();
        assertTrue(waitFor(() -> user.get("beans").getAsInt() > before));
        int gained = user.get("beans").getAsInt() - before;

        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        MyBillAdapter adapter = (MyBillAdapter) ((RecyclerView) bill.findViewById(R.id.recycler_view)).getAdapter();
        assertTrue(waitFor(() -> !adapter.getData().isEmpty()));
        BillBean first = adapter.getData().get(0);
        assertEquals("签到", first.getTransName());
        assertEquals(gained, first.getTransAmount());
        assertFalse(server.store.list("signs").size() == 0);
    }

    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}

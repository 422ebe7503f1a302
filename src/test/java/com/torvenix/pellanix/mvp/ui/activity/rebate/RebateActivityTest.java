package com.torvenix.pellanix.mvp.ui.activity.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.rebate.RebateApplyFragment;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Rebates: the apply tab lists the games a rebate can be applied for. */
@RunWith(RobolectricTestRunner.class)
public class RebateActivityTest {

    @Test
    public void applyTabListsTheRebateGames() {
        StandInServer.start();
        Map<String, Object> params = MD5Util.getPublicNewParams(RuntimeEnvironment.getApplication());
        params.put("accountNumber", "xiaoming01");
        params.put("password", "abc12345");
        DataObject<BmUserInfo> login = BamenNewLoginModule.getInstance().login(params).blockingFirst();
        BmConstants.ACCESSTOKEN = login.getContent().getUserToken().getToken();
        SystemUserCache.putToken(BmConstants.ACCESSTOKEN);
        SystemUserCache.putId(login.getContent().getUserDetail().getUserId());

        RebateActivity activity = Robolectric.buildActivity(RebateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RebateApplyFragment apply = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RebateApplyFragment) apply = (RebateApplyFragment) f;
        }
        RecyclerView list = apply.getView().findViewById(R.id.recycler_view);
        RebateApplyAdapter adapter = (RebateApplyAdapter) list.getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == 2));
        assertEquals("仙境传说", adapter.getData().get(0).getApp().getName());
        assertEquals(302, adapter.getData().get(1).getApp().getId());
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

package com.torvenix.pellanix.mvp.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** User center: the user tab shows who is logged in and the beans the server holds for them. */
@RunWith(RobolectricTestRunner.class)
public class BmMyFragmentTest {

    @Test
    public void userTabShowsTheLoggedInUserAndItsBeans() {
        StandInServer.start();
        Map<String, Object> params = MD5Util.getPublicNewParams(RuntimeEnvironment.getApplication());
        params.put("accountNumber", "xiaoming01");
        params.put("password", "abc12345");
        DataObject<BmUserInfo> login = BamenNewLoginModule.getInstance().login(params).blockingFirst();
        BmConstants.ACCESSTOKEN = login.getContent().getUserToken().getToken();
        SystemUserCache.putToken(BmConstants.ACCESSTOKEN);
        SystemUserCache.putId(login.getContent().getUserDetail().getUserId());
        SystemUserCache.putUsername(login.getContent().getUserDetail().getUsername());
        SystemUserCache.putNickname(login.getContent().getUserDetail().getNickname());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BmMyFragment tab = BmMyFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView nickname = tab.getView().findViewById(R.id.tv_my_nickname);
        TextView beans = tab.getView().findViewById(R.id.tv_my_beans);
        assertEquals("小明", nickname.getText().toString());
        assertTrue(waitFor(() -> "120八门豆".equals(beans.getText().toString())));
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

package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the app-detail tests share: signing a user in the way the app does, and waiting on the main looper. */
public final class AppDetailTestSupport {

    private AppDetailTestSupport() {
    }

    /** Signs in through the app's login service and keeps the user as the app does. */
    public static void login(String account, String password) {
        Map<String, Object> params = MD5Util.getPublicNewParams(RuntimeEnvironment.getApplication());
        params.put("accountNumber", account);
        params.put("password", password);
        DataObject<BmUserInfo> login = BamenNewLoginModule.getInstance().login(params).blockingFirst();
        assertEquals(1, login.getStatus());
        BmConstants.ACCESSTOKEN = login.getContent().getUserToken().getToken();
        SystemUserCache.putToken(BmConstants.ACCESSTOKEN);
        SystemUserCache.putId(login.getContent().getUserDetail().getUserId());
        SystemUserCache.putLoginStatus(true);
    }

    public static boolean waitFor(BooleanSupplier condition) {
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

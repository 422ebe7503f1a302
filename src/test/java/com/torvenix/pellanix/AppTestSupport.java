package com.torvenix.pellanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.http.BamenNewLoginModule;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the app's tests share: signing a user in, a fresh account, following a started screen, laying out a list, waiting. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in server and logs the user in through the app's login service, keeping the session as the app does. */
    public static StandInServer login(String account, String password) {
        StandInServer server = StandInServer.start();
        Map<String, Object> params = MD5Util.getPublicNewParams(RuntimeEnvironment.getApplication());
        params.put("accountNumber", account);
        params.put("password", password);
        DataObject<BmUserInfo> login = BamenNewLoginModule.getInstance().login(params).blockingFirst();
        assertEquals(1, login.getStatus());
        BmConstants.ACCESSTOKEN = login.getContent().getUserToken().getToken();
        SystemUserCache.putToken(BmConstants.ACCESSTOKEN);
        SystemUserCache.putId(login.getContent().getUserDetail().getUserId());
        SystemUserCache.putUsername(login.getContent().getUserDetail().getUsername());
        SystemUserCache.putNickname(login.getContent().getUserDetail().getNickname());
        SystemUserCache.putLoginStatus(true);
        return server;
    }

    /** A new account (the server keeps its data between tests, so each test changes only its own). */
    public static JsonObject newAccount(StandInServer server, String username, String password, String phone) {
        long id = 10000;
        for (JsonElement e : server.store.list("accounts")) id = Math.max(id, e.getAsJsonObject().get("userId").getAsLong());
        JsonObject u = new JsonObject();
        u.addProperty("userId", id + 1);
        u.addProperty("username", username);
        u.addProperty("password", password);
        u.addProperty("nickname", username);
        u.addProperty("sex", "1");
        if (phone != null) u.addProperty("phone", phone);
        u.addProperty("beans", 0);
        return server.store.add("accounts", u);
    }

    /** Signs in on the login screen, as a user does. */
    public static void signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id_et_activity_login_inputUsername)).setText(username);
        ((EditText) login.findViewById(R.id.id_et_activity_login_inputPassword)).setText(password);
        login.findViewById(R.id.id_btn_activity_login_login).performClick();
        assertTrue(waitFor(() -> username.equals(SystemUserCache.getSystemUserCache().userName) && SystemUserCache.getSystemUserCache().loginStatus));
    }

    /** The code the server last sent to the phone. */
    public static String sentCode(StandInServer server, String phone) {
        assertTrue(waitFor(() -> server.store.find("smsCodes", "phone", phone) != null));
        return server.store.find("smsCodes", "phone", phone).get("code").getAsString();
    }

    /** Fills the real-name form (name, ID card, phone and the code the server sent to that phone) and submits it. */
    public static void submitRealName(StandInServer server, com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity real, String name, String idCard, String phone) {
        ((EditText) real.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) real.findViewById(R.id.et_user_cardId)).setText(idCard);
        ((EditText) real.findViewById(R.id.et_user_phone)).setText(phone);
        real.findViewById(R.id.tv_get_code).performClick();
        ((EditText) real.findViewById(R.id.et_verification_code)).setText(sentCode(server, phone));
        real.findViewById(R.id.button_submit).performClick();
    }

    /** Opens the screen that the given one started last, with the intent it was started with. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Lays the list out as wide as the screen and 1280 px tall. */
    public static void layout(RecyclerView list) {
        int width = list.getResources().getDisplayMetrics().widthPixels;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 1280);
    }

    /** The laid-out row at an adapter position, or null. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Whether the laid-out view shows on its window's first screen: not 0 px, not below the bottom edge. */
    public static boolean onFirstScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** Runs what the main loop has queued (a click takes effect again only after that). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 30 s, for a busy machine) for the condition, running the main loop in between. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 600, null);
    }

    /** Waits (up to 60 s) for work that crosses the network several times, such as an upload, on a busy machine too. */
    public static boolean waitForUpload(BooleanSupplier condition) {
        return waitFor(condition, 1200, null);
    }

    /** Waits (up to 30 s) for the condition, letting the main loop's clock move on too, so the frames that lay lists out come. */
    public static boolean waitWithClock(BooleanSupplier condition) {
        return waitFor(condition, 600, Duration.ofMillis(20));
    }

    private static boolean waitFor(BooleanSupplier condition, int tries, Duration step) {
        for (int i = 0; i < tries; i++) {
            if (step == null) idle();
            else shadowOf(Looper.getMainLooper()).idleFor(step);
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

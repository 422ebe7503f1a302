/*
 * Exercises the phone-code flows. VerificationCodeLoginActivity signs in, or creates an account,
 * by a code. LoginTelActivity with type 2, followed by UpdateUserInfoActivity, sets a new
 * password. Each test starts a StandInServer, seeds accounts with newAccount, and clicks get-code.
 * It then reads the issued code with sentCode and types it, so no code is written into the tests.
 * Results are checked in the server's sessions and accounts and in SystemUserCache, with waitFor
 * polling until the activity finishes or the record appears.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.idle;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.sentCode;
import static com.torvenix.pellanix.AppTestSupport.signIn;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.util.AccountUtils;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Phone codes: signing in with a code sent to the bound phone, and setting a new password after a phone code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void userSignsInWithTheCodeSentToThePhone() {
        StandInServer server = StandInServer.start();
        newAccount(server, "bycode21", "secret21", "13700002101");
        VerificationCodeLoginActivity login = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700002101");
        login.findViewById(R.id.get_verification_code).performClick();
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(sentCode(server, "13700002101"));
        login.findViewById(R.id.btn_login).performClick();

        // A successful sign-in finishes the activity, which is what this wait detects.
        assertTrue(waitFor(login::isFinishing));
        assertEquals("bycode21", SystemUserCache.getSystemUserCache().userName);
        // The session stored under the cached token must have the seeded account's userId. This
        // ties the token to that user, not only the cached name.
        assertEquals(server.store.find("sessions", "token", SystemUserCache.getSystemUserCache().token).get("userId").getAsString(),
                server.store.find("accounts", "username", "bycode21").get("userId").getAsString());
    }

    @Test
    public void codeSignInKeepsTheSavedPasswordOfThatUserOnly() {
        StandInServer server = StandInServer.start();
        newAccount(server, "keeppw24", "secret24", "13700002401");
        newAccount(server, "other25", "secret25", "13700002501");
        AccountUtils.init(); // what LoadingActivity does at start: the store of the last user's login
        // The password sign-in stores this user's login for the login screen to prefill.
        signIn("keeppw24", "secret24");

        // A code sign-in by the same user keeps that saved password, so a fresh LoginActivity
        // shows both name and password.
        signInByCode(server, "13700002401");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("keeppw24", ((EditText) login.findViewById(R.id.id_et_activity_login_inputUsername)).getText().toString());
        assertEquals("secret24", ((EditText) login.findViewById(R.id.id_et_activity_login_inputPassword)).getText().toString());

        // After a code sign-in by a different user, the login screen shows that user's name with
        // an empty password; the earlier user's password is not carried over.
        signInByCode(server, "13700002501");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("other25", ((EditText) login.findViewById(R.id.id_et_activity_login_inputUsername)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.id_et_activity_login_inputPassword)).getText().toString());
    }

    /**
     * Runs the whole code sign-in for one phone and waits until the activity finishes, so callers
     * can build the next screen afterwards.
     */
    private static void signInByCode(StandInServer server, String phone) {
        VerificationCodeLoginActivity login = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.get_verification_code).performClick();
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(sentCode(server, phone));
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(waitFor(login::isFinishing));
    }

    @Test
    public void newPhoneGetsAnAccountWithAGeneratedPassword() {
        StandInServer server = StandInServer.start();
        VerificationCodeLoginActivity login = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700002301");
        login.findViewById(R.id.get_verification_code).performClick();
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(sentCode(server, "13700002301"));
        login.findViewById(R.id.btn_login).performClick();

        // The account for an unknown phone is created by this sign-in. The wait also requires its
        // password field, which the check below reads.
        assertTrue(waitFor(() -> server.store.find("accounts", "phone", "13700002301") != null
                && server.store.find("accounts", "phone", "13700002301").has("password")));
        JsonObject created = server.store.find("accounts", "phone", "13700002301");
        assertEquals(created.get("username").getAsString(), SystemUserCache.getSystemUserCache().userName);
        // The password the app made is the one the account now has, and the dialog shows it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // texts joins every TextView in the dialog's view tree into one string, so the generated
        // password is found wherever the dialog places it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(created.get("password").getAsString()));
    }

    /**
     * Walks the tree depth-first and returns each TextView's text followed by a newline. Views
     * that are neither TextView nor ViewGroup add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString() + "\n";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void passwordIsSetAfterThePhonesCode() {
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "setpw22", "secret22", "13700002201");
        // The type extra is 2; with it, finishing this screen leads on to UpdateUserInfoActivity,
        // which follow below expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginTelActivity.class).putExtra("type", 2);
        LoginTelActivity tel = Robolectric.buildActivity(LoginTelActivity.class, intent).setup().get();
        ((EditText) tel.findViewById(R.id.id_et_activity_registerByTel_inputTel)).setText("13700002201");
        tel.findViewById(R.id.id_btn_activity_registerByTel_getIdentifyingCode).performClick();
        ((EditText) tel.findViewById(R.id.id_et_activity_registerByTel_inputIdentifyingCode)).setText(sentCode(server, "13700002201"));
        // Runs pending main-loop tasks before the next-step click.
        idle();
        tel.findViewById(R.id.id_btn_activity_registerByTel_nextStep).performClick();
        assertTrue(waitFor(tel::isFinishing));

        UpdateUserInfoActivity page = follow(tel, UpdateUserInfoActivity.class);
        ((EditText) page.findViewById(R.id.id_et_fragment_updatePassword_inputOldPassword)).setText("fresh-secret22");
        page.findViewById(R.id.id_btn_updatePassword_confirm).performClick();
        assertTrue(waitFor(page::isFinishing));
        // The new password is read back from the account object newAccount returned.
        assertEquals("fresh-secret22", account.get("password").getAsString());
    }
}

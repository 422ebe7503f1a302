/*
 * Drives the user-details edit pages with Robolectric and checks the results on the server's
 * account record. Each test creates an account with newAccount and signs in, then opens
 * AccountAndSafeActivity or UserInfoActivity and clicks an entry. It uses follow to get the
 * UpdateUserInfoActivity that the click started, fills in the form and submits it. The assertions
 * read fields of the JsonObject that newAccount returned, so they pass only if handling the
 * request updates that same object.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.idle;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.sentCode;
import static com.torvenix.pellanix.AppTestSupport.signIn;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pages of the user's details: password, user name and phone from account and safety; nickname and sex from the user info. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoPagesTest {

    @Test
    public void passwordIsChangedWithTheOldOne() {
        // Each test uses its own user name and phone number, so no record collides with another
        // test's.
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "changepw11", "old-secret11", "13700001101");
        signIn("changepw11", "old-secret11");
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        safe.findViewById(R.id.relative_change_password).performClick();

        // follow returns the activity that the click on the safety page started, so the row's
        // click must come first.
        UpdateUserInfoActivity page = follow(safe, UpdateUserInfoActivity.class);
        ((EditText) page.findViewById(R.id.id_et_fragment_updatePassword_inputOldPassword)).setText("old-secret11");
        ((EditText) page.findViewById(R.id.id_et_updatePassword_inputNewPassword)).setText("new-secret11");
        page.findViewById(R.id.id_btn_updatePassword_confirm).performClick();
        // The test waits for the page to finish and treats that as the sign that the request has
        // completed. Reading the stored password earlier could still give the old value.
        assertTrue(waitFor(page::isFinishing));
        assertEquals("new-secret11", account.get("password").getAsString());
    }

    @Test
    public void userNameIsChangedOnlyOnce() {
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "rename12", "secret12", "13700001201");
        signIn("rename12", "secret12");
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        safe.findViewById(R.id.relative_user_name).performClick();

        UpdateUserInfoActivity page = follow(safe, UpdateUserInfoActivity.class);
        ((EditText) page.findViewById(R.id.id_et_fragment_updateUsername_inputUsername)).setText("renamed12");
        // Unlike the password form, the user-name form has no confirm button. It is submitted from
        // the action bar's right title.
        page.getBamenActionBar().getRightTitle().performClick();
        assertTrue(waitFor(page::isFinishing));
        assertEquals("renamed12", account.get("username").getAsString());

        // A second change is not offered.
        AccountAndSafeActivity again = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        // A newly built safety page loads the account after the rename, so its user-name row
        // reflects the changed state.
        again.findViewById(R.id.relative_user_name).performClick();
        // idle runs the pending main-looper work, so any activity the click would start is queued
        // before the check.
        idle();
        // getNextStartedActivity returns null when no intent was started, which is how "not
        // offered" is observed.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void boundPhoneIsReplacedByANewOne() {
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "newphone13", "secret13", "13700001301");
        signIn("newphone13", "secret13");
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        safe.findViewById(R.id.relative_user_phone).performClick();

        UpdateUserInfoActivity page = follow(safe, UpdateUserInfoActivity.class);
        ((EditText) page.findViewById(R.id.id_et_fragment_updateTel_inputTel)).setText("13700001302");
        // Requesting the code first makes the server hold a code for the new number, which
        // sentCode then reads back.
        page.findViewById(R.id.id_btn_fragment_updateTel_getIdentifyingCode).performClick();
        ((EditText) page.findViewById(R.id.id_et_fragment_updateTel_inputIdentifyingCode)).setText(sentCode(server, "13700001302"));
        // idle lets the queued work from entering the code run before confirming.
        idle();
        page.findViewById(R.id.id_btn_fragment_updateTell_confirm).performClick();
        // Here the wait is on the stored phone itself rather than on the page finishing.
        assertTrue(waitFor(() -> "13700001302".equals(account.get("phone").getAsString())));
    }

    @Test
    public void nicknameAndSexAreChangedFromTheUserInfo() {
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "nick14", "secret14", "13700001401");
        signIn("nick14", "secret14");
        // The info page hosts both edits, so follow is called on it twice. Each call takes the
        // activity that the latest click started.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.id_uit_activity_userInfo_updateNickname).performClick();
        UpdateUserInfoActivity nickname = follow(info, UpdateUserInfoActivity.class);
        ((EditText) nickname.findViewById(R.id.id_et_fragment_updateNickname_inputNickname)).setText("新昵称");
        nickname.getBamenActionBar().getRightTitle().performClick();
        assertTrue(waitFor(nickname::isFinishing));
        assertEquals("新昵称", account.get("nickname").getAsString());

        info.findViewById(R.id.id_uit_activity_userInfo_updateSex).performClick();
        UpdateUserInfoActivity sex = follow(info, UpdateUserInfoActivity.class);
        // The sex form takes a radio-button choice instead of typed text, and it is submitted from
        // the action bar like the nickname.
        sex.findViewById(R.id.id_rb_fragment_updateSex_female).performClick();
        sex.getBamenActionBar().getRightTitle().performClick();
        assertTrue(waitFor(sex::isFinishing));
        // The female choice is stored as the string "0".
        assertEquals("0", account.get("sex").getAsString());
    }
}

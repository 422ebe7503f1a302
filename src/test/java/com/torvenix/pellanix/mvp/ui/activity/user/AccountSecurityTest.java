/*
 * Runs the account-security flows end to end and checks each result on the server's account
 * record. The password flows go through FindPasswordByTelActivity and then ResetPasswordActivity.
 * The other flows cover binding a phone in BindTelActivity, real-name verification in
 * RealNameActivity, and switching off the trade SMS check behind a ToggleButton. Verification
 * codes are never typed from a constant. They are read from the server after the app requests one,
 * either through sentCode or from the verifyCodes store directly. Most tests wait for the page to
 * finish or for a field to change; the refusal case checks only the latest toast.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.sentCode;
import static com.torvenix.pellanix.AppTestSupport.submitRealName;
import static com.torvenix.pellanix.AppTestSupport.signIn;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torvenix.pellanix.widget.ToggleButton;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and safety: finding or changing a password by the bound phone, binding a phone (not one another account holds), real-name verification, turning the trade SMS check off with the phone's code. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Test
    public void passwordFoundByTheBoundPhoneIsTheNewPassword() {
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "forgetful01", "old-secret1", "13700000101");
        // FindPasswordByTelActivity is opened directly, without signing in, with the phone passed
        // as the key_tel extra. The code is sent to that number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPasswordByTelActivity.class).putExtra("key_tel", "13700000101");
        FindPasswordByTelActivity find = Robolectric.buildActivity(FindPasswordByTelActivity.class, intent).setup().get();
        find.findViewById(R.id.id_btn_activity_findByTel_getIdentifyingCode).performClick();
        ((EditText) find.findViewById(R.id.id_et_activity_findByTel_inputIdentifyingCode)).setText(sentCode(server, "13700000101"));
        find.findViewById(R.id.id_btn_activity_findByTel_confirm).performClick();
        // The find page is expected to finish after confirming and to have started
        // ResetPasswordActivity, which follow then retrieves.
        assertTrue(waitFor(find::isFinishing));

        // Both password fields get the same value; the stored password is checked only after the
        // reset page finishes.
        ResetPasswordActivity reset = follow(find, ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.id_et_activity_resetPassword_inputPassword)).setText("new-secret2");
        ((EditText) reset.findViewById(R.id.id_et_activity_resetPassword_repeatPassword)).setText("new-secret2");
        reset.findViewById(R.id.id_btn_activity_resetPassword_submit).performClick();
        assertTrue(waitFor(reset::isFinishing));
        assertEquals("new-secret2", account.get("password").getAsString());
    }

    @Test
    public void passwordModifiedWithThePhonesCodeIsTheNewPassword() {
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "modifier07", "old-secret7", "13700000707");
        signIn("modifier07", "old-secret7");
        // This is the same two-step flow, but signed in and with status set to modify. The
        // assertions show this mode still ends on the reset page and stores the new password.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPasswordByTelActivity.class)
                .putExtra("key_tel", "13700000707").putExtra("status", "modify");
        FindPasswordByTelActivity find = Robolectric.buildActivity(FindPasswordByTelActivity.class, intent).setup().get();
        find.findViewById(R.id.id_btn_activity_findByTel_getIdentifyingCode).performClick();
        ((EditText) find.findViewById(R.id.id_et_activity_findByTel_inputIdentifyingCode)).setText(sentCode(server, "13700000707"));
        find.findViewById(R.id.id_btn_activity_findByTel_confirm).performClick();
        assertTrue(waitFor(find::isFinishing));

        ResetPasswordActivity reset = follow(find, ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.id_et_activity_resetPassword_inputPassword)).setText("new-secret8");
        ((EditText) reset.findViewById(R.id.id_et_activity_resetPassword_repeatPassword)).setText("new-secret8");
        reset.findViewById(R.id.id_btn_activity_resetPassword_submit).performClick();
        assertTrue(waitFor(reset::isFinishing));
        assertEquals("new-secret8", account.get("password").getAsString());
    }

    @Test
    public void phoneIsBoundFromAccountAndSafety() {
        StandInServer server = StandInServer.start();
        // A null phone makes an account with no bound phone. Its phone row then opens
        // BindTelActivity, where an account with a bound phone gets UpdateUserInfoActivity.
        JsonObject account = newAccount(server, "nophone02", "secret02", null);
        signIn("nophone02", "secret02");
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        safe.findViewById(R.id.relative_user_phone).performClick();

        BindTelActivity bind = follow(safe, BindTelActivity.class);
        ((EditText) bind.findViewById(R.id.id_et_activity_bindTel_inputTel)).setText("13700000202");
        bind.findViewById(R.id.id_btn_activity_bindTel_getIdentifyingCode).performClick();
        ((EditText) bind.findViewById(R.id.id_et_activity_bindTel_inputIdentifyingCode)).setText(sentCode(server, "13700000202"));
        // The bind is confirmed with the next-step button, and the new phone is checked on the
        // record once the page finishes.
        bind.findViewById(R.id.id_btn_activity_bindTel_nextStep).performClick();
        assertTrue(waitFor(bind::isFinishing));
        assertEquals("13700000202", account.get("phone").getAsString());
    }

    @Test
    public void phoneOfAnotherAccountIsRefusedWithTheReason() {
        StandInServer server = StandInServer.start();
        // The first account already holds the number that the second account, which has no phone,
        // tries to bind.
        newAccount(server, "holder04", "secret04", "13700000404");
        newAccount(server, "nophone05", "secret05", null);
        signIn("nophone05", "secret05");
        // BindTelActivity is built directly instead of through the safety page.
        BindTelActivity bind = Robolectric.buildActivity(BindTelActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.id_et_activity_bindTel_inputTel)).setText("13700000404");
        bind.findViewById(R.id.id_btn_activity_bindTel_getIdentifyingCode).performClick();
        // The refusal comes as soon as the code is requested, before any code is entered. So the
        // test only waits for the latest toast to carry the reason text.
        assertTrue(waitFor(() -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void realNameIsVerifiedWithThePhonesCode() {
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "realname03", "secret03", "13700000303");
        signIn("realname03", "secret03");
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        safe.findViewById(R.id.relative_authentication).performClick();

        RealNameActivity real = follow(safe, RealNameActivity.class);
        // submitRealName gets the server and the bound phone along with the name and ID number.
        // The test then relies only on the page finishing and on the two fields stored on the
        // account.
        submitRealName(server, real, "张三", "110101199001011234", "13700000303");
        assertTrue(waitFor(real::isFinishing));
        assertEquals("张三", account.get("realName").getAsString());
        assertEquals("110101199001011234", account.get("idcard").getAsString());
    }

    @Test
    public void tradeSmsCheckIsTurnedOffWithThePhonesCode() {
        StandInServer server = StandInServer.start();
        JsonObject account = newAccount(server, "trader06", "secret06", "13700000606");
        // Setting recycleSwitch to 1 before sign-in makes the safety page load the check as on.
        account.addProperty("recycleSwitch", 1);
        signIn("trader06", "secret06");
        AccountAndSafeActivity safe = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        ToggleButton check = safe.findViewById(R.id.sw_phone_number_check);
        // The switch is clicked only after it has loaded as checked; clicking earlier would test
        // the opposite direction.
        assertTrue(waitFor(check::getChecked));
        check.performClick();

        // The SMS dialog: 获取验证码, the code, then 确定.
        Dialog sms = ShadowDialog.getLatestDialog();
        sms.findViewById(R.id.btn_get_verify_code).performClick();
        // A code exists only after the server has handled the request, so the test waits for a
        // verifyCodes record keyed by mobile before reading its code.
        assertTrue(waitFor(() -> server.store.find("verifyCodes", "mobile", "13700000606") != null));
        ((EditText) sms.findViewById(R.id.et_verify_code)).setText(server.store.find("verifyCodes", "mobile", "13700000606").get("code").getAsString());
        sms.findViewById(R.id.btn_check_verify_code).performClick();
        // The flow ends when the stored recycleSwitch goes from 1 to 0 after the code is
        // confirmed.
        assertTrue(waitFor(() -> account.get("recycleSwitch").getAsInt() == 0));
    }
}

/*
 * Drives LoginActivity and RegisterByUserNameActivity under Robolectric against a StandInServer
 * started in each test. It checks three things: a newly registered account can sign in, signing in
 * writes the password into no shared_prefs file, and empty and wrong passwords are reported. Each
 * test fills the username and password EditTexts by resource id and clicks the button. It then
 * polls with waitFor for the asynchronous result, which is a record in the server store, the
 * fields of SystemUserCache, or the latest toast.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.signIn;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


/** Account: a user registered with the app logs in with the password it registered (kept in no preferences file as plain text); a wrong or empty one does not. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void registeredUserLogsInWithItsPassword() {
        StandInServer server = StandInServer.start();
        RegisterByUserNameActivity register = Robolectric.buildActivity(RegisterByUserNameActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.id_et_activity_registerByUsername_inputUsername)).setText("newplayer88");
        ((EditText) register.findViewById(R.id.id_et_activity_registerByUsername_inputPassword)).setText("secret886");
        // Registration is answered asynchronously, so the test polls the server's accounts
        // collection until the new username is stored before it tries to log in with it.
        register.findViewById(R.id.id_btn_activity_registerByUsername_nextStep).performClick();
        assertTrue(waitFor(() -> server.store.find("accounts", "username", "newplayer88") != null));

        // A fresh LoginActivity is built rather than following whatever screen registration
        // opened, so only the typed name and password decide the outcome.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id_et_activity_login_inputUsername)).setText("newplayer88");
        ((EditText) login.findViewById(R.id.id_et_activity_login_inputPassword)).setText("secret886");
        login.findViewById(R.id.id_btn_activity_login_login).performClick();

        // Success is read from SystemUserCache, which the login fills. The name is polled because
        // the reply comes asynchronously, and a token must be set as well.
        assertTrue(waitFor(() -> "newplayer88".equals(SystemUserCache.getSystemUserCache().userName)));
        assertNotNull(SystemUserCache.getSystemUserCache().token);
    }

    @Test
    public void loginLeavesNoPlainPasswordInThePreferences() throws Exception {
        StandInServer server = StandInServer.start();
        // AppTestSupport's newAccount, with a null phone, and signIn set up a signed-in user
        // without going through the login screen.
        newAccount(server, "plainpw09", "secret909", null);
        signIn("plainpw09", "secret909");
        // Every file in the app's shared_prefs folder is read as UTF-8 and searched for the
        // literal password. The file name is the assertion message, so a failure names the file
        // that holds it.
        for (File f : new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs").listFiles()) {
            assertFalse(f.getName(), new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).contains("secret909"));
        }
    }

    @Test
    public void wrongPasswordGetsTheServersMessageAndEmptyPasswordTheAppsOwn() {
        // The server is started but not kept, because the outcomes here are read from the screen
        // and the toast, not from its store.
        StandInServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = login.findViewById(R.id.id_et_activity_login_inputUsername);
        EditText password = login.findViewById(R.id.id_et_activity_login_inputPassword);
        View button = login.findViewById(R.id.id_btn_activity_login_login);

        name.setText("xiaoming01");
        password.setText("");
        // An empty password is rejected by the activity itself. The error TextView is checked
        // right after the click with no wait, so it must be shown synchronously with the
        // empty_password string.
        button.performClick();
        TextView passwordErr = login.findViewById(R.id.id_tv_activity_login_showPasswordErr);
        assertEquals(View.VISIBLE, passwordErr.getVisibility());
        assertEquals(login.getString(R.string.empty_password), passwordErr.getText().toString());

        password.setText("not-my-password");
        shadowOf(Looper.getMainLooper()).idle(); // the click listener takes clicks again only after the main loop has run
        button.performClick();
        // A non-empty wrong password goes to the server. The toast carries the server's message
        // text and is polled because the reply is asynchronous.
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
    }
}

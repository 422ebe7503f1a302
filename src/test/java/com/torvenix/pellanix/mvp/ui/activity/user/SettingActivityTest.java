/*
 * Tests SettingActivity for a user created with newAccount and signed in with signIn. It covers
 * the header name, the cache-size row and its clearing, the Wi-Fi-only switch as read back through
 * BmSetting, the switch-account row, and which activity each row starts. Starts are checked with
 * the shadow's getNextStartedActivity, and idle is called between some clicks. The last test
 * follows the switch-account row into LoginActivity and checks that the saved password is
 * prefilled and masked until the toggle shows it.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import static com.torvenix.pellanix.AppTestSupport.follow;
import static com.torvenix.pellanix.AppTestSupport.idle;
import static com.torvenix.pellanix.AppTestSupport.newAccount;
import static com.torvenix.pellanix.AppTestSupport.signIn;
import static com.torvenix.pellanix.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.util.AccountUtils;
import com.xytx.alwzs.R;
import com.xytx.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings: the signed-in user, the Wi-Fi-only download switch, clearing the image cache, switching account, and the rows' screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void wifiSwitchCacheAndAccountSwitch() throws IOException {
        StandInServer server = StandInServer.start();
        newAccount(server, "settings31", "secret31", "13700003101");
        signIn("settings31", "secret31");
        // A 4096-byte file is written into Glide's photo cache directory so the cache-size row has
        // a known amount to report.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached-image");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("settings31", ((TextView) setting.findViewById(R.id.id_tv_view_userInfo_username)).getText().toString());
        TextView size = setting.findViewById(R.id.tv_cache_size);
        assertTrue(size.getText().toString().startsWith("4.")); // the 4 KB image and the cache's journal
        assertEquals(setting.findViewById(R.id.linear_clear_cache).getParent(), size.getParent()); // shown in its row

        // The switch is checked against its prior state, so the test holds whichever value was
        // stored before.
        boolean wifiOnly = BmSetting.isOnlyWifiDown(setting);
        setting.findViewById(R.id.id_tb_activity_setting_wifiSwitch).performClick();
        assertEquals(!wifiOnly, BmSetting.isOnlyWifiDown(setting));

        idle();
        setting.findViewById(R.id.linear_clear_cache).performClick();
        // Clearing asks for confirmation in a dialog, taken as the latest one ShadowDialog
        // recorded.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The size text reads 0KB right after confirming, while the file is removed later, hence
        // the wait below.
        assertEquals("0KB", size.getText().toString());
        assertTrue(waitFor(() -> !cached.exists()));

        idle();
        assertEquals("切换账号", ((TextView) setting.findViewById(R.id.id_tv_activity_setting_logout)).getText().toString());
        setting.findViewById(R.id.id_tv_activity_setting_logout).performClick();
        // The switch-account row starts LoginActivity, and the settings screen stays open.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        StandInServer server = StandInServer.start();
        newAccount(server, "settings32", "secret32", "13700003201");
        signIn("settings32", "secret32");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.id_v_activity_setting_userInfoView).performClick();
        // getNextStartedActivity also removes the intent it returns, so each later check sees only
        // the start caused by its own click.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.id_tv_activity_setting_accountAndSafe).performClick();
        assertEquals(AccountAndSafeActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        idle();
        setting.findViewById(R.id.id_tv_activity_setting_about).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchAccountLoginHidesTheSavedPasswordUntilShown() {
        StandInServer server = StandInServer.start();
        newAccount(server, "settings33", "secret33", "13700003301");
        AccountUtils.init(); // what LoadingActivity does at start: the store of the last user's login
        signIn("settings33", "secret33");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.id_tv_activity_setting_logout).performClick();
        LoginActivity login = follow(setting, LoginActivity.class);
        EditText password = login.findViewById(R.id.id_et_activity_login_inputPassword);
        // The password saved by signIn is prefilled and hidden by a PasswordTransformationMethod
        // until the toggle is pressed.
        assertEquals("secret33", password.getText().toString());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.iv_activity_login_password_toggle).performClick(); // 显示密码
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}

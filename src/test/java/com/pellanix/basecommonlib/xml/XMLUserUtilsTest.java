/*
 * Checks XMLUserUtils' stored account list under BaseApplication. It saves, lists with
 * getAllUsers, renames with updateUserInfo and removes with deleteData. It also checks that
 * users.xml in the app's files directory does not contain the password as typed, while getAllUsers
 * still returns it.
 */
package com.pellanix.basecommonlib.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pellanix.basecommonlib.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The accounts remembered on the device: newest first, one per name, renamed and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class XMLUserUtilsTest {

    @Test
    public void rememberedAccountsKeepOneEntryPerNameNewestFirst() {
        XMLUserUtils.saveData(new SimpleUser("alice", "pw1"));
        XMLUserUtils.saveData(new SimpleUser("bob", "pw2"));
        // Saving alice again replaces her first entry and moves it to the front, giving alice with
        // pw3, then bob.
        XMLUserUtils.saveData(new SimpleUser("alice", "pw3"));

        List<SimpleUser> users = XMLUserUtils.getAllUsers();
        assertEquals(2, users.size());
        assertEquals("alice", users.get(0).getUsername());
        assertEquals("pw3", users.get(0).getPassword());
        assertEquals("bob", users.get(1).getUsername());

        // As the asserts below show, the arguments are the old name, the new password and the new
        // name.
        XMLUserUtils.updateUserInfo("bob", "newpw", "bob2");
        XMLUserUtils.deleteData("alice");

        users = XMLUserUtils.getAllUsers();
        assertEquals(1, users.size());
        assertEquals("bob2", users.get(0).getUsername());
        assertEquals("newpw", users.get(0).getPassword());
    }

    @Test
    public void theAccountsFileKeepsNoPasswordInPlainText() throws Exception {
        XMLUserUtils.saveData(new SimpleUser("carol", "secret2024"));

        File file = new File(BaseApplication.getContext().getFilesDir(), "users.xml");
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The check is only that the literal text is absent; the assert after it requires that
        // reading back still gives the original password.
        assertFalse(saved.contains("secret2024"));
        assertEquals("secret2024", XMLUserUtils.getAllUsers().get(0).getPassword());
    }
}

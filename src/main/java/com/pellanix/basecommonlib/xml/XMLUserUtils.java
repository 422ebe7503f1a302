/*
 * Keeps no list in memory between calls: every change reads the whole file through getAllUsers,
 * edits that list, then rewrites the file through write. The public methods are synchronized on
 * the class, so one thread's read, change and write do not interleave with another's. write
 * serializes to a temporary file and renames it over the target, so an error while serializing
 * leaves the earlier file in place.
 */
package com.pellanix.basecommonlib.xml;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.pellanix.basecommonlib.BaseApplication;
import com.pellanix.basecommonlib.utils.AESUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The accounts remembered on this device, kept in an XML file of the app's files folder,
 * newest first and one entry per user name. Passwords are kept AES-encoded, as AccountUtils keeps
 * them; an entry still in plain text is read as it is.
 */
public class XMLUserUtils {

    private static final String FILE_NAME = "users.xml";

    /**
     * Resolved on each call from the application context, under the app's internal files folder.
     */
    private static File file() {
        Context context = BaseApplication.getContext();
        return new File(context.getFilesDir(), FILE_NAME);
    }

    public static synchronized List<SimpleUser> getAllUsers() {
        List<SimpleUser> users = new ArrayList<>();
        File file = file();
        // No file yet means no accounts, not an error.
        if (!file.exists()) return users;
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only user start tags are read; the enclosing users tag and any other tags are
                // passed over.
                if (event == XmlPullParser.START_TAG && "user".equals(parser.getName())) {
                    String password = parser.getAttributeValue(null, "password");
                    String decoded = AESUtils.decode(password);
                    users.add(new SimpleUser(parser.getAttributeValue(null, "username"),
                            decoded == null ? password : decoded));
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    private static void write(List<SimpleUser> users) {
        // Written next to the real file, so the rename below stays within one folder.
        File tmp = new File(file().getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "users");
            for (SimpleUser user : users) {
                serializer.startTag(null, "user");
                serializer.attribute(null, "username", user.getUsername() == null ? "" : user.getUsername());
                // A null field is written as an empty string; an empty but non-null password is
                // still encoded.
                serializer.attribute(null, "password", user.getPassword() == null ? "" : AESUtils.encode(user.getPassword()));
                serializer.endTag(null, "user");
            }
            serializer.endTag(null, "users");
            serializer.endDocument();
        } catch (Exception e) {
            e.printStackTrace();
            // The partial temporary file is removed and the existing file is left as it was.
            tmp.delete();
            return;
        }
        // If the rename fails, the temporary file is dropped and the earlier list stays.
        if (!tmp.renameTo(file())) tmp.delete();
    }

    /** Stores user first in the list, replacing an entry of the same name. */
    public static synchronized void saveData(SimpleUser user) {
        // A null user, or one with an empty name, is not stored.
        if (user == null || TextUtils.isEmpty(user.getUsername())) return;
        List<SimpleUser> users = getAllUsers();
        // Walking backwards lets remove(i) run without skipping the next element, and removes
        // every entry of that name, not only the first.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(users.get(i).getUsername(), user.getUsername())) users.remove(i);
        }
        // Index 0 keeps the latest save first; e.g. saving b over [a, b, c] gives [b, a, c].
        users.add(0, user);
        write(users);
    }

    public static synchronized void deleteData(String username) {
        List<SimpleUser> users = getAllUsers();
        boolean removed = false;
        for (int i = users.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(users.get(i).getUsername(), username)) {
                users.remove(i);
                removed = true;
            }
        }
        // The file is not rewritten when no entry had that name.
        if (removed) write(users);
    }

    /** Sets the password of username, and renames it to newUsername when that is not empty. */
    public static synchronized void updateUserInfo(String username, String password, String newUsername) {
        List<SimpleUser> users = getAllUsers();
        // Removes other entries already named newUsername so the rename does not leave two entries
        // with one name; skipped when the name is unchanged.
        if (!TextUtils.isEmpty(newUsername) && !TextUtils.equals(newUsername, username)) {
            for (int i = users.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(users.get(i).getUsername(), newUsername)) users.remove(i);
            }
        }
        boolean changed = false;
        for (SimpleUser user : users) {
            if (TextUtils.equals(user.getUsername(), username)) {
                user.setPassword(password);
                if (!TextUtils.isEmpty(newUsername)) user.setUsername(newUsername);
                changed = true;
            }
        }
        // When username is not found the file is not rewritten, so any removal of newUsername
        // entries above is not stored.
        if (changed) write(users);
    }
}

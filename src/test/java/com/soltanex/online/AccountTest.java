/*
 * Exercises sign-in, profile, sign-out, backup and restore through the home screen's settings
 * panel and the Chat tile, using Online's helpers and a server started by startServer. Sign-in
 * state sits in default shared preferences under "login" and in SharedPreferenceUtility, so tests
 * read those directly. The backup test wipes the database and both preference stores between
 * backup and restore, so the data can only come back from the server. Offline and no-backup cases
 * check the messages and that nothing is started or restored.
 */
package com.soltanex.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;

import com.soltanex.AppStart;
import com.soltanex.LoginAndBackup.LoginActivity;
import com.soltanex.LoginAndBackup.ViewProfile;
import com.soltanex.activity.BookmarkActivity;
import com.soltanex.activity.HomePageActivity;
import com.soltanex.activity.NotesActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.login.LoginActivitys;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 4 (account in the settings panel), 5 (backup and restore) and 6 (Chat tile sign-in). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Online {

    /**
     * Holds &, =, + and spaces, which carry meaning in form encoding, so restoring it unchanged
     * proves it was encoded whole.
     */
    static final String NOTE = "Love & joy = 1+1 peace";

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    @Test
    public void loginProfileAndLogoutFromThePanel() throws Exception {
        startServer(null);
        HomePageActivity home = home();
        assertEquals("Login", AppStart.text(home, R.id.loginTV));
        panel(home, R.id.loginTV);
        // Tapping Login while signed out hides the inflated login layout and starts the login
        // screen.
        assertEquals(View.GONE, home.findViewById(R.id.inflateLoginLayout).getVisibility());

        // an empty name, then a malformed e-mail address are refused with the screen's message
        LoginActivity login = AppStart.next(home);
        send(login, "", "ruth@example.org");
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        send(login, "Ruth Moab", "ruth@example");
        assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
        // After both refusals the screen has not finished and the login flag is still unset.
        assertFalse(login.isFinishing() || prefs().getBoolean("login", false));
        send(login, "Ruth Moab", "ruth@example.org");
        assertTrue(login.isFinishing());

        // The panel is checked after home resumes from the finished login screen.
        resumeHome();
        assertEquals("Logout", AppStart.text(home, R.id.loginTV));
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewProfileTV).getVisibility());
        // The profile and manage entries both open the profile screen with the saved name and
        // address.
        for (int entry : new int[]{R.id.viewProfileTV, R.id.manageTV}) {
            panel(home, entry);
            ViewProfile profile = AppStart.next(home);
            String shown = AppStart.texts(profile);
            assertTrue(shown, shown.contains("Ruth Moab") && shown.contains("ruth@example.org"));
        }

        panel(home, R.id.loginTV);
        // Sign-out is checked only after settle lets the background work and its toast finish.
        AppStart.settle(1000);
        assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
        assertEquals("Login", AppStart.text(home, R.id.loginTV));
        assertEquals(View.GONE, home.findViewById(R.id.viewProfileTV).getVisibility());
        // The default of true shows the flag was written as false, not merely missing.
        assertFalse(prefs().getBoolean("login", true));
    }

    /** Values with & = + and spaces reach the server whole. */
    @Test
    public void backupThenRestoreAfterTheAppDataIsCleared() throws Exception {
        startServer(null);
        HomePageActivity home = home();
        DataBaseHelper db = new DataBaseHelper(app());
        // Two verse bookmarks, two chapter bookmarks and two notes are seeded before signing in,
        // so the backup holds each kind.
        db.setBookMark(1, 1, 1, 0);
        db.setBookMark(19, 23, 1, 0);
        db.setChapterBookmark(43, 3, 0);
        db.setChapterBookmark(1, 2, 0);
        db.setNotes(NOTE);
        db.setNotes("A second note");
        signIn(home, "Naomi", "naomi@example.org");
        panel(home, R.id.backUpTV);
        AppStart.settle(1000);
        assertEquals("Backup saved", ShadowToast.getTextOfLatestToast());

        // the app's data is cleared: a new database and no preferences
        controller.pause().stop().destroy();
        db.close();
        app().deleteDatabase("bible.db");
        prefs().edit().clear().commit();
        app().getSharedPreferences("middleware_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        home = home();
        db = new DataBaseHelper(app());
        // The new database starts empty, so anything found later came from the server.
        assertEquals(0, db.getBookMarks().size());

        // Sign-in is needed again because the login state was wiped.
        signIn(home, "Naomi", "naomi@example.org");
        panel(home, R.id.restoreTV);
        AppStart.settle(1000);
        assertEquals("Backup restored", ShadowToast.getTextOfLatestToast());
        List<String> verses = new ArrayList<String>();
        // Columns 0 to 2 hold book, chapter and verse, as in 19:23:1 from setBookMark(19, 23, 1,
        // 0).
        for (Cursor c : db.getBookMarks()) verses.add(c.getInt(0) + ":" + c.getInt(1) + ":" + c.getInt(2));
        assertEquals("[1:1:1, 19:23:1]", verses.toString());
        assertEquals(2, db.getBookMarkChapter().size());
        List<String> noteTexts = new ArrayList<String>();
        for (List<String> day : db.getNotesDetail().values()) noteTexts.addAll(day);
        // Notes are read across all days in map order; the expected order puts the later note
        // first.
        assertEquals("[A second note, " + NOTE + "]", noteTexts.toString());

        // Tiles 16 and 15 open the bookmark and notes screens, so the restored data is also
        // checked as shown to the user.
        String favourites = AppStart.texts(AppStart.<BookmarkActivity>follow(AppStart.tile(home, 16)));
        String notes = AppStart.texts(AppStart.<NotesActivity>follow(AppStart.tile(home, 15)));
        assertTrue(favourites, favourites.contains("Genesis 1 : 1") && favourites.contains("Psalms 23 : 1"));
        assertTrue(notes, notes.contains(NOTE) && notes.contains("A second note"));
    }

    @Test
    public void backupAndRestoreNeedASignInAndTheNetwork() throws Exception {
        HomePageActivity home = home();
        // signed out: Backup and Restore open the sign-in; for Restore it says so
        panel(home, R.id.backUpTV);
        LoginActivity login = AppStart.next(home);
        // Backup opens the login screen without mentioning restore.
        assertFalse(AppStart.text(login, R.id.login_info).contains("restore"));
        panel(home, R.id.restoreTV);
        login = AppStart.next(home);
        assertEquals("Sign in to restore your backup.", AppStart.text(login, R.id.login_info));
        panel(home, R.id.manageTV);
        ViewProfile profile = AppStart.next(home);
        assertEquals("Not signed in", AppStart.text(profile, R.id.profile_text));

        // a user with no backup: the server's answer, nothing restored
        startServer(null);
        signIn(home, "Orpah", "orpah@example.org");
        panel(home, R.id.restoreTV);
        AppStart.settle(1000);
        assertEquals("No backup found", ShadowToast.getTextOfLatestToast());
        // A restore with no backup adds nothing to the database.
        assertEquals(0, new DataBaseHelper(app()).getBookMarks().size());

        // offline: the code's messages, still signed in
        offline();
        // The messages match the entries by index: backup and restore share one text, and the
        // login entry gives another.
        String[] messages = {"No internet connection...", "No internet connection...", "No Network Connection Available !!!"};
        int[] entries = {R.id.backUpTV, R.id.restoreTV, R.id.loginTV};
        for (int i = 0; i < entries.length; i++) {
            panel(home, entries[i]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // No entry started a screen while offline.
        assertNull(AppStart.started(home));
        assertEquals("Logout", AppStart.text(home, R.id.loginTV));
    }

    @Test
    public void chatTileSignsInTheSameWay() throws Exception {
        HomePageActivity home = home();
        // Tile 11 opens the separate LoginActivitys screen.
        LoginActivitys login = AppStart.follow(AppStart.tile(home, 11));
        send(login, "Boaz", "boaz@example.org");
        assertTrue(login.isFinishing());
        // A successful sign-in stores the address under responseUserid in SharedPreferenceUtility.
        assertEquals("boaz@example.org", MiddlewareInterface.SharedPreferenceUtility.getInstance(app())
                .getString(MiddlewareInterface.responseUserid));
        resumeHome();
        assertEquals("Logout", AppStart.text(home, R.id.loginTV));
    }
}

/*
 * Runs the app's DataBaseHelper under Robolectric against its real database file and checks the
 * results that other screens depend on: a verse-of-the-day lookup that cycles through its table,
 * bookmark and date lists that stay index-aligned through an add and a removal, a restored note
 * that the status lookup then finds, and a playlist that ignores repeats. Each test opens its own
 * helper on the application context and closes it before returning. The bookmark test also opens
 * the file directly, by its path, to set a column that the helper does not take as an argument.
 */
package com.soltanex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The rules of the Bible database that the jobs rest on and that their own tests do not reach. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    /**
     * Every helper in the class is opened on this one application context, so they all share the
     * same bible.db, which the bookmark test can also open by path.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The cursor must already be positioned on a row, and the named column must exist in its
     * result.
     */
    private static String col(Cursor c, String name) {
        return c.getString(c.getColumnIndex(name));
    }

    @Test
    public void verseOfTheDayRepeatsTheTable() throws Exception {
        DataBaseHelper db = new DataBaseHelper(context);
        // entry ((day - 1) % 12) + 1, already on its row
        Cursor day1 = db.getVerseOfDay(1);
        assertEquals(Arrays.asList("1", "1", "1"), Arrays.asList(col(day1, "Book"), col(day1, "Chapter"), col(day1, "Version")));
        // Day 12 gives ((12 - 1) % 12) + 1 = 12, the last entry in the table, whose Book is 40.
        assertEquals("40", col(db.getVerseOfDay(12), "Book"));
        // Day 13 gives ((13 - 1) % 12) + 1 = 1, so the lookup wraps back to the same entry as day
        // 1.
        assertEquals("1", col(db.getVerseOfDay(13), "Book"));
        db.close();
    }

    @Test
    public void bookmarksAndTheirDatesStayPaired() throws Exception {
        DataBaseHelper db = new DataBaseHelper(context);
        // With 0 as the last argument, each call stores a verse bookmark; the same verse with 2
        // removes it further down.
        db.setBookMark(43, 3, 3, 0);
        db.setBookMark(1, 1, 2, 0);
        db.close();
        // Flags 0 open the file read-write, so the Genesis bookmark, stored second, can be given a
        // known Date to look for at index 1.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath("bible.db").getPath(), null, 0);
        raw.execSQL("UPDATE bookmark SET Date = '01 Jan 2020' WHERE Book = 1");
        raw.close();

        // a second helper opens the same file; BookmarkActivity pairs the bookmarks and dates by index
        db = new DataBaseHelper(context);
        List<Cursor> marks = db.getBookMarks();
        Cursor dates = db.getdate();
        assertEquals(2, dates.getCount());
        // The bookmarks come back in insertion order, so index 1 of the dates must belong to Book
        // 1.
        assertEquals(Arrays.asList("43", "1"), Arrays.asList(col(marks.get(0), "Book"), col(marks.get(1), "Book")));
        assertTrue(dates.moveToPosition(1));
        assertEquals("01 Jan 2020", col(dates, "Date"));
        // A removal returns a message string, and both lists must shrink together so their indexes
        // stay paired.
        assertTrue(db.setBookMark(43, 3, 3, 2).length() > 2);
        assertEquals(1, db.getBookMarks().size());
        assertEquals(1, db.getdate().getCount());
        db.close();
    }

    /** Restore (HP.8) inserts a note only when getNotesStatus says -1 (absent). */
    @Test
    public void aRestoredNoteIsFoundSoASecondRestoreSkipsIt() throws Exception {
        DataBaseHelper db = new DataBaseHelper(context);
        // -1 means no note with this date and text is stored yet.
        assertEquals(-1, db.getNotesStatus("01 Jan 2020", "old note"));
        db.setRestoreNotes("old note", "01 Jan 2020");
        assertNotEquals(-1, db.getNotesStatus("01 Jan 2020", "old note"));
        db.close();
    }

    @Test
    public void playlistAddsAChapterOnceHoweverOftenItIsPlayed() throws Exception {
        DataBaseHelper db = new DataBaseHelper(context);
        // "Genesis 1" is added twice; the second add is dropped, and first-insertion order is
        // kept.
        for (String entry : new String[]{"Genesis 1", "Psalms 23", "Genesis 1"}) {
            db.addPlaylist(entry);
        }
        assertEquals(Arrays.asList("Genesis 1", "Psalms 23"), db.getplaylist());
        db.close();
    }
}

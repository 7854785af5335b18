package com.soltanex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String col(Cursor c, String name) {
        return c.getString(c.getColumnIndex(name));
    }

    private static List<String> cols(Cursor c, String... names) {
        List<String> values = new ArrayList<String>();
        for (String name : names) {
            values.add(col(c, name));
        }
        return values;
    }

    @Test
    public void readsTheShippedBible() throws Exception {
        DataBaseHelper db = new DataBaseHelper(context);
        Cursor chapter = db.getBible(1, 1, -1);
        assertEquals(5, chapter.getCount());
        assertEquals("1", col(chapter, "Version"));
        assertNotNull(col(chapter, "NKJ"));
        // single verses are read without moveToFirst (HP.4, BD.3)
        assertEquals("3", col(db.getBible(43, 3, 3), "Version"));
        assertTrue(col(db.getBibleSelect(19, 23, 1), "TB").contains("shepherd"));
        assertEquals(50, db.getChapter(1).getCount());
        ArrayList<String> psalms = db.getChapterDetails(19);
        assertEquals(Arrays.asList(150, "1", "150"), Arrays.asList(psalms.size(), psalms.get(0), psalms.get(149)));
        // verse of the day: entry ((day - 1) % 12) + 1, already on its row
        Cursor day1 = db.getVerseOfDay(1);
        assertEquals(Arrays.asList("1", "1", "1"), cols(day1, "Book", "Chapter", "Version"));
        assertTrue(col(day1, "TB").startsWith("At the start"));
        assertEquals("40", col(db.getVerseOfDay(12), "Book"));
        assertEquals("1", col(db.getVerseOfDay(13), "Book"));
        db.close();
    }

    @Test
    public void wordSearchIsColumnMajor() throws Exception {
        DataBaseHelper db = new DataBaseHelper(context);
        ArrayList<ArrayList<String>> shepherd = db.getwords("shepherd");
        assertEquals(5, shepherd.size());
        assertEquals(Arrays.asList("Psalms", "23", "1", "19"),
                Arrays.asList(shepherd.get(0).get(0), shepherd.get(1).get(0), shepherd.get(2).get(0), shepherd.get(4).get(0)));
        assertTrue(shepherd.get(3).get(0).contains("shepherd"));
        ArrayList<ArrayList<String>> lightInJohn = db.getbookword("light", 43);
        assertTrue(lightInJohn.get(4).size() > 0);
        for (String book : lightInJohn.get(4)) {
            assertEquals("43", book);
        }
        // no match: an empty outer list (WA tests size() != 0)
        assertEquals(0, db.getwords("zzqq").size());
        db.close();
    }

    @Test
    public void verseAndChapterBookmarksAreKept() throws Exception {
        DataBaseHelper db = new DataBaseHelper(context);
        assertEquals("Added to Bookmark", db.setBookMark(43, 3, 3, 0));
        assertNotEquals("Added to Bookmark", db.setBookMark(43, 3, 3, 0));
        assertEquals("Added to Bookmark", db.setBookMark(1, 1, 2, 0));
        db.close();
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath("bible.db").getPath(), null, 0);
        raw.execSQL("UPDATE bookmark SET Date = '01 Jan 2020' WHERE Book = 1");
        raw.close();

        // a second helper opens the same file; BookmarkActivity pairs the bookmarks and dates by index
        db = new DataBaseHelper(context);
        List<Cursor> marks = db.getBookMarks();
        Cursor dates = db.getdate();
        assertEquals(2, marks.size());
        assertEquals(2, dates.getCount());
        assertEquals(Arrays.asList("43", "3", "3"), cols(marks.get(0), "Book", "Chapter", "Version"));
        assertTrue(col(marks.get(1), "TB").startsWith("The land"));
        assertTrue(dates.moveToPosition(1));
        assertEquals("01 Jan 2020", col(dates, "Date"));
        assertTrue(db.setBookMark(43, 3, 3, 2).length() > 2);
        assertEquals(1, db.getBookMarks().size());
        assertEquals(1, db.getdate().getCount());

        assertNull(db.getBookmarkChapterStatus(19, 23));
        assertEquals("Added to Bookmark", db.setChpaterBookmark(19, 23, 0));
        assertEquals("Error", db.setChpaterBookmark(19, 23, 0));
        assertEquals("Added to Bookmark", db.setChpaterBookmark(43, 1, 0));
        String date = db.getBookmarkChapterStatus(19, 23);
        assertNotNull(date);
        assertEquals(Arrays.asList("19", "23", date), db.getBookMarkChapter().get(0));
        assertEquals("19~23^43~1", db.getChapterForBackup());
        db.deleteBookMarkChapter("19", "23", "1");
        assertNull(db.getBookmarkChapterStatus(19, 23));
        db.close();
    }

    @Test
    public void notesAreGroupedByDateAndRestoredOnce() throws Exception {
        DataBaseHelper db = new DataBaseHelper(context);
        long first = db.setNotes("first note");
        assertTrue(first >= 0);
        db.setNotes("second note");
        // NotesActivity pairs the two maps by key and index
        Map<String, List<String>> texts = db.getNotesDetail();
        String date = texts.keySet().iterator().next();
        List<String> ids = db.getchildId().get(date);
        assertEquals(Arrays.asList(1, 2), Arrays.asList(texts.size(), ids.size()));
        for (int i = 0; i < 2; i++) {
            assertEquals(texts.get(date).get(i), db.getSelectNotes(Integer.parseInt(ids.get(i))));
        }
        db.updateNotes("first, edited", "first note");
        assertEquals("first, edited", db.getSelectNotes((int) first));
        assertEquals("first, edited~" + date + "^second note~" + date, db.getNotesForBackup());
        db.deleteNotes((int) first);
        assertNull(db.getSelectNotes((int) first));

        // restore (HP.8): -1 means absent, then the note is inserted under its own date
        assertEquals(-1, db.getNotestStatus("01 Jan 2020", "old note"));
        db.setResoreNotes("old note", "01 Jan 2020");
        assertNotEquals(-1, db.getNotestStatus("01 Jan 2020", "old note"));
        assertEquals(Arrays.asList("old note"), db.getNotesDetail().get("01 Jan 2020"));
        db.close();
    }

    @Test
    public void highlightsReplaceAndPlaylistAddsOnce() throws Exception {
        DataBaseHelper db = new DataBaseHelper(context);
        assertEquals("Highlighted the verse", db.setHighlight("43", "3", "3  Jesus answered\n", "#FFFF00"));
        assertEquals("Highlighted the verse", db.setHighlight("43", "3", "3  Jesus answered\n", "U"));
        assertEquals(1, db.getHighLight().size());
        assertEquals(Arrays.asList("3  Jesus answered\n", "U", "43", "3"), db.getHighLight().get(0));
        for (String entry : new String[]{"Genesis 1", "Psalms 23", "Genesis 1"}) {
            db.addPlaylist(entry);
        }
        assertEquals(Arrays.asList("Genesis 1", "Psalms 23"), db.getplaylist());
        db.close();
    }

    @Test
    public void dictionaryByLetterAndWhole() throws Exception {
        DatabaseDictionary dictionary = new DatabaseDictionary(context);
        dictionary.createDataBase();
        dictionary.openDataBase();
        Cursor a = dictionary.getDictionary("a");
        assertEquals(5, a.getCount());
        assertTrue(a.moveToFirst());
        assertEquals(Arrays.asList("1", "A", "Abba"), cols(a, "Z_PK", "Z_KEY", "ZWORD"));
        assertTrue(col(a, "ZDESCR").contains("<b>father</b>"));
        assertEquals(26, dictionary.getDictionary().getCount());
    }
}

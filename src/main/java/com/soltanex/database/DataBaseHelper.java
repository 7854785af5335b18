/*
 * Wraps one read-write SQLiteDatabase opened on a copy of the bundled asset; the constructor makes
 * the copy on first use, and every method then works on that handle until close(). Most read
 * methods turn cursors into lists, strings or maps and close them. getBible, getChapter, getdate
 * and getVerseOfDay, and each cursor in getBookMarks' list, are returned open for the caller to
 * close. Backup strings join the fields of a row with "~" and the rows with "^".
 */
package com.soltanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The Bible database: the prebuilt asset bible.db (books, chapter, bible, verseofday) is copied to
 * the app's database folder on first use and opened read-write, so bookmarks, chapter bookmarks,
 * highlights, notes and the playlist are kept in the same file.
 */
public class DataBaseHelper {

    /**
     * Used both as the asset name and as the on-device file name.
     */
    private static final String DB_NAME = "bible.db";
    /**
     * Shared tail of the two verse-bookmark queries. The join keeps only bookmarks whose verse
     * exists in bible, and the shared ORDER BY keeps getBookMarks and getdate aligned row for row.
     */
    private static final String VERSE_JOIN = " FROM bookmark JOIN bible USING (Book, Chapter, Version) ORDER BY bookmark.rowid";
    private SQLiteDatabase db;

    public DataBaseHelper(Context context) throws IOException {
        // Throws IOException if the asset copy fails, before any handle is opened.
        db = SQLiteDatabase.openDatabase(copyFromAssets(context, DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** Copies the prebuilt database asset NAME to the app's database folder once; returns that file. */
    public static File copyFromAssets(Context context, String name) throws IOException {
        File file = context.getDatabasePath(name);
        // Copies only when the file is absent, so rows written to the user tables survive later
        // launches.
        if (!file.exists()) {
            // Creates the databases folder, which may not exist yet on a fresh install.
            file.getParentFile().mkdirs();
            InputStream in = context.getAssets().open(name);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        }
        return file;
    }

    /**
     * Turns each value into a bind argument with String.valueOf; a null value becomes the string
     * "null".
     */
    private static String[] args(Object... values) {
        String[] s = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            s[i] = String.valueOf(values[i]);
        }
        return s;
    }

    private static String today() {
        // Locale.US keeps the month abbreviation in English whatever the device language.
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
    }

    /** Verses of a chapter (verse -1) or one verse; the cursor is already on its first row. */
    public Cursor getBible(int book, int chapter, int verse) {
        Cursor c;
        // A verse of -1 selects the whole chapter, ordered by verse number; any other value
        // matches one verse.
        if (verse == -1) {
            c = db.rawQuery("SELECT * FROM bible WHERE Book = ? AND Chapter = ? ORDER BY Version", args(book, chapter));
        } else {
            c = db.rawQuery("SELECT * FROM bible WHERE Book = ? AND Chapter = ? AND Version = ?", args(book, chapter, verse));
        }
        // Places the cursor on the first row so callers can read columns at once; check getCount()
        // when the verse may not exist.
        c.moveToFirst();
        return c;
    }

    public Cursor getBibleSelect(int book, int chapter, int verse) {
        return getBible(book, chapter, verse);
    }

    /** One row per chapter of the book. */
    public Cursor getChapter(int book) {
        return db.rawQuery("SELECT Chapter FROM chapter WHERE Book = ? ORDER BY Chapter", args(book));
    }

    public ArrayList<String> getChapterDetails(int book) {
        ArrayList<String> list = new ArrayList<String>();
        Cursor c = getChapter(book);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    /** One cursor per verse bookmark (Book, Chapter, Version, TB, NKJ), oldest first. */
    public List<Cursor> getBookMarks() {
        List<Cursor> list = new ArrayList<Cursor>();
        Cursor c = db.rawQuery("SELECT Book, Chapter, Version" + VERSE_JOIN, null);
        while (c.moveToNext()) {
            // Opens one single-verse cursor per bookmark through getBible; each one in the list
            // stays open.
            list.add(getBible(c.getInt(0), c.getInt(1), c.getInt(2)));
        }
        c.close();
        return list;
    }

    /** The dates of the verse bookmarks, in the order of getBookMarks(). */
    public Cursor getdate() {
        return db.rawQuery("SELECT Date" + VERSE_JOIN, null);
    }

    /** mode 0 adds the verse bookmark, mode 2 removes it. */
    public String setBookMark(int book, int chapter, int verse, int mode) {
        String where = "Book = ? AND Chapter = ? AND Version = ?";
        String[] a = args(book, chapter, verse);
        // Mode 2 removes without checking first; any other mode adds.
        if (mode == 2) {
            db.delete("bookmark", where, a);
            return "Removed from Bookmark";
        }
        // The check keeps at most one bookmark per verse, and an existing bookmark keeps its
        // original date.
        if (DatabaseUtils.queryNumEntries(db, "bookmark", where, a) > 0) {
            return "Already Bookmarked";
        }
        ContentValues v = new ContentValues();
        v.put("Book", book);
        v.put("Chapter", chapter);
        v.put("Version", verse);
        v.put("Date", today());
        db.insert("bookmark", null, v);
        return "Added to Bookmark";
    }

    /** Rows [book, chapter, date]. */
    public ArrayList<ArrayList<String>> getBookMarkChapter() {
        ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
        Cursor c = db.rawQuery("SELECT Book, Chapter, Date FROM chapter_bookmark ORDER BY rowid", null);
        while (c.moveToNext()) {
            ArrayList<String> row = new ArrayList<String>();
            row.add(c.getString(0));
            row.add(c.getString(1));
            row.add(c.getString(2));
            list.add(row);
        }
        c.close();
        return list;
    }

    /** The date the chapter was bookmarked, or null when it is not. */
    public String getBookmarkChapterStatus(int book, int chapter) {
        String date = null;
        Cursor c = db.rawQuery("SELECT Date FROM chapter_bookmark WHERE Book = ? AND Chapter = ?", args(book, chapter));
        if (c.moveToFirst()) {
            date = c.getString(0);
        }
        c.close();
        return date;
    }

    public String setChapterBookmark(int book, int chapter, int mode) {
        // A non-null date means the chapter is already bookmarked, which reports "Error" just like
        // a failed insert.
        if (getBookmarkChapterStatus(book, chapter) != null) {
            return "Error";
        }
        ContentValues v = new ContentValues();
        v.put("Book", book);
        v.put("Chapter", chapter);
        v.put("Date", today());
        // insert returns -1 on failure.
        return db.insert("chapter_bookmark", null, v) == -1 ? "Error" : "Added to Bookmark";
    }

    public void deleteBookMarkChapter(String book, String chapter, String mode) {
        // The values are bound as given, so book and chapter must match the stored form.
        db.delete("chapter_bookmark", "Book = ? AND Chapter = ?", args(book, chapter));
    }

    /** Rows [verse text, style, book, chapter]. */
    public ArrayList<ArrayList<String>> getHighLight() {
        ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
        Cursor c = db.rawQuery("SELECT Verse, Color, Book, Chapter FROM highlight ORDER BY rowid", null);
        while (c.moveToNext()) {
            ArrayList<String> row = new ArrayList<String>();
            for (int i = 0; i < 4; i++) {
                row.add(c.getString(i));
            }
            list.add(row);
        }
        c.close();
        return list;
    }

    /** Stores the style of a verse (its text is the key), replacing an earlier style. */
    public String setHighlight(String book, String chapter, String verse, String style) {
        // Deleting before inserting keeps one row per book, chapter and verse text. The new row
        // takes a new rowid, so a restyled verse moves to the end of getHighLight's order.
        db.delete("highlight", "Book = ? AND Chapter = ? AND Verse = ?", args(book, chapter, verse));
        ContentValues v = new ContentValues();
        v.put("Book", book);
        v.put("Chapter", chapter);
        v.put("Verse", verse);
        v.put("Color", style);
        db.insert("highlight", null, v);
        return "Highlighted the verse";
    }

    /** "book~chapter~verse" of each noted verse. */
    public ArrayList<String> getVerseNotes() {
        ArrayList<String> list = new ArrayList<String>();
        Cursor c = db.rawQuery("SELECT Book, Chapter, Verse FROM verse_notes ORDER BY rowid", null);
        while (c.moveToNext()) {
            // For example, book 1, chapter 3, verse 16 gives "1~3~16".
            list.add(c.getString(0) + "~" + c.getString(1) + "~" + c.getString(2));
        }
        c.close();
        return list;
    }

    /** Date → note texts (column 1) or note ids (column 0), newest first. */
    private HashMap<String, List<String>> notesByDate(int column) {
        // LinkedHashMap keeps insertion order, so dates follow their newest note. For example, ids
        // 5 (date A), 4 (date B) and 3 (date A) give A: [5, 3] and B: [4].
        HashMap<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        Cursor c = db.rawQuery("SELECT _id, notes, date FROM notes ORDER BY _id DESC", null);
        while (c.moveToNext()) {
            if (!map.containsKey(c.getString(2))) {
                map.put(c.getString(2), new ArrayList<String>());
            }
            // Both callers use the same row order, so getNotesDetail and getchildId give lists
            // that line up index by index under each date.
            map.get(c.getString(2)).add(c.getString(column));
        }
        c.close();
        return map;
    }

    public HashMap<String, List<String>> getNotesDetail() {
        return notesByDate(1);
    }

    public HashMap<String, List<String>> getchildId() {
        return notesByDate(0);
    }

    public String getSelectNotes(int id) {
        String text = null;
        Cursor c = db.rawQuery("SELECT notes FROM notes WHERE _id = ?", args(id));
        // moveToFirst is false when no note has this id, so null is returned.
        if (c.moveToFirst()) {
            text = c.getString(0);
        }
        c.close();
        return text;
    }

    public long setNotes(String text) {
        // A new note takes today's date.
        return setRestoreNotes(text, today());
    }

    public void updateNotes(String newText, String oldText) {
        ContentValues v = new ContentValues();
        v.put("notes", newText);
        // Matches on the old text, so every note with identical text is updated.
        db.update("notes", v, "notes = ?", args(oldText));
    }

    /** Used by NotesExpandableAdapter.DeleteNotes. */
    public void deleteNotes(int id) {
        db.delete("notes", "_id = ?", args(id));
    }

    /** "note~date^note~date…". */
    public String getNotesForBackup() {
        return joinRows("SELECT notes, date FROM notes ORDER BY _id");
    }

    /** "book~chapter^book~chapter…". */
    public String getChapterForBackup() {
        return joinRows("SELECT Book, Chapter FROM chapter_bookmark ORDER BY rowid");
    }

    private String joinRows(String sql) {
        StringBuilder sb = new StringBuilder();
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            // Puts a separator before every row except the first.
            if (sb.length() > 0) {
                sb.append("^");
            }
            // For example, rows (a, d1) and (b, d2) give "a~d1^b~d2".
            sb.append(c.getString(0)).append("~").append(c.getString(1));
        }
        c.close();
        return sb.toString();
    }

    /** The id of the note with this text and date, or -1. */
    public int getNotesStatus(String date, String text) {
        int id = -1;
        Cursor c = db.rawQuery("SELECT _id FROM notes WHERE notes = ? AND date = ?", args(text, date));
        if (c.moveToFirst()) {
            id = c.getInt(0);
        }
        c.close();
        return id;
    }

    public long setRestoreNotes(String text, String date) {
        ContentValues v = new ContentValues();
        v.put("notes", text);
        v.put("date", date);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert("notes", null, v);
    }

    public List<String> getplaylist() {
        List<String> list = new ArrayList<String>();
        Cursor c = db.rawQuery("SELECT name FROM playlist ORDER BY rowid", null);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    /** Adds "Book chapter" to the playlist once. */
    public void addPlaylist(String entry) {
        // The count check keeps each playlist name unique.
        if (DatabaseUtils.queryNumEntries(db, "playlist", "name = ?", args(entry)) == 0) {
            ContentValues v = new ContentValues();
            v.put("name", entry);
            db.insert("playlist", null, v);
        }
    }

    /** Entry ((day - 1) % N) + 1 of the N verses of the day, with its text; already on its row. */
    public Cursor getVerseOfDay(int dayOfYear) {
        long n = DatabaseUtils.queryNumEntries(db, "verseofday");
        // Maps any day onto ids 1..n and relies on ids running 1..n without gaps. With n = 200,
        // day 1 gives id 1, day 200 gives 200 and day 201 gives 1 again.
        Cursor c = db.rawQuery("SELECT Book, Chapter, Version, TB FROM verseofday JOIN bible USING (Book, Chapter, Version) WHERE id = ?",
                args((dayOfYear - 1) % n + 1));
        c.moveToFirst();
        return c;
    }

    /** Column-major [book name, chapter, verse, text, book id] of the verses containing the word. */
    public ArrayList<ArrayList<String>> getwords(String word) {
        // Wrapping the word in % lets LIKE match it anywhere in TB; SQLite LIKE ignores case only
        // for ASCII letters, and % or _ inside the word act as wildcards.
        return words(db.rawQuery("SELECT name, Chapter, Version, TB, Book FROM bible JOIN books ON id = Book"
                + " WHERE TB LIKE ? ORDER BY Book, Chapter, Version", args("%" + word + "%")));
    }

    public ArrayList<ArrayList<String>> getbookword(String word, int book) {
        // Same search limited to one book, so the order needs only chapter and verse.
        return words(db.rawQuery("SELECT name, Chapter, Version, TB, Book FROM bible JOIN books ON id = Book"
                + " WHERE TB LIKE ? AND Book = ? ORDER BY Chapter, Version", args("%" + word + "%", book)));
    }

    private ArrayList<ArrayList<String>> words(Cursor c) {
        ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();
        // Creates the five column lists only when there is a row, so with no matches the outer
        // list is empty and callers check its size before reading a column.
        for (int i = 0; i < 5 && c.getCount() > 0; i++) {
            result.add(new ArrayList<String>());
        }
        while (c.moveToNext()) {
            for (int i = 0; i < 5; i++) {
                // Each row appends one value to every column, so result.get(c).get(r) is column c
                // of row r.
                result.get(i).add(c.getString(i));
            }
        }
        c.close();
        return result;
    }

    public void close() {
        // Every later call fails on the closed handle; a new helper is needed to reopen the
        // database.
        db.close();
    }
}

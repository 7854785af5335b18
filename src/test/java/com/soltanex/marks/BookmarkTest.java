/*
 * Drives the Favourites screen the way a user would: it opens the screen from its home tile, then
 * reads rows, taps, long-presses, swipes and confirms deletes. setUp seeds three verse bookmarks
 * and three chapter bookmarks through the helper. rows() reads what the list shows, while
 * verseBookmarks() and chapterBookmarks() read what the database holds, so each test can check
 * both the screen and the stored data. MiddlewareInterface.rowCount sets how often an ad row is
 * placed between bookmark rows. Because it is static state, the @After method resets it to "0" so
 * it does not carry over into later tests.
 */
package com.soltanex.marks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.soltanex.AppStart;
import com.soltanex.activity.BookmarkActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import com.soltanex.reader.Reader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Favourites tile (BookmarkActivity). */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    /**
     * The labels shown for the seeded verse bookmarks 19:23:4, 43:3:2 and 1:1:3, which the list
     * displays in that order.
     */
    static final String PS23_4 = "Psalms 23 : 4", JN3_2 = "John 3 : 2", GN1_3 = "Genesis 1 : 3";
    /**
     * The Favourites tile's position in the home grid.
     */
    static final int FAVOURITES = 16; // the home tile
    Activity home, bm;
    ListView list;
    DataBaseHelper db;

    @Before
    public void setUp() throws Exception {
        home = AppStart.launch();
        // What the reader's Bookmark button and its chapter bookmark button store.
        db = new DataBaseHelper(home);
        // Book 19 is Psalms, 43 is John and 1 is Genesis; the chapter bookmarks stand for Romans
        // 8, Proverbs 3 and Genesis 2. The list shows each kind in the order it was inserted here.
        db.setBookMark(19, 23, 4, 0); db.setBookMark(43, 3, 2, 0); db.setBookMark(1, 1, 3, 0);
        db.setChapterBookmark(45, 8, 0); db.setChapterBookmark(20, 3, 0); db.setChapterBookmark(1, 2, 0);
    }

    @After
    public void noAdRows() {
        // rowCount is shared static state, so leaving it at "2" would put ad rows into later
        // tests.
        MiddlewareInterface.rowCount = "0";
    }

    void open() throws Exception {
        // Clicks the tile and then starts the activity that the click asked to start.
        bm = AppStart.follow(AppStart.tile(home, FAVOURITES));
        list = (ListView) bm.findViewById(android.R.id.list);
    }

    /** Each list row as shown: its reference (verse rows) or book and chapter (chapter rows); "Ad" for ad rows. */
    List<String> rows() {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = AppStart.item(list, i);
            // A verse row's reference contains " : ", but a chapter row's does not, so a chapter
            // row's name is read from bmVerse instead.
            String reference = ((TextView) row.findViewById(R.id.bmbookchapverse)).getText().toString();
            // An ad row hides its content layout, and the reference read above is ignored for it.
            if (row.findViewById(R.id.layout).getVisibility() != View.VISIBLE) out.add("Ad");
            else out.add(reference.contains(":") ? reference : ((TextView) row.findViewById(R.id.bmVerse)).getText().toString());
        }
        return out;
    }

    Intent tapRow(int position) {
        AppStart.clickItem(list, position);
        // Returns the intent that the tap asked the Favourites screen to start.
        return AppStart.started(bm);
    }

    void longPress(int position) {
        // Calls the listener directly with id 0, without going through touch events.
        list.getOnItemLongClickListener().onItemLongClick(list, AppStart.item(list, position), position, 0);
        AppStart.idle();
    }

    void deleteAndConfirm() {
        // The delete button opens a confirmation dialog, and only its positive button deletes;
        // each idle() runs the work posted before the next step.
        bm.findViewById(R.id.deleteFAB).performClick();
        AppStart.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
    }

    boolean selecting() {
        // The delete button is visible only while rows are being selected.
        return bm.findViewById(R.id.deleteFAB).getVisibility() == View.VISIBLE;
    }

    /** The stored verse bookmarks, "book:chapter:verse". */
    List<String> verseBookmarks() {
        List<String> out = new ArrayList<String>();
        // Columns 0, 1 and 2 are taken by position as book, chapter and verse.
        for (Cursor c : db.getBookMarks()) out.add(c.getString(0) + ":" + c.getString(1) + ":" + c.getString(2));
        return out;
    }

    /** The stored chapter bookmarks, "book:chapter". */
    List<String> chapterBookmarks() {
        List<String> out = new ArrayList<String>();
        for (ArrayList<String> row : db.getBookMarkChapter()) out.add(row.get(0) + ":" + row.get(1));
        return out;
    }

    /** A fling that starts on the screen's title (the list and the buttons take the touches that start on them). */
    void swipe(boolean toTheLeft) {
        // The list and the buttons consume touches that start on them, so the fling starts on the
        // title.
        View title = bm.findViewById(R.id.txtnotes);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        float y = at[1] + title.getHeight() / 2f, width = bm.getWindow().getDecorView().getWidth();
        // A left fling starts at 90% of the title's width and ends at x 0; a right fling starts at
        // 10% and ends at the window's width.
        float from = at[0] + title.getWidth() * (toTheLeft ? 0.9f : 0.1f), to = toTheLeft ? 0 : width;
        long t = SystemClock.uptimeMillis();
        bm.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // A single move at the midpoint, with events 30 ms apart, gives the gesture a direction
        // and a speed.
        bm.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bm.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
        AppStart.idle();
    }

    /** A finger tap on a view (a click only if the view takes clicks). */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Point (2, 2) lies inside the view, so the down and up events land on it.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        AppStart.idle();
    }

    @Test
    public void aVerseBookmarkOpensInTheReaderAtItsVerse() throws Exception {
        open();
        assertEquals(Arrays.asList(PS23_4, JN3_2, GN1_3), rows());
        // Row 1 is John 3:2, so the reader shows John 3 with verse 2 marked.
        Activity reader = AppStart.follow(tapRow(1));
        assertEquals("John 3", Reader.title(reader));
        assertEquals(Arrays.asList("2 He came to Jesus at night and said: Teacher, we know God has sent you, "
                + "for no one could do your signs unless God were with him."), Reader.marked(reader));
    }

    @Test
    public void swipeAndHeadersSwitchListsAndAChapterBookmarkOpens() throws Exception {
        open();
        // A left swipe switches to the chapter bookmarks, and a right swipe switches back.
        swipe(true);
        assertEquals(Arrays.asList("Romans 8", "Proverbs 3", "Genesis 2"), rows());
        Intent chapter = tapRow(1);
        // Chapter bookmarks open with flag_verse 0, so no verse is marked.
        assertEquals(0, chapter.getIntExtra("flag_verse", -1));
        assertEquals("Proverbs 3", Reader.title(AppStart.follow(chapter)));
        swipe(false);
        assertEquals(Arrays.asList(PS23_4, JN3_2, GN1_3), rows());
        bm.findViewById(R.id.chapter_head).performClick();
        assertEquals("Romans 8", rows().get(0));
        bm.findViewById(R.id.verse_head).performClick();
        assertEquals(PS23_4, rows().get(0));
    }

    // With an ad row after every 2 rows, a row's position is not its bookmark's index.
    @Test
    public void withAdRowsTheRightBookmarkOpensAndIsDeleted() throws Exception {
        // "2" puts an ad row after every 2 bookmark rows, so Genesis 1:3 moves from position 2 to
        // 3.
        MiddlewareInterface.rowCount = "2";
        open();
        assertEquals(Arrays.asList(PS23_4, JN3_2, "Ad", GN1_3), rows());
        Intent verse = tapRow(3);
        // Bindex carries the book, Bspos the chapter and flag_verse the verse of Genesis 1:3.
        assertEquals(Arrays.asList("1", 1, 3), Arrays.asList(verse.getStringExtra("Bindex"), verse.getIntExtra("Bspos", 0), verse.getIntExtra("flag_verse", 0)));
        // Selects Genesis (row 3) and Psalms (row 0); only John should remain after the delete.
        longPress(3);
        longPress(0);
        tapRow(2); // the ad row is not a bookmark: it cannot be selected
        deleteAndConfirm();
        assertEquals(Arrays.asList("43:3:2"), verseBookmarks());
        assertEquals(Arrays.asList(JN3_2), rows());

        bm.findViewById(R.id.chapter_head).performClick();
        // The chapter list also gets an ad row at position 2, which pushes Genesis 2 to position
        // 3.
        assertEquals(Arrays.asList("Romans 8", "Proverbs 3", "Ad", "Genesis 2"), rows());
        Intent chapter = tapRow(3);
        assertEquals(Arrays.asList("1", 2), Arrays.asList(chapter.getStringExtra("Bindex"), chapter.getIntExtra("Bspos", 0)));
        longPress(3);
        deleteAndConfirm();
        assertEquals(Arrays.asList("45:8", "20:3"), chapterBookmarks());
        assertEquals(Arrays.asList("Romans 8", "Proverbs 3", "Ad"), rows());
    }

    // Each list build, tap and delete left the cursors of all verse bookmarks open.
    @Test
    public void theBookmarkCursorsAreClosed() throws Exception {
        open();
        final List<Cursor> queried = new ArrayList<Cursor>();
        // Reflection swaps the activity's private db field for a subclass that records every
        // cursor it hands out.
        Field f = BookmarkActivity.class.getDeclaredField("db");
        f.setAccessible(true);
        f.set(bm, new DataBaseHelper(bm) {
            @Override public List<Cursor> getBookMarks() { List<Cursor> l = super.getBookMarks(); queried.addAll(l); return l; }
            @Override public Cursor getdate() { Cursor c = super.getdate(); queried.add(c); return c; }
        });
        // Switching lists, tapping, selecting and deleting each make the activity query bookmarks
        // again through the recording helper.
        bm.findViewById(R.id.chapter_head).performClick();
        bm.findViewById(R.id.verse_head).performClick();
        tapRow(1);
        longPress(0);
        deleteAndConfirm();
        assertEquals(Arrays.asList(JN3_2, GN1_3), rows());
        assertFalse(queried.isEmpty());
        // Every cursor the activity was given must be closed by the end.
        for (Cursor c : queried) assertTrue(c.isClosed());
    }

    // After one Cancel the "Cancel" label still takes taps.
    @Test
    public void cancelLeavesSelectionEachTime() throws Exception {
        open();
        longPress(0);
        assertTrue(selecting());
        // The first cancel goes through the Cancel button and the second through its label, so
        // both must leave selection mode.
        tap(bm.findViewById(R.id.cancelFab));
        assertFalse(selecting());
        longPress(1);
        assertTrue(selecting());
        tap(bm.findViewById(R.id.cancelTV));
        assertFalse(selecting());
        // Leaving selection also unchecks the delete toggle, and no bookmark is removed.
        assertFalse(((ToggleButton) bm.findViewById(R.id.deleteBtn)).isChecked());
        assertEquals(3, verseBookmarks().size());
    }

    @Test
    public void deleteNeedsASelectionAndABookmark() throws Exception {
        // Removes every chapter bookmark so the chapter list is empty.
        for (ArrayList<String> row : db.getBookMarkChapter()) db.deleteBookMarkChapter(row.get(0), row.get(1), "1");
        open();
        // The toggle enters delete mode; pressing delete with no row selected only shows a toast.
        bm.findViewById(R.id.deleteBtn).performClick();
        bm.findViewById(R.id.deleteFAB).performClick();
        assertEquals("Please select a row to delete", ShadowToast.getTextOfLatestToast());
        bm.findViewById(R.id.chapter_head).performClick();
        bm.findViewById(R.id.deleteBtn).performClick();
        bm.findViewById(R.id.deleteFAB).performClick();
        // On the empty chapter list, the same press reports that there is nothing to delete, and
        // the verse bookmarks stay untouched.
        assertEquals("Bookmark is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(3, verseBookmarks().size());
    }
}

/*
 * Robolectric tests that drive the Bible reader through the Reader and AppStart helpers, each
 * starting from a home activity launched in setUp. Tests that set the static
 * MiddlewareInterface.rowCount add ad rows between verses, and tearDown puts the saved value back.
 * The checks cover the chapter Continue Reading resumes, the text the shadowed speech engine
 * speaks, which verse a jump marks, bold and mark styling on recycled rows while scrolling,
 * cursors closed through a DataBaseHelper subclass swapped in by reflection, and speech shutdown
 * when the activity is destroyed.
 */
package com.soltanex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.AppStart;
import com.soltanex.activity.BibleDetailActivity;
import com.soltanex.activity.BibleListView;
import com.soltanex.activity.BookmarkActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Faults of the reader: chapter, verse and row mix-ups, left-open cursors and speech at leaving. */
@RunWith(RobolectricTestRunner.class)
public class ReaderSlipsTest {

    Activity home;
    /**
     * Value of the static rowCount before the test, kept so a test that changes it does not leak
     * ad rows into later tests in the same run.
     */
    String rowCount;

    @Before
    public void setUp() throws Exception {
        home = Reader.launch();
        rowCount = MiddlewareInterface.rowCount;
    }

    @After
    public void tearDown() {
        // Runs after a failed test as well, so the shared static field is always restored.
        MiddlewareInterface.rowCount = rowCount;
    }

    /** Continue Reading after chapter 1 of a book picked in the drawer. */
    @Test
    public void continueReadingAfterTheDrawerOpensChapterOne() throws Exception {
        // A chapter change, a selection and a copy happen before the drawer is used.
        BibleDetailActivity r = Reader.open(home, 43);
        Reader.chapter(r, 3);
        Reader.select(r, 1);
        Reader.click(r, R.id.copy1);
        ((ListView) r.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
        AppStart.idle();
        r.onBackPressed();
        // After going back, home tile 3, the list screen and the reader must resume at the chapter
        // the drawer opened, not chapter 3 read before it.
        r = Reader.follow(Reader.follow(AppStart.tile(home, 3), BibleListView.class), BibleDetailActivity.class);
        assertEquals("Genesis 1", Reader.title(r));
    }

    /** With ad rows between the verses, play and loop start at the selected verse. */
    @Test
    public void playAndLoopWithAdRowsStartAtTheSelectedVerse() throws Exception {
        // With "2", an ad row follows every two verse rows, giving the row layout in the next
        // comment.
        MiddlewareInterface.rowCount = "2";
        BibleDetailActivity r = Reader.open(home, 1); // rows: 1 2 Ad 3 4 Ad 5
        ShadowTextToSpeech tts = shadowOf(Reader.tts(r));
        // Adapter position 3 is verse 3, because positions 0 and 1 are verses 1 and 2 and position
        // 2 is an ad row.
        Reader.select(r, 3);
        Reader.click(r, R.id.mainaudio);
        assertTrue(tts.getSpokenTextList().get(0).startsWith("Then God spoke"));
        assertEquals(3, tts.getSpokenTextList().size());
        Reader.click(r, R.id.mainaudio);
        Reader.click(r, R.id.loopaudio);
        // Runs main-looper tasks one at a time and stops only once five texts have been spoken.
        while (tts.getSpokenTextList().size() < 5) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        r.findViewById(R.id.loopaudio).performClick();
        AppStart.idle();
        // The fifth spoken text must again be verse 3, so looping restarts at the selected verse;
        // trim ignores surrounding whitespace.
        assertEquals("Then God spoke, calling for light, and light shone out.", tts.getSpokenTextList().get(4).trim());
    }

    /** With ad rows, the picker's and a bookmark's jump mark the verse asked for. */
    @Test
    public void jumpsWithAdRowsMarkTheVerse() throws Exception {
        MiddlewareInterface.rowCount = "2";
        BibleDetailActivity r = Reader.open(home, 1);
        // Position 6 is verse 5: positions 0 to 6 hold verses 1, 2, an ad, 3, 4, an ad, 5.
        Reader.select(r, 6);
        Reader.click(r, R.id.bmark1);
        Reader.pick(r, R.id.bookTV, 42, 2, 3); // John 3:4
        // Only verse 4 may be marked, so the jump counts verses and skips the ad rows.
        assertEquals(Arrays.asList("4 Nicodemus asked: How can a grown man be born again? Can he go back into his mother's womb?"), Reader.marked(r));
        r.onBackPressed();

        // Home tile 16 opens the bookmark list; item 0 is the bookmark saved above.
        BookmarkActivity favourites = Reader.follow(AppStart.tile(home, 16), BookmarkActivity.class);
        ListView list = (ListView) favourites.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        r = Reader.follow(favourites, BibleDetailActivity.class);
        // The bookmark made at adapter position 6 must come back as verse 5.
        assertEquals(Arrays.asList("5 He called the light day and the dark night. Evening came, then morning: day one."), Reader.marked(r));
    }

    /** A recycled row does not keep another verse's bold or marked background (one row high screen, an ad row per verse). */
    @Test
    @Config(qualifiers = "w320dp-h160dp")
    public void recycledRowsDropBoldAndMark() throws Exception {
        // With "1", every verse row is followed by an ad row, and the 160dp high screen shows
        // about one row, so row views get recycled while scrolling.
        MiddlewareInterface.rowCount = "1";
        BibleDetailActivity r = Reader.open(home, 19);
        Reader.chapter(r, 23);
        // Position 0 is verse 1, which is made bold through the more menu.
        Reader.select(r, 0);
        Reader.click(r, R.id.more1);
        Reader.click(r, R.id.bold);
        Reader.pick(r, R.id.bookTV, 18, 22, 1); // Psalms 23:2 marked
        RecyclerView page = Reader.page(r);
        Set<String> wrong = new TreeSet<String>();
        String seen = "";
        // Scrolls 30px at a time, 30 steps down and then 30 back up, checking every visible row
        // after each step so recycled rows are checked in both directions.
        for (int step = 0; step < 60; step++) {
            page.scrollBy(0, step < 30 ? 30 : -30);
            AppStart.idle();
            for (int i = 0; i < page.getChildCount(); i++) {
                TextView row = (TextView) page.getChildAt(i).findViewById(R.id.Versetxt);
                // The first character is the verse number, or "A" on an ad row; the check relies
                // on single-digit verse numbers.
                String verse = row.getText().toString().substring(0, 1);
                // Booleans are compared with !=, so a row is wrong when its bold state differs
                // from being verse 1 or its mark differs from being verse 2.
                if (!verse.equals("A") && (row.getTypeface().getStyle() == Typeface.BOLD != verse.equals("1") || AppStart.marked(row) != verse.equals("2"))) {
                    wrong.add(row.getText().toString());
                }
                seen += verse;
            }
        }
        assertEquals(new TreeSet<String>(), wrong);
        // The first characters seen must include 6 and 2, proving the scroll reached the chapter's
        // later rows and checked verse 2.
        assertTrue(seen, seen.contains("6") && seen.contains("2"));
    }

    /** The reader's database, keeping each cursor it hands out. */
    static class Cursors extends DataBaseHelper {
        /**
         * Every cursor handed out by either override, in order; the test afterwards checks whether
         * each one was closed.
         */
        final List<Cursor> given = new ArrayList<Cursor>();

        Cursors(Context context) throws IOException {
            super(context);
        }

        @Override
        public Cursor getBible(int book, int chapter, int verse) {
            // The recorded cursor is the same object the activity receives, so closing it there
            // shows up here.
            Cursor c = super.getBible(book, chapter, verse);
            given.add(c);
            return c;
        }

        @Override
        public Cursor getChapter(int book) {
            Cursor c = super.getChapter(book);
            given.add(c);
            return c;
        }
    }

    /** A page built on a chapter change, a highlight and a chapter bookmark close the cursors they read. */
    @Test
    public void pagesHighlightsAndChapterBookmarksCloseTheirCursors() throws Exception {
        BibleDetailActivity r = Reader.open(home, 1);
        Cursors db = new Cursors(r);
        // Swaps the activity's private db field after the reader is open, so only cursors read
        // from then on are tracked; the field must keep this name.
        Field f = BibleDetailActivity.class.getDeclaredField("db");
        f.setAccessible(true);
        f.set(r, db);
        // The next-chapter click builds a new page, then verse 0 gets a highlight colour and verse
        // 1 a chapter bookmark.
        Reader.click(r, R.id.next_rlayout);
        Reader.select(r, 0);
        Reader.click(r, R.id.more1);
        Reader.click(r, R.id.clr3);
        Reader.select(r, 1);
        Reader.click(r, R.id.more1);
        Reader.click(r, R.id.bookmarkbutton);
        int open = 0;
        for (Cursor c : db.given) {
            if (!c.isClosed()) open++;
        }
        // Proves the swapped helper was really used, so the zero-open check is not passed by an
        // empty list.
        assertTrue(db.given.size() > 10);
        assertEquals(0, open);
    }

    /** Leaving the reader releases its speech engine. */
    @Test
    public void leavingTheReaderShutsSpeechDown() throws Exception {
        // A second activity built from the opened reader's intent, driven through setup and later
        // pause, stop and destroy by the controller.
        ActivityController<BibleDetailActivity> reader = Robolectric.buildActivity(BibleDetailActivity.class, Reader.open(home, 19).getIntent()).setup();
        TextToSpeech tts = Reader.tts(reader.get());
        reader.pause().stop().destroy();
        // The shadow records whether shutdown was called on that engine.
        assertTrue(shadowOf(tts).isShutdown());
    }
}

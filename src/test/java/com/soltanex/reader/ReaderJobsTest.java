/*
 * Runs each reader job end to end under Robolectric, starting every test from a freshly launched
 * home activity and moving on only by taps, list clicks and the intents they start, through the
 * Reader helpers. Checks look at what a user or another app would see: titles, verse rows, text
 * size and colour, clipboard text, outgoing intents, spoken text and the rows stored through
 * DataBaseHelper. Results of child screens are handed back with receiveResult, because the runner
 * does not deliver them by itself. The db field reads the same stores the reader writes, so checks
 * on bookmarks, notes and highlights need no screen of their own.
 */
package com.soltanex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.AppStart;
import com.soltanex.activity.BibleDetailActivity;
import com.soltanex.activity.BibleListView;
import com.soltanex.activity.DefaultImageShareActivity;
import com.soltanex.activity.Highlight;
import com.soltanex.activity.NotesActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Jobs 1-7 of the reader, each run as a user runs it from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    /**
     * Openings of verse texts, matched with contains or startsWith so the checks hold whatever
     * follows in the row.
     */
    static final String JOHN1_1 = "Before all things began", JOHN1_2 = "From the very start", PS23_4 = "Though I pass";
    Activity home;
    DataBaseHelper db;

    @Before
    public void setUp() throws Exception {
        home = Reader.launch();
        // Built on this run's home activity, it reads back the bookmarks, notes and chapter marks
        // the reader stores.
        db = new DataBaseHelper(home);
    }

    @Test
    public void testamentTilesListTheirBooksAndOpenOne() throws Exception {
        // Tile 0 is the whole Bible; tile 1 lists the same 66 rows and tile 2 only the New
        // Testament.
        BibleListView bible = Reader.follow(AppStart.tile(home, 0), BibleListView.class);
        assertEquals("Bible", AppStart.text(bible, R.id.biblelist_title));
        List<String> all = Reader.books(bible);
        assertEquals(66, all.size());
        // Indexes 0, 18, 38, 39 and 65 are Genesis, Psalms, the books on either side of the
        // testament split, and Revelation, each shown as "number.name Chapters count".
        assertEquals(Arrays.asList("1.Genesis Chapters 50", "19.Psalms Chapters 150", "39.Malachi Chapters 4",
                "40.Matthew Chapters 28", "66.Revelation Chapters 22"),
                Arrays.asList(all.get(0), all.get(18), all.get(38), all.get(39), all.get(65)));
        assertEquals(all, Reader.books(Reader.follow(AppStart.tile(home, 1), BibleListView.class)));
        BibleListView newTestament = Reader.follow(AppStart.tile(home, 2), BibleListView.class);
        assertEquals("New Testament", AppStart.text(newTestament, R.id.biblelist_title));
        // subList(39, 66) takes books 40 to 66, 27 rows, so the New Testament list must keep the
        // same numbering and order.
        assertEquals(all.subList(39, 66), Reader.books(newTestament));

        // Reader.open scrolls the list until a row starts with "43." and taps it, so a book is
        // found by its number, not its position.
        BibleDetailActivity john = Reader.open(home, 43); // from the Bible tile
        assertEquals("John 1", Reader.title(john));
        // The page on screen holds five verse rows, so index 4 is verse 5.
        assertEquals(5, Reader.verses(john).size());
        assertEquals("5 The light keeps shining in the dark, and the dark has never put it out.", Reader.verses(john).get(4));
        assertEquals("Revelation 1", Reader.title(Reader.open(home, 66)));
    }

    @Test
    public void readerNavigation() throws Exception {
        BibleListView list = Reader.follow(AppStart.tile(home, 0), BibleListView.class);
        ((RecyclerView) list.findViewById(R.id.biblelist_list)).getChildAt(0).performClick();
        // The start intent is kept so the reader's result can be handed back to the list at the
        // end.
        Intent opened = shadowOf(list).peekNextStartedActivity();
        BibleDetailActivity r = Reader.follow(list, BibleDetailActivity.class);
        // Genesis 1 has no earlier chapter, so Previous must leave the title at "Genesis 1".
        Reader.click(r, R.id.prev_rlayout);
        assertEquals("Genesis 1", Reader.title(r));
        Reader.click(r, R.id.next_rlayout);
        assertEquals("Genesis 2", Reader.title(r));
        assertTrue(Reader.verses(r).get(0).startsWith("1 So the sky, the land"));
        Reader.click(r, R.id.prev_rlayout);
        assertTrue(Reader.verses(r).get(0).startsWith("1 At the start"));
        // Dragging by -250 pixels moves the pager forward one page, the same step as Next, so
        // title and first verse follow the swipe.
        Reader.pager(r).beginFakeDrag(); // a swipe to the left
        Reader.pager(r).fakeDragBy(-250);
        Reader.pager(r).endFakeDrag();
        assertTrue(Reader.verses(r).get(0).startsWith("1 So the sky, the land"));
        assertEquals("Genesis 2", Reader.title(r));

        ((ListView) r.findViewById(R.id.left_drawer)).performItemClick(null, 42, 42);
        assertEquals("John 1", Reader.title(r));
        assertTrue(Reader.verses(r).get(0).contains(JOHN1_1));

        // Grid cells are zero-based: 18, 22, 2 pick book 19, chapter 23, verse 3, and the picked
        // verse is the only row drawn marked.
        Reader.pick(r, R.id.bookTV, 18, 22, 2); // Psalms, 23, verse 3
        assertEquals("Psalms 23", Reader.title(r));
        assertEquals(Arrays.asList("3 He restores my soul and steers me along the right road, true to his name."), Reader.marked(r));
        Reader.pick(r, R.id.chaptTV, 26, 0); // flag 2 starts at this book's chapters: 27, verse 1
        assertTrue(Reader.verses(r).get(0).startsWith("1 The Lord lights my way"));
        // chapter(r, 23) taps grid position 22 and passes ChapterActivity's result back by hand.
        Reader.chapter(r, 23);
        assertEquals("Psalms 23", Reader.title(r));
        assertTrue(Reader.verses(r).get(0).startsWith("1 The Lord cares for me like a shepherd"));

        // Home finishes the reader, and its result, once handed to the list, makes the list finish
        // too.
        Reader.click(r, R.id.homeImg);
        assertTrue(r.isFinishing());
        shadowOf(list).receiveResult(opened, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        assertTrue(list.isFinishing());
    }

    @Test
    public void settingsPanelSizesWithin12To30ColoursAndBrightness() throws Exception {
        BibleDetailActivity r = Reader.open(home, 43);
        Reader.click(r, R.id.setting_btn);
        // One tap of btn_ok raises the size by 2, from the default 16 to 18; btn_defaulttxts later
        // brings back 16.
        Reader.click(r, R.id.btn_ok);
        assertEquals(18f, Reader.row(r, 0).getTextSize(), 0);
        SeekBar bar = (SeekBar) r.findViewById(R.id.fontbar);
        // The size is taken in the stop-tracking callback, which setProgress does not fire, so the
        // test calls it as the end of a drag would.
        bar.setProgress(24);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Row 4 shows the new size reaches rows beyond the first.
        assertEquals(24f, Reader.row(r, 4).getTextSize(), 0);
        // kept: a reader opened after a new start uses it
        r.finish();
        home = Reader.launch();
        r = Reader.open(home, 43);
        assertEquals(24f, Reader.row(r, 0).getTextSize(), 0);
        Reader.click(r, R.id.setting_btn);
        bar = (SeekBar) r.findViewById(R.id.fontbar);
        // A progress below the floor still yields 12-point text, not 3.
        bar.setProgress(3); // the bar's least is 12
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(12f, Reader.row(r, 0).getTextSize(), 0);
        bar.setProgress(30);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Reader.click(r, R.id.btn_ok); // +2 past 30 is refused
        assertEquals("30", ((TextView) r.findViewById(R.id.txt_font_new)).getText().toString());
        Reader.click(r, R.id.btn_defaulttxts);
        assertEquals(16f, Reader.row(r, 0).getTextSize(), 0);

        Reader.click(r, R.id.btn_night);
        assertEquals(Color.WHITE, Reader.row(r, 0).getCurrentTextColor());
        Reader.click(r, R.id.btn_day);
        assertEquals(Color.BLACK, Reader.row(r, 0).getCurrentTextColor());
        Reader.click(r, R.id.btn_default);
        assertEquals(0xFF3B2F2F, Reader.row(r, 0).getCurrentTextColor());
        // Besides the drawn colour, the choice is stored under "fontcolor" in the default
        // preferences as 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(r).getInt("fontcolor", -1));

        SeekBar light = (SeekBar) r.findViewById(R.id.brightbar);
        // Brightness is progress over 255: 102 / 255 = 0.4, set on the window's attributes.
        light.setProgress(102);
        shadowOf(light).getOnSeekBarChangeListener().onStopTrackingTouch(light);
        assertEquals(0.4f, r.getWindow().getAttributes().screenBrightness, 0.001);
    }

    @Test
    public void verseActionsOnOneAndSeveralVerses() throws Exception {
        BibleDetailActivity r = Reader.open(home, 43);
        // Rows 0 and 2 are verses 1 and 3; the clip must hold both texts with their John 1:1 and
        // John 1:3 references.
        Reader.select(r, 0, 2);
        Reader.click(r, R.id.copy1);
        String copied = ((ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains(JOHN1_1) && copied.contains("John 1:1") && copied.contains("Through him everything") && copied.contains("John 1:3"));

        // The share text must hold verse 2 and not verse 1, so the earlier selection no longer
        // counts after the copy.
        Reader.select(r, 1);
        Reader.click(r, R.id.share1);
        // The started intent is a chooser whose EXTRA_INTENT carries the ACTION_SEND with the
        // text.
        Intent send = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(JOHN1_2) && text.contains("John 1:2") && !text.contains(JOHN1_1));

        Reader.select(r, 0, 3);
        Reader.click(r, R.id.fbshare1);
        ShadowActivity.IntentForResult fb = shadowOf(r).getNextStartedActivityForResult();
        assertEquals(64207, fb.requestCode);
        assertEquals("com.facebook.FacebookActivity", fb.intent.getComponent().getClassName());
        String link = fb.intent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link");
        // Rows 0 and 3 are verses 1 and 4, and the link must carry them as "John^1^1~4".
        assertTrue(link, link.contains("search=John^1^1~4"));

        Reader.select(r, 1, 4);
        // Verses 2 and 5 are bookmarked; marking verse 2 again only shows a toast and adds no
        // second row.
        Reader.click(r, R.id.bmark1);
        Reader.select(r, 1);
        Reader.click(r, R.id.bmark1);
        assertEquals("Already Bookmarked", ShadowToast.getTextOfLatestToast());
        List<String> marks = new ArrayList<String>();
        // Each item is a cursor whose first three columns join as book:chapter:verse, such as
        // "43:1:2".
        for (Cursor c : db.getBookMarks()) marks.add(c.getString(0) + ":" + c.getString(1) + ":" + c.getString(2));
        assertEquals(Arrays.asList("43:1:2", "43:1:5"), marks);

        Reader.select(r, 4);
        Reader.click(r, R.id.notes1);
        Reader.follow(r, NotesActivity.class); // its Add dialog opens with the verse
        // The positive button saves the note filled in with verse 5's text and reference.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        String note = db.getNotesDetail().values().iterator().next().get(0);
        assertTrue(note, note.contains("The light keeps shining") && note.contains("John 1:5"));
    }

    @Test
    public void imageShareShowsTheSelectedVerseAndSendsAPng() throws Exception {
        BibleDetailActivity r = Reader.open(home, 43);
        // Row 1 is verse 2, so the intent carries book 43, chapter 1 and verse 2 as int extras.
        Reader.select(r, 1);
        Reader.click(r, R.id.image1);
        Intent sent = shadowOf(r).peekNextStartedActivity();
        assertEquals(Arrays.asList(43, 1, 2), Arrays.asList(sent.getIntExtra("book", 0), sent.getIntExtra("chap", 0), sent.getIntExtra("verse", 0)));
        DefaultImageShareActivity image = Reader.follow(r, DefaultImageShareActivity.class);
        String card = AppStart.texts(image.findViewById(R.id.share_card));
        assertTrue(card, card.contains(JOHN1_2) && card.contains("John 1:2"));
        Field roots = FileProvider.class.getDeclaredField("sCache"); // a new process: no roots of an earlier test's folders
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Reader.click(image, R.id.share_button);
        Intent png = shadowOf(image).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", png.getType());
        // The image is written as verse.png in the cache folder and shared through the app's
        // FileProvider under the "shared" path.
        assertEquals("content://com.soltanex.nltbible.fileprovider/shared/verse.png", png.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        byte[] head = new byte[4];
        new FileInputStream(new File(image.getCacheDir(), "verse.png")).read(head);
        // The file's first four bytes must open the PNG signature, showing real image data was
        // written.
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
    }

    @Test
    public void morePanelBookmarksTheChapterAndKeepsHighlights() throws Exception {
        BibleDetailActivity r = Reader.open(home, 19);
        Reader.chapter(r, 23);
        Reader.select(r, 0);
        Reader.click(r, R.id.more1);
        // Bookmarking the whole chapter stores book 19 and chapter 23 as the first two fields of
        // the first row.
        Reader.click(r, R.id.bookmarkbutton);
        assertEquals(Arrays.asList("19", "23"), db.getBookMarkChapter().get(0).subList(0, 2));
        Reader.select(r, 1);
        Reader.click(r, R.id.more1);
        // With the chapter already bookmarked, the panel hides the add button and offers delete,
        // which empties the list.
        assertFalse(r.findViewById(R.id.bookmarkbutton).isShown());
        Reader.click(r, R.id.delbookmarkbutton);
        assertEquals(0, db.getBookMarkChapter().size());

        int[] swatches = {R.id.redClr, R.id.clr2, R.id.clr3, R.id.clr4, R.id.clr5, R.id.clr6, R.id.clr7, R.id.clr8, R.id.clr9, R.id.clr10, R.id.clr11, R.id.clr12};
        // All twelve swatches go onto verse 1 in turn; the span count stays 1, so each new colour
        // replaces the one before rather than stacking.
        for (int swatch : swatches) {
            Reader.select(r, 0);
            Reader.click(r, R.id.more1);
            Reader.click(r, swatch);
            assertEquals(1, ((Spanned) Reader.row(r, 0).getText()).getSpans(0, 5, BackgroundColorSpan.class).length);
        }
        Reader.select(r, 1, 2);
        Reader.click(r, R.id.more1);
        Reader.click(r, R.id.bold);
        Reader.select(r, 3); // verse 4 holds a line break
        Reader.click(r, R.id.more1);
        Reader.click(r, R.id.underline);
        // Finishing and reopening the chapter checks that the marks were stored, not only drawn.
        r.finish();

        // shown again when the chapter reopens
        r = Reader.open(home, 19);
        Reader.chapter(r, 23);
        List<TextView> rows = Reader.rows(r);
        // the last swatch #B3C95A, drawn in the default colours' darker shade
        assertEquals(0xFF73813E, ((Spanned) rows.get(0).getText()).getSpans(0, 5, BackgroundColorSpan.class)[0].getBackgroundColor());
        assertEquals(Typeface.BOLD, rows.get(1).getTypeface().getStyle());
        assertEquals(Typeface.BOLD, rows.get(2).getTypeface().getStyle());
        assertTrue((rows.get(3).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Verse 5 was never styled, so it stays normal and not underlined.
        assertEquals(Typeface.NORMAL, rows.get(4).getTypeface().getStyle());
        assertEquals(0, rows.get(4).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        r.finish();

        // Tile 17 opens the Highlight list, which must show verses 1, 2 and 4, each marked above.
        String listed = AppStart.texts(Reader.follow(AppStart.tile(home, 17), Highlight.class));
        assertTrue(listed, listed.contains("The Lord cares for me") && listed.contains("He gives me rest") && listed.contains(PS23_4));
    }

    @Test
    public void playChapterAndLoopVerse() throws Exception {
        BibleDetailActivity r = Reader.open(home, 19);
        Reader.chapter(r, 23);
        // onInit is fired by hand, so speech is ready before play.
        ShadowTextToSpeech tts = shadowOf(Reader.tts(r));
        Reader.select(r, 3);
        // Row 3 is verse 4; play reads from there to the chapter's end, one utterance a verse:
        // verses 4, 5 and 6.
        Reader.click(r, R.id.mainaudio);
        List<String> spoken = tts.getSpokenTextList();
        assertEquals(3, spoken.size());
        // In chapter play, verse 4's line break comes out as ";" with no space.
        assertTrue(spoken.get(0).startsWith(PS23_4) && spoken.get(0).contains("beside me;your staff"));
        assertTrue(spoken.get(2).startsWith("Kindness and unfailing love"));
        // A second tap stops play before the loop is tried.
        Reader.click(r, R.id.mainaudio);

        Reader.select(r, 1); // verses 2 and 4 now
        Reader.click(r, R.id.loopaudio);
        // The loop speaks from posted tasks, so main-looper tasks run one at a time until three
        // more utterances follow the first three.
        while (tts.getSpokenTextList().size() < 6) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        r.findViewById(R.id.loopaudio).performClick();
        AppStart.idle();
        List<String> looped = tts.getSpokenTextList().subList(3, 6);
        // Both selected verses come as one utterance starting with verse 2 and holding verse 4,
        // here joined with "; " and a space.
        assertTrue(looped.get(0), looped.get(0).trim().startsWith("He gives me rest") && looped.get(0).contains("beside me; your staff"));
        // The third looped utterance equals the first, showing the same text repeats.
        assertEquals(looped.get(0), looped.get(2));
        // The second loop tap must leave the engine stopped.
        assertTrue(tts.isStopped());
    }

    @Test
    public void continueReadingOpensTheLastChapterRead() throws Exception {
        BibleDetailActivity r = Reader.open(home, 43);
        // John 3 is read and one of its verses bookmarked before leaving by Back.
        Reader.chapter(r, 3);
        Reader.select(r, 0);
        Reader.click(r, R.id.bmark1);
        r.onBackPressed();
        assertTrue(r.isFinishing());
        // Tile 3's list finishes at once and starts the reader itself, at the last chapter read.
        BibleListView list = Reader.follow(AppStart.tile(home, 3), BibleListView.class);
        assertTrue(list.isFinishing());
        r = Reader.follow(list, BibleDetailActivity.class);
        assertEquals("John 3", Reader.title(r));
        assertTrue(Reader.verses(r).get(0).startsWith("1 There was a Pharisee"));

        r.onBackPressed();
        r = Reader.open(home, 19);
        // Cells 0, 1, 0 give Genesis 2, verse 1; nothing is bookmarked this time, so only the last
        // chapter shown decides what tile 3 opens.
        Reader.pick(r, R.id.bookTV, 0, 1, 0); // Genesis 2
        r.onBackPressed();
        r = Reader.follow(Reader.follow(AppStart.tile(home, 3), BibleListView.class), BibleDetailActivity.class);
        assertEquals("Genesis 2", Reader.title(r));
    }
}

/*
 * Robolectric tests for Word Search, opened from home tile 14 before each test. search picks a
 * book in the spinner, types a word and presses search; results are read by laying the list out
 * tall enough to bind every row, and act taps result rows to select them before pressing an action
 * button. Tests check references, highlighted words, copying, bookmarks, sharing, notes, image
 * cards, back handling and voice input. Row numbers in the tests index into the result order, for
 * "love" the list LOVE.
 */
package com.soltanex.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.AppStart;
import com.soltanex.activity.DefaultImageShareActivity;
import com.soltanex.activity.NotesActivity;
import com.soltanex.activity.WordsearchActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Word Search tile (home tile 14): search, result actions, voice search. "love" rows: see LOVE. */
@RunWith(RobolectricTestRunner.class)
public class WordsearchActivityTest {
    /**
     * Row index i of an all-book "love" search is LOVE.get(i), so rows 3 and 5 are Song of Solomon
     * 2:3 and 2:5.
     */
    static final List<String> LOVE = Arrays.asList("Exodus 20:6", "Psalms 23:6", "Proverbs 3:3", "Song of Solomon 2:3",
            "Song of Solomon 2:4", "Song of Solomon 2:5", "1 Corinthians 13:1", "1 Corinthians 13:2", "1 Corinthians 13:3",
            "1 Corinthians 13:4");
    WordsearchActivity ws;
    RecyclerView list;

    @Before
    public void openFromTheHomeTile() throws Exception {
        ws = AppStart.follow(AppStart.tile(AppStart.launch(), 14));
        list = (RecyclerView) ws.findViewById(R.id.wordSearchRecycleView);
    }

    /**
     * The spinner is set and the looper idled before typing, so the book choice is in place when
     * search runs; position 0 searches all books and position 1 only Genesis.
     */
    void search(String word, int bookPosition) throws Exception {
        ((Spinner) ws.findViewById(R.id.searchspinner_book)).setSelection(bookPosition);
        AppStart.idle();
        ((EditText) ws.findViewById(R.id.autotext)).setText(word);
        ws.findViewById(R.id.searchbtn).performClick();
        AppStart.settle(300);
    }

    /**
     * Lays the list out 30000 pixels tall so every result has a bound holder; a row beyond that
     * height would have none and this would throw.
     */
    View row(int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Goes over the adapter's item count, so all results are read, not just those on screen.
     */
    List<String> references() {
        List<String> refs = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            refs.add(((TextView) row(i).findViewById(R.id.ws_reference)).getText().toString());
        }
        return refs;
    }

    List<Integer> bookmarked() {
        List<Integer> rows = new ArrayList<Integer>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(i).findViewById(R.id.ws_bookmark).getVisibility() == View.VISIBLE) rows.add(i);
        }
        return rows;
    }

    /** Taps the rows (selecting them), then the action button. */
    void act(int button, int... rows) {
        // Rows are tapped in the order given, which lets tests pass them out of verse order.
        for (int r : rows) {
            row(r).performClick();
            AppStart.idle();
        }
        ws.findViewById(button).performClick();
        AppStart.idle();
    }

    /**
     * Expects a clip to exist; without a copy first this throws.
     */
    String clipboard() {
        return ((ClipboardManager) ws.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void searchInAllBooksListsEveryVerseWithTheWordMarked() throws Exception {
        search("love", 0);
        assertEquals(LOVE, references());
        TextView verse = (TextView) row(9).findViewById(R.id.ws_verse);
        assertEquals("Love waits patiently and acts kindly. Love does not envy, does not brag, is not puffed up.", verse.getText().toString());
        Spanned text = (Spanned) verse.getText();
        List<String> marked = new ArrayList<String>();
        // Each coloured span is recorded as start index and text; "Love waits patiently and acts
        // kindly. " is 38 characters long, so the second Love starts at 38, and the lowercase
        // search word marks capitalised Love.
        for (ForegroundColorSpan s : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            marked.add(text.getSpanStart(s) + ":" + text.subSequence(text.getSpanStart(s), text.getSpanEnd(s)));
        }
        assertEquals(Arrays.asList("0:Love", "38:Love"), marked);
    }

    @Test
    public void searchInAChosenBookListsOnlyThatBook() throws Exception {
        // Position 1 is Genesis, so only its verses are listed.
        search("light", 1);
        assertEquals(Arrays.asList("Genesis 1:3", "Genesis 1:4", "Genesis 1:5"), references());
    }

    // The rows of the last search stay; a search with no match once dropped their results and word, so copying one
    // failed and a bookmark unmarked the word.
    @Test
    public void aWordWithNoMatchIsReportedNotFound() throws Exception {
        search("love", 0);
        search("zebra", 0);
        // The toast puts two spaces between the word and Not Found.
        assertEquals("zebra  Not Found", ShadowToast.getTextOfLatestToast());
        // Row 2 of the kept "love" results is still Proverbs 3:3 and copies.
        act(R.id.copy1, 2);
        assertTrue(clipboard().endsWith("Proverbs 3:3\n"));
        act(R.id.bmark1, 0);
        Spanned verse = (Spanned) ((TextView) row(0).findViewById(R.id.ws_verse)).getText();
        // Row 0, Exodus 20:6, holds love twice, so both marks must still be there after the
        // bookmark.
        assertEquals(2, verse.getSpans(0, verse.length(), ForegroundColorSpan.class).length);
        // The book at spinner position 62 has no "love" verse.
        search("love", 62);
        assertEquals("love  Not Found", ShadowToast.getTextOfLatestToast());
    }

    // The adapter rebuilt after a bookmark keeps its click listener, so a second bookmark selects rows.
    @Test
    public void bookmarkOneThenSeveralResultsMarksExactlyThose() throws Exception {
        // Book 19, Psalms 23:6, is bookmarked directly, and it is row 1 of the results.
        DataBaseHelper db = new DataBaseHelper(ws);
        db.setBookMark(19, 23, 6, 0);
        search("love", 0);
        assertEquals(Arrays.asList(1), bookmarked());
        act(R.id.bmark1, 0);
        assertEquals("Added to Bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(0, 1), bookmarked());
        act(R.id.bmark1, 3, 5);
        assertEquals(Arrays.asList(0, 1, 3, 5), bookmarked());
        List<String> stored = new ArrayList<String>();
        for (Cursor c : db.getBookMarks()) {
            stored.add(c.getString(c.getColumnIndex("Book")) + " " + c.getString(c.getColumnIndex("Chapter")) + ":" + c.getString(c.getColumnIndex("Version")));
        }
        // Books are stored by number and the verse sits in the Version column, listed in save
        // order: rows 0, 3 and 5 are Exodus 20:6, Song of Solomon 2:3 and 2:5, books 2 and 22.
        assertEquals(Arrays.asList("19 23:6", "2 20:6", "22 2:3", "22 2:5"), stored);
        // Row 1 already has a bookmark, so nothing new is saved.
        act(R.id.bmark1, 1);
        assertEquals("Already Bookmarked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsTheSelectedVersesWithReferencesOnTheClipboardInVerseOrder() throws Exception {
        search("love", 0);
        // Rows are tapped 5 then 3, yet the clip lists 2:3 before 2:5; each verse is followed by a
        // blank line, its reference and a newline.
        act(R.id.copy1, 5, 3);
        assertEquals("Copied verse(s).", ShadowToast.getTextOfLatestToast());
        assertEquals("Like an apple tree among the trees of the wood is my love among the young men; I sit gladly in his shade and his fruit is sweet to me.\n\n"
                + "Song of Solomon 2:3\nRevive me with raisin cakes and fresh apples, for I am faint with love.\n\nSong of Solomon 2:5\n", clipboard());
    }

    @Test
    public void facebookSharesALinkToTheSelectedVerses() throws Exception {
        search("love", 0);
        // Rows 6, 9 and 7 are 1 Corinthians 13:1, 13:4 and 13:2; the link gives them as
        // book^chapter^verses, sorted and joined by ~.
        act(R.id.fbshare1, 6, 9, 7);
        ShadowActivity.IntentForResult started = shadowOf(ws).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());
        assertEquals(64207, started.requestCode);
        String link = started.intent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link");
        assertTrue(link, link.contains("search=1 Corinthians^13^1~2~4&"));
    }

    // "Song of Solomon 2:4" (a book name of three words) parses, so Notes opens.
    @Test
    public void notesOpenWithTheSelectedVerse() throws Exception {
        search("love", 0);
        // Row 4 is Song of Solomon 2:4; the note dialog opens holding its text, a blank line and
        // the reference.
        act(R.id.notes1, 4);
        Intent notes = shadowOf(ws).getNextStartedActivity();
        assertNotNull("Notes did not open", notes);
        assertEquals(NotesActivity.class.getName(), notes.getComponent().getClassName());
        AppStart.follow(notes);
        assertEquals("Add Note", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        EditText note = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("He brings me into the banquet hall, and the flag he raises over me is love.\n\nSong of Solomon 2:4", note.getText().toString().trim());
        // Rows 8 and 0 are 1 Corinthians 13:3 and Exodus 20:6; the notes text starts with Exodus
        // and puts each reference in <b> tags.
        act(R.id.notes1, 8, 0);
        notes = shadowOf(ws).getNextStartedActivity();
        String text = notes.getStringExtra("notes");
        assertTrue(text.startsWith("But I show faithful love") && text.contains("<b>Exodus 20:6</b>") && text.contains("<b>1 Corinthians 13:3</b>"));
    }

    // The card's verse is the result's verse, not the row's index (0 here, which read "Exodus 20:0").
    @Test
    public void imageShareCarriesTheReferenceOfTheVerse() throws Exception {
        search("love", 0);
        act(R.id.share1, 0);
        Intent share = shadowOf(ws).getNextStartedActivity();
        assertEquals(DefaultImageShareActivity.class.getName(), share.getComponent().getClassName());
        // Row 0 is Exodus 20:6, so the extras are book 2, chapter 20, verse 6.
        assertEquals(Arrays.asList(2, 20, 6), Arrays.asList(share.getIntExtra("book", 0), share.getIntExtra("chap", 0), share.getIntExtra("verse", 0)));
        Activity card = AppStart.follow(share);
        assertEquals("But I show faithful love for a thousand generations to those who love me and keep my commands.\nExodus 20:6",
                ((TextView) card.findViewById(R.id.share_text)).getText().toString());
        // The reference is written into the card text, so the separate reference view is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.share_reference).getVisibility());
        search("light", 0);
        act(R.id.share1, 5, 0);
        share = shadowOf(ws).getNextStartedActivity();
        // Of rows 5 and 0, tapped in that order, the extras carry row 5, John 1:4 (book 43).
        assertEquals(Arrays.asList(43, 1, 4), Arrays.asList(share.getIntExtra("book", 0), share.getIntExtra("chap", 0), share.getIntExtra("verse", 0)));
    }

    @Test
    public void backFirstClearsTheSelectionThenLeaves() throws Exception {
        search("love", 0);
        // Back with a row selected only clears the selection; copying row 2 next yields Proverbs
        // 3:3 alone, showing row 0 is no longer selected.
        row(0).performClick();
        ws.onBackPressed();
        assertFalse(ws.isFinishing());
        act(R.id.copy1, 2);
        assertEquals("Never let love and loyalty slip away from you; tie them around your neck and write them on your heart.\n\nProverbs 3:3\n", clipboard());
        ws.onBackPressed();
        assertTrue(ws.isFinishing());
    }

    @Test
    public void voiceSearchSearchesTheSpokenWord() throws Exception {
        ws.findViewById(R.id.search_mic).performClick();
        // With no activity able to take the recognize intent, a toast is shown and nothing starts.
        assertEquals("Your Device Don't Support Speech Input", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ws).getNextStartedActivityForResult());

        // Registers a handler for ACTION_RECOGNIZE_SPEECH so the mic button finds one and starts
        // the recognizer.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.speech";
        recognizer.activityInfo.name = "com.example.speech.Recognizer";
        shadowOf(ws.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        ws.findViewById(R.id.search_mic).performClick();
        ShadowActivity.IntentForResult speech = shadowOf(ws).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, speech.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        // Request code 10 is the one the result is delivered back with.
        assertEquals(10, speech.requestCode);

        shadowOf(ws).receiveResult(speech.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("light", "lite"))));
        AppStart.settle(300);
        // Of the recognizer's results, the first one fills the search field.
        assertEquals("light", ((EditText) ws.findViewById(R.id.autotext)).getText().toString());
        // These results come from all books, so the spinner is still at position 0.
        assertEquals(Arrays.asList("Genesis 1:3", "Genesis 1:4", "Genesis 1:5", "Psalms 27:1", "Isaiah 40:5", "John 1:4",
                "John 1:5", "1 John 1:5"), references());
    }
}

/*
 * Tests three home tiles end to end through Robolectric. Search checks the chapter and verse
 * before opening the reader at a marked verse. Highlight lists verses stored with a colour,
 * underline or bold style and opens their chapter. Settings stores font, size and colour in
 * default shared preferences and in static MiddlewareInterface fields, which the reader then uses.
 * search() is the shared step that fills the search form and returns the intent it started.
 * chooseSettings() replays a settings change and hands its result back to the home screen, which
 * setUp launches fresh for each test.
 */
package com.soltanex.marks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.soltanex.AppStart;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import com.soltanex.reader.Reader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 8, 9 and 12: the Search, Highlight and Settings tiles. */
@RunWith(RobolectricTestRunner.class)
public class SearchHighlightSettingsTest {
    /**
     * The stored text has no space after the semicolon, and the Highlight row check expects a line
     * break at that point.
     */
    static final String PS23_4 = "4 Though I pass through the valley of deepest shadow, no fear takes hold of me, "
            + "for you stay beside me;your staff and rod keep me steady.";
    // Home tiles of the default menu (free, quiz at the bottom): showActivity in HomePageActivity.
    static final int SEARCH = 13, HIGHLIGHT = 17, SETTINGS = 19;
    Activity home;

    @Before
    public void setUp() throws Exception {
        home = AppStart.launch();
    }

    /** Fills in the Search screen and taps Go; returns the started intent (null when refused). */
    static Intent search(Activity search, int book, String chapter, String verse) {
        ((Spinner) search.findViewById(R.id.search_book)).setSelection(book - 1);
        ((EditText) search.findViewById(R.id.search_chapter)).setText(chapter);
        ((EditText) search.findViewById(R.id.search_verse)).setText(verse);
        // The spinner was given book - 1 because positions start at 0, so book 19 is position 18.
        // Chapter and verse are set as text, so empty and out-of-range strings reach the screen's
        // own checks.
        search.findViewById(R.id.search_go).performClick();
        AppStart.idle();
        // Read after idle, so the click's work has finished before the started intent is looked
        // up.
        return AppStart.started(search);
    }

    @Test
    public void searchOpensTheReaderAtTheVerse() throws Exception {
        // Book 19, chapter 23, verse 4: the reader is titled by book and chapter and marks only
        // the searched verse.
        Activity reader = AppStart.follow(search(AppStart.follow(AppStart.tile(home, SEARCH)), 19, "23", "4"));
        assertEquals("Psalms 23", Reader.title(reader));
        assertEquals(Arrays.asList(PS23_4), Reader.marked(reader));
    }

    @Test
    public void searchRefusesAnEmptyOrOutOfRangeNumber() throws Exception {
        Activity search = AppStart.follow(AppStart.tile(home, SEARCH));
        // Each case is chapter, verse and expected toast. The chapter limit follows the book (150
        // for book 19) and the verse limit follows the chapter (6 for chapter 23). The last case
        // passes both range checks yet is refused because that chapter has no verses.
        String[][] cases = {{"", "1", "Enter a chapter from 1 to 150"}, {"151", "1", "Enter a chapter from 1 to 150"},
                {"23", "", "Enter a verse from 1 to 6"}, {"23", "7", "Enter a verse from 1 to 6"}, {"1", "1", "This chapter has no verses"}};
        // One screen is reused for every case, so each case overwrites the fields left by the one
        // before; a null intent shows nothing was opened.
        for (String[] c : cases) {
            assertNull(search(search, 19, c[0], c[1]));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    /** The style drawn over the verse part of a Highlight row: a colour, "U" or "B". */
    static String style(TextView row) {
        Spanned text = (Spanned) row.getText();
        // The verse part starts after the first newline. With no newline, indexOf gives -1, verse
        // becomes 0, and the spans at the row's start are read.
        int verse = text.toString().indexOf('\n') + 1;
        // Only spans covering the first character of the verse part are checked, and the first
        // matching span decides the result.
        for (Object span : text.getSpans(verse, verse + 1, Object.class)) {
            // The alpha byte is masked off, so a span colour of 0xFFFFFF00 prints as #FFFF00, the
            // form the marks were saved in.
            if (span instanceof BackgroundColorSpan) return String.format("#%06X", ((BackgroundColorSpan) span).getBackgroundColor() & 0xFFFFFF);
            if (span instanceof UnderlineSpan) return "U";
            if (span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD) return "B";
        }
        return "none";
    }

    @Test
    public void highlightListsTheVersesInTheirStylesAndOpensTheirChapter() throws Exception {
        Activity empty = AppStart.follow(AppStart.tile(home, HIGHLIGHT));
        // Before anything is marked, the screen shows its empty message.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.highlight_empty).getVisibility());
        // What the reader's More panel stores: the verse as Select_verse gives it ("n  text\n"), and the style.
        DataBaseHelper db = new DataBaseHelper(home);
        // Book, chapter, verse and style for each mark; the list is expected in this same saving
        // order.
        String[][] marks = {{"19", "23", "4", "#FFFF00"}, {"43", "3", "2", "U"}, {"1", "1", "3", "B"}};
        for (String[] m : marks) {
            Cursor c = db.getBible(Integer.parseInt(m[0]), Integer.parseInt(m[1]), Integer.parseInt(m[2]));
            // The Version and TB columns give the number and text. The cursor is read without
            // being moved, so getBible must return it already on its row.
            db.setHighlight(m[0], m[1], c.getString(c.getColumnIndex("Version")) + "  " + c.getString(c.getColumnIndex("TB")) + "\n", m[3]);
        }
        // The tile is followed again after saving, so a new screen loads the marks.
        Activity highlights = AppStart.follow(AppStart.tile(home, HIGHLIGHT));
        ListView list = (ListView) highlights.findViewById(R.id.highlight_list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) AppStart.item(list, i);
            // Each row's first line is its heading, such as "Psalms 23", and it is joined with the
            // style found on the verse part.
            rows.add(row.getText().toString().split("\n")[0] + " " + style(row));
        }
        assertEquals(Arrays.asList("Psalms 23 #FFFF00", "John 3 U", "Genesis 1 B"), rows);
        TextView psalm = (TextView) AppStart.item(list, 0);
        // The row shows the whole verse, with a line break after the semicolon.
        assertTrue(psalm.getText().toString().endsWith("for you stay beside me;\nyour staff and rod keep me steady."));

        AppStart.clickItem(list, 1);
        Activity reader = AppStart.next(highlights);
        assertEquals("John 3", Reader.title(reader));
        // Tapping the second row opens the reader at John 3, which is expected to show 5 verses.
        assertEquals(5, Reader.verses(reader).size());
    }

    /** From the home screen: Lobster, 22 sp, Night, then Back; returns the settings screen. */
    Activity chooseSettings() throws Exception {
        // The intent is kept so the settings result can be delivered back against it.
        Intent intent = AppStart.tile(home, SETTINGS);
        Activity settings = AppStart.follow(intent);
        // Then the size bar, whose progress counts up from 12 sp, so 22 - 12 = 10 sets 22 sp.
        settings.findViewById(R.id.font_lobster).performClick();
        ((SeekBar) settings.findViewById(R.id.settings_size)).setProgress(22 - 12);
        settings.findViewById(R.id.colour_night).performClick();
        settings.onBackPressed();
        AppStart.idle();
        // Robolectric does not pass the result to home on its own, so receiveResult hands home the
        // request intent with the settings screen's result code and data, which runs its result
        // handling.
        shadowOf(home).receiveResult(intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        return settings;
    }

    @Test
    public void settingsAreSavedTheGridIsRebuiltAndTheReaderUsesThem() throws Exception {
        // The grid adapter is captured first, so the test can show that home replaced it rather
        // than updating it in place.
        ListAdapter grid = ((GridView) home.findViewById(R.id.gridView1)).getAdapter();
        // Result code 1 is what the settings screen sets after these choices.
        assertEquals(1, shadowOf(chooseSettings()).getResultCode());
        assertNotSame(grid, ((GridView) home.findViewById(R.id.gridView1)).getAdapter());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // The size is stored in plain sp and the night colour as 1.
        assertEquals(Arrays.<Object>asList("Lobster", 22, 1),
                Arrays.<Object>asList(prefs.getString("fontstyle", ""), prefs.getInt("fontsize", 0), prefs.getInt("fontcolor", 0)));

        Activity search = AppStart.follow(AppStart.tile(home, SEARCH));
        TextView verse2 = Reader.row(AppStart.follow(search(search, 19, "23", "1")), 1);
        // The text size is compared in pixels: 22 sp converted with the display metrics, within
        // 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, home.getResources().getDisplayMetrics()),
                verse2.getTextSize(), 0.01);
        // assertSame: the reader must use the very Typeface instance held in MiddlewareInterface.
        assertSame(MiddlewareInterface.Lobster, verse2.getTypeface());
        // The night colour draws opaque white text.
        assertEquals(0xFFFFFFFF, verse2.getCurrentTextColor());
    }

    @Test
    public void savedSettingsComeBackAfterARestart() throws Exception {
        chooseSettings();
        // Overwriting the static fields means the next launch must reload them from preferences
        // for the assertion below to pass.
        MiddlewareInterface.fontstyle = "defaultfont";
        MiddlewareInterface.lIntFontSize = 16;
        MiddlewareInterface.Font_color = 2;
        // A new home screen is launched and Settings is opened from it.
        Activity settings = AppStart.follow(AppStart.tile(AppStart.launch(), SETTINGS));
        assertEquals(Arrays.<Object>asList("Lobster", 22, 1),
                Arrays.<Object>asList(MiddlewareInterface.fontstyle, MiddlewareInterface.lIntFontSize, MiddlewareInterface.Font_color));
        assertEquals(Arrays.asList(R.id.font_lobster, R.id.colour_night), Arrays.asList(
                ((RadioGroup) settings.findViewById(R.id.settings_font)).getCheckedRadioButtonId(),
                ((RadioGroup) settings.findViewById(R.id.settings_colour)).getCheckedRadioButtonId()));
        // The size label is rebuilt from the saved value.
        assertEquals("Font size: 22", ((TextView) settings.findViewById(R.id.settings_size_value)).getText().toString());
    }
}

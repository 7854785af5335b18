/*
 * Robolectric tests for the dictionary, opened from home tile 18 before each test: letter tabs in
 * a pager, each with a word list, a meaning panel shown on tapping a word, and a separate search
 * screen. Views are measured and laid out by hand at fixed sizes so the RecyclerViews bind rows
 * that can be read and tapped. A letter page's fragment is found by the tag FragmentPagerAdapter
 * gives it, and meaning returns null while the panel is hidden, so assertNull checks that it
 * closed.
 */
package com.soltanex.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltanex.AppStart;
import com.soltanex.activity.DictionaryActivity;
import com.soltanex.activity.DictionarySearch;
import com.soltanex.nltbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Dictionary tile (home tile 18): letter pages with meanings, and the search screen behind its search icon. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    DictionaryActivity dictionary;

    @Before
    public void openFromTheHomeTile() throws Exception {
        dictionary = AppStart.follow(AppStart.tile(AppStart.launch(), 18));
    }

    /**
     * Measures exactly 1000 by 2000 pixels and lays out, so a RecyclerView inside binds the child
     * rows that getChildCount reports.
     */
    static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 2000);
    }

    /** The list with that id under root, after laying both out. */
    static RecyclerView laidOut(View root, int id) {
        // The root is laid out first so the list gets its place; the list is then laid out again
        // at the full size by itself, so every row that fits is bound.
        lay(root);
        RecyclerView list = (RecyclerView) root.findViewById(id);
        lay(list);
        return list;
    }

    /**
     * Reads only bound child rows, not the whole adapter, so a long list gives just what fits in
     * 2000 pixels.
     */
    static List<String> words(RecyclerView list) {
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return words;
    }

    /** The word list of the letter page at tab position, after selecting that tab. */
    RecyclerView page(int tab) throws Exception {
        ((TabLayout) dictionary.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Gives the pager time to move to the tab before the page is read.
        AppStart.settle(100);
        lay(dictionary.getWindow().getDecorView());
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id, a colon and
        // the position; the lookup finds only pages the pager has created.
        View page = dictionary.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.dictionary_pager + ":" + tab).getView();
        return laidOut(page, R.id.dictionary_list);
    }

    String meaning(Activity activity, int panel) {
        // Null when the panel is not VISIBLE; otherwise "heading: meaning".
        if (activity.findViewById(panel).getVisibility() != View.VISIBLE) return null;
        return ((TextView) activity.findViewById(R.id.wordHeading)).getText() + ": " + ((TextView) activity.findViewById(R.id.wordMeaning)).getText();
    }

    @Test
    public void letterPagesListTheirWordsAndATapShowsTheMeaning() throws Exception {
        TabLayout tabs = (TabLayout) dictionary.findViewById(R.id.tabs);
        assertEquals(25, tabs.getTabCount());
        // Pins the first tab and the last three, so a shift in the tab order shows up.
        assertEquals(Arrays.asList("A", "W", "Y", "Z"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(22).getText().toString(), tabs.getTabAt(23).getText().toString(), tabs.getTabAt(24).getText().toString()));

        RecyclerView a = page(0);
        assertEquals(Arrays.asList("Abba", "Altar", "Amen", "Apostle", "Ark"), words(a));
        // Child 2 of the A page is Amen, the third word listed.
        a.getChildAt(2).performClick();
        assertEquals("Amen: A word said at the end of a prayer or praise, meaning so be it or it is true.", meaning(dictionary, R.id.inflateMeaningLayout));
        dictionary.findViewById(R.id.closeImg).performClick();
        assertNull(meaning(dictionary, R.id.inflateMeaningLayout));
        assertFalse(dictionary.isFinishing());

        page(6).getChildAt(1).performClick();
        assertEquals("Gospel: Good news; the message about Jesus, and the name of the four books telling his life.",
                meaning(dictionary, R.id.inflateMeaningLayout));
        // While a meaning is open, the search button must not start the search screen.
        dictionary.findViewById(R.id.searchbtn).performClick();
        assertNull("search opened over the meaning", shadowOf(dictionary).getNextStartedActivity());
        // The first back only closes the meaning and the activity stays; a later back on the empty
        // page finishes it.
        dictionary.onBackPressed();
        assertNull(meaning(dictionary, R.id.inflateMeaningLayout));
        // Tab 12's page has no words.
        assertEquals(0, page(12).getChildCount());
        dictionary.onBackPressed();
        assertTrue(dictionary.isFinishing());
    }

    @Test
    public void searchFiltersTheWordsAndATapShowsTheMeaning() throws Exception {
        dictionary.findViewById(R.id.searchbtn).performClick();
        // AppStart.next gives the activity just started by the search button.
        DictionarySearch search = AppStart.next(dictionary);
        EditText field = (EditText) search.findViewById(R.id.editxtSearch);

        field.setText("Gr");
        // Waits after each text change before the list is laid out and read.
        AppStart.settle(300);
        RecyclerView list = laidOut(search.getWindow().getDecorView(), R.id.search_listview);
        assertEquals(Arrays.asList("Grace"), words(list));
        list.getChildAt(0).performClick();
        assertEquals("Grace: Kindness and favour from God that no one can earn.", meaning(search, R.id.inflateSearchMeaningLayout));
        search.findViewById(R.id.closeImg).performClick();
        assertNull(meaning(search, R.id.inflateSearchMeaningLayout));

        // "Grz" matches no word, so the list has no rows.
        field.setText("Grz");
        AppStart.settle(300);
        assertEquals(0, laidOut(search.getWindow().getDecorView(), R.id.search_listview).getChildCount());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }
}

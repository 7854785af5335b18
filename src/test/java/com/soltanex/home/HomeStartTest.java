/*
 * Launches the home activity under Robolectric and checks its menu grid: how many tiles it has,
 * and which icon sits at a given position for the free variant and for the quiz variants. Before
 * each test, the middleware is pointed at an address where nothing listens, so the config fetch
 * fails and the app falls back to the copy that cacheConfig writes to default shared preferences.
 * tileIcon reports a quiz tile by its visible flipper layout, and any other tile by the resource
 * its image was loaded from. The last test checks that the first Back finishes the activity,
 * except on the one day the test computes from the calendar.
 */
package com.soltanex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.soltanex.AppStart;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The app starts from its launcher: the menu grid of each variant, and the first Back, which leaves at once on any day but Christmas. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Before
    public void noServer() {
        // Nothing listens on port 1, so every live request fails quickly and the cached config is
        // used.
        MiddlewareInterface.setServerBase("http://localhost:1/");
    }

    /** A config as the server sends it, kept as the cached "adresponse" (the fetch fails: no server runs). */
    static void cacheConfig(String quizEnable, String quizPosition) throws Exception {
        // quiz_enable "0" or "1" selects the free or quiz variant, and quiz_position "top" or
        // "bottom" places the quiz tile.
        String config = AppStart.config("quiz_enable", quizEnable, "quiz_position", quizPosition).toString();
        // commit() writes synchronously, so the launch that follows reads the new value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("adresponse", config).commit();
    }

    static int tileIcon(GridView grid, int position) {
        View tile = AppStart.item(grid, position);
        // The quiz tile shows a flipper in place of a still image, so its layout id serves as a
        // marker that cannot be mistaken for a drawable id.
        if (tile.findViewById(R.id.viewflipper_layout).getVisibility() == View.VISIBLE) return R.id.viewflipper_layout;
        // Robolectric's drawable shadow records the resource id the drawable was created from.
        return shadowOf(((ImageView) tile.findViewById(R.id.grid_item_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void freeVariantShowsTheFreeMenu() throws Exception {
        cacheConfig("0", "bottom");
        GridView grid = AppStart.launch().findViewById(R.id.gridView1);
        // The free variant has 24 tiles, numbered 0 to 23, with the Bible first and ad-free last.
        assertEquals(24, grid.getAdapter().getCount());
        assertEquals(R.drawable.bible_new, tileIcon(grid, 0));
        assertEquals(R.drawable.adfree_selector, tileIcon(grid, 23));
    }

    @Test
    public void quizVariantsPutTheQuizTileAtTopOrBottomAndKeepAdFree() throws Exception {
        cacheConfig("1", "top");
        GridView grid = AppStart.launch().findViewById(R.id.gridView1);
        // With the quiz at the top, its tile sits at position 3 and the grid grows to 25 tiles, so
        // ad-free moves to 24.
        assertEquals(R.id.viewflipper_layout, tileIcon(grid, 3));
        assertEquals(R.drawable.adfree_selector, tileIcon(grid, 24));

        cacheConfig("1", "bottom");
        grid = AppStart.launch().findViewById(R.id.gridView1);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(25, adapter.getCount());
        // With the quiz at the bottom, its tile sits at 23, just before ad-free, and the count is
        // again 25.
        assertEquals(R.id.viewflipper_layout, tileIcon(grid, 23));
        assertEquals(R.drawable.adfree_selector, tileIcon(grid, 24));
    }

    @Test
    public void firstBackLeavesOnAnyDayButChristmas() throws Exception {
        Activity home = AppStart.launch();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it is compared against the Calendar.DECEMBER constant
        // rather than a month number.
        boolean christmas = now.get(Calendar.MONTH) == Calendar.DECEMBER && now.get(Calendar.DAY_OF_MONTH) == 25;
        home.onBackPressed();
        // isFinishing() after onBackPressed() shows whether the first Back left the activity.
        assertEquals(!christmas, home.isFinishing());
    }
}

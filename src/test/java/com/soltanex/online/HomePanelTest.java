/*
 * Drives the home screen's own controls: the menu icon toggling the inflateLoginLayout panel, the
 * first-run notification prompt that disables the grid and menu until answered, and an overlay
 * that a tap hides. It runs under ChristmasRunner with com.soltanex.activity instrumented, and the
 * overlay test relies on that runner's setup.
 */
package com.soltanex.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.soltanex.activity.HomePageActivity;
import com.soltanex.nltbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The menu icon and its panel, the first-run prompt, and the 25 December overlay. */
@RunWith(ChristmasRunner.class)
@Config(instrumentedPackages = "com.soltanex.activity")
public class HomePanelTest extends Online {

    /**
     * Looks the view up afresh on each call, so it reflects the state after the latest click.
     */
    static int visibility(HomePageActivity home, int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void menuIconOpensAndClosesTheSettingsPanel() throws Exception {
        HomePageActivity home = home();
        assertEquals(View.GONE, visibility(home, R.id.inflateLoginLayout));
        home.findViewById(R.id.slidingmenu).performClick();
        assertEquals(View.VISIBLE, visibility(home, R.id.inflateLoginLayout));
        home.findViewById(R.id.slidingmenu).performClick();
        assertEquals(View.GONE, visibility(home, R.id.inflateLoginLayout));
    }

    /**
     * The prompt is answered No and then Yes, and a third launch checks that it is asked only
     * once.
     */
    @Test
    public void firstRunPromptKeepsYesOrNo() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        // alertshow is reset to false before each launch, and home(true) skips Online's preset, so
        // the prompt shows both times.
        for (int button : new int[]{R.id.no, R.id.yes}) {
            prefs.edit().putBoolean("alertshow", false).commit();
            HomePageActivity home = home(true);
            assertEquals(View.VISIBLE, visibility(home, R.id.inflatedpush_mainpage));
            assertFalse(home.findViewById(R.id.gridView1).isEnabled() || home.findViewById(R.id.slidingmenu).isEnabled());
            home.findViewById(button).performClick();
            // The default is the opposite of the expected value, so a missing write fails: Yes
            // must store true against default false, No must store false against default true.
            assertEquals(button == R.id.yes, prefs.getBoolean("notify", button == R.id.no));
            assertEquals(View.GONE, visibility(home, R.id.inflatedpush_mainpage));
            assertTrue(home.findViewById(R.id.gridView1).isEnabled() && home.findViewById(R.id.slidingmenu).isEnabled());
        }
        // asked once only
        assertEquals(View.GONE, visibility(home(true), R.id.inflatedpush_mainpage));
    }

    @Test
    public void onChristmasTheSnowShowsUntilTapped() throws Exception {
        HomePageActivity home = home();
        assertEquals(View.VISIBLE, visibility(home, R.id.imaqesLayout));
        // The container holds exactly one child, the one the tap hides below.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.container1)).getChildCount());
        home.findViewById(R.id.imaqesLayout).performClick();
        assertEquals(View.GONE, visibility(home, R.id.imaqesLayout));
        assertEquals(View.GONE, ((ViewGroup) home.findViewById(R.id.container1)).getChildAt(0).getVisibility());
        // then Back leaves
        home.onBackPressed();
        // With the overlay hidden, one Back press is enough to finish the activity.
        assertTrue(home.isFinishing());
    }
}

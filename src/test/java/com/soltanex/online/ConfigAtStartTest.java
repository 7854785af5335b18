/*
 * Checks how the config JSON fetched while HomePageActivity starts is applied to
 * MiddlewareInterface's statics, stored under the "adresponse" preference, and replaced when the
 * fetch fails or the config is rejected. Each test first prepares the server side: startServer
 * with a config, a kept config in preferences, or no server at all. It then launches the home
 * screen through Online.home() and compares the six statics read by settings() and the banner
 * class placed in linear_ad. Online restores the statics after every test, so the values expected
 * when nothing is applied are the ones MiddlewareInterface starts with.
 */
package com.soltanex.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.AppStart;
import com.soltanex.activity.HomePageActivity;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** The config fetched at start, kept, and the fall-backs without it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAtStartTest extends Online {

    /**
     * The forum URL MiddlewareInterface holds when no config has been applied; both the
     * rejected-config case and the no-server case expect it.
     */
    static final String DEFAULT_FORUM = "http://forum.example/simplemachinesforum/index.php?board=1.0";

    /**
     * Reads six settings in a fixed order (quiz placement, forum URL, row count, interstitial
     * flag, interstitial count, list ad type), so one list comparison checks them all.
     */
    static List<String> settings() {
        return Arrays.asList(MiddlewareInterface.quizPlacement, MiddlewareInterface.strForumUrl, MiddlewareInterface.rowCount,
                MiddlewareInterface.interstitialAdEnable, MiddlewareInterface.interstitialAdPresentCount, MiddlewareInterface.listAdType);
    }

    @Test
    public void theServersConfigIsAppliedAndKept() throws Exception {
        JSONObject config = AppStart.config("version", "2.0", "info", "Version 2.0 brings reading plans", "quiz_position", "top",
                "forumurl", "http://forum.example/board?id=3", "service_provider", "2", "list_ad", "1", "rowcount", "4");
        startServer(config);
        HomePageActivity home = home();
        // With list_ad "1" the rowcount "4" passes through unchanged; no interstitial or list
        // banner keys are given, so those three settings read "0".
        assertEquals(Arrays.asList("top", "http://forum.example/board?id=3", "4", "0", "0", "0"), settings());
        // service_provider "2" picks the com.facebook.ads banner; the other tests, without that
        // key, get the gms banner.
        assertTrue(((LinearLayout) home.findViewById(R.id.linear_ad)).getChildAt(0) instanceof com.facebook.ads.AdView);
        // Both sides are parsed and re-serialised by JSONObject, so the comparison does not depend
        // on how the stored string was spaced.
        assertEquals(config.toString(), new JSONObject(PreferenceManager.getDefaultSharedPreferences(app())
                .getString("adresponse", "")).toString());

        // a newer version on the server: the update dialog, Update opens the store page
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals("Version 2.0 brings reading plans", shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted before asking which activity was started.
        AppStart.idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.soltanex.nltbible&hl=en", AppStart.started(home).getDataString());

        // the quiz tile on top: a Custom Tab on the quiz URL, and the event
        Intent tab = AppStart.tile(home, 3);
        // Tile 3 is the quiz tile only because quiz_position is "top".
        assertEquals(config.getString("quiz_url"), tab.getDataString());
        List<android.os.Bundle> events = FirebaseAnalytics.getInstance(app()).eventParams;
        // Only the last recorded event is checked; its ITEM_ID is the tile position as text.
        assertEquals("3", events.get(events.size() - 1).getString(FirebaseAnalytics.Param.ITEM_ID));
    }

    /**
     * A fresh config lacking facebookad is neither stored nor applied, and the kept one is not
     * applied either: quizEnable stays "1" although the new config says "0", and the forum stays
     * DEFAULT_FORUM rather than the new or the kept URL.
     */
    @Test
    public void aConfigMissingAKeyLeavesTheKeptOneAndTheSettingsAndStillShowsTheBanner() throws Exception {
        String kept = AppStart.config("forumurl", "http://forum.example/kept").toString();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("adresponse", kept).commit();
        JSONObject config = AppStart.config("quiz_enable", "0", "forumurl", "http://forum.example/new");
        config.remove("facebookad");
        startServer(config);
        HomePageActivity home = home();
        assertEquals(kept, PreferenceManager.getDefaultSharedPreferences(app()).getString("adresponse", ""));
        assertEquals(Arrays.asList("1", DEFAULT_FORUM), Arrays.asList(MiddlewareInterface.quizEnable, MiddlewareInterface.strForumUrl));
        assertTrue(((LinearLayout) home.findViewById(R.id.linear_ad)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    /** The statics as the fetch found them: the last run's values, or stale ones. */
    void stale(String quizPlacement) throws Exception {
        // resetStatics would also put serverBase back to its value from before saveStatics, so it
        // is saved here to keep the app pointed at the port where nothing answers.
        String base = MiddlewareInterface.serverBase;
        resetStatics();
        MiddlewareInterface.setServerBase(base);
        // Placement and forum are set to values the expected outcome differs from, so the
        // assertions prove start-up overwrote them: "top" before the defaults ("bottom"), "bottom"
        // before the kept config ("top").
        MiddlewareInterface.quizPlacement = quizPlacement;
        MiddlewareInterface.strForumUrl = "http://stale.example/";
    }

    @Test
    public void withoutTheServerTheKeptConfigElseTheDefaults() throws Exception {
        List<String> defaults = Arrays.asList("bottom", DEFAULT_FORUM, "0", "0", "0", "0");
        // list_ad "0" turns the kept rowcount "5" into "0"; interstitial_ad,
        // interstitial_ad_once_aday and list_bannertype supply the "1", "3" and "2".
        List<String> kept = Arrays.asList("top", "http://forum.example/kept", "0", "1", "3", "2");
        String keptConfig = AppStart.config("quiz_position", "top", "forumurl", "http://forum.example/kept", "interstitial_ad", "1",
                "interstitial_ad_once_aday", "3", "list_bannertype", "2", "list_ad", "0", "rowcount", "5").toString();
        // online, the server does not answer, nothing kept: the built-in defaults
        stale("top");
        HomePageActivity home = home();
        assertEquals(defaults, settings());
        assertTrue(((LinearLayout) home.findViewById(R.id.linear_ad)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // the server does not answer, a config is kept (list ads off force the row count to 0)
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("adresponse", keptConfig).commit();
        stale("bottom");
        home();
        assertEquals(kept, settings());

        // offline: the kept config, else the defaults
        offline();
        stale("bottom");
        home();
        assertEquals(kept, settings());
        // With the kept config removed while offline, only the built-in defaults are left.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().remove("adresponse").commit();
        stale("top");
        home();
        assertEquals(defaults, settings());
        // the kept version is the app's own: no update dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

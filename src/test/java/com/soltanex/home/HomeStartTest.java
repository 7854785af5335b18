package com.soltanex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.soltanex.AppStart;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** The app starts from its launcher: the menu grid of each variant, and the start-path slips. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Before
    public void noServer() {
        MiddlewareInterface.setServerBase("http://localhost:1/");
    }

    /** A config as the server sends it, kept as the cached "adresponse" (the fetch fails: no server runs). */
    static void cacheConfig(String quizEnable, String quizPosition, String version) throws Exception {
        JSONObject ads = new JSONObject().put("banner_ad", "b").put("interstitial_ad", "i").put("adaptive_banner", "a");
        JSONObject config = new JSONObject().put("version", version).put("info", "A newer version is out")
                .put("forumurl", "http://localhost/forum").put("newsurl", "").put("app_id", "app")
                .put("service_provider", "1").put("nativebigadenable", "0").put("nativesmalladenable", "0")
                .put("adinterval", "1").put("interstitial_ad", "1").put("interstitial_ad_once_aday", "3")
                .put("bannertype", "1").put("list_ad", "1").put("rowcount", "5").put("list_bannertype", "2")
                .put("quiz_enable", quizEnable).put("quiz_position", quizPosition).put("quiz_url", "https://quiz.example/")
                .put("googleadmob", ads).put("facebookad", ads);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("adresponse", config.toString()).commit();
    }

    static int tileIcon(GridView grid, int position) {
        View tile = grid.getAdapter().getView(position, null, grid);
        if (tile.findViewById(R.id.viewflipper_layout).getVisibility() == View.VISIBLE) return R.id.viewflipper_layout;
        return shadowOf(((ImageView) tile.findViewById(R.id.grid_item_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void freeVariantShowsTheFreeMenu() throws Exception {
        cacheConfig("0", "bottom", "1.0");
        GridView grid = AppStart.launch().findViewById(R.id.gridView1);
        assertEquals(24, grid.getAdapter().getCount());
        assertEquals(R.drawable.bible_new, tileIcon(grid, 0));
        assertEquals(R.drawable.adfree_selector, tileIcon(grid, 23));
    }

    @Test
    public void quizVariantsPutTheQuizTileAtTopOrBottomAndKeepAdFree() throws Exception {
        cacheConfig("1", "top", "1.0");
        GridView grid = AppStart.launch().findViewById(R.id.gridView1);
        assertEquals(R.id.viewflipper_layout, tileIcon(grid, 3));
        assertEquals(R.drawable.adfree_selector, tileIcon(grid, 24));

        cacheConfig("1", "bottom", "1.0");
        grid = AppStart.launch().findViewById(R.id.gridView1);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(25, adapter.getCount());
        assertEquals(R.id.viewflipper_layout, tileIcon(grid, 23));
        assertEquals(R.drawable.adfree_selector, tileIcon(grid, 24));
    }

    @Test
    public void firstBackLeavesOnAnyDayButChristmas() throws Exception {
        Activity home = AppStart.launch();
        Calendar now = Calendar.getInstance();
        boolean christmas = now.get(Calendar.MONTH) == Calendar.DECEMBER && now.get(Calendar.DAY_OF_MONTH) == 25;
        home.onBackPressed();
        assertEquals(!christmas, home.isFinishing());
    }

    @Test
    public void offlineCachedConfigSetsTheDailyLimitAndListAdType() throws Exception {
        cacheConfig("1", "bottom", "1.0");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MiddlewareInterface.listAdType = "0";
        AppStart.launch();
        assertEquals("3", MiddlewareInterface.interstitialAdPresentCount);
        assertEquals("2", MiddlewareInterface.listAdType);
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() throws Exception {
        cacheConfig("1", "bottom", "9.0");
        AppStart.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("A newer version is out", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void normalLaunchTakesTodaysVerse() throws Exception {
        Activity home = AppStart.launch();
        Cursor today = new DataBaseHelper(home).getVerseOfDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        String book = home.getResources().getStringArray(R.array.Book)[today.getInt(today.getColumnIndex("Book")) - 1];
        String ref = " " + book + " " + today.getInt(today.getColumnIndex("Chapter")) + ":" + today.getInt(today.getColumnIndex("Version")) + " ";
        assertEquals(ref, PreferenceManager.getDefaultSharedPreferences(home).getString("widgetVersenum", null));
    }
}

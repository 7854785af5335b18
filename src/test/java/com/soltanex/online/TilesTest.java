/*
 * Exercises the home grid tiles that leave the app or open a web page: Forum and NearbyChurch load
 * ForumActivity's WebView, OurWebsite and QUREKA produce view intents, Ad Free and About's Buy
 * leave the app unpaid, and the About us screen's links. The tests read AppStart.tile's result as
 * the intent the tap started, with null meaning nothing started, and AppStart.follow starts that
 * activity so its views can be inspected. Offline, the web tiles start nothing and show a toast
 * instead.
 */
package com.soltanex.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.AppStart;
import com.soltanex.activity.AboutusActivity;
import com.soltanex.activity.ForumActivity;
import com.soltanex.activity.HomePageActivity;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 (Forum, NearbyChurch), 3 (OurWebsite, Qureka), 7 (Ad Free, About's Buy) and 8 (About us). */
@RunWith(RobolectricTestRunner.class)
public class TilesTest extends Online {

    // tiles of the default (free, quiz at the bottom) menu
    static final int CHAT = 11, FORUM = 12, ABOUT = 20, WEBSITE = 21, CHURCH = 22, QUREKA = 23, AD_FREE = 24;

    /**
     * Both Forum and NearbyChurch are checked through this, so both tiles must start
     * ForumActivity; the result is the last URL its forum_webview was asked to load.
     */
    static String loadedUrl(Intent intent) throws Exception {
        ForumActivity forum = AppStart.follow(intent);
        return shadowOf((WebView) forum.findViewById(R.id.forum_webview)).getLastLoadedUrl();
    }

    @Test
    public void forumAndNearbyChurchTilesLoadTheirPages() throws Exception {
        // The config sets only forumurl, so the Forum tile's page must come from the fetched
        // config.
        startServer(AppStart.config("forumurl", "http://forum.example/board?id=7"));
        HomePageActivity home = home();
        assertEquals("http://forum.example/board?id=7", loadedUrl(AppStart.tile(home, FORUM)));

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.7683);
        here.setLongitude(35.2137);
        // The expected URL is formatted with the text "31.7683" and "35.2137", latitude first, so
        // the app must put exactly those digits into nearbyChurchUrl's two placeholders.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        assertEquals(String.format(MiddlewareInterface.nearbyChurchUrl, "31.7683", "35.2137"), loadedUrl(AppStart.tile(home, CHURCH)));
    }

    @Test
    public void offlineTheWebTilesSayNoInternet() throws Exception {
        offline();
        HomePageActivity home = home();
        for (int tile : new int[]{FORUM, CHURCH, WEBSITE}) {
            // Cleared each round so a toast left by the previous tile cannot satisfy the check for
            // the next.
            ShadowToast.reset();
            assertNull(AppStart.tile(home, tile));
            assertEquals("No internet connection Available...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void websiteAndQurekaTiles() throws Exception {
        HomePageActivity home = home();
        Intent site = AppStart.tile(home, WEBSITE);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(MiddlewareInterface.ourwebsite, site.getDataString());

        // Both lists are cleared so the tap's event is the only one, which lets the test compare
        // the whole name list.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app());
        analytics.eventNames.clear();
        analytics.eventParams.clear();
        Intent tab = AppStart.tile(home, QUREKA);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://YOUR_QUREKA_ID.win.qureka.com/", tab.getDataString());
        // The session extra marks the intent as a Custom Tab launch rather than a plain view
        // intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals("[select_content]", analytics.eventNames.toString());
        // "23" is QUREKA's grid position, sent as the event's item id.
        assertEquals("23", analytics.eventParams.get(0).getString(FirebaseAnalytics.Param.ITEM_ID));
    }

    @Test
    public void adFreeTileAndAboutBuyStayUnpaid() throws Exception {
        HomePageActivity home = home();
        // Nothing is started for the Ad Free tile.
        assertNull(AppStart.tile(home, AD_FREE));

        Intent about = AppStart.tile(home, ABOUT);
        AboutusActivity screen = AppStart.follow(about);
        screen.findViewById(R.id.adfree2img).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The Buy result is handed back to the home screen by hand, with the same request intent
        // and the result intent the About screen set.
        shadowOf(home).receiveResult(about, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        AppStart.idle();

        // Even after that result neither the static nor the stored flag turns ad-free, the grid
        // keeps all 25 tiles and the banner stays visible.
        assertFalse(MiddlewareInterface.bAdFree || PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("adfree", false));
        assertEquals(25, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_ad).getVisibility());
    }

    @Test
    public void aboutUsScreen() throws Exception {
        AboutusActivity about = AppStart.follow(AppStart.tile(home(), ABOUT));
        assertEquals("Version 2.0", AppStart.text(about, R.id.versionTxt));
        LinearLayout banner = (LinearLayout) about.findViewById(R.id.linear_ad);
        assertTrue(banner.getVisibility() == View.VISIBLE && banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        about.findViewById(R.id.rateimg).performClick();
        assertEquals("market://details?id=com.soltanex.nltbible", AppStart.started(about).getDataString());
        about.findViewById(R.id.other2img).performClick();
        assertEquals("market://search?q=pub:SOLTANEX", AppStart.started(about).getDataString());
        about.findViewById(R.id.share2img).performClick();
        // Share, refer and feedback each start a chooser; the intent checked is the one wrapped in
        // its EXTRA_INTENT.
        Intent share = AppStart.started(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(about.getString(R.string.facebooktxt1) + "\n\n"));
        about.findViewById(R.id.refer2img).performClick();
        Intent mail = AppStart.started(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(about.getString(R.string.facebooktxt2)));
        about.findViewById(R.id.cmpy_mail).performClick();
        Intent feedback = AppStart.started(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@appmaker.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback:NLT Bible 2.0", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        // The web address is a URLSpan inside the text, so it is clicked through the span rather
        // than through the view.
        TextView web = (TextView) about.findViewById(R.id.cmpy_web);
        ((Spanned) web.getText()).getSpans(0, web.length(), URLSpan.class)[0].onClick(web);
        assertEquals("http://www.appmaker.example/", AppStart.started(about).getDataString());

        // the support text opens with View More and closes with View Less, keeping its paragraph breaks
        TextView support = (TextView) about.findViewById(R.id.supporttxt);
        // Three taps on the text's only ClickableSpan: collapsed, expanded, collapsed again. The
        // link label always ends the text, and the paragraph break "church.\n\nTo remove" appears
        // only while the label reads View Less.
        for (String link : new String[]{"View More", "View Less", "View More"}) {
            String text = support.getText().toString();
            assertTrue(text, text.endsWith(link) && text.startsWith("Thank you for using NLT Bible\n\nThis app")
                    && text.contains("church.\n\nTo remove") == link.equals("View Less"));
            ((Spanned) support.getText()).getSpans(0, support.length(), ClickableSpan.class)[0].onClick(support);
            // Runs anything the tap posted before the next round reads the text.
            AppStart.idle();
        }
    }
}

package com.soltanex.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.soltanex.middleware.MiddlewareInterface.SharedPreferenceUtility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiddlewareInterfaceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MiddlewareInterface ami = MiddlewareInterface.GetInstance();
    private final String base = MiddlewareInterface.serverBase;

    /** The statics outlive the test: put back the start-up values. */
    @After
    public void restoreStatics() {
        MiddlewareInterface.bAdFree = false;
        MiddlewareInterface.googleInterstitialAdView = null;
        MiddlewareInterface.fontstyle = "defaultfont";
        MiddlewareInterface.lIntFontSize = 16;
        MiddlewareInterface.Font_color = 2;
        MiddlewareInterface.setServerBase(base);
    }

    private static List<Object> settings() {
        return Arrays.<Object>asList(MiddlewareInterface.lIntFontSize, MiddlewareInterface.Font_color,
                MiddlewareInterface.fontstyle, MiddlewareInterface.bAdFree);
    }

    @Test
    public void prefsUtilityKeepsValuesAndAnswersEmptyWhenAbsent() {
        SharedPreferenceUtility prefs = SharedPreferenceUtility.getInstance(context);
        assertEquals("", prefs.getString("InterstitialDate"));
        assertEquals(0, prefs.getInt("PraisesAd"));
        prefs.putString("InterstitialDate", "01-Jan-2024");
        prefs.putInt("PraisesAd", 3);
        SharedPreferenceUtility again = SharedPreferenceUtility.getInstance(context);
        assertEquals("01-Jan-2024", again.getString("InterstitialDate"));
        assertEquals(3, again.getInt("PraisesAd"));
    }

    /** Nothing else increments the counters HomePageActivity compares with interstitialAdPresentCount. */
    @Test
    public void interstitialsCountPerKey() {
        SharedPreferenceUtility prefs = SharedPreferenceUtility.getInstance(context);
        ami.loadGoogleInterstitialAd(context, "unit", "PraisesAd");
        ami.loadGoogleInterstitialAd(context, "unit", "PraisesAd");
        ami.setFbInterstitialAd(context, "placement", "QuizAd");
        assertNotNull(MiddlewareInterface.googleInterstitialAdView);
        assertEquals(2, prefs.getInt("PraisesAd"));
        assertEquals(1, prefs.getInt("QuizAd"));
        // a blank key counts nothing
        ami.loadGoogleInterstitialAd(context, "unit", " ");
        ami.setFbInterstitialAd(context, "placement", "");
        assertEquals(0, prefs.getInt(" "));
        assertEquals(0, prefs.getInt(""));
    }

    @Test
    public void fontAndAdFreeSettingsAreRestoredFromPrefs() {
        ami.setFontsize(context, 22, 0);
        ami.setFontColor(context, 1);
        assertEquals(Arrays.<Object>asList(22, 1), settings().subList(0, 2));
        // nothing stored: the defaults, and the typefaces are loaded
        ami.loadresource(context);
        ami.fontstylecheck(context);
        assertEquals(Arrays.<Object>asList(16, 2, "defaultfont", false), settings());
        assertNotNull(MiddlewareInterface.tf_MyriadPro);
        // what BibleDetailActivity, HomePageActivity and the purchase store
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("fontsize", 24).putInt("fontcolor", 0)
                .putString("fontstyle", "Lobster").putBoolean("adfree", true).commit();
        ami.loadresource(context);
        ami.fontstylecheck(context);
        assertEquals(Arrays.<Object>asList(24, 0, "Lobster", true), settings());
    }

    @Test
    public void serverBaseRecomputesTheEndpoints() {
        MiddlewareInterface.setServerBase("http://10.0.0.2:9000/");
        assertEquals(Arrays.asList("http://10.0.0.2:9000/", "http://10.0.0.2:9000/api/config", "http://10.0.0.2:9000/api/signout",
                        "http://10.0.0.2:9000/api/restore", "http://10.0.0.2:9000/api/backup"),
                Arrays.asList(MiddlewareInterface.serverBase, MiddlewareInterface.strAdsenseuserapi, MiddlewareInterface.usersignout,
                        MiddlewareInterface.restorebackupdata, MiddlewareInterface.userbackupdata));
    }
}

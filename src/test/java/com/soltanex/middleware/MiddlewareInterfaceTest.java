/*
 * Checks the per-key interstitial counters kept in SharedPreferenceUtility: each of the two
 * loaders adds one to the counter named by its key, blank keys count nothing, and unwritten keys
 * read as 0 or an empty string.
 */
package com.soltanex.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.soltanex.middleware.MiddlewareInterface.SharedPreferenceUtility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiddlewareInterfaceTest {

    @After
    public void restoreStatics() {
        // googleInterstitialAdView is static, so it is cleared after each test so a loaded ad does
        // not carry into the next.
        MiddlewareInterface.googleInterstitialAdView = null;
    }

    /**
     * HomePageActivity takes an empty InterstitialDate as a first day and compares the per-screen counters, which
     * only the interstitial loaders increment, with interstitialAdPresentCount.
     */
    @Test
    public void interstitialsCountPerKeyAndAbsentValuesAreEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        MiddlewareInterface ami = MiddlewareInterface.GetInstance();
        SharedPreferenceUtility prefs = SharedPreferenceUtility.getInstance(context);
        assertEquals("", prefs.getString("InterstitialDate"));
        assertEquals(0, prefs.getInt("PraisesAd"));
        ami.loadGoogleInterstitialAd(context, "unit", "PraisesAd");
        ami.loadGoogleInterstitialAd(context, "unit", "PraisesAd");
        ami.setFbInterstitialAd(context, "placement", "QuizAd");
        assertNotNull(MiddlewareInterface.googleInterstitialAdView);
        // Two loads under PraisesAd count 2 and one under QuizAd counts 1, so keys are counted
        // separately.
        assertEquals(2, SharedPreferenceUtility.getInstance(context).getInt("PraisesAd"));
        assertEquals(1, prefs.getInt("QuizAd"));
        // a blank key counts nothing
        ami.loadGoogleInterstitialAd(context, "unit", " ");
        ami.setFbInterstitialAd(context, "placement", "");
        // Both the space key and the empty key still read 0.
        assertEquals(0, prefs.getInt(" "));
        assertEquals(0, prefs.getInt(""));
    }
}

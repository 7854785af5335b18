package com.soltanex.middleware;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.soltanex.nltbible.R;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings (ad/quiz config, server URLs), fonts, reader font size/colour, ad placement and a
 * small private preference store. Config values start with the same defaults HomePageActivity's
 * settings fetch falls back to, and that fetch overwrites them.
 */
public class MiddlewareInterface {

    private static MiddlewareInterface instance;

    // Fonts (assets/fonts), loaded by loadresource
    public static Typeface tf, tf_MyriadPro, PlayfairDisplay_Regular, Lobster, RobotoSlab, GenBasR;
    public static String fontstyle = "defaultfont";
    public static int Font_color = 2;
    public static int lIntFontSize = 16;
    public static int lIntlanguage = 0;

    public static boolean bAdFree = false;
    public static boolean restoreClick = false;
    public static final String KEY_PURCHASE_TOKEN = "purchasetoken";
    public static final String responseUserid = "responseUserid";

    // Server: one base URL (system property "server.base") and the four endpoints under it
    public static String serverBase;
    public static String strAdsenseuserapi, usersignout, restorebackupdata, userbackupdata;
    public static String nearbyChurchUrl = "https://www.google.com/maps/search/church/@%s,%s,14z";
    public static String ourwebsite = "http://www.appmaker.example/";

    static {
        setServerBase(System.getProperty("server.base", "http://localhost:8765/"));
    }

    // Config, written by HomePageActivity's settings fetch (the version check runs once appVersion is set)
    public static String appVersion, appVersionInfo;
    public static String strForumUrl = "http://forum.example/simplemachinesforum/index.php?board=1.0";
    public static String strNewsurl = "";
    public static String applicationId = "YOUR_ADMOB_APP_ID";
    public static String serviceProvider = "1";
    public static String nativeBigadenable = "0", nativeSmalladenable = "0", adInterval = "1";
    public static String interstitialAdEnable = "0", interstitialAdPresentCount = "0";
    public static String bannerType = "1", listAdEnable = "0", listAdType = "0", rowCount = "0";
    public static String googleBannerAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String googleInterstitialAd = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String googleNativeSmallAd = "YOUR_ADMOB_NATIVE_SMALL_AD_UNIT_ID";
    public static String googleNativeBigAd = "YOUR_ADMOB_NATIVE_BIG_AD_UNIT_ID";
    public static String googleAdaptiveAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String fbBannerAd = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fbInterstitialAd = "";
    public static String fbNativeSmallAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fbNativeBigAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fbAdaptiveAd = "";
    public static String quizEnable = "1", quizPlacement = "bottom";
    public static String quizURL = "https://YOUR_QUREKA_ID.win.qureka.com/";

    // Ad ids as lists (row 0, column 0 = the id)
    public static ArrayList<ArrayList<String>> getarrGoogleaditems = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<String>> getarrInmobiaditems = new ArrayList<ArrayList<String>>();

    static {
        getarrGoogleaditems.add(new ArrayList<String>());
        getarrGoogleaditems.get(0).add(googleBannerAd);
        getarrInmobiaditems.add(new ArrayList<String>());
        getarrInmobiaditems.get(0).add("YOUR_INMOBI_APP_ID");
    }

    public static InterstitialAd googleInterstitialAdView;

    public static MiddlewareInterface GetInstance() {
        if (instance == null) {
            instance = new MiddlewareInterface();
        }
        return instance;
    }

    public static void setServerBase(String base) {
        serverBase = base;
        strAdsenseuserapi = base + "api/config";
        usersignout = base + "api/signout";
        restorebackupdata = base + "api/restore";
        userbackupdata = base + "api/backup";
    }

    /** Reads the font style and the ad-free state from the default preferences. */
    public void fontstylecheck(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        fontstyle = prefs.getString("fontstyle", "defaultfont");
        bAdFree = prefs.getBoolean("adfree", false);
    }

    /** Loads the typefaces and restores the reader's font size and colour. */
    public void loadresource(Context context) {
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        tf_MyriadPro = Typeface.createFromAsset(context.getAssets(), "fonts/MyriadPro-Regular.ttf");
        PlayfairDisplay_Regular = Typeface.createFromAsset(context.getAssets(), "fonts/PlayfairDisplay-Regular.ttf");
        Lobster = Typeface.createFromAsset(context.getAssets(), "fonts/Lobster.ttf");
        RobotoSlab = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoSlab-Regular.ttf");
        GenBasR = Typeface.createFromAsset(context.getAssets(), "fonts/GenBasR.ttf");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        lIntFontSize = prefs.getInt("fontsize", 16);
        Font_color = prefs.getInt("fontcolor", 2);
    }

    public void setFontsize(Context context, int size, int counter) {
        lIntFontSize = size;
    }

    public void setFontColor(Context context, int mode) {
        Font_color = mode;
    }

    /** Puts a Google banner (stand-in SDK) of the given type into box and shows box. */
    public static void showGoogleAd(Context context, LinearLayout box, String adUnitId, String type) {
        if (bAdFree) return;
        AdView adView = new AdView(context);
        adView.setAdSize("2".equals(type) ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        box.removeAllViews();
        box.addView(adView);
        box.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Puts a Facebook banner (stand-in SDK) into box and shows box. */
    public static void showFbAd(Context context, LinearLayout box, String placementId, String type) {
        if (bAdFree) return;
        box.removeAllViews();
        box.addView(new com.facebook.ads.AdView(context));
        box.setVisibility(View.VISIBLE);
    }

    /** The big (medium rectangle) Google banner shown on an empty list. */
    public static void setGoogleBannerBigAd(Context context, LinearLayout box, String adUnitId) {
        showGoogleAd(context, box, adUnitId, "2");
    }

    public static void setFbBannerBigAd(Context context, LinearLayout box) {
        showFbAd(context, box, fbBannerAd, "2");
    }

    /** Prepares an interstitial (stand-in SDK) and counts it under counterKey (blank key: no count). */
    public void loadGoogleInterstitialAd(Context context, String adUnitId, String counterKey) {
        if (bAdFree) return;
        googleInterstitialAdView = new InterstitialAd(context);
        if (counterKey.trim().length() == 0) return;
        SharedPreferenceUtility prefs = SharedPreferenceUtility.getInstance(context);
        prefs.putInt(counterKey, prefs.getInt(counterKey) + 1);
    }

    /** The Facebook interstitial: the same stand-in, kept and counted alike. */
    public void setFbInterstitialAd(Context context, String placementId, String counterKey) {
        loadGoogleInterstitialAd(context, placementId, counterKey);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when no process of this app is in the foreground. */
    public static boolean isBackgroundRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        if (pkg.equals(context.getPackageName())) return false;
                    }
                }
            }
        }
        return true;
    }

    /** Line appended to shared text: the app's name and its store link ("<br/>" becomes a newline). */
    public static String ShareString(Context context) {
        return "<br/>Shared from " + context.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /** Small key/value store over one private preferences file. */
    public static class SharedPreferenceUtility {
        private final SharedPreferences prefs;

        private SharedPreferenceUtility(Context context) {
            prefs = context.getApplicationContext().getSharedPreferences("middleware_prefs", Context.MODE_PRIVATE);
        }

        public static SharedPreferenceUtility getInstance(Context context) {
            return new SharedPreferenceUtility(context);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public String getString(String key) {
            return prefs.getString(key, "");
        }

        public int getInt(String key) {
            return prefs.getInt(key, 0);
        }
    }
}

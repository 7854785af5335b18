package com.soltanex.activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomePageActivity extends AppCompatActivity {
    private SharedPreferences.Editor editor;
    public String PACKAGE_NAME;
    String device_id,versions;
    /**
     * Shared MiddlewareInterface instance used to place the banner into linearad.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    LinearLayout linearad;
    /**
     * Worker task that fetches the ad and app settings, falls back to the cached copy or to
     * built-in defaults, and then builds the banner and grid on the UI thread. All results are
     * written to static fields of MiddlewareInterface rather than returned.
     */
    private class GetAdnewsforumValues extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // The online check decides between fetching fresh settings and reading only the
                // stored ones.
                boolean result_forum_news = MiddlewareInterface.isOnline(getApplicationContext());

                if (result_forum_news) {
                    // The device model is sent as model and OS release joined by "~", for example
                    // "Pixel 7" and "14" give "Pixel 7~14".
                    String deviceMaker = Build.MODEL;
                    String os_version = Build.VERSION.RELEASE;
                    String device_model = deviceMaker + "~" + os_version;
                    // These form fields are the request body for strAdsenseuserapi. PACKAGE_NAME,
                    // versions and device_id must be set by the activity before the task runs, or
                    // null values are sent.
                    Map<String, String> nameValuePairs = new HashMap<>();
                    nameValuePairs.put("bundleid", PACKAGE_NAME);
                    nameValuePairs.put("version", versions);
                    nameValuePairs.put("deviceos", "Android");
                    nameValuePairs.put("deviceid", device_id);
                    nameValuePairs.put("devicemodel", device_model);
                    nameValuePairs.put("onapp", "live");

                    String strAdresponse;
                    try {
                        // An IOException is turned into an empty response so the cache fallback
                        // below handles it, instead of aborting the task.
                        strAdresponse = post(MiddlewareInterface.strAdsenseuserapi, nameValuePairs);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // fall back to the cached response below
                        strAdresponse = "";
                    }
                    Log.d("strAdresponse", strAdresponse);
                    // An empty string means the request failed or returned nothing. That case
                    // never overwrites the cached "adresponse" and falls through to the
                    // cache-or-defaults path below.
                    if (!strAdresponse.equalsIgnoreCase("")) {
                        SharedPreferences adSharedPreference = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
                        SharedPreferences.Editor editor = adSharedPreference.edit();
                        editor.putString("adresponse", strAdresponse);
                        // commit writes synchronously, so the value is stored before it is read
                        // back on the next lines. Blocking is acceptable because this runs off the
                        // main thread.
                        editor.commit(); // commit changes

                        adSharedPreference = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
                        // The default is the fresh response itself, so this yields the text just
                        // received even if the stored value were missing.
                        String strjsonadValues = adSharedPreference.getString("adresponse", strAdresponse);

                        // getString and getJSONObject throw JSONException when a key is absent.
                        // Any missing required key aborts the whole online path at the outer
                        // catch, and the statics set before that point keep their new values. Only
                        // the native_ad_small and native_ad_big keys are optional.
                        JSONObject jsonobj = new JSONObject(strjsonadValues);

                        String app_version = jsonobj.getString("version");
                        String app_versionInfo = jsonobj.getString("info");
                        String forum_url = jsonobj.getString("forumurl");
                        String news_url = jsonobj.getString("newsurl");
                        String app_id = jsonobj.getString("app_id");
                        String service_provider = jsonobj.getString("service_provider");
                        String native_big_adenable = jsonobj.getString("nativebigadenable");
                        String native_small_adenable = jsonobj.getString("nativesmalladenable");
                        String ad_interval = jsonobj.getString("adinterval");
                        String interstitial_ad = jsonobj.getString("interstitial_ad");
                        String interstitial_ad_once_aday = jsonobj.getString("interstitial_ad_once_aday");
                        String banner_type = jsonobj.getString("bannertype");
                        String list_ad = jsonobj.getString("list_ad");
                        String row_count = jsonobj.getString("rowcount");
                        String list_banner_type = jsonobj.getString("list_bannertype");
                        String quiz_enable = jsonobj.getString("quiz_enable");
                        String quiz_position = jsonobj.getString("quiz_position");
                        String quiz_url = jsonobj.getString("quiz_url");

                        // The quiz settings are published before the nested ad objects are parsed.
                        // A missing googleadmob or facebookad object therefore leaves the quiz
                        // values updated and the rest unchanged.
                        MiddlewareInterface.quizPlacement = quiz_position;
                        MiddlewareInterface.quizEnable = quiz_enable;
                        MiddlewareInterface.quizURL = quiz_url;

                        JSONObject googleadmob = jsonobj.getJSONObject("googleadmob");
                        String google_banner_ad = googleadmob.getString("banner_ad");
                        String google_inter_ad = googleadmob.getString("interstitial_ad");
                        // The native ad ids are optional in the response and become "" when
                        // absent. The other ids must be present.
                        String google_native_ad_small = googleadmob.has("native_ad_small") ? googleadmob.getString("native_ad_small") : "";
                        String google_native_ad_big = googleadmob.has("native_ad_big") ? googleadmob.getString("native_ad_big") : "";
                        String google_native_adaptive = googleadmob.getString("adaptive_banner");
                        JSONObject facebokad = jsonobj.getJSONObject("facebookad");
                        String fb_banner_ad = facebokad.getString("banner_ad");
                        String fb_inter_ad = facebokad.getString("interstitial_ad");
                        String fb_native_ad_small = facebokad.has("native_ad_small") ? facebokad.getString("native_ad_small") : "";
                        String fb_native_ad_big = facebokad.has("native_ad_big") ? facebokad.getString("native_ad_big") : "";
                        String fb_native_adaptive = facebokad.getString("adaptive_banner");

                        MiddlewareInterface.appVersion = app_version;
                        MiddlewareInterface.appVersionInfo = app_versionInfo;
                        MiddlewareInterface.strForumUrl = forum_url;
                        MiddlewareInterface.applicationId = app_id;
                        MiddlewareInterface.strNewsurl = news_url;

                        MiddlewareInterface.serviceProvider = service_provider;
                        MiddlewareInterface.nativeBigadenable = native_big_adenable;
                        MiddlewareInterface.nativeSmalladenable = native_small_adenable;
                        MiddlewareInterface.adInterval = ad_interval;
                        MiddlewareInterface.interstitialAdEnable = interstitial_ad;
                        MiddlewareInterface.interstitialAdPresentCount = interstitial_ad_once_aday;
                        MiddlewareInterface.bannerType = banner_type;
                        MiddlewareInterface.listAdEnable = list_ad;
                        MiddlewareInterface.listAdType = list_banner_type;
                        MiddlewareInterface.rowCount = row_count;

                        MiddlewareInterface.googleBannerAd = google_banner_ad;
                        MiddlewareInterface.googleInterstitialAd = google_inter_ad;
                        MiddlewareInterface.googleNativeSmallAd = google_native_ad_small;
                        MiddlewareInterface.googleNativeBigAd = google_native_ad_big;
                        MiddlewareInterface.googleAdaptiveAd = google_native_adaptive;
                        MiddlewareInterface.fbBannerAd = fb_banner_ad;
                        MiddlewareInterface.fbInterstitialAd = fb_inter_ad;
                        MiddlewareInterface.fbNativeSmallAd = fb_native_ad_small;
                        MiddlewareInterface.fbNativeBigAd = fb_native_ad_big;
                        MiddlewareInterface.fbAdaptiveAd = fb_native_adaptive;

                    } else {
                        SharedPreferences adSharedPreference = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
                        // strAdresponse is always "" here, so the default only covers a
                        // never-cached value, which leads to the built-in defaults below.
                        String strjsonadValues = adSharedPreference.getString("adresponse", strAdresponse);
                        // A non-empty cached response from an earlier successful fetch is parsed
                        // with the same keys as the fresh one.
                        if (!strjsonadValues.equalsIgnoreCase("")) {
                            JSONObject jsonobj = new JSONObject(strjsonadValues);
                            String app_version = jsonobj.getString("version");
                            String app_versionInfo = jsonobj.getString("info");
                            String forum_url = jsonobj.getString("forumurl");
                            String news_url = jsonobj.getString("newsurl");
                            String app_id = jsonobj.getString("app_id");
                            String service_provider = jsonobj.getString("service_provider");
                            String native_big_adenable = jsonobj.getString("nativebigadenable");
                            String native_small_adenable = jsonobj.getString("nativesmalladenable");
                            String ad_interval = jsonobj.getString("adinterval");
                            String interstitial_ad = jsonobj.getString("interstitial_ad");
                            String interstitial_ad_once_aday = jsonobj.getString("interstitial_ad_once_aday");
                            String banner_type = jsonobj.getString("bannertype");
                            String list_ad = jsonobj.getString("list_ad");
                            String list_banner_type = jsonobj.getString("list_bannertype");
                            String row_count = jsonobj.getString("rowcount");
                            String quiz_enable = jsonobj.getString("quiz_enable");
                            String quiz_position = jsonobj.getString("quiz_position");
                            String quiz_url = jsonobj.getString("quiz_url");

                            MiddlewareInterface.quizPlacement = quiz_position;
                            MiddlewareInterface.quizEnable = quiz_enable;
                            MiddlewareInterface.quizURL = quiz_url;

                            JSONObject googleadmob = jsonobj.getJSONObject("googleadmob");
                            String google_banner_ad = googleadmob.getString("banner_ad");
                            String google_inter_ad = googleadmob.getString("interstitial_ad");
                            String google_native_ad_small = googleadmob.has("native_ad_small") ? googleadmob.getString("native_ad_small") : "";
                            String google_native_ad_big = googleadmob.has("native_ad_big") ? googleadmob.getString("native_ad_big") : "";
                            String google_native_adaptive = googleadmob.getString("adaptive_banner");
                            JSONObject facebokad = jsonobj.getJSONObject("facebookad");
                            String fb_banner_ad = facebokad.getString("banner_ad");
                            String fb_inter_ad = facebokad.getString("interstitial_ad");
                            String fb_native_ad_small = facebokad.has("native_ad_small") ? facebokad.getString("native_ad_small") : "";
                            String fb_native_ad_big = facebokad.has("native_ad_big") ? facebokad.getString("native_ad_big") : "";
                            String fb_native_adaptive = facebokad.getString("adaptive_banner");

                            MiddlewareInterface.appVersion = app_version;
                            MiddlewareInterface.appVersionInfo = app_versionInfo;
                            MiddlewareInterface.strForumUrl = forum_url;
                            MiddlewareInterface.applicationId = app_id;
                            MiddlewareInterface.strNewsurl = news_url;

                            MiddlewareInterface.serviceProvider = service_provider;
                            MiddlewareInterface.nativeBigadenable = native_big_adenable;
                            MiddlewareInterface.nativeSmalladenable = native_small_adenable;
                            MiddlewareInterface.adInterval = ad_interval;
                            MiddlewareInterface.interstitialAdEnable = interstitial_ad;
                            MiddlewareInterface.interstitialAdPresentCount = interstitial_ad_once_aday;
                            MiddlewareInterface.bannerType = banner_type;
                            MiddlewareInterface.listAdEnable = list_ad;
                            MiddlewareInterface.listAdType = list_banner_type;
                            MiddlewareInterface.rowCount = row_count;

                            MiddlewareInterface.googleBannerAd = google_banner_ad;
                            MiddlewareInterface.googleInterstitialAd = google_inter_ad;
                            MiddlewareInterface.googleNativeSmallAd = google_native_ad_small;
                            MiddlewareInterface.googleNativeBigAd = google_native_ad_big;
                            MiddlewareInterface.googleAdaptiveAd = google_native_adaptive;
                            MiddlewareInterface.fbBannerAd = fb_banner_ad;
                            MiddlewareInterface.fbInterstitialAd = fb_inter_ad;
                            MiddlewareInterface.fbNativeSmallAd = fb_native_ad_small;
                            MiddlewareInterface.fbNativeBigAd = fb_native_ad_big;
                            MiddlewareInterface.fbAdaptiveAd = fb_native_adaptive;

                        } else {
                            // Defaults are used only when there is neither a fresh nor a cached
                            // response. appVersion and appVersionInfo are not assigned here and
                            // keep whatever value they already hold.
                            MiddlewareInterface.strForumUrl = "http://forum.example/simplemachinesforum/index.php?board=1.0";
                            MiddlewareInterface.strNewsurl = "";
                            // Together with the defaults below, this selects the Google banner
                            // with interstitial, native and list ads switched off.
                            MiddlewareInterface.serviceProvider = "1";
                            MiddlewareInterface.applicationId = "YOUR_ADMOB_APP_ID";
                            MiddlewareInterface.nativeBigadenable = "0";
                            MiddlewareInterface.nativeSmalladenable = "0";
                            MiddlewareInterface.adInterval = "1";

                            MiddlewareInterface.interstitialAdEnable = "0";
                            MiddlewareInterface.interstitialAdPresentCount = "0";
                            MiddlewareInterface.bannerType = "1";
                            MiddlewareInterface.listAdEnable = "0";
                            MiddlewareInterface.listAdType = "0";
                            MiddlewareInterface.rowCount = "0";

                            MiddlewareInterface.googleBannerAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleInterstitialAd = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeSmallAd = "YOUR_ADMOB_NATIVE_SMALL_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeBigAd = "YOUR_ADMOB_NATIVE_BIG_AD_UNIT_ID";
                            MiddlewareInterface.googleAdaptiveAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.fbBannerAd = "YOUR_FB_BANNER_PLACEMENT_ID";
                            MiddlewareInterface.fbInterstitialAd = "";
                            MiddlewareInterface.fbNativeSmallAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeBigAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbAdaptiveAd = "";

                            MiddlewareInterface.quizPlacement = "bottom";
                            MiddlewareInterface.quizEnable = "1";
                            MiddlewareInterface.quizURL = "https://YOUR_QUREKA_ID.win.qureka.com/";
                        }
                    }

                } else {
                    // offline: use the cached ad response, or the defaults
                    try {
                        SharedPreferences adSharedPreference = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
                        // With no network, the last stored response is the only source. An empty
                        // value selects the defaults.
                        String strjsonadValues = adSharedPreference.getString("adresponse", "");
                        if (!strjsonadValues.equalsIgnoreCase("")) {
                            JSONObject jsonobj = new JSONObject(strjsonadValues);
                            String app_version = jsonobj.getString("version");
                            String app_versionInfo = jsonobj.getString("info");
                            String forum_url = jsonobj.getString("forumurl");
                            String news_url = jsonobj.getString("newsurl");
                            String app_id = jsonobj.getString("app_id");
                            String service_provider = jsonobj.getString("service_provider");
                            String native_big_adenable = jsonobj.getString("nativebigadenable");
                            String native_small_adenable = jsonobj.getString("nativesmalladenable");
                            String ad_interval = jsonobj.getString("adinterval");
                            String interstitial_ad = jsonobj.getString("interstitial_ad");
                            // In this offline branch, interstitialAdPresentCount is read from the
                            // "interstitial_ad" key, and listAdType is not assigned here.
                            String interstitial_ad_present_count = jsonobj.getString("interstitial_ad");
                            String banner_type = jsonobj.getString("bannertype");
                            String list_ad = jsonobj.getString("list_ad");
                            String row_count = jsonobj.getString("rowcount");
                            String quiz_enable = jsonobj.getString("quiz_enable");
                            String quiz_position = jsonobj.getString("quiz_position");
                            String quiz_url = jsonobj.getString("quiz_url");

                            MiddlewareInterface.quizPlacement = quiz_position;
                            MiddlewareInterface.quizEnable = quiz_enable;
                            MiddlewareInterface.quizURL = quiz_url;

                            JSONObject googleadmob = jsonobj.getJSONObject("googleadmob");
                            String google_banner_ad = googleadmob.getString("banner_ad");
                            String google_inter_ad = googleadmob.getString("interstitial_ad");
                            String google_native_ad_small = googleadmob.has("native_ad_small") ? googleadmob.getString("native_ad_small") : "";
                            String google_native_ad_big = googleadmob.has("native_ad_big") ? googleadmob.getString("native_ad_big") : "";
                            String google_native_adaptive = googleadmob.getString("adaptive_banner");
                            JSONObject facebokad = jsonobj.getJSONObject("facebookad");
                            String fb_banner_ad = facebokad.getString("banner_ad");
                            String fb_inter_ad = facebokad.getString("interstitial_ad");
                            String fb_native_ad_small = facebokad.has("native_ad_small") ? facebokad.getString("native_ad_small") : "";
                            String fb_native_ad_big = facebokad.has("native_ad_big") ? facebokad.getString("native_ad_big") : "";
                            String fb_native_adaptive = facebokad.getString("adaptive_banner");

                            MiddlewareInterface.appVersion = app_version;
                            MiddlewareInterface.appVersionInfo = app_versionInfo;
                            MiddlewareInterface.strForumUrl = forum_url;
                            MiddlewareInterface.applicationId = app_id;
                            MiddlewareInterface.strNewsurl = news_url;

                            MiddlewareInterface.serviceProvider = service_provider;
                            MiddlewareInterface.nativeBigadenable = native_big_adenable;
                            MiddlewareInterface.nativeSmalladenable = native_small_adenable;
                            MiddlewareInterface.adInterval = ad_interval;
                            MiddlewareInterface.interstitialAdEnable = interstitial_ad;
                            MiddlewareInterface.interstitialAdPresentCount = interstitial_ad_present_count;
                            MiddlewareInterface.bannerType = banner_type;
                            MiddlewareInterface.listAdEnable = list_ad;
                            MiddlewareInterface.rowCount = row_count;

                            MiddlewareInterface.googleBannerAd = google_banner_ad;
                            MiddlewareInterface.googleInterstitialAd = google_inter_ad;
                            MiddlewareInterface.googleNativeSmallAd = google_native_ad_small;
                            MiddlewareInterface.googleNativeBigAd = google_native_ad_big;
                            MiddlewareInterface.googleAdaptiveAd = google_native_adaptive;
                            MiddlewareInterface.fbBannerAd = fb_banner_ad;
                            MiddlewareInterface.fbInterstitialAd = fb_inter_ad;
                            MiddlewareInterface.fbNativeSmallAd = fb_native_ad_small;
                            MiddlewareInterface.fbNativeBigAd = fb_native_ad_big;
                            MiddlewareInterface.fbAdaptiveAd = fb_native_adaptive;

                        } else {
                            MiddlewareInterface.strForumUrl = "http://forum.example/simplemachinesforum/index.php?board=1.0";
                            // This offline default block matches the one used when the fetch fails
                            // with nothing cached.
                            MiddlewareInterface.strNewsurl = "";
                            MiddlewareInterface.serviceProvider = "1";
                            MiddlewareInterface.nativeBigadenable = "0";
                            MiddlewareInterface.applicationId = "YOUR_ADMOB_APP_ID";
                            MiddlewareInterface.nativeSmalladenable = "0";
                            MiddlewareInterface.adInterval = "1";

                            MiddlewareInterface.interstitialAdEnable = "0";
                            MiddlewareInterface.interstitialAdPresentCount = "0";
                            MiddlewareInterface.bannerType = "1";
                            MiddlewareInterface.listAdEnable = "0";
                            MiddlewareInterface.listAdType = "0";
                            MiddlewareInterface.rowCount = "0";

                            MiddlewareInterface.googleBannerAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.googleInterstitialAd = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeSmallAd = "YOUR_ADMOB_NATIVE_SMALL_AD_UNIT_ID";
                            MiddlewareInterface.googleNativeBigAd = "YOUR_ADMOB_NATIVE_BIG_AD_UNIT_ID";
                            MiddlewareInterface.googleAdaptiveAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
                            MiddlewareInterface.fbBannerAd = "YOUR_FB_BANNER_PLACEMENT_ID";
                            MiddlewareInterface.fbInterstitialAd = "";
                            MiddlewareInterface.fbNativeSmallAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbNativeBigAd = "YOUR_FB_NATIVE_PLACEMENT_ID";
                            MiddlewareInterface.fbAdaptiveAd = "";

                            MiddlewareInterface.quizPlacement = "bottom";
                            MiddlewareInterface.quizEnable = "1";
                            MiddlewareInterface.quizURL = "https://YOUR_QUREKA_ID.win.qureka.com/";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Views may only be touched on the main thread, and doInBackground runs on a
                // worker thread, so the banner and grid are built here. This is reached only if no
                // exception escaped the blocks above. A malformed fresh response throws out to the
                // outer catch and skips it, while the offline branch catches its own errors and
                // still gets here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The ad container is looked up here and kept in linearad for the
                            // banner listener.
                            linearad = (LinearLayout) findViewById(R.id.linear_ad);

                            // When list ads are off, rowCount is forced to "0" before showgrid
                            // runs, whatever the response said.
                            if (MiddlewareInterface.listAdEnable.equalsIgnoreCase("0")) {
                                MiddlewareInterface.rowCount = "0";
                            }
                            // Only the exact value "1", ignoring case, selects the Google banner.
                            // Any other value, including an unexpected one, goes to the Facebook
                            // banner.
                            if ((MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))) {
                                AMI.showGoogleAd(HomePageActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                            } else {
                                AMI.showFbAd(HomePageActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                            }
                            // showgrid runs after the banner call and reads the rowCount value
                            // adjusted above. An exception in either call is caught here, so the
                            // task still ends normally.
                            showgrid();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                Log.e("HttpManager", "ClientProtocolException thrown" + e);
                e.printStackTrace();
            }
            // The task produces no result, and everything it sets is published through
            // MiddlewareInterface.
            return null;
        }
    }

    /**
     * Listener for the banner ad. It keeps the ad container visible only while a banner has loaded
     * or its screen is open, and hides it on failure, interaction, dismissal or leaving the app.
     * linearad is assigned inside the UI block of the fetch task, so a callback that arrives
     * before that block runs has no view to update.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner ad,
                                        Map<String, String> params) {
            // Any tap on the banner hides the container.
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner ad, IMErrorCode errorCode) {
            // A failed request leaves no ad to show, so the empty container is collapsed instead
            // of keeping its space.
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner ad) {
            // The container is shown only once a banner has actually loaded.
            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner ad) {
            // Closing the banner's full screen hides the container again.
            linearad.setVisibility(View.GONE);

        }

        @Override
        public void onLeaveApplication(IMBanner ad) {
            // Leaving the app through the ad also hides the container.
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner ad) {
            // The container is shown while the banner's full screen is open.
            linearad.setVisibility(View.VISIBLE);
        }
    }
}

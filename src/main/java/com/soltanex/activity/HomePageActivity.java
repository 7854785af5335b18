/*
 * Runs the app's home screen and the background work around it. A worker task fetches remote ad
 * and feature settings into MiddlewareInterface statics. Then, on the main thread, it places the
 * banner, rebuilds the menu grid and checks the app version. Grid taps go through showActivity or
 * quizImp, which map a tile position to a screen launcher; several launchers also load an
 * interstitial, limited by per-screen daily counters that callInterstitialAd resets. Login, backup
 * and restore send form posts through post() from AsyncTasks, and restore writes the reply back
 * into the database on the main thread. Reading plans are expanded into dated per-day lists of
 * "book~chapter" entries, and an owned pro purchase switches the statics and grid to the paid
 * layout.
 */
package com.soltanex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.LoginAndBackup.LoginActivity;
import com.soltanex.LoginAndBackup.ViewProfile;
import com.soltanex.Praises1000.PraisesActivity;
import com.soltanex.ReadingPlans.ReadingPlan;
import com.soltanex.ReadingPlans.ReadingPlanDBHelper;
import com.soltanex.ReadingPlans.ReadingPlanDetails1;
import com.soltanex.Reminder.activities.MainActivity;
import com.soltanex.adapter.HomepageShareAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.iab.DataWrappers;
import com.soltanex.iab.IapConnector;
import com.soltanex.iab.PurchaseServiceListener;
import com.soltanex.login.LoginActivitys;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import com.soltanex.pushnotification.WakeLocker;
import com.soltanex.quiz.AnimateDrawable;
import com.soltanex.quiz.QuizSplashActivity;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import org.json.JSONObject;

/**
 * Home screen: builds the menu grid, schedules the verse-of-the-day popup, shows the one-time
 * notification prompt and, on 25 December, a snowfall overlay. Each setup step sits in its own try
 * block, so one failure skips only that step; an exception outside them skips the rest of
 * onCreate.
 * <p>
 * Menu taps are dispatched by position to feature screens. It switches to a
 * shifted position layout when the quiz entry is enabled.
 * The actions open feature screens, load interstitial ads according to remote
 * middleware settings, and rebuild the active reading plan.
 * <p>
 * Besides the menu arrays it holds the banner listener, the music service
 * binding and the push message receiver. Several fields are static, so every instance of the
 * activity shares them.
 */
public class HomePageActivity extends AppCompatActivity {

    /**
     * Minimum time between network location updates: 1000 ms × 60 = 60 000 ms, one minute, passed
     * to requestLocationUpdates in getLatAndLng together with the distance below.
     */
    private static final long MIN_TIME_BW_UPDATE = 1000 * 60;
    /**
     * Minimum movement in metres before the network provider delivers another fix; both this and
     * the one-minute interval must be exceeded for a new update.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATE = 10;

    /**
     * Bible database helper created in onCreate. It backs the verse of the day, bookmarks, notes,
     * chapter lists for reading plans and the playlist, and onServiceConnected hands it to the
     * music service through MusicService.serviceDB.
     */
    private DataBaseHelper db;

    /**
     * Passage of the verse of the day, taken from the intent extras or, when the book extra is
     * absent, from the day-of-year row. book is 1-based: GoodVerseValues and the Facebook share
     * link read the Book name array at book - 1.
     */
    short book;
    short chapter;
    short version;

    /**
     * getLatAndLng writes under the same literal strings "Latitude" and "Lagtitude", so these keys
     * and that writer must change together or readers using the constants will find nothing.
     */
    public final static String LAT_KEY = "Latitude";
    public final static String LNG_KEY = "Lagtitude";

    /**
     * Buttons of the one-time notification prompt; each stores the choice under "notify", hides
     * the overlay and re-enables the controls the prompt disabled.
     */
    Button No, Yes;

    /**
     * share_show and share_hide are started when the share overlay opens and closes in
     * share_types, close_Popup and onBackPressed.
     */
    Animation share_hide, share_show, animationfab_open, animationfab_close;

    /**
     * Shared MiddlewareInterface instance used to place the banner into linearad.
     * Fetched when the activity object is constructed, before onCreate runs.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    /**
     * Container for the banner. It is assigned only inside the UI runnable of
     * GetAdnewsforumValues, so onActivityResult and itemOwned, which also touch it, depend on that
     * runnable having run first.
     */
    LinearLayout linearad;
    LinearLayout bannerLinearad;
    /**
     * Book names from R.array.Book, reloaded by share_types, countChapter and mChapterForPlan
     * before being indexed with a 1-based book number minus one.
     */
    String[] bookName;
    TextView verseofday_txt_book;
    TextView verseofday_txt;
    TextView mtxt_quote;
    RelativeLayout container;

    private LocationManager locationManager;
    private LocationListener locationListener;

    private SharedPreferences.Editor editor;
    /**
     * Device details sent with signout, backup and restore requests: deviceId is the ANDROID_ID,
     * OS is "Android", and strVersion comes from getAndroidVersion.
     */
    String deviceId;
    String OS;
    String strRestoreinfo;

    // verse text and its book/chapter reference
    String data_verse = "";
    String data1_book_ch = "";
    /**
     * Activity-private preferences from getPreferences holding the launch counter that decides
     * whether the verse popup opens by itself.
     */
    private SharedPreferences prefshowQuote;
    /**
     * Bookmark payload built by getBookmark as "book:chapter:verse" triples joined by "^"; it is
     * reset to null at the start of each build and sent as bookmarkdata.
     */
    String backupBookmark = null;
    String ipAddress;

    /**
     * HTML text shown in the share overlay: verse text, then the reference, each followed by a
     * line break.
     */
    private String messageToPost;


    /**
     * The get… fields are filled from the restore reply by postRestoreValues and read by the
     * restore methods; a key absent from the reply leaves its field as it was. requestNotesbackup
     * and requestChapterBackup are the outgoing backup payloads from getBookMarkAndNotes.
     */
    String getBookmarkBackup, getNotesBackup, getBackupDate, getBackupChapter,
            requestNotesbackup,
            getBackupID, requestChapterBackup;

    /**
     * Also the ANDROID_ID; sent as deviceid by the settings fetch and logged in onCreate.
     */
    String device_id;
    Context context;
    RelativeLayout relativeLayout;
    RelativeLayout loginLayout;
    // imagesLayout Relative layout shown together with the snow fall view
    RelativeLayout loginLayout1, imagesLayout;
    ImageView menuicon, imagesanta;
    AsyncTask<Void, Void, Void> mRegisterTask;
    private Geocoder geocoder;

    /**
     * Reused for delayed posts: the 1 s verse popup and the tap-colour reset. Each use replaces it
     * with a new Handler on the calling main thread's looper.
     */
    Handler handler;
    ImageView down_arow;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Per-tile description strings, sized in onCreate and itemOwned to the length of the icon
     * array in use. Static, so a later instance of the activity starts with whatever array an
     * earlier one left.
     */
    static String[] MENU_DESC;

    /**
     * Default icons, 24 entries, one per name in MENU_ID_NAME. GridImageAdapter indexes it by grid
     * position and showActivity maps the same positions to actions, so inserting an entry means
     * shifting both.
     */
    static final int[] MENU_ID = new int[]{
            R.drawable.bible_new,
            R.drawable.old_selector,
            R.drawable.new_selector,
            R.drawable.continue_selector,
            R.drawable.reading_plan_selector,
            R.drawable.praises_selector,
            R.drawable.audio_bible,
            R.drawable.playlist_main_icon,
            R.drawable.quiz_selector,
            R.drawable.reminder_selector,
            R.drawable.historyverseofday_selector,
            R.drawable.chat_selector,
            R.drawable.forum_selector,
            R.drawable.search_selector,
            R.drawable.wordsearch_selector,
            R.drawable.notes_selector,
            R.drawable.fav_selector,

            R.drawable.highlight_selector

            , R.drawable.dictionary_selector,
            R.drawable.settings_selector, R.drawable.aboutus_selector,

            R.drawable.ourwebsite_selector, R.drawable.map_selector, R.drawable.adfree_selector


    };

    /**
     * 24 names whose length becomes the tile count through getCount. Index 16 "Favourites" opens
     * bookmarks, 20 "About us" opens AboutusActivity, 22 "NearbyChurch" opens the forum screen
     * with flag 3, and 23 "Ad Free" starts the purchase.
     */
    final static String MENU_ID_NAME[] = new String[]{
            "Bible",
            "Old Testament",
            "New Testament",
            "Continue Reading",
            "Reading plan",


            "1000 Praises",
            "Audio Bible",
            "Playlist",

            "Quiz",

            "Reminder",

            "Verse ofthe Day",
            "Chat",

            "Forum",

            "Search",
            "Word Search",


            "Notes",
            "Favourites",

            "Highlight",
            "Dictionary",

            "Settings",
            "About us",

            "OurWebsite",
            "NearbyChurch",
            "Ad Free"


    };

    /**
     * 25 names: MENU_ID_NAME with the quiz link inserted at index 3. showgrid passes it for both
     * top and bottom quiz layouts; GridImageAdapter reads only its length, 25, which matches both
     * quiz icon arrays.
     */
    final static String MENU_ID_NAME_QUIZ[] = new String[]{
            "Bible",
            "Old Testament",
            "New Testament",
            "Qureka Quiz",
            "Continue Reading",
            "Reading plan",


            "1000 Praises",
            "Audio Bible",
            "Playlist",

            "Quiz",

            "Reminder",

            "Verse ofthe Day",
            "Chat",

            "Forum",

            "Search",
            "Word Search",


            "Notes",
            "Favourites",

            "Highlight",
            "Dictionary",

            "Settings",
            "About us",

            "OurWebsite",
            "NearbyChurch",
            "Ad Free"


    };

    /**
     * 25 icons for the quiz-at-top layout. Index 3 is the quiz tile, which GridImageAdapter draws
     * as a flipper instead of this icon, and every later tile sits one place after its MENU_ID
     * index, matching the top branch of quizImp.
     */
    final static int[] MENU_ID_QUIZ_TOP = new int[]{
            R.drawable.bible_new,
            R.drawable.old_selector,
            R.drawable.new_selector,
            R.drawable.aboutus_selector,
            R.drawable.continue_selector,
            R.drawable.reading_plan_selector,


            R.drawable.praises_selector,
            R.drawable.audio_bible,
            R.drawable.playlist_main_icon,
            R.drawable.quiz_selector,
            R.drawable.reminder_selector,
            R.drawable.historyverseofday_selector,
            R.drawable.chat_selector,
            R.drawable.forum_selector,
            R.drawable.search_selector,
            R.drawable.wordsearch_selector,
            R.drawable.notes_selector,
            R.drawable.fav_selector,
            R.drawable.highlight_selector,
            R.drawable.dictionary_selector,
            R.drawable.settings_selector,

            R.drawable.aboutus_selector
            , R.drawable.ourwebsite_selector,
            R.drawable.map_selector,
            R.drawable.adfree_selector


    };
    /**
     * Also 25 entries, but the extra aboutus_selector sits at index 23, under the quiz tile, instead
     * of at index 3. From index 3 on, each icon sits one place earlier than in MENU_ID_QUIZ_TOP. The
     * trailing comma is legal and adds no element.
     */
    final static int[] MENU_ID_QUIZ_BOTTOM = new int[]{
            R.drawable.bible_new,
            R.drawable.old_selector,
            R.drawable.new_selector,
            R.drawable.continue_selector,
            R.drawable.reading_plan_selector,
            R.drawable.praises_selector,
            R.drawable.audio_bible,
            R.drawable.playlist_main_icon,
            R.drawable.quiz_selector,
            R.drawable.reminder_selector,
            R.drawable.historyverseofday_selector,
            R.drawable.chat_selector,
            R.drawable.forum_selector,

            R.drawable.search_selector,
            R.drawable.wordsearch_selector,
            R.drawable.notes_selector,
            R.drawable.fav_selector,
            R.drawable.highlight_selector,
            R.drawable.dictionary_selector,
            R.drawable.settings_selector,

            R.drawable.aboutus_selector,
            R.drawable.ourwebsite_selector,
            R.drawable.map_selector,
            R.drawable.aboutus_selector,
            R.drawable.adfree_selector,


    };

    /**
     * 23 icons for the ad-free layout: MENU_ID without its last tile, so position 23, the purchase
     * action in showActivity, has no tile here.
     */
    final static int[] MENU_ID_PAID = new int[]{
            R.drawable.bible_new,
            R.drawable.old_selector,
            R.drawable.new_selector,
            R.drawable.continue_selector,
            R.drawable.reading_plan_selector,


            R.drawable.praises_selector,
            R.drawable.audio_bible,
            R.drawable.playlist_main_icon,
            R.drawable.quiz_selector,
            R.drawable.reminder_selector,
            R.drawable.historyverseofday_selector,
            R.drawable.chat_selector,
            R.drawable.forum_selector,
            R.drawable.search_selector,
            R.drawable.wordsearch_selector,
            R.drawable.notes_selector,
            R.drawable.fav_selector,
            R.drawable.highlight_selector,
            R.drawable.dictionary_selector,
            R.drawable.settings_selector,

            R.drawable.aboutus_selector
            , R.drawable.ourwebsite_selector,
            R.drawable.map_selector


    };
    /**
     * 24 icons, ad-free with the quiz tile at index 3; paired with MENU_ID_NAME_PAID_QUIZ, also 24
     * entries, and without the purchase tile.
     */
    final static int[] MENU_ID_PAID_QUIZ_TOP = new int[]{
            R.drawable.bible_new,
            R.drawable.old_selector,
            R.drawable.new_selector,
            R.drawable.aboutus_selector,
            R.drawable.continue_selector,
            R.drawable.reading_plan_selector,


            R.drawable.praises_selector,
            R.drawable.audio_bible,
            R.drawable.playlist_main_icon,
            R.drawable.quiz_selector,
            R.drawable.reminder_selector,
            R.drawable.historyverseofday_selector,
            R.drawable.chat_selector,
            R.drawable.forum_selector,
            R.drawable.search_selector,
            R.drawable.wordsearch_selector,
            R.drawable.notes_selector,
            R.drawable.fav_selector,
            R.drawable.highlight_selector,
            R.drawable.dictionary_selector,
            R.drawable.settings_selector,

            R.drawable.aboutus_selector
            , R.drawable.ourwebsite_selector,
            R.drawable.map_selector


    };
    /**
     * 24 icons, ad-free with the quiz tile at index 23; the trailing comma adds no element.
     * quizImp's bottom branch opens the quiz link at 23, and position 24 has no tile in this
     * layout.
     */
    final static int[] MENU_ID_PAID_QUIZ_BOTTOM = new int[]{
            R.drawable.bible_new,
            R.drawable.old_selector,
            R.drawable.new_selector,
            R.drawable.continue_selector,
            R.drawable.reading_plan_selector,

            R.drawable.praises_selector,
            R.drawable.audio_bible,
            R.drawable.playlist_main_icon,
            R.drawable.quiz_selector,
            R.drawable.reminder_selector,
            R.drawable.historyverseofday_selector,
            R.drawable.chat_selector,
            R.drawable.forum_selector,

            R.drawable.search_selector,

            R.drawable.wordsearch_selector,
            R.drawable.notes_selector,
            R.drawable.fav_selector,
            R.drawable.highlight_selector,
            R.drawable.dictionary_selector,
            R.drawable.settings_selector,

            R.drawable.aboutus_selector,
            R.drawable.ourwebsite_selector,
            R.drawable.map_selector,
            R.drawable.aboutus_selector,


    };

    /**
     * 23 names for the plain ad-free layout; its length sets the tile count paired with
     * MENU_ID_PAID.
     */
    final static String MENU_ID_NAME_PAID[] = new String[]{
            "Bible",
            "Old Testament",
            "New Testament",
            "Continue Reading",
            "Reading plan",


            "1000 Praises",
            "Audio Bible",
            "Playlist",

            "Quiz",

            "Reminder",

            "Verse ofthe Day",
            "Chat",

            "Forum",

            "Search",
            "Word Search",


            "Notes",
            "Favourites",

            "Highlight",
            "Dictionary",

            "Settings",
            "About us",

            "OurWebsite",
            "NearbyChurch",

    };

    /**
     * 24 names for both ad-free quiz layouts; one array serves top and bottom placement because
     * only the length is read.
     */
    final static String MENU_ID_NAME_PAID_QUIZ[] = new String[]{
            "Bible",
            "Old Testament",
            "New Testament",
            "Qureka",
            "Continue Reading",
            "Reading plan",


            "1000 Praises",
            "Audio Bible",
            "Playlist",

            "Quiz",

            "Reminder",

            "Verse ofthe Day",
            "Chat",

            "Forum",

            "Search",
            "Word Search",


            "Notes",
            "Favourites",

            "Highlight",
            "Dictionary",

            "Settings",
            "About us",

            "OurWebsite",
            "NearbyChurch",

    };
    GridView gridView;
    private ProgressBar progressBar;
    /**
     * Reading plan database, source of the two-year, one-year, days, chronological and historical
     * tables in getReadingPlanData.
     */
    private ReadingPlanDBHelper readingdb;
    public static String name = "bible";

    /**
     * Launch counter loaded from prefshowQuote. It starts at 0, so when the stored counter has
     * been cleared the next increment yields 1 again.
     */
    private int totalCount = 0;
    TextView ml_title, mml_title;
    /**
     * Book names for getReadingPlanData; a plan row whose Book id is n reads entry n - 1.
     */
    String[] readingPlanBooksArr;

    /**
     * Static, so one reference serves all instances and outlives this activity; it is read again
     * in onDestroy. Nothing here clears it on disconnect.
     */
    public static MusicService musicService;
    /**
     * Service intent that startControlService both binds and starts.
     */
    public Intent playIntent;
    /**
     * Launch flags read from the "local" and "flags" extras, each defaulting to false when the
     * extra is absent.
     */
    Boolean localmsg;
    Boolean dailymsg;
    /**
     * Cursor from getBible in GoodVerseValues; getBookmark later replaces it with the last
     * bookmark cursor it read.
     */
    private Cursor gcursor;
    NativeExpressAdView adview;
    PackageInfo pInfo = null;
    AdView bannerAdview, adviews;
    String versions;
    String strVersion;
    String facebookMessage;
    /**
     * Set true before opening continue reading and daily reading, and passed on as continue_Key;
     * being public static, any class can read its last value.
     */
    public static boolean continue_condtn;
    /**
     * Overlay views for share choices and the notification prompt; while either is up, the grid,
     * quote title and menu icon are disabled.
     */
    View inflated_share, inflated_push;

    String deviceType;

    /**
     * True between onServiceConnected and either onServiceDisconnected or onDestroy's unbind;
     * onDestroy unbinds only while it is true.
     */
    public boolean musicBound = false;
    LinearLayout pushalertlayout;

    /**
     * Account panel toggled by the menu icon and loginLayout1. While it is open loginLayout is
     * disabled; onResume and each panel action hide it again.
     */
    View homeSettingLayout;

    public static final String DISPLAY_MESSAGE_ACTION =
            "com.pushnotification.DISPLAY_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String SERVER_URL = "http://push-server.example/notification/notification_api/home/addAndroidGCMUserData";

    public final String TAG = "HomepageActivity";

    TextView loginTV;
    TextView viewProfileTV;
    ProgressDialog progressinapp;

    /**
     * Billing connector created by initPurchase; purchaseItem, consumePurchase and
     * onActivityResult use it, and only onActivityResult checks it for null first.
     */
    public IapConnector iapConnector;
    /**
     * Package name set at the start of onCreate and sent as bundleid by the settings fetch, which
     * runs later in onCreate.
     */
    public String PACKAGE_NAME;

    TextView share_Qs;

    private AdBannerListener adBannerListener;
    IMBanner bannerAdView;
    /**
     * Snow overlay, created on every launch but added to the container only on the matching day;
     * onBackPressed tells the cases apart with getParent().
     */
    SnowFallView snowFallView;

    /**
     * Listener for the banner ad. It keeps the ad container visible only while a banner has loaded
     * or its screen is open, and hides it on failure, interaction, dismissal or leaving the app.
     * linearad is assigned inside the UI block of the fetch task, so a callback that arrives
     * before that block runs has no view to update. Each callback dereferences linearad, so it
     * must be assigned before the banner can report back.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner banner,
                                        Map<String, String> params) {
            // called when banner is clicked.
            linearad.setVisibility(View.GONE);
        }

        /**
         * A failed request hides the container, so no empty banner strip stays on screen.
         */
        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            // Success and the landing-page callback are the only two that make the container
            // visible.
            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.GONE);
            // called when user returns from the landing page
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.VISIBLE);
            // called when user navigates to the landing page
        }
    }

    /**
     * Product ids handed to IapConnector as single-item lists built in onCreate before
     * initPurchase; "pro_001" is the only one the purchase listener acts on.
     */
    List<String> subsList;
    List<String> consumablesList;
    List<String> nonConsumablesList;
    /**
     * Token of the owned pro item: loaded from preferences under KEY_PURCHASE_TOKEN at the end of
     * onCreate, replaced by itemOwned, and sent by consumePurchase. It is the empty string when
     * nothing was stored.
     */
    private String strPurchaseToken;

    // Binds the music service and hands it the activity's database
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder must be a MusicService.MusicBinder; any other binder type throws
            // ClassCastException here, on the main thread.
            musicService = ((MusicService.MusicBinder) binder).getService();
            // db is assigned later in onCreate than the bind call. Connection callbacks are
            // delivered on the main thread after onCreate returns, so db is already set here
            // unless onCreate stopped before creating it.
            MusicService.serviceDB = db;
            musicBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // musicService is static and keeps its last reference; onDestroy checks both
            // musicBound and musicService before unbinding.
            musicBound = false;
            Log.d(TAG, "home service disconnected");
        }
    };

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The wake lock is held only around the toast step; it is released straight after on
            // the same thread.
            WakeLocker.acquire(getApplicationContext());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "New Message: message", Toast.LENGTH_LONG).show();
                }
            });
            WakeLocker.release();
        }
    };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpage);
		try {
			context = this;
			PACKAGE_NAME = getApplicationContext().getPackageName();
			// Flags 0 returns basic package info; its versionName feeds the version prompt and the
			// settings request.
			pInfo = this.getPackageManager().getPackageInfo(getPackageName(),
					0);
			// Applies the stored font style at once; the first-run prompt below writes
			// "defaultfont" and runs this again.
			AMI.fontstylecheck(getApplicationContext());
			versions = pInfo.versionName;
			animationfab_open = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fab_open);
			animationfab_close = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fab_close);

			menuicon = (ImageView) findViewById(R.id.slidingmenu);
			geocoder = new Geocoder(this);
			// Views of the notification prompt, looked up before the first-run check further down
			// shows them.
			inflated_push=findViewById(R.id.inflatedpush_mainpage);
			pushalertlayout=findViewById(R.id.pushalertlayout);
			Yes=findViewById(R.id.yes);
			No=findViewById(R.id.no);
			device_id =getDeviceID();
			// The progress bar is looked up by an id from another package's R class; it is shown
			// by the reading plan tile and the account tasks.
			progressBar=findViewById(com.onesignal.R.id.progressBar);
			loginLayout =findViewById(R.id.loginhomeLayout1);
			loginLayout1 =findViewById(R.id.loginhomeLayout2);
			Log.d("deviceid",device_id);

			// Binds and starts the music service before db exists; the binding callback copies db
			// into the service later.
			startControlService();

			container = findViewById(R.id.container1);
			imagesLayout = findViewById(R.id.imaqesLayout);
			imagesanta = findViewById(R.id.imagesanta);
			// Built on every launch so that onBackPressed and the tap handler can always test it;
			// only the matching day attaches it to the container.
			snowFallView = new SnowFallView(this);
			snowFallView.setBackgroundColor(ContextCompat.getColor(this,R.color.semi_transparent));
			Calendar c = Calendar.getInstance(TimeZone.getDefault());
			int year = c.get(Calendar.YEAR);
			// Calendar.MONTH is 0-based, hence the +1. Neither number is zero-padded, so strDate
			// has the form month~day without leading zeros, and the literal it is compared with
			// must be written the same way.
			int month = c.get(Calendar.MONTH) + 1;
			int day = c.get(Calendar.DAY_OF_MONTH);
			String strDate = String.valueOf(month) + "~" + String.valueOf(day);
			if (strDate.equalsIgnoreCase("12~25")) {
				// Shows the image layout with the santa drawable over the snow view; a tap on
				// imagesLayout or the Back key hides both.
				imagesLayout.setVisibility(View.VISIBLE);
				imagesanta.setImageResource(R.drawable.santa);
				container.addView(snowFallView);
			}

			firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			firebaseAnalytics.setAnalyticsCollectionEnabled(true);


			imagesLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Hides the snow view and the image layout together; the snow view stays
					// attached to the container.
					if (snowFallView.getVisibility() == View.VISIBLE) {
						snowFallView.setVisibility(View.GONE);
						imagesLayout.setVisibility(View.GONE);
					}
				}
			});


             // The settings fetch runs on an AsyncTask while onCreate continues, so the grid built
             // below uses the statics as they are now; the task's UI runnable rebuilds it once the
             // fetched values are in.
             try {
				 new GetAdnewsforumValues().execute();
				 // Sits in the same try as the task start, so an exception from starting the task
				 // also skips the location updates.
				 getLatAndLng();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }



			try {
				// Immutable single-item lists; "pro_001" is the non-consumable the purchase
				// listener reacts to.
				nonConsumablesList = Collections.singletonList("pro_001");
				consumablesList = Collections.singletonList("consume");
				subsList = Collections.singletonList("subscription");
				initPurchase();
			}catch (Exception e){
				e.printStackTrace();
			}

			// Runs on every launch and resets the per-screen interstitial counters when the stored
			// day differs from today.
			callInterstitialAd();

			try {
                // isTablet picks the devicetype value, "Tablet" or "Mobile", sent with account
                // requests.
                deviceType = (MiddlewareInterface.isTablet(getApplicationContext())) ? "Tablet" : "Mobile";
                deviceId = getDeviceID();
                OS = "Android";
                strVersion = getAndroidVersion();
                ipAddress = "";
            } catch (Exception e) {
                e.printStackTrace();
            }

			// Must come after the loginhomeLayout lookups above: loginBackup sets a click listener
			// on loginLayout1 and toggles loginLayout, both assigned earlier.
			loginBackup();


			// Created after loginBackup but before anything that reads the database: the
			// verse-of-the-day lookup, GoodVerseValues and every menu action use it.
			db = new DataBaseHelper(this);

			readingdb=new ReadingPlanDBHelper(this);

			// appVersion is non-null here only if an earlier fetch in this process set it;
			// otherwise the check is left to the fetch task's UI runnable.
			if (MiddlewareInterface.appVersion != null) {
				VerifyVersion(versions);
			}

			SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			String bfirstrun = wmbPreference.getString("bfirstrun", "false");
			if (bfirstrun.equalsIgnoreCase("false")) {

			}

			try {
				Intent intent = getIntent();
				// "flags" marks a daily reading launch and "local" a local verse notification; the
				// book, chapter and version extras below go with them.
				dailymsg = intent.getBooleanExtra("flags", false);
				localmsg = intent.getBooleanExtra("local", false);
				// A missing extra gives -1; then today's verse of the day is taken.
				book = intent.getShortExtra("book", (short) -1);
				chapter = intent.getShortExtra("chapter", (short) -1);
				version = intent.getShortExtra("version", (short) -1);
				if (book == -1) {
					// The verse is keyed by day of year, 1 to 366, so the same calendar day
					// returns the same verse every year.
					Cursor today = db.getVerseOfDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
					book = today.getShort(today.getColumnIndex("Book"));
					chapter = today.getShort(today.getColumnIndex("Chapter"));
					version = today.getShort(today.getColumnIndex("Version"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// dailyReading opens the daily reading screen and finishes; finish only schedules the
			// close, so onCreate keeps running to its end either way.
			if (dailymsg) {
				dailyReading();
				finish();
			}

			// Opens the verse detail for book, chapter and version straight away, on top of the
			// home screen; the short values widen to the ints the bundle expects.
			if(localmsg) {
				Intent in = new Intent(this, BibleDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("Bindex", "" + book);
				bundle.putInt("Bspos", chapter);
				bundle.putInt("flag_verse", version);
				bundle.putBoolean("verseofday_check", true);
				startActivity(in.putExtras(bundle));
			}

			try {
				// Loads the verse text and reference for the popup and the widget; it needs book,
				// chapter and version from above and an open db.
				GoodVerseValues();
			} catch (Exception e) {
				e.printStackTrace();
			}


			// Replaces the listener loginBackup set on the same icon with one of the same
			// behaviour: toggle the account panel and disable loginLayout while it is open.
			menuicon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(homeSettingLayout.getVisibility() == View.VISIBLE){
						homeSettingLayout.setVisibility(View.GONE);
						loginLayout.setEnabled(true);

					}
					else{
						homeSettingLayout.setVisibility(View.VISIBLE);
						loginLayout.setEnabled(false);

					}
				}
			});




			try {
				// loadresource fills the shared typefaces when none are loaded yet; tf_MyriadPro
				// is applied to the titles just below.
				if (MiddlewareInterface.tf == null) {
					AMI.loadresource(this);
				}


				mml_title = (TextView) findViewById(R.id.ml_title);
				mml_title.setTypeface(MiddlewareInterface.tf_MyriadPro,
						Typeface.BOLD);

				mtxt_quote = (TextView) findViewById(R.id.txt_quote);
				mtxt_quote.setTypeface(MiddlewareInterface.tf_MyriadPro,
						Typeface.BOLD);
				inflated_share = findViewById(R.id.inflatedshare_mainpage);


				share_show = AnimationUtils.loadAnimation(this,
						R.anim.popup_open);
				share_hide = AnimationUtils.loadAnimation(this,
						R.anim.popup_close);


				mtxt_quote.setText("Verse of the Day");

				// MyPrefsFile keeps LAST_LAUNCH_DATE as a yyyyMMdd stamp; contains() checks
				// today's stamp against it.
				SharedPreferences sharedPref1 = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

				// Pattern yyyyMMdd gives an 8-digit stamp, year first, used only for the same-day
				// check.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
				String currentDate = simpleDateFormat.format(new Date());


				prefshowQuote = getPreferences(MODE_PRIVATE);
				editor = prefshowQuote.edit();

				// A missing counter leaves totalCount at its initial 0, so the increment below
				// yields 1.
				if (prefshowQuote.contains("counter"))
					totalCount = prefshowQuote.getInt("counter", 0);
				totalCount++; // add 1 whenever this activity opens
				editor.putInt("counter", totalCount); // save it back
				editor.apply();


				// Same-day launch: the popup opens by itself only when the counter is 1 or 2.
				// Trace: the first launch of a day takes the else branch and clears the counter;
				// the next two launches that day count 1 and 2 and show it; from the fourth
				// launch, at 3 and above, it stays closed until the title is tapped.
				if (sharedPref1.getString("LAST_LAUNCH_DATE", "nodate").contains(currentDate)) {
					if (totalCount == 1 || totalCount == 2) {
						handler = new Handler();
						Runnable task = new Runnable() {
							public void run() {
								showQuote();
							}
						};
						// Runs showQuote 1000 ms later from the main thread's queue, after
						// onCreate has returned.
						handler.postDelayed(task, 1000);

					}
				} else {
					try {
						if (totalCount != 0) {
							// totalCount is at least 1 after the increment, so on a new day this
							// always clears the stored counter, including the value just saved.
							prefshowQuote.edit().clear().commit();
						}

						handler = new Handler();
						Runnable task = new Runnable() {
							public void run() {
								showQuote();
							}
						};

						handler.postDelayed(task, 1000);


						// This local editor shadows the field of the same name and writes to
						// MyPrefsFile, not to prefshowQuote.
						SharedPreferences.Editor editor = sharedPref1.edit();
						editor.putString("LAST_LAUNCH_DATE", currentDate);
						// Recording today's stamp sends later launches today into the same-day
						// branch.
						editor.commit();


					} catch (Exception e) {
						e.printStackTrace();
					}


				}

				// A tap on the title toggles the popup; showQuote collapses it when it is already
				// open.
				mtxt_quote.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						showQuote();
					}
				});

				// MENU_DESC is sized to the icon array showgrid will pick, using the same
				// conditions in the same order; with quiz enabled and a placement other than top
				// or bottom it keeps its previous value.
				if (MiddlewareInterface.bAdFree && MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
					if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
						MENU_DESC = new String[MENU_ID_PAID_QUIZ_TOP.length];
					} else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {
						MENU_DESC = new String[MENU_ID_PAID_QUIZ_BOTTOM.length];
					}
				} else {
					if (MiddlewareInterface.bAdFree) {
						MENU_DESC = new String[MENU_ID_PAID.length];
					} else if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {

						if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("Top")) {
							MENU_DESC = new String[MENU_ID_QUIZ_TOP.length];
						} else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {
							MENU_DESC = new String[MENU_ID_QUIZ_BOTTOM.length];
						}

					} else {
						MENU_DESC = new String[MENU_ID.length];
					}


				}


				// Only indexes 0 to 11 get text; later entries stay null.
				for (int i = 0; i < MENU_DESC.length; i++) {
					if (i == 0) {
						MENU_DESC[i] = getString(R.string.title_hindi);
					} else if (i == 1) {
						MENU_DESC[i] = getString(R.string.otitle);
					} else if (i == 2) {
						MENU_DESC[i] = getString(R.string.ntitle);
					} else if (i == 3) {
						MENU_DESC[i] = getString(R.string.audiobible);
					} else if (i == 4) {
						MENU_DESC[i] = "Notes";
					}  else if (i == 5) {
						MENU_DESC[i] = getString(R.string.continue_tamil);
					} else if (i == 6) {
						MENU_DESC[i] = "Search";
					} else if (i == 7) {
						MENU_DESC[i] = getString(R.string.forum_tamil);
					} else if (i == 8) {
						MENU_DESC[i] = "bookmark";
					} else if (i == 9) {
						MENU_DESC[i] = "settings";
					}  else if (i == 10) {
						MENU_DESC[i] = "support us";
					}else if (i == 11) {
						MENU_DESC[i] = "In App";
					}


				}


				gridView = (GridView) findViewById(R.id.gridView1);
				// Sets the adapter from the statics as they stand now; the fetch task calls
				// showgrid again on the main thread once its settings are in.
				showgrid();

				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
						// Dispatches by tile position; afterwards the grid background is set to
						// gray_clr.
						showActivity(position);

						gridView.setBackgroundColor(ContextCompat.getColor(HomePageActivity.this,R.color.gray_clr));
					}
				});


			} catch (Exception e) {
				e.printStackTrace();
			}

			try {

				SharedPreferences wmbPreference2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				// alertshow is written true as soon as the prompt is shown, so it appears once per
				// install even if neither button is pressed.
				Boolean alertShown = wmbPreference2.getBoolean("alertshow", false);

				try {
					if (!alertShown) {

						// The prompt overlays the screen; the grid, quote title and menu icon stay
						// disabled until Yes or No is pressed.
						inflated_push.setVisibility(View.VISIBLE);
						gridView.setEnabled(false);
						mtxt_quote.setEnabled(false);
						menuicon.setEnabled(false);


						SharedPreferences.Editor editor2 = wmbPreference2.edit();
						editor2.putBoolean("alertshow", true); // value to store
						// The first run also sets the font style preference to "defaultfont", then
						// reapplies it through fontstylecheck.
						editor2.putString("fontstyle", "defaultfont");
						editor2.commit();

						AMI.fontstylecheck(getApplicationContext());

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				No.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// No and Yes differ only in the value stored under "notify"; both then
						// hide the overlay and re-enable the three controls the prompt disabled.
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor=pref.edit();
						editor.putBoolean("notify",false);
						editor.commit();
						if(inflated_push.getVisibility() == View.VISIBLE){
							inflated_push.setVisibility(View.GONE);

						}
						gridView.setEnabled(true);
						mtxt_quote.setEnabled(true);
						menuicon.setEnabled(true);


					}
				});

				Yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor=pref.edit();
						editor.putBoolean("notify",true);
						editor.commit();

						if(inflated_push.getVisibility() == View.VISIBLE){
							inflated_push.setVisibility(View.GONE);

						}
						gridView.setEnabled(true);
						mtxt_quote.setEnabled(true);
						menuicon.setEnabled(true);

					}
				});


				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

				// Empty string when nothing is stored; consumePurchase sends whatever is here
				// unless itemOwned has replaced it.
				strPurchaseToken  = prefs.getString(MiddlewareInterface.KEY_PURCHASE_TOKEN, "");

				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns Settings.Secure.ANDROID_ID; onCreate calls it twice, for device_id and deviceId.
	 */
	private String getDeviceID() {
		return Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

    /**
     * Shows an indeterminate progress dialog while doInBackground runs and dismisses it in
     * onPostExecute; the result passed there is always null.
     * The dialog is shown in onPreExecute. It can be cancelled by
     * the user.
     */
    private class SearchTask extends AsyncTask<String, Void, String> {

        ProgressDialog prog;

        @Override
        protected void onPreExecute() {

            prog = new ProgressDialog(HomePageActivity.this);

            prog.setTitle("Please wait..");
            prog.setIndeterminate(true);
            prog.setCancelable(true);
            prog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            if (this.prog != null) {
                this.prog.dismiss();
            }

        }

        @Override
        protected String doInBackground(String... params) {

            return null;
        }
    }

    /**
     * Wires the account panel: login or logout, profile, manage, backup, restore and about
     * entries, plus the two panel toggles. Labels reflect the "login" flag at setup time; onResume
     * refreshes them later.
     */
    private void loginBackup() {
        try {

            homeSettingLayout = findViewById(R.id.inflateLoginLayout);
            loginTV = (TextView) findViewById(R.id.loginTV);
            viewProfileTV = (TextView) findViewById(R.id.viewProfileTV);
            TextView backUpTV = (TextView) findViewById(R.id.backUpTV);
            TextView restoreTV = (TextView) findViewById(R.id.restoreTV);
            TextView aboutusTV = (TextView) findViewById(R.id.aboutusTV);
            TextView manageTV = (TextView) findViewById(R.id.manageTV);

            SharedPreferences prefs11 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The "login" flag in default preferences drives the Login/Logout label and profile
            // entry here, in onResume and in postSignout.
            Boolean isLogin = prefs11.getBoolean("login", false);

            if (isLogin) {
                viewProfileTV.setVisibility(View.VISIBLE);
                loginTV.setText("Logout");
            } else {
                viewProfileTV.setVisibility(View.GONE);
                loginTV.setText("Login");
            }

            loginTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        // The flag is read again at tap time because it may have changed since the
                        // listener was set.
                        Boolean isLogin = prefs.getBoolean("login", false);
                        if (isLogin) {
                            if (MiddlewareInterface.isOnline(getApplicationContext())) {

                                // A Facebook session is dropped locally first, before the server
                                // signout request is sent.
                                Boolean isfblogin = prefs.getBoolean("_FBlogin", false);

                                if (isfblogin) {
                                    disconnectFromFacebook();
                                    // The Facebook flag is cleared at once, without waiting for
                                    // the Graph request to finish.
                                    prefs.edit().putBoolean("_FBlogin", false).commit();
                                }
                                // Signout runs on an AsyncTask; the label switches to Login only
                                // if the reply carries status 1.
                                new postSignout().execute();
                            } else {
                                Toast.makeText(getApplicationContext(), "No Network Connection Available !!!", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            // restoreClick false marks this login as not started from the Restore
                            // entry.
                            MiddlewareInterface.restoreClick = false;
                            Intent loginIntent = new Intent(HomePageActivity.this, LoginActivity.class);
                            startActivity(loginIntent);
                            homeSettingLayout.setVisibility(View.GONE);
                        }

                        if (homeSettingLayout.getVisibility() == View.VISIBLE) {
                            homeSettingLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            viewProfileTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(HomePageActivity.this, ViewProfile.class);
                        startActivity(intent);

                        if (homeSettingLayout.getVisibility() == View.VISIBLE) {
                            homeSettingLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Manage opens the same ViewProfile screen as the profile entry.
            manageTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(HomePageActivity.this, ViewProfile.class);
                        startActivity(intent);

                        if (homeSettingLayout.getVisibility() == View.VISIBLE) {
                            homeSettingLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            backUpTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences prefs11 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    Boolean isLogin = prefs11.getBoolean("login", false);
                    // Backup needs both login and a connection; without login it opens the login
                    // screen instead.
                    if (isLogin) {
                        if (MiddlewareInterface.isOnline(getApplicationContext())) {
                            // postBookmarkBackup gathers bookmarks, chapter bookmarks and notes in
                            // its onPreExecute, on the main thread, before posting them.
                            new postBookmarkBackup().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                        }
                    } else {

                        MiddlewareInterface.restoreClick = false;
                        Intent loginIntent = new Intent(HomePageActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                    }

                    // The panel closes whichever path ran.
                    homeSettingLayout.setVisibility(View.GONE);
                }
            });


            restoreTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences prefs12 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    Boolean isLogin3 = prefs12.getBoolean("login", false);
                    if (isLogin3) {
                        if (MiddlewareInterface.isOnline(getApplicationContext())) {
                            // postRestoreValues downloads the backup and writes it into the
                            // database in its onPostExecute.
                            new postRestoreValues().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // restoreClick true marks that the login screen was reached from Restore.
                        MiddlewareInterface.restoreClick = true;
                        Intent loginIntent = new Intent(HomePageActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                    }

                    homeSettingLayout.setVisibility(View.GONE);
                }
            });

            aboutusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(HomePageActivity.this, AboutusActivity.class);
                    // Request code 5: onActivityResult starts the pro purchase when the About
                    // screen returns RESULT_OK.
                    startActivityForResult(i, 5);
                    homeSettingLayout.setVisibility(View.GONE);
                }
            });


            // loginLayout1 toggles the panel exactly like the menu icon.
            loginLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (homeSettingLayout.getVisibility() == View.VISIBLE) {
                        homeSettingLayout.setVisibility(View.GONE);
                        loginLayout.setEnabled(true);
                    } else {
                        homeSettingLayout.setVisibility(View.VISIBLE);
                        loginLayout.setEnabled(false);
                    }
                }
            });

            menuicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (homeSettingLayout.getVisibility() == View.VISIBLE) {
                        homeSettingLayout.setVisibility(View.GONE);
                        loginLayout.setEnabled(true);
                    } else {
                        homeSettingLayout.setVisibility(View.VISIBLE);
                        loginLayout.setEnabled(false);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Revokes the app's permissions with a Graph DELETE on /me/permissions, then logs out locally
     * in the callback; with no current token it returns at once.
     */
    public void  disconnectFromFacebook() {

        if (AccessToken.getCurrentAccessToken() == null) {
            return; // already logged out
        }

        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest
                .Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {

                // The callback runs when the request completes, with or without an error, so the
                // local logout happens either way.
                LoginManager.getInstance().logOut();


            }
        }).executeAsync();
    }


    /**
     * Shows an update prompt when the stored version name, or the installed one when none is
     * stored, parses as a float below appVersion. Called from onCreate and again from the fetch
     * task's UI runnable.
     */
    private void VerifyVersion(String googleversion) {
        try {
            SharedPreferences sharedpreferences = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
            String strversionname = sharedpreferences.getString("versionname", googleversion);
            // Float.valueOf throws NumberFormatException for a name with two dots or letters; the
            // catch then skips the prompt.
            Float flversionname = Float.valueOf(strversionname);
            String strversiondefine = MiddlewareInterface.appVersion;
            Float flversiondefine = Float.valueOf(strversiondefine);
            String strversioninfo = MiddlewareInterface.appVersionInfo;

            // Compared as floats, so only a strictly lower stored value shows the dialog; equal
            // values never do.
            if (flversionname < flversiondefine) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.app_name))
                        .setMessage(strversioninfo)
                        .setCancelable(true).setNegativeButton("Ignore",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.soltanex.nltbible&hl=en"));
                                    startActivity(intent);
                                    dialog.cancel();
                                }
                            }
                        }).setIcon(R.drawable.icon);
                AlertDialog alert11 = builder.create();
                alert11.show();

                // The defined version is stored as soon as the dialog is shown. The prompt
                // therefore appears once per defined version, whichever button is pressed, until
                // appVersion rises again.
                SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("versionname", strversiondefine);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a network-provider listener that writes each fix as strings through
     * SharedPreferenceUtility; the listener stays registered for as long as the location manager
     * keeps it.
     */
    private void getLatAndLng() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                // Longitude is stored under "Lagtitude", the LNG_KEY string, so readers must use
                // LNG_KEY and not a corrected spelling.
                MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString("Latitude", String.valueOf(location.getLatitude()));
                MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString("Lagtitude", String.valueOf(location.getLongitude()));
            }

            public void onProviderDisabled(String provider) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };

        // Returns without registering when neither fine nor coarse location permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Updates arrive at most once a minute and after at least 10 m of movement, delivered on
        // the calling main thread's looper.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATE, MIN_DISTANCE_CHANGE_FOR_UPDATE, locationListener);
    }

    /**
     * Picks the icon and name arrays by ad-free and quiz settings. getCount uses the names length,
     * and every pairing below has equal lengths, 23 to 25, so ImageId[position] stays in range.
     * Quiz enabled with a placement other than top or bottom sets no adapter.
     */
    private void showgrid() {
        if (MiddlewareInterface.bAdFree == true && MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
            if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {

                gridView.setAdapter(new GridImageAdapter(HomePageActivity.this, MENU_DESC, MENU_ID_PAID_QUIZ_TOP, MENU_ID_NAME_PAID_QUIZ));

            } else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {

                gridView.setAdapter(new GridImageAdapter(HomePageActivity.this, MENU_DESC, MENU_ID_PAID_QUIZ_BOTTOM, MENU_ID_NAME_PAID_QUIZ));

            }
        } else if (MiddlewareInterface.bAdFree == true) {
            gridView.setAdapter(new GridImageAdapter(HomePageActivity.this, MENU_DESC, MENU_ID_PAID, MENU_ID_NAME_PAID));
        } else if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
            if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {

                // Quiz layouts without ad-free pass the names array as DescValues instead of
                // MENU_DESC.
                gridView.setAdapter(new GridImageAdapter(HomePageActivity.this, MENU_ID_NAME_QUIZ, MENU_ID_QUIZ_TOP, MENU_ID_NAME_QUIZ));

            } else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {

                gridView.setAdapter(new GridImageAdapter(HomePageActivity.this, MENU_ID_NAME_QUIZ, MENU_ID_QUIZ_BOTTOM, MENU_ID_NAME_QUIZ));

            }

        } else {
            gridView.setAdapter(new GridImageAdapter(HomePageActivity.this, MENU_DESC, MENU_ID, MENU_ID_NAME));
        }
    }


    @Override
    protected void onStart() {
        try {
            super.onStart();
            // Result code 2 with an empty intent is set on every start, so an activity that
            // started this one for a result receives 2 unless it is changed later.
            setResult(2, new Intent());
        } catch (Exception e) {
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 1 rebuilds the grid from the current statics, whatever the request
        // code.
        if (resultCode == 1) {
            showgrid();
        }

        // About us, started with request 5, returning RESULT_OK starts the pro purchase if the
        // connector exists.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                if (iapConnector != null) {
                    purchaseItem();
                }
            }
        }

        // When ad-free, every view in the banner container is removed.
        if (MiddlewareInterface.bAdFree)
            linearad.removeAllViews();


    }

    /**
     * Starts the pro purchase; any exception is swallowed.
     */
    private void callInApp() {
        try {

            purchaseItem();
        } catch (Exception e) {
        }
    }

    /**
     * Resets the daily interstitial counters. Interstitialshow is set false first and true only
     * when a reset happens, so it ends true only after the first call on a new day.
     */
    public void callInterstitialAd() {
        try {
            Date now = Calendar.getInstance().getTime();
            // dd-MMM-yyyy in the default locale; a locale change between runs alters the month
            // text, so the saved string no longer matches and the counters reset.
            String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(now);
            MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putBoolean("Interstitialshow", false);
            String savedDate = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString("InterstitialDate");

            // On the first run of a new day, reset every per-screen interstitial counter
            if (TextUtils.isEmpty(savedDate)) {
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString("InterstitialDate", today);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("PraisesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("QuizAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("ReminderAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("VerseAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SearchAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("WordSearchAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("NotesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("BookmarkAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("HighlightAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("DictinaryAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingsAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("AboutAd", 0);
                // Interstitialshow true records that this call performed today's reset.
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putBoolean("Interstitialshow", true);
            } else if (!TextUtils.isEmpty(savedDate) && !savedDate.equalsIgnoreCase(today)) {
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString("InterstitialDate", today);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("PraisesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("QuizAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("ReminderAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("VerseAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SearchAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("WordSearchAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("NotesAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("BookmarkAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("HighlightAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("DictinaryAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("SettingsAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putInt("AboutAd", 0);
                MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putBoolean("Interstitialshow", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the native ad view unless ad-free; any exception is dropped.
     */
    private void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree) {
                return;
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            adview.loadAd(builder.build());
        } catch (Exception e) {
        }
    }

    /**
     * Hides the account panel and refreshes the login labels every time the screen comes back, so
     * they follow the "login" flag after other screens return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (homeSettingLayout != null) {
                homeSettingLayout.setVisibility(View.GONE);
            }
            if (homeSettingLayout != null) {
                homeSettingLayout.setVisibility(View.GONE);
            }
            if (loginTV != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                Boolean isLogin = prefs.getBoolean("login", false);
                if (isLogin) {
                    viewProfileTV.setVisibility(View.VISIBLE);
                    loginTV.setText("Logout");
                } else {
                    viewProfileTV.setVisibility(View.GONE);
                    loginTV.setText("Login");
                }
            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the book list with a testament flag: 0 from the Bible and Old Testament tiles, 1 from
     * New Testament. pos -1 and spos 0 are the fixed start values.
     */
    private void callListView(int value) {
        try {

            Intent intent = new Intent(HomePageActivity.this, com.soltanex.activity.BibleListView.class);
            Bundle extras = new Bundle();
            extras.putInt("flag", value);
            extras.putInt("pos", -1);
            extras.putInt("spos", 0);
            extras.putString("title", "title");
            intent.putExtras(extras);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Reopens the last reading place saved under bibleflag, biblepos and biblespos, with
     * continue_Key true.
     */
    private void callContinue() {
        try {

            // SearchTask shows a progress dialog around an empty background step; on HONEYCOMB and
            // later it is placed on the serial executor explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new SearchTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else {
                new SearchTask().execute();
            }

            continue_condtn = true;
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
            final int flag = settings.getInt("bibleflag", 0);
            final int pos = settings.getInt("biblepos", 0);
            final int spos = settings.getInt("biblespos", 0);

            Intent intent = new Intent(HomePageActivity.this, com.soltanex.activity.BibleListView.class);
            Bundle extras = new Bundle();
            extras.putInt("flag", flag);
            // For flag 1 the stored position is shifted down by 39: a stored 45 becomes 6. Other
            // flags pass it unchanged.
            extras.putInt("pos", flag == 1 ? pos - 39 : pos);
            extras.putInt("spos", spos);
            extras.putBoolean("continue_Key", continue_condtn);
            extras.putString("title", "title");
            intent.putExtras(extras);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Opens ForumActivity with flag_forum: 1 from the Forum tile, 3 from the NearbyChurch tile.
     */
    private void callForum(int value) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new SearchTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else {
                new SearchTask().execute();
            }

            Intent intent = new Intent(HomePageActivity.this, ForumActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle extras = new Bundle();
            extras.putInt("flag_forum", value);
            intent.putExtras(extras);
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * Returns the SDK level followed by the release string in parentheses, as "<sdk> (<release>)";
     * sent as osversion.
     */
    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion + " (" + release + ")";
    }

    /**
     * About us tile: opens AboutusActivity with request 5, may load an interstitial under the
     * AboutAd counter, then consumes the stored purchase token.
     */
    private void showSupport() {
        try {

            Intent intent = new Intent(HomePageActivity.this, AboutusActivity.class);
            startActivityForResult(intent, 5);

            int interAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("AboutAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                // Cap rule shared by the feature launchers: with a cap of "2" an ad loads while
                // the counter is 0 or 1 and stops at 2; with "0" no count is below it, so the else
                // branch loads one on every visit. A non-numeric cap throws NumberFormatException
                // after the screen has already opened.
                if (interAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "AboutAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "AboutAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        // On the "0" path the key passed is a single space instead of the screen's
                        // counter name.
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
            // Consumes the pro purchase token on every About us visit, after the screen has been
            // started.
            consumePurchase();

        } catch (Exception e) {
        }
    }

    /**
     * Notes tile: opens NotesActivity with FLAG_ACTIVITY_NEW_TASK, then applies the interstitial
     * cap with the NotesAd counter.
     */
    private void showNotes() {
        try {
            Intent i = new Intent(this, NotesActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

            // The counter key must match the one callInterstitialAd zeroes each day, or this
            // screen's cap never resets.
            int notesAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("NotesAd");

            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (notesAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "NotesAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "NotesAd");
                    }
                } else {
                    if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                        } else {
                            AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
     /**
      * Favourites tile: BookmarkActivity with flag 2, capped by BookmarkAd; failures are logged
      * under "Bookmark Exception".
      */
     private void showBookmark() {
        try {

            Bundle extras = new Bundle();
            extras.putInt("flag", 2);
            startActivity(new Intent(this, BookmarkActivity.class).putExtras(extras));

            int bookmarkAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("BookmarkAd");

            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (bookmarkAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "BookmarkAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "BookmarkAd");
                    }
                } else {
                    if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                        } else {
                            AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.d("Bookmark Exception", e.toString());
        }
    }

 /**
  * Highlight tile. It has no try of its own, so an exception such as a non-numeric cap reaches
  * showActivity's catch after the screen has opened.
  */
 public  void showHighlight() {

        Intent backAction = new Intent(this, Highlight.class);
        startActivity(backAction);

        int highlightAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                .getInt("HighlightAd");

        if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
            if (highlightAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "HighlightAd");
                } else {
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "HighlightAd");
                }
            } else {
                if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "");
                    }
                }
            }
        }
    }

    /**
     * Reloads shared resources before opening SettingsActivity with request code 1, then applies
     * the SettingsAd cap.
     */
    private void showSettings() {
        try {
            Bundle extras = new Bundle();
            extras.putInt("flag", 2);
            AMI.loadresource(getApplicationContext());
            // Request code 1 here; a result code of 1 from this or any screen rebuilds the grid in
            // onActivityResult.
            startActivityForResult(new Intent(HomePageActivity.this, SettingsActivity.class).putExtras(extras), 1);

            int settingsAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("SettingsAd");

            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (settingsAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "SettingsAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "SettingsAd");
                    }
                } else {
                    if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                        } else {
                            AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens AudioBibleActivity with the "condition" extra set to false.
     */
    private void Audioplay() {
        try {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, AudioBibleActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("condition", false);
            intent.putExtras(b);
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * Passes the saved playlist entries from db.getplaylist as a string array under the key "some
     * chapter".
     */
    private void playList() {
        try {
            List<String> songPlaylist = db.getplaylist();

            String[] mystringarray = songPlaylist.toArray(new String[songPlaylist.size()]);
            Intent editProfileIntent = new Intent(getApplicationContext(), PlayListActivity.class);
            Bundle b = new Bundle();
            b.putStringArray("some chapter", mystringarray);
            editProfileIntent.putExtras(b);
            startActivity(editProfileIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Opens SearchActivity with an empty bundle, then applies the SearchAd cap.
     */
    private void showSearch() {
        try {
            Bundle bundle = new Bundle();
            startActivity(new Intent(HomePageActivity.this, SearchActivity.class).putExtras(bundle));

            int searchAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("SearchAd");

            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (searchAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "SearchAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "SearchAd");
                    }
                } else {
                    if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                        } else {
                            AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds with BIND_AUTO_CREATE and also starts the service, so it keeps running after onDestroy
     * unbinds, until it is stopped.
     */
    public void startControlService() {
        playIntent = new Intent(this, MusicService.class);
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(playIntent);
    }

    /**
     * Unbinds only when bound. On Android O and later it also stops speech, leaves the foreground,
     * cancels all service notifications and clears audioPlaying; on older versions it only
     * unbinds.
     */
    @Override
    protected void onDestroy() {
        Log.d("HomepageActivity", "onDestroyCalled");
        if (musicBound && musicService != null) {
            Log.d("HomepageActivity", "onStop: service unbinded here ");


            if (serviceConnection != null) {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound, which the musicBound check above avoids.
                unbindService(serviceConnection);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (MusicService.tts.isSpeaking()) {
                        MusicService.tts.stop();
                    }
                    musicService.stopForeground(true);
                    Log.d("HomepageActivity", "stop foreground called");
                    if (MusicService.notificationManager != null) {
                        MusicService.notificationManager.cancelAll();
                    }
                    MusicService.audioPlaying = false;
                }


                musicBound = false;

            }
        }
        super.onDestroy();
    }

    /**
     * Reads the verse for book, chapter and version from db and builds the reference text; both go
     * to default preferences for the widget.
     */
    private void GoodVerseValues() {

        // Loads the current verse and stores it for the widget.
        gcursor = db.getBible(book, chapter, version);

        int columnindex = gcursor.getColumnIndex("TB");
        data_verse = gcursor.getString(columnindex);
        String[] bnames = getResources().getStringArray(R.array.Book);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reference form "name chapter:version": book 1, chapter 2, version 3 gives the first
            // Book entry followed by " 2:3". KitKat and later add a space at each end.
            data1_book_ch = " " + bnames[book - 1] + " " + chapter + ":" + version + " ";
        } else {
            data1_book_ch = bnames[book - 1] + " " + chapter + ":" + version;
        }

        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preference.edit();
        // Two default-preference keys, widgetVersenum and widgetVerse, hold the reference and the
        // verse text.
        editor.putString("widgetVersenum", data1_book_ch);
        editor.commit();

        SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor1 = preference1.edit();
        editor1.putString("widgetVerse", data_verse);
        editor1.commit();

    }

    /**
     * It used for animate the Relative layout.
     *
     * @param v the layout to expand
     */
    public void expand(final RelativeLayout v) {
        // Measures with the raw layout constants to find the content height before the height is
        // forced to 0.
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final int targetHeight = v.getMeasuredHeight();

        // Starting at height 0 while VISIBLE lets the panel grow from nothing.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the height returns to WRAP_CONTENT so later content changes
                // still resize the panel; before that it is targetHeight times the fraction, e.g.
                // 300 px at 0.5 gives 150.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) + 40);
        // Duration trace: 300 px on a density 2.0 screen is 150 dp, so 150 + 40 = 190 ms.
        v.startAnimation(a);
    }

    /**
     * It used for collapse the layout
     *
     * @param v the layout to collapse
     */
    public void collapse(final RelativeLayout v) {
        // Uses the current measured height, so the panel must already have been laid out; on the
        // last frame it is hidden and its height parameter keeps the last shrunken value.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Height shrinks linearly: 300 px at 0.25 gives 300 - 75 = 225.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight
                            * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) + 40);
        // Same timing rule as expand: height in dp plus 40 ms.
        v.startAnimation(a);
    }

    /**
     * Toggles the verse popup: collapses it and turns the arrow back when the panel is visible,
     * otherwise expands it, fills in data_verse and data1_book_ch as HTML and turns the arrow 180
     * degrees. Click and long-click handlers are registered again on every call.
     */
    private void showQuote() {


        try {

            down_arow = (ImageView) findViewById(R.id.down_arow);
            ImageView up_arow = (ImageView) findViewById(R.id.up_arow);

            relativeLayout = (RelativeLayout) findViewById(R.id.le_layout);
            verseofday_txt = (TextView) findViewById(R.id.verseofday_txt);

            verseofday_txt.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            verseofday_txt_book = (TextView) findViewById(R.id.verseofday_txt_book);
            verseofday_txt_book.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            // Every open or close also asks for a new native ad.
            RefreshAds();
            down_arow = (ImageView) findViewById(R.id.down_arow);
            up_arow = (ImageView) findViewById(R.id.up_arow);

            verseofday_txt.setVisibility(View.VISIBLE);
            verseofday_txt_book.setVisibility(View.VISIBLE);
            // Always true; passed to BibleDetailActivity as verseofday_check.
            final Boolean verseofday_check=true;
            if(relativeLayout.getVisibility() == View.VISIBLE){

                verseofdayminimize();
            }else
            {
                expand(relativeLayout);

                verseofday_txt.setBackgroundColor(Color.WHITE);
                verseofday_txt_book.setBackgroundColor(Color.WHITE);
                verseofday_txt.setTextColor(getResources().getColor(R.color.colorBlue));
                verseofday_txt_book.setTextColor(getResources().getColor(R.color.colorBlue));
                verseofday_txt_book.setTypeface(Typeface.DEFAULT_BOLD);

                verseofday_txt.setText(Html.fromHtml(data_verse));
                verseofday_txt_book.setText(Html.fromHtml(data1_book_ch));

                // Rotation about the arrow's centre, 0 to 180 degrees in 350 ms; setFillAfter
                // keeps the arrow turned after the animation ends.
                RotateAnimation anim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(350);
                anim.setFillAfter(true);
                anim.setInterpolator(new LinearInterpolator());
                down_arow.startAnimation(anim);

            }

            verseofday_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap tints both texts as feedback; changeBg restores white 1 s later, after
                    // the detail screen has been started.
                    verseofday_txt.setBackgroundColor(Color.parseColor("#DED5CE"));
                    verseofday_txt_book.setBackgroundColor(Color.parseColor("#DED5CE"));
                    Intent intent = new Intent(HomePageActivity.this, BibleDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Bindex", "" + book);
                    bundle.putInt("Bspos", chapter);
                    bundle.putInt("flag_verse", version);
                    bundle.putBoolean("verseofday_check", verseofday_check);
                    startActivity(intent.putExtras(bundle));
                    handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            changeBg();
                        }
                    };
                    handler.postDelayed(r, 1000);

                }
            });
            verseofday_txt_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verseofday_txt.setBackgroundColor(Color.parseColor("#DED5CE"));
                    verseofday_txt_book.setBackgroundColor(Color.parseColor("#DED5CE"));
                    Intent intent = new Intent(HomePageActivity.this, BibleDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Bindex", "" + book);
                    bundle.putInt("Bspos", chapter);
                    bundle.putInt("flag_verse", version);
                    bundle.putBoolean("verseofday_check", verseofday_check);
                    startActivity(intent.putExtras(bundle));
                    handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            changeBg();
                        }
                    };
                    handler.postDelayed(r, 1000);
                }
            });
            // A long press opens the share overlay for the verse.
            verseofday_txt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    verseofday_txt.setEnabled(false);
                    verseofday_txt_book.setEnabled(false);
                    share_types(v);

                    return false;
                }
            });
            verseofday_txt_book.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    verseofday_txt.setEnabled(true);
                    verseofday_txt_book.setEnabled(true);
                    share_types(v);
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Collapses the panel and turns the arrow from 180 back to 0 degrees; down_arow must already
     * have been looked up by showQuote.
     */
    public void verseofdayminimize(){

            collapse(relativeLayout);

        RotateAnimation anim = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(350);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        down_arow.startAnimation(anim);
    }
    /**
     * Restores the white backgrounds after tap feedback.
     */
    public void changeBg() {
        verseofday_txt.setBackgroundColor(Color.WHITE);
        verseofday_txt_book.setBackgroundColor(Color.WHITE);
    }

    
    /**
     * Tile dispatcher: refreshes the native ad, then hands quiz layouts to quizImp; otherwise
     * positions follow MENU_ID_NAME, and each branch also hides the verse texts when shown.
     * Exceptions from any launcher end in the catch and are only logged.
     */
    private void showActivity(int position)
    {
        RefreshAds();
        try {
            // Any quizEnable other than "1" uses the fixed 24-position map below.
            if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1")){
                quizImp(position);
                
            }else {
                if (position == 0) {
                    // Positions 0, Bible, and 1, Old Testament, both open the list with flag 0.
                    callListView(0);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    callListView(0);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 2) {
                    // Position 2, New Testament, uses flag 1.
                    callListView(1);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 3) {
                    // Continue reading
                    callContinue();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 4) {
                    // Reading plan
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // The plan is built 500 ms later on the main thread, after the spinner above
                    // has been made visible; ReadingPlan hides it again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // This code will always run on the UI thread,therefore is safe to modify UI elements.
                                ReadingPlan();
                            } catch (Exception e) {
                                Log.d("execeptio", e.toString());
                            }
                        }
                    }, 500);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 5) {
                    // Prayer
                    Praises();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 6) {
                    // Audio Bible
                    Audioplay();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 7) {
                    // Position 7, Playlist, loads no interstitial.
                    playList();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 8) {
                    // Position 8 opens the in-app quiz splash screen.
                    quiz();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 9) {
                    // Reminder
                    Reminder();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 10) {
                    // Position 10 opens the verse-of-the-day history.
                    verseOftheHistory();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 11) {
                    // Live chat
                    chatCall();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 12) {
                    // Position 12, Forum, needs a connection; offline it shows a toast instead.
                    if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                    {
                        Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                    } else {
                        callForum(1);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 13) {
                    // Position 13 is Search; 14, just below, is Word Search.
                    showSearch();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 14) {
                    searchwords();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 15) {
                    // Notes
                    showNotes();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 16) {
                    // Bookmarks
                    showBookmark();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 17) {
                    // Highlights
                    showHighlight();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 18) {
                    // Dictionary
                    showDictionary();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 19) {
                    // Personal settings
                    showSettings();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 20) {
                    // Position 20, About us, goes through showSupport, which also consumes the
                    // purchase token.
                    showSupport();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 21) {
                    // Open our website
                    if (!MiddlewareInterface.isOnline(getApplicationContext()))
                    {
                        Toast.makeText(getApplicationContext(),"No internet connection Available...",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Position 21 opens ourwebsite from the fetched settings with ACTION_VIEW;
                        // with no handler it throws ActivityNotFoundException, caught below.
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MiddlewareInterface.ourwebsite)));
                    }

                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 22) {
                    // Position 22, NearbyChurch, reuses the forum screen with flag 3.
                    if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                    {
                        Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                    } else {
                        callForum(3);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 23) {
                    // Position 23, Ad Free, exists only in the non-paid grid of 24 tiles.
                    callInApp();

                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatch for quiz layouts. Top: 3 opens the quiz link and positions 4 to 24 map to
     * showActivity's 3 to 23. Bottom: 0 to 22 match showActivity, 23 opens the quiz link and 24
     * buys. Any other placement does nothing on tap.
     */
    public void quizImp(int position) {

        if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {


            if (position == 0) {
                // In the top layout positions 0 to 2 keep their showActivity meaning.
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 1) {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 2) {
                callListView(1);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 3) {
                // Qureka quiz
                showQurekaQuiz(position);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 4) {
                // Continue reading
                callContinue();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 5) {
                // Reading plan
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This code will always run on the UI thread,therefore is safe to modify UI elements.
                            ReadingPlan();
                        } catch (Exception e) {
                            Log.d("execeptio", e.toString());
                        }
                    }
                }, 500);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 6) {
                // Prayer
                Praises();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 7) {
                // Audio Bible
                Audioplay();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 8) {
                playList();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 9) {
                // Position 9 in the top layout is the in-app quiz, separate from the quiz link at
                // 3.
                quiz();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 10) {
                // Reminder
                Reminder();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 11) {
                verseOftheHistory();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 12) {
                // Live chat
                chatCall();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 13) {
                if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(1);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 14) {
                showSearch();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 15) {
                searchwords();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 16) {
                // Notes
                showNotes();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 17) {
                // Bookmarks
                showBookmark();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 18) {
                // Highlights
                showHighlight();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 19) {
                // Dictionary
                showDictionary();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 20) {
                // Personal settings
                showSettings();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 21) {
               
                // Position 21 is About us in the top layout.
                showSupport();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 22) {
                // Open our website
                if (!MiddlewareInterface.isOnline(getApplicationContext()))
                {
                    Toast.makeText(getApplicationContext(),"No internet connection Available...",Toast.LENGTH_LONG).show();
                }
                else
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MiddlewareInterface.ourwebsite)));
                }

                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }


            } else if (position == 23) {
                if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(3);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 24) {
                // Position 24, Ad Free; the ad-free quiz arrays have 24 tiles, positions 0 to 23,
                // so this branch is not reached there.
                callInApp();

                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
        } else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {

            // Bottom layout: positions 0 to 22 follow showActivity exactly.
            if (position == 0) {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 1) {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 2) {
                callListView(1);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 3) {
                // Continue reading
                callContinue();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 4) {
                // Reading plan
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This code will always run on the UI thread,therefore is safe to modify UI elements.
                            ReadingPlan();
                        } catch (Exception e) {
                            Log.d("execeptio", e.toString());
                        }
                    }
                }, 500);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 5) {
                // Prayer
                Praises();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 6) {
                // Audio Bible
                Audioplay();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 7) {
                playList();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 8) {
                quiz();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 9) {
                // Reminder
                Reminder();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 10) {
                verseOftheHistory();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 11) {
                // Live chat
                chatCall();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 12) {
                if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(1);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 13) {
                showSearch();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 14) {
                searchwords();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 15) {
                // Notes
                showNotes();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 16) {
                // Bookmarks
                showBookmark();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 17) {
                // Highlights
                showHighlight();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 18) {
                // Dictionary
                showDictionary();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 19) {
                // Personal settings
                showSettings();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 20) {
                showSupport();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 21) {
               
                // Open our website
                if (!MiddlewareInterface.isOnline(getApplicationContext()))
                {
                    Toast.makeText(getApplicationContext(),"No internet connection Available...",Toast.LENGTH_LONG).show();
                }
                else
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MiddlewareInterface.ourwebsite)));
                }

                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }


            } else if (position == 22) {
                if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(3);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 23) {
                // Qureka quiz
                showQurekaQuiz(position);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 24) {
               
                // Position 24 comes after the quiz link; in the ad-free quiz layouts only 24 tiles
                // exist, so it is not reached there.
                callInApp();

                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
        }

    }



 
    /**
     * Opens quizURL in a Custom Tab with a green toolbar, pinned to the com.android.chrome package
     * when it is installed, then logs a SELECT_CONTENT analytics event with the tapped position as
     * ITEM_ID.
     */
    public void showQurekaQuiz(int position) {
        try {

            if (isAppInstalled("com.android.chrome",getApplicationContext())) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                // setFlags replaces the intent's flags with NEW_TASK, required because launchUrl
                // is given the application context rather than an activity.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            }

            Bundle bundle = new Bundle();
            // The position is 3 or 23 depending on placement, so the event records which slot was
            // tapped.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, position + "");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Qureka Quiz");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Qureka Quiz");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Qureka Quiz");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Delegates to isPackageInstalled with the given context's package manager.
     */
    public boolean isAppInstalled(String packageName,Context context) {
        return isPackageInstalled(packageName, context.getPackageManager());
    }

    /**
     * Returns true when package info can be read for the name; NameNotFoundException means false.
     */
    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 1000 Praises tile: opens PraisesActivity with condition false and applies the PraisesAd cap.
     */
    private void Praises() {
        try {
            Bundle localBundle = new Bundle();
            Intent i = new Intent(this, PraisesActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("condition", false);
            i.putExtras(b);
            startActivity(i);

            int PraisesCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("PraisesAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (PraisesCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "PraisesAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "PraisesAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Dictionary tile with the DictinaryAd counter; the key's spelling must match the one zeroed
     * in callInterstitialAd.
     */
    public void showDictionary() {
        try {
            startActivity(new Intent(this, DictionaryActivity.class));
            int dictionaryAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("DictinaryAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (dictionaryAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "DictinaryAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "DictinaryAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chat tile opens LoginActivitys, with no interstitial.
     */
    public void chatCall() {
        try {
            startActivity(new Intent(this, LoginActivitys.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reminder tile opens the reminder MainActivity, capped by ReminderAd.
     */
    public void Reminder() {
        try {
            startActivity(new Intent(this, MainActivity.class));

            int ReminderCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("ReminderAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (ReminderCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "ReminderAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "ReminderAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a running plan ("planstart" false) it opens the plan chooser; with one, it records
     * today as lastdayofappopen and rebuilds the schedule from "plantypes". The spinner is hidden
     * afterwards on both paths.
     */
    private void ReadingPlan() {
        try {

            Date d = new Date();
            SharedPreferences settingspref = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());

            boolean planstarterase = settingspref.getBoolean("planstart", false);
            if (!planstarterase) {

                startActivity(new Intent(this, ReadingPlan.class));
            } else {
                // A plan is already running: remember today as the last day the app was opened

                SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy");
                // d/M/yyyy has no zero padding; GetReadingPlanStartDetailsWithDate parses
                // planstartdate with the same pattern.
                String currentDateandTime = sdf.format(d);

                SharedPreferences.Editor editor1 = PreferenceManager
                        .getDefaultSharedPreferences(getApplicationContext())
                        .edit();
                editor1.putString("lastdayofappopen", currentDateandTime);
                editor1.commit();

                String totalplanduration = settingspref.getString("planduration", null);
                String ReadingPlanTypes = settingspref.getString("plantypes", null);
                // A null plantypes makes getReadingPlanData build nothing; the spinner is still
                // hidden.
                getReadingPlanData(ReadingPlanTypes);
            }
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expands the stored plan type into a list of days, each a list of "bookname~chapter" strings,
     * and passes it to GetReadingPlanStartDetailsWithDate. Names are matched ignoring case; an
     * unknown name builds nothing.
     */
    public void getReadingPlanData(String ReadingPlanTypes) {
        try {
            readingPlanBooksArr = getResources().getStringArray(R.array.Book);
            ArrayList<String> booklist = new ArrayList<String>();
            ArrayList<ArrayList<String>> totalbooks = new ArrayList<ArrayList<String>>();
            ArrayList<String> book;

            String Bookname = null;
            String StartChapter;
            String EndChapter;
            if (ReadingPlanTypes != null) {
                int i = 0;
                if (ReadingPlanTypes.equalsIgnoreCase("CanonicalTwoYear")) {
                    // Two-year plan: 730 days with one cursor each. Each day's list is added even
                    // when empty, so list index i stays day i + 1.
                    for (i = 0; i < 730; i++) {

                        String OfDay = (i + 1) + "";
                        book = new ArrayList<String>();
                        Cursor c = readingdb.getTwoyearplan(OfDay);
                        if (c != null) {
                            if (c.moveToFirst()) {
                                do {
                                    String filterbkname = c.getString(c
                                            .getColumnIndex("Book"));
                                    // Rows whose Book is "-", "null" or empty add nothing to the
                                    // day.
                                    if (!filterbkname.equalsIgnoreCase("-")
                                            && !filterbkname
                                            .equalsIgnoreCase("null")
                                            && !filterbkname
                                            .equalsIgnoreCase("")) {


                                        int book_id = Integer.parseInt(filterbkname);
                                        // Book ids are 1-based: id 19 reads entry 18 of the name
                                        // array.
                                        Bookname = readingPlanBooksArr[book_id - 1];
                                        StartChapter = c.getString(c.getColumnIndex("Fromchapter"));
                                        EndChapter = c.getString(c.getColumnIndex("Tochapter"));
                                        if (StartChapter != null && !StartChapter.equalsIgnoreCase("") && !StartChapter.equalsIgnoreCase("null")) {

                                            try {
                                                String st = "";
                                                String et = "";
                                                // Chapter strings may carry newlines, which are
                                                // removed before parsing.
                                                st = StartChapter.replace("\n", "").trim();
                                                if (EndChapter != null && !EndChapter.equalsIgnoreCase("") && !EndChapter.equalsIgnoreCase("null")) {
                                                    et = EndChapter.replace("\n", "").trim();
                                                    int fromChapterNo = Integer.parseInt(st);
                                                    int toChapterNo = Integer.parseInt(et);
                                                    // A range expands inclusively: from 3 to 5 adds
                                                    // chapters 3, 4 and 5; when from is not below to,
                                                    // only from is added.
                                                    if (fromChapterNo < toChapterNo) {
                                                        for (int fromChapter = fromChapterNo; fromChapter <= toChapterNo; fromChapter++) {
                                                            String entry = Bookname + "~" + fromChapter;
                                                            book.add(entry);
                                                        }
                                                    } else {
                                                        String entry = Bookname + "~" + fromChapterNo;
                                                        book.add(entry);
                                                    }
                                                } else {
                                                    // Only a start chapter: one entry with the trimmed
                                                    // text.
                                                    String entry = Bookname + "~" + st;
                                                    book.add(entry);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                        } else {
                                            try {
                                                // No start chapter means the whole book: one entry
                                                // per item that getChapterDetails returns, numbered
                                                // from 1 upward.
                                                ArrayList<String> chaptersnoarray = db.getChapterDetails(book_id);
                                                if (chaptersnoarray.size() > 0) {
                                                    for (int tempch = 1; tempch <= chaptersnoarray.size(); tempch++) {
                                                        String entry = Bookname + "~" + tempch;
                                                        book.add(entry);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                        }
                                    }
                                } while (c.moveToNext());
                            }
                            c.close();
                        }
                        // after read every day data added to
                        // "totalbooks" array
                        totalbooks.add(book);
                    }
                    GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                } else if (ReadingPlanTypes.equalsIgnoreCase("CanonicalOneYear")) {
                    // One-year plan: columns 2, 3 and 4 of the returned table hold book, start and
                    // end chapter for rows 0 to 363.
                    ArrayList<ArrayList<String>> fifty = readingdb
                            .getFiftyTwoWeekReadingPlan();
                    try {
                        for (i = 0; i < 364; i++) {

                            String bn = fifty.get(2).get(i);
                            // Unlike the two-year loop, a skipped row adds no day here, so later
                            // days move up by one.
                            if (!bn.equalsIgnoreCase("-")
                                    && !bn.equalsIgnoreCase("null")
                                    && !bn.equalsIgnoreCase("")) {
                                int book_id = Integer.parseInt(bn);
                                StartChapter = fifty.get(3).get(i);
                                EndChapter = fifty.get(4).get(i);
                                Bookname = readingPlanBooksArr[book_id - 1];
                                if (StartChapter != null && !StartChapter.equalsIgnoreCase("") && !StartChapter.equalsIgnoreCase("null")) {
                                    StartChapter = StartChapter.replace("\n", "").trim();
                                    if (EndChapter != null && !EndChapter.equalsIgnoreCase("") && !EndChapter.equalsIgnoreCase("null")) {
                                        EndChapter = EndChapter.replace("\n", "").trim();
                                        int fromChapterNo = Integer.parseInt(StartChapter);
                                        int toChapterNo = Integer.parseInt(EndChapter);
                                        if (fromChapterNo < toChapterNo) {
                                            for (int fromChapter = fromChapterNo; fromChapter <= toChapterNo; fromChapter++) {
                                                String entry = Bookname + "~" + fromChapter;
                                                booklist.add(entry);
                                            }
                                        } else {
                                            String entry = Bookname + "~" + fromChapterNo;
                                            booklist.add(entry);
                                        }
                                    } else {
                                        String entry = Bookname + "~" + StartChapter;
                                        booklist.add(entry);
                                    }
                                } else {
                                    ArrayList<String> chaptersnoarray = db.getChapterDetails(book_id);
                                    for (int tempch = 1; tempch <= chaptersnoarray.size(); tempch++) {
                                        String entry = Bookname + "~" + tempch;
                                        booklist.add(entry);
                                    }

                                }
                                // after read every book data added to
                                // "totalbooks" array
                                totalbooks.add(booklist);
                                // initialize every book data array list
                                booklist = new ArrayList<String>();
                            }
                        }

                        GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("CanonicalDays")) {
                    try {
                        // The days plan comes ready-made from getFiveDayReadingPlan1.
                        totalbooks = readingdb.getFiveDayReadingPlan1();

                        GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Chronological")) {
                    try {
                        // Chronological plan: 365 days. Book ids are parsed without a blank check,
                        // so a non-numeric id throws and the catch below ends the plan without
                        // opening details.
                        for (i = 0; i < 365; i++) {

                            String OfDay = (i + 1) + "";
                            book = new ArrayList<String>();
                            Cursor c = readingdb.getChronologicalplan(OfDay);
                            if (c.moveToFirst()) {
                                do {
                                    int book_id = Integer.parseInt(c.getString(c.getColumnIndex("Book")));
                                    StartChapter = c.getString(c.getColumnIndex("Fromchapter"));
                                    EndChapter = c.getString(c.getColumnIndex("Tochapter"));
                                    Bookname = readingPlanBooksArr[book_id - 1];
                                    if (StartChapter != null && !StartChapter.equalsIgnoreCase("null") && !StartChapter.equalsIgnoreCase("")) {
                                        if (EndChapter != null && !EndChapter.equalsIgnoreCase("null") && !EndChapter.equalsIgnoreCase("")) {
                                            int fromChapterNo = Integer.parseInt(StartChapter);
                                            int toChapterNo = Integer.parseInt(EndChapter);
                                            if (fromChapterNo < toChapterNo) {
                                                for (int fromChapter = fromChapterNo; fromChapter <= toChapterNo; fromChapter++) {
                                                    String entry = Bookname + "~" + fromChapter;
                                                    book.add(entry);
                                                }
                                            } else {
                                                String entry = Bookname + "~" + fromChapterNo;
                                                book.add(entry);
                                            }
                                        } else {
                                            String entry = Bookname + "~" + StartChapter;
                                            book.add(entry);
                                        }
                                    } else {

                                        ArrayList<String> chaptersnoarray = db.getChapterDetails(book_id);
                                        for (int tempch = 1; tempch <= chaptersnoarray.size(); tempch++) {
                                            String entry = Bookname + "~" + tempch;
                                            book.add(entry);
                                        }

                                    }
                                } while (c.moveToNext());

                            }
                            c.close();
                            // after read every day data added to "totalbooks" array
                            totalbooks.add(book);
                        }
                        GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Historical")) {
                    try {
                        // Historical plan: the same expansion as the chronological one over 365
                        // days, from getHistoricalplan.
                        for (i = 0; i < 365; i++) {

                            String OfDay = (i + 1) + "";
                            book = new ArrayList<String>();
                            Cursor c = readingdb.getHistoricalplan(OfDay);
                            if (c.moveToFirst()) {
                                do {
                                    int book_id = Integer.parseInt(c.getString(c.getColumnIndex("Book")));
                                    StartChapter = c.getString(c.getColumnIndex("Fromchapter"));
                                    EndChapter = c.getString(c.getColumnIndex("Tochapter"));
                                    Bookname = readingPlanBooksArr[book_id - 1];
                                    if (StartChapter != null && !StartChapter.equalsIgnoreCase("null") && !StartChapter.equalsIgnoreCase("")) {
                                        if (EndChapter != null && !EndChapter.equalsIgnoreCase("") && !EndChapter.equalsIgnoreCase("null")) {
                                            int fromChapterNo = Integer.parseInt(StartChapter);
                                            int toChapterNo = Integer.parseInt(EndChapter);
                                            if (fromChapterNo < toChapterNo) {
                                                for (int fromChapter = fromChapterNo; fromChapter <= toChapterNo; fromChapter++) {
                                                    String entry = Bookname + "~" + fromChapter;
                                                    book.add(entry);
                                                }
                                            } else {
                                                String entry = Bookname + "~" + fromChapterNo;
                                                book.add(entry);
                                            }
                                        } else {
                                            String entry = Bookname + "~" + StartChapter;
                                            book.add(entry);
                                        }
                                    } else {

                                        ArrayList<String> chaptersnoarray = db.getChapterDetails(book_id);
                                        for (int tempch = 1; tempch <= chaptersnoarray.size(); tempch++) {
                                            String entry = Bookname + "~" + tempch;
                                            book.add(entry);
                                        }

                                    }
                                } while (c.moveToNext());

                            }
                            c.close();
                            // after read every day data added to "totalbooks" array
                            totalbooks.add(book);
                        }

                        GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Psalms")) {

                    try {

                        // Psalms: book 19 in days of 3 chapters each, through countChapter.
                        countChapter(19, 3, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Matthew")) {
                    try {
                        // Fixed day ranges for book 40: each "a~b" string becomes one day.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~5");
                        chapternd.add("6~8");
                        chapternd.add("9~12");
                        chapternd.add("13~15");
                        chapternd.add("16~19");
                        chapternd.add("20~22");
                        chapternd.add("23~24");
                        chapternd.add("25~26");
                        chapternd.add("27~28");
                        mChapterForPlan(chapternd, 40, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("John")) {
                    try {
                        // Fixed day ranges for book 43, ten days.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~4");
                        chapternd.add("5~6");
                        chapternd.add("7~8");
                        chapternd.add("9~10");
                        chapternd.add("11~12");
                        chapternd.add("13~14");
                        chapternd.add("15~16");
                        chapternd.add("17~19");
                        chapternd.add("20~21");
                        mChapterForPlan(chapternd, 43, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Romans")) {
                    try {
                        // Romans: book 45 at two chapters a day.
                        countChapter(45, 2, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Proverbs")) {

                    try {
                        // Fixed day ranges for book 20; the last day covers three chapters.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~4");
                        chapternd.add("5~6");
                        chapternd.add("7~8");
                        chapternd.add("9~10");
                        chapternd.add("11~12");
                        chapternd.add("13~14");
                        chapternd.add("15~16");
                        chapternd.add("17~18");
                        chapternd.add("19~20");
                        chapternd.add("21~22");
                        chapternd.add("23~24");
                        chapternd.add("25~26");
                        chapternd.add("27~28");
                        chapternd.add("29~31");

                        mChapterForPlan(chapternd, 20, ReadingPlanTypes);



                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (ReadingPlanTypes.equalsIgnoreCase("Genesis")) {
                    try {

                        // Fixed day ranges for book 1, twenty days.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~4");
                        chapternd.add("5~6");
                        chapternd.add("7~9");

                        chapternd.add("10~12");
                        chapternd.add("13~14");
                        chapternd.add("15~17");
                        chapternd.add("18~19");

                        chapternd.add("20~22");
                        chapternd.add("23~25");
                        chapternd.add("26~28");
                        chapternd.add("29~31");

                        chapternd.add("32~34");
                        chapternd.add("35~36");
                        chapternd.add("37~38");
                        chapternd.add("39~40");

                        chapternd.add("41~42");
                        chapternd.add("43~45");
                        chapternd.add("46~48");
                        chapternd.add("49~50");
                        mChapterForPlan(chapternd, 1, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Luke")) {
                    try {

                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~5");
                        chapternd.add("6~8");
                        chapternd.add("9~10");

                        chapternd.add("11~12");
                        chapternd.add("13~16");
                        chapternd.add("17~19");
                        chapternd.add("20~21");

                        // "22" alone is a one-chapter day.
                        chapternd.add("22");
                        chapternd.add("23~24");
                        mChapterForPlan(chapternd, 42, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                } else if (ReadingPlanTypes.equalsIgnoreCase("1 Corinthians")) {
                    try {
                        // Book 46 at two chapters a day.
                        countChapter(46, 2, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Isaiah")) {
                    try {
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~4");
                        chapternd.add("5~6");
                        chapternd.add("7~9");
                        chapternd.add("10~12");
                        chapternd.add("13~14");
                        chapternd.add("15~17");
                        chapternd.add("18~19");
                        chapternd.add("20~22");
                        chapternd.add("23~25");
                        chapternd.add("26~28");
                        chapternd.add("29~31");
                        chapternd.add("32~34");
                        chapternd.add("35~36");
                        chapternd.add("37~38");
                        chapternd.add("39~40");
                        chapternd.add("41~42");
                        chapternd.add("43~45");
                        chapternd.add("46~48");
                        chapternd.add("49~50");
                        // Single-number days such as "51" cover one chapter each.
                        chapternd.add("51");
                        chapternd.add("52~53");
                        chapternd.add("54~55");
                        chapternd.add("56");
                        chapternd.add("57~58");
                        chapternd.add("59~60");
                        chapternd.add("61~62");
                        chapternd.add("63");
                        chapternd.add("64~65");
                        chapternd.add("66");

                        mChapterForPlan(chapternd, 23, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (ReadingPlanTypes.equalsIgnoreCase("Acts")) {
                    try {

                        // Fixed day ranges for book 44, ten days.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~5");
                        chapternd.add("6~9");
                        chapternd.add("10~12");

                        chapternd.add("13~14");
                        chapternd.add("15~17");
                        chapternd.add("18~19");
                        chapternd.add("20~22");

                        chapternd.add("23~25");
                        chapternd.add("26~28");
                        mChapterForPlan(chapternd, 44, ReadingPlanTypes);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after every plan type, outside the try, so the spinner is hidden even when building
        // failed.
        progressBar.setVisibility(View.GONE);

    }

    //navigation to the daily reading chapter or page
    private void dailyReading() {
        // Reads daily_book, daily_chapter, daily_verse and message from default preferences, each
        // with a default, and opens DailyReadingActivity with dailyflag true before finishing.
        try {

            continue_condtn = true;

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

            int shareChapter = sharedPref.getInt("daily_chapter", 1);
            int shareBook = sharedPref.getInt("daily_book", 1);
            int shareVerse = sharedPref.getInt("daily_verse", 1);
            String shareMessage = sharedPref.getString("message", "Genesis 1:chapter 1");

            Intent i = new Intent(HomePageActivity.this, DailyReadingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("chapter_daily", shareChapter);
            bundle.putInt("book_daily", shareBook);
            bundle.putInt("verse_daily", shareVerse);
            bundle.putBoolean("dailyflag", true);
            bundle.putString("message_daily", shareMessage);
            i.putExtras(bundle);
            startActivity(i);
            finish();

        } catch (Exception e) {
        }
    }

    /**
     * Word Search tile with the WordSearchAd cap; with no try here, a bad cap string reaches
     * showActivity's catch after the screen opens.
     */
    private void searchwords() {
        //Redirect to search words page
        startActivity(new Intent(this, WordsearchActivity.class));


        int wordSearchAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("WordSearchAd");
        if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
            if (wordSearchAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    //admob interstitial ad
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "WordSearchAd");
                } else {
                    //facebook interstitial ad
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "WordSearchAd");
                }
            } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    //admob interstitial ad
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                } else {
                    //facebook interstitial ad
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                }
            }
        }
    }

    /**
     * Quiz tile: QuizSplashActivity with the QuizAd cap, under the same rule as the other
     * launchers.
     */
    private void quiz() {
        //Redirect to quiz page
        startActivity(new Intent(HomePageActivity.this, QuizSplashActivity.class));

        int quizAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("QuizAd");
        if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
            if (quizAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    //admob interstitial ad
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "QuizAd");
                } else {
                    //facebook interstitial ad
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "QuizAd");
                }
            } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    //admob interstitial ad
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                } else {
                    //facebook interstitial ad
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                }
            }
        }
    }


    /**
     * Decodes a drawable resource at reduced size. inSampleSize climbs from 2 while both scaled
     * sides stay above the request, then steps back one. Trace for 400 by 400 at 100 by 100: 2
     * gives 200, 3 gives 133, 4 gives 100, not above, so it stops at 4 and decodes with 3. A 150
     * by 150 image stops at 2 and decodes with 1, full size.
     */
    public static Bitmap loadResizedBitmap(Resources res, int resId, int reqWidth, int reqHeight, boolean exactFit) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);


        // Non-positive bounds mean the first pass could not read the resource, and null is
        // returned.
        if (options.outHeight > 0 && options.outWidth > 0) {
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            while ((options.outWidth / options.inSampleSize) > reqWidth
                    && (options.outHeight / options.inSampleSize) > reqHeight) {
                options.inSampleSize++;
            }

            options.inSampleSize--;
            Bitmap unscaledBitmap = BitmapFactory.decodeResource(res, resId, options);
            if (unscaledBitmap != null) {
                // exactFit stretches to the requested size without filtering; otherwise the
                // sampled bitmap is returned as decoded.
                if (exactFit) {
                    return Bitmap.createScaledBitmap(unscaledBitmap, reqWidth,
                            reqHeight, false);
                } else {
                    return unscaledBitmap;
                }
            }

        }
        return null;
    }


    /**
     * Shows the share overlay for the current verse with two choices, system share and Facebook,
     * disabling the controls behind it until close, Back or a choice. Listeners are set again on
     * every call.
     */
    private void share_types(View v) {
        try {
            inflated_share.setVisibility(View.VISIBLE);
            inflated_share.startAnimation(share_show);
            gridView.setEnabled(false);
            menuicon.setEnabled(false);
            mtxt_quote.setEnabled(false);
            verseofday_txt.setEnabled(false);
            verseofday_txt_book.setEnabled(false);
            String[] imgName = {"Share", "Facebook"};
            int[] customimg = new int[]{R.drawable.share_selector, R.drawable.facebook_selector};
            share_Qs = (TextView) findViewById(R.id.share_verse_txt);
            if (facebookMessage == null)
                facebookMessage = "Message Sharing Test in Android test";
            ListView popup_sharingtype_list = (ListView) findViewById(R.id.popup_sharingtype_list);
            popup_sharingtype_list.setAdapter(new HomepageShareAdapter(this, customimg, imgName));

            // The overlay preview uses the same HTML text that Others_Share later strips of tags.
            messageToPost = data_verse + "<br/>" + data1_book_ch + "<br/>";
            Spanned data = Html.fromHtml(messageToPost);
            share_Qs.setText(data);

            final TextView close = (TextView) findViewById(R.id.close_btn_share_type);
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    inflated_share.setVisibility(View.GONE);
                    inflated_share.startAnimation(share_hide);
                    gridView.setEnabled(true);
                    menuicon.setEnabled(true);
                    mtxt_quote.setEnabled(true);
                    verseofday_txt.setEnabled(true);
                    verseofday_txt_book.setEnabled(true);
                }
            });

            // Loaded before the list listener reads bookName[book - 1].
            bookName = getResources().getStringArray(R.array.Book); // Gets all the books names

            popup_sharingtype_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        Others_Share();
                        close_Popup();
                    } else if (position == 1) {
                        //share to facebook
                        String urlForSharing = "http://share.example/appsharing.php?version=NLT&search=" + bookName[book - 1] + "^" + String.valueOf(chapter) + "^" + String.valueOf(version) + "&content=This content is shared from NLT Bible app&downversion=NLT&link=com.soltanex.nltbible&hl=en";
                        // The Facebook share sends a link carrying book name, chapter and version
                        // joined by "^", not the verse text.
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(urlForSharing))
                                .build();
                        ShareDialog.show(HomePageActivity.this, content);
                        close_Popup();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * @param:null
     * @return:null
     * @desc:clospopup method
     */
    private void close_Popup() {
        // Same restoring steps as the close button and Back: hide with animation and re-enable the
        // five controls.
        inflated_share.setVisibility(View.GONE);
        inflated_share.startAnimation(share_hide);
        gridView.setEnabled(true);
        mtxt_quote.setEnabled(true);
        menuicon.setEnabled(true);
        verseofday_txt.setEnabled(true);
        verseofday_txt_book.setEnabled(true);
    }


    /*
     * @param:null
     * @return:null
     * @desc:shares the verse through the system share sheet
     */
    private void Others_Share() {

        // getData keeps only the text before the first "~" and appends the app's share string; the
        // listed tags are then removed and each <br/> becomes a newline. Trace:
        // "abc~def<br/>ref<br/>" keeps "abc" and drops the reference.
        try {
            String sharebody = getData(data_verse + "<br/>" + data1_book_ch + "<br/>").replace('~', ' ').replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace("<br/>", "\n").replace("<b/>", "").replace("<b>", "").replace("</b>", "");

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Application " + getResources().getString(R.string.app_name) + " 2.0"));
        } catch (Exception e) {
        }
    }


    /*
     * @param:null
     * @return:null
     * @desc:modify the sharing data
     */
    private String getData(String data_other) {
        // On any exception the input comes back unchanged; with no "~" the whole text is kept and
        // wrapped in <br/> on both sides.
        try {
            String[] split = data_other.split("[~]");
            data_other = ("<br/>" + split[0] + "<br/>");
            data_other = data_other + MiddlewareInterface.ShareString(this);
        } catch (Exception e) {
        }
        return data_other;
    }


    /**
     * Back closes overlays in order: the snow overlay when attached and visible, then the share
     * overlay; only when neither is up does the activity go back.
     */
    @Override
    public void onBackPressed() {
        if (snowFallView.getParent() != null && snowFallView.getVisibility() == View.VISIBLE) {
            snowFallView.setVisibility(View.GONE);
            imagesLayout.setVisibility(View.GONE);
        } else if (inflated_share.getVisibility() == View.VISIBLE) {
            inflated_share.setVisibility(View.GONE);
            inflated_share.startAnimation(share_hide);
            gridView.setEnabled(true);
            mtxt_quote.setEnabled(true);
            menuicon.setEnabled(true);
            verseofday_txt.setEnabled(true);
            verseofday_txt_book.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }
    //end of onback pressed method--------------

    @Override
    protected void onStop() {
        // Dismisses the purchase progress dialog if one exists, so no dialog window outlives the
        // stopped activity.
        super.onStop();
        if (progressinapp != null) {
            progressinapp.dismiss();
            progressinapp = null;
        }
    }

    //broadcasts the message to the app's receivers

    public static void displayMessage(Context context, String message) {
        try {
            if (message.equalsIgnoreCase(context.getString(R.string.server_registered))) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("bfirstrun", "true");
                editor.commit();
            }
            Intent intent = new Intent("Message");
            intent.putExtra("message", message);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends params as a form-encoded POST and returns the body on HTTP 200, or the empty string
     * for any other status. A malformed endpoint throws IllegalArgumentException, not IOException;
     * connection failures propagate as IOException.
     */
    public String post(String endpoint, Map<String, String> params)
            throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            // Keys are appended as written; values are URL-encoded in UTF-8 and null becomes
            // empty. Trace: a value "a b" is sent as "a+b". Pair order follows HashMap iteration,
            // not insertion.
            bodyBuilder.append(param.getKey()).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        Log.v("ServerUtillis", "Posting '" + body + "' to " + url);
        // getBytes uses the platform default charset, UTF-8 on Android, matching the header; the
        // exact byte count is needed for fixed-length streaming.
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        String response = "";
        int status = 0;
        try {
            Log.e("URL", "> " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Fixed-length mode requires exactly bytes.length bytes to be written before the
            // response is read.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            // post the request
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();

            // handle the response
            status = conn.getResponseCode();

            // Only a 200 reply is read; its lines are joined without separators.
            if (status == 200) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                response = buffer.toString();
            }
            Log.d("statusss", status + "");
            // If response is not success
            if (status != 200) {
                if (conn != null) {
                    conn.disconnect();
                }
                return response;
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /**
     * Fills backupBookmark, requestNotesbackup and requestChapterBackup before a backup post; it
     * is called from onPreExecute, so these database reads run on the main thread.
     */
    private void getBookMarkAndNotes() {
        try {
            getBookmark();

            requestNotesbackup = db.getNotesForBackup();
            requestChapterBackup = db.getChapterForBackup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a whole book into days of a fixed number of chapters, set by verses. The day count is
     * the chapter count divided by it, rounded down, so chapters after the last full group are
     * left out. Trace: 16 chapters in twos give 8 days; 7 chapters in threes give 2 days covering
     * the first 6.
     */
    private void countChapter(int book, int verses, String pdate) {
        ArrayList<String> chapterall = new ArrayList<String>();
        ArrayList<ArrayList<String>> chapterarr = new ArrayList<ArrayList<String>>();
        bookName = getResources().getStringArray(R.array.Book); // Gets all the books names
        String bookTitle = bookName[book - 1];

        ArrayList<String> data = db.getChapterDetails(book);      //Get chapter details from db

        int tochap = (data.size() / verses);

        int startTochap = 1;

        for (int y = 1; y <= tochap; y++) {
            String temp;
            int endTochap = (y * verses);
            for (int x = startTochap; x <= endTochap; x++) {
                // Entries use the values getChapterDetails returned, not the loop counter:
                // position x holds the x-th value.
                temp = data.get(x - 1);

                chapterall.add(bookTitle + "~" + temp);

            }
            chapterarr.add(chapterall);
            chapterall = new ArrayList<String>();
            startTochap = endTochap + 1;
        }

        GetReadingPlanStartDetailsWithDate(chapterarr, pdate);
    }

    /**
     * Turns day specs such as "3~5" or "22" into day lists for one book. A single number, or a
     * range whose start is not below its end, gives one chapter; a non-numeric part throws and the
     * catch ends the plan without opening details.
     */
    private void mChapterForPlan(ArrayList<String> data, int book, String pdate) {
        try {
            ArrayList<String> chapterall = new ArrayList<String>();
            bookName = getResources().getStringArray(R.array.Book); // Gets all the books names
            int from = 0, to = 0;

            ArrayList<ArrayList<String>> chapterarr = new ArrayList<ArrayList<String>>();
            String bookTitle = bookName[book - 1];
            for (int y = 0; y < data.size(); y++) {

                String s = String.valueOf(data.get(y));
                String[] verses = s.split("~");

                if (verses.length > 0) {
                    // split("~") on "22" gives one part, so to stays 0 and only chapter 22 is
                    // added.
                    from = Integer.parseInt(verses[0]);

                } else {
                    from = 0;
                }
                if (verses.length > 1) {
                    to = Integer.parseInt(verses[1]);
                } else {
                    to = 0;
                }

                // an entry "from~to" expands to every chapter in that range, e.g. 5~7 gives [5,6,7]
                if (from > 0 && from < to) {
                    if (from < to) {

                        for (int x = from; x <= to; x++) {

                            chapterall.add(bookTitle + "~" + x);

                        }
                    }

                    chapterarr.add(chapterall);
                    chapterall = new ArrayList<String>();

                } else {
                    chapterall.add(bookTitle + "~" + from);
                    chapterarr.add(chapterall);
                    chapterall = new ArrayList<String>();
                }
            }

            GetReadingPlanStartDetailsWithDate(chapterarr, pdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dates each day of the plan from planstartdate onward and opens ReadingPlanDetails1 with the
     * day lists, the date list and the plan type. Day y gets the start plus y days in d/M/yyyy, so
     * a start on the 30th of a 31-day month gives the 30th, the 31st, then the 1st of the next
     * month.
     */
    private void GetReadingPlanStartDetailsWithDate(ArrayList<ArrayList<String>> aarChapterList, String iPlantype) {
        try {
            ArrayList<String> aarCountnoChap = new ArrayList<String>();
            ArrayList<String> aarMonthdate = null;
            ArrayList<String> aarnoRead = null;
            ArrayList<String> aarYear = null;
            ArrayList<String> aarFormatMonth = null;
            aarFormatMonth = new ArrayList<String>();
            aarYear = new ArrayList<String>();
            aarnoRead = new ArrayList<String>();
            aarMonthdate = new ArrayList<String>();

            SimpleDateFormat df1 = new SimpleDateFormat("d/M/yyyy");
            String currentDateandTime = df1.format(new Date());

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Defaults to today when no start date was saved.
            String pDate = sharedPref.getString("planstartdate", currentDateandTime); // plan start date saved in preferences

            Date datebegin = null;
            try {
                // An unparseable start leaves datebegin null; any pass of the day loop then throws
                // into the outer catch, and no details screen opens.
                datebegin = df1.parse(pDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dfd = new SimpleDateFormat("EEEE"); //day of week

            Calendar c1 = null;
            Date countdate = null;
            String fin = "1";

            for (int y = 0; y < aarChapterList.size(); y++) {
                String dateinde = df.format(datebegin);
                c1 = Calendar.getInstance();
                // Round-tripping through the pattern drops the time of day, so every date starts
                // at midnight; from the second pass on, df is d/M/yyyy for both steps.
                c1.setTime(df.parse(dateinde));
                c1.add(Calendar.DATE, y);
                df = new SimpleDateFormat("d/M/yyyy");

                countdate = new Date(c1.getTimeInMillis());

                String today = df.format(countdate);
                String days = dfd.format(countdate);

                aarMonthdate.add(today);

            }

            // a failure in the month calculation still opens the plan details
            try {
                Calendar cal = new GregorianCalendar();
                cal.setTime(datebegin);
                Calendar cal2 = new GregorianCalendar();
                cal2.setTime(countdate);
                int difmonth = 0;
                int difyear = 0;
                SimpleDateFormat sdf = new SimpleDateFormat("d");
                String formattedDate1 = sdf.format(datebegin);
                int no = Integer.parseInt(formattedDate1);

                if (no == 1) {
                    difyear = (cal2.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12;
                    difmonth = difyear + cal2.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
                } else {
                    difyear = (cal2.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12;
                    difmonth = difyear + cal2.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
                }

                if (no == 1) {
                    for (int y = 0; y < difmonth; y++) {
                        String dateinde = df.format(datebegin);

                        c1 = Calendar.getInstance();
                        c1.setTime(df.parse(dateinde));
                        c1.add(Calendar.MONTH, y);
                        df = new SimpleDateFormat("MMM yyyy");

                        SimpleDateFormat dfmontvalue = new SimpleDateFormat("M");
                        SimpleDateFormat dfyearvalue = new SimpleDateFormat("yyyy");
                        SimpleDateFormat dfmday = new SimpleDateFormat("d");

                        countdate = new Date(c1.getTimeInMillis());
                        String today = df.format(countdate);
                        String months = dfmontvalue.format(countdate);
                        String years = dfyearvalue.format(countdate);
                        String day = dfmday.format(countdate);

                        aarFormatMonth.add(today);
                        aarnoRead.add(months);
                        aarYear.add(years);

                        if (y == 0) {
                            fin = day;
                            aarCountnoChap.add(fin);
                        } else {
                            fin = "1";
                            aarCountnoChap.add(fin);
                        }
                        fin = "1";
                    }
                } else {
                    difmonth = difmonth + 1;
                    for (int y = 0; y < difmonth; y++) {
                        String dateinde = df.format(datebegin);

                        c1 = Calendar.getInstance();
                        c1.setTime(df.parse(dateinde));
                        c1.add(Calendar.MONTH, y);
                        df = new SimpleDateFormat("MMM yyyy");

                        SimpleDateFormat dfmontvalue = new SimpleDateFormat("M");
                        SimpleDateFormat dfyearvalue = new SimpleDateFormat("yyyy");
                        SimpleDateFormat dfmday = new SimpleDateFormat("d");

                        countdate = new Date(c1.getTimeInMillis());
                        String today = df.format(countdate);
                        String months = dfmontvalue.format(countdate);
                        String years = dfyearvalue.format(countdate);
                        String day = dfmday.format(countdate);

                        aarFormatMonth.add(today);
                        aarnoRead.add(months);
                        aarYear.add(years);
                        if (y == 0) {
                            fin = day;
                            aarCountnoChap.add(fin);
                        } else {
                            fin = "1";
                            aarCountnoChap.add(fin);
                        }
                        fin = "1";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent gotoReadingPlanDetails1 = new Intent(HomePageActivity.this,
                    ReadingPlanDetails1.class);
            // The lists travel as Serializable extras, which ArrayList is; the receiving screen
            // must read these same keys.
            gotoReadingPlanDetails1.putExtra("isArrayListsCountChap", aarChapterList);
            gotoReadingPlanDetails1.putExtra("isArrayListCountDates", aarMonthdate);
            gotoReadingPlanDetails1.putExtra("isStart", iPlantype);
            startActivity(gotoReadingPlanDetails1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the verse history screen and loads an interstitial ad when one is due.
     */

    private void verseOftheHistory() {
        try {
            Intent detailView = new Intent(this, VerseHistoryActivity.class);
            startActivity(detailView);

            int verseAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("VerseAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (verseAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        //admob interstitial ad
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "VerseAd");
                    } else {
                        //facebook interstitial ad
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "VerseAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        //admob interstitial ad
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        //facebook interstitial ad
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Concatenates every bookmark from the db.getBookMarks cursors into backupBookmark as
     * "book:chapter:verse". It starts null, so the first concatenation begins with the text
     * "null", which the replace removes.
     */
    private void getBookmark() {

        int size = 0;
        Cursor cursor_bookmark = null;
        backupBookmark=null;
        List<Cursor> cursor = null;
        try {
            // When this fails, size is 0, no rows are read, and backupBookmark stays null, which
            // post sends as an empty value.
            cursor = db.getBookMarks();
            size = cursor.size();
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }
        try {
            ArrayList<String> bText = new ArrayList<String>();
            ArrayList<String> date = new ArrayList<String>();
            ArrayList<String> version = new ArrayList<String>();
            for (int b = 0; b < size; b++) {
                cursor_bookmark = cursor.get(b);
                try {
                    if (cursor_bookmark.moveToFirst()) {
                        do {
                            String getBTextVal= cursor_bookmark.getString(cursor_bookmark.getColumnIndex("TB"));
                            getBTextVal = getBTextVal.replace("<br>","");
                            bText.add(getBTextVal);
                            String getBVersion= cursor_bookmark.getString(cursor_bookmark.getColumnIndex("Version"));
                            getBVersion = getBVersion.replace("<br>","");
                            version.add(getBVersion);
                            String bbookmark="",bbk_chapter="",vbook_verse_version="";
                            bbookmark=String.valueOf(cursor_bookmark.getShort(cursor_bookmark.getColumnIndex("Book")));
                            bbk_chapter=String.valueOf(cursor_bookmark.getShort(cursor_bookmark.getColumnIndex("Chapter")));
                            vbook_verse_version=String.valueOf(cursor_bookmark.getShort(cursor_bookmark.getColumnIndex("Version")));
                            // The "^" is left off only after the rows of the last cursor; every
                            // row of the earlier cursors gets one.
                            if (size == b + 1) {
                                backupBookmark = backupBookmark + bbookmark + ":" + bbk_chapter + ":" + vbook_verse_version;
                            } else {
                                backupBookmark = backupBookmark + bbookmark + ":" + bbk_chapter + ":" + vbook_verse_version + "^";
                            }
                            backupBookmark = backupBookmark.replace("null", "");
                        } while (cursor_bookmark.moveToNext());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Get Date
            Cursor cursor_date = db.getdate();
            if (cursor_date.moveToFirst()) {
                do {
                    String bookmarkDate = cursor_date.getString(cursor_date.getColumnIndex("Date"));
                    date.add(bookmarkDate);

                } while (cursor_date.moveToNext());
                }
            // gcursor ends up holding the last bookmark cursor, replacing the verse cursor from
            // GoodVerseValues.
            gcursor=cursor_bookmark;
        } catch (Exception e) {
            Log.d("SSSSS","111="+e.toString());
        }
    }

    /**
     * Recreates bookmarks from the bookmarkdata string: each non-empty piece is split on a literal
     * "^" into "book:chapter:verse" triples, and each triple becomes db.setBookMark(book, chapter,
     * verse, 0). Trace: "1:2:3^4:5:6" sets two bookmarks. A null field throws on split and nothing
     * is restored.
     */
    private void restoreBookmark() {
        String[] multiple = null;
        try {
            multiple = getBookmarkBackup.split("^");
            List<String> book = new ArrayList<String>();
            for (int i = 0; i < multiple.length; i++) {
                try {
                    String tempData = multiple[i];
                    if (!tempData.equalsIgnoreCase(""))
                        book.add(tempData);
                } catch (Exception b) {
                    b.printStackTrace();
                }

            }

            int entryCount = book.size();
            String[] entries = new String[entryCount];
            for (int u = 0; u < book.size(); u++) {
                entries[u] = book.get(u);
            }

            for (int f = 0; f < entries.length; f++) {
                String strTempDuplicate = entries[f];
                if (!strTempDuplicate.equalsIgnoreCase("")) {

                    String[] strArrays = strTempDuplicate.split("\\^");
                    for (int g = 0; g < strArrays.length; g++) {
                        String strtem = strArrays[g];
                        if (!strtem.equalsIgnoreCase("")) {

                            String[] d = strtem.split(":");
                            // A triple with fewer than three parts or a non-number throws, and the
                            // outer catch skips it and every later one.
                            int bookId = Integer.parseInt(d[0]);
                            int bookChapter = Integer.parseInt(d[1]);
                            int bookVersion = Integer.parseInt(d[2]);
                            db.setBookMark(bookId, bookChapter, bookVersion, 0);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Restores notes from "text~date" entries separated by "^"; a note is inserted only when
     * getNotesStatus returns -1 for that date and text. Text containing "~" keeps only the part
     * before it, and an entry without "~" throws, ending the loop.
     */
    private void restoreNotes() {
        String[] multiple = null;
        try {
            multiple = getNotesBackup.split("\\^");
            for (int i = 0; i < multiple.length; i++) {
                String[] noteParts = multiple[i].split("~");
                String noteText = noteParts[0];
                String noteDate = noteParts[1];

                int count = db.getNotesStatus(noteDate,noteText);
                if(count==-1){
                    db.setRestoreNotes(noteText,noteDate);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Restores chapter bookmarks from "book~chapter" pairs separated by "^", each saved with
     * db.setChapterBookmark(book, chapter, 0); a non-number ends the loop at that pair.
     */
    private void restoreChapter() {
        String[] multiple = null;
        try {
            multiple = getBackupChapter.split("\\^");
            for (int i = 0; i < multiple.length; i++) {
                String[] book = multiple[i].split("~");
                String bookId = book[0];
                String chapterId = book[1];

                int book_id = Integer.parseInt(bookId);
                int chapter = Integer.parseInt(chapterId);
                db.setChapterBookmark(book_id,chapter, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Signs out on the server: shows the spinner, posts user and device fields to usersignout, and
     * on status 1 clears "login" and resets the labels on the main thread. Any "info" text is
     * toasted; the result passed to onPostExecute is always null.
     */
    public class postSignout extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            try {
                progressBar.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                if(progressBar!=null){
                    progressBar.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        protected String doInBackground(String... urls) {
            String response = null;
            try {
                Map<String, String> params = new HashMap<>();
                String strUserId = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid);
                params.put("userid",strUserId);
                params.put("devicetype",deviceType);
                params.put("deviceid",deviceId);
                params.put("deviceos",OS);
                params.put("osversion",strVersion);
                try {

                    response = post(MiddlewareInterface.usersignout, params);
                } catch (IOException e) {
                    e.printStackTrace();
                    response = "";
                }
                // After an IOException the response is the empty string, not null, so the log call
                // and the empty check below are still reached.
                Log.d("responseSignout",response);
                if(!response.equalsIgnoreCase("")){
                    SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putString("responseSignout", response);
                    editor.commit();
                    // Reading back the value just committed yields the same string.
                    response = sharedPreference.getString("responseSignout", response);
                    JSONObject jsonObj = new JSONObject(response);
                    if(jsonObj.has("userid")) {
                        String userid = jsonObj.getString("userid");

                        // A userid in the reply overwrites the stored one.
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString(MiddlewareInterface.responseUserid, userid);
                    }
                    if(jsonObj.has("status")){
                        int status = Integer.parseInt(jsonObj.getString("status"));
                        if(status ==1){

                            SharedPreferences sharedPreferences   = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            sharedPreferences.edit().putBoolean("login",false).commit();
                            final Boolean isLogin = sharedPreferences.getBoolean("login", false);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                   if(!isLogin){
                                       loginTV.setText("Login");
                                   }
                                   viewProfileTV.setVisibility(View.GONE) ;
                                }
                            });

                        }

                    }
                    if(jsonObj.has("info")){
                        final String info = jsonObj.getString("info");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), info,  Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }

            } catch (Exception ex0) {
                ex0.printStackTrace();
            }

            return null;
        }

    }

    /**
     * Downloads the user's backup. The background step stores the reply and copies its fields into
     * the restore strings; onPostExecute, on the main thread, writes bookmarks, notes and chapters
     * into the database and hides the spinner.
     */
    private class postRestoreValues extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }


        protected String doInBackground(String... urls) {
            String response = null;
            try {
                Map<String, String> params = new HashMap<>();
                String strUserId = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid);
                params.put("userid",strUserId);
                params.put("devicetype",deviceType);
                params.put("deviceid",deviceId);
                params.put("deviceos",OS);
                params.put("osversion",strVersion);

                try {

                    response = post(MiddlewareInterface.restorebackupdata, params);
                } catch (IOException e) {
                    e.printStackTrace();
                    response = "";
                }

                Log.d("responseRestore",response);
                if(!response.equalsIgnoreCase("")){
                    SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putString("responseRestore", response);
                    editor.commit();
                    response = sharedPreference.getString("responseRestore", response);
                    JSONObject jsonObj = new JSONObject(response);
                    if(jsonObj.has("backupid")){
                        getBackupID = jsonObj.getString("backupid");
                    }
                    if(jsonObj.has("userid")) {
                        String userid = jsonObj.getString("userid");

                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, userid);
                    }
                    if(jsonObj.has("bookmarkdata")){
                        getBookmarkBackup = jsonObj.getString("bookmarkdata");
                    }
                    if(jsonObj.has("chapterdata")){
                        getBackupChapter = jsonObj.getString("chapterdata");
                    }

                    if(jsonObj.has("notesdata")){
                        getNotesBackup = jsonObj.getString("notesdata");
                    }
                    if(jsonObj.has("backupdate")){
                        getBackupDate = jsonObj.getString("backupdate");
                    }
                    if(jsonObj.has("status")){
                        // A non-numeric status throws here and ends parsing before the "info"
                        // toast.
                        Integer.parseInt(jsonObj.getString("status"));
                    }
                    if(jsonObj.has("info")){
                        final String info = jsonObj.getString("info");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), info,  Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }

            } catch (Exception ex0) {
                ex0.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(String response) {
            try {

                // Each restore method has its own catch, so a missing section does not stop the
                // others.
                restoreBookmark();
                restoreNotes();
                restoreChapter();
                progressBar.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
    /**
     * Uploads bookmarks, chapter bookmarks and notes with the device fields to userbackupdata; the
     * payloads are prepared in onPreExecute, and the reply's userid and info are applied.
     */
    private class postBookmarkBackup extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            try {
                progressBar.setVisibility(View.VISIBLE);
                getBookMarkAndNotes();
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        protected String doInBackground(String... urls) {
            String response = null;
            try {

                Map<String, String> params = new HashMap<>();
                String strUserId = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid);
                params.put("userid",strUserId);
                params.put("bookmarkdata",backupBookmark);
                params.put("chapterdata",requestChapterBackup);
                params.put("notesdata",requestNotesbackup);
                params.put("devicetype",deviceType);
                params.put("deviceid",deviceId);
                params.put("deviceos",OS);
                params.put("osversion",strVersion);

                try {

                    response = post(MiddlewareInterface.userbackupdata, params);
                } catch (IOException e) {
                    e.printStackTrace();
                    response = "";
                }
                Log.d("responseUserbackup",response);
                if(!response.equalsIgnoreCase("")){
                    SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putString("responseUserbackup", response);
                    editor.commit();
                    response =sharedPreference.getString("responseUserbackup", response);
                    JSONObject jsonObj   = new JSONObject(response);
                    if(jsonObj.has("userid")) {
                        String userid = jsonObj.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, userid);
                    }
                    if(jsonObj.has("status")){
                        Integer.parseInt(jsonObj.getString("status"));
                    }
                    if(jsonObj.has("info")){
                        final String info = jsonObj.getString("info");
                        runOnUiThread(new Runnable() {
                            public void run() {

                                Toast.makeText(getApplicationContext(), info,  Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }

            } catch (Exception ex0) {
                ex0.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(String response) {
            try {
                if(progressBar!=null) {
                    progressBar.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Creates the billing connector for one non-consumable, one consumable and one subscription
     * id. "pro_001", whether purchased or restored, unlocks the ad-free grid and is acknowledged;
     * other ids are ignored and price updates do nothing.
     */
    public void initPurchase() {

        iapConnector = new IapConnector(this, nonConsumablesList,consumablesList,subsList, "YOUR_BASE64_ENCODED_PUBLIC_KEY" , true);
        iapConnector.addPurchaseListener(new PurchaseServiceListener() {

            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchase) {

                if(purchase.getSku().equals("pro_001")){
                    itemOwned(purchase.getPurchaseToken());
                    // Acknowledgement follows itemOwned, which catches its own exceptions, so it
                    // runs even when the unlock steps fail.
                    iapConnector.getBillingService().purchaseAcknowledgement(purchase);
                }
            }

            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo purchase) {
                if(purchase.getSku().equals("pro_001")) {
                    itemOwned(purchase.getPurchaseToken());
                    iapConnector.getBillingService().purchaseAcknowledgement(purchase);
                }
            }

            @Override
            public void onPricesUpdated(Map map) {

            }
        });
    }

/**
 * Launches the purchase flow for "pro_001"; iapConnector must already exist.
 */
public void purchaseItem(){
    iapConnector.purchase(this,"pro_001") ;
}







    /**
     * Switches to ad-free at once: sets bAdFree, hides the banner, saves the token and "adfree"
     * true, and swaps in the paid grid, 24 tiles with quiz and 23 without. If linearad is null,
     * the exception skips the saving and grid steps.
     */
    public void itemOwned(String purchaseToken){

        try{
            MiddlewareInterface.bAdFree = true;
            linearad.setVisibility(View.GONE);
            strPurchaseToken = purchaseToken;
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putString(MiddlewareInterface.KEY_PURCHASE_TOKEN, strPurchaseToken);
            editor.putBoolean("adfree", true);

            editor.apply();
            // Show the paid menu grid, with the quiz entry where it is configured
            if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1")){
                if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")){
                    MENU_DESC = new String[MENU_ID_PAID_QUIZ_TOP.length];
                    GridImageAdapter adapter = new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID_QUIZ_TOP, MENU_ID_NAME_PAID_QUIZ);
                    gridView.setAdapter(adapter);
                }else if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")){
                    MENU_DESC = new String[MENU_ID_PAID_QUIZ_BOTTOM.length];
                    GridImageAdapter adapter = new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID_QUIZ_BOTTOM, MENU_ID_NAME_PAID_QUIZ);
                    gridView.setAdapter(adapter);
                }

            }else{
                MENU_DESC = new String[MENU_ID_PAID.length];
                GridImageAdapter adapter = new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID, MENU_ID_NAME_PAID);
                gridView.setAdapter(adapter);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Full-screen view drawing falling stars: onSizeChanged creates one animated drawable per 10
     * px of the longer side, and onDraw paints each at its start point and asks for another frame.
     */
    private class SnowFallView extends View {
        private int snow_flake_count = 1;
        private Drawable snow_flake;
        private final List<Drawable> drawables = new ArrayList<Drawable>();
        private int[][] coords;
        Drawable drawable;

        public SnowFallView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        /**
         * Called when the view size changes; sets up the falling flakes.
         */
        @Override
        protected void onSizeChanged(int width, int height, int oldw, int oldh) {
            super.onSizeChanged(width, height, oldw, oldh);
            // A height below 5 or a width of 30 or less makes a nextInt bound non-positive and
            // throws; the catch leaves the flakes built so far.
            try {
                Random r = new Random();
                LinearInterpolator li = new LinearInterpolator();
                // Trace for 1080 by 1920: the longer side is 1920, so 192 flakes.
                snow_flake_count = Math.max(width, height) / 10;
                coords = new int[snow_flake_count][];
                drawables.clear();
                for (int i = 0; i < snow_flake_count; i++) {

                    // Horizontal drift is height/10 minus a random 0 to height/5 - 1: for height
                    // 1920, between 192 and -191 px. Vertical travel is height + 30.
                    TranslateAnimation d = new TranslateAnimation(0, (float) ((height / 10)
                            - r.nextInt(height / 5)), 0, height + 30);
                    // Fall time is 3 to just under 6 ms per pixel of height: 5760 to 11519 ms at
                    // height 1920.
                    d.setDuration(height * 3 + r.nextInt(height * 3));
                    d.setRepeatCount(Animation.INFINITE);
                    // The fixed sizes given to initialize matter only for relative values; these
                    // translations are absolute.
                    d.initialize(10, 50, 10, 50);
                    d.setInterpolator(li);
                    // Start x is random from 0 to width - 31; start y is -30, above the top edge.
                    coords[i] = new int[]{r.nextInt(width - 30), -30};

                    List<Drawable> drawableList = new ArrayList<>();

                    //add Drawable to java.util.list container
                    drawableList.add(getResources().getDrawable(R.drawable.star_la));
                    drawableList.add(getResources().getDrawable(R.drawable.star_s));
                    drawableList.add(getResources().getDrawable(R.drawable.star_l));
                    drawableList.add(getResources().getDrawable(R.drawable.star));
                    drawableList.add(getResources().getDrawable(R.drawable.star_lar));
                    //Now, select one item randomly

                    drawable = drawableList.get(new Random().nextInt((drawableList.size() - 1 - 0) + 1) + 0);

                    // Bounds at the drawable's own size; the star comes from nextInt(5), each of
                    // the five entries equally likely.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    drawables.add(new AnimateDrawable(drawable, d));

                    // Start offsets of up to height × 20 ms, up to 38 399 ms at height 1920,
                    // spread out when each flake first appears.
                    d.setStartOffset(r.nextInt(height * 20));
                    d.startNow();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Draws the Snow_Flakes to canvas.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            try {
                // save and restore keep each translation local to one flake.
                for (int i = 0; i < snow_flake_count; i++) {
                    Drawable dw = drawables.get(i);
                    canvas.save();
                    canvas.translate(coords[i][0], coords[i][1]);
                    dw.draw(canvas);
                    canvas.restore();
                }
                // invalidate inside onDraw requests the next frame at once, so the view redraws
                // continuously while it is drawn.
                invalidate();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Consumes strPurchaseToken through the connector and toasts "consumeFinished" when the
     * billing library answers, whatever the result code.
     */
    private void consumePurchase(){

        try{
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(strPurchaseToken)
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Toast.makeText(getApplicationContext(), "consumeFinished", Toast.LENGTH_SHORT).show();
                }
            };

            iapConnector.consumePurchase(consumeParams, listener);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Fetches remote ad and feature settings. Online with a reply, it parses it, stores it as
     * "adresponse" and copies every field into MiddlewareInterface statics; with an empty reply or
     * offline, it loads the cached "adresponse", or built-in defaults when there is none. Then, on
     * the main thread, it places the banner, rebuilds the grid and checks the version.
     */
    private class GetAdnewsforumValues extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                boolean result_forum_news = MiddlewareInterface.isOnline(getApplicationContext());

                if (result_forum_news) {
                    String deviceName = Build.MODEL;
                    String os_version = Build.VERSION.RELEASE;
                    // devicemodel is the device model and OS release joined by "~".
                    String device_model = deviceName + "~" + os_version;
                    // These form fields are the request body for strAdsenseuserapi. PACKAGE_NAME,
                    // versions and device_id must be set by the activity before the task runs, or
                    // empty values are sent.
                    Map<String, String> nameValuePairs = new HashMap<>();
                    nameValuePairs.put("bundleid", PACKAGE_NAME);
                    nameValuePairs.put("version", versions);
                    nameValuePairs.put("deviceos", "Android");
                    nameValuePairs.put("deviceid", device_id);
                    nameValuePairs.put("devicemodel", device_model);
                    nameValuePairs.put("onapp", "live");

                    String strAdresponse;
                    try {
                        strAdresponse = post(MiddlewareInterface.strAdsenseuserapi, nameValuePairs);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // fall back to the cached response below
                        strAdresponse = "";
                    }
                    Log.d("strAdresponse", strAdresponse);
                    // An empty string here means a non-200 status or an IOException inside post.
                    if (!strAdresponse.equalsIgnoreCase("")) {
                        SharedPreferences adSharedPreference = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
                        SharedPreferences.Editor editor = adSharedPreference.edit();
                        // The fresh response is parsed before it is kept, so a malformed one leaves
                        // the last good copy in "adresponse" for the fallbacks.
                        // getString and getJSONObject throw JSONException when a key is absent.
                        // Any missing required key ends the online path at the outer catch before
                        // a static is set or the response is kept. Only the native_ad_small and
                        // native_ad_big keys are optional.
                        JSONObject jsonobj = new JSONObject(strAdresponse);

                        String app_version = jsonobj.getString("version");
                        String app_versionInfo = jsonobj.getString("info");
                        String forum_url = jsonobj.getString("forumurl");
                        String news_url = jsonobj.getString("newsurl");
                        String app_id = jsonobj.getString("app_id");
                        // service_provider "1" selects Google ads everywhere in this class; any
                        // other value selects Facebook.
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

                        JSONObject googleadmob = jsonobj.getJSONObject("googleadmob");
                        String google_banner_ad = googleadmob.getString("banner_ad");
                        String google_inter_ad = googleadmob.getString("interstitial_ad");
                        String google_native_ad_small = googleadmob.has("native_ad_small") ? googleadmob.getString("native_ad_small") : "";
                        String google_native_ad_big = googleadmob.has("native_ad_big") ? googleadmob.getString("native_ad_big") : "";
                        String google_native_adaptive = googleadmob.getString("adaptive_banner");
                        JSONObject facebookad = jsonobj.getJSONObject("facebookad");
                        String fb_banner_ad = facebookad.getString("banner_ad");
                        String fb_inter_ad = facebookad.getString("interstitial_ad");
                        String fb_native_ad_small = facebookad.has("native_ad_small") ? facebookad.getString("native_ad_small") : "";
                        String fb_native_ad_big = facebookad.has("native_ad_big") ? facebookad.getString("native_ad_big") : "";
                        String fb_native_adaptive = facebookad.getString("adaptive_banner");

                        // commit writes synchronously; blocking is acceptable because this runs
                        // off the main thread.
                        editor.putString("adresponse", strAdresponse);
                        editor.commit(); // commit changes

                        // showgrid and the tap dispatch read quizEnable and quizPlacement, so
                        // these take effect at the grid rebuild in the UI runnable.
                        MiddlewareInterface.quizPlacement = quiz_position;
                        MiddlewareInterface.quizEnable = quiz_enable;
                        MiddlewareInterface.quizURL = quiz_url;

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
                        // interstitial_ad_once_aday becomes the daily cap string that each
                        // launcher parses as an int.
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
                        // The default is the empty reply itself, so a missing cache also reads as
                        // empty and selects the defaults.
                        String strjsonadValues = adSharedPreference.getString("adresponse", strAdresponse);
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

                            // Unlike the fresh path, quiz statics are set before the ad objects
                            // are read, so a cache missing googleadmob still updates the quiz
                            // settings before the exception.
                            MiddlewareInterface.quizPlacement = quiz_position;
                            MiddlewareInterface.quizEnable = quiz_enable;
                            MiddlewareInterface.quizURL = quiz_url;

                            JSONObject googleadmob = jsonobj.getJSONObject("googleadmob");
                            String google_banner_ad = googleadmob.getString("banner_ad");
                            String google_inter_ad = googleadmob.getString("interstitial_ad");
                            String google_native_ad_small = googleadmob.has("native_ad_small") ? googleadmob.getString("native_ad_small") : "";
                            String google_native_ad_big = googleadmob.has("native_ad_big") ? googleadmob.getString("native_ad_big") : "";
                            String google_native_adaptive = googleadmob.getString("adaptive_banner");
                            JSONObject facebookad = jsonobj.getJSONObject("facebookad");
                            String fb_banner_ad = facebookad.getString("banner_ad");
                            String fb_inter_ad = facebookad.getString("interstitial_ad");
                            String fb_native_ad_small = facebookad.has("native_ad_small") ? facebookad.getString("native_ad_small") : "";
                            String fb_native_ad_big = facebookad.has("native_ad_big") ? facebookad.getString("native_ad_big") : "";
                            String fb_native_adaptive = facebookad.getString("adaptive_banner");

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
                            // Defaults with no cached reply: interstitials off with a cap of "0",
                            // list ads off, quiz enabled at the bottom. appVersion is not touched,
                            // so the version prompt uses whatever value it already had.
                            MiddlewareInterface.strForumUrl = "http://forum.example/simplemachinesforum/index.php?board=1.0";
                            MiddlewareInterface.strNewsurl = "";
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
                        // Offline path: the same cache-or-defaults choice as the empty-reply path,
                        // with its own catch; either way the UI runnable below still runs.
                        SharedPreferences adSharedPreference = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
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
                            String interstitial_ad_present_count = jsonobj.getString("interstitial_ad_once_aday");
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
                            JSONObject facebookad = jsonobj.getJSONObject("facebookad");
                            String fb_banner_ad = facebookad.getString("banner_ad");
                            String fb_inter_ad = facebookad.getString("interstitial_ad");
                            String fb_native_ad_small = facebookad.has("native_ad_small") ? facebookad.getString("native_ad_small") : "";
                            String fb_native_ad_big = facebookad.has("native_ad_big") ? facebookad.getString("native_ad_big") : "";
                            String fb_native_adaptive = facebookad.getString("adaptive_banner");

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
                            MiddlewareInterface.listAdType = jsonobj.getString("list_bannertype");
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
                            // Same defaults as the empty-reply path.
                            MiddlewareInterface.strForumUrl = "http://forum.example/simplemachinesforum/index.php?board=1.0";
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

            } catch (Exception e) {
                Log.e("HttpManager", "ClientProtocolException thrown" + e);
                e.printStackTrace();
            }

                // Views may only be touched on the main thread, and doInBackground runs on a
                // worker thread, so the banner and grid are built here. This runs after the
                // catch above as well, so a malformed fresh response, which sets no static,
                // still gets the banner and grid of the settings as they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            linearad = (LinearLayout) findViewById(R.id.linear_ad);

                            // With list ads off the row count is forced to "0", whatever the reply
                            // said.
                            if (MiddlewareInterface.listAdEnable.equalsIgnoreCase("0")) {
                                MiddlewareInterface.rowCount = "0";
                            }
                            // serviceProvider "1" uses the Google banner id, any other value the
                            // Facebook one; bannerType is passed through unchanged.
                            if ((MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))) {
                                AMI.showGoogleAd(HomePageActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                            } else {
                                AMI.showFbAd(HomePageActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                            }
                            // Rebuilds the grid now that the quiz and ad-free statics reflect the
                            // fetch.
                            showgrid();
                            if (MiddlewareInterface.appVersion != null) {
                                // Second version check; the stored versionname keeps the prompt
                                // from appearing again for the same appVersion after the onCreate
                                // check showed it.
                                VerifyVersion(versions);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            return null;
        }
    }

    /**
     * Grid adapter: getCount is the length of the names array, and getView builds each tile with
     * its icon taken from ImageId by position.
     */
    public class GridImageAdapter extends BaseAdapter {
        private Context context;
        private final int[] ImageId;
        private final String[] name;
        private final String[] DescValues;

        public GridImageAdapter(Context context, String[] DescValues, int[] prgmImageId, String[] prgmName) {
            this.context = context;
            this.DescValues = DescValues;
            this.ImageId = prgmImageId;
            this.name = prgmName;
        }

        @Override
        public View getView(int position, View child, ViewGroup parent) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The recycled view is not reused; each call inflates a new grid_newitem layout.
            child = new View(context);
            child = layoutInflater.inflate(R.layout.grid_newitem, null);
            RelativeLayout relativeLayout = (RelativeLayout) child.findViewById(R.id.widget30);
            ImageView img_lock = (ImageView) child.findViewById(R.id.grid_item_image);
            ImageView img_new = (ImageView) child.findViewById(R.id.new_img);
            RelativeLayout viewflipper_layout = (RelativeLayout) child.findViewById(R.id.viewflipper_layout);
            RelativeLayout gridlayout = (RelativeLayout) child.findViewById(R.id.gridLayout);
            ImageView viewflip_img_1 = (ImageView) child.findViewById(R.id.viewfliper_item_image1);
            ImageView viewflip_img_2 = (ImageView) child.findViewById(R.id.viewfliper_item_image2);
 Random rand = new Random();

            if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
                // Grid position where the quiz tile is shown
                int Quiz_pos;
                if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
                    // Quiz_pos matches where the quiz entry sits in the icon arrays: index 3 for
                    // top, 23 for bottom, and 0 for any other placement.
                    Quiz_pos = 3;
                } else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {
                    Quiz_pos = 23;
                } else {
                    Quiz_pos = 0;
                }

                if (position == Quiz_pos) {
                    viewflipper_layout.setVisibility(View.VISIBLE);
                    gridlayout.setVisibility(View.GONE);
                    // One random index, 0 to 2, selects the same slot in both arrays, so front and
                    // back change together.
                    int random = rand.nextInt(3);
                    int quiz_front[] = {R.drawable.quiz_back_blue, R.drawable.quiz_back_purple, R.drawable.quiz_back_red};
                    int quiz_back[] = {R.drawable.quiz_front_red, R.drawable.quiz_front_blue, R.drawable.quiz_front_purple};
                    viewflip_img_1.setImageResource(quiz_front[random]);
                    viewflip_img_2.setImageResource(quiz_back[random]);
                } else {
                    viewflipper_layout.setVisibility(View.GONE);
                    gridlayout.setVisibility(View.VISIBLE);
                    // The green-background positions are fixed numbers, the same in every layout.
                    if (position == 1 || position == 3 || position == 4 || position == 5 || position == 7 || position == 10 || position == 13 || position == 16 || position == 19 || position == 22) {
                        try {
                            relativeLayout.setBackgroundResource(R.drawable.round_corner_grn);
                            img_lock.setBackgroundResource(R.drawable.round_corner_grn);
                        } catch (Exception e) {
                        }
                    }
                    // Positions 4 to 11, 17 and 18 show the "new" badge in every layout; the rest
                    // hide it.
                    if (position == 4 || position == 5 || position == 6 || position == 7 || position == 8 || position == 9 || position == 10 || position == 11 || position == 17 || position == 18) {
                        img_new.setVisibility(View.VISIBLE);
                    } else {
                        img_new.setVisibility(View.GONE);
                    }
                    // ImageId[position] must exist for every position below getCount; each array
                    // pairing in showgrid and itemOwned keeps the lengths equal.
                    img_lock.setImageBitmap(loadResizedBitmap(getResources(), ImageId[position], 100, 100, false));
                    img_lock.setImageResource(ImageId[position]);

                }

            } else {
                if (position == 1 || position == 3 || position == 4 || position == 5 || position == 7 || position == 10 || position == 13 || position == 16 || position == 19 || position == 22) {
                    try {
                        relativeLayout.setBackgroundResource(R.drawable.round_corner_grn);
                        img_lock.setBackgroundResource(R.drawable.round_corner_grn);
                    } catch (Exception e) {
                    }
                }
                if (position == 4 || position == 5 || position == 6 || position == 7 || position == 8 || position == 9 || position == 10 || position == 11 || position == 17 || position == 18) {
                    img_new.setVisibility(View.VISIBLE);
                } else {
                    img_new.setVisibility(View.GONE);
                }
                img_lock.setImageBitmap(loadResizedBitmap(getResources(), ImageId[position], 100, 100, false));
                img_lock.setImageResource(ImageId[position]);
            }

            return child;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return null and 0; the click listener works from the position
            // alone.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            return name.length;
        }
    }
}

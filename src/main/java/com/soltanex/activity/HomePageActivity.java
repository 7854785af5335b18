package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.ReadingPlans.ReadingPlanDBHelper;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.iab.IapConnector;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import com.soltanex.pushnotification.WakeLocker;
import java.util.List;
import java.util.Map;

/**
 * Home screen activity. Besides the menu arrays it holds the banner listener, the music service
 * binding and the push message receiver. Several fields are static, so every instance of the
 * activity shares them.
 */
public class HomePageActivity extends AppCompatActivity {

    /**
     * 1000 * 60 ms is one minute between location updates.
     */
    private static final long MIN_TIME_BW_UPDATE = 1000 * 60;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATE = 10;

    private DataBaseHelper db;

    short book;
    short chapter;
    short version;

    public final static String LAT_KEY = "Latitude";
    public final static String LANG_KEY = "Lagtitude";

    Button No, Yes;

    Animation share_hide, share_show, animationfab_open, animationfab_close;

    /**
     * Fetched when the activity object is constructed, before onCreate runs.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    LinearLayout linearad;
    LinearLayout bannerLinearad;
    String[] bookName;
    TextView verseofday_txt_book;
    TextView verseofday_txt;
    TextView mtxt_quote;
    RelativeLayout container;

    private LocationManager locationManager;
    private LocationListener locationListener;

    private SharedPreferences.Editor editor;
    String devideId;
    String OS;
    String strRestoreinfo;

    String data_verse = "";
    String data1_book_ch = "";
    private SharedPreferences prefshowQuote;
    String backupBookmark = null;
    String ipAdderss;

    private String messageToPost;


    String getBookmarkBackup, getNotesBackup, getBackupDate, getBackupChapter,
            requestNotesbackup,
            getBackupID, requestChapterBackup;

    String device_id;
    Context context;
    RelativeLayout relativeLayout;
    RelativeLayout loginLayout;
    RelativeLayout loginLayout1, imaqesLayout;
    ImageView menuicon, imagesanta;
    AsyncTask<Void, Void, Void> mRegisterTask;
    private Geocoder geocoder;

    Handler handler;
    ImageView down_arow;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Static and not initialised here, so null until something assigns it.
     */
    static String[] MENU_DESC;

    /**
     * Icons for the free menu, 24 entries, in the same order as MENU_ID_NAME: index 3 is Continue
     * Reading and index 23 is Ad Free. Adding or removing an icon means changing the label array
     * at the same index.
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
     * Labels for MENU_ID, in the same 24-entry order.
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
     * Quiz variant. "Qureka Quiz" is inserted at index 3, which moves every later label up by one
     * and gives 25 entries.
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
     * 25 icons lined up with MENU_ID_NAME_QUIZ. aboutus_selector is reused at index 3 for the
     * inserted quiz entry.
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
     * Also 25 entries, but the extra aboutus_selector is appended last instead of sitting at index
     * 3. From index 3 on, each icon sits one place earlier than in MENU_ID_QUIZ_TOP. The trailing
     * comma is legal and adds no element.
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
            R.drawable.adfree_selector,
            R.drawable.aboutus_selector,


    };

    /**
     * Paid icons: MENU_ID without adfree_selector, 23 entries, paired with MENU_ID_NAME_PAID.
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
     * Paid quiz icons, 24 entries. aboutus_selector at index 3 lines up with "Qureka" in
     * MENU_ID_NAME_PAID_QUIZ.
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
     * 24 entries, with the extra aboutus_selector at the end rather than at index 3.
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
     * 23 labels: MENU_ID_NAME without "Ad Free".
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
     * 24 labels. "Qureka" at index 3 lines up with MENU_ID_PAID_QUIZ_TOP.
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
    private ReadingPlanDBHelper readingdb;
    public static String name = "bible";

    private int totalCount = 0;
    TextView ml_title, mml_title;
    String[] readingPlanBooksArr;

    /**
     * Static, so one reference serves all instances and outlives this activity. Nothing here
     * clears it on disconnect.
     */
    public static MusicService musicService;
    public Intent playIntent;
    Boolean localmsg;
    Boolean dailymsg;
    private Cursor gcursor;
    NativeExpressAdView adview;
    PackageInfo pInfo = null;
    AdView bannerAdview, adviews;
    String versions;
    String strVersion;
    String facebookMessage;
    /**
     * Static, so the value carries over between activity instances for the life of the process.
     */
    public static boolean continue_condtn;
    View inflated_share, inflated_push;

    String deviceType;

    /**
     * True only between onServiceConnected and onServiceDisconnected. Test this, not musicService,
     * before calling into the service.
     */
    public boolean musicBound = false;
    LinearLayout pushalertlayout;

    View homeSettingLayout;

    /**
     * A broadcast must carry this exact action string to be matched by a receiver registered for
     * it.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.pushnotification.DISPLAY_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String SERVER_URL = "http://push-server.example/notification/notification_api/home/addAndroidGCMUserData";

    public final String TAG = "HomepageActivity";

    TextView loginTV;
    TextView viewProfileTV;
    ProgressDialog progressinapp;

    public IapConnector iapConnector;
    public String PACKAGE_NAME;

    TextView share_Qs;

    private AdBannerListener adBannerListener;
    IMBanner bannerAdView;
    SnowFallView mv;

    /**
     * Keeps linearad visible only while an ad has loaded or its landing screen is open; every
     * other callback hides it. Each callback dereferences linearad, so it must be assigned before
     * the banner can report back.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner banner,
                                        Map<String, String> params) {
            // called when banner is clicked.
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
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

    List<String> subsList;
    List<String> consumablesList;
    List<String> nonConsumablesList;
    private String strPurchaseToken;

    // Binds the music service and hands it the activity's database
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            musicService = ((MusicService.MusicBinder) binder).getService();
            // This is a static field, so db must already be set when the binding completes, or the
            // service receives null. A later connection from another instance overwrites it.
            MusicService.serviceDB = db;
            musicBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicBound = false;
            Log.d(TAG, "home service disconnected");
        }
    };

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The wake lock brackets the toast posting. If onReceive already runs on the main
            // thread, runOnUiThread shows the toast at once. From any other thread the toast is
            // queued, and the lock may be released before it appears.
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
}

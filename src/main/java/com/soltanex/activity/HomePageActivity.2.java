package com.soltanex.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.ReadingPlans.ReadingPlanDBHelper;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Home screen: builds the menu grid, schedules the verse-of-the-day popup, shows the one-time
 * notification prompt and, on 25 December, a snowfall overlay. Each setup step sits in its own try
 * block, so one failure skips only that step; an exception outside them skips the rest of
 * onCreate.
 */
public class HomePageActivity extends AppCompatActivity {

	GridView gridView;
	static String[] MENU_DESC;
	Animation animationfab_open, animationfab_close;
	Context context;
	public String PACKAGE_NAME;
	private String strPurchaseToken;
	List<String> nonConsumablesList;
	List<String> consumablesList;
	List<String> subsList;
	String deviceType, devideId, OS, strVersion, ipAdderss, versions, device_id;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	Boolean localmsg, dailymsg;
	TextView ml_title, mml_title, mtxt_quote;
	ImageView menuicon, imagesanta;
	RelativeLayout container, imaqesLayout;
	private ProgressBar progressBar;
	private SharedPreferences prefshowQuote;
	private SharedPreferences.Editor editor;
	private int totalCount = 0;
	Animation share_show, share_hide;
	View homeSettingLayout, inflated_share, inflated_push;
	Handler handler;
	PackageInfo pInfo = null;
	private Geocoder geocoder;
	FirebaseAnalytics firebaseAnalytics;
	Button Yes,No;
	android.widget.RelativeLayout loginLayout, loginLayout1;
	LinearLayout pushalertlayout;
	private DataBaseHelper db;
	private ReadingPlanDBHelper readingdb;
	short book, chapter, version;
	SnowFallView mv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpage);
		try {
			context = this;
			PACKAGE_NAME = getApplicationContext().getPackageName();
			pInfo = this.getPackageManager().getPackageInfo(getPackageName(),
					0);
			AMI.fontstylecheck(getApplicationContext());
			versions = pInfo.versionName;
			animationfab_open = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fab_open);
			animationfab_close = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fab_close);

			menuicon = (ImageView) findViewById(R.id.slidingmenu);
			geocoder = new Geocoder(this);
			inflated_push=findViewById(R.id.inflatedpush_mainpage);
			pushalertlayout=findViewById(R.id.pushalertlayout);
			Yes=findViewById(R.id.yes);
			No=findViewById(R.id.no);
			device_id =getDeviceID();
			progressBar=findViewById(com.onesignal.R.id.progressBar);
			loginLayout =findViewById(R.id.loginhomeLayout1);
			loginLayout1 =findViewById(R.id.loginhomeLayout2);
			Log.d("deviceid",device_id);

			startControlService();

			container = findViewById(R.id.container1);
			imaqesLayout = findViewById(R.id.imaqesLayout);
			imagesanta = findViewById(R.id.imagesanta);
			mv = new SnowFallView(this);
			mv.setBackgroundColor(ContextCompat.getColor(this,R.color.semi_transparent));
			Calendar c = Calendar.getInstance(TimeZone.getDefault());
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH) + 1;
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Month and day are not zero-padded, so only the string "12~25" matches. The date
			// comes from the device's default time zone.
			String strDate = String.valueOf(month) + "~" + String.valueOf(day);
			if (strDate.equalsIgnoreCase("12~25")) {
				imaqesLayout.setVisibility(View.VISIBLE);
				imagesanta.setImageResource(R.drawable.santa);
				container.addView(mv);
			}

			firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			firebaseAnalytics.setAnalyticsCollectionEnabled(true);


			imaqesLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the overlay removes the snow and the image together. After that the
					// check fails, so later taps do nothing.
					if (mv.getVisibility() == View.VISIBLE) {
						mv.setVisibility(View.GONE);
						imaqesLayout.setVisibility(View.GONE);
					}
				}
			});


             try {
				 new GetAdnewsforumValues().execute();
				 getLogAndLang();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }



			try {
				// Each list holds the single product id queried for that purchase type.
				nonConsumablesList = Collections.singletonList("pro_001");
				consumablesList = Collections.singletonList("consume");
				subsList = Collections.singletonList("subscription");
				initPurchase();
			}catch (Exception e){
				e.printStackTrace();
			}

			callIntestitialAd();

			try {
                deviceType = (MiddlewareInterface.isTablet(getApplicationContext())) ? "Tablet" : "Mobile";
                devideId = getDeviceID();
                OS = "Android";
                strVersion = getAndroidVersion();
                ipAdderss = "";
            } catch (Exception e) {
                e.printStackTrace();
            }

			loginBackup();


			db = new DataBaseHelper(this);

			readingdb=new ReadingPlanDBHelper(this);

			// The version check runs only after a server version has been stored.
			if (MiddlewareInterface.getversion != null) {
				VerifyVersion(versions);
			}

			SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			String bfirstrun = wmbPreference.getString("bfirstrun", "false");
			if (bfirstrun.equalsIgnoreCase("false")) {

			}

			try {
				Intent intent = getIntent();
				dailymsg = intent.getBooleanExtra("flags", false);
				localmsg = intent.getBooleanExtra("local", false);
				// A missing extra gives -1, which is then passed on unchanged as book, chapter and
				// verse.
				book = intent.getShortExtra("book", (short) -1);
				chapter = intent.getShortExtra("chapter", (short) -1);
				version = intent.getShortExtra("version", (short) -1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (dailymsg) {
				dailyReading();
				// finish() does not return; the remaining onCreate steps still run for this
				// instance.
				finish();
			}

			if(localmsg) {
				Intent in = new Intent(this, BibleDetailActivity.class);
				Bundle bundle = new Bundle();
				// The book index is sent as a string, so book 3 becomes "3".
				bundle.putString("Bindex", "" + book);
				bundle.putInt("Bspos", chapter);
				bundle.putInt("flag_verse", version);
				bundle.putBoolean("verseofday_check", true);
				startActivity(in.putExtras(bundle));
			}

			try {
				GoodVerseValues();
			} catch (Exception e) {
				e.printStackTrace();
			}


			menuicon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// While the settings panel is open, the login layout is disabled.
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
				// Fonts load once per process; tf_MyriadPro is used just below.
				if (MiddlewareInterface.tf == null) {
					AMI.loadresource(this);
				}


				mml_title = (TextView) findViewById(R.id.ml_title);
				mml_title.setTypeface(MiddlewareInterface.tf_MyriadPro,
						Typeface.BOLD);

				mtxt_quote = (TextView) findViewById(R.id.txt_quote);
				mtxt_quote.setTypeface(MiddlewareInterface.tf_MyriadPro,
						Typeface.BOLD);
				inflated_share = (View) findViewById(R.id.inflatedshare_mainpage);


				share_show = AnimationUtils.loadAnimation(this,
						R.anim.popup_open);
				share_hide = AnimationUtils.loadAnimation(this,
						R.anim.popup_close);


				mtxt_quote.setText("Verse of the Day");

				SharedPreferences sharedPref1 = getSharedPreferences("MyPrefsFile", 0);

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
				String currentDate = simpleDateFormat.format(new Date());


				// getPreferences() is a file private to this activity, separate from
				// "MyPrefsFile", which holds the last launch date.
				prefshowQuote = getPreferences(MODE_PRIVATE);
				editor = prefshowQuote.edit();

				if (prefshowQuote.contains("counter"))
					totalCount = prefshowQuote.getInt("counter", 0);
				totalCount++; // add 1 whenever this activity opens
				editor.putInt("counter", totalCount); // save it back
				editor.apply();


				// On the same day, the quote shows only when the counter is 1 or 2. On a new day
				// it always shows and the counter file is cleared. A new day's first open
				// therefore shows it, the next open reads no counter and gets 1, the one after
				// gets 2, and the fourth gets 3 and shows nothing: three popups that day.
				if (sharedPref1.getString("LAST_LAUNCH_DATE", "nodate").contains(currentDate)) {
					if (totalCount == 1 || totalCount == 2) {
						handler = new Handler();
						Runnable task = new Runnable() {
							public void run() {
								showQote();
							}
						};
						// The popup is delayed by one second, which lets the layout appear first.
						handler.postDelayed(task, 1000);

					}
				} else {
					try {
						if (totalCount != 0) {
							// commit() writes synchronously, so the cleared counter is on disk
							// before the next launch reads it. totalCount in memory keeps its
							// value for this run.
							prefshowQuote.edit().clear().commit();
						}

						handler = new Handler();
						Runnable task = new Runnable() {
							public void run() {
								showQote();
							}
						};

						handler.postDelayed(task, 1000);


						SharedPreferences.Editor editor = sharedPref1.edit();
						editor.putString("LAST_LAUNCH_DATE", currentDate);
						editor.commit();


					} catch (Exception e) {
						e.printStackTrace();
					}


				}

				mtxt_quote.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						showQote();
					}
				});

				// The menu length depends on ad-free status, the quiz flag and quiz placement.
				// Placement is compared case-insensitively, so "Top" and "top" are the same.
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


				// Labels exist only for positions 0 to 11; any further slot stays null.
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
				showgrid();

				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
						showActivity(position);

						gridView.setBackgroundColor(ContextCompat.getColor(HomePageActivity.this,R.color.gray_clr));
					}
				});


			} catch (Exception e) {
				e.printStackTrace();
			}

			try {

				SharedPreferences wmbPreference2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				Boolean alertShown = wmbPreference2.getBoolean("alertshow", false);

				try {
					if (!alertShown) {

						// The grid, quote and menu stay disabled until Yes or No re-enables them.
						inflated_push.setVisibility(View.VISIBLE);
						gridView.setEnabled(false);
						mtxt_quote.setEnabled(false);
						menuicon.setEnabled(false);


						SharedPreferences.Editor editor2 = wmbPreference2.edit();
						// The flag is saved before the user answers, so the prompt appears at most
						// once even if the app is left without tapping Yes or No.
						editor2.putBoolean("alertshow", true); // value to store
						// The font is reset to the default before fontstylecheck runs again, so
						// that check reads the new value.
						editor2.putString("fontstyle", "defaultfont");
						editor2.commit();

						AMI.fontstylecheck(getApplicationContext());

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Both buttons store only the "notify" choice, hide the prompt and restore the
				// controls disabled at first run.
				No.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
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

				strPurchaseToken  = prefs.getString(MiddlewareInterface.KEY_PURCHASE_TOKEN, "");

				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private String getDeviceID() {
		return Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}

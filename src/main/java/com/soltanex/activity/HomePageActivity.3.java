package com.soltanex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.soltanex.LoginAndBackup.LoginActivity;
import com.soltanex.LoginAndBackup.ViewProfile;
import com.soltanex.iab.IapConnector;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HomePageActivity extends AppCompatActivity {

    ImageView menuicon;
    /**
     * This field is static, so every instance of this activity shares one value.
     */
    public static boolean continue_condtn ;

    public IapConnector iapConnector;

    GridView gridView;

    static String[] MENU_DESC;

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    NativeExpressAdView adview;


    View homeSettingLayout;
    TextView loginTV, viewProfileTV;
    RelativeLayout loginLayout;
    RelativeLayout loginLayout1;

    private SharedPreferences.Editor editor;


    private LocationManager locationManager;
    private LocationListener locationListener;

    LinearLayout linearad;

    /**
     * The dialog is shown in onPreExecute and dismissed in onPostExecute. It can be cancelled by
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
     * This wires the settings panel. It needs menuicon, loginLayout and loginLayout1 to be
     * assigned first. If loginLayout1 is null, the exception is caught after the earlier listeners
     * are set, and menuicon stays unwired.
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
            // The label reflects the login state at setup time. Each click reads the preference
            // again because login or logout may have changed it since.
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
                        Boolean isLogin = prefs.getBoolean("login", false);
                        if (isLogin) {
                            if (MiddlewareInterface.isOnline(getApplicationContext())) {

                                Boolean isfblogin = prefs.getBoolean("_FBlogin", false);

                                // The Facebook disconnect runs only when the session came from
                                // Facebook. Its flag is cleared right away, before the revoke
                                // request completes.
                                if (isfblogin) {
                                    disconnectFromFacebook();
                                    prefs.edit().putBoolean("_FBlogin", false).commit();
                                }
                                // Sign-out is posted for every login type, Facebook included.
                                new postSignout().execute();
                            } else {
                                Toast.makeText(getApplicationContext(), "No Network Connection Available !!!", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            // restoreClick records which entry point opened the login screen:
                            // false here and from Backup, true from Restore.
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
                    if (isLogin) {
                        if (MiddlewareInterface.isOnline(getApplicationContext())) {
                            new postBookmarkBackup().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                        }
                    } else {

                        MiddlewareInterface.restoreClick = false;
                        Intent loginIntent = new Intent(HomePageActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                    }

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
                            new postRestoreValues().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Restore is the only path that opens login with restoreClick set to true.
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
                    startActivityForResult(i, 5);
                    homeSettingLayout.setVisibility(View.GONE);
                }
            });


            loginLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the panel is open, loginLayout is disabled, and it is re-enabled when
                    // the panel closes. The same toggle is repeated for menuicon.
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

    public void  disconnectFromFacebook() {

        if (AccessToken.getCurrentAccessToken() == null) {
            // With no current token there is nothing to revoke and no local Facebook logout is
            // performed.
            return; // already logged out
        }

        // Sending DELETE to /me/permissions revokes the app's Facebook permissions. The callback
        // runs whether or not the request succeeds, and since the response is not checked, the
        // local logout happens in both cases.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest
                .Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {

                LoginManager.getInstance().logOut();


            }
        }).executeAsync();
    }


    private void VerifyVersion(String googleversion) {
        try {
            SharedPreferences sharedpreferences = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
            String strversionname = sharedpreferences.getString("versionname", googleversion);
            // Versions are compared as decimal numbers, so "2.5" is lower than "2.6". A value that
            // is not numeric throws, the catch swallows it, and no dialog appears. When nothing is
            // stored yet, googleversion stands in for the stored value.
            Float flversionname = Float.valueOf(strversionname);
            String strversiondefine = MiddlewareInterface.getversion;
            Float flversiondefine = Float.valueOf(strversiondefine);
            String strversioninfo = MiddlewareInterface.getversioninfo;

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
                // getversion rises again.
                SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("versionname", strversiondefine);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLogAndLang() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString("Latitude", String.valueOf(location.getLatitude()));
                // Longitude is stored under the key "Lagtitude", and readers must use that exact
                // key.
                MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString("Lagtitude", String.valueOf(location.getLongitude()));
            }

            public void onProviderDisabled(String provider) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };

        // If neither fine nor coarse location is granted, this returns without registering and
        // without asking for permission. The stored coordinates then stay as they were.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Updates come from the network provider at most once every 60000 ms (one minute) and only
        // after a move of at least 10 meters.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, locationListener);
    }

    private void showgrid() {
        // Branch order matters: ad-free with quiz, then ad-free alone, then quiz alone, then the
        // default menu. If quiz is enabled but the placement is neither "top" nor "bottom", no
        // adapter is set and the grid keeps its previous one.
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
            // Every start sets result code 2 for whichever activity launched this one.
            setResult(2, new Intent());
        } catch (Exception e) {
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 1 from any child rebuilds the grid, for example after the ad-free or
        // quiz flags have changed.
        if (resultCode == 1) {
            showgrid();
        }

        // Request code 5 is AboutusActivity, which is started from the about menu and from
        // showSupport. RESULT_OK starts a purchase only once iapConnector exists.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                if (iapConnector != null) {
                    purchaseItem();
                }
            }
        }

        // Once the app is ad-free, any ad views still in the container are removed.
        if (MiddlewareInterface.bAdFree)
            linearad.removeAllViews();


    }

    private void callInApp() {
        try {

            purchaseItem();
        } catch (Exception e) {
        }
    }

    public void callIntestitialAd() {
        try {
            Date now = Calendar.getInstance().getTime();
            String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(now);
            // Interstitialshow starts out false on every call and becomes true only when the
            // counters below are reset.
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

    private void RefreshAds() {
        try {
            // No ad is requested when the app is ad-free. Exceptions are swallowed, so a null
            // adview only skips the load.
            if (MiddlewareInterface.bAdFree) {
                return;
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            adview.loadAd(builder.build());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The settings panel is closed on return so that it never reappears already open.
            if (homeSettingLayout != null) {
                homeSettingLayout.setVisibility(View.GONE);
            }
            if (homeSettingLayout != null) {
                homeSettingLayout.setVisibility(View.GONE);
            }
            // The login label is refreshed here because the login preference may have changed on
            // another screen. viewProfileTV is assigned alongside loginTV, so it is not null when
            // loginTV is not.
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

    private void callListView(int value) {
        try {

            Intent intent = new Intent(HomePageActivity.this, com.soltanex.activity.BibleListView.class);
            Bundle extras = new Bundle();
            extras.putInt("flag", value);
            // Opening from the menu passes pos -1 and spos 0 in place of a saved reading position.
            extras.putInt("pos", -1);
            extras.putInt("spos", 0);
            extras.putString("title", "title");
            intent.putExtras(extras);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void callContinue() {
        try {

            // On API 11 and later the task runs on the serial executor; older devices fall back to
            // execute().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new SearchTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else {
                new SearchTask().execute();
            }

            // This static flag is set to true before the intent is built and is also sent as
            // continue_Key, so both the static field and the extra read as true.
            continue_condtn = true;
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
            final int flag = settings.getInt("bibleflag", 0);
            final int pos = settings.getInt("biblepos", 0);
            final int spos = settings.getInt("biblespos", 0);

            Intent intent = new Intent(HomePageActivity.this, com.soltanex.activity.BibleListView.class);
            Bundle extras = new Bundle();
            extras.putInt("flag", flag);
            // When flag is 1 the saved position is shifted down by 39 before it is sent, so a
            // stored biblepos of 42 goes out as pos 3; with any other flag, 42 goes out unchanged.
            extras.putInt("pos", flag == 1 ? pos - 39 : pos);
            extras.putInt("spos", spos);
            extras.putBoolean("continue_Key", continue_condtn);
            extras.putString("title", "title");
            intent.putExtras(extras);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void callForum(int value) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new SearchTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } else {
                new SearchTask().execute();
            }

            Intent intent = new Intent(HomePageActivity.this, ForumActivity.class);
            // FLAG_ACTIVITY_NEW_TASK starts the forum in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle extras = new Bundle();
            extras.putInt("flag_forum", value);
            intent.putExtras(extras);
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * The result has the form "SDK (release)", so SDK 30 with release "11" gives "30 (11)".
     */
    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion + " (" + release + ")";
    }

    private void showSupport() {
        try {

            Intent intent = new Intent(HomePageActivity.this, AboutusActivity.class);
            startActivityForResult(intent, 5);

            int interAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("AboutAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                // The interstitial is shown only while today's AboutAd count is below the
                // configured limit. With a limit of "3", a count of 2 loads an ad and a count of 3
                // loads none. A limit that is not a number throws here, and then consumePurchase
                // is skipped.
                if (interAdCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    // A serviceProvider of "1" selects the Google interstitial; any other value
                    // selects the Facebook one.
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "AboutAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "AboutAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
            // This runs after AboutusActivity has been started, so it does not wait for that
            // screen's result.
            consumePurchase();

        } catch (Exception e) {
        }
    }

}

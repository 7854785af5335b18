package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.util.List;

public class HomePageActivity extends AppCompatActivity {

    /**
     * Static, so it survives this instance and is read again in onDestroy.
     */
    public static MusicService musicService;
    public final ServiceConnection serviceConnection;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    String data_verse = "";
    String data1_book_ch = "";
    short version, chapter, book;
    ImageView down_arow;
    RelativeLayout relativeLayout;
    TextView verseofday_txt, verseofday_txt_book;
    Handler handler;
    public Intent playIntent;
    public boolean musicBound = false;
    private DataBaseHelper db;
    private Cursor gcursor;

    private void showNotes() {
        try {
            Intent i = new Intent(this, NotesActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

            // The screen is started before any ad work, so a non-numeric present count
            // (NumberFormatException from parseInt) never stops navigation. Here and in the other
            // try blocks the exception is swallowed.
            int notesAdCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("NotesAd");

            // An interstitial is requested only when the enable flag is "1". With a present count
            // of "3", counter values 0, 1 and 2 load an ad under "NotesAd" and 3 or more load
            // none. A count of "0" fails the first test for every counter value and falls to the
            // blank-key branch below. Provider "1" picks Google; any other value picks Facebook.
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

 public  void showHighlight() {

        // There is no try block here, so an exception from the ad settings below reaches the
        // caller after Highlight is already started.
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

    private void showSettings() {
        try {
            Bundle extras = new Bundle();
            extras.putInt("flag", 2);
            // Resources are loaded before SettingsActivity starts.
            AMI.loadresource(getApplicationContext());
            // Started for result with request code 1, so the reply can be matched to this call.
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

    private void playList() {
        try {
            List<String> songPlaylist = db.getplaylist();

            String[] mystringarray = songPlaylist.toArray(new String[songPlaylist.size()]);
            Intent editProfileInent = new Intent(getApplicationContext(), PlayListActivity.class);
            Bundle b = new Bundle();
            // The receiving screen must read the same key, "some chapter". An empty playlist
            // yields an empty array rather than no extra.
            b.putStringArray("some chapter", mystringarray);
            editProfileInent.putExtras(b);
            startActivity(editProfileInent);
        } catch (Exception e) {
        }
    }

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
     * startService is called as well as bindService, so the service stays running after
     * unbindService; BIND_AUTO_CREATE alone would tie its life to this binding.
     */
    public void startControlService() {
        playIntent = new Intent(this, MusicService.class);
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(playIntent);
    }

    @Override
    protected void onDestroy() {
        Log.d("HomepageActivity", "onDestroyCalled");
        // Unbinding a connection that is not currently bound throws IllegalArgumentException, so
        // unbind only when musicBound is set and the static service reference exists.
        if (musicBound && musicService != null) {
            Log.d("HomepageActivity", "onStop: service unbinded here ");


            if (serviceConnection != null) {
                unbindService(serviceConnection);

                // Only on API 26 and newer are speech, foreground state, notifications and the
                // audioPlaying flag torn down here; on older releases the service keeps them after
                // unbinding.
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


                // Cleared after unbinding so a repeated call cannot unbind the same connection
                // twice.
                musicBound = false;

            }
        }
        super.onDestroy();
    }

    private void GoodVerseValues() {

        // Loads the current verse and stores it for the widget.
        gcursor = db.getBible(book, chapter, version);

        int columnindex = gcursor.getColumnIndex("TB");
        data_verse = gcursor.getString(columnindex);
        String[] bnames = getResources().getStringArray(R.array.Book);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Book numbers are 1-based: book 1 reads the first entry of R.array.Book, and book 0
            // throws ArrayIndexOutOfBoundsException. Example: book 1, chapter 3, version 16 gives
            // " <name> 3:16 " with surrounding spaces on KitKat and newer, and "<name> 3:16"
            // without them below.
            data1_book_ch = " " + bnames[book - 1] + " " + chapter + ":" + version + " ";
        } else {
            data1_book_ch = bnames[book - 1] + " " + chapter + ":" + version;
        }

        String s = data1_book_ch;
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preference.edit();
        // commit writes synchronously, so the widget finds both keys in the default preferences as
        // soon as this method returns.
        editor.putString("widgetVersenum", s);
        editor.commit();

        String t = data_verse;
        SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor1 = preference1.edit();
        editor1.putString("widgetVerse", t);
        editor1.commit();

    }

    /**
     * It used for animate the Relative layout.
     *
     * @param v the layout to expand
     */
    public void expand(final RelativeLayout v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final int targtetHeight = v.getMeasuredHeight();

        // Start from zero height and make the view visible, so the first frame grows from nothing
        // instead of flashing at full size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT instead of the measured pixel height, so
                // the panel can still resize when its text changes later.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density) + 40);
        // Duration is the height in dp plus 40 ms. A 300 px panel at density 2.0 runs 150 + 40 =
        // 190 ms, and a zero-height panel still gets 40 ms.
        v.startAnimation(a);
    }

    /**
     * It used for collapse the layout
     *
     * @param v the layout to collapse
     */
    public void collapse(final RelativeLayout v) {
        // Uses the height from the last measure pass. A panel that has never been laid out gives
        // 0, and collapsing then only hides it at the end.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden rather than given height 0. The height is
                // left at its last interpolated value, and expand resets it to 0 before reuse.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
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
        // Same timing as expand: height in dp plus 40 ms.
        v.startAnimation(a);
    }

    /**
     * Toggles the verse panel. A visible panel collapses. Otherwise the panel expands, is filled
     * from data_verse and data1_book_ch (empty strings until GoodVerseValues has run), and the
     * arrow turns. The click and long-click listeners are replaced on every call.
     */
    private void showQote() {


        try {

            down_arow = (ImageView) findViewById(R.id.down_arow);
            ImageView up_arow = (ImageView) findViewById(R.id.up_arow);

            relativeLayout = (RelativeLayout) findViewById(R.id.le_layout);
            verseofday_txt = (TextView) findViewById(R.id.verseofday_txt);

            verseofday_txt.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            verseofday_txt_book = (TextView) findViewById(R.id.verseofday_txt_book);
            verseofday_txt_book.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            RefreshAds();
            down_arow = (ImageView) findViewById(R.id.down_arow);
            up_arow = (ImageView) findViewById(R.id.up_arow);

            verseofday_txt.setVisibility(View.VISIBLE);
            verseofday_txt_book.setVisibility(View.VISIBLE);
            // Always true; declared final so the listeners below can capture it.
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
                // This overrides the MyriadPro typeface set above, but only on the expand path.
                verseofday_txt_book.setTypeface(Typeface.DEFAULT_BOLD);

                // The text is parsed as HTML, so markup stored in the verse column is rendered
                // rather than shown literally.
                verseofday_txt.setText(Html.fromHtml(data_verse));
                verseofday_txt_book.setText(Html.fromHtml(data1_book_ch));

                RotateAnimation anim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(350);
                anim.setFillAfter(true);
                anim.setInterpolator(new LinearInterpolator());
                // fillAfter keeps the arrow at 180 degrees after the turn; verseofdayminimize
                // rotates it from 180 back to 0.
                down_arow.startAnimation(anim);

            }

            verseofday_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap tints both texts and opens the detail screen with the same book,
                    // chapter and verse values used for this panel. Book goes as a String under
                    // "Bindex", and the others go as ints. changeBg restores white 1000 ms later.
                    verseofday_txt.setBackgroundColor(Color.parseColor("#DED5CE"));
                    verseofday_txt_book.setBackgroundColor(Color.parseColor("#DED5CE"));
                    Intent intent = new Intent(HomePageActivity.this, BibleDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Bindex", "" + book);
                    bundle.putInt("Bspos", chapter);
                    bundle.putInt("flag_verse", version);
                    bundle.putBoolean("verseofday_check", verseofday_check);
                    startActivity(intent.putExtras(bundle));
                    // Created on the main thread inside the click, so the delayed runnable runs on
                    // the UI thread where view changes are allowed.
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
     * Called from the delayed runnable to undo the tap tint on both texts.
     */
    public void changeBg() {
        verseofday_txt.setBackgroundColor(Color.WHITE);
        verseofday_txt_book.setBackgroundColor(Color.WHITE);
    }

}

/*
 * Shows a thousand praises from the bundled database as 100 swipeable pages of ten, with a number
 * grid for jumping to a page, text-to-speech playback and a banner ad. onCreate reads each row's
 * praise and verse, then slices them into parallel per-page lists that PraisesViewpagerAdapter
 * turns into one ListView per page. The speak toggle, page changes, grid taps and back button all
 * go through stopTxtSpeech, mSpeakOutList and playNext, which share the TextToSpeech instance and
 * the toggle's checked state. onInit enables the speak toggle once US English is set, and
 * onDestroy shuts the engine down.
 */
package com.soltanex.Praises1000;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.PraisesListviewAdapter;
import com.soltanex.adapter.PraisesPageAdapter;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import com.soltanex.quiz.DBHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own TextToSpeech listener, so onInit below runs once the engine created in onCreate
 * has started.
 */
public class PraisesActivity extends Activity implements TextToSpeech.OnInitListener{
	ViewPager viewPager;
    /**
     * The outer list has one entry per page (100 after onCreate) and each inner list holds that
     * page's ten praise texts; mSpeakOutList reads from it by pager index.
     */
    ArrayList<ArrayList<String>> praisesList = new ArrayList<ArrayList<String>>();
    PraisesViewpagerAdapter adapter;
    GridView gridView;
    AdView adviews;
    IMBanner bannerAdView;
    com.facebook.ads.AdView fbBannerAd;
    NativeExpressAdView adview;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    LinearLayout linearad;
    private TextToSpeech txtSpeech;
    ToggleButton spkButton;
    /**
     * Holds the current page's praises as an array and is rebuilt on each mSpeakOutList call.
     */
    String[] strVerse;
    LinearLayout GridviewLlyout;
    /**
     * Container of the page-number grid; the pages button, grid taps and the back button all
     * switch its visibility.
     */
    View inflateGrid;
    /**
     * Index of the last selected page, set in onPageSelected; static, so it is shared by every
     * instance of the activity.
     */
    public static int praisesCount;
    public static ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.praises_layout);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            final ImageView backButton = (ImageView) findViewById(R.id.qsback_btn);
            ImageView dashboardButton = (ImageView) findViewById(R.id.dash_board);
            viewPager = (ViewPager) findViewById(R.id.praises_pager);
            spkButton = (ToggleButton) findViewById(R.id.spkToggle);
            RelativeLayout pagesLayout = (RelativeLayout) findViewById(R.id.pagesLayout);
            gridView = (GridView) findViewById(R.id.grid_view);
            GridviewLlyout = (LinearLayout) findViewById(R.id.GridviewLlyout);
            inflateGrid = findViewById(R.id.inflateGrid);
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            TextView levelTxt = (TextView) findViewById(R.id.level_tv);
            levelTxt.setTypeface(AMI.tf_MyriadPro);
            View views = findViewById(R.id.views);
            // Font_color 1 gives the grid areas black backgrounds and the level text blue; any
            // other value only gives the grid container a white background.
            if (AMI.Font_color == 1) {
                views.setBackgroundColor(Color.WHITE);
                gridView.setBackgroundColor(Color.BLACK);
                GridviewLlyout.setBackgroundColor(Color.BLACK);
                levelTxt.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            } else {
                GridviewLlyout.setBackgroundColor(Color.WHITE);
            }
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            MobileAds.initialize(this, MiddlewareInterface.applicationId);
            RelativeLayout rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
            if (AMI.Font_color == 1) {
                rl_bottom.setBackgroundColor(Color.BLACK);
            }
            TextView tv_page = (TextView) findViewById(R.id.pageTV);
            tv_page.setTypeface(AMI.tf_MyriadPro, Typeface.BOLD);
            if (AMI.Font_color == 1) {
                tv_page.setBackgroundColor(Color.BLACK);
            }
            // Opening the grid rebuilds its adapter each time, so the grid is always given the
            // page number that is current at that moment.
            pagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (inflateGrid.getVisibility() == View.VISIBLE) {
                            inflateGrid.setVisibility(View.GONE);
                        } else {
                            inflateGrid.setVisibility(View.VISIBLE);
                            gridViewAdapter();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        inflateGrid.setVisibility(View.GONE);
                        // Grid positions are zero-based like pager items, so tapping position 0
                        // opens the first page.
                        viewPager.setCurrentItem(position);
                        // Speech for the old page is stopped, which also unchecks the speak
                        // toggle.
                        stopTxtSpeech();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            try {
                // If construction throws, the error is only logged and txtSpeech stays null.
                txtSpeech = new TextToSpeech(getApplicationContext(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            spkButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Checked while idle starts reading the current page; checked while already
                    // speaking, or unchecked, stops playback instead. When stopTxtSpeech unchecks
                    // the toggle, control lands in the unchecked branch, which calls stop again
                    // with no further effect.
                    if (isChecked) {
                        if (!txtSpeech.isSpeaking()) {
                            try {
                                mSpeakOutList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (txtSpeech != null) {
                                txtSpeech.stop();
                            }
                        }
                    } else {
                        if (txtSpeech != null) {
                            txtSpeech.stop();
                        }
                    }
                }
            });
            try {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

                        // Provider "1" loads a Google banner into linearad; any other value loads
                        // a Facebook banner with the same banner type.
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
							MiddlewareInterface.showGoogleAd(this,linearad,MiddlewareInterface.googleBannerAd,
									MiddlewareInterface.bannerType);
						else
							MiddlewareInterface.showFbAd(this,linearad,MiddlewareInterface.fbBannerAd,MiddlewareInterface.bannerType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //getting data from database
            Cursor PraisesCur = getPraisesFromDb();
            ArrayList<ArrayList<String>> verseList = new ArrayList<ArrayList<String>>();
            ArrayList<ArrayList<String>> verseNoList = new ArrayList<ArrayList<String>>();
            ArrayList<String> praiseStr = new ArrayList<String>();
            ArrayList<String> verseStr = new ArrayList<String>();
            ArrayList<String> praiseNum = new ArrayList<String>();

            int k = 0;
            Log.d("Praises Count", "" + PraisesCur.getCount());
            // Rows are read in cursor order, so the n-th row becomes praise number n.
            if (PraisesCur.moveToFirst()) {
                do {

                    praiseStr.add(PraisesCur.getString(PraisesCur.getColumnIndex("praises")));
                    verseStr.add(PraisesCur.getString(PraisesCur.getColumnIndex("verses")));

                } while (PraisesCur.moveToNext());
            }
            // Builds 100 pages of 10 with a running count k from 1 to 1000. Slot k takes row k-1,
            // and once the rows run out, the slot gets one fixed praise and verse. For example,
            // with 995 rows the page at index 99 holds rows 990 to 994 followed by five copies of
            // the fixed entry.
            for (int i = 0; i < 100; i++) {
                ArrayList<String> verse = new ArrayList<String>();
                ArrayList<String> praise = new ArrayList<String>();
                for (int j = 0; j < 10; j++) {
                    k = k + 1;
                    praiseNum.add("" + k);
                    if (praiseStr.size() >= k) {
                        praise.add(praiseStr.get(k - 1));
                        verse.add(verseStr.get(k - 1));
                    } else {
                        praise.add("God who is with the generations of the righteous");
                        verse.add("Psalms 14:5");
                    }

                }
                // Each page gets its own list of number strings, so the third page holds "21" to
                // "30"; fresh lists are created after adding, so no two pages share one.
                verseNoList.add(praiseNum);
                praisesList.add(praise);
                verseList.add(verse);
                verse = new ArrayList<String>();
                praise = new ArrayList<String>();
                praiseNum = new ArrayList<String>();

            }
            // Page i of the adapter uses element i of each of the three lists built above.
            adapter = new PraisesViewpagerAdapter(this, praisesList, verseList, verseNoList);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int i, float v, int i1) {
                }

                // Every page change reloads the banner, stops speech and records the new index.
                // Because stopTxtSpeech does nothing once the engine has finished, a page turn
                // made by playNext keeps the toggle checked.
                public void onPageSelected(int i) {
                    try {
                        RefreshAds();
                        stopTxtSpeech();
                        praisesCount = i;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onPageScrollStateChanged(int i) {
                }
            });
            Log.d("Count", "" + praisesList.size());

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });
            // The dashboard button does exactly what back does, including closing an open grid
            // first.
            dashboardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the grid 100 cells and the current page as a one-based number; pager item 4, for
     * example, is passed as 5.
     */
    private void gridViewAdapter() {
        try {
            int currentPage = (viewPager.getCurrentItem()) + 1;
            PraisesPageAdapter adapter = new PraisesPageAdapter(PraisesActivity.this, 100, currentPage);
            gridView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 11 sets the same adapter again, which with POSITION_NONE recreates every page,
        // and then returns to the page that was showing; results 12 and 111 close the activity.
        // The shared progress bar is hidden for any result.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == 11) {
                if (viewPager != null) {
                    int sItem = viewPager.getCurrentItem();
                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(sItem);
                }
            } else if (resultCode == 12) {
                finish();
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (resultCode == 111) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one page per entry of the three parallel lists, passing page i its praise, verse and
     * number lists, so all three lists must have the same length.
     */
    public class PraisesViewpagerAdapter extends PagerAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        /**
         * A single holder is shared by all pages; it only carries the ListView between the lines
         * that find it and give it an adapter.
         */
        final ViewHolder holder = new ViewHolder();
        ArrayList<ArrayList<String>> praisesList;
        ArrayList<ArrayList<String>> verseList;
        ArrayList<ArrayList<String>> verseNumList;
        PraisesViewpagerAdapter(Context context, ArrayList<ArrayList<String>> praisesList, ArrayList<ArrayList<String>> verseList,ArrayList<ArrayList<String>> verseNumList) {
            try {
                this.mContext = context;
                this.praisesList = praisesList;
                this.verseList = verseList;
                this.verseNumList = verseNumList;
                mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception ignored) {

            }
        }

        /**
         * Returns 100 after onCreate has filled the list; a null list yields 0 through the catch.
         */
        public int getCount() {
            try {
                return praisesList.size();
            } catch (Exception e) {
                return 0;
            }

        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Inflates a fresh page, fills its ListView with that page's ten entries and its index,
         * and adds it to the container before returning the view as the page key.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = null;
            try {
                itemView = mLayoutInflater.inflate(R.layout.praises_viewpager_adapter, container, false);
                holder.listView = (ListView) itemView.findViewById(R.id.listView);
                ArrayList<String> verseListString = verseList.get(position);
                ArrayList<String> versePraiseString = praisesList.get(position);
                ArrayList<String> verseNumString = verseNumList.get(position);
                PraisesListviewAdapter listAdapter = new PraisesListviewAdapter(mContext, versePraiseString, verseListString,verseNumString, position);
                holder.listView.setAdapter(listAdapter);
                container.addView(itemView);
            } catch (Exception e) {
                e.printStackTrace();
                return container;
            }
            return itemView;
        }

        /**
         * Removes the view that instantiateItem returned as the page key.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * The inflated view is its own key, so an identity comparison is enough.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Reporting every page as gone makes the pager recreate all pages on setAdapter or
         * notifyDataSetChanged, which the result-11 refresh depends on.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        private class ViewHolder {
            ListView listView;
        }
    }

    /**
     * Does nothing in ad-free mode; otherwise bannerType "1" reloads the native express view and
     * any other value reloads the regular banner view.
     */
    private void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree) {
                return;
            }
            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1")) {
                AdRequest.Builder adRequest = new AdRequest.Builder();
                adview.loadAd(adRequest.build());
            } else {
                AdRequest.Builder adRequest = new AdRequest.Builder();
                adviews.loadAd(adRequest.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the ad container visible only while a banner has loaded or its full-screen view is
     * showing; interactions, failed requests, dismissals and leaving the app all hide it.
     */
    class AdBannerListener implements IMBannerListener {

        public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
            if (linearad!= null) {
                linearad.setVisibility(View.GONE);
            }
        }

        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            if (linearad!= null) {
                linearad.setVisibility(View.GONE);
            }
        }

        public void onBannerRequestSucceeded(IMBanner banner) {
            if (linearad!= null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        public void onDismissBannerScreen(IMBanner banner) {
            if (linearad!= null) {
                linearad.setVisibility(View.GONE);
            }
        }

        public void onLeaveApplication(IMBanner banner) {
            if (linearad!= null) {
                linearad.setVisibility(View.GONE);
            }
        }

        public void onShowBannerScreen(IMBanner banner) {
            if (linearad!= null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates and opens the database through DBHelper, queries the praises and then closes the
     * helper. An IOException from createDataBase is rethrown as an Error, which the Exception
     * handler here does not catch; other exceptions are logged and the method returns null.
     */
    private Cursor getPraisesFromDb() throws Error {
        DBHelper dbHelper = null;
        Cursor praisesCursor = null;
        try {
            dbHelper = new DBHelper(PraisesActivity.this);
            try {
                dbHelper.createDataBase();
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }
            try {
                dbHelper.openDataBase();
            } catch (SQLException sqle) {
                throw sqle;
            }

            praisesCursor = dbHelper.getPraisesList();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return praisesCursor;
    }

    @Override
    public void onBackPressed() {
        try {
            if (inflateGrid.getVisibility() == View.VISIBLE) {
                inflateGrid.setVisibility(View.GONE);
            } else {
                if (MiddlewareInterface.googleInterstitialAdView != null) {
                    if (MiddlewareInterface.googleInterstitialAdView.isLoaded())
                        if (!MiddlewareInterface.isBackgroundRunning(getApplicationContext()))
                            MiddlewareInterface.googleInterstitialAdView.show();
                    PraisesActivity.super.onBackPressed();
                } else {
                    PraisesActivity.super.onBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the engine is speaking; stopping clears the queue, and unchecking the toggle
     * ends playNext's polling.
     */
    public void stopTxtSpeech(){
        if (txtSpeech.isSpeaking()) {
            txtSpeech.stop();
            spkButton.setChecked(false);
        }
    }

    /**
     * Polls every five seconds while the toggle stays checked. If speech is still running it polls
     * again, except on the last page (index 99), where polling ends. Once the queue has drained,
     * it moves one page on and queues that page, so finishing page index 3 leads to page index 4
     * being read within five seconds.
     */
    private void playNext(){
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Do something after 5s = 5000ms
                    if (spkButton.isChecked()) {
                        if (txtSpeech.isSpeaking()) {
                            if (viewPager.getCurrentItem() != 99) {
                                playNext();
                            }
                        } else {
                            int sItem = viewPager.getCurrentItem();
                            viewPager.setCurrentItem(sItem + 1);
                            mSpeakOutList();
                        }
                    }
                }
            }, 5000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Queues the current page's ten praises behind anything already queued and starts the
     * five-second polling after the tenth. This relies on every page holding exactly ten entries,
     * as onCreate builds them.
     */
    private void mSpeakOutList(){
        int currentPraiseCount = viewPager.getCurrentItem();
        ArrayList<String> praisesStringArrayList = new ArrayList<>();
        for(int i=0;i<10;i++) {
            String praise = praisesList.get(currentPraiseCount).get(i);
            praisesStringArrayList.add(praise);
        }
        strVerse = new String[praisesStringArrayList.size()];
        strVerse = praisesStringArrayList.toArray(strVerse);
        try {
            for (int i = 0; i < (strVerse.length); i++) {
                // QUEUE_ADD appends, so the ten praises play in order. No utterance callbacks are
                // used, so playNext learns that reading has ended by polling isSpeaking.
                txtSpeech.speak(strVerse[i], TextToSpeech.QUEUE_ADD, null);

                if (i == 9) {
                    playNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (txtSpeech != null) {
            // The toggle is cleared so the 5-second check in playNext stops; stop drops any
            // queued praises and shutdown releases the engine; the instance can't be used afterwards.
            spkButton.setChecked(false);
            txtSpeech.stop();
            txtSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = txtSpeech.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                spkButton.setEnabled(true);
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
}

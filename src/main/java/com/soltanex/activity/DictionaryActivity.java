/*
 * Shows a dictionary screen with one pager tab per letter, loading each letter's words and
 * descriptions from a local database and showing a chosen entry's text in an overlay panel.
 * onCreate binds the views and picks the banner ad network. Then, for each letter, it calls
 * dictionaryDb and appends that letter's word and meaning lists to shared lists, which
 * ViewPagerAdapter hands to each DictionaryFragment page. The panel views sit in static fields so
 * the static showMeaning can fill and reveal them. The search button and onBackPressed both check
 * that panel's visibility before acting, and AdBannerListener toggles the ad container in response
 * to banner events.
 */
package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.material.tabs.TabLayout;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.DictionaryFragment;
import com.soltanex.database.DatabaseDictionary;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DictionaryActivity extends AppCompatActivity {
    static ViewPager dictionaryPager;
    TabLayout tabLayout;
    /**
     * Each letter here gets one database query and one tab; the array holds 25 letters, and its
     * order fixes the index of each letter's inner list in allvalueList and meaningList.
     */
    String[] Alphabetic = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "Y", "Z"
    };
    ViewPagerAdapter viewPager;
    /**
     * Static so that showMeaning, which runs without an instance, can reach them; each onCreate
     * overwrites them with the newest activity's views.
     */
    static LinearLayout meaningLayout;
    static View meaningView;
    TextView title_txt;
    static EditText searchWord;
    static ScrollView scrollView;
    ImageView back_img,dash_board;
    static RelativeLayout titleBar;
    ImageView searchImage;
    LinearLayout linearad;
    ListView listview;
    static RelativeLayout meaningHomeLayout;
    static RelativeLayout meaningLayout1;
    static  TextView wordHeading,WordMeaning;
    CardView card_view1;
    ImageView closeMeaning;
    public static ArrayList<ArrayList<String>> allValueSearch = new ArrayList<ArrayList<String>>();
    /**
     * Written by the pager and tab listeners set up in onCreate: the last page swiped to and the
     * last tab selected.
     */
    public static int selectedPage, tabPs;
    static RelativeLayout relytGridLayout;
    static RelativeLayout searchLayout;
    /**
     * Shared middleware singleton that supplies the font, the ad settings and the interstitial
     * used on back navigation.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    /**
     * One inner list per letter, in Alphabetic order; the same two outer lists are passed to every
     * adapter built in onCreate, so each adapter sees letters appended after it was created.
     */
    ArrayList<ArrayList<String>> meaningList = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> allvalueList = new ArrayList<ArrayList<String>>();
    AdView adviews;
    IMBanner bannerAdView;
    com.facebook.ads.AdView fbBannerAd;
    NativeExpressAdView adview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while binding views or setting up ads and tabs is printed, and the rest of
        // this block is skipped.
        try {
            setContentView(R.layout.activity_dictionary);
            titleBar = (RelativeLayout) findViewById(R.id.actionBarLayout);
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            title_txt = (TextView) findViewById(R.id.l_title);
            title_txt.setTypeface(AMI.tf_MyriadPro, Typeface.BOLD);
            dictionaryPager = (ViewPager) findViewById(R.id.dictionary_pager);
            meaningLayout = (LinearLayout) findViewById(R.id.meaningLayout);
            meaningView = findViewById(R.id.inflateMeaningLayout);

            scrollView = (ScrollView) findViewById(R.id.sroll_view);

            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setTabTextColors(getResources().getColorStateList(R.color.white));
            back_img = (ImageView) findViewById(R.id.title_icon);
            dash_board = (ImageView) findViewById(R.id.dash_board);

            searchImage = (ImageView) findViewById(R.id.searchbtn);
            closeMeaning = (ImageView) findViewById(R.id.closeImg);
            meaningHomeLayout = ((RelativeLayout)  findViewById(R.id.meaninghomeLayout1));
            meaningLayout1 = ((RelativeLayout)  findViewById(R.id.meanignhomeLayout2));
            wordHeading = ((TextView) findViewById(R.id.wordHeading));
            WordMeaning =(TextView) findViewById(R.id.wordMeaning) ;
            // The back icon, the dashboard icon and the close icon all route through
            // onBackPressed, so each one hides an open meaning panel rather than leaving the
            // screen.
            back_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            dash_board.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            closeMeaning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            try {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    // A serviceProvider of "1" selects the Google banner; any other value falls
                    // back to Facebook, and both go into linearad with the shared bannerType.
                    if (AMI.serviceProvider.equalsIgnoreCase("1")) {
                        //show Google Banner Ad
                        AMI.showGoogleAd(this, linearad, AMI.googleBannerAd, AMI.bannerType);
                    } else {
                        //show Facebook Banner Ad
                        AMI.showFbAd(this, linearad, AMI.fbBannerAd, AMI.bannerType);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Ties the tabs to the pager so their titles come from the adapter's getPageTitle.
                tabLayout.setupWithViewPager(dictionaryPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    tab.setCustomView(viewPager.getTabView(i));

                }
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Only the position is kept; unselect and reselect events are ignored.
                        tabPs = tab.getPosition();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Search opens only while the meaning panel is hidden, so tapping the search
                    // icon while a definition is showing does nothing.
                    if (meaningView.getVisibility() == View.GONE) {

                        Intent searchIntent = new Intent(getApplicationContext(), DictionarySearch.class);
                        startActivity(searchIntent);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        try {
            for (int i = 0; i < Alphabetic.length; i++) {
                final String Alpha = Alphabetic[i];
                tabLayout.setVisibility(View.VISIBLE);
                searchImage.setVisibility(View.VISIBLE);
                //load the words for this letter
                Cursor c = dictionaryDb(Alpha);
                ArrayList<String> dictionaryMeanings = new ArrayList<String>();
                ArrayList<String> dictionaryWords = new ArrayList<String>();
                ArrayList<String> dictionaryId = new ArrayList<String>();
                ArrayList<String> dictionaryKey = new ArrayList<String>();

                // An empty cursor skips the loop but still appends empty lists, keeping every
                // later letter at its Alphabetic index.
                if (c.moveToFirst()) {
                    // The counters start at 1, so an "Ad" marker follows rows 10, 20, 30 and so
                    // on; with 23 rows the words list grows to 25 entries, with markers at indices
                    // 10 and 21.
                    int arraylistPositionMeaning = 1;
                    int arraylistPositionword = 1;
                    do {

                        String word = c.getString(c.getColumnIndex("ZWORD"));
                        String meaning = c.getString(c.getColumnIndex("ZDESCR"));
                        String id = c.getString(c.getColumnIndex("Z_PK"));
                        String key = c.getString(c.getColumnIndex("Z_KEY"));

                        dictionaryWords.add(word);
                        if(arraylistPositionword%10 == 0) {
                            dictionaryWords.add("Ad");
                        }
                        arraylistPositionword++;
                        dictionaryMeanings.add(meaning);
                        if(arraylistPositionMeaning%10 == 0) {
                            dictionaryMeanings.add("Ad");
                        }
                        arraylistPositionMeaning++;
                        // Ids get no markers, so from row 11 on an id's index trails the matching
                        // word and meaning index by one per ten rows.
                        dictionaryId.add(id);
                        dictionaryKey.add(key);

                    } while (c.moveToNext());
                }
                allvalueList.add(dictionaryWords);
                meaningList.add(dictionaryMeanings);


                // Rebuilt on every pass with all letters, so the title list always has one entry
                // per letter, whichever pass runs last.
                ArrayList<String> AlphaHeading = new ArrayList();
                for (int heading = 0; heading < Alphabetic.length;
                     heading++) {
                    AlphaHeading.add(Alphabetic[heading]);
                }
                // Each pass replaces the pager's adapter. The adapter gets this letter's ids but
                // the shared outer lists, so the one left after the last pass holds every letter's
                // words and meanings alongside only the last letter's ids.
                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), this, meaningList, dictionaryId, allvalueList);
                // addFragment sets the title list that getCount and getPageTitle read, so it must
                // run before setAdapter, which asks for the count.
                adapter.addFragment(new DictionaryFragment(), AlphaHeading);
                dictionaryPager.setAdapter(adapter);


            }
            dictionaryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    try {

                        selectedPage = position;



                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


           relytGridLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills and reveals the meaning panel for one entry, but only while the panel is hidden; a
     * second call while a definition is open is ignored until onBackPressed hides it.
     */
    public static void showMeaning(ArrayList<String> displayText, String wordHeadings, String position) {

        try {
            if (meaningView.getVisibility() == View.GONE) {
                meaningHomeLayout.setOnClickListener(null);
                // Scrolls so the top of the meaning text is in view before the panel appears.
                scrollView.smoothScrollTo(0, WordMeaning.getTop());
                meaningView.setVisibility(View.VISIBLE);

                wordHeading.setText(wordHeadings);
                // The position arrives as a string and indexes displayText. A non-numeric value or
                // an index past the end throws after the panel is shown and the heading set, so
                // the panel keeps the previous meaning text.
                int placePos = Integer.parseInt(position);
                // Html.fromHtml parses the stored markup and toString drops the styling, so the
                // view gets plain text.
                WordMeaning.setText(Html.fromHtml(displayText.get(placePos)).toString());
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the database if needed, opens it and returns the helper's cursor for one letter; if
     * any exception is thrown on the way, it prints it and returns null.
     */
    public Cursor dictionaryDb(String letter) throws Error {

        Cursor cursor = null;
        try {
            DatabaseDictionary dbHelper = new DatabaseDictionary(this);

            try {
                dbHelper.createDataBase();
            } catch (IOException io) {
                // Error is not an Exception, so this escapes the catch below and the catches in
                // onCreate.
                throw new Error("Unable to create database");
            }
            try {
                dbHelper.openDataBase();
            } catch (SQLException sqle) {
                // android.database.SQLException is a runtime exception, so the rethrow lands in
                // the catch below and the method returns null.
                throw sqle;
            }
            cursor = dbHelper.getDictionary(letter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Builds a DictionaryFragment for each page from the shared lists; the page count and the
     * titles come from the title list given to addFragment.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        ArrayList<ArrayList<String>> dictionaryMeaning = new ArrayList<>();
        ArrayList<String> wordsId, wordTitle, words;
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private LayoutInflater mLayoutInflater;
        ArrayList<ArrayList<String>> dictionaryWords;
        ArrayList<ArrayList<String>> allvalueList;

        public ViewPagerAdapter(FragmentManager fm, Context context, ArrayList<ArrayList<String>> dictionaryMeaning, ArrayList<String> wordsId, ArrayList<ArrayList<String>> dictionaryWords) {
            super(fm);
            mContext = context;
            this.dictionaryWords = dictionaryWords;
            // Both fields refer to the same list, so getItem passes the words lists twice.
            this.allvalueList = dictionaryWords;

            this.dictionaryMeaning = dictionaryMeaning;
            this.wordsId = wordsId;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built each time the pager asks for a page, using the page index as
            // the letter position.
            return DictionaryFragment.newInstance(position, dictionaryWords, dictionaryMeaning, wordsId, allvalueList);
        }

        @Override
        public int getCount() {
            // wordTitle stays null until addFragment runs, so this throws if called first; with
            // the 25-letter title list the pager has 25 pages.
            return wordTitle.size();
        }


        public void addFragment(Fragment fragment, ArrayList<String> Title) {
            try {
                mFragmentList.add(fragment);
                // Replaces the title list rather than appending to it, so a repeated call does not
                // add a page.
                wordTitle = Title;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the single letters from the list given to addFragment.
            return (wordTitle).get(position);
        }

        public View getTabView(int position) {



            return null;
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open meaning panel and stays on the screen.
        if (meaningView.getVisibility() == View.VISIBLE) {
            meaningView.setVisibility(View.GONE);
        }
        else {
            // With the panel hidden, a loaded Google interstitial is shown, except while the app
            // is in the background, and the screen then closes whether or not an interstitial
            // exists.
            if (AMI.googleInterstitialAdView != null) {
                if (AMI.googleInterstitialAdView.isLoaded()) {
                    if (!MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
                        AMI.googleInterstitialAdView.show();
                    }
                }
                super.onBackPressed();
            }
            else{
                super.onBackPressed();
            }
        }
    }
    /**
     * Shows the ad container when a banner loads or opens its full screen. Hides it when a request
     * fails, when the user interacts, when the full screen is dismissed, or when the banner leaves
     * the app. Each handler checks linearad for null before touching it.
     */
    class AdBannerListener implements IMBannerListener {

        // Called when the banner has finished loading a new advertising unit
        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        // Called when there was an error requesting a banner
        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        // Called when the user interacts with the banner screen
        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        // Called when a full-screen is shown because of user interaction with the banner or an automated refresh
        @Override
        public void onShowBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        // Called when the full-screen is about to be dismissed because of user interaction with the
        // banner or an automatic routine.
        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        // Called when the banner will cause its controlling Activity to be inactive
        @Override
        public void onLeaveApplication(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Shows a searchable word list backed by a dictionary database, with a panel that displays the
 * meaning of a tapped word. onCreate reads every row from the cursor, groups words and meanings by
 * a key letter, and attaches a text watcher that runs a Filter on each non-empty edit. The filter
 * collects words whose lowercase form starts with the lowercase typed text and inserts an ad row
 * after every tenth match. publishResults copies the results into fields and binds a new adapter.
 * Tapping a row uses its position to look up the meaning list and fill the panel, and back closes
 * that panel before it leaves the screen.
 */
package com.soltanex.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.database.DatabaseDictionary;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class DictionarySearch extends AppCompatActivity {

    ImageView closeMeaning, back_img, dash_board;
    LinearLayout linearad;
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    com.facebook.ads.AdView fbBannerAd;
    NativeExpressAdView adview;
    IMBanner bannerAdView;
    AdView adviews;
    EditText searchWord;
    RecyclerView searchListview;
    DictionarySearchAdapter dictionarySearchAdapter;
    TextView WordMeaning, wordHeading, title_txt;
    /**
     * Meaning panel; its visibility decides whether showMeaning acts and whether back closes the
     * panel or the screen.
     */
    View searchMeaningView;
    ScrollView scrollView;
    /**
     * Words matched by the last performFiltering run, with "Ad" entries interleaved; replaced by a
     * new list on each non-empty search and copied into testArray when results are published.
     */
    ArrayList<String> FilteredArrList = new ArrayList<>();
    /**
     * Word list the current adapter holds by reference; publishResults clears and refills it, so
     * it changes under the old adapter just before a new one is set.
     */
    ArrayList<String> testArray = new ArrayList<>();
    /**
     * One list per entry of Alphabetic, in that order, holding the words whose key matches that
     * letter; meaningList and allIdList get the same shape so an index in one group lines up with
     * the others.
     */
    ArrayList<ArrayList<String>> allvalueList;
    /**
     * Meanings aligned index-for-index with testArray, including an empty string at each ad row,
     * so a tapped position finds its meaning here.
     */
    ArrayList<String> AllWordsMeaning = new ArrayList<>();
    ArrayList<String> FilteredWordMeaningList;
    ArrayList<ArrayList<String>> meaningList = new ArrayList<>();
    /**
     * Z_PK values in cursor order; they are only returned as filter results for empty text, which
     * onTextChanged never sends.
     */
    ArrayList<String> listWordsId = new ArrayList<>();
    ArrayList<ArrayList<String>> allIdList;
    /**
     * Letters that set the group order; rows whose Z_KEY matches none of these, ignoring case, end
     * up in no group and so are never searched.
     */
    String[] Alphabetic = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "Y", "Z"};
    RelativeLayout meaningHomeLayout, meaningLayout1;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dictionary_search);
            searchWord = (EditText) findViewById(R.id.editxtSearch);
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            title_txt = (TextView) findViewById(R.id.l_title);
            title_txt.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            searchListview = (RecyclerView) findViewById(R.id.search_listview);
            // The watcher is attached further down, so clearing here runs no filter and the list
            // stays empty until the user types.
            searchWord.getText().clear();
            searchWord.requestFocus();

            searchMeaningView = findViewById(R.id.inflateSearchMeaningLayout);
            scrollView = (ScrollView) findViewById(R.id.sroll_view);
            meaningHomeLayout = (RelativeLayout) findViewById(R.id.meaninghomeLayout1);
            meaningLayout1 = (RelativeLayout) findViewById(R.id.meanignhomeLayout2);
            wordHeading = (TextView) findViewById(R.id.wordHeading);
            WordMeaning = (TextView) findViewById(R.id.wordMeaning);
            closeMeaning = (ImageView) findViewById(R.id.closeImg);
            back_img = (ImageView) findViewById(R.id.title_icon);
            dash_board = (ImageView) findViewById(R.id.dash_board);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All three buttons share onBackPressed, so each one closes an open meaning panel before
        // it would leave the screen.
        closeMeaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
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

        try {
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            // Ads load only from Gingerbread up; a serviceProvider of "1" uses the Google banner
            // helper and any other value the Facebook one, both filling the same top container.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    MiddlewareInterface.showGoogleAd(DictionarySearch.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                } else {
                    MiddlewareInterface.showFbAd(DictionarySearch.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }


        searchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty text, as after deleting the last character, runs no filter, so the
                    // previous results stay on screen.
                    if (!s.toString().equalsIgnoreCase("")) {
                        getFilter().filter(s.toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        // The loop below reads columns by name, so the dictionary query must supply ZWORD, ZDESCR,
        // Z_PK and Z_KEY.
        Cursor c = dictionaryDb();
        final ArrayList<String> arryList_meaning = new ArrayList<String>();
        final ArrayList<String> arryList_word = new ArrayList<String>();
        final ArrayList<String> listAlphabet = new ArrayList<>();

        // Four parallel lists are filled in cursor order, so index i in each describes the same
        // row.
        if (c.moveToFirst()) {
            do {
                String entered_word = c.getString(c.getColumnIndex("ZWORD"));
                String meaning = c.getString(c.getColumnIndex("ZDESCR"));
                String word_id = c.getString(c.getColumnIndex("Z_PK"));
                // Z_KEY holds the grouping letter that is compared with Alphabetic below.
                String key = c.getString(c.getColumnIndex("Z_KEY"));

                arryList_word.add(entered_word);
                arryList_meaning.add(meaning);
                listWordsId.add(word_id);
                listAlphabet.add(key);

            } while (c.moveToNext());


        }

        allvalueList = new ArrayList<ArrayList<String>>();
        allIdList = new ArrayList<>();
        meaningList = new ArrayList<>();

        // Group words and meanings by their starting letter key
        for (int j = 0; j < Alphabetic.length; j++) {

            // Each letter scans every row, so grouping costs letters times rows comparisons.
            // Example: rows keyed a, B, a put rows 0 and 2, in cursor order, into the A group and
            // row 1 into B.
            ArrayList<String> valueList = new ArrayList<>();
            ArrayList<String> meanList = new ArrayList<>();
            ArrayList<String> idList = new ArrayList<>();

            String al = Alphabetic[j];
            for (int i = 0; i < listAlphabet.size(); i++) {
                String l_key = listAlphabet.get(i);
                String alldata = arryList_word.get(i);
                String alldata_meaning = arryList_meaning.get(i);
                if (al.equalsIgnoreCase(l_key)) {
                    valueList.add(alldata);
                    meanList.add(alldata_meaning);
                    idList.add(l_key);
                }

            }

            // Groups are added even when empty, keeping index j the same across allvalueList,
            // allIdList and meaningList.
            allvalueList.add(valueList);
            allIdList.add(idList);
            meaningList.add(meanList);

        }

    }

    /**
     * Acts only while the panel is hidden, so a second tap while it is open does nothing. position
     * indexes wordMeaningList directly; an out-of-range index throws after the panel and heading
     * are already shown, and the exception is only printed.
     */
    public void showMeaning(ArrayList<String> wordMeaningList, String s, int position) {
        try {
            if (searchMeaningView.getVisibility() == View.GONE) {

                hideKeyboard();

                meaningHomeLayout.setOnClickListener(null);

                scrollView.smoothScrollTo(0, WordMeaning.getTop());

                searchMeaningView.setVisibility(View.VISIBLE);

                wordHeading.setText(s);

                String meaning = String.valueOf(wordMeaningList.get(position));

                // fromHtml parses the stored markup, and toString keeps only its plain text,
                // dropping any styling spans.
                Spanned spanned1 = Html.fromHtml(meaning);

                WordMeaning.setText(spanned1.toString());


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no focused view, a new unattached View supplies the window token, so the call always
     * gets a view to read a token from.
     */
    public void hideKeyboard() {

        try {
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            View view = this.getCurrentFocus();
            if (view == null) {
                view = new View(this);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed copy surfaces as an Error, which the catch below does not intercept, so it leaves
     * this method. A SQLException from opening is rethrown but is a runtime exception, so the
     * outer catch prints it and null is returned.
     */
    public Cursor dictionaryDb() throws Error {
        Cursor cursor = null;
        try {
            DatabaseDictionary mDbHelper = new DatabaseDictionary(this);

            try {
                mDbHelper.createDataBase();
            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            try {
                mDbHelper.openDataBase();
            } catch (SQLException sqle) {
                throw sqle;
            }
            cursor = mDbHelper.getDictionary();
        }catch (Exception e){
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * Builds a new layout manager and adapter on every publish; the adapter keeps the two lists by
     * reference rather than copying them.
     */
    public void setAdapter(ArrayList<String> filteredArrList) {

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        searchListview.setLayoutManager(manager);

        dictionarySearchAdapter = new DictionarySearchAdapter(getApplicationContext(), R.layout.dictionary_search_listview, filteredArrList,
                AllWordsMeaning);
        searchListview.setAdapter(dictionarySearchAdapter);

    }

    public Filter getFilter() {
        return new Filter() {

            // The rows shown come from FilteredArrList and FilteredWordMeaningList, which
            // performFiltering sets, not from results. When there are no matches, an empty list is
            // bound.
            protected void publishResults(CharSequence constraint,
                                          Filter.FilterResults results) {
                try {
                    testArray.clear();
                    AllWordsMeaning.clear();

                    // FilteredWordMeaningList was replaced by the same performFiltering run as
                    // FilteredArrList, so both copies stay aligned index for index.
                    if (FilteredArrList.size() != 0) {
                        testArray.addAll(FilteredArrList);
                        AllWordsMeaning.addAll(FilteredWordMeaningList);
                    }

                    setAdapter(testArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            protected Filter.FilterResults performFiltering(
                    CharSequence constraint) {

                // For real searches returnObj keeps a count of 0 and null values.
                Filter.FilterResults returnObj = new Filter.FilterResults();

                try {
                    ArrayList<String> AllFilteredMeanings = new ArrayList<String>();
                    ArrayList<String> AllFilteredWords = new ArrayList<String>();
                    FilteredWordMeaningList = new ArrayList<>();

                    ArrayList<String> allSearchWord = new ArrayList<>();
                    ArrayList<String> allmeaning = new ArrayList<>();

                    if (testArray == null) {
                        testArray = new ArrayList<String>();
                    }
                    // onTextChanged never filters empty text, and this branch leaves
                    // FilteredArrList unchanged.
                    if (constraint == null || constraint.length() == 0) {
                        returnObj.count = listWordsId.size();
                        returnObj.values = listWordsId;
                    } else {

                        int count_loop = 1;
                        int count_Ad = 1;

                        // Flattening the groups yields words in letter order and, within a letter,
                        // in cursor order, so matches appear in that order too.
                        for (int k = 0; k < allvalueList.size(); k++) {
                            allSearchWord.addAll(allvalueList.get(k));
                            allmeaning.addAll(meaningList.get(k));
                        }

                        // Lowercasing both sides makes the prefix test case-insensitive: typing
                        // "Ab" matches both "abide" and "ABBA".
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < allSearchWord.size(); i++) {
                            String data = allSearchWord.get(i).toLowerCase();
                            if (data.startsWith(constraint.toString())) {

                                // Index i is valid for allmeaning because allSearchWord and
                                // allmeaning were filled from the same grouped lists in the same
                                // order.
                                String meaning = allmeaning.get(i);
                                AllFilteredMeanings.add(meaning);

                                // After every 10th match, insert an ad row (empty meaning keeps lists aligned)
                                if (count_loop % 10 == 0) {
                                    AllFilteredMeanings.add("");
                                }
                                count_loop++;
                                AllFilteredWords.add(allSearchWord.get(i));
                                // count_loop and count_Ad start at 1 and advance together, so the
                                // filler meaning and the "Ad" word land at the same index.
                                // Example: 12 matches give w1..w10, Ad, w11, w12, thirteen
                                // entries, with "" at index 10 of the meanings.
                                if (count_Ad % 10 == 0) {
                                    AllFilteredWords.add("Ad");
                                }
                                count_Ad++;
                            }
                        }

                        // Filter runs performFiltering on a worker thread; publishResults later
                        // reads these fields on the UI thread.
                        FilteredArrList = AllFilteredWords;
                        FilteredWordMeaningList = AllFilteredMeanings;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return returnObj;
            }
        };

    }

    /**
     * An open meaning panel is closed first; only a back press with the panel hidden finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {

        if (searchMeaningView.getVisibility() == View.VISIBLE) {
            searchMeaningView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Binds words to rows; each row shows either a word or, when its text is "Ad", an ad slot in
     * place of the word layout.
     */
    public class DictionarySearchAdapter extends RecyclerView.Adapter<DictionarySearchAdapter.ViewHolder> {

        ArrayList<String> wordsList;
        ArrayList<String> wordsMeaningList;
        Context mcontext;


        public DictionarySearchAdapter(Context applicationContext, int dictionary_search_listview, ArrayList<String> filteredArrList, ArrayList<String> allWordsMeaning) {

            mcontext = applicationContext;
            wordsList = filteredArrList;
            wordsMeaningList = allWordsMeaning;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            try {
                // Runs for every holder created; with getItemViewType returning the position, that
                // is at least once per distinct position.
                MobileAds.initialize(mcontext, ADMOB_APP_ID);
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_search_listview, parent, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {


            // Ad rows always hide the word layout; the ad container is handed to a provider helper
            // only when not ad-free, online, and the provider is "1" or "2", and otherwise stays
            // hidden.
            if (wordsList.get(position).equalsIgnoreCase("Ad")) {
                holder.layout.setVisibility(View.GONE);
                if (!MiddlewareInterface.bAdFree) {
                    holder.layout.setVisibility(View.GONE);
                    boolean isOnline = MiddlewareInterface.isOnline(mcontext);
                    if (isOnline) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            holder.linear_ad.setVisibility(View.GONE);
                            holder.layout.setVisibility(View.GONE);
                            AMI.showGoogleAd(mcontext, holder.linear_ad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
                        } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
                            holder.linear_ad.setVisibility(View.GONE);
                            holder.layout.setVisibility(View.GONE);
                            AMI.showFbAd(mcontext, holder.linear_ad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);
                        } else {
                            holder.linear_ad.setVisibility(View.GONE);
                        }

                    } else {
                        holder.linear_ad.setVisibility(View.GONE);
                    }
                } else {
                    holder.linear_ad.setVisibility(View.GONE);
                }


            } else {
                holder.linear_ad.setVisibility(View.GONE);
                holder.layout.setVisibility(View.VISIBLE);
            }


            // Set on ad rows too, so the click handler that reads this text gets the entry at that
            // position; for an ad row that is "Ad", paired with the empty filler meaning.
            holder.wordText.setText(wordsList.get(position));

        }

        @Override
        public int getItemCount() {
            return wordsList.size();
        }

        /**
         * Returning the position gives every row its own view type, so holders are not shared
         * between positions and each position inflates its own view.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            final TextView wordText;
            final LinearLayout linear_ad;
            RelativeLayout layout;

            CardView cardView;


            public ViewHolder(View itemView) {
                super(itemView);


                wordText = (TextView) itemView.findViewById(R.id.textView);
                linear_ad = (LinearLayout) itemView.findViewById(R.id.linear_ad);
                layout = (RelativeLayout) itemView.findViewById(R.id.layout);
                // The click reads the shown text and getAdapterPosition at tap time; that position
                // indexes the adapter's meaning list directly because the word and meaning lists
                // share indexes.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String word = wordText.getText().toString();
                        showMeaning(wordsMeaningList, word, getAdapterPosition());
                    }
                });
            }
        }
    }
    /**
     * Reacts to InMobi banner callbacks by toggling the top ad container: shown when a banner
     * loads or its screen opens, hidden on failure, interaction, dismissal or leaving the app.
     * Each callback checks linearad for null first.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner banner,
                                     Map<String, String> params) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner,
                                     IMErrorCode errorStatus) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

    }


}

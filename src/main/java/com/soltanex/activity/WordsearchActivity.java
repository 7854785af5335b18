/*
 * Runs the word-search screen. The user types or speaks a query and can narrow it to one book with
 * the spinner; a TestAsynch task then fetches matching verses and rebuilds the RecyclerView with a
 * WordsearchAdapter, which also gets the bookmarked verse texts. Results live in arrMainlist as
 * parallel column lists indexed by result position: as read here, 0 is the book name, 1 the
 * chapter, 2 the verse number, 3 the verse text and 4 the book number. Tapping rows toggles a
 * selection in the adapter and opens a floating menu whose five buttons call menushareUsage with a
 * type code, which turns the selected positions into markup text and a position list for copy,
 * link share, image share, bookmark or notes. The animationvisibleCheck flag records whether that
 * menu is open; each action, a new search, onResume and the first back press close it.
 */
package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.SpinnerAdapter;
import com.soltanex.adapter.WordsearchAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.AsyncTask;
import com.soltanex.nltbible.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Each new WordsearchAdapter gets this activity through setClickListener, so taps on result rows
 * arrive in ItemClicked. Nearly every handler wraps its body in try/catch and only prints the
 * stack trace, so a failed step leaves the screen as it was instead of ending the activity.
 */
public class WordsearchActivity extends AppCompatActivity implements  WordsearchAdapter.ClickListener {
    WordsearchAdapter wordsearchAdapter ;
    /**
     * Static, so it refers to the list of whichever instance ran onCreate last; each non-empty
     * search and each bookmark replaces its layout manager and adapter.
     */
    public static RecyclerView recyclerView;
    /**
     * Written only by the static getCount; while it is null that method's access throws and its
     * catch swallows the exception.
     */
    public static TextView found;
    /**
     * Set to true by any touch on the book spinner and never cleared in this class.
     */
    public boolean selected = false;
    ImageView btns;
    /**
     * current_Pos stays -1 until menushareUsage runs, then holds the last selected result position
     * it walked. book is the raw spinner position, where 0 is All Books; doInBackground reads it
     * when the search runs.
     */
    int current_Pos = -1,book;
    EditText myFilter;
    Spinner spinner_book;
    /**
     * arr is the field doInBackground writes and returns, so a query that throws returns the
     * previous result, which is null before the first search. arrMainlist is the result set on
     * screen; onPostExecute replaces it only with a non-empty list, and every share path indexes
     * its column lists by adapter position.
     */
    ArrayList<ArrayList<String>> arr,arrMainlist;
    RelativeLayout wordsearch;
    private DataBaseHelper db ;
    /**
     * Cleared when a book is picked in the spinner and set again when a search finishes.
     */
    boolean bookselection =true;
    private String Bookname,chapter;
    AdView adviews;
    List<String> ls;
    String[] bookNames;
    /**
     * Query text of the results currently shown, captured when they arrive and reused when
     * bookmark_layout rebuilds the adapter, so the rebuilt adapter gets the original query even if
     * the field has been edited since.
     */
    String currentWords;
    /**
     * Static. menushareUsage zeroes verse on every action and fills it only for an image share,
     * where Others_share passes it on; verseNo ends as the verse number of the last selected
     * result walked.
     */
    static int verse, verseNo;
    int lIntVerse = -1, num = 0;
    /**
     * Result positions of the last action, parsed by menuShare from its "~" list and read by
     * bookmark_layout and fbshare.
     */
    int[] selectPos_arr;

    IMBanner bannerAdView;
    com.facebook.ads.AdView fbBannerAd;
    NativeExpressAdView adviewbig;
    AdView adview;
    LinearLayout linearad;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();


    private FloatingActionButton mActionButtonNotes, mActionButtonCopy, mActionButtonShare, mActionButtonBmark, mActionButtonfb;
    private TextView mActionButtonNotesn, mActionButtonCopyn, mActionButtonSharen, mActionButtonBmarkn, mActionButtonfbn;

    Animation animationfab_open, animationfab_close;
    /**
     * True while the action menu is open. Every close block does the same steps: clear the flag,
     * play fab_close on the five buttons and their five labels, and make all ten views
     * unclickable, so hidden buttons receive no taps.
     */
    Boolean animationvisibleCheck=false;
    TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.searchable);
            try {

                // The title view comes from titleview_fav and becomes the action bar's custom
                // view; header and fulllayout belong to that inflated view, not to the activity
                // layout.
                LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View v = inflator.inflate(R.layout.titleview_fav, null);

               txt_title = (TextView)v.findViewById(R.id.title);
                RelativeLayout layout_spinner = (RelativeLayout)findViewById(R.id.layout_spinner);
                RelativeLayout header = (RelativeLayout)v.findViewById(R.id.header);
                RelativeLayout fulllayout = (RelativeLayout)v.findViewById(R.id.fulllayout);
                txt_title.setTypeface(MiddlewareInterface.tf_MyriadPro,Typeface.BOLD);
                txt_title.setText("Word Search");



                getSupportActionBar().setCustomView(v);

                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(false);

                btns = (ImageView)findViewById(R.id.searchbtn);
                // Font_color 1 is the dark theme: black action bar and title view backgrounds, the
                // night-mode search icon tinted white, and blue title text. Any other value only
                // gives the action bar a light blue background here.
                if(MiddlewareInterface.Font_color == 1) {
                    btns.setImageResource(R.drawable.wordsearchpg_selector_nightmode);
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                    header.setBackgroundColor(Color.BLACK);
                    fulllayout.setBackgroundColor(Color.BLACK);
                    txt_title.setTextColor(ContextCompat.getColor(WordsearchActivity.this, R.color.bluetxt));
                    btns.setColorFilter(Color.WHITE);
                }
                else
                {
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d2e6ff")));
                }

            }catch(Exception e){
                e.printStackTrace();
            }
            wordsearch=(RelativeLayout)findViewById(R.id.wordsearch);
            ImageView backButtonSettings = (ImageView) findViewById(R.id.search_backimg);
            ImageView dashboardImage = (ImageView) findViewById(R.id.search_dashboard);

            // Both the back arrow and the dashboard image go through onBackPressed, so while the
            // action menu is open their first tap only closes it and clears the selection.
            backButtonSettings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });

            dashboardImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
            try {

                linearad = (LinearLayout) findViewById(R.id.linear_ad);

                // Ads are placed only on Gingerbread and later. serviceProvider "1" fills
                // linear_ad with a Google banner and any other value with a Facebook one; the
                // catch lets the rest of onCreate run if ad setup fails.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                {
                    if(MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")){
                        MiddlewareInterface.showGoogleAd(this,linearad,MiddlewareInterface.googleBannerAd,MiddlewareInterface.bannerType);
                    }
                    else{
                        MiddlewareInterface.showFbAd(this,linearad,MiddlewareInterface.fbBannerAd,MiddlewareInterface.bannerType);
                    }
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }


            mActionButtonfb = (FloatingActionButton) findViewById(R.id.fbshare1);
            mActionButtonfbn = (TextView) findViewById(R.id.fbshare2);
            mActionButtonNotes = (FloatingActionButton) findViewById(R.id.notes1);
            mActionButtonNotesn = (TextView) findViewById(R.id.notes2);
            mActionButtonCopy = (FloatingActionButton) findViewById(R.id.copy1);
            mActionButtonCopyn = (TextView) findViewById(R.id.copy2);
            mActionButtonShare = (FloatingActionButton) findViewById(R.id.share1);
            mActionButtonSharen = (TextView) findViewById(R.id.share2);
            mActionButtonBmark = (FloatingActionButton) findViewById(R.id.bmark1);
            mActionButtonBmarkn = (TextView) findViewById(R.id.bmark2);

            // Loaded once and shared by all ten menu views; every open and close block replays
            // these two objects.
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);



            spinner_book = (Spinner) findViewById(R.id.searchspinner_book);
            try {
                ls =new Vector<String >();

                // Position 0 is the "All Books" entry, so spinner position k shows bookNames[k - 1],
                // and doInBackground treats 0 as a search across every book.
                ls.add("All Books");
                bookNames = getResources().getStringArray(R.array.Book);

                for(int j=0;j<bookNames.length;j++)
                    ls.add(bookNames[j]);

                // Returning false leaves the touch to the spinner so its drop-down still opens;
                // the listener only records that the user touched it.
                spinner_book.setOnTouchListener(new View.OnTouchListener()  {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        selected=true;
                        return false;
                    }
                });

                // Only stores the position and rebuilds chapter labels. The results on screen are
                // not searched again; the next search reads book.
                spinner_book.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,long id) {
                    try {
                        book = pos;
                        bookselection=false;
                        showChapter(pos);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });
                // The adapter lists All Books followed by every name from the Book array, keeping
                // the position offset described above.
                SpinnerAdapter spin=new SpinnerAdapter(this, R.layout.support_simple_spinner_dropdown_item,  android.R.id.text1, ls);
                spin.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                spinner_book.setAdapter(spin);
            }catch(Exception e){
                e.printStackTrace();
            }
            myFilter = (EditText) findViewById(R.id.autotext);
            db = new DataBaseHelper(this);
            recyclerView = (RecyclerView)findViewById(R.id.wordSearchRecycleView);

            if(MiddlewareInterface.Font_color == 1)
            btns.setColorFilter(Color.WHITE);

            // The task starts before the keyboard is hidden, so if hiding it throws, for example
            // when no view has focus, the catch runs after the search is already under way.
            btns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String query = myFilter.getText().toString();
                        query.replaceAll("<br>", "");
                        query.replaceAll(" </b> ", "");
                        query.replaceAll(" <i></i> ", "");

                        // Honeycomb and later go through executeOnExecutor with SERIAL_EXECUTOR,
                        // while older versions use execute. Each tap creates a new TestAsynch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            new TestAsynch().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, query);
                        } else {
                            new TestAsynch().execute(query);
                        }
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        myFilter.clearFocus();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The keyboard's Done action clicks the search button, so both paths run the same
            // handler. Other editor actions return false and are left to default handling.
            myFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                   @Override
                                                   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                       boolean handled = false;
                                                       if (actionId == EditorInfo.IME_ACTION_DONE) {
                                                           btns.performClick();
                                                           handled = true;
                                                       }
                                                       return handled;
                                                   }
                                               }
            );

            // The five menu buttons hand menushareUsage a type code: 5 notes, 1 copy, 3 image
            // share, 4 bookmark, 2 link share. menuShare sends 1 to 4 to their handlers and any
            // other code to Notes.
            mActionButtonNotes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        menushareUsage(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            mActionButtonCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        menushareUsage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mActionButtonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        menushareUsage(3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mActionButtonBmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        menushareUsage(4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mActionButtonfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        menushareUsage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            RelativeLayout layout_1 = (RelativeLayout)findViewById(R.id.top);

            // Font_color picks the screen background: 0 white, 1 black with blue title text and a
            // black top bar, anything else default_bg. onResume repeats the background part, so
            // the background follows Font_color each time the screen comes back.
            if(MiddlewareInterface.Font_color == 0)
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.white));
            }
            else if(MiddlewareInterface.Font_color == 1)
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.black));
                txt_title.setTextColor(ContextCompat.getColor(WordsearchActivity.this, R.color.bluetxt));
                layout_1.setBackgroundColor(Color.BLACK);
            }
            else
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.default_bg));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the adapter's current selection into the inputs of menuShare: a markup string of the
     * selected verses with their references, and a "~"-separated list of their positions.
     * listsorting sorts the positions ascending first, so the text follows result order whatever
     * order the rows were tapped in.
     */
    public void menushareUsage(int type) {
        try {

            // Keys are result positions; a key whose value is false was deselected and is skipped
            // below.
            SparseBooleanArray selected = wordsearchAdapter.getSelectedIdsAd();

            String selectverse = "";
            int[] temp_arr = null;

            // Walks the keys from last to first, so keys 4 and 9 give "9~4~"; listsorting then
            // yields [4, 9].
            for (int i = (selected.size() - 1); i >= 0; i--) {
                selectverse = selectverse + selected.keyAt(i) + "~";
            }
            // With nothing selected the string stays empty and temp_arr stays null. For type 3 the
            // verse lookup then throws, and the catch ends the call before anything is shared.
            if(!selectverse.equalsIgnoreCase("")) {
                temp_arr = listsorting(selectverse);
            }

            String share_Str = "", pos_verse = "";
            // Zeroed for every type, so a non-image action never carries the verse of an earlier
            // image share.
            verse = 0;
            // For an image share, verse holds the verse number of the highest selected result, whose
            // chapter and book number go with it.
            if (type == 3) verse = Integer.parseInt(arrMainlist.get(2).get(temp_arr[temp_arr.length - 1]));

            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    // SparseBooleanArray keeps its keys in ascending order, so sorted temp_arr[i]
                    // is the same position as keyAt(i). The fallback to 0 only applies to an empty
                    // selection, when this loop does not run.
                    current_Pos = temp_arr != null ? temp_arr[i] : 0;
                    verseNo = Integer.parseInt(arrMainlist.get(2).get(current_Pos));
                    // Each selected result appends its text, a blank line and a bold reference, as
                    // in "text<br><br><b>John 3:16</b><br>". Notes parses this exact layout and
                    // copy_layout renders it.
                    share_Str = share_Str + arrMainlist.get(3).get(current_Pos) + "<br><br>" + "<b>" + arrMainlist.get(0).get(current_Pos) + " " + arrMainlist.get(1).get(current_Pos) + ":" + arrMainlist.get(2).get(current_Pos) + "</b>" + "<br>";
                    // Positions get a trailing "~", so 4 and 9 give "4~9~"; String.split drops the
                    // trailing empty string and yields two tokens.
                    pos_verse = pos_verse + current_Pos + "~";
                }
            }
            // current_Pos now holds the highest selected position, the one Others_share reads book
            // and chapter from. The size argument 2 makes menuShare parse pos_verse into
            // selectPos_arr.
            menuShare(current_Pos, 2, share_Str, pos_verse, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the platform speech recognizer for free-form input in the device language under request
     * code 10, which onActivityResult matches. If no activity can handle the intent, a toast is
     * shown instead.
     */
    public void getSpeechInput(View view) {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.getDefault());

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 10);
        } else {
            Toast.makeText(this,"Your Device Don't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            switch (requestCode) {
                case 10:
                    // Only a successful result with data is used. The first transcription becomes
                    // the query, and searchfull runs it the same way a typed search runs.
                    if (resultCode == RESULT_OK && null != data) {

                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        myFilter.setText(result.get(0));
                        searchfull();
                    }
                    break;
            }
    }
    /**
     * Same search as the search button, but the keyboard is hidden through myFilter's window
     * token, which does not depend on which view currently has focus.
     */
    public void searchfull(){
        String query = myFilter.getText().toString();
        query.replaceAll("<br>", "");
        query.replaceAll(" </b> ", "");
        query.replaceAll(" <i></i> ", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new TestAsynch().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, query);
        } else {
            new TestAsynch().execute(query);
        }
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(myFilter.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        myFilter.clearFocus();
    }

    // Parses the "~"-separated positions and bubble-sorts them ascending
    public int[] listsorting(String select) {
        int verseno = 0;
        int[] arr = new int[0];
        try {
            // Splitting "9~4~" gives ["9", "4"], parsed to [9, 4]; the first bubble pass swaps
            // them to [4, 9]. If a token does not parse, the catch returns the array as filled so
            // far, unsorted, with zeros in the remaining slots.
            String[] str = select.split("~");
            arr = new int[str.length];
            for (int i = 0; i < str.length; i++) {
                arr[i] = Integer.parseInt(str[i]);
            }
            // After pass i the largest i+1 values sit at the end, so the inner loop stops at
            // length - i; n values take at most n passes.
            for (int i = 0; i < arr.length; i++) {
                for (int j = 1; j < (arr.length - i); j++) {
                    if (arr[j - 1] > arr[j]) {
                        verseno = arr[j - 1];
                        arr[j - 1] = arr[j];
                        arr[j] = verseno;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arr;

    }

    /**
     * Common dispatcher for the five menu actions. It first clears the adapter's selection and
     * re-enables the spinner, then for size 2 rebuilds selectPos_arr from the "~" position list.
     * Type 4 bookmarks each position, 3 starts an image share, 1 copies, 2 shares a link, and
     * anything else opens Notes; within each type both size branches make the same call.
     */
    private void menuShare(int pos, int size, String share_Str, String space_Str, int type) {

        try {

            spinner_book.setEnabled(true);
            // The selection can be cleared first because the positions and text were already
            // captured in space_Str and share_Str.
            wordsearchAdapter.removeSelection();
            wordsearchAdapter.notifyDataSetChanged();

            // An empty position list splits to one empty token, so parseInt throws and the catch
            // ends the action before any handler runs; selectPos_arr then keeps its previous
            // contents.
            if (size == 2) {

                String[] str1 = space_Str.split("~");
                int[] temp_arr = new int[str1.length];
                for (int i = 0; i < str1.length; i++) {

                    temp_arr[i] = Integer.parseInt(str1[i]);
                }
                selectPos_arr = temp_arr;
            }
            if (type == 4) {


                if (size == 2) {
                    for (int i = 0; i < selectPos_arr.length; i++) {
                        bookmark_layout(selectPos_arr[i]);
                    }
                } else {
                    bookmark_layout(pos);
                }
            } else if (type == 3) {

                if (size == 2) {
                    Others_share(share_Str, pos);
                } else {
                    Others_share(share_Str, pos);
                }
            } else if (type == 1) {
                if (size == 2) {
                    copy_layout(share_Str);
                } else {
                    copy_layout(share_Str);
                }
            }
            else if (type == 2)
            {
                if (size == 2) {
                    fbshare(selectPos_arr);
                } else {
                    fbshare(selectPos_arr);
                }
            }

            else {
                if (size == 2) {
                    Notes(share_Str);
                } else {
                    Notes(share_Str);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bookmarks one result and refreshes the list. It stores the book number, chapter and verse
     * from arrMainlist columns 4, 1 and 2 at pos, and toasts the text setBookMark returns. It then
     * reads the TB text of every bookmark and builds a new WordsearchAdapter with the same results
     * and currentWords. When several results are selected, menuShare calls it once per position,
     * so the list is rebuilt each time.
     */
    private void bookmark_layout(int pos) {
        try {
            int Book = Integer.parseInt(arrMainlist.get(4).get(pos));
            int Chap = Integer.parseInt(arrMainlist.get(1).get(pos));
            int Verse = Integer.parseInt(arrMainlist.get(2).get(pos));
            String Bookmark_text = db.setBookMark(Book, Chap, Verse, 0);
            Toast.makeText(getApplicationContext(), Bookmark_text, Toast.LENGTH_LONG).show();

            ArrayList<String> bookverse = new ArrayList<String>();
            Cursor cursor = null;
            // Bookmark texts are gathered with "<br>" removed and passed to the new adapter; the
            // list may hold several cursors, and each row of each cursor adds one entry.
            List<Cursor> bookmarks = db.getBookMarks();

            try {
                for (int i = 0; i < bookmarks.size(); i++) {
                    cursor = bookmarks.get(i);
                    if (cursor.moveToFirst()) {
                        do {
                            if (MiddlewareInterface.lIntlanguage == 1)
                                bookverse.add(cursor.getString(cursor.getColumnIndex("TB")).replace("<br>", ""));
                            else{
                                bookverse.add(cursor.getString(cursor.getColumnIndex("TB")).replace("<br>", "")); }
                        } while (cursor.moveToNext());
                    }
                }
                // The action menu is closed here and again after the adapter is rebuilt. The flag
                // is cleared on the first pass, so the second block runs only when an error before
                // this point skipped the first.
                try {
                    if(animationvisibleCheck)
                    {
                        animationvisibleCheck=false;
                        mActionButtonNotes.startAnimation(animationfab_close);
                        mActionButtonNotesn.startAnimation(animationfab_close);
                        mActionButtonCopy.startAnimation(animationfab_close);
                        mActionButtonCopyn.startAnimation(animationfab_close);
                        mActionButtonShare.startAnimation(animationfab_close);
                        mActionButtonSharen.startAnimation(animationfab_close);
                        mActionButtonBmark.startAnimation(animationfab_close);
                        mActionButtonBmarkn.startAnimation(animationfab_close);

                        mActionButtonfb.startAnimation(animationfab_close);
                        mActionButtonfbn.startAnimation(animationfab_close);

                        mActionButtonfb.setClickable(false);
                        mActionButtonfbn.setClickable(false);
                        mActionButtonNotes.setClickable(false);
                        mActionButtonNotesn.setClickable(false);
                        mActionButtonCopy.setClickable(false);
                        mActionButtonCopyn.setClickable(false);
                        mActionButtonShare.setClickable(false);
                        mActionButtonSharen.setClickable(false);
                        mActionButtonBmark.setClickable(false);
                        mActionButtonBmarkn.setClickable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                for (int i = 0; i < bookmarks.size(); i++) {
                    if (bookmarks.get(i) != null) {
                        bookmarks.get(i).close();
                    }
                }
            }

            // The rebuilt adapter starts with no selection and gets this activity as its click
            // listener again, as in onPostExecute.
            wordsearchAdapter = new WordsearchAdapter(WordsearchActivity.this, arrMainlist, bookverse, currentWords);
            LinearLayoutManager layoutManager = new LinearLayoutManager(WordsearchActivity.this, LinearLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(wordsearchAdapter);
            wordsearchAdapter.setClickListener(WordsearchActivity.this);
            wordsearchAdapter.notifyDataSetChanged();
            spinner_book.setEnabled(true);


            if(animationvisibleCheck)
            {
                animationvisibleCheck=false;
                mActionButtonNotes.startAnimation(animationfab_close);
                mActionButtonNotesn.startAnimation(animationfab_close);
                mActionButtonCopy.startAnimation(animationfab_close);
                mActionButtonCopyn.startAnimation(animationfab_close);
                mActionButtonShare.startAnimation(animationfab_close);
                mActionButtonSharen.startAnimation(animationfab_close);
                mActionButtonBmark.startAnimation(animationfab_close);
                mActionButtonBmarkn.startAnimation(animationfab_close);

                mActionButtonfb.startAnimation(animationfab_close);
                mActionButtonfbn.startAnimation(animationfab_close);

                mActionButtonfb.setClickable(false);
                mActionButtonfbn.setClickable(false);
                mActionButtonNotes.setClickable(false);
                mActionButtonNotesn.setClickable(false);
                mActionButtonCopy.setClickable(false);
                mActionButtonCopyn.setClickable(false);
                mActionButtonShare.setClickable(false);
                mActionButtonSharen.setClickable(false);
                mActionButtonBmark.setClickable(false);
                mActionButtonBmarkn.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens NotesActivity for the first selected result. Book, chapter and verse are recovered by
     * parsing the first bold reference out of the markup built in menushareUsage, not from
     * arrMainlist.
     */
    private void Notes(String mstr) {
        String book = "";
        int chapter;
        int[] verse;

        try {
            spinner_book.setEnabled(true);
            Intent intent = new Intent(WordsearchActivity.this, NotesActivity.class);
            Bundle bundle = new Bundle();

            // For "text<br><br><b>John 3:16</b><br>", strs[1] is "John 3:16</b><br>" and
            // strsList[0] is "John 3:16"; the split on ":" gives booknotes "John 3" and verseitem
            // "16". With several results selected, only the first reference is read.
            String[] strs = mstr.split("<b>");
            String[] strsList = strs[1].split("</b>");
            String[] srs = strsList[0].split(":");
            String booknotes = srs[0];
            String verseitem = srs[1];

            // The chapter is the last space-separated token and the book the rest, so "Song of
            // Solomon 2" gives book "Song of Solomon" and chapter "2". The book must then match a
            // Book array entry, ignoring case.
            int space = booknotes.lastIndexOf(" ");
            book = booknotes.substring(0, space);
            // strs[1] is reused to hold the chapter token, "3" in the example, which is parsed
            // below.
            strs[1] = booknotes.substring(space + 1);


            // The verse extra is a one-element array, so Notes receives a single verse.
            int[] temp_arr = new int[1];
            temp_arr[0] = Integer.parseInt(verseitem);
            verse = temp_arr;

            try {

                   String[] Booklist = getResources().getStringArray(R.array.Book);
                    book = book.trim();
                    int Book = 0;
                    // Book is the zero-based index in the Book array. A name that matches nothing
                    // leaves it at 0, and if names repeat the loop keeps the last match.
                    for (int i = 0; i < Booklist.length; i++) {
                        if (book.equalsIgnoreCase(Booklist[i])) {
                            Book = (i);
                        }
                    }

                // A chapter token that is not a number throws here, and the catch skips starting
                // NotesActivity. The full markup string goes along as the notes text.
                chapter = Integer.parseInt(strs[1]);
                bundle.putString("notes", mstr);
                bundle.putBoolean("notes_boolean",true);
                bundle.putInt("book", Book);
                bundle.putInt("chap", chapter);
                bundle.putIntArray("verse", verse);
                startActivity(intent.putExtras(bundle));


            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts DefaultImageShareActivity with the selected text stripped to plain lines, the book
     * number and chapter of the result at pos, and the verse set by menushareUsage. Because pos is
     * the highest selected position, several selections are sent with that one result's reference.
     */
    private void Others_share(String mstr, int pos) {
       int  Chap = 0, Book_NO = 0;

        try {
            spinner_book.setEnabled(true);
            wordsearchAdapter.removeSelection();

            // The text is prefixed with "00" before cleanup. Tracing "text<br><br><b>John
            // 3:16</b><br>": dropping "</b>" and "<br>" leaves "text<b>John 3:16", and "<b>"
            // becomes a newline, giving "00text\nJohn 3:16". Removing "\n\n" last joins any
            // doubled break.
            String value = "00";
            value += mstr.replace('~', ' ').replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace("<br/>", "")
                    .replace("</b>", "").replace("<br>", "").replace("<b>", "\n").replace("<b/>","").replace("\n\n", "");
            // Chapter and book number come from columns 1 and 4 of arrMainlist; a non-numeric cell
            // throws, and the catch skips the share.
            Chap = Integer.parseInt(arrMainlist.get(1).get(pos));
            Book_NO = Integer.parseInt(arrMainlist.get(4).get(pos));


            Intent intent = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("text",value);
            bundle.putInt("book",Book_NO);
            bundle.putInt("chap", Chap);
            bundle.putInt("verse",verse);
            startActivity(intent.putExtras(bundle));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces each "~" with a space and appends "<br/>", so "a~b" becomes "a b<br/>". The catch
     * is reached only when verse is null, and then null is returned.
     */
    private String getselectverse(String verse) {

        try {

            verse = verse.replace('~', ' ');
            verse += "<br/>";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return verse;

    }

    /**
     * Shares a link through the Facebook SDK ShareDialog. The link's search parameter is
     * Bookname^chapter^Verse: book and chapter come from the last position in temp_arr, and Verse
     * joins the verse numbers of all positions with "~".
     */
    private void fbshare(int[] temp_arr) {
        StringBuilder str;
       String Verse= "";
        try {
            str = new StringBuilder();
            String book_str = "";
            String[] verse_arr = new String[temp_arr.length];
            // str collects each verse text with a bold reference. book_str is overwritten on each
            // pass, so only the last position's "name~chapter~verse" survives the loop.
            for (int i = 0; i < temp_arr.length; i++) {
                str.append(arrMainlist.get(3).get(temp_arr[i]));
                str.append("<br/>");
                str.append("<b>");
                str.append(BooknameE(temp_arr[i]));
                str.append("</b>");
                book_str = BooknameE(temp_arr[i]);
                verse_arr[i]=arrMainlist.get(2).get(temp_arr[i]);
            }
            // Splitting "John~3~16" gives Bookname "John" and chapter "3", and the fields keep
            // these values after the call. If BooknameE returned null the split throws and nothing
            // is shared; an empty temp_arr also fails here.
            String[] Book_Chapter= book_str.split("~");
            Bookname=Book_Chapter[0];
            chapter=Book_Chapter[1];
            Verse=verse_arr[0];
            // Verse numbers follow temp_arr order, so positions holding verses 16 and 17 give
            // "16~17".
            for (int i = 1; i < temp_arr.length ; i++) {
                Verse=Verse + "~" + verse_arr[i];
            }
            String uri = "http://verseshare.example/appsharing.php?version=NLT&search="+Bookname+"^"+chapter+"^"+Verse+"&content=This content is shared from Holy Bible app&downversion=KJV&link=com.soltanex.englishbible&hl=en";

                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(uri))
                        .build();

                ShareDialog.show(WordsearchActivity.this, linkContent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "name~chapter~verse" from columns 0, 1 and 2 at i_pos, for example "John~3~16". It
     * returns null if the position is out of range or a column is missing.
     */
    private String BooknameE(int i_pos) {
        String strbook;

        try {
            strbook = arrMainlist.get(0).get(i_pos) + "~" + arrMainlist.get(1).get(i_pos) + "~" + arrMainlist.get(2).get(i_pos);
        } catch (Exception e) {
            e.printStackTrace();
            strbook = null;
        }

        return strbook;
    }

    /**
     * Copies the selected verses to the clipboard as plain text, then clears the selection and
     * closes the action menu. Html.fromHtml first renders the markup from menushareUsage, turning
     * its <br> tags into line breaks and dropping the <b> tags. The replacements afterwards only
     * catch markup that survived as literal text.
     */
    private void copy_layout(String mstr)
    {
        try
        {
            String str_Clip = "";
            StringBuilder str_clips = new StringBuilder();
            // Android N and later take a mode argument; FROM_HTML_MODE_LEGACY keeps the rendering
            // of the older single-argument call.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {

                str_clips.append(Html.fromHtml(mstr, Html.FROM_HTML_MODE_LEGACY));
                str_Clip="";
                str_Clip+=str_clips;
            }
            else
            {
                str_clips.append(Html.fromHtml(mstr));
               str_Clip="";
                str_Clip+=str_clips;
            }
            ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            // Any "~" becomes a space and leftover font and bold tags are removed; a "<br/>" that
            // survived as text becomes a newline.
            str_Clip = str_Clip.replace('~', ' ');
            str_Clip = str_Clip.replace("<font><strong><small>","");
            str_Clip = str_Clip.replace("</small></strong></font>","");
            str_Clip = str_Clip.replace("<br/>", "\n").replace("<b/>","").replace("<b>","").replace("</b>","");

            // ClipData exists from Honeycomb on, so only those versions write the clipboard; the
            // toast is shown either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipData clip = ClipData.newPlainText("text label", str_Clip);
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(),
                    "Copied verse(s).", Toast.LENGTH_LONG).show();

            spinner_book.setEnabled(true);
            wordsearchAdapter.removeSelection();

            if(animationvisibleCheck)
            {
                animationvisibleCheck=false;
                mActionButtonNotes.startAnimation(animationfab_close);
                mActionButtonNotesn.startAnimation(animationfab_close);
                mActionButtonCopy.startAnimation(animationfab_close);
                mActionButtonCopyn.startAnimation(animationfab_close);
                mActionButtonShare.startAnimation(animationfab_close);
                mActionButtonSharen.startAnimation(animationfab_close);
                mActionButtonBmark.startAnimation(animationfab_close);
                mActionButtonBmarkn.startAnimation(animationfab_close);

                mActionButtonfb.startAnimation(animationfab_close);
                mActionButtonfbn.startAnimation(animationfab_close);

                mActionButtonfb.setClickable(false);
                mActionButtonfbn.setClickable(false);
                mActionButtonNotes.setClickable(false);
                mActionButtonNotesn.setClickable(false);
                mActionButtonCopy.setClickable(false);
                mActionButtonCopyn.setClickable(false);
                mActionButtonShare.setClickable(false);
                mActionButtonSharen.setClickable(false);
                mActionButtonBmark.setClickable(false);
                mActionButtonBmarkn.setClickable(false);
            }
        }
        catch  (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Counts entries that are not "ad", ignoring case, so ["ad", "x", "AD", "y"] shows "Found: 2",
     * and makes found visible. A null array or a null found view throws, and the catch swallows
     * the exception.
     */
    public static void getCount(String[] value) {

        try
        {
            String pos = "";
            int c = 0;
            for (int i = 0; i < value.length; i++) {


                if (!value[i].equalsIgnoreCase("ad")){
                    c++;
                }

            }

            found.setVisibility(View.VISIBLE);
            pos+=("Found: "+Integer.toString(c));
            found.setText(pos);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the tapped row's selection, then opens the action menu when the first row becomes
     * selected and closes it when the last one is cleared. The flag keeps later taps from
     * replaying the open animation while the menu is already up.
     */
    @Override
    public void ItemClicked(View view, int position) {
        try {
            wordsearchAdapter.toggleSelection(position, 1);
            wordsearchAdapter.notifyDataSetChanged();

            // Below Honeycomb, the copy button and its label are made clickable but skip the open
            // and close animations; the other eight views behave the same on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (wordsearchAdapter.getSelectionCount() != 0) {

                    if (!animationvisibleCheck) {
                        mActionButtonNotes.startAnimation(animationfab_open);
                        mActionButtonNotesn.startAnimation(animationfab_open);
                        mActionButtonCopy.startAnimation(animationfab_open);
                        mActionButtonCopyn.startAnimation(animationfab_open);
                        mActionButtonShare.startAnimation(animationfab_open);
                        mActionButtonSharen.startAnimation(animationfab_open);
                        mActionButtonBmark.startAnimation(animationfab_open);
                        mActionButtonBmarkn.startAnimation(animationfab_open);

                        mActionButtonfb.startAnimation(animationfab_open);
                        mActionButtonfbn.startAnimation(animationfab_open);

                        mActionButtonfb.setClickable(true);
                        mActionButtonfbn.setClickable(true);
                        mActionButtonNotes.setClickable(true);
                        mActionButtonNotesn.setClickable(true);
                        mActionButtonCopy.setClickable(true);
                        mActionButtonCopyn.setClickable(true);
                        mActionButtonShare.setClickable(true);
                        mActionButtonSharen.setClickable(true);
                        mActionButtonBmark.setClickable(true);
                        mActionButtonBmarkn.setClickable(true);
                        animationvisibleCheck = true;
                    }
                } else {

                    // The selection count reached zero, so the menu is closed and fab_close plays
                    // without checking the flag first.
                    animationvisibleCheck = false;
                    mActionButtonNotes.startAnimation(animationfab_close);
                    mActionButtonNotesn.startAnimation(animationfab_close);
                    mActionButtonCopy.startAnimation(animationfab_close);
                    mActionButtonCopyn.startAnimation(animationfab_close);
                    mActionButtonShare.startAnimation(animationfab_close);
                    mActionButtonSharen.startAnimation(animationfab_close);
                    mActionButtonBmark.startAnimation(animationfab_close);
                    mActionButtonBmarkn.startAnimation(animationfab_close);

                    mActionButtonfb.startAnimation(animationfab_close);
                    mActionButtonfbn.startAnimation(animationfab_close);

                    mActionButtonfb.setClickable(false);
                    mActionButtonfbn.setClickable(false);
                    mActionButtonNotes.setClickable(false);
                    mActionButtonNotesn.setClickable(false);
                    mActionButtonCopy.setClickable(false);
                    mActionButtonCopyn.setClickable(false);
                    mActionButtonShare.setClickable(false);
                    mActionButtonSharen.setClickable(false);
                    mActionButtonBmark.setClickable(false);
                    mActionButtonBmarkn.setClickable(false);
                }
            } else {
                if (wordsearchAdapter.getSelectionCount() != 0) {

                    if (!animationvisibleCheck) {
                        mActionButtonNotes.startAnimation(animationfab_open);
                        mActionButtonNotesn.startAnimation(animationfab_open);
                        mActionButtonShare.startAnimation(animationfab_open);
                        mActionButtonSharen.startAnimation(animationfab_open);
                        mActionButtonBmark.startAnimation(animationfab_open);
                        mActionButtonBmarkn.startAnimation(animationfab_open);

                        mActionButtonfb.startAnimation(animationfab_open);
                        mActionButtonfbn.startAnimation(animationfab_open);

                        mActionButtonfb.setClickable(true);
                        mActionButtonfbn.setClickable(true);
                        mActionButtonNotes.setClickable(true);
                        mActionButtonNotesn.setClickable(true);
                        mActionButtonCopy.setClickable(true);
                        mActionButtonCopyn.setClickable(true);
                        mActionButtonShare.setClickable(true);
                        mActionButtonSharen.setClickable(true);
                        mActionButtonBmark.setClickable(true);
                        mActionButtonBmarkn.setClickable(true);
                        animationvisibleCheck = true;
                    }
                } else {
                    animationvisibleCheck = false;
                    mActionButtonNotes.startAnimation(animationfab_close);
                    mActionButtonNotesn.startAnimation(animationfab_close);
                    mActionButtonShare.startAnimation(animationfab_close);
                    mActionButtonSharen.startAnimation(animationfab_close);
                    mActionButtonBmark.startAnimation(animationfab_close);
                    mActionButtonBmarkn.startAnimation(animationfab_close);

                    mActionButtonfb.startAnimation(animationfab_close);
                    mActionButtonfbn.startAnimation(animationfab_close);

                    mActionButtonfb.setClickable(false);
                    mActionButtonfbn.setClickable(false);
                    mActionButtonNotes.setClickable(false);
                    mActionButtonNotesn.setClickable(false);
                    mActionButtonCopy.setClickable(false);
                    mActionButtonCopyn.setClickable(false);
                    mActionButtonShare.setClickable(false);
                    mActionButtonSharen.setClickable(false);
                    mActionButtonBmark.setClickable(false);
                    mActionButtonBmarkn.setClickable(false);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reapplies the background for the current Font_color and closes the action menu if it is
     * open. The selection itself stays in the adapter here, while onBackPressed clears it.
     */
    @Override
    protected void onResume() {
        try
        {
            if(MiddlewareInterface.Font_color == 0)
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.white));
            }
            else if(MiddlewareInterface.Font_color == 1)
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.black));
            }
            else
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.default_bg));
            }
            try {


                if (animationvisibleCheck) {
                    animationvisibleCheck = false;
                    mActionButtonNotes.startAnimation(animationfab_close);
                    mActionButtonNotesn.startAnimation(animationfab_close);
                    mActionButtonCopy.startAnimation(animationfab_close);
                    mActionButtonCopyn.startAnimation(animationfab_close);
                    mActionButtonShare.startAnimation(animationfab_close);
                    mActionButtonSharen.startAnimation(animationfab_close);
                    mActionButtonBmark.startAnimation(animationfab_close);
                    mActionButtonBmarkn.startAnimation(animationfab_close);

                    mActionButtonfb.startAnimation(animationfab_close);
                    mActionButtonfbn.startAnimation(animationfab_close);

                    mActionButtonfb.setClickable(false);
                    mActionButtonfbn.setClickable(false);
                    mActionButtonNotes.setClickable(false);
                    mActionButtonNotesn.setClickable(false);
                    mActionButtonCopy.setClickable(false);
                    mActionButtonCopyn.setClickable(false);
                    mActionButtonShare.setClickable(false);
                    mActionButtonSharen.setClickable(false);
                    mActionButtonBmark.setClickable(false);
                    mActionButtonBmarkn.setClickable(false);
                }
                super.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * For a real book (nBook not 0), builds one label per chapter: the chapter_english string, a
     * space and the number, from 1 up to the row count of the cursor getChapter returns. Position
     * 0, All Books, does nothing.
     */
    private void showChapter(int nBook) {
        List<String> ls;
        Context context;
        if (nBook != 0) {
            try {
                Cursor Cursor1 = db.getChapter(nBook);
                    ls = new Vector<String>();
                String text=getString(R.string.chapter_english);
                for (int i = 1; i <= Cursor1.getCount(); i++) {
                    String pos = "";
                    pos += text + " " + i;
                    ls.add(pos);

                }

                try {
                    context = getSupportActionBar().getThemedContext();
                    SpinnerAdapter spin = new SpinnerAdapter(context, R.layout.support_simple_spinner_dropdown_item,  android.R.id.text1, ls);
                    spin.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With the action menu open, back only clears the selection and closes the menu. Otherwise it
     * finishes the screen, first showing the Google interstitial when one is loaded and the app is
     * not in the background; without an interstitial it goes straight to the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        try{
            if (animationvisibleCheck) {
                wordsearchAdapter.removeSelection();
                wordsearchAdapter.notifyDataSetChanged();
                animationvisibleCheck = false;
                mActionButtonNotes.startAnimation(animationfab_close);
                mActionButtonNotesn.startAnimation(animationfab_close);
                mActionButtonCopy.startAnimation(animationfab_close);
                mActionButtonCopyn.startAnimation(animationfab_close);
                mActionButtonShare.startAnimation(animationfab_close);
                mActionButtonSharen.startAnimation(animationfab_close);
                mActionButtonBmark.startAnimation(animationfab_close);
                mActionButtonBmarkn.startAnimation(animationfab_close);

                mActionButtonfb.startAnimation(animationfab_close);
                mActionButtonfbn.startAnimation(animationfab_close);

                mActionButtonfb.setClickable(false);
                mActionButtonfbn.setClickable(false);
                mActionButtonNotes.setClickable(false);
                mActionButtonNotesn.setClickable(false);
                mActionButtonCopy.setClickable(false);
                mActionButtonCopyn.setClickable(false);
                mActionButtonShare.setClickable(false);
                mActionButtonSharen.setClickable(false);
                mActionButtonBmark.setClickable(false);
                mActionButtonBmarkn.setClickable(false);
            } else {
                if (MiddlewareInterface.googleInterstitialAdView != null) {
                    if (MiddlewareInterface.googleInterstitialAdView.isLoaded()) {
                        if (!MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
                            MiddlewareInterface.googleInterstitialAdView.show();
                        }
                    }
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }

            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * InMobi banner callbacks that drive linear_ad. The container becomes visible when a banner
     * loads or opens its screen, and is hidden on interaction, failure, dismissal or leaving the
     * app; each callback checks for a null container first.
     */
    class AdBannerListener implements IMBannerListener{
        @Override
        public void onBannerInteraction(IMBanner imBanner, Map<String, String> map) {
            if(linearad!=null )
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner imBanner, IMErrorCode iMErrorCode) {
            if(linearad!=null )
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner imBanner) {
            if(linearad!=null )
                linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner imBanner) {
            if(linearad!=null )
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner imBanner) {
            if(linearad!=null )
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner imBanner) {
            if(linearad!=null )
                linearad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs one word search. onPreExecute shows a progress dialog and doInBackground queries one
     * book or all books. onPostExecute installs a non-empty result together with the current
     * bookmark texts, or reports an empty one with a toast.
     */
    class TestAsynch extends AsyncTask<String, Integer, ArrayList<ArrayList<String>> > {

        /**
         * Held so onPostExecute can dismiss it; it stays null if creating the dialog failed.
         */
        ProgressDialog prog;

        @Override
        protected void onPreExecute() {

            try
            {
                prog = new ProgressDialog(WordsearchActivity.this);
                prog.setTitle("Please wait..");
                prog.setIndeterminate(true);
                // Cancelable, so the user can dismiss the dialog while the query runs; no cancel
                // listener is set, so this only closes the dialog.
                prog.setCancelable(true);
                prog.show();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

        }

        @Override
        protected ArrayList<ArrayList<String>> doInBackground(String... word) {
            try {
                Log.d("DoINBackGround","On doInBackground...");
                // book is the spinner position when this runs. A nonzero position calls
                // getbookword with that position; 0, All Books, calls getwords.
                if(book!=0){
                    arr = db.getbookword(word[0],book);
                }
                else{
                    arr = db.getwords(word[0]);}

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            return arr;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.d("You are in" + values[0], null);
        }

        /**
         * The parameter shadows the field, hence the explicit WordsearchActivity.this when storing
         * it. The dialog is dismissed first so it closes on every outcome, including an empty or
         * failed search.
         */
        @Override
        protected void onPostExecute(final  ArrayList<ArrayList<String>> arrMainlist) {
            try
            {

                if(prog!=null)
                    prog.dismiss();

                // Bookmark texts are read again for every search, so the new adapter receives
                // bookmarks made since the last search.
                List<Cursor> bookmarks = db.getBookMarks();
                ArrayList<String> bookverse = new ArrayList<String>();


                try {
                    for(int i=0;i<bookmarks.size();i++)
                    {
                        Cursor cursor = bookmarks.get(i);
                        if (cursor.moveToFirst()) {
                            do {
                                if (MiddlewareInterface.lIntlanguage == 1)
                                    bookverse.add(cursor.getString(cursor.getColumnIndex("TB")).replace("<br>", ""));
                                else{
                                    bookverse.add(cursor.getString(cursor.getColumnIndex("TB")).replace("<br>", "")); }
                            } while (cursor.moveToNext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Set back after every search, empty or not, undoing the clear made by a spinner
                // pick.
                bookselection=true;

                try {
                // An empty result leaves the previous results, their query and adapter on screen.
                // A null result throws here, is caught, and also leaves the list unchanged.
                if (arrMainlist.size() != 0) {
                    WordsearchActivity.this.arrMainlist = arrMainlist;
                    // The query is kept so the adapter can mark it in each verse.
                    currentWords=myFilter.getText().toString();

                    wordsearchAdapter = new WordsearchAdapter(WordsearchActivity.this, arrMainlist, bookverse, currentWords);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(WordsearchActivity.this, LinearLayoutManager.VERTICAL,false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(wordsearchAdapter);
                    wordsearchAdapter.setClickListener(WordsearchActivity.this);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(myFilter.getWindowToken(), 0);
                }
                else
                {
                    // An empty result toasts the query followed by "Not Found" and shows the ad
                    // container again; the keyboard is hidden on both branches.
                    Toast.makeText(WordsearchActivity.this,myFilter.getText().toString() + "  Not Found", Toast.LENGTH_LONG).show();
                    linearad.setVisibility(View.VISIBLE);

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(myFilter.getWindowToken(), 0);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                // Any open menu belonged to selections on the previous list, so it is closed and
                // the current adapter's selection is cleared.
                if(animationvisibleCheck)
                {
                    animationvisibleCheck=false;
                    wordsearchAdapter.removeSelection();
                    mActionButtonNotes.startAnimation(animationfab_close);
                    mActionButtonNotesn.startAnimation(animationfab_close);
                    mActionButtonCopy.startAnimation(animationfab_close);
                    mActionButtonCopyn.startAnimation(animationfab_close);
                    mActionButtonShare.startAnimation(animationfab_close);
                    mActionButtonSharen.startAnimation(animationfab_close);
                    mActionButtonBmark.startAnimation(animationfab_close);
                    mActionButtonBmarkn.startAnimation(animationfab_close);

                    mActionButtonfb.startAnimation(animationfab_close);
                    mActionButtonfbn.startAnimation(animationfab_close);

                    mActionButtonfb.setClickable(false);
                    mActionButtonfbn.setClickable(false);
                    mActionButtonNotes.setClickable(false);
                    mActionButtonNotesn.setClickable(false);
                    mActionButtonCopy.setClickable(false);
                    mActionButtonCopyn.setClickable(false);
                    mActionButtonShare.setClickable(false);
                    mActionButtonSharen.setClickable(false);
                    mActionButtonBmark.setClickable(false);
                    mActionButtonBmarkn.setClickable(false);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

        }
    }
}

/*
 * Drives the chapter reader. OncreateItems reads the book and chapter from the intent, wires the
 * title, arrows, audio toggles and colours, and then calls addItemsOnSpinner_chapter. That method
 * gathers bookmark texts, highlight pairs and note texts and hands them to a new
 * BibleDetailViewpagerAdapter. Its instantiateItem queries one chapter, inserts "Ad" rows every
 * MiddlewareInterface.rowCount verses and installs a RecyclerViewAdapter, whose row taps fill the
 * static selection arrays and open the floating buttons. Most buttons call
 * RecyclerViewAdapter.menushareUsage with a numeric id; it turns selected verse numbers into text
 * through Select_verse and dispatches in menuShare1. After a bookmark, highlight, theme or font
 * change, the code sets a pager adapter again and restores the current item, because rows reread
 * the stored lists and the palette only when they are rebuilt.
 */
package com.soltanex.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.DrawerItemCustomAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Reader screen for one book: a ViewPager with a page per chapter, whose verse rows support
 * multi-select, highlighting, bookmarking and sharing through floating buttons, and the verse
 * actions (notes, share, bookmark, copy). Pages are zero-based and chapters one-based, so page p
 * is chapter p + 1. It holds a settings panel for font size, brightness and colour mode.
 * Verses are read aloud through TextToSpeech, either the chapter from the first selected verse
 * onward or the selected verses on repeat. It implements the TextToSpeech listeners, so the speech
 * engine's initialisation and utterance-completion callbacks arrive on this activity.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Set in onCreateViewHolder from MiddlewareInterface.fontstyle and reused by onBindViewHolder.
     * That method resets each row to the NORMAL style of this typeface and switches to BOLD for a
     * "B" highlight. Being static, the choice made by the most recently created holder applies to
     * rows on every page.
     */
    static Typeface selectedFont;
    /**
     * These selection arrays are static, so they are shared by every adapter, page and instance,
     * and each new RecyclerViewAdapter replaces them. mSelectedItemsIds is keyed by adapter
     * position and mSelectedItemsIdsMenu by the number parsed from verseValue.
     */
    public static SparseBooleanArray mSelectedItemsIds;
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    /**
     * Points at the RecyclerViewAdapter of the most recently instantiated page. Because ViewPager
     * also builds the pages next to the visible one, this may not be the adapter of the page on
     * screen. The row click handler and both arrow buttons call notifyDataSetChanged and
     * removeSelectionbg on whatever it holds at that moment.
     */
    public static RecyclerViewAdapter v_adapter;
    /**
     * Written by ImageShareContent when menushareUsage runs with id 7. The image button reads it
     * right after that call and passes it as the "text" extra. It keeps its last value until the
     * next image share replaces it.
     */
    static String imageShareText;
    /**
     * Keyed by verse number, not row position. onBindViewHolder puts the number of each selected
     * row here. The colour, bold and underline handlers in the more panel copy its keys into
     * mSelectedItemsIds before calling changeColor. onBackPressed and the action buttons clear it.
     */
    public static SparseBooleanArray index;
    /**
     * Chapter number shown in the title. It is updated by onPageSelected, by OncreateItems and
     * when a book is loaded. The image button sends it as the "chap" extra, so it must follow the
     * visible page.
     */
    static int chapterNoImg;

    CustomSpinner mspinnerverse;

    private ProgressBar progressBar;
    ViewPager viewPager;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    CustomSpinner spim;
    RelativeLayout next_rlayout, prev_rlayout;
    View inflatedsettingslayout;
    /**
     * Row count of the chapter cursor for the current book, which addItemsOnSpinner_chapter uses
     * as the page count. CallChapterDlg sends it as "BNoOfChapter". onActivityResult overwrites it
     * from AllBooksChapterVerse.chapCount when a new book is chosen.
     */
    int chapterCount;
    /**
     * Book names from R.array.Book, read as strbook_name[lIntBookId - 1] because book ids start at
     * 1. For example, book id 3 reads the third name.
     */
    String[] strbook_name;
    int maxPriority;

    RelativeLayout r_layout, toolbarRlayout;
    private RelativeLayout chapter_layout, more_layout, verse_play, notes_layout, bmark_layout, fbshare_layout, copy_layout,
            share_layout, image_layout, bmarkFull_layout;
    private FloatingActionButton mActionButtonChapter, mActionButtonMore, mActionButtonNotes, mActionButtonVerse,
            mActionButtonBmarkAll, mActionButtonfb, mActionButtonCopy, mActionButtonShare, mActionButtonBmark, mActionButtonImage, mFAB;
    private TextView mActionButtonChaptern, mActionButtonMoren, mActionButtonNotesn, mActionButtonBmarkn, mActionButtonSharen,
            mActionButtonfbn, mActionButtonCopyn, mActionButtonImagen, mActionButtonBmarknall, mActionButtonVersen;

    ToggleButton Nighttglbtn, audioTgleBtn, loopAudioTgle, mAudio;
    /**
     * Result of getBookmarkChapterStatus for the current chapter, read when a row is bound. Null
     * shows the add button in the more panel; any other value shows the delete button instead.
     */
    String chapterBookmarkStatus;
    private Animation animHide, animShow;
    Animation animationfab_close, animationfab_open;
    AdView appAdview;
    ArrayList<List<String>> arrayListad;
    IMBanner bannerAdView;
    /**
     * Brightness value that changeBrightness applies. It is seeded from the system setting and
     * then kept at 20 or more by the seek bar, so it ranges over 20..255 once the bar has been
     * moved.
     */
    private int brightness;
    Button btn, btn_cancel, txt_title;
    ImageButton btnDayMode, btnDefaultMode, btnNightMode, btn_defaulttxts;
    ImageView btnsettings;
    AlertDialog.Builder builder;
    private ContentResolver cResolver;
    ArrayList<String> chapNoList;
    /**
     * Passed unchanged as the last argument of every AMI.setFontsize call. Nothing in this class
     * assigns it, so it holds the int default of 0.
     */
    public int counter;
    private DataBaseHelper db;
    TextView font_txt;
    /**
     * Last value from the font seek bar, raised to 12 when the bar reports 12 or less. It is
     * applied only when the drag stops, so intermediate positions never reach the verse rows.
     */
    private int fontsize;
    // for chapter detail
    private Cursor gcursor, gcursor_chapter;
    List<String> getListAds;
    /**
     * Set only by showBible, to the newly loaded book with chapter 1 and verse -1.
     */
    int getcurrent_book, getcurrent_chapter, getcurrent_verse;
    String h_color1, h_color10, h_color11, h_color12, h_color2, h_color3, h_color4, h_color5, h_color6, h_color7,
            h_color8, h_color9;
    private int lIntBookId, lIntVerse, lIntchapter;
    LinearLayout linearad;
    ArrayList<String> listBM;
    ListView listview;
    ImageView mnext, mprev;
    View moreLayout;
    /**
     * Verse numbers parsed from the "~" list that menuShare1 receives. The bookmark branch loops
     * over them, and fbshare turns them into the verse part of its link.
     */
    int[] selectPos_arr;
    /**
     * Style chosen in the more panel: a colour string from one of the swatches, "U" for underline
     * or "B" for bold. setHighLight stores it against every selected verse, and onBindViewHolder
     * checks the same three kinds of value when it styles a row.
     */
    String strHighlight;
    String strcursor;
    Switch switchButton;
    ImageView tick_img;
    /**
     * Set to 1 by menuShare1 before a batch of bookmark_layout calls. Each call increments it, so
     * only the first verse of a batch shows its result toast.
     */
    int toastCount;
    Toolbar toolbar;
    RelativeLayout up_layout;
    int valueChange;
    ArrayList<String> verseList;
    /**
     * Target verse, written by every BibleDetailViewpagerAdapter constructor. instantiateItem
     * converts it to a row index for marking and scrolling. A value of -1, as passed after
     * bookmark and highlight reloads, converts to row -1.
     */
    int verseNo;
    ArrayList<String> verseNumber;
    private Window window;

    // Drawer Item Click
    //Handling item click listener of drawer.
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        /**
         * The tapped row position plus one is used as the book id. lIntflag is reset to -1 first,
         * so addItemsOnSpinner_chapter gives the new book no target verse to mark.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                lIntflag = -1;
                showBible(position + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only speech engine of the screen. onCreate creates it (getCrntChapter recreates it if null),
     * onStop and closeButtons stop it, and onDestroy shuts it down. Both audio toggles and
     * onUtteranceCompleted speak through it.
     */
    TextToSpeech tts;
    private DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    String[] allBook;
    Boolean isFirstTime = false, isFirstverse = false;
    /**
     * Stays -1 in this class, so the selectedPos != position guards in onBindViewHolder pass for
     * every row.
     */
    int selectedPos = -1;
    LinearLayout secondLayout;
    int chappos = 0;

    /**
     * Last verse number resolved by either menushareUsage. menuShare1 receives it as pos1, for its
     * single-verse bookmark case.
     */
    int current_Pos = -1;
    /**
     * Verse target handed to the pager adapter as verseNo; -1 means none. It comes from the "flag"
     * extra, or from "flag_verse" minus one on the verse-of-day path, and the drawer resets it to
     * -1.
     */
    public int lIntflag = -1;
    /* TTS Play functionality objects and global variables. */
    Boolean isRepeatAudio;
    /**
     * False while the settings panel is open; the tick button and a row tap that hides the panel
     * set it back to true.
     */
    boolean isplays = true;
    boolean isclose = true;
    Boolean bClickArrow = false;

    /**
     * Shared MiddlewareInterface instance, used for setFontsize, setFontColor and the ads in list
     * rows. The static settings read elsewhere, such as Font_color and lIntFontSize, belong to
     * MiddlewareInterface itself.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    public int count = 5;
    Boolean isFromVerse = false;
    public int a = 5;
    public int b = 6;
    public int c = 7;
    public int d = 8;
    public int e = 9;
    /**
     * API level cached once. The colour code uses it to choose between setBackgroundDrawable
     * (below Jelly Bean) and setBackground.
     */
    int sdk = Build.VERSION.SDK_INT;
    /**
     * Read from the intent in OncreateItems. While true, the first page that instantiateItem
     * builds marks and scrolls to verseNo and then clears it, so later pages are left alone.
     */
    Boolean verseofday_check = null;
    int iVerseScroll = 0;
    // Floating Window Animation
    Boolean animationvisibleCheck = false;

    /**
     * Each block has its own try, so a failure in one step still lets the rest run. The order
     * matters: the layout is set before any lookup, and OncreateItems builds the pager before the
     * speech engine exists. onInit enables the mAudio toggle later, once the engine reports a
     * usable language.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Every findViewById in OncreateItems and showsettings depends on this layout being
            // set first.
            setContentView(R.layout.activity_bible);
            // secondLayout and r_layout are looked up before OncreateItems, because
            // addItemsOnSpinner_chapter (reached from it) colours secondLayout and onResume
            // colours r_layout.
            secondLayout = (LinearLayout) findViewById(R.id.topLayout1);
            r_layout = (RelativeLayout) findViewById(R.id.content_frame);

            // Created before OncreateItems because building the pager can bind rows, and
            // onBindViewHolder writes selected verse numbers into index.
            index = new SparseBooleanArray();
            OncreateItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Holds the same R.array.Book names as strbook_name. It is read only when
            // getCrntChapter speaks the book name.
            allBook = getResources().getStringArray(R.array.Book);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            progressBar = (ProgressBar) findViewById(com.onesignal.R.id.progressBar);
            // The application context is passed so the engine does not hold this activity, and
            // this activity is the OnInitListener that receives onInit.
            tts = new TextToSpeech(this.getApplicationContext(), this);

            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.left_drawer);
            moreLayout = findViewById(R.id.moreLayout);
            chapter_layout = (RelativeLayout) findViewById(R.id.chapter_layout);
            more_layout = (RelativeLayout) findViewById(R.id.more_layout);
            verse_play = (RelativeLayout) findViewById(R.id.verse_play);
            notes_layout = (RelativeLayout) findViewById(R.id.notes_layout);
            bmark_layout = (RelativeLayout) findViewById(R.id.bmark_layout);
            share_layout = (RelativeLayout) findViewById(R.id.share_layout);

            toolbarRlayout = (RelativeLayout) findViewById(R.id.topLayout);
            fbshare_layout = (RelativeLayout) findViewById(R.id.fbshare_layout);
            copy_layout = (RelativeLayout) findViewById(R.id.copy_layout);
            image_layout = (RelativeLayout) findViewById(R.id.image_layout);


            String[] drawerListViewItems = getResources().getStringArray(R.array.BookAll);
            ImageView menuImage = (ImageView) findViewById(R.id.setting_btn);

            // Font_color 1 is the palette with black backgrounds and white text, and 0 the one
            // with white backgrounds. onResume also handles value 2 with the default_bg colour.
            if (MiddlewareInterface.Font_color == 1) {
                menuImage.setBackgroundColor(Color.BLACK);
            }

            if (MiddlewareInterface.Font_color == 0)    // White
                mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
            else if (MiddlewareInterface.Font_color == 1)   // black
                mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));


            // Drawer rows come from R.array.BookAll. DrawerItemClickListener turns a tapped
            // position into the book id position + 1 for showBible.
            DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this,
                    R.layout.list_view_item_row, drawerListViewItems);
            mDrawerList.setAdapter(adapter);
            mDrawerList.setOnItemClickListener(new BibleDetailActivity.DrawerItemClickListener());

            mDrawerLayout.addDrawerListener(mDrawerToggle);

            // Runs after OncreateItems, because ActionBarDrawerToggle is built with the toolbar
            // that OncreateItems looked up.
            setupDrawerToggle();
            tick_img = (ImageView) findViewById(R.id.tick_img);
            switchButton = (Switch) findViewById(R.id.switchButton);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TextView txtfont;


    String[] strVerse;
    String strTtsVerse = null;
    int clickCount = 1;
    int clickLoop = 1;

    // Reads the current chapter aloud, preceded by the book name.
    private void getCrntChapter() {
        try {
            if (tts == null)
                tts = new TextToSpeech(this.getApplicationContext(), this);

            // The page index plus one is the chapter, and -1 is passed as the verse. The loop then
            // collects the TB text of every row the cursor holds, with "<br>" removed.
            int lIntHdrId = viewPager.getCurrentItem() + 1;
            Cursor mCrsr_Verse = db.getBible(lIntBookId, lIntHdrId, -1);
            ArrayList<String> alstVerse = new ArrayList<String>();
            if (mCrsr_Verse.moveToFirst()) {
                do {
                    alstVerse.add(mCrsr_Verse.getString(mCrsr_Verse
                            .getColumnIndex("TB")).replace("<br>", ""));
                } while (mCrsr_Verse.moveToNext());
            }
            strVerse = new String[alstVerse.size()];
            strVerse = alstVerse.toArray(strVerse);
            // strTtsVerse starts as null, and string concatenation turns that null into the text
            // "null" in front of the first verse. The delayed runnable strips "null" before
            // speaking.
            strTtsVerse = null;
            for (int i = 0; i < strVerse.length; i++) {

                strTtsVerse += strVerse[i];
            }

            // The chapter text is queued one second later with QUEUE_ADD, while the book name
            // below is queued at once. The name is therefore spoken before the chapter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (strTtsVerse != null) {
                            strTtsVerse = strTtsVerse.replace("null", "");
                            tts.speak(strTtsVerse, TextToSpeech.QUEUE_ADD, null);
                        }
                    } catch (Exception e) {
                        Log.d("execeptio", e.toString());
                    }
                }
            }, 1000);
            // Book ids start at 1, so the name is at lIntBookId - 1 in allBook.
            tts.speak(allBook[lIntBookId - 1], TextToSpeech.QUEUE_ADD, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off the toggle's own indicator, shows menu_list_selector instead and handles the
     * navigation click here to open or close the left drawer. With the indicator disabled, the
     * toggle passes navigation clicks to this listener rather than opening the drawer itself.
     */
    private void setupDrawerToggle() {
        try {
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);
            mDrawerToggle.syncState();
            mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        mDrawerLayout.openDrawer(Gravity.LEFT);
                    }
                }
            });
            // Disabling the indicator is what makes the toolbar's navigation click reach the
            // listener set just above.
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu_list_selector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the toggle consumes the item, any open drawer is closed and true is returned. Other
     * items, or an exception, fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            //To toggle the drawer state when an navigation item has been
            //selected.
            if (mDrawerToggle.onOptionsItemSelected(item)) {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds most of the screen in one pass: ads, title views, floating buttons, audio toggles,
     * the database helper, intent values, colours, arrows and finally the pager through
     * addItemsOnSpinner_chapter. Later steps read fields set by earlier ones, and the outer try
     * means an exception skips everything after it.
     */
    private void OncreateItems()
    {
        //adding ads in the bottom

        try
        {
            linearad = (LinearLayout) findViewById(R.id.linear_ad);

            // serviceProvider "1" requests the Google banner; any other value goes to showFbAd.
            // Both place the banner in linear_ad at the bottom.
            if(MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                MiddlewareInterface.showGoogleAd(BibleDetailActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
            } else {
                MiddlewareInterface.showFbAd(BibleDetailActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        try
        {
            TextView TvBook=(TextView)this.findViewById(R.id.bookTV);
            TextView TvChap=(TextView)this.findViewById(R.id.chaptTV);
            // Both title views open AllBooksChapterVerse with request code 1 and the same bundle,
            // differing only in "flag": 1 from the book view, 2 from the chapter view. "chap" and
            // "pagerLastPosition" both carry the page index, so chapter 3 is sent as 2.
            TvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent=new Intent(BibleDetailActivity.this, AllBooksChapterVerse.class);
                        Bundle bundle=new Bundle();
                        int lIntChapter=viewPager.getCurrentItem();
                        int lIntBook=lIntBookId;
                        bundle.putInt("flag",1);
                        bundle.putInt("book",lIntBook);
                        bundle.putInt("chap",lIntChapter);
                        bundle.putInt("pagerLastPosition",viewPager.getCurrentItem());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            TvChap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent=new Intent(BibleDetailActivity.this, AllBooksChapterVerse.class);
                        Bundle bundle=new Bundle();
                        int lIntChapter=viewPager.getCurrentItem();
                        int lIntBook=lIntBookId;
                        bundle.putInt("flag",2);
                        bundle.putInt("book",lIntBook);
                        bundle.putInt("chap",lIntChapter);
                        bundle.putInt("pagerLastPosition",viewPager.getCurrentItem());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Looked up here so that setupDrawerToggle, which onCreate calls after OncreateItems,
            // can pass it to ActionBarDrawerToggle.
            toolbar = (Toolbar) findViewById(com.onesignal.R.id.toolbar);

            maxPriority = 2;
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
            mActionButtonMore = (FloatingActionButton) findViewById(R.id.more1);
            mActionButtonMoren = (TextView) findViewById(R.id.more2);
            mActionButtonImage = (FloatingActionButton) findViewById(R.id.image1);
            mActionButtonImagen = (TextView) findViewById(R.id.image2);
            // One pair of open and close animations is shared by every floating button and label,
            // and openButtons and closeButtons start them all together.
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

            txt_title = (Button) findViewById(R.id.title_sub);
            animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            animHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
            prev_rlayout = (RelativeLayout) findViewById(R.id.prev_rlayout);
            next_rlayout = (RelativeLayout) findViewById(R.id.next_rlayout);
            up_layout = (RelativeLayout) findViewById(R.id.uplayout);
            // The settings panel is always in the layout and only switched between VISIBLE and
            // GONE. Row taps and onBackPressed test its visibility to decide what to do.
            inflatedsettingslayout = findViewById(R.id.inflatedsettingslayout);
            listview = (ListView) findViewById(android.R.id.list);
            audioTgleBtn = (ToggleButton) this.findViewById(R.id.mainaudio);
            loopAudioTgle = (ToggleButton) this.findViewById(R.id.loopaudio);
            // Chapter play. It finds where the selected verse starts in the chapter text and
            // queues every verse from there to the end as separate utterances. With no selection,
            // the split below throws and the catch leaves strData null.
            audioTgleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // clickCount starts at 1 and grows on every check and uncheck. The toast
                        // therefore appears only when the very first change on this screen is a
                        // check.
                        clickCount++;
                        if (isChecked) {
                            if (clickCount == 2) {
                                Toast.makeText(getApplicationContext(), "Playing the Chapter", Toast.LENGTH_SHORT).show();
                            }
                            // The two toggles exclude each other. Starting chapter play stops
                            // speech and unchecks loop play, whose own listener then runs its
                            // unchecked branch and clears isRepeatAudio.
                            if (loopAudioTgle.isChecked()) {
                                tts.stop();
                                loopAudioTgle.setChecked(false);
                            }

                            isRepeatAudio = false;

                            int cur_pos = viewPager.getCurrentItem() + 1;
                            String strverse = "";
                            StringBuilder strData;
                            try {

                                // Verse-keyed selection (rows and verses differ once ad rows are in);
                                // the chapter text below has no "<br>" either.
                                strverse = menushareUsage(mSelectedItemsIdsMenu).replace("<br>", "");

                                Cursor mcursor = null;

                                mcursor = db.getBible(lIntBookId, cur_pos, -1);

                                StringBuilder sb = new StringBuilder();
                                if (mcursor != null) {
                                    if (mcursor.moveToFirst()) {
                                        do {
                                            sb.append(mcursor.getString(mcursor.getColumnIndex("TB")).replace("<br>", "") + "~");
                                        }
                                        while (mcursor.moveToNext());
                                    }
                                }
                                // Select_verse puts the Version value and two spaces before each
                                // verse, so splitting on two or more whitespace characters and
                                // taking index 1 yields the first selected verse's text, cut at
                                // its newline. With a chapter "A~B~C~" and B selected, indexOf
                                // finds B, and deleting up to it leaves "B~C~".
                                int pos = sb.indexOf(strverse.split("\\s{2,}")[1].split("\n")[0]);

                                if (!strverse.equalsIgnoreCase(null)) {
                                    sb.delete(0, pos);
                                }
                                strData = new StringBuilder(sb.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On any failure above strData becomes null. The tokenizer line
                                // then throws, the outer catch logs it, and nothing is spoken.
                                strData = null;
                            }
                            // Splitting on "~" yields one token per verse, and each is queued with
                            // QUEUE_ADD behind the ones before it.
                            StringTokenizer st = new StringTokenizer(strData.toString(), "~");

                            // If the engine is already speaking, checking the toggle queues
                            // nothing new.
                            if (!tts.isSpeaking()) {
                                final HashMap myHashAlarm = new HashMap();
                                myHashAlarm.put("streamType", String.valueOf(AudioManager.STREAM_MUSIC));
                                myHashAlarm.put("utteranceId", "SOME MESSAGE");

                                while (st.hasMoreTokens()) {
                                    tts.speak(st.nextToken(), TextToSpeech.QUEUE_ADD, null);
                                }
                            }
                        } else {
                            // Unchecking while the engine is idle only clears the button's
                            // selected state; unchecking during speech stops the engine.
                            if (!tts.isSpeaking()) {
                                audioTgleBtn.setSelected(false);
                            } else {
                                if (tts != null) {
                                    tts.stop();
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // Loop play. It speaks the selected verses once from here, and onUtteranceCompleted
            // speaks them again after each pass while this toggle stays checked and isRepeatAudio
            // is true.
            loopAudioTgle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        clickLoop++;
                        if (isChecked) {
                            // clickLoop counts changes like clickCount, so this toast appears only
                            // when the first change on this screen is a check.
                            if (clickLoop == 2) {
                                Toast.makeText(getApplicationContext(), "Playing the Verse repeatedly", Toast.LENGTH_SHORT).show();
                            }
                            if (audioTgleBtn.isChecked()) {
                                tts.stop();
                                audioTgleBtn.setChecked(false);
                            }

                            isRepeatAudio = true;

                            // If the engine is still busy, checking only sets isRepeatAudio and
                            // queues no text.
                            if (!tts.isSpeaking()) {
                                // With nothing selected getSelectVerse returns null, and the
                                // replace below throws into the catch. Otherwise its result starts
                                // with "null", which is stripped along with newlines and every
                                // digit, so the Version prefixes are not read aloud.
                                strcursor = getSelectVerse();
                                strcursor = strcursor.replace("\n", "");
                                strcursor = strcursor.replaceAll("[0-9]", "");
                                strcursor = strcursor.replace("null", "");
                                final HashMap myHashAlarm = new HashMap();
                                myHashAlarm.put("streamType", String.valueOf(AudioManager.STREAM_MUSIC));
                                myHashAlarm.put("utteranceId", "SOME MESSAGE");

                                if (!strcursor.equalsIgnoreCase(null)) {
                                    // Speaks after a 500 ms delay. QUEUE_FLUSH means
                                    // anything still queued is replaced.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            // Play the selected verses
                                            try {
                                                tts.speak(strcursor, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                                            } catch (Exception e) {
                                                Log.d("execeptio", e.toString());
                                            }
                                        }
                                    }, 500);
                                }
                            }
                        } else {
                            // Clearing isRepeatAudio stops onUtteranceCompleted from queuing
                            // another pass if a completion arrives after the stop.
                            if (tts != null) {
                                tts.stop();
                                isRepeatAudio = false;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // -1 marks each value as not yet known. bookIndex stays -1 if "Bindex" is missing or
            // not a number, and then no chapter cursor or lists are created below.
            int bookIndex = -1;
            lIntBookId = -1;
            lIntchapter = -1;
            lIntVerse = -1;
            try{
                db = new DataBaseHelper(BibleDetailActivity.this);
            }catch (IOException io) {
                io.printStackTrace();
            }
            // When a retained instance exists, the intent is not read: bookIndex stays -1 and
            // chapter stays 0.
            Object retained = getLastCustomNonConfigurationInstance();

            int chapter = 0;
            try {
                // getBooleanExtra returns false when the extra is absent, so an ordinary launch
                // takes the "flag" path below.
                verseofday_check=getIntent().getBooleanExtra("verseofday_check",false);
            }catch (Exception e){
                e.printStackTrace();
            }
            // read the book, chapter and flags from the intent unless an instance was retained
            if (retained == null) {
                // "Bindex" arrives as a String extra and is parsed here. A null extras bundle or a
                // non-numeric value both end in the catch with bookIndex -1.
                try{
                    // book index from the intent
                    bookIndex = Integer.parseInt(getIntent().getExtras().getString("Bindex"));
                }catch (Exception e){
                    e.printStackTrace();
                    bookIndex = -1;
                }

                // On the verse-of-day path the verse comes from "flag_verse" and is lowered by
                // one. For example, verse 5 becomes 4, the zero-based verse index that
                // instantiateItem converts to a row.
                if(verseofday_check){
                    lIntflag=getIntent().getExtras().getInt("flag_verse");
                    lIntflag=lIntflag-1;
                    iVerseScroll=1;
                }else {
                    // view flag from the intent
                    lIntflag = getIntent().getExtras().getInt("flag", -1);
                }

                //setting the chapter
                chapter=getIntent().getExtras().getInt("Bspos",1);


            }
            // Loaded before the title is built from strbook_name[lIntBookId - 1] further down.
            strbook_name = getResources().getStringArray(R.array.Book);//book name

            // Chapter numbers start at 1. The default 0, used when an instance was retained, is
            // raised to 1, so the pager then opens on its first page.
            if(chapter<1)
                chapter=1;

            // load the chapters of the selected book
            if (bookIndex > 0) {
                // chappos, lIntBookId and lIntchapter are all set from the intent values only when
                // a positive book index was read.
                chappos=chapter;
                lIntBookId=bookIndex;
                lIntchapter=chapter;
                try{
                    // Kept open as gcursor_chapter. addItemsOnSpinner_chapter uses its row count
                    // as chapterCount, and onDestroy closes it.
                    gcursor_chapter=  db.getChapter(bookIndex);

                }catch (Exception e){
                    e.printStackTrace();
                }

                // Saves the opened book and chapter to the default preferences.
                setPreference();
                // listBM must exist before any bookmark or highlight reload appends to it, and it
                // is created only when a book index was given.
                verseNumber=new ArrayList<>();
                verseList=new ArrayList<>();
                listBM=new ArrayList<>();
            }

            try {
                // apply the font palette
                if (MiddlewareInterface.Font_color == 1) {
                    txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));

                    try {
                        // Below Jelly Bean only setBackgroundDrawable exists; both branches apply
                        // the same selector drawable.
                        if (sdk < Build.VERSION_CODES.JELLY_BEAN)
                            txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_night_selector));
                        else txt_title.setBackground(getResources().getDrawable(R.drawable.border_night_selector));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The text colour is set twice: a plain colour first, then the
                        // ColorStateList parsed from the selector XML, which replaces it when
                        // parsing succeeds. If parsing throws, the plain colour stays.
                        XmlResourceParser xrp = getResources().getXml(R.color.txtnight_selector);
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);

                        txt_title.setTextColor(csl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (MiddlewareInterface.Font_color == 0) {
                    txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));

                    try {
                        if (sdk < Build.VERSION_CODES.JELLY_BEAN)
                            txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_selector));
                        else txt_title.setBackground(getResources().getDrawable(R.drawable.border_selector));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        XmlResourceParser xrp = getResources().getXml(R.color.txtcolorday_selector);
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);

                        txt_title.setTextColor(csl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if(toolbar!=null){
                // The toolbar becomes the action bar before its navigation icon is set. The drawer
                // toggle created later in onCreate then replaces that icon with
                // menu_list_selector.
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.drawable.listicon_selector);
            }

            spim = (CustomSpinner) findViewById(R.id.spinner);
            mspinnerverse = (CustomSpinner) findViewById(R.id.spinnerverse);
            btnsettings = (ImageView) findViewById(R.id.setting_btn);
            ImageView homeImg=(ImageView)findViewById(R.id.homeImg);
            try {
                homeImg.setImageResource(R.drawable.home_selector);
            }catch (Exception e){
                e.printStackTrace();
            }

            homeImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try{
                        Intent returnIntent = new Intent();
                        // Result code 111 is returned for the home button, distinct from the 11
                        // that onBackPressed returns on a normal exit.
                        setResult(111,returnIntent);
                        finish();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Stays as laid out until onInit enables it, after the engine accepts the US locale.
            mAudio = (ToggleButton) this.findViewById(R.id.audio);
            // enable the controls

            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);

            btnsettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showsettings();
                }
            });


            // The title is the book name followed by the chapter. For book 1 and chapter 3 it is
            // the first name in R.array.Book followed by " 3".
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txt_title.setText("" + strbook_name[lIntBookId - 1] + " " + String.valueOf(chapter));

            chapterNoImg=(chapter);
            // Takes the chapter number and opens the pager on page chapter - 1, so chapter 1 opens
            // page 0.
            addItemsOnSpinner_chapter(chapter);
            mnext = (ImageView) findViewById(R.id.next);
            mprev = (ImageView) findViewById(R.id.prev);

            // Moves one page back and clears the background marks of v_adapter. From page 0 it
            // requests page -1, which ViewPager clamps to 0, so the page does not change.
            prev_rlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if ((viewpagerAdapter != null) && (viewPager != null)) {
                            int lIntpos = viewPager.getCurrentItem();
                            if (lIntpos >= 0) {
                                viewPager.setCurrentItem(lIntpos - 1);
                                v_adapter.removeSelectionbg();
                                v_adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Moves one page forward. ViewPager clamps an item past the last page to the last one,
            // so on the final chapter the tap leaves the page as it is.
            next_rlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        int lIntCount = 0;
                        if (viewpagerAdapter != null) {
                            lIntCount = viewpagerAdapter.getCount();
                            if (viewPager != null) {
                                int lIntpos = viewPager.getCurrentItem();
                                if (lIntCount >= lIntpos) {
                                    // The marks are cleared on v_adapter, which after the move may
                                    // already be the adapter of a newly built neighbour page.
                                    viewPager.setCurrentItem(lIntpos + 1);
                                    v_adapter.removeSelectionbg();
                                    v_adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Tapping the title opens ChapterActivity through CallChapterDlg and asks for a new
            // banner.
            txt_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallChapterDlg();
                    RefreshAds();
                }

                private void RefreshAds()
                {
                    try{
                        // Ad-free mode skips the request entirely.
                        if(MiddlewareInterface.bAdFree)
                            return;
                        appAdview.loadAd(new AdRequest.Builder().build());
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the text of the selected verses. Keys (verse numbers) are joined last to first with "~"
     * and passed to listsorting, whose i-th entry gives the verse for the i-th selection entry.
     * Entries whose value is false are skipped. An empty or null selection returns "".
     */
    private String menushareUsage(SparseBooleanArray mSelectedItemsIds) {
        String strverse = "";

        try {
            SparseBooleanArray selected = mSelectedItemsIds;


            // Keys are walked from the highest index down, so selecting verses 2 and 5 builds
            // "5~2~", and listsorting turns that back into {2, 5}.
            int currentPos = selected.size() - 1;
            String str = "";
            while (currentPos >= 0) {
                str = str + selected.keyAt(currentPos) + "~";

                currentPos--;
            }
            int s[] = null;
            String strVerse = "";
            // listsorting runs only for a non-empty key string; with no selection s stays null and
            // the loop below does not run.
            if (!str.equalsIgnoreCase(""))
                s = listsorting(str);

            // SparseBooleanArray keeps its keys ascending and listsorting sorts ascending, so s[i]
            // equals keyAt(i). Each true entry therefore appends the text of its own verse.
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    current_Pos = s[i];

                    strVerse = strVerse + Select_verse(current_Pos) + "~";

                    strverse = strverse + Select_verse(current_Pos);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strverse;
    }


    /**
     * Same walk as menushareUsage over mSelectedItemsIdsMenu, but the result starts from null. It
     * is null when nothing is selected and otherwise begins with the text "null", which both
     * callers strip.
     */
    private String getSelectVerse() {
        // Starting from null, rather than "", is why loop play and onUtteranceCompleted remove
        // "null" from the result.
        String strverse = null;

        try {
            SparseBooleanArray selected = mSelectedItemsIdsMenu;

            int currentPos = selected.size() - 1;
            String str = "";
            while (currentPos >= 0) {
                str = str + selected.keyAt(currentPos) + "~";
                currentPos--;
            }
            int s[] = null;
            if (!str.equalsIgnoreCase(""))
                s = listsorting(str);
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    // s[i] is a verse number; its "<br>" is not read out.
                    strverse = strverse + Select_verse(s[i]).replace("<br>", " ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strverse;
    }

    /**
     * Re-enables the controls that showsettings disables, then opens NotesActivity with the
     * collected HTML verse text as "notes" and notes_boolean true.
     */
    private void Notes(String Str_notes) {
        try {

            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);

            btnsettings.setEnabled(true);

            Intent i = new Intent(BibleDetailActivity.this, NotesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("notes", Str_notes);
            bundle.putBoolean("notes_boolean", true);
            i.putExtras(bundle);
            startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a link for the selected verses and shows it in the Facebook ShareDialog. The search
     * value has the form book^chapter^verses, using the book and chapter from BooknameS and the
     * verse numbers joined by "~". For example, verses {3, 4} end in ^3~4.
     */
    private void fbshare(int[] VerseId) {
        try {

            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);

            btnsettings.setEnabled(true);

            String linkurl = "", Verseids = "";
            String[] VerseSp = new String[VerseId.length];

            for (int i_verse = 0; i_verse < VerseId.length; i_verse++) {

                // Select_verse also sets lIntchapter from the current page, which BooknameS reads
                // on the next lines.
                linkurl += Select_verse(VerseId[i_verse]);
                linkurl += "<br/><br/>";
                linkurl += "<b>";

                linkurl += Bookchap_Of_Selectverse(VerseId[i_verse]);
                linkurl += "</b>";

                // Every selected verse shares the same book and chapter, so keeping only the last
                // BooknameS result is enough to split them out below.
                Verseids = BooknameS(VerseId[i_verse]);
                VerseSp[i_verse] = String.valueOf(VerseId[i_verse]);
            }

            String[] BooknChapter = Verseids.split("~");


            // The first verse number is read without a length check. An empty VerseId array
            // therefore throws here, and the catch ends the share.
            String VerseSpli = VerseSp[0];
            for (int i_str = 1; i_str < VerseSp.length; i_str++) {
                try {
                    VerseSpli += "~" + VerseSp[i_str];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // BooknChapter[0] is the book name and BooknChapter[1] the chapter, from the
            // "name~chapter~verse" string of BooknameS.
            String linkurlContent = "http://bible-share.example/appsharing.php?version=NLT&search="
                    + BooknChapter[0] + "^" + BooknChapter[1] + "^" + VerseSpli
                    + "&content=This content is shared from NLT Bible app&downversion=NLT&link=com.soltanex.nltbible&hl=en";

            // ShareLinkContent carries only the URL; the verse text built into linkurl is not part
            // of the content.
            ShareDialog
                    .show(this,
                            new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(linkurlContent))
                                    .build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives HTML from menushareUsage, appends MiddlewareInterface.ShareString through
     * getselectverse, turns <br> and <br/> into newlines, strips bold and font tags, and sends the
     * result as plain text through an ACTION_SEND chooser.
     */
    private void Others_share(String Verseids) {

        try {

            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);

            btnsettings.setEnabled(true);


            // getselectverse turns any "~" into a space and adds the ShareString text at the end,
            // so that text follows every shared message.
            String linkurlContent = getselectverse(Verseids);

            linkurlContent = linkurlContent.replace('~', ' ');
            linkurlContent = linkurlContent.replace("<font><strong><small>", "");
            linkurlContent = linkurlContent.replace("</small></strong></font>", "");
            linkurlContent = linkurlContent.replace("<br/>", "\n");
            linkurlContent = linkurlContent.replace("</b>", "");
            linkurlContent = linkurlContent.replace("<br>", "\n");
            linkurlContent = linkurlContent.replace("<b>", "");
            linkurlContent = linkurlContent.replace("<b/>", "");

            Intent sharingIntent = new Intent();
            // ACTION_SEND with text/plain offers every app that accepts plain text; the subject
            // and chooser title carry the app name with " 2.0".
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, linkurlContent);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name) + " 2.0");
            startActivity(Intent.createChooser(sharingIntent, "Share Application "
                    + (getResources().getString(R.string.app_name)) + " 2.0"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // BookMark
    private void bookmark_layout(int intVerse) {

        // Bookmarks one verse in lIntBookId and lIntchapter, appends bookmark texts to listBM and,
        // on "Added to Bookmark", rebuilds the pager so the bookmark icons appear. It finishes by
        // closing the floating buttons.
        try {

            String sVerse = null;
            int VId;

            // lIntVerse is set to -1 in OncreateItems and not changed in this class, so the
            // intVerse argument is the verse used.
            if (lIntVerse != -1) {

                VId = lIntVerse;

            } else {

                VId = intVerse;

            }

            // lIntchapter was refreshed from the current page by Select_verse while menushareUsage
            // built the text, so the current chapter is bookmarked. The returned message is both
            // toasted and compared below.
            sVerse = db.setBookMark(lIntBookId, lIntchapter, VId, 0);

            // menuShare1 sets toastCount to 1 before looping over the selected verses, and each
            // call increments it, so only the first verse's message is toasted.
            if (toastCount == 1) {

                Toast.makeText(getApplicationContext(), sVerse, Toast.LENGTH_LONG)
                        .show();
            }
            toastCount++;

            Cursor cursor = null;

            // listBM is appended to, not cleared, so texts can appear more than once. The contains
            // test in onBindViewHolder gives the same answer either way.
            List<Cursor> c = db.getBookMarks();

            try {
                String Result_book = "";

                for (int i = 0; i < c.size(); i++) {

                    cursor = c.get(i);
                    if (cursor.moveToFirst()) {

                        do {

                            Result_book = cursor.getString(cursor
                                    .getColumnIndex("TB"));

                            // "<br>" is removed because instantiateItem removes it from the row
                            // texts that bm_Verse.contains is compared against.
                            Result_book = Result_book.replace("<br>", "");
                            listBM.add(Result_book);

                        } while (cursor.moveToNext());

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                 {   cursor.close();}

                for (int i = 0; i < c.size(); i++) {

                   if( c.get(i) != null )
                    c.get(i).close();

                }
            }

            Cursor SelectedCursor = null;

            try {


                String Result_book = "";

                // Each row holds the book id at index 0 and the chapter at index 1. Every verse of
                // such a chapter is added, so the whole chapter shows as bookmarked.
                ArrayList<ArrayList<String>> Bookmark_chapter = db.getBookMarkChapter();

                for (int i = 0; i < Bookmark_chapter.size(); i++) {

                    int BookId = Integer.parseInt(Bookmark_chapter.get(i).get(0));
                    int Chapter = Integer.parseInt(Bookmark_chapter.get(i).get(1));

                    SelectedCursor = db.getBible(BookId, Chapter, -1);

                    if (SelectedCursor.moveToFirst()) {
                        do {

                            Result_book = SelectedCursor.getString(SelectedCursor
                                    .getColumnIndex("TB"));
                            listBM.add(Result_book);
                        }
                        while (SelectedCursor.moveToNext());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            } finally {

                if (SelectedCursor != null)
                {SelectedCursor.close();}
            }

            Cursor cursor_chapter = null;

            try {


                // Compares case-insensitively with the exact message setBookMark returns. A null
                // message throws, and the catch skips the rebuild.
                if (sVerse.equalsIgnoreCase("Added to Bookmark")) {

                    if (viewPager != null) {

                        cursor_chapter = db.getChapter(lIntBookId);

                        ArrayList<String> intflag_list = new ArrayList<String>();
                        ArrayList<String> list_History = new ArrayList<String>();

                        // The page is saved because setAdapter returns the pager to page 0;
                        // setCurrentItem right after restores it.
                        int currentItem = viewPager.getCurrentItem();

                        ArrayList<ArrayList<String>> Highlights = null;

                        try {

                            Highlights = db.getHighLight();

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                        // A new adapter is needed because pages read listBM only when they are
                        // instantiated. The chapter count comes from getChapter, and -1, -1 and 0
                        // give no target chapter, no target verse and no marking or scroll.
                        viewpagerAdapter = new BibleDetailViewpagerAdapter(
                                BibleDetailActivity.this,
                                cursor_chapter.getCount(), intflag_list,
                                list_History, listBM, -1, -1, 0, Highlights, null);
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(currentItem);

                    }
                }
            } catch (Exception e) {

                e.printStackTrace();

            } finally {

                if (cursor_chapter != null)
                {cursor_chapter.close();}
            }

            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);

            btnsettings.setEnabled(true);

            animationvisibleCheck = false;

            // closeButtons also stops any speech and unchecks loop play, in addition to hiding the
            // action buttons.
            closeButtons();
            if (viewPager != null) {
                viewPager.setEnabled(true);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Html.fromHtml turns the collected HTML into text, so <br> becomes a line break and bold tags
     * disappear before the text reaches the clipboard. A toast confirms the copy, and the buttons
     * are closed if open.
     */
    private void copy_layout(String Str_copy) {

        try {

            String copyText;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The legacy HTML mode flag exists on API 24 and above; older releases only
                // have the one-argument form. The "" + converts the Spanned result to a String.
                copyText = "" + Html.fromHtml(Str_copy, Html.FROM_HTML_MODE_LEGACY);
            } else {
                copyText = "" + Html.fromHtml(Str_copy);
            }

            // The system clipboard service; the primary clip replaces whatever was copied before.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            copyText = copyText.replace('~', ' ');
            copyText = copyText.replace("<font><strong><small>", "");
            copyText = copyText.replace("</small></strong></font>", "");
            copyText = copyText.replace("<br/>", "\n");
            copyText = copyText.replace("<b/>", "");
            copyText = copyText.replace("<b>", "");
            copyText = copyText.replace("</b>", "");

            // ClipData and setPrimaryClip exist from Honeycomb; older releases fall back to
            // setText.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                clipboard.setPrimaryClip(ClipData.newPlainText("text label", copyText));
            } else {
                clipboard.setText(copyText);
            }

            Toast.makeText(getApplicationContext(), "Copied verse(s).", Toast.LENGTH_LONG)
                    .show();

            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);

            btnsettings.setEnabled(true);

            // Only closes the buttons if animationvisibleCheck says they are open, keeping the
            // flag and the buttons in step.
            if (animationvisibleCheck) {

                animationvisibleCheck = false;

                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns every "~" into a space and appends MiddlewareInterface.ShareString. If that call
     * throws, whatever was built so far is returned.
     */
    private String getselectverse(String Idverse) {

        String selected_text = null;

        try {

            Idverse = Idverse.replace('~', ' ');

            selected_text = "" + Idverse;


            // The ShareString text is appended after the verses, so it ends every message sent
            // through Others_share.
            String sharespace = MiddlewareInterface.ShareString(this);

            selected_text += sharespace;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return selected_text;
    }

    /**
     * Looks up one verse of the current page's chapter. It returns the Version value, two spaces,
     * the verse text with its tags stripped, and "\n", or null when there is no such row. It also
     * sets lIntchapter, which BooknameS and bookmark_layout read afterwards.
     */
    private String Select_verse(int _verseVal) {

        int Chapter_no = -1;

        String res_val = null;

        try {

            Cursor select_cursor = null;

            // Without a pager, Chapter_no stays -1 and lIntchapter keeps its earlier value.
            if (viewPager != null) {

                Chapter_no = viewPager.getCurrentItem() + 1;
                this.lIntchapter = Chapter_no;
            }

            // getBibleSelect takes book, chapter and verse and is read as a single row.
            select_cursor = db.getBibleSelect(lIntBookId, Chapter_no, _verseVal);

            // The row is read right after the count check with no moveToFirst, so this relies on
            // getBibleSelect returning the cursor already on its row.
            if (select_cursor.getCount() > 0) {

                res_val = select_cursor.getString(select_cursor
                        .getColumnIndex("TB"));

                try {

                    String version = select_cursor.getString(select_cursor
                            .getColumnIndex("Version"));
                    // For Version "16" and text T the result starts "16  T". The chapter-play
                    // toggle splits on those two spaces to find where the verse text begins.
                    res_val = version + "  " + res_val;

                } catch (Exception e) {

                    e.printStackTrace();
                }

                res_val = res_val.replace('~', ' ');
                res_val = res_val.replace("<font><strong><small>", "");
                res_val = res_val.replace("</small></strong></font>", "");
                res_val = res_val.replace("<br/>", "\n");
                res_val = res_val.replace("<b/>", "");
                res_val = res_val.replace("<b>", "");
                // The trailing newline separates verses when several results are joined, and
                // chapter play cuts its search text at it.
                res_val += "\n";

            }
            select_cursor.close();
        } catch (Exception e) {
            e.printStackTrace();

        }

        return res_val;
    }

    /**
     * Builds a reference such as the first name in R.array.Book followed by " 3:7", for book 1,
     * page 2 and verse 7. menushareUsage puts it in bold after each verse.
     */
    private String Bookchap_Of_Selectverse(int _verseVal) {

        String res_val = null;

        try {

            String[] Bookname = getResources().getStringArray(R.array.Book);
            int Chapter_no = viewPager.getCurrentItem();
            // Unlike BooknameS, this reads the page directly rather than lIntchapter, adding one
            // to the zero-based page index.
            res_val = Bookname[lIntBookId - 1] + " " + (Chapter_no + 1) + ":" + _verseVal;

        } catch (Exception e) {

            e.printStackTrace();
        }

        return res_val;
    }

    /**
     * Returns "name~chapter~verse" using lIntchapter. fbshare splits it to fill the book and
     * chapter parts of its link.
     */
    private String BooknameS(int _verseVal) {

        String res_val = null;

        try {

            String[] Bookname = getResources().getStringArray(R.array.Book);

            res_val = Bookname[lIntBookId - 1] + "~" + lIntchapter + "~" + _verseVal;

        } catch (Exception e) {

            e.printStackTrace();
        }

        return res_val;
    }

    /**
     * Builds the pager for lIntBookId. It gathers bookmark texts, highlight pairs and note texts,
     * creates a BibleDetailViewpagerAdapter with availablecount as target chapter and lIntflag as
     * target verse, adds the page listener and opens page availablecount - 1.
     */
    public void addItemsOnSpinner_chapter(int availablecount) {
        try {

            int currentPage = availablecount - 1;
            viewPager = (ViewPager) findViewById(R.id.viewpager);

            if (MiddlewareInterface.Font_color == 1) {
                viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                secondLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else if (MiddlewareInterface.Font_color == 0) {
                viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                secondLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            }

            // gcursor_chapter must already belong to the current book; OncreateItems and showBible
            // both set it before calling this.
            chapterCount = gcursor_chapter.getCount();

            ArrayList<String> list_bm = new ArrayList<String>();
            Cursor cursor = null;

            // Verse bookmarks come as a list of cursors, each read fully, with "<br>" stripped to
            // match the row texts.
            List<Cursor> c = db.getBookMarks();
            try {
                String Result_book = "";

                for (int i = 0; i < c.size(); i++) {
                    cursor = c.get(i);
                    if (cursor.moveToFirst()) {
                        do {
                            Result_book = cursor.getString(cursor
                                    .getColumnIndex("TB"));
                            Result_book = Result_book.replace("<br>", "");
                            list_bm.add(Result_book);
                        } while (cursor.moveToNext());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {


                String Result_book = "";

                // Verses of bookmarked chapters are added whole, so every verse in such a chapter
                // shows the bookmark mark.
                ArrayList<ArrayList<String>> Bookmark_chapter = db.getBookMarkChapter();

                for (int i = 0; i < Bookmark_chapter.size(); i++) {

                    int BookId = Integer.parseInt(Bookmark_chapter.get(i).get(0));
                    int Chapter = Integer.parseInt(Bookmark_chapter.get(i).get(1));

                    Cursor SelectedCursor = db.getBible(BookId, Chapter, -1);
                    if (SelectedCursor.moveToFirst()) {
                        do {

                            Result_book = SelectedCursor.getString(SelectedCursor
                                    .getColumnIndex("TB"));
                            list_bm.add(Result_book);

                        } while (SelectedCursor.moveToNext());
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // These lists are passed empty; each page queries its own chapter in instantiateItem.
            ArrayList<String> intflag_list = new ArrayList<String>();
            ArrayList<String> list_History = new ArrayList<String>();
            int selectedChapter = currentPage + 1;


            ArrayList<ArrayList<String>> Highlights = null;

            try {

                Highlights = db.getHighLight();

            } catch (Exception e) {

                e.printStackTrace();
            }


            ArrayList<String> VerseNotes = null;

            try {

                VerseNotes = new ArrayList<>();

                // Each note id has the form "book~chapter~verse". The NKJ column of that verse is
                // collected and given to the adapter as notesList.
                ArrayList<String> AL_VerseNotesid = db.getVerseNotes();

                for (int i = 0; i < AL_VerseNotesid.size(); i++) {

                    String[] strSpl = AL_VerseNotesid.get(i).split("~");

                    Cursor SelectedCursor = db
                            .getBible(Integer.parseInt(strSpl[0]),
                                    Integer.parseInt(strSpl[1]), Integer.parseInt(strSpl[2]));
                    if (SelectedCursor.moveToFirst()) {
                        do {
                            String Result_book = SelectedCursor.getString(SelectedCursor.getColumnIndex("NKJ"));
                            VerseNotes.add(Result_book);
                        }
                        while (SelectedCursor.moveToNext());
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The target chapter and lIntflag go to the adapter. With flags 0, only the
            // verse-of-day path in instantiateItem marks and scrolls to the verse.
            viewpagerAdapter = new BibleDetailViewpagerAdapter(
                    BibleDetailActivity.this, chapterCount, intflag_list,
                    list_History, list_bm, selectedChapter, lIntflag, 0,
                    Highlights, VerseNotes);

            viewPager.setAdapter(viewpagerAdapter);

            // Each page change rewrites the title and chapterNoImg, saves the chapter and, if the
            // floating buttons were open, closes them and rebuilds the pages so the old selection
            // disappears. It also requests a new banner.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    int Currentpage = 0;
                    Currentpage = position + 1;

                    try {

                        txt_title
                                .setText(strbook_name[lIntBookId - 1] + " " + Currentpage);
                        chapterNoImg = Currentpage;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Saved under "biblespos", the key that setPreference and setSelectedBooks
                        // also write.
                        SharedPreferences settings1 = PreferenceManager
                                .getDefaultSharedPreferences(BibleDetailActivity.this);
                        SharedPreferences.Editor editor1 = settings1.edit();
                        editor1.putInt("biblespos", Currentpage);
                        editor1.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // A selection belongs to the page where it was made. Leaving that page
                        // with the buttons open closes them, and the rebuild below creates new row
                        // adapters, which reset the static selection arrays.
                        if (animationvisibleCheck) {

                            animationvisibleCheck = false;

                            closeButtons();

                            if (viewPager != null) {
                                viewPager.setEnabled(true);

                                // setAdapter destroys and re-instantiates every page and returns
                                // the pager to page 0, so the position is restored right after.
                                viewPager.setAdapter(viewpagerAdapter);

                                viewPager.setCurrentItem(position);

                            }

                        }

                        try{

                            Log.d("TotalCount",""+viewpagerAdapter.getCount());

                        }catch (Exception e){

                            e.printStackTrace();
                        }

                        RefreshAds();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            // Opening the target page only fires onPageSelected when it differs from page 0, so
            // callers set the title themselves beforehand.
            viewPager.setCurrentItem(currentPage);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	/**
	 * Switches to the book, chapter and verse chosen in AllBooksChapterVerse. It gathers
	 * bookmarks, highlights and notes like addItemsOnSpinner_chapter, saves the position to
	 * preferences and sets an adapter with flags 1, so one page marks and scrolls to averse.
	 */
	public void setSelectedBooks(final int bookId, int achapter, int averse,
			int bchapCount) {
		try {
			this.lIntBookId = bookId;
			isFromVerse = true;
			// The title says chapter 1 at first. If achapter is greater than 1, setCurrentItem
			// below moves the page and onPageSelected replaces the title; otherwise it is already
			// right.
			txt_title.setText(strbook_name[lIntBookId - 1] + " 1");
			// Initial Setting
			chapterNoImg = 1;
			ArrayList emptyList1 = new ArrayList();
			ArrayList emptyList2 = new ArrayList();
			ArrayList<String> favorites = new ArrayList<String>();
			List<Cursor> arrCusBookmark = db.getBookMarks();

			try {
				for (int i = 0; i < arrCusBookmark.size(); i++) {
					Cursor curBookMark = arrCusBookmark.get(i);
					if (curBookMark.moveToFirst()) {
						do {
							favorites.add(curBookMark.getString(curBookMark
									.getColumnIndex("TB"))
									.replace("<br>", ""));

						} while (curBookMark.moveToNext());
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Each pair holds the book id and chapter as strings. All verses of those chapters are
			// added, without stripping "<br>".
			ArrayList<ArrayList<String>> bookmarkList = db
					.getBookMarkChapter();

			for (int i = 0; i < bookmarkList.size(); i++) {

				int Book = Integer.parseInt(bookmarkList.get(i).get(0));

				int Chapt = Integer.parseInt(bookmarkList.get(i).get(1));

				Cursor cursor = db.getBible(Book, Chapt, -1);

				if (cursor.moveToFirst()) {
					do {
						favorites.add(cursor.getString(cursor
								.getColumnIndex("TB")));
					} while (cursor.moveToNext());
				}
			}

			try {
				// Stores the chapter under "biblespos" and the zero-based book index under
				// "biblepos", the same keys setPreference uses.
				SharedPreferences.Editor prfed = PreferenceManager
						.getDefaultSharedPreferences(BibleDetailActivity.this)
						.edit();
				prfed.putInt("biblespos", achapter);
				prfed.putInt("biblepos", lIntBookId - 1);

				prfed.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}

			ArrayList<String> verseNotes = null;

			// Highlights
			ArrayList<ArrayList<String>> highLight;
			try {
				highLight = db.getHighLight();
			} catch (Exception e) {
				e.printStackTrace();
				highLight = null;
			}

			// Verse Notes
			try {

				verseNotes = new ArrayList<String>();
				ArrayList<String> verseNotes_List = db.getVerseNotes();
				for (int i = 0; i < verseNotes_List.size(); i++) {

					// Note ids have the form "book~chapter~verse", and a part that is not a number
					// throws into the catch, ending the collection.
					String str[] = verseNotes_List.get(i).split("~");
					int viewbookid = Integer.parseInt(str[0]);
					int viewchapterid = Integer.parseInt(str[1]);
					int viewverseid = Integer.parseInt(str[2]);

					Cursor cursor_header = db.getBible(viewbookid,
							viewchapterid, viewverseid);

					if (cursor_header.moveToFirst()) {
						do {
							verseNotes.add(cursor_header.getString(cursor_header
									.getColumnIndex("NKJ")));
						} while (cursor_header.moveToNext());
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Set Adapter
			viewpagerAdapter = new BibleDetailViewpagerAdapter(this, bchapCount,
					emptyList1, emptyList2, favorites, achapter, averse, 1,
					highLight, verseNotes);
			viewPager.setAdapter(viewpagerAdapter);
			// flags 1 makes instantiateItem mark and scroll, but only on the page whose index
			// equals the "pagerLastPosition" preference, which reads 0 when unset.
			viewPager.setCurrentItem(achapter - 1);// selected chapt

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads book bookId at chapter 1 after a drawer tap. It closes open buttons, keeps new cursors
	 * in gcursor and gcursor_chapter, saves the position and rebuilds the pager through
	 * addItemsOnSpinner_chapter(1). A bookId of 0 or less loads nothing.
	 */
	private void showBible(final int bookId) {
		try {
			isFirstverse = false;

			if (animationvisibleCheck == true) {
				animationvisibleCheck = false;
				closeButtons();
				if (viewPager != null)
					viewPager.setEnabled(true);
			}
			RefreshAds();

			// Book ids start at 1, so 0 or a negative id leaves the current book on screen.
			if (bookId > 0) {
				lIntBookId = bookId;
				txt_title.setText(strbook_name[lIntBookId - 1] + " 1");

				chapterNoImg = 1;
				Cursor cursor_chapter = db.getChapter(lIntBookId);
				Cursor cursor = db.getBible(lIntBookId, 1, -1);

				// The getcurrent fields record book, chapter 1 and verse -1 for the book just
				// opened.
				getcurrent_book = lIntBookId;
				getcurrent_chapter = 1;
				getcurrent_verse = -1;
				gcursor = cursor;
				gcursor_chapter = cursor_chapter;

				lIntchapter = 1;
				setPreference();
				addItemsOnSpinner_chapter(1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens ChapterActivity with the chapter count, the current page index and the book name. The
	 * choice returns through onActivityResult, which jumps on resultCode 5.
	 */
	public void CallChapterDlg() {
		try {

			int bchapCount = chapterCount;
			String bookName = strbook_name[lIntBookId - 1];

			Bundle Takesbundle = new Bundle();
			Takesbundle.putInt("BNoOfChapter", bchapCount);
			// The page index, not the chapter: chapter 3 is sent as 2.
			Takesbundle.putInt("chapnum", viewPager.getCurrentItem());
			Takesbundle.putString("title", bookName);

			Intent i = new Intent(BibleDetailActivity.this,
					ChapterActivity.class).putExtras(Takesbundle);
			startActivityForResult(i, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * super.onDestroy runs first; the cursors, the helper and the speech engine are released after
	 * it.
	 */
	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			if (gcursor_chapter != null)
				gcursor_chapter.close();
			if (gcursor != null)
				gcursor.close();
			if (db != null)
				db.close();

			// shutdown releases the engine entirely, unlike the stop in onStop, so no speech
			// survives the activity.
			if (tts != null) {
				tts.stop();
				tts.shutdown();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * requestCode is not checked, so both launches share this handling. resultCode 5 carries an
	 * "index" to jump to, and resultCode 1 means AllBooksChapterVerse left its choice in static
	 * fields.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == 5) {
				try {
					int position = data.getIntExtra("index", -1);
					// "index" is one-based, so index 3 opens page 2; a missing index gives -2 and
					// is ignored.
					position = position - 1;

					if (position >= 0) {
						viewPager.setCurrentItem(position);
						isFirstTime = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (resultCode == 1) {
				try {
					// chapterCount is set first so that a later CallChapterDlg passes the new
					// book's chapter count.
					chapterCount = AllBooksChapterVerse.chapCount;
					// Static fields of AllBooksChapterVerse carry book, chapter, verse and chapter
					// count back here.
					setSelectedBooks(AllBooksChapterVerse.bookNo,
							AllBooksChapterVerse.chapNo,
							AllBooksChapterVerse.verseNo,
							AllBooksChapterVerse.chapCount);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the zero-based book index under "biblepos" and the chapter under "biblespos", and
	 * writes "bibleflag" back with its current value (0 when unset). For book 3, chapter 2 it
	 * stores 2 and 2.
	 */
	private void setPreference() {
		try {
			int bibleFlag = PreferenceManager.getDefaultSharedPreferences(
					BibleDetailActivity.this).getInt("bibleflag", 0);

			SharedPreferences.Editor prfed = PreferenceManager
					.getDefaultSharedPreferences(BibleDetailActivity.this)
					.edit();
			prfed.putInt("bibleflag", bibleFlag);
			prfed.putInt("biblepos", lIntBookId - 1);
			prfed.putInt("biblespos", lIntchapter);
			prfed.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests a new banner unless ad-free mode is on; a failing request is only logged.
	 */
	private void RefreshAds() {
		try {

			if (MiddlewareInterface.bAdFree) {
				return;
			}
			AdRequest adRequest = new AdRequest.Builder().build();

			appAdview.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Opens the settings panel and disables the controls beneath it, closing any open floating
     * buttons first. It then wires the font, brightness, theme and default buttons. The listeners
     * are assigned again on every opening, replacing the previous ones.
     */
    public void showsettings() {
        try
        {
            isplays=false;
            isclose=false;
            mspinnerverse.setEnabled(false);
            spim.setEnabled(false);
            listview.setEnabled(false);
            txt_title.setEnabled(false);
            next_rlayout.setEnabled(false);
            prev_rlayout.setEnabled(false);
            btnsettings.setEnabled(false);
            inflatedsettingslayout.setVisibility(View.VISIBLE);
            // The tick turns from 180 to 0 degrees on opening and back on closing; setFillAfter
            // keeps the final angle after the 200 ms animation.
            RotateAnimation rotate = new RotateAnimation(
                    180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new LinearInterpolator());

            tick_img.startAnimation(rotate);

            try
            {
                // Selections would be hidden under the panel, so open buttons are closed and the
                // pages rebuilt to clear the marks.
                if(animationvisibleCheck)
                {
                    animationvisibleCheck=false;
                    closeButtons();
                    if(viewPager!=null)
                    {
                        viewPager.setEnabled(true);
                        int mcurrentpos=viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(mcurrentpos);
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            inflatedsettingslayout.startAnimation(animShow);

            txtfont = (TextView) findViewById(R.id.txt_font);

            font_txt = (TextView) findViewById(R.id.txt_font_new);
            font_txt.setText(""+MiddlewareInterface.lIntFontSize);

            TextView fonttxt = (TextView) findViewById(R.id.fonttxt1);
            TextView ReadingTxt = (TextView) findViewById(R.id.Reading1);
            TextView DeviceTxt = (TextView) findViewById(R.id.Device);

            fonttxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
            ReadingTxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
            DeviceTxt.setTypeface(MiddlewareInterface.tf_MyriadPro);

            final TextView fontsizetext = (TextView) findViewById(R.id.fontsizetext);

            fontsizetext.setTypeface(MiddlewareInterface.tf_MyriadPro);
            font_txt.setText(MiddlewareInterface.lIntFontSize + "");
            btn_cancel = (Button) findViewById(R.id.btn_cancel);
            btn = (Button) findViewById(R.id.btn_ok);

            // Cancel changes no setting; it only sets valueChange to 11, as OK and the default
            // button also do.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    valueChange = 11;
                }
            });
            // OK does not read the seek bar: OnOk raises the saved size by 2, up to 30.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    valueChange = 11;
                    OnOk();
                }
            });
////////////////////////////FontBar
            final SeekBar fontbar = (SeekBar) findViewById(R.id.fontbar);

            fontbar.setProgress(MiddlewareInterface.lIntFontSize);
            // The bar spans 0..30, and onProgressChanged raises anything up to 12 to 12. Dragging
            // to 5 therefore applies size 12, and dragging to 20 applies 20.
            fontbar.setMax(30);
            fontsizetext.setText(MiddlewareInterface.lIntFontSize + "");
            fontsizetext.setTextSize(MiddlewareInterface.lIntFontSize);
            // The size is applied in onStopTrackingTouch, not on every step, so each drag rebuilds
            // the pages once.
            fontbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        try
                        {
                            // fontsize holds the last onProgressChanged value; applyFontSize
                            // stores sizes of 12 or more and rebuilds the pages in every case.
                            applyFontSize(fontsize);
                            fontsizetext.setText(fontsize + "");
                            fontsizetext.setTextSize(fontsize);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // A value of exactly 12 goes to the first branch too; the result is 12
                        // either way.
                        if (progress <= 12) {
                            fontsize = 12;
                        } else {
                            fontsize = progress;
                        }

                    }
                });

///////////////////Switch Button/////////////
            boolean isNightButtonOn = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("daynight",false);
            // The switch and Nighttglbtn both start from the "daynight" preference that Night and
            // Day write. Both run the same recolour-and-rebuild code when changed.
            switchButton.setChecked(isNightButtonOn);
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Night and Day store the palette and recolour the header through
                        // onResume. The code below then recolours the pager and the area around it
                        // and rebuilds the pages.
                        if(isChecked)
                        {
                            BibleDetailActivity.this.Night();
                        }
                        else
                        {
                            BibleDetailActivity.this.Day();
                        }
                        try
                        {
                            if(MiddlewareInterface.Font_color == 1){
                                viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                                secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                                ImageView buttonsettings = (ImageView)findViewById(R.id.setting_btn);
                                buttonsettings.setBackgroundColor(Color.BLACK);
                            }else if(MiddlewareInterface.Font_color == 0){
                                viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                                secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));

                                RelativeLayout pre=(RelativeLayout)findViewById(R.id.relchap);
                                RelativeLayout next=(RelativeLayout)findViewById(R.id.relver);

                                ImageView buttonsettings = (ImageView)findViewById(R.id.setting_btn);
                                buttonsettings.setBackgroundColor(Color.parseColor("#d2e6ff"));

                                pre.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                                next.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                            }

                            // Rebuilding makes every page read the new Font_color, since
                            // instantiateItem and onBindViewHolder choose colours from it.
                            int currentOnSwitch=viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(currentOnSwitch);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
            });


////////////////////Brightness bar////////////////
            SeekBar brightbar=(SeekBar)findViewById(R.id.brightbar);
            try
            {
                // Kept in fields because changeBrightness, called from the listener, reads the
                // resolver and the window.
                cResolver = getContentResolver();
                window = getWindow();
                brightbar.setMax(255);
                brightbar.setKeyProgressIncrement(1);

                try {
                    // The system value seeds the bar. If it cannot be read, brightness keeps its
                    // earlier value, which is 0 on the first opening.
                    brightness = Settings.System.getInt(cResolver,
                            Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                    Log.e("Error", "Cannot access system brightness");
                    e.printStackTrace();
                }

                brightbar.setProgress(brightness);
                brightbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                {

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        try
                        {
                            // From API level M, writing system settings needs the user's
                            // permission. Without it the app opens the write-settings screen for
                            // its own package and shows a toast instead of writing; below M, or
                            // once allowed, the value is applied.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                    if (!Settings.System.canWrite(getApplicationContext())){
                                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        Toast.makeText(BibleDetailActivity.this, "Enable App Permission to access the Mobile brightness", Toast.LENGTH_LONG).show();
                                    }else{
                                        changeBrightness();
                                    }
                                }else{
                                    changeBrightness();
                                }
                            }else{
                                changeBrightness();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

            }

                    // Writes brightness to the system setting and sets this window's
                    // screenBrightness to brightness / 255. For example, 128 gives about 0.5.
                    public void changeBrightness() {
                        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
                        WindowManager.LayoutParams layoutpars = window.getAttributes();
                        // The float cast makes this a fraction; without it 128 / 255 would be
                        // integer 0.
                        layoutpars.screenBrightness = brightness / (float)255;
                        window.setAttributes(layoutpars);

                        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS,brightness);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {
                    }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser)
                {
                    // keep a minimum brightness so the screen never goes dark
                    if (progress <= 20) {
                        // A drag to 10 therefore applies 20, which changeBrightness turns into
                        // about 0.08 of full window brightness.
                        brightness = 20;
                    } else {
                        brightness = progress;
                    }
                }
            });

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
//////////////FOR DAY,NIGHT,DEFAULT////////////////////
        btnDefaultMode = (ImageButton) findViewById(R.id.btn_default);
        // btnDayMode, btnNightMode and btnDefaultMode select the palette directly and rebuild the
        // pages.
        btnDayMode = (ImageButton) findViewById(R.id.btn_day);
        btnNightMode = (ImageButton) findViewById(R.id.btn_night);
            btn_defaulttxts=(ImageButton)this.findViewById(R.id.btn_defaulttxts);

            // Nighttglbtn mirrors the switch above, starting from the same "daynight" preference.
            boolean isNightModeOn = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("daynight",false);
            Nighttglbtn = (ToggleButton)findViewById(R.id.Nighttglbtn);
            Nighttglbtn.setChecked(isNightModeOn);
            Nighttglbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                    {
                        BibleDetailActivity.this.Night();
                    }
                    else
                    {
                        BibleDetailActivity.this.Day();
                    }
                    try
                    {
                        if(MiddlewareInterface.Font_color == 1){
                            viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                            secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                            ImageView buttonsettings = (ImageView)findViewById(R.id.setting_btn);
                            buttonsettings.setBackgroundColor(Color.BLACK);
                        }else if(MiddlewareInterface.Font_color == 0){
                            viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                            secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));

                            RelativeLayout pre=(RelativeLayout)findViewById(R.id.relchap);
                            RelativeLayout next=(RelativeLayout)findViewById(R.id.relver);

                            ImageView buttonsettings = (ImageView)findViewById(R.id.setting_btn);
                            buttonsettings.setBackgroundColor(Color.parseColor("#d2e6ff"));

                            pre.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                            next.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                        }

                        int currentOnToggle=viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(currentOnToggle);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Resets the font to size 16. It moves the bar (whose listener sets fontsize to 16),
            // stores 16 through AMI.setFontsize and the "fontsize" preference, reapplies colours
            // through onResume and rebuilds the pages.
            btn_defaulttxts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RotateAnimation rotate = new RotateAnimation(
                            0, 180,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(400);
                    rotate.setFillAfter(true);
                    rotate.setInterpolator(new LinearInterpolator());
                    btn_defaulttxts.startAnimation(rotate);
                    RefreshAds();
                    valueChange = 11;
                    int lIntTempFontSize = 16;
                    // setProgress triggers onProgressChanged even though the user did not drag, so
                    // fontsize also becomes 16.
                    fontbar.setProgress(16);
                    fontsizetext.setText("16");
                    fontsizetext.setTextSize(16);
                    AMI.setFontsize(BibleDetailActivity.this, lIntTempFontSize, counter);
                    font_txt.setText(""+ lIntTempFontSize) ;
                    // onResume is called directly for its recolouring of toolbar, title and
                    // drawer, and for closing any open floating buttons.
                    onResume();
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putInt("fontsize", lIntTempFontSize);
                    editor.commit();

                    if(viewPager!=null)
                    {
                        int currentpos=viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(currentpos);
                    }

                }
            });


            // Marks the button of the saved palette: 0 day, 1 night, 2 default.
            if (MiddlewareInterface.Font_color== 0)
                btnDayMode.setSelected(true);
            else if (MiddlewareInterface.Font_color == 1)
                btnNightMode.setSelected(true);
            else if (MiddlewareInterface.Font_color == 2)
                btnDefaultMode.setSelected(true);

            // Each mode button stores its palette and then rebuilds the pages so the verse rows
            // repaint with it.
            btnDayMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Day();
                    rebuildPages();
                }
            });
            btnNightMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Night();
                    rebuildPages();
                }
            });
            btnDefaultMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Default();
                    rebuildPages();
                }
            });


            // Closes the panel, re-enables the controls that showsettings disabled and turns the
            // tick back to 180 degrees.
            tick_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        inflatedsettingslayout.setVisibility(View.GONE);
                        inflatedsettingslayout.startAnimation(animHide);

                        isplays=true;
                        mspinnerverse.setEnabled(true);
                        spim.setEnabled(true);
                        listview.setEnabled(true);
                        txt_title.setEnabled(true);
                        next_rlayout.setEnabled(true);
                        prev_rlayout.setEnabled(true);
                        btnsettings.setEnabled(true);
                        RotateAnimation rotate = new RotateAnimation(
                                0, 180,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());

                        tick_img.startAnimation(rotate);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            });

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Activity-level copy of the listener's brightness code. It applies brightness both to the
     * system setting and to this window as brightness / 255.
     */
    private void changeBrightness() {
        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams layoutpars = window.getAttributes();
        layoutpars.screenBrightness = brightness / (float)255;
        window.setAttributes(layoutpars);

        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS,brightness);
    }

    /**
     * Sizes under 12 are ignored. Otherwise the size goes to AMI.setFontsize and the "fontsize"
     * preference, and onResume recolours the header. The pages are rebuilt in either case, so rows
     * are rebound with MiddlewareInterface.lIntFontSize.
     */
    private void applyFontSize(int size) {
        try {
            int lIntFontSize = MiddlewareInterface.lIntFontSize;
            // 12 is the same floor that onProgressChanged enforces.
            if (size >= 12) {
                AMI.setFontsize(BibleDetailActivity.this, size, counter);
                onResume();
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                SharedPreferences.Editor editor = preference.edit();
                editor.putInt("fontsize", size);
                editor.commit();
                font_txt.setText(size + "");
            }

            // The current page is kept across the rebuild because setAdapter returns the pager to
            // page 0.
            if(viewPager!=null)
            {
                int currentpos=viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(currentpos);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Raises the saved size by 2, capped at 30. From 28 it becomes 30, while from 29 the step to
     * 31 is refused and only the pages are rebuilt.
     */
    private void OnOk() {
        try
        {
            int lIntFontSize = MiddlewareInterface.lIntFontSize;
            int lIntTempFontSize = lIntFontSize + 2;
            // The limit 30 matches the font bar's maximum.
            if (lIntTempFontSize <= 30) {
                AMI.setFontsize(BibleDetailActivity.this, lIntTempFontSize, counter);
                onResume();
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                SharedPreferences.Editor editor = preference.edit();
                editor.putInt("fontsize", lIntTempFontSize);
                editor.commit();
                font_txt.setText(lIntTempFontSize + "");
            }

            if(viewPager!=null)
            {
                int currentpos=viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(currentpos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** Rebuilds the pages so the verses take the new colours. */
    private void rebuildPages() {
        int cur = viewPager.getCurrentItem();
        viewPager.setAdapter(viewpagerAdapter);
        viewPager.setCurrentItem(cur);
    }
    /**
     * Selects palette 0: stores it through AMI.setFontColor and as "fontcolor" 0 with "daynight"
     * false, then recolours through onResume. The callers rebuild the pages afterwards.
     */
    private void Day() {
        try {
            RefreshAds();
            AMI.setFontColor(BibleDetailActivity.this, 0);
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("fontcolor", 0);
            // "daynight" false makes the switch and Nighttglbtn start unchecked the next time the
            // panel opens.
            editor.putBoolean("daynight",false);
            editor.commit();
            onResume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Selects palette 1 and sets "daynight" true, the state the night switch and toggle read when
     * the panel opens.
     */
    private void Night() {
        try {
            RefreshAds();
            AMI.setFontColor(BibleDetailActivity.this, 1);
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("fontcolor", 1);
            editor.putBoolean("daynight",true);
            editor.commit();
            onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Selects palette 2 and leaves "daynight" as it was, so the night switch keeps its last
     * position. Unlike Day and Night, it also updates the selected state of the three mode
     * buttons.
     */
    private void Default() {
        try {
            RefreshAds();
            // The empty branch leaves the buttons alone when default is already selected.
            if (btnDefaultMode.isSelected()) {
            } else {
                btnDefaultMode.setSelected(true);
                btnDayMode.setSelected(false);
                btnNightMode.setSelected(false);
            }
            AMI.setFontColor(BibleDetailActivity.this, 2);
            onResume();
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("fontcolor", 2);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes any open floating buttons, then recolours toolbar, title, content frame and drawer
     * for Font_color 0, 1 or 2. Day, Night, Default and the font handlers call it directly to get
     * that recolouring.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            if (animationvisibleCheck) {
                animationvisibleCheck = false;

                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);
                }
            }

            try {
                // The toolbar colours change only for palettes 1 and 0; palette 2 keeps the last
                // one set.
                if (MiddlewareInterface.Font_color == 1) {
                    toolbarRlayout.setBackgroundColor(Color.BLACK);
                    toolbar.setBackgroundColor(Color.BLACK);
                    up_layout.setBackgroundColor(Color.BLACK);
                }
                else if (MiddlewareInterface.Font_color == 0) {
                    toolbarRlayout.setBackgroundColor(Color.parseColor("#d2e6ff"));
                    toolbar.setBackgroundColor(Color.parseColor("#d2e6ff"));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (MiddlewareInterface.Font_color == 1) {
                    try {
                        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                            txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_night_selector));
                        }
                        else {
                            txt_title.setBackground(getResources().getDrawable(R.drawable.border_night_selector));
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        r_layout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                        txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                        try {
                            XmlResourceParser parser = getResources().getXml(R.color.txtnight_selector);
                            ColorStateList csl = ColorStateList.createFromXml(getResources(), parser);
                            txt_title.setTextColor(csl);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (MiddlewareInterface.Font_color == 0) {
                    try {
                        r_layout.setBackgroundColor(Color.WHITE);
                        txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));

                        try {
                            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                                txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_selector));
                            }
                            else {
                                txt_title.setBackground(getResources().getDrawable(R.drawable.border_selector));
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            XmlResourceParser parser = getResources().getXml(R.color.txtcolorday_selector);
                            ColorStateList csl = ColorStateList.createFromXml(getResources(), parser);
                            txt_title.setTextColor(csl);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Palette 2 uses default_bg and default_color with the day selector drawables.
                if (MiddlewareInterface.Font_color == 2) {
                    try {
                        r_layout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.default_bg));
                        txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this,
                                R.color.default_color));
                        try {
                            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                                txt_title.setBackgroundResource(R.drawable.border_selector);
                            }
                            else {
                                txt_title.setBackground(getResources().getDrawable(R.drawable.border_selector));
                            }

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            XmlResourceParser parser = getResources().getXml(R.color.txtcolorday_selector);
                            ColorStateList csl = ColorStateList.createFromXml(getResources(), parser);
                            txt_title.setTextColor(csl);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            if (MiddlewareInterface.Font_color == 0) {
                mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
            }
            else if (MiddlewareInterface.Font_color == 1) {
                mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
            }
            else {
                mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this,
                        R.color.default_bg));
            }
            // invalidateViews redraws the visible drawer rows against the new background.
            if (mDrawerList != null) {
                mDrawerList.invalidateViews();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the floating buttons and re-enables the pager. It leaves the selection arrays alone;
     * the action handlers clear them right after calling it.
     */
    public void closeFAB()
    {

        try {

            animationvisibleCheck = false;
            closeButtons();
            if (viewPager != null) {
                viewPager.setEnabled(true);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes one layer per press, in this order: settings panel, active speech, more panel, open
     * floating buttons, drawer. Only when none applies does it return result 11 and finish. The
     * image button also calls it to close its own buttons.
     */
    @Override
    public void onBackPressed() {

        try {
            // index is cleared on every press, whichever branch runs.
            index.clear();
            // The settings panel is closed first, so speech and open buttons stay as they are
            // until a later press.
            if (inflatedsettingslayout.getVisibility() == View.VISIBLE) {
                inflatedsettingslayout.setVisibility(View.GONE);
                inflatedsettingslayout.startAnimation(animHide);
                mspinnerverse.setEnabled(true);
                spim.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);

                btnsettings.setEnabled(true);
            }

            else if (tts.isSpeaking()) {
                // Stopping speech also unchecks loop play, which clears isRepeatAudio through its
                // listener, and closes the buttons and selections.
                tts.stop();
                if (loopAudioTgle.isChecked()) {
                    loopAudioTgle.setChecked(false);
                }


                // Closing the buttons and rebuilding the pages drops the selection that started
                // the speech.
                animationvisibleCheck = false;
                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);

                    int cur = viewPager.getCurrentItem();
                    viewPager.setAdapter(viewpagerAdapter);
                    viewPager.setCurrentItem(cur);
                }

            }
            else if (moreLayout.getVisibility() == View.VISIBLE) {
                moreLayout.setVisibility(View.GONE);
                animationvisibleCheck = false;
                closeButtons();
                if (viewPager != null)
                {
                    viewPager.setEnabled(true);

                    int currentPage = viewPager.getCurrentItem();
                    viewPager.setAdapter(viewpagerAdapter);
                    viewPager.setCurrentItem(currentPage);
                }

            }
            else if (animationvisibleCheck) {
                animationvisibleCheck = false;
                closeButtons();
                if (viewPager != null)
                {
                    viewPager.setEnabled(true);

                    int currentPage = viewPager.getCurrentItem();
                    viewPager.setAdapter(viewpagerAdapter);
                    viewPager.setCurrentItem(currentPage);
                }

            }
            else {
                // An open drawer takes one more press to close before the activity can finish.
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {

                    mDrawerLayout.closeDrawer(Gravity.LEFT);

                }
                else {
                    // Result 11 marks a normal exit, distinct from the 111 sent by the home
                    // button.
                    setResult(11, new Intent());
                    finish();

                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Splits a "~"-separated list of numbers and sorts it ascending (bubble sort).
    public int[] listsorting(String s) {
        int i = 0;
        int[] sorted = new int[0];
        try {
            // split drops trailing empty strings, so "5~2~" gives ["5", "2"].
            String[] parts = s.split("~");
            int length = parts.length;
            sorted = new int[length];
            for (int k = 0; k < parts.length; k++) {
                sorted[k] = Integer.parseInt(parts[k]);
            }
            // After pass i the largest i + 1 values sit at the end, so {5, 2} becomes {2, 5}. The
            // input is usually only a handful of selected verses.
            for (; i < length; i++) {
                for (int j = 1; j < length - i; j++) {
                    int prev = j - 1;
                    if (sorted[prev] > sorted[j]) {
                        int temp = sorted[prev];
                        sorted[prev] = sorted[j];
                        sorted[j] = temp;
                    }
                }
            }
        }
        catch (Exception e) {
            // A part that is not a number stops parsing. The array, filled up to that point with
            // zeros after it, is returned; an empty input gives {0}.
            e.printStackTrace();
        }
        return sorted;
    }

    private void mCloseProgressBar() {
        try {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action handlers call this before their work and mCloseProgressBar after it. Both do nothing
     * when the bar is already in the requested state.
     */
    private void mOpenProgressBar() {
        try {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Speech stops whenever the screen leaves the foreground, for instance behind the notes or
     * image screen. The engine itself stays until onDestroy.
     */
    @Override
    protected void onStop() {
        TextToSpeech tts = this.tts;
        if (tts != null) {
            tts.stop();
        }
        super.onStop();
    }

    /**
     * Runs once the engine is ready. It registers this activity for utterance completion and sets
     * US English; mAudio is enabled only when that language is usable.
     */
    @Override
    public void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                tts.setOnUtteranceCompletedListener(this);
                // setLanguage returns a status instead of throwing, so missing data and
                // unsupported language are checked by value.
                int result = tts.setLanguage(Locale.US);
                if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                    if (mAudio != null) {
                        mAudio.setEnabled(true);
                    }
                }
                else {
                    Log.e("TTS", "This Language is not supported");
                }
            }
            else {
                Log.e("TTS", "Initilization Failed!");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loop play's utterances carry an utteranceId and so reach this callback; chapter play passes
     * no params, so its utterances do not. The selection is read again on each pass, so changing
     * it while looping changes what is repeated.
     */
    @Override
    public void onUtteranceCompleted(String utteranceId) {
        try {
            // Repeat the selected verses while looping is on
            if (loopAudioTgle.isChecked() && isRepeatAudio && !tts.isSpeaking()) {
                String text = getSelectVerse().replace("\n", "").replace("null", "").replaceAll("[0-9]", "");
                HashMap<String, String> params = new HashMap<>();
                // The utteranceId entry is required, because
                // without it the engine never calls onUtteranceCompleted and looping stops after
                // one pass.
                params.put("streamType", String.valueOf(AudioManager.STREAM_MUSIC));
                params.put("utteranceId", "SOME MESSAGE");
                // The text has the same "null", newline and digit removal as the first pass in the
                // loop toggle.
                if (!text.equalsIgnoreCase(null)) {
                    // QUEUE_FLUSH means a new pass replaces anything still queued.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides every floating action and its label, makes them unclickable, stops speech and unchecks
     * loop play. The two audio toggles are animated out and made unclickable but keep their
     * visibility. It leaves animationvisibleCheck and the pager to its callers.
     */
    public void closeButtons() {
        if (tts.isSpeaking()) {
            tts.stop();
        }
        // Unchecking runs the loop toggle's listener, which stops the engine again and clears
        // isRepeatAudio.
        if (loopAudioTgle.isChecked()) {
            loopAudioTgle.setChecked(false);
        }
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
        mActionButtonMore.startAnimation(animationfab_close);
        mActionButtonMoren.startAnimation(animationfab_close);
        // The audio toggles share the close animation with the buttons but are not set to GONE
        // below.
        loopAudioTgle.startAnimation(animationfab_close);
        audioTgleBtn.startAnimation(animationfab_close);
        mActionButtonImage.startAnimation(animationfab_close);
        mActionButtonImagen.startAnimation(animationfab_close);
        notes_layout.setVisibility(View.GONE);
        bmark_layout.setVisibility(View.GONE);
        share_layout.setVisibility(View.GONE);
        fbshare_layout.setVisibility(View.GONE);
        copy_layout.setVisibility(View.GONE);
        more_layout.setVisibility(View.GONE);
        image_layout.setVisibility(View.GONE);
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
        mActionButtonMore.setClickable(false);
        mActionButtonMoren.setClickable(false);
        mActionButtonImage.setClickable(false);
        mActionButtonImagen.setClickable(false);
        notes_layout.setVisibility(View.GONE);
        bmark_layout.setVisibility(View.GONE);
        share_layout.setVisibility(View.GONE);
        fbshare_layout.setVisibility(View.GONE);
        copy_layout.setVisibility(View.GONE);
        image_layout.setVisibility(View.GONE);
        more_layout.setVisibility(View.GONE);
        loopAudioTgle.setClickable(false);
        audioTgleBtn.setClickable(false);
    }

    /**
     * Shows and enables every floating action and label, shows both audio toggles and unchecks
     * them. The row click handler calls it when the first verse is selected and then sets
     * animationvisibleCheck.
     */
    public void openButtons() {
        mActionButtonNotes.startAnimation(animationfab_open);
        mActionButtonNotesn.startAnimation(animationfab_open);
        mActionButtonCopy.startAnimation(animationfab_open);
        mActionButtonCopyn.startAnimation(animationfab_open);
        mActionButtonShare.startAnimation(animationfab_open);
        mActionButtonSharen.startAnimation(animationfab_open);
        mActionButtonBmark.startAnimation(animationfab_open);
        mActionButtonBmarkn.startAnimation(animationfab_open);
        mActionButtonMore.startAnimation(animationfab_open);
        mActionButtonMoren.startAnimation(animationfab_open);
        mActionButtonfb.startAnimation(animationfab_open);
        mActionButtonfbn.startAnimation(animationfab_open);
        mActionButtonImage.startAnimation(animationfab_open);
        mActionButtonImagen.startAnimation(animationfab_open);
        notes_layout.setVisibility(View.VISIBLE);
        bmark_layout.setVisibility(View.VISIBLE);
        share_layout.setVisibility(View.VISIBLE);
        fbshare_layout.setVisibility(View.VISIBLE);
        copy_layout.setVisibility(View.VISIBLE);
        more_layout.setVisibility(View.VISIBLE);
        image_layout.setVisibility(View.VISIBLE);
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
        mActionButtonMore.setClickable(true);
        mActionButtonMoren.setClickable(true);
        mActionButtonImage.setClickable(true);
        mActionButtonImagen.setClickable(true);
        loopAudioTgle.startAnimation(animationfab_open);
        audioTgleBtn.startAnimation(animationfab_open);
        audioTgleBtn.setVisibility(View.VISIBLE);
        loopAudioTgle.setVisibility(View.VISIBLE);
        loopAudioTgle.setClickable(true);
        audioTgleBtn.setClickable(true);
        // If a toggle was still checked, unchecking it here runs its listener, which may stop
        // speech; an already unchecked toggle fires nothing.
        audioTgleBtn.setChecked(false);
        loopAudioTgle.setChecked(false);
    }

    /**
     * Returning null leaves nothing for getLastCustomNonConfigurationInstance to hand to the next
     * instance. OncreateItems therefore reads the book and chapter from the intent again after a
     * configuration change.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return null;
    }

    /**
     * Underline in a custom colour via the hidden TextPaint API, falling back to a plain underline.
     * This span is added over the full verse text for every color highlight: white on the light
     * theme, black on the other.
     */
    final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        private final int mColor;

        public ColoredUnderlineSpan(int mColor) {
            this.mColor = mColor;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            try {
                // The two-argument setUnderlineText is looked up by reflection on every draw and
                // called with the colour and 12.0F. Where the method is missing, the catch falls
                // back to a plain underline in the text colour.
                TextPaint.class.getMethod("setUnderlineText", int.class, float.class).invoke(paint, mColor, 12.0F);
            }
            catch (Exception e) {
                paint.setUnderlineText(true);
            }
        }
    }

    /**
     * Vertical LinearLayoutManager whose smoothScrollToPosition uses a scroller that brings the
     * target row to the top of the list. instantiateItem uses it to bring a target verse into
     * view.
     */
    public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
        public LinearLayoutManagerWithSmoothScroller(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Replaces the default smooth scroll so the target row ends at the top rather than just
         * inside the nearest edge.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        // Scrolls so that the target item snaps to the top.
        private class TopSnappedSmoothScroller extends LinearSmoothScroller {
            public TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroller knows whether to move up or down
                // toward the target.
                return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target's top with the list's top.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        }
    }

    /**
     * Adapter for the verse list of this screen. It binds one chapter's verses from two parallel
     * lists: row i shows versenumbers[i] and allVerse[i]. Each highlightList entry is a
     * [text key, style] pair.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        Context context;
        ArrayList<String> allVerse;
        ArrayList<String> bm_Verse;
        int flags;
        int crntChapterNo;
        int selectChapterNo = -1;
        ArrayList<String> versenumbers;
        ArrayList<ArrayList<String>> highlightList = null;
        ArrayList<String> notesList = null;
        /**
         * Holds "number~text" for each row and is filled in onCreateViewHolder. Every created
         * holder appends the whole list again, so the first n entries always match rows 0..n-1,
         * which is all toggleSelection reads.
         */
        ArrayList<String> verseValue = new ArrayList<>();
        String[] verse;
        int selectVerseNo;
        public RecyclerView listView;
        /**
         * Row positions given the marked background. highlightposition sets it for a target verse,
         * and removeSelectionbg replaces it with an empty array.
         */
        SparseBooleanArray mSelectedItemsbgs;
        LayoutInflater inflater;

        SparseBooleanArray selectedPosSba;

        /**
         * Each construction replaces the static mSelectedItemsIds and mSelectedItemsIdsMenu, so
         * building any page's adapter clears the selection for every page.
         */
        public RecyclerViewAdapter(Context context, ArrayList<String> allVerse,
                                   ArrayList<String> bm_Verse, ArrayList<String> versenumbers,
                                   int crntChapterNo, int selectChapterNo, int selectVerseNo, RecyclerView listview,
                                   int flags, RecyclerViewAdapter adapter, ArrayList<ArrayList<String>> highlightList,
                                   ArrayList<String> notesList) {
            super();
            this.context = context;
            this.allVerse = allVerse;
            this.bm_Verse = bm_Verse;
            this.versenumbers = versenumbers;
            this.listView = listview;
            this.flags = flags;
            this.highlightList = highlightList;
            this.notesList = notesList;

            this.crntChapterNo = crntChapterNo;
            this.selectChapterNo = selectChapterNo;
            this.selectVerseNo = selectVerseNo;
            // The rebuilds after actions rely on this reset to drop the old selection.
            mSelectedItemsIds = new SparseBooleanArray();
            mSelectedItemsIdsMenu = new SparseBooleanArray();
            mSelectedItemsbgs = new SparseBooleanArray();

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout layout;
            TextView txttitle;
            ImageView bookmarkimg;
            RelativeLayout badapterlayout;
            LinearLayout linear_ad;

            public ViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Even positions report type 0 and odd positions type 2. onCreateViewHolder inflates the
         * same layout for both.
         */
        @Override
        public int getItemViewType(int position) {
            return position % 2 * 2;
        }

        @Override
        public int getItemCount() {
            return (allVerse == null) ? 0 : allVerse.size();
        }

        /**
         * Inflates verselayout and looks up the row views, then picks the typeface from
         * MiddlewareInterface.fontstyle. It also appends this adapter's number~text pairs to
         * verseValue.
         */
        @Override
        public BibleDetailActivity.RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup recyclerViewHolder, int i) {
            View inflate = LayoutInflater.from(recyclerViewHolder.getContext()).inflate(R.layout.verselayout, recyclerViewHolder, false);
            BibleDetailActivity.RecyclerViewAdapter.ViewHolder viewHolder = new BibleDetailActivity.RecyclerViewAdapter.ViewHolder(inflate);
            int i2;
            try {
                viewHolder.badapterlayout = inflate.findViewById(R.id.badapterlayout);
                viewHolder.txttitle = inflate.findViewById(R.id.Versetxt);
                viewHolder.bookmarkimg = inflate.findViewById(R.id.bookmarkimg);
                viewHolder.linear_ad = inflate.findViewById(R.id.linear_ad);
                viewHolder.layout = inflate.findViewById(R.id.layout);

                // Apply the user's chosen font and remember it for the rest of the screen
                if (MiddlewareInterface.fontstyle.equalsIgnoreCase("defaultfont")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    selectedFont = MiddlewareInterface.tf_MyriadPro;
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Playfair")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.PlayfairDisplay_Regular);
                    selectedFont = MiddlewareInterface.PlayfairDisplay_Regular;
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Lobster")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.Lobster);
                    selectedFont = MiddlewareInterface.Lobster;
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("robotosans")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.RobotoSlab);
                    selectedFont = MiddlewareInterface.RobotoSlab;
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("gentium")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.GenBasR);
                    selectedFont = MiddlewareInterface.GenBasR;
                } else {
                    // Any unrecognised fontstyle falls back to MyriadPro, as "defaultfont" does.
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    selectedFont = MiddlewareInterface.tf_MyriadPro;
                }

                // Pair each verse number with its text as "number~text"
                for (i2 = 0; i2 < allVerse.size(); i2++) {
                    verseValue.add(versenumbers.get(i2) + "~" + allVerse.get(i2));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return viewHolder;
        }

        /**
         * Binds one row. It resets the style, wires the row click, re-wires every action button,
         * shows an ad slot or a verse, and applies bookmark colour, highlight spans and selection
         * marks before setting the text. Because the buttons are re-wired on each bind, they act
         * through whichever adapter bound a row last.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A recycled row may still show another verse's bold or marked background.
            holder.txttitle.setTypeface(selectedFont, Typeface.NORMAL);
            holder.txttitle.setBackgroundColor(Color.TRANSPARENT);

            holder.badapterlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the clicked view at click time, since the position
                    // captured when binding may be stale after changes.
                    int position = listView.getChildLayoutPosition(v);
                    try {
                        setSelection(position);
                        // notifyDataSetChanged goes to v_adapter, the adapter of the most recently
                        // built page, which is not necessarily this one.
                        v_adapter.notifyDataSetChanged();
                        getSelectedItemCount();
                        try {
                            // While the settings panel is visible, a tap toggles the verse but
                            // goes no further.
                            if (inflatedsettingslayout.getVisibility() != View.GONE) {
                                return;
                            } else {
                                Log.d("SelectedItem", "" + selectedPos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            if (inflatedsettingslayout.getVisibility() == View.VISIBLE) {
                                inflatedsettingslayout.setVisibility(View.GONE);
                                inflatedsettingslayout.startAnimation(animHide);
                                inflatedsettingslayout.startAnimation(animHide);
                                isplays = true;

                                txt_title.setEnabled(true);
                                next_rlayout.setEnabled(true);
                                prev_rlayout.setEnabled(true);
                                btnsettings.setEnabled(true);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Both branches of the version check behave alike. The first selected row
                        // opens the floating buttons and disables the pager, and clearing the last
                        // selection closes them and enables it again.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            if (getSelectedItemCount() != 0) {
                                if (!animationvisibleCheck) {
                                    openButtons();
                                    animationvisibleCheck = true;
                                    if (viewPager != null) {
                                        viewPager.setEnabled(false);
                                    }
                                }
                            } else {
                                animationvisibleCheck = false;
                                closeButtons();

                                if (viewPager != null)
                                    viewPager.setEnabled(true);
                            }
                        } else {

                            if (getSelectedItemCount() != 0) {
                                if (!animationvisibleCheck) {
                                    openButtons();
                                    animationvisibleCheck = true;
                                    if (viewPager != null) {
                                        viewPager.setEnabled(false);
                                    }
                                }
                            } else {
                                animationvisibleCheck = false;
                                closeButtons();
                                if (viewPager != null)
                                    viewPager.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            try {
                // Each action button runs menushareUsage with its id (5 notes, 1 copy, 3 share, 2
                // Facebook, 4 bookmark). It then closes the buttons, clears both selections and
                // rebuilds the pages. Nothing happens unless the buttons are open.
                mActionButtonNotes
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mOpenProgressBar();
                                    if (animationvisibleCheck) {
                                        animationvisibleCheck = true;
                                        // Id 5 matches none of the other cases in menuShare1, so
                                        // it reaches the final else and opens NotesActivity.
                                        menushareUsage(5, mSelectedItemsIdsMenu);
                                        closeFAB();
                                        // The rebuild below creates new row adapters, which also
                                        // reset mSelectedItemsIds.
                                        mSelectedItemsIdsMenu.clear();
                                        index.clear();
                                        if (viewPager != null) {
                                            int cur = viewPager.getCurrentItem();
                                            viewPager.setAdapter(viewpagerAdapter);
                                            viewPager.setCurrentItem(cur);
                                        }
                                    }
                                    mCloseProgressBar();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // Swaps the floating buttons for the more panel while animationvisibleCheck stays
                // true, so the panel's bookmark handler still treats the buttons as open.
                mActionButtonMore
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeButtons();
                                moreLayout.setVisibility(View.VISIBLE);

                            }
                        });
                mActionButtonCopy
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mOpenProgressBar();
                                    if (animationvisibleCheck) {
                                        animationvisibleCheck = true;
                                        menushareUsage(1, mSelectedItemsIdsMenu);
                                        closeFAB();
                                        mSelectedItemsIdsMenu.clear();
                                        index.clear();
                                        if (viewPager != null) {
                                            int cur = viewPager.getCurrentItem();
                                            viewPager.setAdapter(viewpagerAdapter);
                                            viewPager.setCurrentItem(cur);
                                        }
                                    }
                                    mCloseProgressBar();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mActionButtonShare
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mOpenProgressBar();
                                    if (animationvisibleCheck) {
                                        animationvisibleCheck = true;
                                        menushareUsage(3, mSelectedItemsIdsMenu);
                                        closeFAB();
                                        mSelectedItemsIdsMenu.clear();
                                        index.clear();
                                        if (viewPager != null) {
                                            int cur = viewPager.getCurrentItem();
                                            viewPager.setAdapter(viewpagerAdapter);
                                            viewPager.setCurrentItem(cur);
                                        }
                                    }
                                    mCloseProgressBar();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mActionButtonImage
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    String strVerse = "";
                                    // Keys are walked from last to first, so split("~")[0] is the
                                    // highest selected verse. Selecting verses 2 and 5 gives
                                    // "5~2~", so the image screen opens for verse 5. With nothing
                                    // selected the string is empty, parseInt throws, and
                                    // onBackPressed is the only thing that has run.
                                    for (int i = mSelectedItemsIdsMenu.size() - 1; i >= 0; i--) {
                                        int position = mSelectedItemsIdsMenu.keyAt(i);
                                        strVerse = strVerse + position + "~";
                                    }

                                    // Id 7 stores the selected HTML text in imageShareText, which
                                    // is read just below.
                                    menushareUsage(7, mSelectedItemsIdsMenu);
                                    index.clear();
                                    String sen = null;
                                    if (imageShareText != null) {
                                        sen = imageShareText;
                                    } else
                                        sen = null;

                                    // Closes the floating buttons (or whichever layer is on top)
                                    // before the image screen opens. When no layer is open, this
                                    // finishes the activity.
                                    onBackPressed();

                                    // The key walk above puts the highest selected verse first in
                                    // strVerse.
                                    int verse = Integer.parseInt(strVerse.split("~")[0]);
                                    int bookId = lIntBookId;
                                    // chapterNoImg follows the page through onPageSelected, so
                                    // this is the chapter on screen.
                                    int chapter = chapterNoImg;

                                    Intent myIntent = new Intent(getApplicationContext(),
                                            DefaultImageShareActivity.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("text", sen);
                                    bundle.putInt("book", bookId);
                                    bundle.putInt("chap", chapter);
                                    bundle.putInt("verse", verse);
                                    myIntent.putExtras(bundle);
                                    startActivity(myIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                mActionButtonfb
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mOpenProgressBar();

                                    if (animationvisibleCheck) {
                                        animationvisibleCheck = true;
                                        menushareUsage(2, mSelectedItemsIdsMenu);
                                        closeFAB();
                                        mSelectedItemsIdsMenu.clear();
                                        index.clear();
                                        if (viewPager != null) {
                                            int cur = viewPager.getCurrentItem();
                                            viewPager.setAdapter(viewpagerAdapter);
                                            viewPager.setCurrentItem(cur);
                                        }
                                    }
                                    mCloseProgressBar();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mActionButtonBmark
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mOpenProgressBar();
                                    if (animationvisibleCheck) {
                                        animationvisibleCheck = true;
                                        // Id 4 makes menuShare1 call bookmark_layout once per
                                        // selected verse.
                                        menushareUsage(4, mSelectedItemsIdsMenu);
                                        closeFAB();
                                        mSelectedItemsIdsMenu.clear();
                                        index.clear();
                                        if (viewPager != null) {
                                            int cur = viewPager.getCurrentItem();
                                            viewPager.setAdapter(viewpagerAdapter);
                                            viewPager.setCurrentItem(cur);
                                        }
                                    }
                                    mCloseProgressBar();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                final LinearLayout layout1 = findViewById(R.id.Bookmarkchapter_layout);
                layout1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Consumes taps so they do not fall through the panel
                    }
                });
                final Button bookmarkbutton = findViewById(R.id.bookmarkbutton);
                final Button gotoaudio = findViewById(R.id.gotoaudio);

                final Button delbookmarkbutton = findViewById(R.id.delbookmarkbutton);

                final ImageView redClr = findViewById(R.id.redClr);
                final ImageView clr2 = findViewById(R.id.clr2);
                final ImageView clr3 = findViewById(R.id.clr3);
                final ImageView clr4 = findViewById(R.id.clr4);
                final ImageView clr5 = findViewById(R.id.clr5);
                final ImageView clr6 = findViewById(R.id.clr6);
                final ImageView clr7 = findViewById(R.id.clr7);
                final ImageView clr8 = findViewById(R.id.clr8);
                final ImageView clr9 = findViewById(R.id.clr9);
                final ImageView clr10 = findViewById(R.id.clr10);
                final ImageView clr11 = findViewById(R.id.clr11);
                final ImageView clr12 = findViewById(R.id.clr12);
                try {
                    // The pager index is 0-based, so adding 1 gives the chapter number passed to
                    // the bookmark table; the delete handler adds 1 the same way.
                    // chapterBookmarkStatus is a field, so if the pager is null or the query
                    // throws, it keeps its earlier value.
                    if (viewPager != null)
                        chapterBookmarkStatus = db
                                .getBookmarkChapterStatus(
                                        lIntBookId,
                                        viewPager
                                                .getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Decided when the row is bound, from the status read above. After a chapter
                // bookmark is added or removed, the buttons swap only when rows are bound again,
                // as the rebuild that follows does.
                if (chapterBookmarkStatus == null) {
                    delbookmarkbutton.setVisibility(View.INVISIBLE);
                    bookmarkbutton.setVisibility(View.VISIBLE);
                    bookmarkbutton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        mOpenProgressBar();
                                        moreLayout.setVisibility(View.GONE);
                                        if (animationvisibleCheck) {
                                            animationvisibleCheck = true;
                                            // Adds the chapter bookmark and reloads the pages;
                                            // index keeps its keys until the next back press.
                                            bookmarkChapter();
                                            closeFAB();
                                            mSelectedItemsIdsMenu.clear();
                                            if (viewPager != null) {
                                                int cur = viewPager
                                                        .getCurrentItem();
                                                viewPager.setAdapter(viewpagerAdapter);
                                                viewPager.setCurrentItem(cur);
                                            }
                                        }
                                        mCloseProgressBar();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    bookmarkbutton.setVisibility(View.INVISIBLE);
                    delbookmarkbutton.setVisibility(View.VISIBLE);
                    delbookmarkbutton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the bookmark for the current chapter (page index +
                                    // 1) and rebuilds listBM from the remaining chapter bookmarks.
                                    // It then rebuilds the pages and has
                                    // reloadBookmarkChapter("error") run its Error branch.
                                    moreLayout.setVisibility(View.GONE);
                                    closeFAB();
                                    if (viewPager != null) {
                                        String ch = String
                                                .valueOf(viewPager
                                                        .getCurrentItem() + 1);
                                        String bid = String
                                                .valueOf(lIntBookId);
                                        db.deleteBookMarkChapter(bid, ch, "1");
                                        Toast.makeText(
                                                        getApplicationContext(),
                                                        " Chapter Removed From Bookmark ",
                                                        Toast.LENGTH_LONG)
                                                .show();

                                    }
                                    try {
                                        // listBM is refilled here only with chapter-bookmark
                                        // verses; reloadBookmarkChapter then appends the verse
                                        // bookmarks and chapter verses again.
                                        listBM.clear();
                                        {

                                            try {

                                                Cursor bcursor = null;
                                                ArrayList<ArrayList<String>> arrayList = null;

                                                arrayList = db.getBookMarkChapter();

                                                for (int i = 0; i < arrayList.size(); i++) {
                                                    String s1 = null;
                                                    int bid = 0;
                                                    int cid = 0;
                                                    bid = Integer.parseInt(arrayList.get(i).get(0));
                                                    cid = Integer.parseInt(arrayList.get(i).get(1));

                                                    bcursor = db.getBible(bid, cid, -1);
                                                    if (bcursor.moveToFirst()) {
                                                        do {
                                                            // These verses are read from the NKJ column, while
                                                            // the other reloads read TB.
                                                            s1 = bcursor.getString(bcursor.getColumnIndex("NKJ"));
                                                            listBM.add(s1);
                                                        } while (bcursor.moveToNext());
                                                    }

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (viewPager != null) {

                                                Cursor bcursor = null;
                                                bcursor = db.getChapter(lIntBookId);
                                                ArrayList<String> strVerses = new ArrayList<String>();
                                                ArrayList<String> strTitle = new ArrayList<String>();
                                                int cur = viewPager.getCurrentItem();

                                                ArrayList<ArrayList<String>> highlights = null;

                                                try {
                                                    highlights = db.getHighLight();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                ArrayList<String> versenotes = null;
                                                try {
                                                    versenotes = new ArrayList<>();

                                                    ArrayList<String> notes = db.getVerseNotes();
                                                    for (int n = 0; n < notes.size(); n++) {
                                                        String parts[] = notes.get(n).split("~");
                                                        Cursor notecursor = db.getBible(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                                                        if (notecursor.moveToFirst()) {
                                                            do {
                                                                versenotes.add(notecursor.getString(notecursor.getColumnIndex("NKJ")));
                                                            } while (notecursor.moveToNext());
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // The empty lists and -1, -1, 0 follow the other
                                                // reloads: pages query their own chapters, with no
                                                // target and no scroll.
                                                viewpagerAdapter = new BibleDetailViewpagerAdapter(
                                                        BibleDetailActivity.this,
                                                        bcursor.getCount(),
                                                        strVerses,
                                                        strTitle,
                                                        listBM,
                                                        -1,
                                                        -1,
                                                        0,
                                                        highlights,
                                                        versenotes);
                                                viewPager
                                                        .setAdapter(viewpagerAdapter);

                                                viewPager.setCurrentItem(cur);

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (viewPager != null) {
                                        int cur = viewPager.getCurrentItem();
                                        viewPager.setAdapter(viewpagerAdapter);
                                        viewPager.setCurrentItem(cur);
                                    }
                                    // "error" matches the Error branch case-insensitively. That
                                    // branch builds another adapter and calls itself once more
                                    // with "null", which matches neither branch.
                                    reloadBookmarkChapter("error");
                                }
                            });
                }
                // Opens AudioBibleActivity with "condition" true, the book id and the page index
                // as "chapter", then clears the row selections and closes the buttons and the more
                // panel.
                gotoaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mOpenProgressBar();
                            int bookId = lIntBookId;
                            int chapter = viewPager.getCurrentItem();

                            Intent intent = new Intent(context, AudioBibleActivity.class);
                            Bundle bundle = new Bundle();

                            bundle.putBoolean("condition", true);
                            bundle.putInt("book", bookId);
                            // This sends the page index, so chapter 3 goes as 2.
                            bundle.putInt("chapter", chapter);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            listView.setEnabled(true);
                            mspinnerverse.setEnabled(true);
                            spim.setEnabled(true);
                            txt_title.setEnabled(true);
                            next_rlayout.setEnabled(true);
                            prev_rlayout.setEnabled(true);
                            btnsettings.setEnabled(true);
                            // Fresh arrays are assigned; mSelectedItemsIdsMenu keeps its entries
                            // here.
                            mSelectedItemsIds = new SparseBooleanArray();
                            mSelectedItemsbgs = new SparseBooleanArray();
                            v_adapter.notifyDataSetChanged();
                            if (animationvisibleCheck) {
                                animationvisibleCheck = false;
                                closeButtons();
                                if (viewPager != null) {
                                    viewPager.setEnabled(true);
                                    int cur = viewPager.getCurrentItem();
                                    viewPager.setAdapter(viewpagerAdapter);
                                    viewPager.setCurrentItem(cur);
                                }
                            }
                            mCloseProgressBar();

                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                });
                // Every swatch and the bold and underline buttons follow one pattern. They
                // remember the style in strHighlight, copy the verse numbers from index into
                // mSelectedItemsIds, and call changeColor(6, ...), which stores the style for the
                // verses in mSelectedItemsIdsMenu.
                redClr.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#FFC1C1";
                            // mSelectedItemsIds is rebuilt from index here; changeColor reads the
                            // verse-keyed mSelectedItemsIdsMenu, not this array.
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            // Id 6 routes through menushareUsage and menuShare1 to setHighLight,
                            // which stores strHighlight for each selected verse.
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                            index.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#FF8C69";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                            index.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#6fb2e2";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {
                            strHighlight = "#ffbdd4";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#EEDC82";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                clr6.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#c1c1ee";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr7.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#c2d0e7";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr8.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#ceb599";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr9.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#FFA54F";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr10.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#BC8F8F";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr11.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "#80f032e6";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                clr12.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {
                            strHighlight = "#B3C95A";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                final Button underline = findViewById(R.id.underline);
                final Button bold = findViewById(R.id.bold);

                // Draws the underline button's own label underlined, showing what the button does.
                underline.setPaintFlags(underline.getPaintFlags()
                        | Paint.UNDERLINE_TEXT_FLAG);
                underline.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // "U" and "B" are stored in place of a colour. onBindViewHolder turns
                            // "B" into a bold typeface and "U" into an underline flag.
                            strHighlight = "U";

                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                bold.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            strHighlight = "B";
                            mSelectedItemsIds.clear();
                            for (int i = 0; i < index.size(); i++) {
                                int item = index.keyAt(i);
                                mSelectedItemsIds.put(item, true);
                            }
                            changeColor(6, strHighlight);
                            index.clear();
                            moreLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rows whose text is "Ad" are the slots that instantiateItem inserts. The verse layout
            // is hidden, and a banner is requested into linear_ad only when ads are on and the
            // device is online.
            if (allVerse.get(position).equalsIgnoreCase("Ad")) {

                holder.layout.setVisibility(View.GONE);

                // serviceProvider "1" and "2" choose the banner network; any other value leaves
                // the slot empty.
                if (!MiddlewareInterface.bAdFree) {
                    holder.layout.setVisibility(View.GONE);
                    if (MiddlewareInterface.isOnline(context)) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            holder.linear_ad.setVisibility(View.GONE);
                            holder.layout.setVisibility(View.GONE);
                            AMI.showGoogleAd(context, holder.linear_ad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
                        } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
                            holder.linear_ad.setVisibility(View.GONE);
                            holder.layout.setVisibility(View.GONE);
                            AMI.showFbAd(context, holder.linear_ad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);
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


            // The lists are copied to arrays on every bind; numbers[position] is the Version value
            // shown before the text.
            String[] numbers = new String[versenumbers.size()];
            numbers = versenumbers.toArray(numbers);
            verse = new String[allVerse.size()];
            verse = allVerse.toArray(verse);

            final String strVerse = verse[position];

            try {
                // Removes an underline left from a previous binding of this recycled row, before
                // highlights or the selection can set it again.
                holder.txttitle.setPaintFlags(holder.txttitle.getPaintFlags()
                        & ~Paint.UNDERLINE_TEXT_FLAG);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Default text color for the current theme
            if (MiddlewareInterface.Font_color == 1) {
                holder.txttitle.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (MiddlewareInterface.Font_color == 0) {
                holder.txttitle.setTextColor(Color.parseColor("#000000"));
            }

            // Bookmarked verses are found by exact text match in bm_Verse. They show the bookmark
            // icon and take the text colour #FC5CBF in both palettes.
            if (bm_Verse.contains(strVerse)) {
                holder.bookmarkimg.setVisibility(View.VISIBLE);
                if (MiddlewareInterface.Font_color == 1) {
                    holder.bookmarkimg.setColorFilter(Color.GRAY);
                    holder.txttitle.setTextColor(Color.parseColor("#FC5CBF"));
                } else {
                    holder.bookmarkimg.setColorFilter(ContextCompat.getColor(BibleDetailActivity.this, R.color.error_message));
                    holder.txttitle.setTextColor(Color.parseColor("#FC5CBF"));
                }
            } else {
                holder.bookmarkimg.setVisibility(View.GONE);
            }
            // The spans cover "number text", so a highlight background also covers the verse
            // number.
            final String verseNumber = numbers[position] + " " + verse[position];
            Spannable word = new SpannableString(verseNumber);

            try {

                ArrayList<String> highlightKeys = new ArrayList<String>();
                ArrayList<String> highlightColor = new ArrayList<String>();

                // Each highlight entry is a [stored text, style] pair, split into two parallel
                // lists.
                for (int i = 0; i < highlightList.size(); i++) {
                    highlightKeys.add(highlightList.get(i).get(0));
                    highlightColor.add(highlightList.get(i).get(1));
                }

                for (int i = 0; i < highlightKeys.size(); i++) {
                    // This local strHighlight shadows the activity field of the same name; it
                    // holds a stored key, not the current style.
                    String strHighlight = highlightKeys.get(i);

                    String strVer = strVerse.trim();
                    // Both sides lose every space and the key also loses newlines and "<br>" (as the
                    // verse did), so differences in spacing never block a match. Once single spaces
                    // are gone, the later multi-space replaces change nothing. The test is a
                    // substring check: the key "16 For God so loved" becomes "16ForGodsoloved",
                    // which contains the verse "For God so loved" once that becomes
                    // "ForGodsoloved". Any verse whose text appears inside a stored key gets that
                    // key's style.
                    String strHigh = strHighlight.replaceAll("\\n", "").replace("<br>", "").trim().replace(" ", "").replace("  ", "").replace("   ", "").replace("    ", "");
                    String strVers = strVer.replace(" ", "").replace("  ", "").replace("   ", "").replace("    ", "");
                    if (strHigh.trim().contains(strVers.trim())) {
                        String strHighlightColors = highlightColor.get(i);
                        // Stored "B" and "U" styles change the typeface or paint flags instead of
                        // adding spans.
                        if (strHighlightColors.equalsIgnoreCase("B")) {
                            holder.txttitle.setTypeface(selectedFont, Typeface.BOLD);
                        } else if (strHighlightColors.equalsIgnoreCase("U")) {
                            holder.txttitle.setPaintFlags(holder.txttitle.getPaintFlags()
                                    | Paint.UNDERLINE_TEXT_FLAG);
                        } else {
                            // On palette 0 the stored colour string is used directly. On the other
                            // palettes it is mapped to one of the paired h_color values by the
                            // switch below.
                            h_color1 = "#c15a5a";
                            h_color5 = "#c7a806";
                            h_color9 = "#c77e38";
                            h_color2 = "#bd5636";
                            h_color6 = "#676792";
                            h_color10 = "#855555";
                            h_color3 = "#2e4049";
                            h_color7 = "#5f78a1";
                            h_color11 = "#895686";
                            h_color4 = "#5c3333";
                            h_color8 = "#74583a";
                            h_color12 = "#73813e";
                            int color = 0;

                            if (MiddlewareInterface.Font_color == 0) {
                                // Color.parseColor accepts both six- and eight-digit hex strings,
                                // so every swatch string stored by the more panel parses.
                                color = Color.parseColor(strHighlightColors);
                                word.setSpan
                                        (new ColoredUnderlineSpan(Color.WHITE), 0, verseNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                word
                                        .setSpan(new ColoredUnderlineSpan(Color.BLACK), 0,
                                                verseNumber.length(),
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // A stored colour outside the twelve cases leaves color at 0, a
                                // fully transparent background.
                                switch (strHighlightColors) {
                                    case "#FFC1C1":
                                        color = Color.parseColor(h_color1);
                                        break;
                                    case "#FF8C69":
                                        color = Color.parseColor(h_color2);
                                        break;
                                    case "#6fb2e2":
                                        color = Color.parseColor(h_color3);
                                        break;
                                    case "#ffbdd4":
                                        color = Color.parseColor(h_color4);
                                        break;
                                    case "#EEDC82":
                                        color = Color.parseColor(h_color5);
                                        break;
                                    case "#c1c1ee":
                                        color = Color.parseColor(h_color6);
                                        break;
                                    case "#c2d0e7":
                                        color = Color.parseColor(h_color7);
                                        break;
                                    case "#ceb599":
                                        color = Color.parseColor(h_color8);
                                        break;
                                    case "#FFA54F":
                                        color = Color.parseColor(h_color9);
                                        break;
                                    case "#BC8F8F":
                                        color = Color.parseColor(h_color10);
                                        break;
                                    case "#80f032e6":
                                        color = Color.parseColor(h_color11);
                                        break;
                                    case "#B3C95A":
                                        color = Color.parseColor(h_color12);
                                        break;
                                }
                            }
                            word.setSpan(new BackgroundColorSpan(color), 0, verseNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                holder.txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
                holder.txttitle.setText(word);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A selected row has its verse number recorded in index, is underlined and coloured
            // #f08023. On palette 0 a white background span is added.
            if (selectedPos != position) {
                if (mSelectedItemsIds.get(position)) {
                    try {

                        // parseInt of the Version value gives the verse number that the more-panel
                        // handlers copy back into mSelectedItemsIds.
                        index.put(Integer.parseInt(numbers[position]),
                                true);
                        holder.txttitle.setPaintFlags(holder.txttitle
                                .getPaintFlags()
                                | Paint.UNDERLINE_TEXT_FLAG);
                        holder.txttitle.setTextColor(Color
                                .parseColor("#f08023"));

                        if (MiddlewareInterface.Font_color == 0) {
                            word
                                    .setSpan(
                                            new BackgroundColorSpan(Color.WHITE), 0,
                                            verseNumber.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {

                            ArrayList<String> highlightKeys = new ArrayList<String>();
                            ArrayList<String> highlightColor = new ArrayList<String>();
                            try {
                                ArrayList<ArrayList<String>> highlights = null;
                                highlights = db.getHighLight();

                                for (int i = 0; i < highlights.size(); i++) {
                                    highlightKeys.add(highlights.get(i).get(0));
                                    highlightColor.add(highlights.get(i).get(1));
                                }

                                // String concatenation turns word into plain text, so the
                                // comparison is with the row text plus "\n", ignoring spans.
                                String strVerseLine = word + "\n";

                                for (int i = 0; i < highlightKeys.size(); i++) {
                                    String strHighlight = highlightKeys.get(i).replace("  ", " ");
                                    if (strHighlight.equalsIgnoreCase(strVerseLine)) {
                                        word.setSpan(
                                                new BackgroundColorSpan(Color.WHITE), 0,
                                                verseNumber.length(),
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Rows marked through highlightposition get the #DED5CE background with black text. A
            // row that is also selected takes the selection colour and underline instead.
            if (selectedPos != position) {
                if (mSelectedItemsbgs.get(position)) {
                    holder.txttitle.setBackgroundColor(Color.parseColor("#DED5CE"));
                    holder.txttitle.setTextColor(Color.parseColor("#000000"));

                    if (mSelectedItemsIds.get(position)) {
                        holder.txttitle.setPaintFlags(holder.txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        holder.txttitle.setTextColor(Color.parseColor("#f08023"));

                    }
                }
            }
            try {
                // setText is called again because spans added after the first call would otherwise
                // not show; TextView keeps its own copy of the text it was given.
                holder.txttitle.setText(word);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public void setSelection(int position) {
            try {
                toggleSelection(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * index here is the action id passed on to menushareUsage, shadowing the static field of
         * the same name. The more panel is hidden and the verse-keyed selection is cleared
         * afterwards.
         */
        public void changeColor(int index, String updateverse) {
            menushareUsage(index, mSelectedItemsIdsMenu);
            moreLayout.setVisibility(View.GONE);
            mSelectedItemsIdsMenu.clear();
        }



        /**
         *Description: This method toggles the selection of the item at the given position
         * and of its verse number in the menu selection
         */
        public void toggleSelection(int position) {
            // For an entry "3~text" this gives 3. The row position keys mSelectedItemsIds and this
            // Version value keys mSelectedItemsIdsMenu, so the two keys differ once "Ad" rows come
            // before the row.
            int index = Integer.parseInt(verseValue.get(position).split("~")[0]);
            // A second tap deletes both keys, so deselecting leaves no false entries behind. That
            // is why the menu builders can pair each key with a true value.
            if (mSelectedItemsIds.get(position, false)) {
                mSelectedItemsIds.delete(position);
                mSelectedItemsIdsMenu.delete(index);
            } else {
                mSelectedItemsIds.put(position, true);
                mSelectedItemsIdsMenu.put(index, true);
            }
            // Only this row is redrawn here; the click handler also refreshes v_adapter as a
            // whole.
            notifyItemChanged(position);

        }

        /**
         * Counts positions in mSelectedItemsIds. The row click handler opens or closes the
         * floating buttons on whether it is zero.
         */
        public int getSelectedItemCount() {
            return mSelectedItemsIds.size();
        }

        /**
         * Description: This method toggles the background selection of the given position
         */
        public void highlightposition(int position) {
            try {
                // An unset position reads false, so the first call marks it and a second call
                // unmarks it.
                selectbg(position, !mSelectedItemsbgs.get(position));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Description: This method marks or unmarks the background selection of the given position
         */
        private void selectbg(int position, boolean value) {
            try {
                if (value) {
                    mSelectedItemsbgs.put(position, value);
                } else {
                    mSelectedItemsbgs.delete(position);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        /**
         * Description: This method clears all background selections
         */
        public void removeSelectionbg() {
            try {
                // A new empty array replaces the old one; rows lose the mark when they are bound
                // again.
                mSelectedItemsbgs = new SparseBooleanArray();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Description: This method collects the selected verses and passes them
         * to the chosen menu action
         */
        void menushareUsage(int dialog_id, SparseBooleanArray mSelectedItemsIds) {
            // Id 8 does nothing. For other ids, each selected verse adds to three strings:
            // updateverse (Select_verse texts joined by "~"), sharedata (text, bold reference and
            // breaks as HTML) and idintent (verse numbers joined by "~").
            if (dialog_id != 8) {
                try {
                    int listSize = mSelectedItemsIds.size();
                    int i = listSize - 1;
                    String array = "";
                    while (i >= 0) {
                        array += mSelectedItemsIds.keyAt(i) + "~";
                        i--;
                    }

                    String sharedata = "", idintent = "", updateverse = "";
                    int[] idVal = null;
                    // With nothing selected idVal stays null, the loop does not run and menuShare1
                    // gets empty strings. Its parse of idintent then throws and is logged, so no
                    // action runs.
                    if (!array.equalsIgnoreCase(""))
                        idVal = listsorting(array);
                    else
                        idVal = null;
                    int idx = 0;
                    for (int i2 = 0; i2 < mSelectedItemsIds.size(); i2++) {
                        boolean value = mSelectedItemsIds.valueAt(i2);
                        if (value) {
                            // As in the activity-level version, idVal[i2] equals keyAt(i2) because
                            // both are ascending.
                            idx = idVal[i2];
                            BibleDetailActivity.this.current_Pos = idx;

                            updateverse = updateverse + Select_verse(idx) + "~";

                            // For verse 7 this adds the verse text, a line break, the bold
                            // reference and two more breaks.
                            sharedata = sharedata + Select_verse(idx) + "<br>" + "<b>" + Bookchap_Of_Selectverse(idx) + "</b>" + "<br>" +
                                    "<br>";
                            idintent = idintent + idx + "~";

                        }

                    }

                    // current_Pos now holds the last selected verse, used only by the single-verse
                    // bookmark case.
                    menuShare1(BibleDetailActivity.this.current_Pos, 2, sharedata, idintent, dialog_id, updateverse);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }

        /**
         * Description: This method re-enables the controls and runs the menu action given by dialog_id
         */
        private void menuShare1(int pos1, int id, String sharedata, String idintent, int dialog_id, String updateverse) {
            try {
                mspinnerverse.setEnabled(true);
                spim.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);
                btnsettings.setEnabled(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // menushareUsage always passes 2 here, so selectPos_arr is refreshed from idintent
                // on every action.
                if (id == 2) {
                    String[] id_os = idintent.split("~");
                    int[] idVal_os = new int[id_os.length];
                    for (int i = 0; i < id_os.length; i++) {
                        idVal_os[i] = Integer.parseInt(id_os[i]);
                    }
                    selectPos_arr = idVal_os;
                }
                // Dispatch: 4 bookmarks each verse, 6 stores the highlight, 7 saves image text, 3
                // shares, 1 copies, 2 shares to Facebook, and any other id (5) opens notes.
                if (dialog_id == 4) {
                    toastCount = 1;
                    if (id == 2) {
                        for (int i = 0; i < selectPos_arr.length; i++) {
                            bookmark_layout(selectPos_arr[i]);
                        }
                    } else {
                        bookmark_layout(pos1);
                    }
                } else if (dialog_id == 6) {
                    // updateverse holds Select_verse texts joined by "~". Each piece, Version
                    // prefix included, becomes a stored key that onBindViewHolder later matches
                    // against row text with spaces removed.
                    setHighLight(updateverse);

                } else if (dialog_id == 7) {
                    ImageShareContent(sharedata);

                } else if (dialog_id == 3) {
                    if (id == 2) {
                        Others_share(sharedata);
                    } else {
                        Others_share(sharedata);
                    }
                } else if (dialog_id == 1) {
                    if (id == 2) {
                        copy_layout(sharedata);
                    } else {
                        copy_layout(sharedata);
                    }
                } else if (dialog_id == 2) {
                    if (id == 2) {
                        fbshare(selectPos_arr);
                    } else {
                        fbshare(selectPos_arr);
                    }
                } else {
                    if (id == 2) {
                        Notes(sharedata);
                    } else {
                        Notes(sharedata);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Description: This method is used to highlight the currently selected verse and store
         * the data to the database
         */

        private void setHighLight(String updateverse) {
            // Stores strHighlight for each "~"-separated piece of updateverse under the current
            // book and chapter (page + 1). Only the last result is toasted and passed to
            // reloadHighLight.
            String result1 = null;
            try {
            if(BibleDetailActivity.this.viewPager!=null) {
                int newPos = BibleDetailActivity.this.viewPager.getCurrentItem() + 1;
                String bookId = ""+ BibleDetailActivity.this.lIntBookId;
                String chapterId = ""+newPos;
                // split drops the trailing empty string, so "A~B~" gives two keys.
                String[] verseValue = updateverse.split("~");
                for(int i=0;i<verseValue.length;i++){
                    String verseId = verseValue[i];
                result1 = BibleDetailActivity.this.db.setHighlight(bookId, chapterId,verseId, BibleDetailActivity.this.strHighlight);
                }

                // Shows the result message of the last setHighlight call.
                Toast.makeText(getApplicationContext(), result1, Toast.LENGTH_LONG).show();
            }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                reloadHighLight(result1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Description: This method stores the text to be shared as an image
         */
        public String ImageShareContent(String content) {
            BibleDetailActivity.imageShareText = content;
            return BibleDetailActivity.imageShareText;
        }

        /**
         * Description: This method reloads the bookmark list and the chapter pages after a highlight
         */
        private void reloadHighLight(String result1) {

            // Appends verse bookmarks and chapter-bookmark verses to listBM. When the result is
            // "Highlighted the verse", it rebuilds the pager on the same page so rows pick up the
            // new highlight list. Any other result only closes the buttons, and a null result
            // throws at the comparison and is logged.
            try {
                List<Cursor> bookMarksList = BibleDetailActivity.this.db.getBookMarks();
                try {


                    for (int i = 0; i < bookMarksList.size(); i++) {
                        Cursor c = bookMarksList.get(i);
                        if (c.moveToFirst()) {
                            do {
                                String vText = c.getString(c.getColumnIndex("TB")).replace("<br>", "");
                                listBM.add(vText);

                            } while (c.moveToNext());
                        }
                        c.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Add the verses of bookmarked chapters
                try {
                    ArrayList<ArrayList<String>> bookMarkBible = BibleDetailActivity.this.db.getBookMarkChapter();


                    for (int j = 0; j < bookMarkBible.size(); j++) {
                        int bookId = Integer.parseInt(bookMarkBible.get(j).get(0));
                        int chapterId = Integer.parseInt(bookMarkBible.get(j).get(1));

                        Cursor cursor = BibleDetailActivity.this.db.getBible(bookId, chapterId, -1);
                        if (cursor.moveToFirst()) {
                            do {
                                String token = cursor.getString(cursor.getColumnIndex("TB"));

                                listBM.add(token);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The exact message decides whether the pages are rebuilt; with another
                    // message the highlight shows only after a later rebuild.
                    if (result1.equalsIgnoreCase("Highlighted the verse")) {
                        if (BibleDetailActivity.this.viewPager != null) {


                            Cursor cursor = BibleDetailActivity.this.db.getChapter(BibleDetailActivity.this.lIntBookId);
                            ArrayList<String> rtext1 = new ArrayList<String>();
                            ArrayList<String> rtext = new ArrayList<String>();
                            int position = BibleDetailActivity.this.viewPager.getCurrentItem();

                            ArrayList<ArrayList<String>> hlightstr = null;
                            try {
                                hlightstr = BibleDetailActivity.this.db.getHighLight();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ArrayList<String> vtext = null;
                            try {
                                vtext = new ArrayList<String>();
                                ArrayList<String> notesList = BibleDetailActivity.this.db.getVerseNotes();
                                for (int i = 0; i < notesList.size(); i++) {
                                    String[] splitstr = notesList.get(i).split("~");
                                    Cursor tempCursor = db.getBible(Integer.parseInt(splitstr[0]), Integer.parseInt(splitstr[1]),
                                            Integer.parseInt(splitstr[2]));
                                    // looping through all rows and adding to list
                                    if (tempCursor.moveToFirst()) {
                                        do {
                                            vtext.add(tempCursor.getString(tempCursor.getColumnIndex("NKJ")));
                                        } while (tempCursor.moveToNext());
                                    }
                                    tempCursor.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Empty verse lists are passed because pages query their own chapters,
                            // and -1, -1 and 0 give no target and no scroll.
                            viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),rtext,rtext1,listBM,-1,-1,0, hlightstr,vtext);
                            cursor.close();
                            BibleDetailActivity.this.viewPager.setAdapter(viewpagerAdapter);
                            BibleDetailActivity.this.viewPager.setCurrentItem(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                mspinnerverse.setEnabled(true);
                spim.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);
                btnsettings.setEnabled(true);
                // Resets the open-buttons flag before closeButtons hides them, keeping the two in
                // step.
                animationvisibleCheck = false;
                closeButtons();
                if(BibleDetailActivity.this.viewPager!=null) {

                    BibleDetailActivity.this.viewPager.setEnabled(true);
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        /**
         * Description: This method bookmarks the current chapter and reloads the chapter pages
         */

        public void bookmarkChapter() {

            // Adds a bookmark for the current chapter (page + 1), toasts the result and reloads.
            // The same string picks the reload branch.
            String result = null;
            try {
                if(BibleDetailActivity.this.viewPager!=null) {
                    int newPos = BibleDetailActivity.this.viewPager.getCurrentItem() + 1;
                    result = BibleDetailActivity.this.db.setChapterBookmark(BibleDetailActivity.this.lIntBookId, newPos, 0);


                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                reloadBookmarkChapter(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Description: This method reloads the bookmark list and the chapter pages after a chapter bookmark
         */
        private void reloadBookmarkChapter(String result) {
            // Three outcomes. "Added to Bookmark" rebuilds the pager. "Error", in any case,
            // rebuilds it and calls itself once with "null". Anything else only re-enables the
            // controls and closes the buttons. A null result throws at the comparison and is
            // caught.
            try {

                List<Cursor> bookMarksList = BibleDetailActivity.this.db.getBookMarks();
                try {


                    for (int i = 0; i < bookMarksList.size(); i++) {
                        Cursor c = bookMarksList.get(i);
                        if (c.moveToFirst()) {
                            do {
                                String vText = c.getString(c.getColumnIndex("TB")).replace("<br>", "");
                                listBM.add(vText);

                            } while (c.moveToNext());
                        }
                        c.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Add the verses of bookmarked chapters
                try {
                    ArrayList<ArrayList<String>> bookMarkBible = BibleDetailActivity.this.db.getBookMarkChapter();


                    for (int j = 0; j < bookMarkBible.size(); j++) {
                        int bookId = Integer.parseInt(bookMarkBible.get(j).get(0));
                        int chapterId = Integer.parseInt(bookMarkBible.get(j).get(1));

                        Cursor cursor = BibleDetailActivity.this.db.getBible(bookId, chapterId, -1);
                        if (cursor.moveToFirst()) {
                            do {
                                String token = cursor.getString(cursor.getColumnIndex("TB"));

                                listBM.add(token);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Compared case-insensitively with the exact message setChapterBookmark
                    // returns.
                    if (result.equalsIgnoreCase("Added to Bookmark")) {
                        if (BibleDetailActivity.this.viewPager != null) {
                            Cursor cursor = BibleDetailActivity.this.db.getChapter(BibleDetailActivity.this.lIntBookId);

                            ArrayList<String> rtext1 = new ArrayList<String>();
                            ArrayList<String> rtext = new ArrayList<String>();

                            int position = BibleDetailActivity.this.viewPager.getCurrentItem();

                            ArrayList<ArrayList<String>> hlightstr = null;
                            try {
                                hlightstr = BibleDetailActivity.this.db.getHighLight();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ArrayList<String> vtext = null;
                            try {
                                vtext = new ArrayList<String>();
                                ArrayList<String> notesList = BibleDetailActivity.this.db.getVerseNotes();
                                for (int i = 0; i < notesList.size(); i++) {
                                    String[] splitstr = notesList.get(i).split("~");
                                    Cursor tempCursor = db.getBible(Integer.parseInt(splitstr[0]), Integer.parseInt(splitstr[1]),
                                            Integer.parseInt(splitstr[2]));
                                    // looping through all rows and adding to list
                                    if (tempCursor.moveToFirst()) {
                                        do {
                                            vtext.add(tempCursor.getString(tempCursor.getColumnIndex("NKJ")));
                                        } while (tempCursor.moveToNext());
                                    }
                                    tempCursor.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),rtext,rtext1,listBM,-1,-1,0, hlightstr,vtext);
                            cursor.close();
                            BibleDetailActivity.this.viewPager.setAdapter(viewpagerAdapter);
                            BibleDetailActivity.this.viewPager.setCurrentItem(position);

                        }
                    } else if (result.equalsIgnoreCase("Error")) {
                        try {

                            if (BibleDetailActivity.this.viewPager != null) {

                                Cursor cursor = BibleDetailActivity.this.db.getChapter(BibleDetailActivity.this.lIntBookId);
                                ArrayList<String> rtext1 = new ArrayList<String>();
                                ArrayList<String> rtext = new ArrayList<String>();
                                int position = BibleDetailActivity.this.viewPager.getCurrentItem();

                                ArrayList<ArrayList<String>> hlightstr = null;
                                try {
                                    hlightstr = BibleDetailActivity.this.db.getHighLight();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ArrayList<String> vtext = null;
                                try {
                                    vtext = new ArrayList<String>();
                                    ArrayList<String> notesList = BibleDetailActivity.this.db.getVerseNotes();
                                    for (int i = 0; i < notesList.size(); i++) {
                                        String[] splitstr = notesList.get(i).split("~");
                                        Cursor tempCursor = db.getBible(Integer.parseInt(splitstr[0]), Integer.parseInt(splitstr[1]),
                                                Integer.parseInt(splitstr[2]));
                                        // looping through all rows and adding to list
                                        if (tempCursor != null) {
                                            if (tempCursor.moveToFirst()) {
                                                do {
                                                    vtext.add(tempCursor.getString(tempCursor.getColumnIndex("NKJ")));
                                                } while (tempCursor.moveToNext());
                                            }
                                            tempCursor.close();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),rtext,rtext1,listBM,-1,-1,0, hlightstr,vtext);
                                cursor.close();
                                BibleDetailActivity.this.viewPager.setAdapter(viewpagerAdapter);
                                BibleDetailActivity.this.viewPager.setCurrentItem(position);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        if (BibleDetailActivity.this.viewPager != null) {
                            int position = BibleDetailActivity.this.viewPager.getCurrentItem();
                            BibleDetailActivity.this.viewPager.setAdapter(viewpagerAdapter);
                            BibleDetailActivity.this.viewPager.setCurrentItem(position);
                        }
                        // "null" matches neither branch, so the call ends after re-enabling the
                        // controls and closing the buttons.
                        reloadBookmarkChapter("null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mspinnerverse.setEnabled(true);
                spim.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);
                btnsettings.setEnabled(true);
                animationvisibleCheck = false;

                closeButtons();
                if(BibleDetailActivity.this.viewPager!=null) {

                    BibleDetailActivity.this.viewPager.setEnabled(true);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    /**
     * One page per chapter. instantiateItem queries the chapter, inserts "Ad" rows and installs a
     * RecyclerViewAdapter that shares this adapter's bookmark, highlight and note lists.
     * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
     */
    public class BibleDetailViewpagerAdapter extends PagerAdapter {
        /**
         * Reassigned in the constructor and on every instantiateItem, so these hold only the most
         * recent page's verses; the list arguments are not kept.
         */
        ArrayList<String> listVerse = new ArrayList<String>();
        ArrayList<String> listVerseNumber = new ArrayList<String>();
        int chapNo1;
        int flags;
        SparseBooleanArray selectedPos = null;
        Animation animationfab_open, animationfab_close;
        ArrayList<ArrayList<String>> highlightList = null;
        ArrayList<String> notesList = null;
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private int totalCount;
        private ArrayList<String> bookMarkList;

        /**
         * The adapter reports totalCount pages and writes verseNo into the activity field, so the
         * newest adapter's target verse is what every later instantiateItem uses.
         */
        public BibleDetailViewpagerAdapter(Context context, int totalCount, ArrayList<String> listVerse, ArrayList<String> listVerseNumber, ArrayList<String> bookMarkList, int chapNo, int verseNo, int flags, ArrayList<ArrayList<String>> highlightList, ArrayList<String> notesList) {
            try {
                mContext = context;
                this.totalCount = totalCount;
                this.bookMarkList = bookMarkList;
                this.chapNo1 = chapNo;
                // verseNo lives on the activity, not on this adapter, so creating any adapter
                // changes the target for pages built afterwards.
                BibleDetailActivity.this.verseNo = verseNo;
                this.flags = flags;
                this.highlightList = highlightList;
                this.notesList = notesList;

                mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                animationfab_open = AnimationUtils.loadAnimation(mContext, R.anim.fab_open);
                animationfab_close = AnimationUtils.loadAnimation(mContext, R.anim.fab_close);

                this.listVerse = new ArrayList<String>();
                this.listVerseNumber = new ArrayList<String>();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            try {
                return totalCount;
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key returned by instantiateItem, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Converts dp to pixels with rounding; 10 dp at density 2.0 gives (int) 20.5 = 20.
         */
        public int Dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * Builds the page for chapter position + 1. Page, row and verse indexes all differ: with
         * rowCount 3, the fifth verse (verseNo 4) is at row 5 because one "Ad" row precedes it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                View view = mLayoutInflater.inflate(R.layout.bibledetail_viewpager_adapter, container, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.listView = (RecyclerView) view.findViewById(R.id.listView);
                view.setTag(viewHolder);
                // This adapter-level selectedPos is separate from the activity's int field of the
                // same name.
                selectedPos = null;

                int chapNo = position + 1;

                // lIntBookId is read when the page is built, so pages built after a book change
                // show the new book.
                Cursor cursor = db.getBible(lIntBookId, chapNo, -1);

                listVerse = new ArrayList<String>();
                listVerseNumber = new ArrayList<String>();

                if (cursor.moveToFirst()) {
                    do {
                        String bible_versions = cursor.getString(cursor.getColumnIndex("TB")).replace("<br>", "");
                        listVerse.add(bible_versions);
                        String bible_versions1 = cursor.getString(cursor.getColumnIndex("Version")).replace("<br>", "");
                        listVerseNumber.add(bible_versions1);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Palette 2 leaves the list background from the layout.
                if (MiddlewareInterface.Font_color == 1) {
                    viewHolder.listView.setBackgroundColor(Color.parseColor("#000000"));
                } else if (MiddlewareInterface.Font_color == 0) {
                    viewHolder.listView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }

                ArrayList<String> listVerse2 = new ArrayList<String>();
                ArrayList<String> listVerseNumber2 = new ArrayList<String>();

                int n = 1;

                // An "Ad" row is inserted after every rowCount verses
                for (int i = 0; i < listVerse.size(); i++) {
                    listVerse2.add(listVerse.get(i));
                    listVerseNumber2.add(listVerseNumber.get(i));

                    // rowCount is parsed for each verse. 0 disables ad rows, and a non-number
                    // throws into the catch below.
                    int nRowCount = Integer.parseInt(MiddlewareInterface.rowCount);

                    if (nRowCount != 0) {
                        // n counts verses from 1. With rowCount 3 an "Ad" row follows verses 3, 6
                        // and so on, so 7 verses give 9 rows.
                        if (n % nRowCount == 0) {
                            listVerse2.add("Ad");
                            listVerseNumber2.add("Ad");
                        }
                    }

                    n++;
                }

                // The smooth-scroll manager is what brings the target row to the top below.
                LinearLayoutManagerWithSmoothScroller linearLayoutManagerWithSmoothScroller = new LinearLayoutManagerWithSmoothScroller(getApplicationContext());
                viewHolder.listView.setLayoutManager(linearLayoutManagerWithSmoothScroller);

                // The new adapter is stored in the static v_adapter, so it now refers to this
                // page.
                v_adapter = new RecyclerViewAdapter(mContext, listVerse2, bookMarkList, listVerseNumber2, chapNo, chapNo1, verseNo, viewHolder.listView, flags, v_adapter, highlightList, notesList);
                viewHolder.listView.setAdapter(v_adapter);

                // Nothing in this class writes this preference, so it reads 0 unless it was saved
                // elsewhere.
                int pagerLastPosition = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).getInt("pagerLastPosition", 0);
                // Row of verse verseNo (0-based): each rowCount verses are followed by an "Ad" row.
                int nRows = Integer.parseInt(MiddlewareInterface.rowCount);
                // With rowCount 3, verseNo 4 gives 4 + 4 / 3 = 5, and verseNo 6 gives 6 + 2 = 8.
                // verseNo -1 gives -1 + 0 = -1.
                int verseRow = nRows > 0 ? verseNo + verseNo / nRows : verseNo;
                if (pagerLastPosition == position) {
                    try {
                        // flags 1 comes only from setSelectedBooks.
                        if (flags == 1) {
                            v_adapter.highlightposition(verseRow);
                            viewHolder.listView.smoothScrollToPosition(verseRow);
                            // Clearing flags makes the mark and scroll happen once per adapter, on
                            // the first page built at that position.
                            flags = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs on whichever page instantiateItem builds first while the flag is set, then
                // clears the flag.
                if (verseofday_check) {
                    try {
                        v_adapter.removeSelectionbg();
                        v_adapter.highlightposition(verseRow);
                        v_adapter.notifyDataSetChanged();
                        viewHolder.listView.smoothScrollToPosition(verseRow);
                        // Cleared so the pages built after it, such as neighbours, are not marked
                        // too.
                        verseofday_check = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The page view is added to the container and returned as the key that
                // isViewFromObject compares.
                container.addView(view);
                return view;
            } catch (Exception e) {
                e.printStackTrace();
                return container;
            }
        }

        /**
         * Removes the page view. The row adapter it held is replaced when the page is built again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        // Menu Button Click
        private void menuShare1(int pos, int arrSize, String verseSingle, String verseMulti, int dialog_id) {
            // Same dispatch as RecyclerViewAdapter.menuShare1, except that 6 bookmarks the chapter
            // here and there is no image id.
            try {
                spim.setEnabled(true);
                mspinnerverse.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);
                btnsettings.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (arrSize == 2) {
                    String[] arr = verseMulti.split("~");
                    int[] selectPos = new int[arr.length];
                    for (int i = 0; i < arr.length; i++) {
                        selectPos[i] = Integer.parseInt(arr[i]);
                    }
                    selectPos_arr = selectPos;
                }
                if (dialog_id == 4) {
                    toastCount = 1;
                    if (arrSize == 2) {
                        for (int i = 0; i < selectPos_arr.length; i++) {
                            bookmark_layout(selectPos_arr[i]);
                        }
                    } else {
                        bookmark_layout(pos);
                    }

                } else if (dialog_id == 6) {
                    // Here 6 bookmarks the whole chapter instead of storing a highlight.
                    bookmarkChapter();
                } else if (dialog_id == 3) {
                    if (arrSize == 2) {
                        Others_share(verseSingle);
                    } else {
                        Others_share(verseSingle);
                    }
                } else if (dialog_id == 1) {
                    if (arrSize == 2) {
                        copy_layout(verseSingle);
                    } else {
                        copy_layout(verseSingle);
                    }
                } else if (dialog_id == 2) {
                    if (arrSize == 2) {
                        fbshare(selectPos_arr);
                    } else {
                        fbshare(selectPos_arr);
                    }
                } else {
                    if (arrSize == 2) {
                        Notes(verseSingle);
                    } else {
                        Notes(verseSingle);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }


        /**
         * Pager-level twin of RecyclerViewAdapter.bookmarkChapter: the same chapter (page + 1) and
         * the same result handling.
         */
        public void bookmarkChapter() {

            String result = null;
            try {

                if (viewPager != null) {

                    int lIntCurrentChapter = viewPager.getCurrentItem() + 1;
                    result = db.setChapterBookmark(lIntBookId, lIntCurrentChapter, 0);
                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {

                reloadBookmarkChapter(result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Same outcomes as RecyclerViewAdapter.reloadBookmarkChapter: "Added to Bookmark" and
         * "Error" rebuild the pager, and "Error" recurses once with "null".
         */
        private void reloadBookmarkChapter(String tempStatus) {
            try {

                {
                    List<Cursor> cStrtList;


                    cStrtList = db.getBookMarks();
                    try {
                        for (int n = 0; n < cStrtList.size(); n++) {
                            Cursor cStart = cStrtList.get(n);
                            if (cStart.moveToFirst()) {
                                do {
                                    String bible_versions = cStart.getString(cStart.getColumnIndex("TB")).replace("<br>", "");
                                    listBM.add(bible_versions);

                                } while (cStart.moveToNext());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {

                        ArrayList<ArrayList<String>> arr = db.getBookMarkChapter();
                        for (int n = 0; n < arr.size(); n++) {
                            int BookId = Integer.parseInt(arr.get(n).get(0));
                            int ChapterNo = Integer.parseInt(arr.get(n).get(1));

                            Cursor cursor = db.getBible(BookId, ChapterNo, -1);
                            if (cursor.moveToFirst()) {
                                do {
                                    String TB = cursor.getString(cursor.getColumnIndex("TB"));
                                    listBM.add(TB);

                                } while (cursor.moveToNext());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        if (tempStatus.equalsIgnoreCase("Added to Bookmark")) {
                            if (viewPager != null) {

                                Cursor c = db.getChapter(lIntBookId);

                                ArrayList<String> listVerse = new ArrayList<String>();
                                ArrayList<String> listVerseNumber = new ArrayList<String>();

                                int lIntCurrentChapter = viewPager.getCurrentItem();

                                ArrayList<ArrayList<String>> arrHighLight = null;
                                try {
                                    arrHighLight = db.getHighLight();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ArrayList<String> listVerse1 = null;
                                try {
                                    listVerse1 = new ArrayList<String>();
                                    ArrayList<String> arr1 = db.getVerseNotes();
                                    for (int n = 0; n < arr1.size(); n++) {
                                        String[] strMsg = arr1.get(n).split("~");
                                        int nBookId = Integer.parseInt(strMsg[0]);
                                        int nChapterNo = Integer.parseInt(strMsg[1]);
                                        int nVerseNo = Integer.parseInt(strMsg[2]);

                                        Cursor cursor = db.getBible(nBookId, nChapterNo, nVerseNo);
                                        if (cursor.moveToFirst()) {
                                            do {
                                                String bible_versions = cursor.getString(cursor.getColumnIndex("NKJ"));
                                                listVerse1.add(bible_versions);

                                            } while (cursor.moveToNext());
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // Creates a replacement adapter. Pages are rebuilt only once
                                // setAdapter is called and the page restored right after.
                                viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, c.getCount(), listVerse, listVerseNumber, listBM, -1, -1, 0, arrHighLight, listVerse1);
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(lIntCurrentChapter);
                            }
                        } else if (tempStatus.equalsIgnoreCase("Error")) {

                            try {
                                if (viewPager != null) {

                                    Cursor c = db.getChapter(lIntBookId);

                                    ArrayList<String> listVerse = new ArrayList<String>();
                                    ArrayList<String> listVerseNumber = new ArrayList<String>();

                                    int lIntCurrentChapter = viewPager.getCurrentItem();

                                    ArrayList<ArrayList<String>> arrHighLight = null;
                                    try {
                                        arrHighLight = db.getHighLight();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    ArrayList<String> listVerse1 = null;
                                    try {
                                        listVerse1 = new ArrayList<String>();
                                        ArrayList<String> arr = db.getVerseNotes();
                                        for (int n = 0; n < arr.size(); n++) {
                                            String[] strMsg = arr.get(n).split("~");
                                            int nBookId = Integer.parseInt(strMsg[0]);
                                            int nChapterNo = Integer.parseInt(strMsg[1]);
                                            int nVerseNo = Integer.parseInt(strMsg[2]);

                                            Cursor cursor = db.getBible(nBookId, nChapterNo, nVerseNo);
                                            if (cursor != null) {
                                                if (cursor.moveToFirst()) {
                                                    do {
                                                        String bible_versions = cursor.getString(cursor.getColumnIndex("NKJ"));
                                                        listVerse1.add(bible_versions);

                                                    } while (cursor.moveToNext());
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, c.getCount(), listVerse, listVerseNumber, listBM, -1, -1, 0, arrHighLight, listVerse1);
                                    viewPager.setAdapter(viewpagerAdapter);
                                    viewPager.setCurrentItem(lIntCurrentChapter);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (viewPager != null) {
                                int lIntCurrentChapter = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(lIntCurrentChapter);
                            }
                            // "null" matches neither branch, so this recursion ends after one
                            // level.
                            reloadBookmarkChapter("null");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                try {
                    spim.setEnabled(true);
                    mspinnerverse.setEnabled(true);
                    listview.setEnabled(true);
                    next_rlayout.setEnabled(true);
                    prev_rlayout.setEnabled(true);
                    btnsettings.setEnabled(true);
                    txt_title.setEnabled(true);
                    animationvisibleCheck = false;
                    closeButtons();
                    if (viewPager != null) {
                        viewPager.setEnabled(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        /**
         * Holds the page's RecyclerView and is stored as the page view's tag.
         */
        class ViewHolder {
            RecyclerView listView;
        }


    }

    /**
     * Shows the bottom ad container only after a banner loads or while its screen is shown. A
     * failed request, an interaction, a dismissal or leaving the app hides it.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerRequestFailed(IMBanner imBanner, IMErrorCode imErrorCode) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner imBanner) {
            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBannerInteraction(IMBanner imBanner, Map<String, String> map) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner imBanner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner imBanner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner imBanner) {
            linearad.setVisibility(View.VISIBLE);
        }


    }
}

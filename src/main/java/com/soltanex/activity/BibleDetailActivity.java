package com.soltanex.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.soltanex.adapter.DrawerItemCustomAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows Bible chapters and reads them aloud with TextToSpeech. It implements the
 * TextToSpeech listeners, so speech engine callbacks arrive on this activity.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    static Typeface selectedFont;
    public static SparseBooleanArray mSelectedItemsIds;
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    public static RecyclerViewAdapter v_adapter;
    static String imageShareText;
    public static SparseBooleanArray index;
    static int chapterNoImg;

    CustomSpinner mspinnerverse;

    private ProgressBar progressBar;
    ViewPager viewPager;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    CustomSpinner spim;
    RelativeLayout next_rlayout, prev_rlayout;
    View inflatedsettingslayout;
    int chaperCount;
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
    String alread;
    private Animation animHide, animShow;
    Animation animationfab_close, animationfab_open;
    AdView appAdview;
    ArrayList<List<String>> arrayListad;
    IMBanner bannerAdView;
    private int brightness;
    Button btn, btn_cancel, txt_title;
    ImageButton btnDayMode, btnDefaultMode, btnNightMode, btn_defaulttxts;
    ImageView btnsettings;
    AlertDialog.Builder builder;
    private ContentResolver cResolver;
    ArrayList<String> chapNoList;
    public int counter;
    private DataBaseHelper db;
    TextView font_txt;
    private int fontsize;
    private Cursor gcursor, gcursor_chapter;
    List<String> getListAds;
    int getcurrent_book, getcurrent_chapter, getcurrent_verse;
    String h_color1, h_color10, h_color11, h_color12, h_color2, h_color3, h_color4, h_color5, h_color6, h_color7,
            h_color8, h_color9;
    private int lIntBookId, lIntVerse, lIntchapter;
    LinearLayout linearad;
    ArrayList<String> listBM;
    ListView listview;
    ImageView mnext, mprev;
    View moreLayout;
    int[] selectPos_arr;
    String strHighlight;
    String strcursor;
    Switch switchButton;
    ImageView tick_img;
    int toastCount;
    Toolbar toolbar;
    RelativeLayout up_layout;
    int valueChange;
    ArrayList<String> verseList;
    int verseNo;
    ArrayList<String> verseNumber;
    private Window window;

    //Handling item click listener of drawer.
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any error while switching books is printed and the click is ignored.
            try {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                // Resets the flag before showing the chosen book. Drawer rows are 0-based and
                // books are 1-based, so row 0 opens book 1.
                lIntflag = -1;
                showBible(position + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    TextToSpeech tts;
    private DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    String[] allBook;
    Boolean isFirstTime = false, isFirstverse = false;
    int selectedPos = -1;
    LinearLayout secondLayout;
    int chappos = 0;

    int current_Pos = -1;
    public int lIntflag = -1;
    /* TTS Play functionality objects and global variables. */
    Boolean isRepeatAudio;
    boolean isplays = true;
    boolean isclose = true;
    Boolean bClickArrow = false;

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    public int count = 5;
    Boolean isFromVerse = false;
    public int a = 5;
    public int b = 6;
    public int c = 7;
    public int d = 8;
    public int e = 9;
    int sdk = Build.VERSION.SDK_INT;
    Boolean verseofday_check = null;
    int iVerseScroll = 0;
    Boolean animationvisibleCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bible);
            secondLayout = (LinearLayout) findViewById(R.id.topLayout1);
            r_layout = (RelativeLayout) findViewById(R.id.content_frame);

            // index is static and is shared by every instance, so each new activity starts with an
            // empty selection set.
            index = new SparseBooleanArray();
            OncreateItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs in its own try block so the book names still load if the layout setup above
        // throws.
        try {
            allBook = getResources().getStringArray(R.array.Book);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure anywhere in this block skips every step after it, and the rest of onCreate is
        // lost with it. The exception is only printed.
        try {
            progressBar = (ProgressBar) findViewById(com.onesignal.R.id.progressBar);
            // The engine reports readiness through onInit on this activity. Speech is only
            // possible after that callback.
            tts = new TextToSpeech(this.getApplicationContext(), this);

            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.left_drawer);
            moreLayout = (View) findViewById(R.id.moreLayout);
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

            if (MiddlewareInterface.Font_color == 1) {
                menuImage.setBackgroundColor(Color.BLACK);
            }

            // Any value other than 0 or 1 leaves the drawer with its layout default background.
            if (MiddlewareInterface.Font_color == 0)    // White
                mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
            else if (MiddlewareInterface.Font_color == 1)   // black
                mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));


            DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this,
                    R.layout.list_view_item_row, drawerListViewItems);
            mDrawerList.setAdapter(adapter);
            // A drawer click closes the drawer and opens the book for that row.
            mDrawerList.setOnItemClickListener(new BibleDetailActivity.DrawerItemClickListener());

            mDrawerLayout.addDrawerListener(mDrawerToggle);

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
            if (tts != null)
                tts = new TextToSpeech(this.getApplicationContext(), this);

            // ViewPager pages are 0-based and chapter ids are 1-based, so page 2 reads chapter 3.
            // A verse of -1 asks for the whole chapter.
            int lIntHdrId = viewPager.getCurrentItem() + 1;
            Cursor mCrsr_Verse = db.getBible(lIntBookId, lIntHdrId, -1);
            ArrayList<String> alstVerse = new ArrayList<String>();
            // If the cursor is empty, no verse text is collected, but the book name is still
            // spoken.
            if (mCrsr_Verse.moveToFirst()) {
                do {
                    // Removes the "<br>" markup so the speech engine does not read it.
                    alstVerse.add(mCrsr_Verse.getString(mCrsr_Verse
                            .getColumnIndex("TB")).replace("<br>", ""));
                } while (mCrsr_Verse.moveToNext());
            }
            strVerse = new String[alstVerse.size()];
            strVerse = alstVerse.toArray(strVerse);
            for (int i = 0; i < strVerse.length; i++) {

                // strTtsVerse starts as null, so the first concatenation begins the text with the
                // literal "null".
                strTtsVerse += strVerse[i];
            }

            // The chapter text is queued one second later, so the book name queued below is spoken
            // first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (strTtsVerse != null) {
                            // Strips that leading "null" text before speaking.
                            strTtsVerse = strTtsVerse.replace("null", "");
                            tts.speak(strTtsVerse, TextToSpeech.QUEUE_ADD, null);
                        }
                    } catch (Exception e) {
                        Log.d("execeptio", e.toString());
                    }
                }
            }, 1000);
            // allBook is 0-based while lIntBookId is 1-based, so book 1 is spoken as allBook[0].
            // QUEUE_ADD adds to the queue instead of cutting off speech that is already playing.
            tts.speak(allBook[lIntBookId - 1], TextToSpeech.QUEUE_ADD, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            // The default indicator is turned off so the custom icon shows. The navigation click
            // listener above then opens or closes the drawer.
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu_list_selector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
}

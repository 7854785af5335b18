package com.soltanex.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Shows one book chapter by chapter in a ViewPager and reads verses aloud through TextToSpeech,
 * either the chapter from the first selected verse onward or the selected verses on repeat.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Counters of how often each audio toggle changed state, including changes made by setChecked
     * from the other toggle; each toast appears only on the second change.
     */
    int clickCount = 0, clickLoop = 0;
    AdView appAdview;
    Toolbar toolbar;
    CustomSpinner spim, mspinnerverse;
    ImageView mnext, mprev, btnsettings;
    ToggleButton audioTgleBtn, loopAudioTgle;
    ToggleButton mAudio;
    Animation animationfab_open, animationfab_close;
    private Animation animShow, animHide;
    ViewPager viewPager;
    Button txt_title;
    ListView listview;
    ArrayList<String> verseList;
    ArrayList<String> verseNumber;
    public static RecyclerViewAdapter v_adapter;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    RelativeLayout prev_rlayout, next_rlayout, up_layout;
    AlertDialog.Builder builder;
    private Cursor gcursor_chapter;
    private DataBaseHelper db;
    public static SparseBooleanArray mSelectedItemsIds;
    private FloatingActionButton mActionButtonfb, mActionButtonNotes, mActionButtonCopy, mActionButtonShare, mActionButtonBmark, mActionButtonImage, mActionButtonMore;
    private TextView mActionButtonfbn, mActionButtonNotesn, mActionButtonCopyn, mActionButtonSharen, mActionButtonBmarkn, mActionButtonImagen, mActionButtonMoren;
    String strbook_name[];
    ArrayList<String> listBM;
    private int lIntBookId, lIntchapter, lIntVerse;
    int maxPriority;
    View inflatedsettingslayout;
    int current_Pos;
    public int lIntflag, count, d, e;
    TextToSpeech tts;
    Boolean isRepeatAudio;
    String strcursor;
    int sdk;
    static int chapterNoImg;

    LinearLayout linearad;
    int iVerseScroll;

    int chappos;
    Boolean verseofday_check;

    /**
     * Wires ads, labels, audio toggles and navigation, then reads the book and chapter from the
     * intent. Ads sit in their own try, so an ad failure does not stop the rest. Any failure
     * inside the second try skips all setup after that point.
     */
    private void OncreateItems()
    {
        //adding ads in the bottom

        try
        {
            linearad = (LinearLayout) findViewById(R.id.linear_ad);

            // Provider "1" selects the Google banner; any other value falls through to the
            // Facebook banner.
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
            TvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        Intent intent=new Intent(BibleDetailActivity.this, AllBooksChapterVerse.class);
                        Bundle bundle=new Bundle();
                        // The pager position is 0-based, so "chap" and "pagerLastPosition" carry
                        // the same 0-based value. Flag 1 comes from the book label and flag 2 from
                        // the chapter label.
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
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

            txt_title = (Button) findViewById(R.id.title_sub);
            animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            animHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
            prev_rlayout = (RelativeLayout) findViewById(R.id.prev_rlayout);
            next_rlayout = (RelativeLayout) findViewById(R.id.next_rlayout);
            up_layout = (RelativeLayout) findViewById(R.id.uplayout);
            inflatedsettingslayout = findViewById(R.id.inflatedsettingslayout);
            listview = (ListView) findViewById(android.R.id.list);
            audioTgleBtn = (ToggleButton) this.findViewById(R.id.mainaudio);
            loopAudioTgle = (ToggleButton) this.findViewById(R.id.loopaudio);
            audioTgleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // Counts every state change, so the toast below shows only when this is
                        // the second one.
                        clickCount++;
                        if (isChecked) {
                            if (clickCount == 2) {
                                Toast.makeText(getApplicationContext(), "Playing the Chapter", Toast.LENGTH_SHORT).show();
                            }
                            // The two audio modes exclude each other. Turning this one on stops
                            // speech and unchecks the loop toggle, which runs that toggle's off
                            // branch and bumps its counter.
                            if (loopAudioTgle.isChecked()) {
                                tts.stop();
                                loopAudioTgle.setChecked(false);
                            }

                            isRepeatAudio = false;

                            // Pager pages are 0-based and chapters 1-based, so page 0 reads
                            // chapter 1.
                            int cur_pos = viewPager.getCurrentItem() + 1;
                            String strverse = "";
                            StringBuilder strData;
                            try {

                                strverse = menushareUsage(mSelectedItemsIds);

                                Cursor mcursor = null;

                                mcursor = db.getBible(lIntBookId, cur_pos, -1);

                                StringBuilder sb = new StringBuilder();
                                if (mcursor != null) {
                                    if (mcursor.moveToFirst()) {
                                        do {
                                            // Each verse is stored without "<br>" and ended by
                                            // "~", so the tokenizer below yields one utterance per
                                            // verse, e.g. "A~B~" gives "A" then "B".
                                            sb.append(mcursor.getString(mcursor.getColumnIndex("TB")).replace("<br>", "") + "~");
                                        }
                                        while (mcursor.moveToNext());
                                    }
                                }
                                // The selection text is split on runs of two or more whitespace
                                // characters. The first line of the second piece is looked up in
                                // the chapter text, and everything before it is dropped, so
                                // reading starts at the first selected verse.
                                int pos = sb.indexOf(strverse.split("\\s{2,}")[1].split("\n")[0]);

                                if (!strverse.equalsIgnoreCase(null)) {
                                    sb.delete(0, pos);
                                }
                                strData = new StringBuilder(sb.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                strData = null;
                            }
                            StringTokenizer st = new StringTokenizer(strData.toString(), "~");

                            // Verses are queued only when nothing is already speaking. QUEUE_ADD
                            // keeps them in chapter order.
                            if (!tts.isSpeaking()) {
                                final HashMap myHashAlarm = new HashMap();
                                myHashAlarm.put("streamType", String.valueOf(3));
                                myHashAlarm.put("utteranceId", "SOME MESSAGE");

                                while (st.hasMoreTokens()) {
                                    tts.speak(st.nextToken(), TextToSpeech.QUEUE_ADD, null);
                                }
                            }
                        } else {
                            // When off and silent, only the selected state is cleared. When still
                            // speaking, playback is stopped.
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
            loopAudioTgle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        clickLoop++;
                        if (isChecked) {
                            if (clickLoop == 2) {
                                Toast.makeText(getApplicationContext(), "Playing the Verse repeatedly", Toast.LENGTH_SHORT).show();
                            }
                            if (audioTgleBtn.isChecked()) {
                                tts.stop();
                                audioTgleBtn.setChecked(false);
                            }

                            // Marks repeat mode for this toggle; the chapter toggle sets it back
                            // to false.
                            isRepeatAudio = true;

                            if (!tts.isSpeaking()) {
                                strcursor = getSelectVerse();
                                strcursor = strcursor.replace("\n", "");
                                // Strips every digit, including verse numbers, from the text to be
                                // spoken.
                                strcursor = strcursor.replaceAll("[0-9]", "");
                                // getSelectVerse starts from a null String, so its result begins
                                // with the literal "null"; this removes it.
                                strcursor = strcursor.replace("null", "");
                                final HashMap myHashAlarm = new HashMap();
                                myHashAlarm.put("streamType", String.valueOf(3));
                                myHashAlarm.put("utteranceId", "SOME MESSAGE");

                                if (!strcursor.equalsIgnoreCase(null)) {
                                    // Speaks after a 500 ms delay. Queue mode 0 is QUEUE_FLUSH, so
                                    // anything still queued is replaced.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            // Play the selected verses
                                            try {
                                                tts.speak(strcursor, 0, myHashAlarm);
                                            } catch (Exception e) {
                                                Log.d("execeptio", e.toString());
                                            }
                                        }
                                    }, 500);
                                }
                            }
                        } else {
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
            // -1 marks "not set"; only a positive book index loads chapter data below.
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
            // cHapter stays 0.
            Object retained = getLastCustomNonConfigurationInstance();

            int cHapter = 0;
            try {
                verseofday_check=getIntent().getBooleanExtra("verseofday_check",false);
            }catch (Exception e){
                e.printStackTrace();
            }
            // read the book, chapter and flags from the intent unless an instance was retained
            if (retained == null) {
                try{
                    // book index from the intent
                    bookIndex = Integer.parseInt(getIntent().getExtras().getString("Bindex"));
                }catch (Exception e){
                    e.printStackTrace();
                    bookIndex = -1;
                }

                if(verseofday_check){
                    // The verse-of-day path shifts flag_verse down by one, e.g. 5 becomes 4, and
                    // sets iVerseScroll to 1.
                    lIntflag=getIntent().getExtras().getInt("flag_verse");
                    lIntflag=lIntflag-1;
                    iVerseScroll=1;
                }else {
                    // view flag from the intent
                    lIntflag = getIntent().getExtras().getInt("flag", -1);
                }

                //setting the chapter
                cHapter=getIntent().getExtras().getInt("Bspos",1);


            }
            // Book names are indexed by book id minus one.
            strbook_name = getResources().getStringArray(R.array.Book);//book name

            // A missing, zero or negative chapter is shown as chapter 1.
            if(cHapter<1)
                cHapter=1;

            // load the chapters of the selected book
            if (bookIndex > 0) {
                // Runs only for a positive book index, so the chapter cursor and the lists stay
                // null otherwise.
                chappos=cHapter;
                lIntBookId=bookIndex;
                try{
                    gcursor_chapter=  db.getChapter(bookIndex);

                }catch (Exception e){
                    e.printStackTrace();
                }

                setPreference();
                verseNumber=new ArrayList<>();
                verseList=new ArrayList<>();
                listBM=new ArrayList<>();
            }

            try {
                // apply the font palette
                if (MiddlewareInterface.Font_color == 1) {
                    // The plain colour is set first. If the selector XML below fails to load, that
                    // colour remains.
                    txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));

                    try {
                        // setBackground exists only from JELLY_BEAN (API 16); older levels need
                        // setBackgroundDrawable.
                        if (sdk < Build.VERSION_CODES.JELLY_BEAN)
                            txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_night_selector));
                        else txt_title.setBackground(getResources().getDrawable(R.drawable.border_night_selector));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        XmlResourceParser xrp = getResources().getXml(R.color.txtnight_selector);
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);

                        txt_title.setTextColor(csl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (MiddlewareInterface.Font_color == 0) {
                    // Palette 0 is the day counterpart of the night branch above. Any other value
                    // leaves the title styling untouched.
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
                        // Result code 111 tells the caller the user went home; the activity then
                        // finishes.
                        setResult(111,returnIntent);
                        finish();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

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


            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Book ids are 1-based, e.g. id 1 with chapter 3 shows the first name followed by "
            // 3".
            txt_title.setText("" + strbook_name[lIntBookId - 1] + " " + String.valueOf(cHapter));

            chapterNoImg=(cHapter);
            addItemsOnSpinner_chapter(cHapter);
            mnext = (ImageView) findViewById(R.id.next);
            mprev = (ImageView) findViewById(R.id.prev);

            prev_rlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if ((viewpagerAdapter != null) && (viewPager != null)) {
                            int lIntpos = viewPager.getCurrentItem();
                            // On the first page this requests -1, which ViewPager clamps to page
                            // 0. The verse highlight is cleared after each page change.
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
            next_rlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        int lIntCount = 0;
                        if (viewpagerAdapter != null) {
                            lIntCount = viewpagerAdapter.getCount();
                            if (viewPager != null) {
                                int lIntpos = viewPager.getCurrentItem();
                                // Past the last page ViewPager clamps to the last page, so this
                                // check does not limit the move.
                                if (lIntCount >= lIntpos) {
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

            txt_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallChapterDlg();
                    RefreshAds();
                }

                private void RefreshAds()
                {
                    try{
                        // Ad-free users get no banner reload when the title is tapped.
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
     * Builds the text of the selected verses. Keys are joined last to first with "~" and passed to
     * listsorting, whose i-th entry plus one gives the 1-based verse for the i-th selection entry.
     * Entries whose value is false are skipped. An empty or null selection returns "".
     */
    private String menushareUsage(SparseBooleanArray mSelectedItemsIds) {
        String strverse = "";

        try {
            SparseBooleanArray selected = mSelectedItemsIds;


            int currenPos = selected.size() - 1;
            String str = "";
            while (currenPos >= 0) {
                str = str + selected.keyAt(currenPos) + "~";

                currenPos--;
            }
            int s[] = null;
            String strVerse = "";
            if (!str.equalsIgnoreCase(""))
                s = listsorting(str);

            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    // Also leaves the last selected verse number in the current_Pos field.
                    current_Pos = s[i] + 1;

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
     * Like menushareUsage, but starts from null. No selection entries give null; otherwise the
     * text starts with "null", which the repeat player strips.
     */
    private String getSelectVerse() {
        String strverse = null;

        try {
            SparseBooleanArray selected = mSelectedItemsIds;

            int currenPos = selected.size() - 1;
            String str = "";
            while (currenPos >= 0) {
                str = str + selected.keyAt(currenPos) + "~";
                currenPos--;
            }
            int s[] = null;
            if (!str.equalsIgnoreCase(""))
                s = listsorting(str);
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    // s[i] + 1 turns the 0-based list position into a 1-based verse number, e.g.
                    // position 0 gives verse 1.
                    strverse = strverse + Select_verse(s[i] + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strverse;
    }
}

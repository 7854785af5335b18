package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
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
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.util.ArrayList;

/**
 * Reader screen for one book: a ViewPager of chapters whose verse rows support multi-select,
 * highlighting, bookmarking and sharing through floating buttons.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    private DataBaseHelper db;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    ViewPager viewPager;
    ImageView btnsettings;
    RelativeLayout prev_rlayout, next_rlayout;
    Button txt_title;
    private Animation animHide;
    CustomSpinner spim;
    CustomSpinner mspinnerverse;
    private int lIntBookId;
    View inflatedsettingslayout;
    View moreLayout;
    private FloatingActionButton mActionButtonNotes;
    private FloatingActionButton mActionButtonMore;
    private FloatingActionButton mActionButtonCopy;
    private FloatingActionButton mActionButtonShare;
    private FloatingActionButton mActionButtonImage;
    private FloatingActionButton mActionButtonfb;
    private FloatingActionButton mActionButtonBmark;
    /**
     * These fields are static, so every instance of this activity shares the same adapter
     * reference and selection arrays.
     */
    public static RecyclerViewAdapter v_adapter;
    public static SparseBooleanArray mSelectedItemsIds;
    String strHighlight, h_color1, h_color2, h_color3, h_color4, h_color5, h_color6, h_color7, h_color8, h_color9,
            h_color10, h_color11, h_color12;
    /**
     * index maps each selected verse's displayed number to true. The swatch listeners copy it into
     * mSelectedItemsIds.
     */
    public static SparseBooleanArray index;
    String alread;
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    ArrayList<String> listBM;
    int selectedPos;
    boolean isplays;
    MiddlewareInterface AMI;
    static int chapterNoImg;
    static String imageShareText;
    static Typeface selectedFont;
    public int d;
    public int e;
    /**
     * True while the button menu is open. It must be assigned before the first verse tap, because
     * the listeners unbox it.
     */
    Boolean animationvisibleCheck;

    /**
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
                // Colored, thick underline through the hidden TextPaint method; plain underline otherwise
                TextPaint.class.getMethod("setUnderlineText", int.class, float.class).invoke(paint, mColor, 12.0f);
            } catch (Exception e) {
                paint.setUnderlineText(true);
            }
        }
    }

    /**
     * Binds one chapter's verses: row i shows versenumbers[i] and allVerse[i]. Each highlightList
     * entry is a [text key, style] pair.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        ArrayList<String> allVerse;
        ArrayList<String> versenumbers;
        ArrayList<String> bm_Verse;
        Context context;
        String verse[];
        public RecyclerView listView;
        SparseBooleanArray mSelectedItemsbgs;
        ArrayList<ArrayList<String>> highlightList = null;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txttitle;
            RelativeLayout layout, badapterlayout;
            ImageView bookmarkimg;
            LinearLayout linear_ad;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Besides the row click, every bind reassigns the listeners of the activity-wide buttons,
         * color swatches and bookmark panel. Whichever adapter bound most recently owns them, so
         * the context, listView and mSelectedItemsbgs those handlers use come from that adapter.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {


            holder.badapterlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the clicked view at click time, not captured at
                    // bind time, because a recycled holder may now show another row. listView must
                    // be set before any click arrives.
                    int position = listView.getChildLayoutPosition(v);
                    try {
                        setSelection(position);
                        v_adapter.notifyDataSetChanged();
                        getSelectedItemCount();
                        try {
                            // When the settings panel is visible or invisible, the tap ends here.
                            // By then the selection is already toggled, but the button menu and
                            // pager have not been updated. A null panel also ends the tap, through
                            // the catch.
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

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            // The button menu opens only when the selection goes from empty to
                            // non-empty, and the pager stays disabled while anything is selected.
                            // Clearing the last selection closes the menu and re-enables the
                            // pager.
                            if (getSelectedItemCount() != 0) {
                                // animationvisibleCheck is a boxed Boolean. If it was never
                                // assigned, unboxing throws and the outer catch drops the rest of
                                // the tap.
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

            // Each button passes its own code to menushareUsage: Copy 1, fb 2, Share 3, Bookmark
            // 4, Notes 5, Image 7. These codes must stay in step with that method.
            try {
                mActionButtonNotes
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mOpenProgressBar();
                                    // The action runs only while the button menu is marked open.
                                    // Otherwise the progress bar is opened and closed and nothing
                                    // else happens.
                                    if (animationvisibleCheck) {
                                        animationvisibleCheck = true;
                                        menushareUsage(5, mSelectedItemsIdsMenu);
                                        closeFAB();
                                        mSelectedItemsIdsMenu.clear();
                                        index.clear();
                                        if (viewPager != null) {
                                            // The current page is saved first because
                                            // ViewPager.setAdapter returns the pager to page 0.
                                            // Setting the adapter again rebuilds every page, so
                                            // the changed verses are redrawn.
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
                                    // highest selected position. Selecting positions 2 and 5 gives
                                    // "5~2~", so the image screen opens for verse 6. With nothing
                                    // selected the string is empty, parseInt throws, and
                                    // onBackPressed is the only thing that has run.
                                    for (int i = mSelectedItemsIdsMenu.size() - 1; i >= 0; i--) {
                                        int position = mSelectedItemsIdsMenu.keyAt(i);
                                        strVerse = strVerse + position + "~";
                                    }

                                    menushareUsage(7, mSelectedItemsIdsMenu);
                                    index.clear();
                                    String sen = null;
                                    // The text extra is null unless imageShareText holds a value
                                    // once menushareUsage returns.
                                    if (imageShareText != null) {
                                        sen = imageShareText;
                                    } else
                                        sen = null;

                                    // onBackPressed runs before the verse number is parsed and the
                                    // intent is built. The image screen is therefore started after
                                    // this screen has already been asked to go back.
                                    onBackPressed();

                                    int verse = Integer.parseInt(strVerse.split("~")[0]) + 1;
                                    int bookId = lIntBookId;
                                    // chapterNoImg is a static field. The chapter sent is whatever
                                    // value was last stored there, not the pager's current page.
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
                    // the bookmark table; the delete handler adds 1 the same way. alread is a
                    // field, so if the pager is null or the query throws, it keeps its earlier
                    // value.
                    if (viewPager != null)
                        alread = db
                                .getBookmarkChapterStatus(
                                        lIntBookId,
                                        viewPager
                                                .getCurrentItem() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null status means the chapter is not bookmarked, so only the add button is
                // shown; any non-null value shows the delete button instead. This choice is made
                // at bind time, not when the panel opens.
                if (alread == null) {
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
                                            // Unlike the other button actions, this one leaves
                                            // index uncleared.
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
                                        // listBM is rebuilt from scratch. For every bookmarked
                                        // chapter, each "NKJ" value returned by getBible with -1
                                        // as the verse argument is appended. A row whose book or
                                        // chapter is not numeric throws and stops the loop,
                                        // leaving listBM with only the chapters read so far.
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
                                                    // Each bookmark row holds the book id at index 0 and
                                                    // the chapter at index 1, both as strings.
                                                    bid = Integer.parseInt(arrayList.get(i).get(0));
                                                    cid = Integer.parseInt(arrayList.get(i).get(1));

                                                    bcursor = db.getBible(bid, cid, -1);
                                                    if (bcursor.moveToFirst()) {
                                                        do {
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

                                                try {
                                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
                                                    // biblespos is reset to -1 in the default
                                                    // preferences before the pager is rebuilt.
                                                    editor.putInt("biblespos", -1);
                                                    editor.commit();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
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
                                                        // Notes are stored as "book~chapter~verse", so
                                                        // "1~3~16" fetches book 1, chapter 3, verse 16. A
                                                        // note with fewer than three parts, or with a part
                                                        // that is not a number, throws and stops the loop;
                                                        // the notes collected up to that point are kept.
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

                                                // The page count is the number of rows getChapter
                                                // returns for this book. The verse and title lists
                                                // start empty.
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
                                    // If the rebuild above threw, this reattaches whatever adapter
                                    // viewpagerAdapter still holds. The current page is kept
                                    // either way.
                                    if (viewPager != null) {
                                        int cur = viewPager.getCurrentItem();
                                        viewPager.setAdapter(viewpagerAdapter);
                                        viewPager.setCurrentItem(cur);
                                    }
                                    reloadBookmarkChapter("error");
                                }
                            });
                }
                gotoaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mOpenProgressBar();
                            int bookId = lIntBookId;
                            // The raw 0-based pager index is sent as "chapter", whereas the
                            // bookmark calls above add 1.
                            int chapter = viewPager.getCurrentItem();

                            // context is this adapter's field and must be set before this button
                            // is tapped.
                            Intent intent = new Intent(context, AudioBibleActivity.class);
                            Bundle bundle = new Bundle();

                            bundle.putBoolean("condition", true);
                            bundle.putInt("book", bookId);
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
                            // The selections are replaced with new arrays rather than cleared.
                            // Anything still holding the old mSelectedItemsIds reference keeps its
                            // old contents.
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
                redClr.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // These twelve strings are the values that get stored. Each must match
                            // a case in the dark-theme switch in onBindViewHolder, or that theme
                            // draws no background for it.
                            strHighlight = "#FFC1C1";
                            // index is keyed by the displayed verse number, where onBindViewHolder
                            // fills it. After this copy, mSelectedItemsIds holds verse numbers,
                            // not row positions, when changeColor runs.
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
                            // Color.parseColor reads eight hex digits as #AARRGGBB, so this color
                            // has alpha 0x80, about half opacity.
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

                underline.setPaintFlags(underline.getPaintFlags()
                        | Paint.UNDERLINE_TEXT_FLAG);
                underline.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // "U" and "B" are stored in place of a color. onBindViewHolder checks
                            // for them before any color parsing, so they never reach
                            // Color.parseColor.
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
            // A verse entry equal to "Ad", in any case, marks an ad slot, and its text layout is
            // hidden. serviceProvider "1" calls showGoogleAd and "2" calls showFbAd. When offline,
            // ad-free or given any other provider, the ad container is left hidden.
            if (allVerse.get(position).equalsIgnoreCase("Ad")) {

                holder.layout.setVisibility(View.GONE);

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


            // Both lists are copied to arrays on every bind and indexed by the same position.
            // versenumbers and allVerse must therefore be the same length and in the same order.
            String[] numbers = new String[versenumbers.size()];
            numbers = versenumbers.toArray(numbers);
            verse = new String[allVerse.size()];
            verse = allVerse.toArray(verse);

            final String strVerse = verse[position];

            try {
                // Recycled holders keep their paint flags, so any underline left from a previous
                // row is cleared before this row is styled.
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

            // Bookmarks are matched by verse text alone, so an identical verse in any other book
            // or chapter is marked too. Bookmarked text is pink on both themes; only the icon tint
            // differs.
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
            // The number and text are joined with one space, and every span below covers the whole
            // string, number included. "16" and "For God..." give "16 For God...".
            final String verseNumber = numbers[position] + " " + verse[position];
            Spannable word = new SpannableString(verseNumber);

            try {

                ArrayList<String> highlightKeys = new ArrayList<String>();
                ArrayList<String> highlightColor = new ArrayList<String>();

                for (int i = 0; i < highlightList.size(); i++) {
                    highlightKeys.add(highlightList.get(i).get(0));
                    highlightColor.add(highlightList.get(i).get(1));
                }

                for (int i = 0; i < highlightKeys.size(); i++) {
                    // This local shadows the strHighlight field set by the swatch listeners.
                    String strHighlight = highlightKeys.get(i);

                    String strVer = strVerse.trim();
                    // Both sides lose every space and the key also loses newlines, so differences
                    // in spacing never block a match. Once single spaces are gone, the later
                    // multi-space replaces change nothing. The test is a substring check: the key
                    // "16 For God so loved" becomes "16ForGodsoloved", which contains the verse
                    // "For God so loved" once that becomes "ForGodsoloved". Any verse whose text
                    // appears inside a stored key gets that key's style.
                    String strHigh = strHighlight.replaceAll("\\n", "").trim().replace(" ", "").replace("  ", "").replace("   ", "").replace("    ", "");
                    String strVers = strVer.replace(" ", "").replace("  ", "").replace("   ", "").replace("    ", "");
                    if (strHigh.trim().contains(strVers.trim())) {
                        String strHighlightColors = highlightColor.get(i);
                        if (strHighlightColors.equalsIgnoreCase("B")) {
                            holder.txttitle.setTypeface(selectedFont, Typeface.BOLD);
                        } else if (strHighlightColors.equalsIgnoreCase("U")) {
                            holder.txttitle.setPaintFlags(holder.txttitle.getPaintFlags()
                                    | Paint.UNDERLINE_TEXT_FLAG);
                        } else {
                            // h_colorN is the dark-theme counterpart of the Nth swatch color in
                            // the switch below. The variants are reassigned for every matching
                            // key.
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

                            // Font_color 0 uses the stored color itself, with a white underline
                            // span. Any other value gets a black underline span and the darker
                            // counterpart.
                            if (MiddlewareInterface.Font_color == 0) {
                                // On the light theme the stored string is used as the background
                                // color directly. Color.parseColor throws on an unparsable value.
                                // The catch below then drops the remaining keys for this row, but
                                // the text is still set afterwards.
                                color = Color.parseColor(strHighlightColors);
                                word.setSpan
                                        (new ColoredUnderlineSpan(Color.WHITE), 0, verseNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                word
                                        .setSpan(new ColoredUnderlineSpan(Color.BLACK), 0,
                                                verseNumber.length(),
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // This switch is case-sensitive, so only the exact strings written
                                // by the twelve swatch listeners map to a darker variant. Any
                                // other stored value leaves color at 0, which BackgroundColorSpan
                                // draws as fully transparent.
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

                // The size is in sp, taken from MiddlewareInterface.lIntFontSize, so the system
                // font scale applies on top of it.
                holder.txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
                holder.txttitle.setText(word);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The row at selectedPos never gets selection styling.
            if (selectedPos != position) {
                // Here the selection is looked up by row position. A selected row records its
                // verse number in index, turns orange and underlined, and on the light theme gets
                // a white background span.
                if (mSelectedItemsIds.get(position)) {
                    try {

                        // numbers[position] must parse as an integer. If it does not, the catch
                        // skips all selection styling for this row.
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
                                // On the dark theme, every selected row queries the highlight
                                // table again during binding.
                                highlights = db.getHighLight();

                                for (int i = 0; i < highlights.size(); i++) {
                                    highlightKeys.add(highlights.get(i).get(0));
                                    highlightColor.add(highlights.get(i).get(1));
                                }

                                Spannable word1 = null;
                                word1 = word;
                                // The spannable is turned into plain text plus a newline. It is
                                // compared whole, ignoring case, with each stored key after one
                                // pass that replaces "  " with " ". That pass only shortens runs
                                // of spaces: "16 For  God\n" becomes "16 For God\n" and can match,
                                // but three spaces become two and cannot.
                                String strVerseLine = word1 + "\n";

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

            // A row in mSelectedItemsbgs gets a grey background and black text. If it is also
            // selected, the orange underline is applied again, because the black text just
            // replaced it.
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
                // setText runs again because spans were added to word after the first setText.
                holder.txttitle.setText(word);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BibleDetailActivity extends AppCompatActivity implements
        TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    ToggleButton mAudio;
    TextToSpeech tts;
    Button txt_title;
    ListView listview;
    private Animation animHide;
    Toolbar toolbar;
    CustomSpinner mspinnerverse;
    CustomSpinner spim;
    ViewPager viewPager;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    public int e;

    private DrawerLayout mDrawerLayout;

    ListView mDrawerList;
    private FloatingActionButton mActionButtonShare;
    Animation animationfab_open, animationfab_close;
    ToggleButton loopAudioTgle;
    private TextView mActionButtonSharen;
    private FloatingActionButton mActionButtonNotes;
    private FloatingActionButton mActionButtonMore;
    private TextView mActionButtonMoren;

    private FloatingActionButton mActionButtonBmark;
    private TextView mActionButtonfbn, mActionButtonNotesn,
            mActionButtonImagen, mActionButtonBmarkn, mActionButtonCopyn;
    private FloatingActionButton mActionButtonfb;
    private FloatingActionButton mActionButtonCopy;

    int sdk;
    private ProgressBar progressBar;

    Boolean animationvisibleCheck;

    View inflatedsettingslayout;

    RelativeLayout next_rlayout;
    RelativeLayout prev_rlayout;

    private FloatingActionButton mActionButtonImage;

    RelativeLayout r_layout;
    private RelativeLayout share_layout;
    private RelativeLayout fbshare_layout;
    private RelativeLayout notes_layout;

    private RelativeLayout bmark_layout;
    private RelativeLayout copy_layout;
    private RelativeLayout more_layout;

    private RelativeLayout image_layout;

    RelativeLayout toolbarRlayout;
    RelativeLayout up_layout;

    View moreLayout;
    ImageView btnsettings;
    /**
     * These selection arrays are static, so they are shared by every adapter and page, and each
     * new RecyclerViewAdapter replaces them.
     */
    public static SparseBooleanArray mSelectedItemsIds;
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    public static SparseBooleanArray index;
    ToggleButton audioTgleBtn;
    Boolean isRepeatAudio;

    @Override
    public void onResume() {
        try {
            super.onResume();
            // If the button menu was open when the screen was left, it is closed on return and
            // paging is enabled again.
            if (animationvisibleCheck) {
                animationvisibleCheck = false;

                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);
                }
            }

            try {
                // Font_color picks the theme: 1 is black, 0 is the light blue-white, and 2 uses
                // default_bg. Each step has its own try so that one failing view does not stop the
                // rest from being themed.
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
                        // setBackground exists only from API 16 (JELLY_BEAN). Older devices need
                        // the deprecated setBackgroundDrawable.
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
                        // A plain text colour is set first so the title still has a readable
                        // colour if the selector below fails to load.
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
            // Any value other than 0 or 1, including 2, falls through to default_bg here.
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
            if (mDrawerList != null) {
                mDrawerList.invalidateViews();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeFAB()
    {

        try {

            // This matches the menu-closing branch in onResume: the flag is reset before
            // closeButtons so that a later onResume or Back press does not close the menu a second
            // time.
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

    @Override
    public void onBackPressed() {

        try {
            // The index selection is cleared on every Back press, even when Back only closes a
            // panel.
            index.clear();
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
                tts.stop();
                if (loopAudioTgle.isChecked()) {
                    loopAudioTgle.setChecked(false);
                }


                animationvisibleCheck = false;
                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);

                    int cur = viewPager.getCurrentItem();
                    // setAdapter puts the pager back on page 0, so the current page is read first
                    // and restored after. Setting the same adapter again rebuilds the pages, which
                    // drops the verse selection state they showed.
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
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {

                    mDrawerLayout.closeDrawer(Gravity.LEFT);

                }
                else {
                    // The caller gets result code 11 with an empty Intent whenever this screen is
                    // left through Back.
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
            // The input is parsed and then bubble sorted ascending; for example, "10~2~7" gives
            // {2, 7, 10}. If a part is not a number, parsing stops there. The result keeps its
            // full length, holds the values parsed so far followed by zeros, and is left unsorted.
            // A null input gives an empty array.
            String[] parts = s.split("~");
            int length = parts.length;
            sorted = new int[length];
            for (int k = 0; k < parts.length; k++) {
                sorted[k] = Integer.parseInt(parts[k]);
            }
            for (; i < length; i++) {
                // After pass i, the last i+1 slots already hold the largest values, so each pass
                // stops one slot earlier.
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
            e.printStackTrace();
        }
        return sorted;
    }

    private void mCloseProgressBar() {
        try {
            // Only a VISIBLE bar is hidden. An INVISIBLE bar is left unchanged.
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mOpenProgressBar() {
        try {
            // Only a GONE bar is shown. An INVISIBLE bar stays hidden.
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        TextToSpeech tts = this.tts;
        if (tts != null) {
            // Speech is stopped when the screen leaves the foreground so it does not keep playing
            // behind other apps.
            tts.stop();
        }
        super.onStop();
    }

    @Override
    public void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                // The completion listener is registered before any speech starts so that looping
                // can work from the first utterance.
                tts.setOnUtteranceCompletedListener(this);
                int result = tts.setLanguage(Locale.US);
                // The audio toggle is enabled only when the engine started and US English is
                // usable; in any other case it stays in its prior state and the error is only
                // logged.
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

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        try {
            // Repeat the selected verses while looping is on
            if (loopAudioTgle.isChecked() && isRepeatAudio && !tts.isSpeaking()) {
                // Newlines, the literal text "null" and every digit are removed so verse numbers
                // are not read aloud. For example, "3 And God said\n" becomes " And God said".
                String text = getSelectVerse().replace("\n", "").replace("null", "").replaceAll("[0-9]", "");
                HashMap<String, String> params = new HashMap<>();
                // 3 is AudioManager.STREAM_MUSIC. The utteranceId entry is required, because
                // without it the engine never calls onUtteranceCompleted and looping stops after
                // one pass.
                params.put("streamType", String.valueOf(3));
                params.put("utteranceId", "SOME MESSAGE");
                if (!text.equalsIgnoreCase(null)) {
                    // Queue mode 0 is QUEUE_FLUSH, so a new pass replaces anything still queued.
                    tts.speak(text, 0, params);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeButtons() {
        // Speech is stopped and looping turned off before anything is hidden. Otherwise
        // onUtteranceCompleted would see the loop still checked and start reading the verses
        // again.
        if (tts.isSpeaking()) {
            tts.stop();
        }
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
        // Both audio toggles start unchecked each time the menu opens, so looping never carries
        // over from an earlier opening.
        audioTgleBtn.setVisibility(View.VISIBLE);
        loopAudioTgle.setVisibility(View.VISIBLE);
        loopAudioTgle.setClickable(true);
        audioTgleBtn.setClickable(true);
        audioTgleBtn.setChecked(false);
        loopAudioTgle.setChecked(false);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Nothing is kept across a configuration change, so the new instance rebuilds its state.
        return null;
    }

    // Underline in a custom colour via the hidden TextPaint API, falling back to a plain underline.
    final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        private final int mColor;

        public ColoredUnderlineSpan(int mColor) {
            this.mColor = mColor;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            try {
                // The hidden two-argument setter takes the colour and the underline thickness,
                // here 12. If it cannot be found or called, the plain underline uses the text
                // colour instead.
                TextPaint.class.getMethod("setUnderlineText", int.class, float.class).invoke(paint, mColor, 12.0F);
            }
            catch (Exception e) {
                paint.setUnderlineText(true);
            }
        }
    }

    public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
        public LinearLayoutManagerWithSmoothScroller(Context context) {
            // With no arguments the layout is vertical and not reversed.
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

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
                // The scroll direction comes from the layout manager, which knows whether the
                // target lies above or below.
                return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START puts the target item's top edge at the top of the list, instead of
                // the default smallest scroll that only brings the item into view.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        }
    }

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
        ArrayList<String> verseValue = new ArrayList<>();
        String[] verse;
        int selectVerseNo;
        public RecyclerView listView;
        SparseBooleanArray mSelectedItemsbgs;
        LayoutInflater inflater;

        SparseBooleanArray selectedPosSba;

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
            // Each new adapter replaces the activity-wide static selection arrays, so building an
            // adapter clears every selection made under the previous one.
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

        @Override
        public int getItemViewType(int position) {
            int type;
            // Even positions give view type 0 and odd positions give 2; for example, position 4
            // gives 0 and position 5 gives 2.
            type = position % 2 * 2;
            return type;
        }

        @Override
        public int getItemCount() {
            // A null verse list counts as an empty list rather than throwing.
            return (allVerse == null) ? 0 : allVerse.size();
        }

    }

    }

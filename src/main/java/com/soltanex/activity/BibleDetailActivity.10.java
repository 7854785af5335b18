package com.soltanex.activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {


    public static RecyclerViewAdapter v_adapter;
    public int lIntflag, e;
    Button txt_title;
    int toastCount;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    ViewPager viewPager;
    LinearLayout linearad;
    CustomSpinner spim, mspinnerverse;
    private DrawerLayout mDrawerLayout;
    private int lIntBookId;
    int verseNo;
    Boolean verseofday_check, animationvisibleCheck;
    ArrayList<String> listBM;
    int[] selectPos_arr;
    ImageView btnsettings;
    RelativeLayout next_rlayout, prev_rlayout;
    ListView listview;
    private DataBaseHelper db;
    private RelativeLayout copy_layout;


    public class BibleDetailViewpagerAdapter extends PagerAdapter {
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

        public BibleDetailViewpagerAdapter(Context context, int totalCount, ArrayList<ArrayList<String>> listVerse, ArrayList<ArrayList<String>> listVerseNumber, ArrayList<String> bookMarkList, int chapNo, int verseNo, int flags, ArrayList<ArrayList<String>> highlightList, ArrayList<String> notesList) {
            try {
                mContext = context;
                this.totalCount = totalCount;
                this.bookMarkList = bookMarkList;
                this.chapNo1 = chapNo;
                // verseNo is stored on the activity, not the adapter, so every adapter built later
                // overwrites the same field.
                BibleDetailActivity.this.verseNo = verseNo;
                this.flags = flags;
                this.highlightList = highlightList;
                this.notesList = notesList;

                // If anything here throws, the catch leaves the inflater or animations null, and
                // instantiateItem then fails through its own catch.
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
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        public int Dp(int value) {
            // Converts dp to pixels rounded to nearest. For example, 10 dp at density 2.75 gives
            // 27.5 + 0.5, truncated to 28.
            return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                View view = mLayoutInflater.inflate(R.layout.bibledetail_viewpager_adapter, container, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.listView = (RecyclerView) view.findViewById(R.id.listView);
                view.setTag(viewHolder);
                selectedPos = null;

                // Pager positions are 0-based and chapters 1-based, so page 0 loads chapter 1.
                int new_pos = position + 1;
                int chapNo = new_pos;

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

                // Font_color 1 gives a black background and 0 a white one. Any other value leaves
                // the layout's background as is.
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

                    // rowCount is parsed on every verse. A non-numeric value throws here, and the
                    // outer catch then returns the container instead of a page. For example,
                    // rowCount "3" with 7 verses gives rows 1,2,3,Ad,4,5,6,Ad,7.
                    int nRowCount = Integer.parseInt(MiddlewareInterface.rowCount);

                    // A rowCount of 0 turns ads off and avoids a modulo by zero.
                    if (nRowCount != 0) {
                        if (n % nRowCount == 0) {
                            // The "Ad" marker goes into both lists, so verse text and verse number
                            // stay aligned index for index.
                            listVerse2.add("Ad");
                            listVerseNumber2.add("Ad");
                        }
                    }

                    n++;
                }

                LinearLayoutManagerWithSmoothScroller linearLayoutManagerWithSmoothScroller = new LinearLayoutManagerWithSmoothScroller(getApplicationContext());
                viewHolder.listView.setLayoutManager(linearLayoutManagerWithSmoothScroller);

                // v_adapter is static and is replaced each time a page is built, so it points at
                // the most recently instantiated page. The ViewPager also builds neighbouring
                // offscreen pages, so this may not be the visible one. The previous adapter is
                // passed in before being overwritten.
                v_adapter = new RecyclerViewAdapter(mContext, listVerse2, bookMarkList, listVerseNumber2, chapNo, chapNo1, verseNo, viewHolder.listView, flags, v_adapter, highlightList, notesList);
                viewHolder.listView.setAdapter(v_adapter);

                int pagerLastPosition = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).getInt("pagerLastPosition", 0);
                // Highlight and scroll only on the page saved as pagerLastPosition, and only while
                // flags is 1. Clearing flags makes this happen once per adapter, not on every
                // rebuild.
                if (pagerLastPosition == position) {
                    try {
                        if (flags == 1) {
                            v_adapter.highlightposition(verseNo);
                            viewHolder.listView.smoothScrollToPosition(verseNo);
                            flags = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The verse-of-day jump is one-shot: the flag is cleared after the first page that
                // applies it.
                if (verseofday_check) {
                    try {
                        v_adapter.removeSelectionbg();
                        v_adapter.highlightposition(verseNo);
                        v_adapter.notifyDataSetChanged();
                        viewHolder.listView.smoothScrollToPosition(verseNo);
                        verseofday_check = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                container.addView(view);
                return view;
            } catch (Exception e) {
                e.printStackTrace();
                return container;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page on
            // notifyDataSetChanged, so each page rereads its chapter from the database.
            return POSITION_NONE;
        }

        // Menu Button Click
        private void menuShare1(int pos, int arrSize, String verseSingle, String verseMulti, int myNum) {
            try {
                // Controls are re-enabled before the action runs, so they come back even if the
                // action throws.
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
                // For arrSize 2, verseMulti holds "~"-separated positions, e.g. "3~5~9" becomes
                // {3,5,9}. The result is kept in selectPos_arr for later calls.
                if (arrSize == 2) {
                    String[] arr = verseMulti.split("~");
                    int[] selectPos = new int[arr.length];
                    for (int i = 0; i < arr.length; i++) {
                        int a = Integer.parseInt(arr[i]);
                        selectPos[i] = a;
                    }
                    selectPos_arr = selectPos;
                }
                // Action codes: 4 bookmarks each selected verse (or pos alone), 6 bookmarks the
                // whole chapter, 3 shares, 1 copies, 2 goes to fbshare, and any other value opens
                // notes.
                if (myNum == 4) {
                    toastCount = 1;
                    if (arrSize == 2) {
                        for (int i = 0; i < selectPos_arr.length; i++) {
                            bookmark_layout(selectPos_arr[i]);
                        }
                    } else {
                        bookmark_layout(pos);
                    }

                } else if (myNum == 6) {
                    bookmarkChapter();
                } else if (myNum == 3) {
                    if (arrSize == 2) {
                        Others_share(verseSingle);
                    } else {
                        Others_share(verseSingle);
                    }
                } else if (myNum == 1) {
                    if (arrSize == 2) {
                        copy_layout(verseSingle);
                    } else {
                        copy_layout(verseSingle);
                    }
                } else if (myNum == 2) {
                    if (arrSize == 2) {
                        // fbshare always receives selectPos_arr. With arrSize other than 2 it gets
                        // the last parsed selection, or null if none was ever parsed.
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


        public void bookmarkChapter() {

            String result = null;
            try {

                if (viewPager != null) {

                    // getCurrentItem is 0-based, so +1 gives the chapter number.
                    int lIntCurrentChapter = viewPager.getCurrentItem() + 1;
                    // The returned message is shown as the toast and then decides how
                    // reloadBookmarkChapter reacts. If there is no pager, result stays null.
                    // equalsIgnoreCase then throws inside reloadBookmarkChapter's catch, but the
                    // controls are still re-enabled.
                    result = db.setChpaterBookmark(lIntBookId, lIntCurrentChapter, 0);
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

        private void reloadBookmarkChapter(String tempStatus) {
            try {

                {
                    List<Cursor> cStrtList;


                    // Verse bookmarks and every verse of each bookmarked chapter are both appended
                    // to listBM. listBM becomes the bookMarkList of the rebuilt adapter.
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
                        // Only the exact messages "Added to Bookmark" and "Error" (ignoring case)
                        // trigger a rebuild. Any other text, including "null", skips straight to
                        // re-enabling the controls.
                        if (tempStatus.equalsIgnoreCase("Added to Bookmark")) {
                            if (viewPager != null) {

                                Cursor c = db.getChapter(lIntBookId);

                                ArrayList<ArrayList<String>> listVerse = new ArrayList<ArrayList<String>>();
                                ArrayList<ArrayList<String>> listVerseNumber = new ArrayList<ArrayList<String>>();

                                // Capture the current page before setAdapter, which resets the
                                // pager to page 0. It is restored after the new adapter is set.
                                int lIntCurrentChapter = viewPager.getCurrentItem();

                                try {
                                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                                    SharedPreferences.Editor edit = pref.edit();
                                    // biblespos is reset to -1 before the pager is rebuilt.
                                    edit.putInt("biblespos", -1);
                                    edit.commit();
                                } catch (Exception ExC) {
                                    ExC.printStackTrace();
                                }

                                ArrayList<ArrayList<String>> arrHighLight = null;
                                try {
                                    arrHighLight = db.getHighLight();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ArrayList<String> listVerse1 = null;
                                try {
                                    listVerse1 = new ArrayList<String>();
                                    // Each note entry is "book~chapter~verse". For example,
                                    // "1~3~16" looks up book 1, chapter 3, verse 16.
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

                                // chapNo and verseNo of -1 with flags 0 mean the rebuilt pages
                                // neither highlight nor scroll. The constructor also writes this
                                // -1 into the activity's verseNo. Page count equals the number of
                                // rows the chapter query returns.
                                viewpagerAdapter = new BibleDetailViewpagerAdapter((Context) BibleDetailActivity.this, c.getCount(), listVerse, listVerseNumber, listBM, -1, -1, 0, arrHighLight, listVerse1);
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(lIntCurrentChapter);
                            }
                        } else if (tempStatus.equalsIgnoreCase("Error")) {

                            try {
                                if (viewPager != null) {

                                    Cursor c = db.getChapter(lIntBookId);

                                    ArrayList<ArrayList<String>> listVerse = new ArrayList<ArrayList<String>>();
                                    ArrayList<ArrayList<String>> listVerseNumber = new ArrayList<ArrayList<String>>();

                                    int lIntCurrentChapter = viewPager.getCurrentItem();

                                    try {
                                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                                        SharedPreferences.Editor edit = pref.edit();
                                        edit.putInt("biblespos", -1);
                                        edit.commit();
                                    } catch (Exception ExC) {
                                        ExC.printStackTrace();
                                    }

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

                                    viewpagerAdapter = new BibleDetailViewpagerAdapter((Context) BibleDetailActivity.this, c.getCount(), listVerse, listVerseNumber, listBM, -1, -1, 0, arrHighLight, listVerse1);
                                    viewPager.setAdapter(viewpagerAdapter);
                                    viewPager.setCurrentItem(lIntCurrentChapter);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // The adapter is assigned again and the current page restored, so the
                            // pager shows the freshly built pages at the same chapter.
                            if (viewPager != null) {
                                int lIntCurrentChapter = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(lIntCurrentChapter);
                            }
                            // "null" matches neither branch, so this recursive call rereads the
                            // bookmarks into listBM once more and then only re-enables controls.
                            // It does not recurse again.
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
                    // The floating action buttons are closed and the animation flag cleared as
                    // part of returning the screen to its normal state.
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


        class ViewHolder {
            RecyclerView listView;
        }


    }

    /**
     * The banner area is shown only when a banner loads or its screen opens. It is hidden on
     * failure, interaction, dismissal and leaving the app.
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

    // Drawer Item Click
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                // lIntflag is set to -1 before showBible reads the activity state. Drawer row 0
                // passes 1.
                lIntflag = -1;
                showBible(position + 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

/*
 * Shows the user's Bible bookmarks in two tabs, single verses and whole chapters, read from
 * DataBaseHelper into a ListView through BookmarkAdapter, which takes four parallel string lists
 * with an "Ad" row inserted after every MiddlewareInterface.rowCount entries. chapterverseFlag
 * picks the tab, and each tab switch, deletion or onResume rebuilds the lists and installs a new
 * adapter, which also drops any selection. Tapping a row opens BibleDetailActivity. A long press
 * or the delete toggle enters a multi-select mode whose selection is keyed by list position and
 * mapped back to bookmark indexes through dataIndex before the database is changed.
 */
package com.soltanex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.DetectSwipeGestureListener;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.soltanex.middleware.MiddlewareInterface.bAdFree;
import static com.soltanex.middleware.MiddlewareInterface.bannerType;
import static com.soltanex.middleware.MiddlewareInterface.fbBannerAd;
import static com.soltanex.middleware.MiddlewareInterface.getarrGoogleaditems;
import static com.soltanex.middleware.MiddlewareInterface.getarrInmobiaditems;
import static com.soltanex.middleware.MiddlewareInterface.googleBannerAd;
import static com.soltanex.middleware.MiddlewareInterface.googleInterstitialAdView;
import static com.soltanex.middleware.MiddlewareInterface.lIntFontSize;
import static com.soltanex.middleware.MiddlewareInterface.listAdType;
import static com.soltanex.middleware.MiddlewareInterface.serviceProvider;

public class BookmarkActivity extends AppCompatActivity {

    ListView listview;
    /**
     * Replaced by showFav, showFavRefresh, showChapterBookmark and reloadAdapter; the listeners
     * read this field each time, so after a rebuild they work on the new adapter and its empty
     * selection.
     */
    private BookmarkAdapter m_adapter;

    RelativeLayout bmlayout;
    AdView appAdview;
    AdView adviews;
    NativeExpressAdView adview;
    IMBanner bannerAdView;
    LinearLayout linearad;
    private AdBannerListener adBannerListener;
    ArrayList<List<String>> arrayListad;

    /**
     * Taken from the launching intent's "flag" extra, -1 when absent; DeleteBookMark rebuilds the
     * verse list straight after deleting only when this is 2.
     */
    private int lIntFlag;
    private DataBaseHelper db;
    /**
     * Loop variable shared by showFav and showFavRefresh; after their loops it holds the last
     * bookmark cursor read, already closed.
     */
    Cursor cursor;

    /**
     * Selected list positions, taken from m_adapter.getSelectedIds() after each toggle. The delete
     * buttons test its size, and it is reset to an empty array after deletes and when delete mode
     * is switched off. It stays null until the first selection.
     */
    SparseBooleanArray sbaSelected;

    RelativeLayout deleteLayout;

    /**
     * Closed in onDestroy together with db.
     */
    private Cursor gcursor;
    ImageView backimg;
    /**
     * 1 while the verse tab is shown, 2 for the chapter tab; it decides what a row tap opens,
     * which delete path runs and which list onResume rebuilds.
     */
    int chapterverseFlag;
    ToggleButton deleteToggle;
    RelativeLayout gotoVerseLayout;
    String [] bookArr;

    View inflatedbookmarklayout, inflatedcopylayout, inflatedtypeofsharelayout;

    Animation share_show, share_hide;

    TextView txt_title,verseHead,chapterHead;
    ImageView dashboard;

    /**
     * Each is 0 when its list is empty and 1 otherwise; the delete button shows "Bookmark is
     * empty" unless the value for the current tab is 1.
     */
    int bookmarkChapterCount,bookMarkCount;
    /**
     * Book, chapter and verse of the bookmark last read by goto_verse or DeleteBookMark;
     * goto_verse passes them to BibleDetailActivity.
     */
    int book, bchapter, bversion;

    FloatingActionButton fabcancel,fabDelete;
    TextView cancelTV,deleteTV;

    /**
     * Read by BookmarkAdapter.getView: while true, every row shows its selection circle.
     */
    public Boolean isBtnChecked=false;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    /**
     * Binds the views, applies the colour theme, builds the verse list and then wires the
     * listeners. The listeners are registered after the try block, so they are attached even when
     * a setup step throws, but they then use whichever fields were assigned before the failure.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_biblefav);
            listview		= (ListView)findViewById(android.R.id.list);
            bmlayout= (RelativeLayout)findViewById(R.id.bmlayout);
            RelativeLayout mainlayout= (RelativeLayout)findViewById(R.id.main);

            // Start on the verse tab; showFav below builds that list.
            chapterverseFlag=1;
            gotoVerseLayout=(RelativeLayout)findViewById(R.id.gotoverse_layout);
            deleteLayout=(RelativeLayout)findViewById(R.id.delete_layout);
            fabcancel=(FloatingActionButton) findViewById(R.id.cancelFab);
            cancelTV = (TextView)findViewById(R.id.cancelTV);
            cancelTV.setTypeface(AMI.tf_MyriadPro);

            fabDelete=(FloatingActionButton) findViewById(R.id.deleteFAB);
            deleteTV = (TextView)findViewById(R.id.deleteTV);
            deleteTV.setTypeface(AMI.tf_MyriadPro);

            deleteToggle  = (ToggleButton)findViewById(R.id.deleteBtn);

            verseHead= (TextView) findViewById(R.id.verse_head);
            verseHead.setTypeface(AMI.tf_MyriadPro);
            chapterHead= (TextView) findViewById(R.id.chapter_head);
            chapterHead.setTypeface(AMI.tf_MyriadPro);

            // getExtras() is used without a null check, so this screen expects to be started with
            // extras; without them this throws into the catch below.
            lIntFlag=getIntent().getExtras().getInt("flag",-1);
            share_show = AnimationUtils.loadAnimation(this,R.anim.popup_open);
            share_hide = AnimationUtils.loadAnimation(this,R.anim.popup_close);
            linearad=(LinearLayout)findViewById(R.id.linear_ad);



            db=new DataBaseHelper(this);
            lIntFlag=getIntent().getExtras().getInt("flag",-1);

            inflatedbookmarklayout = findViewById(R.id.inflatedbookmarklayout_remove);
            inflatedcopylayout= findViewById(R.id.inflatedcopylayout_bm);
            inflatedtypeofsharelayout= findViewById(R.id.inflatedtypeofsharelayout_bm);
            share_show = AnimationUtils.loadAnimation(this,R.anim.popup_open);
            share_hide = AnimationUtils.loadAnimation(this,R.anim.popup_close);


            txt_title=(TextView)findViewById(R.id.txtnotes);
            txt_title.setTypeface(AMI.tf_MyriadPro, Typeface.BOLD);
            txt_title.setText("Bookmark");

            // Font_color 0 gives a white background, 1 a black theme that also darkens the outer
            // layout and title, and any other value the default background.
            if (MiddlewareInterface.Font_color==0)
            {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            }
            else if(MiddlewareInterface.Font_color==1)
            {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                txt_title.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                txt_title.setTextColor(ContextCompat.getColor(this, R.color.text_blue));

            }
            else {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
            }


            txt_title.setText("Bookmark");

            backimg = (ImageView) findViewById(R.id.imgviewback);
            dashboard=(ImageView)findViewById(R.id.mainpage);
            // Back and home icons both go through onBackPressed, so while delete mode is on they
            // leave delete mode instead of closing the screen.
            backimg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }

            });
            dashboard.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();

                }
            });

            // Counts the verse bookmarks, loads the ad container for that case and fills the list.
            showFav();

            // The listener receives this activity, and the detector is fed from onTouchEvent.
            DetectSwipeGestureListener gestureListener = new DetectSwipeGestureListener();
            gestureListener.setActivity(this);
            gestureDetectorCompat= new GestureDetectorCompat(this,gestureListener);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // A long press enters delete mode and selects the pressed row in one step.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
                // Ad rows, where dataIndex gives -1, are consumed without effect; returning true
                // also keeps a normal click from following the long press.
                if (dataIndex(position) < 0)
                    return true;

                try {

                    // If the toggle was unchecked, this fires its listener below, which also sets
                    // isBtnChecked, redraws and shows the buttons.
                    deleteToggle.setChecked(true);
                    isBtnChecked=true;
                    m_adapter.notifyDataSetChanged();

                    // One-based position of the last touched row, compared in
                    // BookmarkAdapter.isEnabled.
                    listPosition=position+1;
                    // Toggles, so long-pressing a row that is already selected deselects it.
                    m_adapter.toggleSelection(position,1);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        if (m_adapter.getSelectionCount() != 0) {
                            if (!animationvisibleCheck)
                                animationvisibleCheck = true;

                        } else {
                            animationvisibleCheck = false;

                        }

                    }
                    // getSelectedIds returns the adapter's own array, so sbaSelected follows later
                    // toggles until removeSelection or a rebuild replaces that array.
                    sbaSelected = m_adapter.getSelectedIds();
                    openFAB();
                    // The buttons end up visible only while at least one row is selected.
                    if (sbaSelected.size() > 0)
                        openFAB();
                    else
                        closeFAB();

                }
                catch(Exception e){
                    e.printStackTrace();
                }
                return true;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Ad rows cannot be opened or selected.
                if (dataIndex(position) < 0)
                    return;
                try {
                    // In delete mode a tap toggles the row's selection instead of opening it.
                    if (deleteToggle.isChecked()) {

                        listPosition=position+1;
                        m_adapter.notifyDataSetChanged();

                        m_adapter.toggleSelection(position,1);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            if (m_adapter.getSelectionCount() != 0) {
                                if (!animationvisibleCheck)
                                    animationvisibleCheck = true;

                            } else {
                                animationvisibleCheck = false;

                            }

                        }
                        sbaSelected = m_adapter.getSelectedIds();
                        openFAB();
                        if (sbaSelected.size() > 0)
                            openFAB();
                        else
                            closeFAB();
                    }
                    else {
                        // Outside delete mode any stale selection is cleared, then the verse or
                        // the whole chapter is opened depending on the tab.
                        m_adapter.removeSelection();
                        if (chapterverseFlag == 1) {
                            goto_verse(position);
                        } else {

                            gotoVerseFullChapter(position);


                        }
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }});
        deleteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try{
                    // Turning delete mode on only redraws the rows with their circles and shows
                    // the buttons; no row is selected yet.
                    if(isChecked)
                    {
                        isBtnChecked=true;
                        m_adapter.notifyDataSetChanged();
                        openFAB();
                    }
                    else {
                        // Turning it off clears the selection and reattaches the adapter, so every
                        // row is redrawn without circle or tick, and resets sbaSelected so the
                        // delete button reports an empty selection.
                        isBtnChecked=false;
                        if(m_adapter!=null) {
                            m_adapter.removeSelection();
                            if(listview!=null)
                                listview.setAdapter(m_adapter);
                        }
                        sbaSelected=new SparseBooleanArray();
                        closeFAB();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        verseHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The container is hidden before the rebuild; getBookmarkVerseSize then loads
                    // a fresh ad into it.
                    if(linearad.getVisibility()==View.VISIBLE)
                        linearad.setVisibility(View.GONE);
                    // The flag changes before showFav so that later taps, deletes and onResume use
                    // the verse list.
                    chapterverseFlag=1;
                    getBookmarkVerseSize();
                    showFav();
                    verseHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.white));
                    verseHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                    chapterHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this,R.color.text_blue));
                    chapterHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_bg));
                    // Unchecking the toggle fires its listener, which clears the new adapter's
                    // selection and resets sbaSelected.
                    closeFAB();
                    if(deleteToggle!=null && deleteToggle.isChecked())
                        deleteToggle.setChecked(false);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        chapterHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(linearad.getVisibility()==View.VISIBLE)
                        linearad.setVisibility(View.GONE);
                    // Counts chapter bookmarks and loads the matching ad before the list is
                    // rebuilt.
                    getBookmarkchapterSize();
                    chapterverseFlag=2;
                    showChapterBookmark();
                    chapterHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.white));
                    chapterHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                    verseHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this,R.color.text_blue));
                    verseHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_bg));
                    closeFAB();
                    if(deleteToggle!=null && deleteToggle.isChecked())
                        deleteToggle.setChecked(false);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        fabDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    if (chapterverseFlag == 1) {
                        try {
                            if (bookMarkCount == 1) {

                                if (sbaSelected != null) {

                                    if (sbaSelected.size() > 0)

                                        deleteBookmarkChapter();
                                    else
                                        Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();

                                } else

                                    Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();
                            } else
                                Toast.makeText(getApplicationContext(), "Bookmark is empty", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();

                            e.printStackTrace();
                        }

                    } else {
                        try {
                            if (bookmarkChapterCount == 1) {

                                if (sbaSelected != null) {

                                    if (sbaSelected.size() > 0)
                                        alertDeleteBookmarkChapter();


                                    else
                                        Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();

                                } else
                                    Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();
                            } else
                                Toast.makeText(getApplicationContext(), "Bookmark is empty", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();

                            e.printStackTrace();

                        }
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // A View holds a single click listener, so this registration is the one in effect: the
        // verse tab confirms through DeleteBookMark and the chapter tab through
        // alertDeleteBookmarkChapter.
        fabDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    if (chapterverseFlag == 1) {
                        try {
                            // A value of 1 means the verse list has at least one bookmark.
                            if (bookMarkCount == 1) {

                                // A null sbaSelected, as before any row was ever selected, throws
                                // here and reaches the catch, which shows the same selection
                                // prompt.
                                if (sbaSelected.size() > 0)
                                    DeleteBookMark();

                                else
                                    Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();

                            } else
                                Toast.makeText(getApplicationContext(), "Bookmark is empty", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();

                            e.printStackTrace();
                        }

                    } else {
                        try {
                            // Same checks for the chapter tab, using the chapter count.
                            if (bookmarkChapterCount == 1) {


                                if (sbaSelected.size() > 0)
                                    alertDeleteBookmarkChapter();


                                else
                                    Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();

                            } else
                                Toast.makeText(getApplicationContext(), "Bookmark is empty", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Please select a row to delete", Toast.LENGTH_LONG).show();

                            e.printStackTrace();

                        }
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Leaves delete mode. Unchecking the toggle already clears the selection; the explicit
        // reset below also covers the case where the toggle was off.
        fabcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if(deleteToggle.isChecked())
                    {
                        deleteToggle.setChecked(false);
                    }
                    closeFAB();


                    // Cleared before the adapter is reattached so the redrawn rows hide their
                    // circles.
                    isBtnChecked=false;
                    m_adapter.removeSelection();

                    listview.setAdapter(m_adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }
        });
        // Same as the cancel button, but isBtnChecked is only reset through the toggle listener
        // when the toggle was checked.
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if(deleteToggle.isChecked())
                    {
                        deleteToggle.setChecked(false);
                    }
                    closeFAB();


                    m_adapter.removeSelection();

                    listview.setAdapter(m_adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }
        });

    }


    /**
     * The bookmark index of a list row, or -1 for an "Ad" row: the list builders put an "Ad" row
     * after every MiddlewareInterface.rowCount bookmarks.
     */
    private int dataIndex(int position) {
        int rowCount = Integer.parseInt(MiddlewareInterface.rowCount);
        if (rowCount == 0)
            return position;
        // Each block of rowCount+1 rows ends in an ad row. With rowCount 3, position 3 gives 3 % 4
        // == 3, so -1; position 5 gives 5 - 5/4 = 4, the fifth bookmark. A rowCount of 0 means no
        // ad rows, so positions map one to one.
        return position % (rowCount + 1) == rowCount ? -1 : position - position / (rowCount + 1);
    }

    /**
     * Switches to the chapter tab and does nothing when it is already shown. Unlike the chapter
     * header click, it neither hides the ad container nor recounts the chapter bookmarks first.
     */
    public void showbmchapter()
    {
        try {
            if (chapterverseFlag == 1) {
                chapterverseFlag = 2;
                showChapterBookmark();
                chapterHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.white));
                chapterHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                verseHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                verseHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_bg));
                closeFAB();
                if (deleteToggle != null && deleteToggle.isChecked())
                    deleteToggle.setChecked(false);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Assigned near the end of onCreate's try block; it stays null if an earlier step there
     * throws.
     */
    private GestureDetectorCompat gestureDetectorCompat = null;

    @Override
    public boolean onTouchEvent(MotionEvent event){


        this.gestureDetectorCompat.onTouchEvent(event);

        return true;
    }
    /**
     * Switches back to the verse tab and does nothing when the verse tab is already shown; it
     * leaves delete mode as the header click does.
     */
    public void showbmverse()
    {
        try {
            if (chapterverseFlag == 2) {
                chapterverseFlag = 1;
                showFav();
                verseHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.white));
                verseHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                chapterHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                chapterHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_bg));
                closeFAB();
                if (deleteToggle != null && deleteToggle.isChecked())
                    deleteToggle.setChecked(false);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Queries the verse bookmarks only to test for emptiness, then fills the ad container: an
     * empty list takes the BigAd call when bannerType is "1" or "2", else the normal banner, with
     * serviceProvider "1" selecting the Google calls and any other value the fb calls. The result
     * is stored in bookmarkChapterCount.
     */
    private void getBookmarkVerseSize() {

        try {
            linearad=(LinearLayout)findViewById(R.id.linear_ad);
            List<Cursor> new_cursor=db.getBookMarks();
            int size=new_cursor.size();
            // The cursors are closed at once; the list's size stays readable after closing.
            for (Cursor c : new_cursor) c.close();
            linearad=(LinearLayout)findViewById(R.id.linear_ad);
            if (new_cursor.size() == 0)
            {
                // The version check applies only to the empty case; the non-empty branch below
                // loads its banner without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if(serviceProvider.equalsIgnoreCase("1")) {

                        if (bannerType.equalsIgnoreCase("1") || bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setGoogleBannerBigAd(BookmarkActivity.this,linearad,googleBannerAd);
                        }
                        else {
                            MiddlewareInterface.showGoogleAd(BookmarkActivity.this, linearad, googleBannerAd,bannerType);
                        }
                    }
                    else{

                        if (bannerType.equalsIgnoreCase("1") || bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setFbBannerBigAd(BookmarkActivity.this,linearad);
                        }
                        else {
                            MiddlewareInterface.showFbAd(BookmarkActivity.this, linearad, fbBannerAd,bannerType);

                        }


                    }
                }
                bookmarkChapterCount=0;
            }
            else {
                bookmarkChapterCount=1;
                if(MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {

                    MiddlewareInterface.showGoogleAd(BookmarkActivity.this, linearad, MiddlewareInterface.googleBannerAd,bannerType);

                }
                else {
                    MiddlewareInterface.showFbAd(BookmarkActivity.this, linearad, MiddlewareInterface.fbBannerAd,bannerType);


                }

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
     * Shows both buttons with their labels and makes them clickable; the fabcancel null check
     * skips the work when the views were never bound.
     */
    private void openFAB() {
        try {
            if (fabcancel != null) {
                fabcancel.setVisibility(View.VISIBLE);
                cancelTV.setVisibility(View.VISIBLE);
                fabDelete.setVisibility(View.VISIBLE);
                deleteTV.setVisibility(View.VISIBLE);
                fabcancel.setClickable(true);
                cancelTV.setClickable(true);
                fabDelete.setClickable(true);
                deleteTV.setClickable(true);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Hides the buttons and labels and turns off their clicks.
     */
    private void closeFAB() {
        try {
            if (fabcancel != null) {
                fabcancel.setVisibility(View.GONE);
                cancelTV.setVisibility(View.GONE);
                fabDelete.setVisibility(View.GONE);
                deleteTV.setVisibility(View.GONE);
                fabcancel.setClickable(false);
                cancelTV.setClickable(false);
                fabDelete.setClickable(false);
                deleteTV.setClickable(false);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Asks for confirmation, then for each selected row reads Book, Chapter and Version from that
     * bookmark's cursor and passes them to db.setBookMark with mode 2. getBookMarks is queried
     * inside the Yes handler, so the indexes refer to the bookmarks as they are when Yes is
     * pressed.
     */
    private void DeleteBookMark() {

        try {

            final AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkActivity.this);

            builder.setMessage("Delete bookmark?");

            builder.setCancelable(true);
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int flag) {

                            try {

                                List<Cursor> new_cursor = db.getBookMarks();
                                SparseBooleanArray bookmarklist = m_adapter.getSelectedIds();

                                // Start at -1 and are overwritten by each cursor that has a row.
                                short Book = -1, Version = -1, chapter = -1;
                                String result = null;
                                Cursor cur;
                                for (int i = 0; i < bookmarklist.size(); i++) {

                                    // Selection keys are list positions, turned into indexes into
                                    // getBookMarks().
                                    cur = new_cursor.get(dataIndex(bookmarklist.keyAt(i)));
                                    if (cur != null) {
                                        try {
                                            cur.moveToFirst();
                                            if (cur.getCount() >= 1) {
                                                Book = cur.getShort(cur.getColumnIndex("Book"));
                                                chapter = cur.getShort(cur.getColumnIndex("Chapter"));
                                                Version = cur.getShort(cur.getColumnIndex("Version"));
                                                book = Book;
                                                bchapter = chapter;
                                                bversion = Version;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Called once per selected row; result keeps the message of
                                    // the last call.
                                    result = db.setBookMark(Book, chapter, Version, 2);
                                }
                                // Every cursor from getBookMarks is closed after the loop,
                                // including those not selected.
                                for (Cursor c : new_cursor) c.close();
                                // A message longer than 2 characters is shown; the list is rebuilt
                                // here only when lIntFlag is 2, otherwise on the next onResume.
                                if (result.length() > 2) {
                                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                                    if (lIntFlag == 2)
                                        showFavRefresh();
                                }

                                // Reset so the delete button asks for a new selection.
                                sbaSelected = new SparseBooleanArray();
                                dialog.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // if this button is clicked, just close
                            // the dialog box and do nothing
                            dialog.cancel();
                        }
                    });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Builds the chapter tab. Each db.getBookMarkChapter() row holds book number, chapter and date
     * as strings at indexes 0, 1 and 2. With rowCount "2" and five bookmarks the rows are b0, b1,
     * Ad, b2, b3, Ad, b4, seven in all.
     */
    private void showChapterBookmark() {
        try {
            ArrayList<ArrayList<String>> Bookmarks = db.getBookMarkChapter();

            final ArrayList<String> books = new ArrayList<String>();
            final ArrayList<String> chapters = new ArrayList<String>();
            final ArrayList<String> dates = new ArrayList<String>();
            final ArrayList<String> rowIds = new ArrayList<String>();
            bookArr = getApplicationContext().getResources().getStringArray(
                    R.array.Book);
            // an "Ad" row follows every MiddlewareInterface.rowCount rows
            int rowCount = 0;
            for (int i = 0; i < Bookmarks.size(); i++) {
                ++rowCount;
                // Book numbers are 1-based, so book 1 reads bookArr[0]; a number outside the array
                // throws, and the catch leaves the previous adapter in place.
                int lIntIndex = Integer.parseInt(Bookmarks.get(i).get(0)) - 1;
                books.add(bookArr[lIntIndex]);
                chapters.add(Bookmarks.get(i).get(1));
                dates.add(Bookmarks.get(i).get(2));
                // The bookmark's index as text; it becomes the adapter's versenumber list.
                rowIds.add("" + i);
                if (Integer.parseInt(MiddlewareInterface.rowCount) != 0) {

                    if (rowCount % (Integer.parseInt(MiddlewareInterface.rowCount)) == 0) {
                        rowIds.add("Ad");
                        chapters.add("Ad");
                        dates.add("Ad");
                        books.add("Ad");
                    }
                }
            }

            // Book names go to the adapter's verse list, dates to date, chapter numbers to
            // bookchapverse and rowIds to versenumber. Flag 1 picks the chapter row layout, which
            // prints verse and bookchapverse together, so book 1 chapter 3 shows bookArr[0]
            // followed by " 3".
            m_adapter = new BookmarkAdapter(this, books, dates,
                    chapters, rowIds, 1);
            listview.setAdapter(m_adapter);

            if (Bookmarks.size() == 0) {
                bookmarkChapterCount = 0;
            } else
                bookmarkChapterCount = 1;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Re-reads the chapter bookmarks, maps the tapped row to its bookmark with dataIndex and opens
     * BibleDetailActivity at that book and chapter, passing flag_verse 0 instead of a verse
     * number.
     */
    private void gotoVerseFullChapter(int index) {

        try {
            ArrayList<ArrayList<String>> Bookmarks = db.getBookMarkChapter();
            final ArrayList<String> bookIds = new ArrayList<String>();
            final ArrayList<String> chapterIds = new ArrayList<String>();
            for (int i = 0; i < Bookmarks.size(); i++) {

                bookIds.add(Bookmarks.get(i).get(0));
                chapterIds.add(Bookmarks.get(i).get(1));
            }
            String lBookId = bookIds.get(dataIndex(index));
            int lChapterId = Integer.parseInt(chapterIds.get(dataIndex(index)));
            Intent intent = new Intent(BookmarkActivity.this, BibleDetailActivity.class);
            Bundle bundle = new Bundle();
            // Bindex carries the book number as a string, Bspos the chapter as an int, the same
            // keys goto_verse uses.
            bundle.putString("Bindex", "" + lBookId);
            bundle.putInt("Bspos", lChapterId);
            bundle.putInt("flag_verse", 0);
            bundle.putBoolean("verseofday_check", true);
            intent.putExtras(bundle);
            // Request 111; onActivityResult reacts to the child's result code 111 by finishing
            // this screen too.
            startActivityForResult(intent, 111);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }



    }
    /**
     * Confirmation dialog; Yes runs deleteBookmarkChapter, No only closes the dialog.
     */
    private void alertDeleteBookmarkChapter() {

        try {

            final AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkActivity.this);
            builder.setMessage("Delete bookmark?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int flag) {
                            deleteBookmarkChapter();
                            dialog.cancel();
                        }
                    });

            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // if this button is clicked, just close
                            // the dialog box and do nothing
                            dialog.cancel();
                        }
                    });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Deletes every selected chapter bookmark, then rebuilds the list. The id lists are built once
     * before any deletion, so the indexes from dataIndex stay valid while earlier rows are being
     * deleted.
     */
    private void deleteBookmarkChapter() {

        try {
            ArrayList<ArrayList<String>> Bookmarks = db.getBookMarkChapter();
            final ArrayList<String> bookIds = new ArrayList<String>();
            final ArrayList<String> chapterIds = new ArrayList<String>();
            for (int i = 0; i < Bookmarks.size(); i++) {

                bookIds.add(Bookmarks.get(i).get(0));
                chapterIds.add(Bookmarks.get(i).get(1));
            }
            sbaSelected = m_adapter.getSelectedIds();
            String lmsg;
            lmsg = getResources().getString(R.string.bookmark);
            for (int i = 0; i < sbaSelected.size(); i++) {

                // Ad rows never enter the selection because the click listeners skip them, so
                // dataIndex returns a bookmark index here.
                int lPosition = dataIndex(sbaSelected.keyAt(i));
                String Bookid = bookIds.get(lPosition);
                String chapterId = chapterIds.get(lPosition);


                // The R.string.bookmark message is shown once per deleted row.
                db.deleteBookMarkChapter(Bookid, chapterId, "1");
                Toast.makeText(getApplicationContext(), lmsg, Toast.LENGTH_LONG)
                        .show();
            }
            // Rebuilds the list and leaves delete mode.
            reloadAdapter();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Same list building as showChapterBookmark plus reset of the delete state: the buttons are
     * hidden when the list is now empty, sbaSelected is cleared and the toggle unchecked, whose
     * listener clears the new adapter's selection. onResume uses this for the chapter tab.
     */
    private void reloadAdapter() {

        try {
            ArrayList<ArrayList<String>> Bookmarks = db.getBookMarkChapter();

            final ArrayList<String> books = new ArrayList<String>();
            final ArrayList<String> chapters = new ArrayList<String>();
            final ArrayList<String> dates = new ArrayList<String>();
            final ArrayList<String> rowIds = new ArrayList<String>();
            bookArr = getApplicationContext().getResources().getStringArray(
                    R.array.Book);
            int rowCount = 0;
            for (int i = 0; i < Bookmarks.size(); i++) {
                ++rowCount;
                int lIntIndex = Integer.parseInt(Bookmarks.get(i).get(0)) - 1;
                books.add(bookArr[lIntIndex]);
                chapters.add(Bookmarks.get(i).get(1));
                dates.add(Bookmarks.get(i).get(2));
                rowIds.add("" + i);
                if (Integer.parseInt(MiddlewareInterface.rowCount) != 0) {

                    if (rowCount % (Integer.parseInt(MiddlewareInterface.rowCount)) == 0) {
                        rowIds.add("Ad");
                        chapters.add("Ad");
                        dates.add("Ad");
                        books.add("Ad");
                    }
                }
            }

            m_adapter = new BookmarkAdapter(this, books, dates,
                    chapters, rowIds, 1);
            listview.setAdapter(m_adapter);

            if (Bookmarks.size() == 0) {
                bookmarkChapterCount = 0;
                closeFAB();
            } else {
                bookmarkChapterCount = 1;
            }
            sbaSelected = new SparseBooleanArray();


            if(deleteToggle!=null && deleteToggle.isChecked())
                deleteToggle.setChecked(false);
        }
        catch (Exception e)
        {
            // On failure the selection is still cleared and the buttons hidden, so old positions
            // cannot be deleted a second time.
            sbaSelected = new SparseBooleanArray();
            closeFAB();
            e.printStackTrace();
        }

    }
    /**
     * Chapter-tab counterpart of getBookmarkVerseSize: emptiness is taken from the chapter
     * bookmarks, the verse cursors are fetched and closed, and here both the empty and non-empty
     * branches check the platform version before loading the banner.
     */
    private void getBookmarkchapterSize() {

        try {
            ArrayList<ArrayList<String>> chapterBookmarks=db.getBookMarkChapter();
            List<Cursor> verse_cursor=db.getBookMarks();
            int size=verse_cursor.size();
            for (Cursor c : verse_cursor) c.close();
            linearad=(LinearLayout)findViewById(R.id.linear_ad);
            if (chapterBookmarks.size() == 0)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if(serviceProvider.equalsIgnoreCase("1")) {

                        if (bannerType.equalsIgnoreCase("1") || bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setGoogleBannerBigAd(getApplicationContext(),linearad,googleBannerAd);
                        }
                        else {
                            MiddlewareInterface.showGoogleAd(BookmarkActivity.this, linearad, googleBannerAd,bannerType);
                        }
                    }
                    else{

                        if (bannerType.equalsIgnoreCase("1") || bannerType.equalsIgnoreCase("2")){
                            MiddlewareInterface.setFbBannerBigAd(BookmarkActivity.this,linearad);
                        }

                        else {
                            MiddlewareInterface.showFbAd(BookmarkActivity.this, linearad, fbBannerAd, bannerType);

                        }

                    }
                }
                bookmarkChapterCount=0;
            }
            else {
                bookmarkChapterCount=1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if(serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(BookmarkActivity.this, linearad, googleBannerAd,bannerType);
                    }
                    else {
                        MiddlewareInterface.showFbAd(BookmarkActivity.this, linearad, fbBannerAd,bannerType);

                    }
                }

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
     * Rebuilds the verse list after a deletion: same row building as showFav but without loading
     * ads, and it also hides the buttons and unchecks the toggle, leaving delete mode.
     */
    private void showFavRefresh() {
        List<Cursor> Bookmarks=null;
        int rowcount=0;
        try {
            Bookmarks=db.getBookMarks();
            rowcount=Bookmarks.size();
            if (Bookmarks.size() == 0)
            {
                // With nothing left to select, the delete buttons are hidden.
                bookMarkCount=0;
                closeFAB();
            }
            else {
                bookMarkCount=1;
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        try {
            final ArrayList<String> verses = new ArrayList<String>();
            final ArrayList<String> verseNumbers = new ArrayList<String>();
            final ArrayList<String> references = new ArrayList<String>();
            final ArrayList<String> dates = new ArrayList<String>();

            for(int i=0;i<rowcount;i++){
                cursor=Bookmarks.get(i);

                bookNames = getApplicationContext().getResources().getStringArray(R.array.Book);
                try {
                    // Each cursor stands for one bookmark and only its first row is read; a cursor
                    // without rows adds nothing to any list.
                    if(cursor.moveToFirst()) {
                        String lString = cursor.getString(cursor.getColumnIndex("TB"));
                        lString = lString.replace("<br>", "");
                        verses.add(lString);
                        String lStringdate = cursor.getString(cursor.getColumnIndex("Version"));
                        lStringdate.replace("<br>", "");
                        verseNumbers.add(lStringdate);
                        short Book = cursor.getShort(cursor.getColumnIndex("Book"));
                        short chapter = cursor.getShort(cursor.getColumnIndex("Chapter"));

                        short Version = cursor.getShort(cursor.getColumnIndex("Version"));
                        // Book is 1-based: Book 1, chapter 3, Version 16 gives bookNames[0]
                        // followed by " 3 : 16".
                        references.add(bookNames[Book - 1] + " " + chapter + " : " + Version);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.close();
            }
            // Dates come from a separate query and are matched to verses by position, so getdate()
            // has to return at least one row per verse in the same order; a shorter result throws
            // in the loop below and the previous adapter stays.
            Cursor cursordate =db.getdate();
            if(cursordate.moveToFirst()){
                do{
                    dates.add(cursordate.getString(cursordate.getColumnIndex("Date")));
                }while(cursordate.moveToNext());
            }
            cursordate.close();
            // The loop above closed each cursor. The last one is still kept for onDestroy.
            gcursor=cursor;
            final ArrayList<String> verses_new = new ArrayList<String>();
            final ArrayList<String> references_new = new ArrayList<String>();
            final ArrayList<String> verseNumbers_new = new ArrayList<String>();
            final ArrayList<String> dates_new = new ArrayList<String>();
            int rowCount=0;
            // With rowCount "3" and four verses the lists become v0, v1, v2, Ad, v3; the "Ad"
            // entry goes into all four lists so they keep the same length.
            for (int i = 0; i < verses.size(); i++) {
                verses_new.add(verses.get(i));
                dates_new.add(dates.get(i));
                references_new.add(references.get(i));
                verseNumbers_new.add(verseNumbers.get(i));
                ++rowCount;
                if (Integer.parseInt(MiddlewareInterface.rowCount) != 0) {

                    if (rowCount % (Integer.parseInt(MiddlewareInterface.rowCount)) == 0) {
                        dates_new.add("Ad");
                        references_new.add("Ad");
                        verseNumbers_new.add("Ad");
                        verses_new.add("Ad");
                    }
                }
            }
            // The adapter takes its lists in the order (verse, date, bookchapverse, versenumber).
            // Here verse is the TB text, date is the Date values and versenumber is the Version
            // column. bookchapverse is the "Book chapter : verse" reference, which was built into
            // references and copied into references_new. Flag 0 selects the verse row layout.
            m_adapter = new BookmarkAdapter(this, verses_new, dates_new, references_new, verseNumbers_new, 0);
            listview.setAdapter(m_adapter);
            try {
                closeFAB();
                if(deleteToggle!=null && deleteToggle.isChecked())
                    deleteToggle.setChecked(false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("SSSSS", "111=" + e.toString());
        }

    }
    /**
     * Builds the verse tab: records in bookMarkCount whether any verse bookmark exists, loads the
     * ad container for that case, then turns each bookmark's cursor into verse text, verse number,
     * reference and date entries, inserts Ad rows and installs a new adapter.
     */
    private void showFav() {
        List<Cursor> Bookmarks=null;
        int rowcount=0;
        try {
            // If this query throws, Bookmarks stays null and rowcount 0, so the loop below reads
            // nothing and an empty list is shown.
            Bookmarks=db.getBookMarks();
            rowcount=Bookmarks.size();
            linearad=(LinearLayout)findViewById(R.id.linear_ad);
            if (Bookmarks.size() == 0)
            {
                bookMarkCount=0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if(serviceProvider.equalsIgnoreCase("1")) {

                        if (bannerType.equalsIgnoreCase("1") || bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setGoogleBannerBigAd(BookmarkActivity.this,linearad,googleBannerAd);
                        }
                        else {
                            MiddlewareInterface.showGoogleAd(BookmarkActivity.this, linearad, googleBannerAd,bannerType);
                        }
                    }
                    else{

                        if (bannerType.equalsIgnoreCase("1") || bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setFbBannerBigAd(BookmarkActivity.this,linearad);
                        }
                        else {
                            MiddlewareInterface.showFbAd(getApplicationContext(), linearad, fbBannerAd,bannerType);

                        }

                    }
                }

            }
            else {
                bookMarkCount=1;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if(serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(BookmarkActivity.this, linearad, googleBannerAd,bannerType);
                    }
                    else {
                        MiddlewareInterface.showFbAd(BookmarkActivity.this, linearad, fbBannerAd,bannerType);

                    }
                }

            }

        } catch (Exception e) {
            try {
                e.printStackTrace();

            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        try {
            final ArrayList<String> verses = new ArrayList<String>();
            final ArrayList<String> verseNumbers = new ArrayList<String>();
            final ArrayList<String> references = new ArrayList<String>();
            final ArrayList<String> dates = new ArrayList<String>();

            // Same row building as showFavRefresh; see the comments there.
            for(int i=0;i<rowcount;i++){
                cursor=Bookmarks.get(i);

                bookNames = getApplicationContext().getResources().getStringArray(R.array.Book);
                try {
                    if(cursor.moveToFirst()) {
                        String lString = cursor.getString(cursor.getColumnIndex("TB"));
                        lString = lString.replace("<br>", "");
                        verses.add(lString);
                        String lStringdate = cursor.getString(cursor.getColumnIndex("Version"));
                        lStringdate.replace("<br>", "");
                        verseNumbers.add(lStringdate);
                        short Book = cursor.getShort(cursor.getColumnIndex("Book"));
                        short chapter = cursor.getShort(cursor.getColumnIndex("Chapter"));

                        short Version = cursor.getShort(cursor.getColumnIndex("Version"));
                        references.add(bookNames[Book - 1] + " " + chapter + " : " + Version);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.close();
            }
            Cursor cursordate =db.getdate();
            if(cursordate.moveToFirst()){
                do{
                    dates.add(cursordate.getString(cursordate.getColumnIndex("Date")));
                }while(cursordate.moveToNext());
            }
            cursordate.close();
            // The loop above closed each cursor. The last one is still kept for onDestroy.
            gcursor=cursor;
            final ArrayList<String> verses_new = new ArrayList<String>();
            final ArrayList<String> references_new = new ArrayList<String>();
            final ArrayList<String> verseNumbers_new = new ArrayList<String>();
            final ArrayList<String> dates_new = new ArrayList<String>();
            int rowCount=0;
            for (int i = 0; i < verses.size(); i++) {
                verses_new.add(verses.get(i));
                dates_new.add(dates.get(i));
                references_new.add(references.get(i));
                verseNumbers_new.add(verseNumbers.get(i));
                ++rowCount;
                if (Integer.parseInt(MiddlewareInterface.rowCount) != 0) {

                    if (rowCount % (Integer.parseInt(MiddlewareInterface.rowCount)) == 0) {
                        dates_new.add("Ad");
                        references_new.add("Ad");
                        verseNumbers_new.add("Ad");
                        verses_new.add("Ad");
                    }
                }
            }
            // Flag 0 selects rowlayoutbookmark, where bm_verse shows only the verse text and the
            // reference goes to its own view.
            m_adapter = new BookmarkAdapter(this, verses_new, dates_new, references_new, verseNumbers_new, 0);
            listview.setAdapter(m_adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    int pos_txt;
    /**
     * Resolves the tapped row to its bookmark, copies Book, Chapter and Version into book,
     * bchapter and bversion, then opens BibleDetailActivity at that verse. The list is disabled
     * while the database is read, so further taps are ignored, and enabled again after the
     * activity starts or on any failure.
     */
    private void goto_verse(int lIntIndex) {

        try {

            listview.setEnabled(false);
            backimg.setEnabled(true);
            dashboard.setEnabled(true);
            pos_txt = lIntIndex + 1;
            try {
                List<Cursor> bookmarkCursor=db.getBookMarks();
                // dataIndex turns the list position into an index into getBookMarks(), skipping
                // the ad rows above it.
                Cursor cursor=bookmarkCursor.get(dataIndex(lIntIndex));
                if(cursor!=null) {
                    try {
                        cursor.moveToFirst();
                        // An empty cursor leaves book, bchapter and bversion at the values of the
                        // previous lookup.
                        if (cursor.getCount() >= 1) {
                            short Book = cursor.getShort(cursor.getColumnIndex("Book"));
                            short chapter = cursor.getShort(cursor.getColumnIndex("Chapter"));
                            short Version = cursor.getShort(cursor.getColumnIndex("Version"));
                            book = Book;
                            bchapter = chapter;
                            bversion = Version;
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // All cursors are closed before the activity starts; only the three numbers are
                // needed from here on.
                for (Cursor c : bookmarkCursor) c.close();


            } catch (Exception e) {
                e.printStackTrace();
                listview.setEnabled(true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            listview.setEnabled(true);
            return;
        }

        try {
            Intent intent = new Intent(BookmarkActivity.this, BibleDetailActivity.class);

            Bundle bundle = new Bundle();
            // flag_verse carries the verse number, where gotoVerseFullChapter passes 0.
            bundle.putString("Bindex", "" + book);
            bundle.putInt("Bspos", bchapter);
            bundle.putInt("flag_verse", bversion);
            bundle.putBoolean("verseofday_check", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, 111);
            listview.setEnabled(true);
            backimg.setEnabled(true);
            dashboard.setEnabled(true);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Set true while the selection is non-empty and false when it empties, by both row listeners.
     */
    Boolean animationvisibleCheck=false;
    int listPosition;
    @Override
    protected void onResume() {
        try {

            super.onResume();
            // The verse tab uses showFav, which also reloads its ad; the chapter tab uses
            // reloadAdapter, which also leaves delete mode.
            if (chapterverseFlag == 1)
                showFav();
            else
                reloadAdapter();
            if (MiddlewareInterface.Font_color==0)
            {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
            else if(MiddlewareInterface.Font_color==1)
            {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                txt_title.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

            }
            else {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        try {

            super.onDestroy();

            if (gcursor != null)
                gcursor.close();
            if (db != null)
                db.close();
        } catch (Exception e) {



        }
    }

    /**
     * Book names indexed by book number minus one; reloaded inside the showFav and showFavRefresh
     * loops.
     */
    private String[] bookNames;

    /**
     * Adds a standard Google banner to linearad with the first id from getarrGoogleaditems unless
     * bAdFree. The id is read before the ad-free check, so an empty id list throws into the catch
     * even when ads are off.
     */
    private void setAdvertise() {
        try {
            String lstrPublisherId = getarrGoogleaditems.get(0).get(0);
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            if (bAdFree) return;
            appAdview = new AdView(getApplicationContext());
            appAdview.setAdSize(AdSize.BANNER);
            appAdview.setAdUnitId(lstrPublisherId);
            appAdview.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            linearad.addView(appAdview);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            appAdview.loadAd(adRequestBuilder.build());

        } catch (Exception e1) {
            try {
                e1.printStackTrace();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {

                    e2.printStackTrace();
                }
            }
        }
        try {
            // The listener goes on the adview field, which setAdvertiseBig assigns; while it is
            // null this throws and the catch prints it.
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("On Fail called", "Ad");
                    linearad.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("On Load called", "Ad");
                    linearad.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }


    /**
     * A child screen returning result code 111 closes this screen as well, whatever the request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == 111)
                finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a medium-rectangle NativeExpressAdView that fills linearad unless bAdFree; failures
     * while building it are swallowed, and the listener hides the container on a failed load and
     * shows it once an ad arrives.
     */
    private void setAdvertiseBig() {

        try {
            String lstrPublisherId = getarrGoogleaditems.get(0).get(0);
            linearad=(LinearLayout)findViewById(R.id.linear_ad);

            if(bAdFree) return;
            adview = new NativeExpressAdView(this);
            adview.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adview.setAdUnitId(lstrPublisherId);
            adview.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            linearad.addView(adview);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adview.loadAd(adRequestBuilder.build());

        }
        catch (Exception e){

        }

        try {
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("On Fail called", "Ad");
                    linearad.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {

                    Log.d("On Load called", "Ad");
                    linearad.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        } catch (Exception e3) {
            e3.printStackTrace();
        }

    }
    /**
     * Initialises MobileAds, replaces whatever linearad held with a new AdView sized by getAdSize
     * and loads it unless bAdFree. The listener hides the container when loading fails and shows
     * it once an ad arrives.
     */
    private void setAdaptiveBanner() {
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            if(bAdFree) return;
            String lString = MiddlewareInterface.getarrGoogleaditems.get(0).get(0);
            linearad = (LinearLayout)findViewById(R.id.linear_ad);
            adviews = new AdView(this);

            adviews.setAdUnitId(lString);
            linearad.removeAllViews();
            linearad.addView(adviews);
            AdSize adSize = getAdSize();
            // The size is set after the view is attached but before loadAd, which needs it.
            adviews.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adviews.loadAd(adRequest);
            adviews.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("On Fail called", "Ad");
                    linearad.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("On Load called", "Ad");
                    linearad.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Width for an adaptive banner in density-independent pixels, taken from the container or, if
     * it is not yet laid out, from the screen.
     */
    private AdSize getAdSize()
    {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = linearad.getWidth();

        // getWidth() is 0 until the container has been laid out, hence the fallback to the display
        // width.
        if(adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp: 1080 pixels at density 3.0 give a 360 dp wide ad.
        int adWidth = (int) (adWidthPixels/density);
        // The Google Mobile Ads SDK returns the anchored adaptive banner size for this width in
        // the current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Like setAdvertise, but the banner is built with the activity context, fills its parent, and
     * its own listener toggles the container's visibility; setup failures are swallowed.
     */
    private void setAdvertiseBanner() {
        try {
            String lstrPublisherId = getarrGoogleaditems.get(0).get(0);

            linearad=(LinearLayout)findViewById(R.id.linear_ad);
            if(bAdFree) return;
            appAdview = new AdView(this);
            appAdview.setAdSize(AdSize.BANNER);
            appAdview.setAdUnitId(lstrPublisherId);
            appAdview.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            linearad.addView(appAdview);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            appAdview.loadAd(adRequestBuilder.build());
        }
        catch (Exception e){
        }
        try {
            appAdview.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("On Fail called", "Ad");
                    linearad.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("On Load called", "Ad");
                    linearad.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        }
        catch(Exception e)
        {

        }


    }

    /**
     * Initialises InMobi with the first id from getarrInmobiaditems, loads an IMBanner, adds it to
     * linearad and routes its callbacks to AdBannerListener; nothing happens when bAdFree.
     */
    private void setAdvertiseInmobi() {
        try {
            String lstrPublisherId = getarrInmobiaditems.get(0).get(0);

            linearad=(LinearLayout)findViewById(R.id.linear_ad);
            if(bAdFree) return;
            try {
                bannerAdView= new IMBanner(this,null);
                InMobi.initialize(this, lstrPublisherId);
                bannerAdView.setAppId(lstrPublisherId);
                bannerAdView.loadBanner();
                bannerAdView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                linearad.addView(bannerAdView);

                adBannerListener = new AdBannerListener();
                bannerAdView.setIMBannerListener(adBannerListener);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch(Exception e)
        {
            try{
                e.printStackTrace();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Shows the ad container when a banner loads or opens its screen and hides it on interaction,
     * failure, dismissal or leaving the app; each callback checks linearad for null first.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
            if(linearad !=null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            if(linearad !=null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            if(linearad !=null)
                linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            if(linearad !=null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            if(linearad !=null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            if(linearad !=null)
                linearad.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Turns four parallel lists of equal length, "Ad" placeholders included, into rows. flag picks
     * the layout: 1 for chapter rows, anything else for verse rows. mSelectedItemsIds records
     * selected positions for delete mode and starts empty for each new adapter.
     */
    public class BookmarkAdapter extends BaseAdapter {

        Context context;
        ArrayList<String> verse;
        ArrayList<String> bookchapverse;
        ArrayList<String> date;
        ArrayList<String> versenumber;

        ImageView tickicon, circle;
        int flag;

        LayoutInflater inflater;

        public BookmarkAdapter(Context context,
                               ArrayList<String> verse, ArrayList<String> date, ArrayList<String> bookchapverse, ArrayList<String> versenumber, int flag) {

            try {
                this.context = context;
                this.verse = verse;
                this.date = date;
                this.bookchapverse = bookchapverse;

                this.flag = flag;
                this.versenumber = versenumber;
                Log.d("BookMArk", String.valueOf(verse.size()));
                mSelectedItemsIds = new SparseBooleanArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            // The verse list sets the row count; the other three lists must be at least as long,
            // as the builders above ensure by adding "Ad" to all four.
            return verse.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read by position from the lists, so no item object or stable id is offered.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Replaces the array instead of clearing it, so a reference obtained earlier from
         * getSelectedIds keeps its old contents.
         */
        public void removeSelection() {
            try {
                mSelectedItemsIds = new SparseBooleanArray();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public boolean isEnabled(int position) {

            // Both branches return true, so every row, ad rows included, stays enabled; the
            // activity's listeners filter ad rows through dataIndex.
            if (position == listPosition)
                return true;
            else
                return true;
        }

        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {

            try {
                // convertView is not reused; each call inflates a new row from the layout chosen
                // by flag.
                if (flag == 1) {
                    inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.bookmarkchapter_layout, parent, false);



                } else
                {
                    inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.rowlayoutbookmark, parent, false);


                }
                TextView bm_verse = (TextView)convertView.findViewById(R.id.bmVerse);
                bm_verse.setTypeface(AMI.tf_MyriadPro);
                TextView bm_date = (TextView)convertView.findViewById(R.id.bmDate);
                bm_date.setTypeface(AMI.tf_MyriadPro);
                TextView bm_bookchapverse = (TextView)convertView.findViewById(R.id.bmbookchapverse);
                bm_bookchapverse.setTypeface(AMI.tf_MyriadPro);

                bm_verse.setTextSize(TypedValue.COMPLEX_UNIT_SP, lIntFontSize);

                LinearLayout adLayout = (LinearLayout)convertView.findViewById(R.id.linear_ad);
                LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.layout);
                tickicon=(ImageView) convertView.findViewById(R.id.tick_img);
                circle =(ImageView) convertView.findViewById(R.id.circle_img);

                // In delete mode every row shows its empty selection circle.
                if(isBtnChecked)
                {
                    circle.setVisibility(View.VISIBLE);
                }

                // Placeholder rows carry "Ad" in every list. The content layout is hidden and,
                // unless bAdFree or offline, the row's own ad container is filled through
                // serviceProvider "1" (Google) or "2" (fb) with listAdType; any other provider
                // leaves it hidden.
                if(verse.get(position).equalsIgnoreCase("ad"))
                {
                    try {

                        layout.setVisibility(View.GONE);
                        if(MiddlewareInterface.bAdFree)
                        {
                            adLayout.setVisibility(View.GONE);
                            layout.setVisibility(View.GONE);
                        }
                        else {
                            adLayout.setVisibility(View.GONE);
                            if (MiddlewareInterface.isOnline(context)) {
                                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                                    try {
                                        layout.setVisibility(View.GONE);
                                        AMI.showGoogleAd(context, adLayout, googleBannerAd,listAdType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                else  if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
                                    try {

                                        layout.setVisibility(View.GONE);
                                        AMI.showFbAd(context,adLayout,fbBannerAd,listAdType);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }
                                else{
                                    adLayout.setVisibility(View.GONE);
                                }
                            }
                            else {
                                adLayout.setVisibility(View.GONE); }
                        }

                    }
                    catch(Exception  e) {
                        e.printStackTrace();
                    }
                }
                else {
                    layout.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.GONE);
                }

                // ArrayList.toArray(T[]) fills and returns the given array when it is large
                // enough, so stringArraydate ends up holding the date list, stringArrayverse the
                // verse list and stringArrayBookchapverse the bookchapverse list, each indexed by
                // position.
                String[] stringArray = new String[verse.size()];
                String[] stringArraydate = date.toArray(stringArray);

                stringArray = new String[verse.size()];
                String[] stringArrayverse = verse.toArray(stringArray);
                stringArraydate = new String[date.size()];
                String[] stringArraybook = date.toArray(stringArraydate);
                stringArray = new String[bookchapverse.size()];
                String[] stringArrayBookchapverse = bookchapverse
                        .toArray(stringArray);
                bm_date.setText(stringArraydate[position]);
                bm_bookchapverse.setText(stringArrayBookchapverse[position]);
                // Chapter rows join the two values, e.g. a book name and " 12"; verse rows show
                // the verse text alone.
                if (flag == 1)

                    bm_verse.setText(stringArrayverse[position] +" "+ bookchapverse.get(position));
                else
                    bm_verse.setText(stringArrayverse[position]);
                // Font_color 1 gives white text for the black theme; 0 and every other value give
                // near-black text.
                if(MiddlewareInterface.Font_color==0)
                {
                    bm_verse.setTextColor(Color.parseColor("#030303"));
                    bm_bookchapverse.setTextColor(Color.parseColor("#030303"));
                    notifyDataSetChanged();


                }
                else if(MiddlewareInterface.Font_color==1)
                {
                    bm_verse.setTextColor(Color.parseColor("#FFFFFF"));
                    bm_bookchapverse.setTextColor(Color.parseColor("#FFFFFF"));
                    notifyDataSetChanged();

                }
                else {
                    bm_verse.setTextColor(Color.parseColor("#030303"));
                    bm_bookchapverse.setTextColor(Color.parseColor("#030303"));

                }
                bm_bookchapverse.setText(stringArrayBookchapverse[position]);
                // Long references get a larger font: "Name 3 : 16" in the verse tab has more than
                // 5 characters and gets size 13, while a chapter number such as "12" in the
                // chapter tab gets 10.
                if(bm_bookchapverse.length()>5)
                {
                    bm_bookchapverse.setTextSize(13);
                }
                else {
                    bm_bookchapverse.setTextSize(10);
                }

                bm_date.setText(stringArraydate[position]);
                // A selected row swaps its circle for a tick; since the circle is visible only in
                // delete mode, ticks appear only there.
                if(mSelectedItemsIds.get(position)){

                    if(circle.getVisibility()==View.VISIBLE)
                    {
                        circle.setVisibility(View.GONE);
                        tickicon.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();



                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * flagTouch 1 flips the row's selection, flagTouch 2 can only add it, and any other value
         * changes nothing.
         */
        public void toggleSelection(int position, int flagTouch) {

            try {
                if (flagTouch == 1)
                    selectView(position, !mSelectedItemsIds.get(position));
                else if (flagTouch == 2)
                    selectView1(position, !mSelectedItemsIds.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Deselected positions are deleted rather than stored as false, so size() counts selected
         * rows only and keyAt lists only selected positions.
         */
        public void selectView(int position, boolean value) {
            try {
                if (value)
                    mSelectedItemsIds.put(position, value);

                else
                    mSelectedItemsIds.delete(position);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A false value leaves the selection unchanged, so this can select but never deselect.
         */
        public void selectView1(int position, boolean value) {
            if (value)
                try {
                    mSelectedItemsIds.put(position, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        public int getSelectionCount() {
            return mSelectedItemsIds.size();
        }

        /**
         * Returns the live array rather than a copy; later toggles show through any reference the
         * caller keeps.
         */
        public SparseBooleanArray getSelectedIds() {
            return mSelectedItemsIds;
        }

        public SparseBooleanArray mSelectedItemsIds;

    }


    /**
     * While delete mode is on, back only leaves it. Otherwise the Google interstitial is shown
     * when one is loaded and the app is not in the background, and the screen closes either way.
     */
    public void onBackPressed() {

        if(deleteToggle.isChecked())
        {
            deleteToggle.setChecked(false);
            closeFAB();
            m_adapter.removeSelection();
            listview.setAdapter(m_adapter);

        }
        else {
            if (googleInterstitialAdView != null) {
                if (googleInterstitialAdView.isLoaded() && !MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
                    googleInterstitialAdView.show();
                }
                super.onBackPressed();
            } else
                super.onBackPressed();
        }
    }
}

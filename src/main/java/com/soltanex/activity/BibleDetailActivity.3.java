package com.soltanex.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one book with a ViewPager page per chapter and handles the verse actions (notes, share,
 * bookmark, copy). Pages are zero-based and chapters one-based, so page p is chapter p + 1.
 */
public class BibleDetailActivity extends AppCompatActivity implements
        TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    RelativeLayout prev_rlayout, next_rlayout;
    ListView listview;
    CustomSpinner mspinnerverse,spim;
    /**
     * lIntBookId is one-based and indexes the book-name arrays as lIntBookId - 1. lIntVerse == -1
     * means no fixed verse, and bookmark_layout then uses the verse it is given.
     */
    private int lIntchapter, lIntBookId, lIntVerse;

    String[] strbook_name;

    private DataBaseHelper db;

    public int lIntflag;
    // for chapter detail
    private Cursor gcursor_chapter;
    public int d, e;
    ViewPager viewPager;

    BibleDetailViewpagerAdapter viewpagerAdapter;
    ImageView btnsettings;

    /**
     * Static, so every instance shares it. It holds the one-based chapter last selected in the
     * pager.
     */
    static int chapterNoImg;

    // Floating Window Animation
    Boolean animationvisibleCheck;
    private RelativeLayout copy_layout;
    Button txt_title;
    int chaperCount, toastCount;
    /**
     * Shared across bookmark_layout calls and appended to without being cleared here.
     */
    ArrayList<String> listBM = new ArrayList<String>();
    LinearLayout secondLayout;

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

                // Select_verse must run before BooknameS, because it syncs lIntchapter to the
                // current page that BooknameS reads.
                linkurl += Select_verse(VerseId[i_verse]);
                linkurl += "<br/><br/>";
                linkurl += "<b>";

                linkurl += Bookchap_Of_Selectverse(VerseId[i_verse]);
                linkurl += "</b>";

                // Overwritten on every pass, so only the last verse's "book~chapter~verse"
                // supplies the book and chapter in the link.
                Verseids = BooknameS(VerseId[i_verse]);
                VerseSp[i_verse] = String.valueOf(VerseId[i_verse]);
            }

            // With an empty VerseId array, Verseids is still "" here, and VerseSp[0] below is out
            // of range. The outer catch then ends the call without showing a share dialog.
            String[] BooknChapter = Verseids.split("~");


            // Joins the verse numbers with "~". For example, {3, 4, 7} becomes "3~4~7".
            String VerseSpli = VerseSp[0];
            for (int i_str = 1; i_str < VerseSp.length; i_str++) {
                try {
                    VerseSpli += "~" + VerseSp[i_str];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The search value is book^chapter^verses, e.g. "<name>^5^3~4". BooknChapter needs at
            // least two "~" parts, or this line throws.
            String linkurlContent = "http://bible-share.example/appsharing.php?version=NLT&search="
                    + BooknChapter[0] + "^" + BooknChapter[1] + "^" + VerseSpli
                    + "&content=This content is shared from NLT Bible app&downversion=NLT&link=com.soltanex.nltbible&hl=en";

            ShareDialog
                    .show(this,
                            new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(linkurlContent))
                                    .build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void Others_share(String Verseids) {

        try {

            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);

            btnsettings.setEnabled(true);


            String linkurlContent = getselectverse(Verseids);

            // Strip the stored markup so the shared text is plain; line breaks become newlines.
            linkurlContent = linkurlContent.replace('~', ' ');
            linkurlContent = linkurlContent.replace("<font><strong><small>", "");
            linkurlContent = linkurlContent.replace("</small></strong></font>", "");
            linkurlContent = linkurlContent.replace("<br/>", "\n");
            linkurlContent = linkurlContent.replace("</b>", "");
            linkurlContent = linkurlContent.replace("<br>", "\n");
            linkurlContent = linkurlContent.replace("<b>", "");
            linkurlContent = linkurlContent.replace("<b/>", "");

            Intent sharingIntent = new Intent();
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

        try {

            String sVerse = null;
            int VId;

            // A fixed lIntVerse takes precedence over the verse passed in.
            if (lIntVerse != -1) {

                VId = lIntVerse;

            } else {

                VId = intVerse;

            }

            sVerse = db.setBookMark(lIntBookId, lIntchapter, VId, 0);

            // The message is shown only on the call where toastCount is 1 on entry. The counter
            // rises on every call, so later calls stay silent.
            if (toastCount == 1) {

                Toast.makeText(getApplicationContext(), sVerse, Toast.LENGTH_LONG)
                        .show();
            }
            toastCount++;

            Cursor cursor = null;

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


                // A null sVerse throws here and is caught, which skips the refresh. The pager is
                // rebuilt only when the database reports a new bookmark, so the pages pick up the
                // extended listBM.
                if (sVerse.equalsIgnoreCase("Added to Bookmark")) {

                    if (viewPager != null) {

                        cursor_chapter = db.getChapter(lIntBookId);

                        ArrayList<String> intflag_list = new ArrayList<String>();
                        ArrayList<String> list_History = new ArrayList<String>();

                        // setAdapter resets the pager to page 0, so the page is saved here and
                        // restored after the new adapter is set.
                        int currentItem = viewPager.getCurrentItem();

                        ArrayList<ArrayList<String>> Highlights = null;

                        try {

                            // If this fails, the adapter is built with null highlights rather than
                            // aborting the refresh.
                            Highlights = db.getHighLight();

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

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

            closeButtons();
            if (viewPager != null) {
                viewPager.setEnabled(true);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void copy_layout(String Str_copy) {

        try {

            String copyText;

            if (Build.VERSION.SDK_INT >= 24) {
                // Flags value 0 is the legacy HTML mode on API 24 and above; older releases only
                // have the one-argument form. The "" + converts the Spanned result to a String.
                copyText = "" + Html.fromHtml(Str_copy, 0);
            } else {
                copyText = "" + Html.fromHtml(Str_copy);
            }

            ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");

            copyText = copyText.replace('~', ' ');
            copyText = copyText.replace("<font><strong><small>", "");
            copyText = copyText.replace("</small></strong></font>", "");
            copyText = copyText.replace("<br/>", "\n");
            copyText = copyText.replace("<b/>", "");
            copyText = copyText.replace("<b>", "");
            copyText = copyText.replace("</b>", "");

            // ClipData exists only from API 11; earlier releases take text directly.
            if (Build.VERSION.SDK_INT >= 11) {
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

            // Unboxes a Boolean. A null value throws here and is caught below, after the text has
            // already been copied.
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
     * Returns null if anything fails, and callers get the null. Any "~" separators become spaces
     * before the share suffix is appended.
     */
    private String getselectverse(String Idverse) {

        String selected_text = null;

        try {

            Idverse = Idverse.replace('~', ' ');

            selected_text = "" + Idverse;


            String sharespace = MiddlewareInterface.ShareString(this);

            selected_text += sharespace;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return selected_text;
    }

    private String Select_verse(int _verseVal) {

        // Stays -1 when there is no pager. The query then runs with chapter -1, and lIntchapter is
        // left unchanged.
        int Chapter_no = -1;

        String res_val = null;

        try {

            Cursor select_cursor = null;

            if (viewPager != null) {

                Chapter_no = viewPager.getCurrentItem() + 1;
                // Side effect: keeps lIntchapter equal to the page being shown, which BooknameS
                // depends on.
                this.lIntchapter = Chapter_no;
            }

            select_cursor = db.getBibleSelect(lIntBookId, Chapter_no, _verseVal);

            if (select_cursor.getCount() > 0) {

                res_val = select_cursor.getString(select_cursor
                        .getColumnIndex("TB"));

                // The "Version" column is optional. If reading it fails, the verse text is kept
                // without the prefix.
                try {

                    String version = select_cursor.getString(select_cursor
                            .getColumnIndex("Version"));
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
                res_val += "\n";

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // null when the query returns no rows.
        return res_val;
    }

    private String Bookchap_Of_Selectverse(int _verseVal) {

        String res_val = null;

        try {

            String[] Bookname = getResources().getStringArray(R.array.Book);
            // Zero-based page. For example, book 1, page 2, verse 5 gives "<first book name> 3:5".
            int Chapter_no = viewPager.getCurrentItem();
            res_val = Bookname[lIntBookId - 1] + " " + (Chapter_no + 1) + ":" + _verseVal;

        } catch (Exception e) {

            e.printStackTrace();
        }

        return res_val;
    }

    private String BooknameS(int _verseVal) {

        String res_val = null;

        try {

            String[] Bookname = getResources().getStringArray(R.array.Book);

            // Uses lIntchapter, not the pager, and joins with "~" for fbshare to split.
            res_val = Bookname[lIntBookId - 1] + "~" + lIntchapter + "~" + _verseVal;

        } catch (Exception e) {

            e.printStackTrace();
        }

        return res_val;
    }

    /**
     * availablecount is the one-based chapter to open, so chapter 1 is page 0. gcursor_chapter
     * must already be set, because its row count is the page count.
     */
    public void addItemsOnSpinner_chapter(int availablecount) {
        try {

            int currentPage = availablecount - 1;
            viewPager = (ViewPager) findViewById(R.id.viewpager);

            // 1 gives a black background and 0 a white one. Any other value leaves the colours
            // untouched.
            if (MiddlewareInterface.Font_color == 1) {
                viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                secondLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else if (MiddlewareInterface.Font_color == 0) {
                viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                secondLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            }

            chaperCount = gcursor_chapter.getCount();

            // A local list, unlike listBM, so each call starts empty.
            ArrayList<String> list_bm = new ArrayList<String>();
            Cursor cursor = null;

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

            ArrayList<String> intflag_list = new ArrayList<String>();
            ArrayList<String> list_History = new ArrayList<String>();
            // Equals availablecount, the one-based chapter handed to the adapter.
            int ServerSet = currentPage + 1;


            ArrayList<ArrayList<String>> Highlights = null;

            try {

                Highlights = db.getHighLight();

            } catch (Exception e) {

                e.printStackTrace();
            }


            ArrayList<String> VerseNotes = null;

            try {

                // Created before the loop, so a parse or query failure part-way still passes the
                // notes collected so far.
                VerseNotes = new ArrayList<>();

                ArrayList<String> AL_VerseNotesid = db.getVerseNotes();

                for (int i = 0; i < AL_VerseNotesid.size(); i++) {

                    // Each entry is "book~chapter~verse", all integers.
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


            viewpagerAdapter = new BibleDetailViewpagerAdapter(
                    BibleDetailActivity.this, chaperCount, intflag_list,
                    list_History, list_bm, ServerSet, lIntflag, 0,
                    Highlights, VerseNotes);

            viewPager.setAdapter(viewpagerAdapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    int Currentpage = 0;
                    // Chapter number as shown to the user, one-based.
                    Currentpage = position + 1;

                    try {

                        txt_title
                                .setText(strbook_name[lIntBookId - 1] + " " + Currentpage);
                        chapterNoImg = Currentpage;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        SharedPreferences settings1 = PreferenceManager
                                .getDefaultSharedPreferences(BibleDetailActivity.this);
                        SharedPreferences.Editor editor1 = settings1.edit();
                        editor1.putInt("biblespos", Currentpage);
                        // Saves the one-based chapter under "biblespos". commit writes
                        // synchronously.
                        editor1.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        if (animationvisibleCheck) {

                            // Cleared first because the setAdapter and setCurrentItem below can
                            // fire onPageSelected again. With the flag false, that re-entry does
                            // not repeat this block.
                            animationvisibleCheck = false;

                            closeButtons();

                            if (viewPager != null) {
                                viewPager.setEnabled(true);

                                // Re-setting the adapter rebuilds the pages, which resets the
                                // pager to page 0, so the position is restored right after.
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

            // Set after the listener is attached, so opening on a later chapter updates the title
            // and saved position through onPageSelected. For page 0 the item does not change and
            // the listener does not fire.
            viewPager.setCurrentItem(currentPage);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

package com.soltanex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import com.soltanex.Praises1000.PraisesActivity;
import com.soltanex.ReadingPlans.ReadingPlan;
import com.soltanex.ReadingPlans.ReadingPlanDBHelper;
import com.soltanex.Reminder.activities.MainActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.login.LoginActivitys;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The home screen's actions open feature screens, load interstitial ads according to remote
 * middleware settings, and rebuild the active reading plan.
 */
public class HomePageActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    private SharedPreferences.Editor editor;
    private ReadingPlanDBHelper readingdb;
    private DataBaseHelper db;
    /**
     * This is reloaded from R.array.Book on every plan build and indexed by book id minus 1.
     */
    String[] readingPlanBooksArr;

    //variable for Middleware
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();


    /**
     * Opens PraisesActivity with "condition" set to false, then loads an interstitial if the
     * remote settings allow it. Any exception is swallowed without logging.
     */
    private void Praises() {
        try {
            Bundle localBundle = new Bundle();
            Intent i = new Intent(this, PraisesActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("condition", false);
            i.putExtras(b);
            startActivity(i);

            // The key "PraisesAd" is the same one passed to the ad loader below; both must stay in
            // sync.
            int PraisesCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("PraisesAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                // The ad is loaded only while the stored per-screen count is below the configured
                // count. With a count of "3", stored values 0 to 2 load an ad and 3 or more fall
                // through to the "0" check. A non-numeric count throws NumberFormatException. The
                // activity has already started by then, so only the ad is skipped.
                if (PraisesCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    // A provider value of "1" selects the Google interstitial; any other value
                    // selects the Facebook one.
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "PraisesAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "PraisesAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }

            }
        } catch (Exception e) {
        }

    }

    public void showDictionary() {
        try {
            startActivity(new Intent(this, DictionaryActivity.class));
            // The dictionary follows the same ad rules as Praises, keyed by "DictinaryAd" with
            // that spelling in both places.
            int MarkerCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("DictinaryAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (MarkerCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "DictinaryAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "DictinaryAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the login screen; unlike the other actions, no ad is loaded.
     */
    public void chatCall() {
        try {
            startActivity(new Intent(this, LoginActivitys.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Reminder() {
        try {
            startActivity(new Intent(this, MainActivity.class));

            // The reminder follows the same ad rules as Praises, keyed by "ReminderAd".
            int ReminderCount = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getInt("ReminderAd");
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (ReminderCount < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "ReminderAd");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "ReminderAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a started plan ("planstart" absent or false), opens plan selection. Otherwise it
     * records today's date and rebuilds the running plan's day lists.
     */
    private void ReadingPlan() {
        try {

            Date d = new Date();
            SharedPreferences settingspref = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());

            boolean planstarterase = settingspref.getBoolean("planstart", false);
            if (!planstarterase) {

                startActivity(new Intent(this, ReadingPlan.class));
            } else {
                // A plan is already running: remember today as the last day the app was opened

                SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy");
                String currentDateandTime = sdf.format(d);

                SharedPreferences.Editor editor1 = PreferenceManager
                        .getDefaultSharedPreferences(getApplicationContext())
                        .edit();
                editor1.putString("lastdayofappopen", currentDateandTime);
                // commit() writes synchronously, so the date is stored before the plan is rebuilt.
                editor1.commit();

                String totalplanduration = settingspref.getString("planduration", null);
                String ReadingPlanTypes = settingspref.getString("plantypes", null);
                // A missing "plantypes" value passes null, which builds no plan.
                getReadingPlanData(ReadingPlanTypes);
            }
            // The progress bar is null-checked here; getReadingPlanData also hides it.
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a list of reading days for the given plan type, each day a list of "Bookname~chapter"
     * strings, and hands it to GetReadingPlanStartDetailsWithDate. A null or unrecognised type
     * builds nothing. All exceptions are caught here, so the progress bar below is still hidden.
     */
    public void getReadingPlanData(String ReadingPlanTypes) {
        try {
            readingPlanBooksArr = getResources().getStringArray(R.array.Book);
            ArrayList<String> booklist = new ArrayList<String>();
            ArrayList<ArrayList<String>> totalbooks = new ArrayList<ArrayList<String>>();
            ArrayList<String> book;

            String Bookname = null;
            String StartChapter;
            String EndChapter;
            if (ReadingPlanTypes != null) {
                int i = 0;
                if (ReadingPlanTypes.equalsIgnoreCase("CanonicalTwoYear")) {
                    // Two-year plan: days are queried as the strings "1" to "730", giving exactly
                    // 730 day lists in order.
                    for (i = 0; i < 730; i++) {

                        String OfDay = (i + 1) + "";
                        book = new ArrayList<String>();
                        Cursor c = readingdb.getTwoyearplan(OfDay);
                        if (c != null) {
                            if (c.moveToFirst()) {
                                do {
                                    String filterbkname = c.getString(c
                                            .getColumnIndex("Book"));
                                    // Rows marked "-", "null" or empty are skipped. The day's list
                                    // is still added to totalbooks, so a day can be an empty list
                                    // and day numbering stays aligned.
                                    if (!filterbkname.equalsIgnoreCase("-")
                                            && !filterbkname
                                            .equalsIgnoreCase("null")
                                            && !filterbkname
                                            .equalsIgnoreCase("")) {


                                        int book_id = Integer.parseInt(filterbkname);
                                        // Book ids are 1-based and R.array.Book is 0-based, so id
                                        // 1 maps to index 0. An id of 0 or one past the array's
                                        // length throws.
                                        Bookname = readingPlanBooksArr[book_id - 1];
                                        StartChapter = c.getString(c.getColumnIndex("Fromchapter"));
                                        EndChapter = c.getString(c.getColumnIndex("Tochapter"));
                                        // A start chapter expands to one "Bookname~chapter" entry
                                        // per chapter. From 3 to 5 gives "~3", "~4" and "~5". When
                                        // from is greater than or equal to to, only the from
                                        // chapter is added. With no end chapter, the trimmed start
                                        // text is used as is, without parsing.
                                        if (StartChapter != null && !StartChapter.equalsIgnoreCase("") && !StartChapter.equalsIgnoreCase("null")) {

                                            // This inner try limits a bad chapter number to this
                                            // one row; the rest of the day and the plan still get
                                            // built.
                                            try {
                                                String st = "";
                                                String et = "";
                                                // Newlines are removed and the text is trimmed
                                                // before parsing, so values stored with line breaks
                                                // still parse.
                                                st = StartChapter.replace("\n", "").trim();
                                                if (EndChapter != null && !EndChapter.equalsIgnoreCase("") && !EndChapter.equalsIgnoreCase("null")) {
                                                    et = EndChapter.replace("\n", "").trim();
                                                    int fromChapterNo = Integer.parseInt(st);
                                                    int toChapterNo = Integer.parseInt(et);
                                                    if (fromChapterNo < toChapterNo) {
                                                        for (int fromChapter = fromChapterNo; fromChapter <= toChapterNo; fromChapter++) {
                                                            String Date = Bookname + "~" + fromChapter;
                                                            book.add(Date);
                                                        }
                                                    } else {
                                                        String Date = Bookname + "~" + fromChapterNo;
                                                        book.add(Date);
                                                    }
                                                } else {
                                                    String Date = Bookname + "~" + st;
                                                    book.add(Date);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                        } else {
                                            // With no start chapter the whole book is read. One
                                            // entry is added per element that getChapterDetails
                                            // returns, numbered from 1, so an empty result adds
                                            // nothing.
                                            try {
                                                ArrayList<String> chaptersnoarray = db.getChapterDetails(book_id);
                                                if (chaptersnoarray.size() > 0) {
                                                    for (int tempch = 1; tempch <= chaptersnoarray.size(); tempch++) {
                                                        String Date = Bookname + "~" + tempch;
                                                        book.add(Date);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                        }
                                    }
                                } while (c.moveToNext());
                            }
                        }
                        // after read every day data added to
                        // "totalbooks" array
                        totalbooks.add(book);
                    }
                    GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                } else if (ReadingPlanTypes.equalsIgnoreCase("CanonicalOneYear")) {
                    // CanonicalOneYear reads column lists rather than a cursor: list 2 holds book
                    // ids, list 3 start chapters and list 4 end chapters, each indexed by row.
                    ArrayList<ArrayList<String>> fifty = readingdb
                            .getFiftyTwoWeekReadingPlan();
                    // Any failure in this branch, including fewer than 364 rows in a column, ends
                    // up in this catch, so GetReadingPlanStartDetailsWithDate is never called for
                    // this plan.
                    try {
                        // Rows whose book is "-", "null" or empty add nothing, so totalbooks can
                        // end up with fewer than 364 entries. Each kept row becomes its own list.
                        for (i = 0; i < 364; i++) {

                            String bn = fifty.get(2).get(i);
                            if (!bn.equalsIgnoreCase("-")
                                    && !bn.equalsIgnoreCase("null")
                                    && !bn.equalsIgnoreCase("")) {
                                int book_id = Integer.parseInt(bn);
                                StartChapter = fifty.get(3).get(i);
                                EndChapter = fifty.get(4).get(i);
                                Bookname = readingPlanBooksArr[book_id - 1];
                                if (StartChapter != null && !StartChapter.equalsIgnoreCase("") && !StartChapter.equalsIgnoreCase("null")) {
                                    // The same trimming as the two-year plan applies, so stored
                                    // line breaks don't break parsing.
                                    StartChapter = StartChapter.replace("\n", "").trim();
                                    if (EndChapter != null && !EndChapter.equalsIgnoreCase("") && !EndChapter.equalsIgnoreCase("null")) {
                                        EndChapter = EndChapter.replace("\n", "").trim();
                                        int fromChapterNo = Integer.parseInt(StartChapter);
                                        int toChapterNo = Integer.parseInt(EndChapter);
                                        if (fromChapterNo < toChapterNo) {
                                            for (int fromChapter = fromChapterNo; fromChapter <= toChapterNo; fromChapter++) {
                                                String Date = Bookname + "~" + fromChapter;
                                                booklist.add(Date);
                                            }
                                        } else {
                                            String Date = Bookname + "~" + fromChapterNo;
                                            booklist.add(Date);
                                        }
                                    } else {
                                        String Date = Bookname + "~" + StartChapter;
                                        booklist.add(Date);
                                    }
                                } else {
                                    ArrayList<String> chaptersnoarray = db.getChapterDetails(book_id);
                                    for (int tempch = 1; tempch <= chaptersnoarray.size(); tempch++) {
                                        String Date = Bookname + "~" + tempch;
                                        booklist.add(Date);
                                    }

                                }
                                // after read every book data added to
                                // "totalbooks" array
                                totalbooks.add(booklist);
                                // initialize every book data array list
                                booklist = new ArrayList<String>();
                            }
                        }

                        GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("CanonicalDays")) {
                    try {
                        // For this plan the day lists come straight from readingdb, with no
                        // per-row expansion here.
                        totalbooks = readingdb.getFiveDayReadingPlan1();

                        GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Chronological")) {
                    try {
                        // Chronological and Historical plans query days "1" to "365", one list per
                        // day.
                        for (i = 0; i < 365; i++) {

                            String OfDay = (i + 1) + "";
                            book = new ArrayList<String>();
                            Cursor c = readingdb.getChronologicalplan(OfDay);
                            if (c.moveToFirst()) {
                                do {
                                    // The book column is parsed with no "-" or empty filter. A
                                    // non-numeric value throws, and the outer catch then drops the
                                    // whole Chronological plan, not just this row.
                                    int book_id = Integer.parseInt(c.getString(c.getColumnIndex("Book")));
                                    StartChapter = c.getString(c.getColumnIndex("Fromchapter"));
                                    EndChapter = c.getString(c.getColumnIndex("Tochapter"));
                                    Bookname = readingPlanBooksArr[book_id - 1];
                                    if (StartChapter != null && !StartChapter.equalsIgnoreCase("null") && !StartChapter.equalsIgnoreCase("")) {
                                        if (EndChapter != null && !EndChapter.equalsIgnoreCase("null") && !EndChapter.equalsIgnoreCase("")) {
                                            // Chapters are parsed as stored, without stripping
                                            // newlines or trimming. Stray whitespace makes
                                            // parseInt throw and abandons the whole plan.
                                            int fromChapterNo = Integer.parseInt(StartChapter);
                                            int toChapterNo = Integer.parseInt(EndChapter);
                                            if (fromChapterNo < toChapterNo) {
                                                for (int fromChapter = fromChapterNo; fromChapter <= toChapterNo; fromChapter++) {
                                                    String Date = Bookname + "~" + fromChapter;
                                                    book.add(Date);
                                                }
                                            } else {
                                                String Date = Bookname + "~" + fromChapterNo;
                                                book.add(Date);
                                            }
                                        } else {
                                            String Date = Bookname + "~" + StartChapter;
                                            book.add(Date);
                                        }
                                    } else {

                                        ArrayList<String> chaptersnoarray = db.getChapterDetails(book_id);
                                        for (int tempch = 1; tempch <= chaptersnoarray.size(); tempch++) {
                                            String Date = Bookname + "~" + tempch;
                                            book.add(Date);
                                        }

                                    }
                                } while (c.moveToNext());

                            }
                            // after read every day data added to "totalbooks" array
                            totalbooks.add(book);
                        }
                        GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Historical")) {
                    try {
                        for (i = 0; i < 365; i++) {

                            String OfDay = (i + 1) + "";
                            book = new ArrayList<String>();
                            Cursor c = readingdb.getHistoricalplan(OfDay);
                            if (c.moveToFirst()) {
                                do {
                                    // The Historical plan follows the same rules as Chronological:
                                    // the book is parsed unfiltered and chapters untrimmed, and
                                    // any throw abandons every day of the plan.
                                    int book_id = Integer.parseInt(c.getString(c.getColumnIndex("Book")));
                                    StartChapter = c.getString(c.getColumnIndex("Fromchapter"));
                                    EndChapter = c.getString(c.getColumnIndex("Tochapter"));
                                    Bookname = readingPlanBooksArr[book_id - 1];
                                    if (StartChapter != null && !StartChapter.equalsIgnoreCase("null") && !StartChapter.equalsIgnoreCase("")) {
                                        if (EndChapter != null && !EndChapter.equalsIgnoreCase("") && !EndChapter.equalsIgnoreCase("null")) {
                                            int fromChapterNo = Integer.parseInt(StartChapter);
                                            int toChapterNo = Integer.parseInt(EndChapter);
                                            if (fromChapterNo < toChapterNo) {
                                                for (int fromChapter = fromChapterNo; fromChapter <= toChapterNo; fromChapter++) {
                                                    String Date = Bookname + "~" + fromChapter;
                                                    book.add(Date);
                                                }
                                            } else {
                                                String Date = Bookname + "~" + fromChapterNo;
                                                book.add(Date);
                                            }
                                        } else {
                                            String Date = Bookname + "~" + StartChapter;
                                            book.add(Date);
                                        }
                                    } else {

                                        ArrayList<String> chaptersnoarray = db.getChapterDetails(book_id);
                                        for (int tempch = 1; tempch <= chaptersnoarray.size(); tempch++) {
                                            String Date = Bookname + "~" + tempch;
                                            book.add(Date);
                                        }

                                    }
                                } while (c.moveToNext());

                            }
                            // after read every day data added to "totalbooks" array
                            totalbooks.add(book);
                        }

                        GetReadingPlanStartDetailsWithDate(totalbooks, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Psalms")) {

                    try {

                        countChapter(19, 3, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Matthew")) {
                    try {
                        // Each entry is one day's reading for mChapterForPlan: "from~to" or a
                        // single chapter number. These 10 entries cover chapters 1 to 28 with no
                        // gaps.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~5");
                        chapternd.add("6~8");
                        chapternd.add("9~12");
                        chapternd.add("13~15");
                        chapternd.add("16~19");
                        chapternd.add("20~22");
                        chapternd.add("23~24");
                        chapternd.add("25~26");
                        chapternd.add("27~28");
                        mChapterForPlan(chapternd, 40, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("John")) {
                    try {
                        // There are 10 days here, covering chapters 1 to 21 with no gaps.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~4");
                        chapternd.add("5~6");
                        chapternd.add("7~8");
                        chapternd.add("9~10");
                        chapternd.add("11~12");
                        chapternd.add("13~14");
                        chapternd.add("15~16");
                        chapternd.add("17~19");
                        chapternd.add("20~21");
                        mChapterForPlan(chapternd, 43, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Romans")) {
                    try {
                        countChapter(45, 2, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Proverbs")) {

                    try {
                        // There are 15 days here, covering chapters 1 to 31 with no gaps; only the
                        // last day spans three chapters.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~4");
                        chapternd.add("5~6");
                        chapternd.add("7~8");
                        chapternd.add("9~10");
                        chapternd.add("11~12");
                        chapternd.add("13~14");
                        chapternd.add("15~16");
                        chapternd.add("17~18");
                        chapternd.add("19~20");
                        chapternd.add("21~22");
                        chapternd.add("23~24");
                        chapternd.add("25~26");
                        chapternd.add("27~28");
                        chapternd.add("29~31");

                        mChapterForPlan(chapternd, 20, ReadingPlanTypes);



                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (ReadingPlanTypes.equalsIgnoreCase("Genesis")) {
                    try {

                        // There are 20 days here, covering chapters 1 to 50 with no gaps.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~4");
                        chapternd.add("5~6");
                        chapternd.add("7~9");

                        chapternd.add("10~12");
                        chapternd.add("13~14");
                        chapternd.add("15~17");
                        chapternd.add("18~19");

                        chapternd.add("20~22");
                        chapternd.add("23~25");
                        chapternd.add("26~28");
                        chapternd.add("29~31");

                        chapternd.add("32~34");
                        chapternd.add("35~36");
                        chapternd.add("37~38");
                        chapternd.add("39~40");

                        chapternd.add("41~42");
                        chapternd.add("43~45");
                        chapternd.add("46~48");
                        chapternd.add("49~50");
                        mChapterForPlan(chapternd, 1, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Luke")) {
                    try {

                        // Same "from~to" format; "22" is a single-chapter day with no tilde.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~5");
                        chapternd.add("6~8");
                        chapternd.add("9~10");

                        chapternd.add("11~12");
                        chapternd.add("13~15");
                        chapternd.add("17~19");
                        chapternd.add("20~21");

                        chapternd.add("22");
                        chapternd.add("23~24");
                        mChapterForPlan(chapternd, 42, ReadingPlanTypes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                } else if (ReadingPlanTypes.equalsIgnoreCase("1 Corinthians")) {
                    try {
                        countChapter(46, 2, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ReadingPlanTypes.equalsIgnoreCase("Isaiah")) {
                    try {
                        // There are 30 days here, covering chapters 1 to 66 with no gaps;
                        // single-number entries are one-chapter days.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~4");
                        chapternd.add("5~6");
                        chapternd.add("7~9");
                        chapternd.add("10~12");
                        chapternd.add("13~14");
                        chapternd.add("15~17");
                        chapternd.add("18~19");
                        chapternd.add("20~22");
                        chapternd.add("23~25");
                        chapternd.add("26~28");
                        chapternd.add("29~31");
                        chapternd.add("32~34");
                        chapternd.add("35~36");
                        chapternd.add("37~38");
                        chapternd.add("39~40");
                        chapternd.add("41~42");
                        chapternd.add("43~45");
                        chapternd.add("46~48");
                        chapternd.add("49~50");
                        chapternd.add("51");
                        chapternd.add("52~53");
                        chapternd.add("54~55");
                        chapternd.add("56");
                        chapternd.add("57~58");
                        chapternd.add("59~60");
                        chapternd.add("61~62");
                        chapternd.add("63");
                        chapternd.add("64~65");
                        chapternd.add("66");

                        mChapterForPlan(chapternd, 23, ReadingPlanTypes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (ReadingPlanTypes.equalsIgnoreCase("Acts")) {
                    try {

                        // There are 10 days here, covering chapters 1 to 28 with no gaps.
                        ArrayList<String> chapternd = new ArrayList<String>();
                        chapternd.add("1~2");
                        chapternd.add("3~5");
                        chapternd.add("6~9");
                        chapternd.add("10~12");

                        chapternd.add("13~14");
                        chapternd.add("15~17");
                        chapternd.add("18~19");
                        chapternd.add("20~22");

                        chapternd.add("23~25");
                        chapternd.add("26~28");
                        mChapterForPlan(chapternd, 44, ReadingPlanTypes);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after every branch, including a null or unknown plan type, and after any
        // caught exception.
        progressBar.setVisibility(View.GONE);

    }

}

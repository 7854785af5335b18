package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltanex.ReadingPlans.ReadingPlanDetails1;
import com.soltanex.adapter.HomepageShareAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import com.soltanex.quiz.QuizSplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

public class HomePageActivity extends AppCompatActivity  {
    GridView gridView;
    ImageView menuicon;
    private SharedPreferences.Editor editor;
    Animation share_show;
    Animation share_hide;
    View inflated_share;
    short book, chapter, version;
    String facebookMessage;
    TextView mtxt_quote, share_Qs;
    String[] bookName;
    private DataBaseHelper db;
    TextView verseofday_txt;
    TextView verseofday_txt_book;
    private String messageToPost;
    String requestNotesbackup;
    ProgressDialog progressinapp;
    String requestChapterBackup;
    public static boolean continue_condtn;
    String data_verse = "", data1_book_ch = "";                               // verse text and its book/chapter reference
    //middleware interface instance
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    // imaqesLayout Relative layout shown together with the snow fall view
    RelativeLayout imaqesLayout;
    SnowFallView mv;

    //navigation to the daily reading chapter or page
    private void dailyReading() {
        try {

            // Set before the daily reading screen starts, so the flag is already true when that
            // screen runs.
            continue_condtn = true;

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

            // Each value defaults to 1 until a daily reading has been saved.
            int shareChapter = sharedPref.getInt("daily_chapter", 1);
            int shareBook = sharedPref.getInt("daily_book", 1);
            int shareVerse = sharedPref.getInt("daily_verse", 1);
            String shareMessage = sharedPref.getString("message", "Genesis 1:chapter 1");

            Intent i = new Intent(HomePageActivity.this, DailyReadingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("chapter_daily", shareChapter);
            bundle.putInt("book_daily", shareBook);
            bundle.putInt("verse_daily", shareVerse);
            bundle.putBoolean("dailyflag", true);
            bundle.putString("message_daily", shareMessage);
            i.putExtras(bundle);
            startActivity(i);
            // Home is finished, so back from daily reading does not return here.
            finish();

        } catch (Exception e) {
        }
    }

    private void searchwords() {
        //Redirect to search words page
        startActivity(new Intent(this, WordsearchActivity.class));


        int a = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("WordSearchAd");
        // The target screen is started before any ad work. With the shown counter under the limit,
        // the ad is loaded with "WordSearchAd" as its key. A limit of "0" loads it with the key "
        // ". interstitialAdPresentCount must be numeric, because parseInt has no catch here.
        if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
            if (a < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    //admob interstitial ad
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "WordSearchAd");
                } else {
                    //facebook interstitial ad
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "WordSearchAd");
                }
            } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    //admob interstitial ad
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                } else {
                    //facebook interstitial ad
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                }
            }
        }
    }

    private void quiz() {
        //Redirect to quiz page
        startActivity(new Intent(HomePageActivity.this, QuizSplashActivity.class));

        int a = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("QuizAd");
        if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
            // Same rule as in searchwords, keyed by "QuizAd". A non-numeric count throws out of
            // this method.
            if (a < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    //admob interstitial ad
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "QuizAd");
                } else {
                    //facebook interstitial ad
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "QuizAd");
                }
            } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    //admob interstitial ad
                    AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                } else {
                    //facebook interstitial ad
                    AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                }
            }
        }
    }


    /**
     * Returns null when the resource's bounds cannot be read or the full decode fails. With
     * exactFit false, the bitmap can be larger than requested and keeps its own aspect ratio.
     */
    public static Bitmap loadResizedBitmap(Resources res, int resId, int reqWidth, int reqHeight, boolean exactFit) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);


        if (options.outHeight > 0 && options.outWidth > 0) {
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            while ((options.outWidth / options.inSampleSize) > reqWidth
                    && (options.outHeight / options.inSampleSize) > reqHeight) {
                options.inSampleSize++;
            }

            // The loop stops at the first sample size where either dimension would no longer
            // exceed the request, and this step goes back one size. For a 1000x800 image and a
            // 300x300 request, the loop stops at 3 and the image decodes at 2, giving 500x400. For
            // a 500x500 image the loop never runs, and the size drops to 1, a full-size decode.
            options.inSampleSize--;
            Bitmap unscaledBitmap = BitmapFactory.decodeResource(res, resId, options);
            if (unscaledBitmap != null) {
                if (exactFit) {
                    return Bitmap.createScaledBitmap(unscaledBitmap, reqWidth,
                            reqHeight, false);
                } else {
                    return unscaledBitmap;
                }
            }

        }
        return null;
    }


    private void share_types(View v) {
        try {
            // While the popup is open these five views are disabled. Every closing path (close
            // button, close_Popup, onBackPressed) must re-enable the same five.
            inflated_share.setVisibility(View.VISIBLE);
            inflated_share.startAnimation(share_show);
            gridView.setEnabled(false);
            menuicon.setEnabled(false);
            mtxt_quote.setEnabled(false);
            verseofday_txt.setEnabled(false);
            verseofday_txt_book.setEnabled(false);
            String[] imgName = {"Share", "Facebook"};
            int[] customimg = new int[]{R.drawable.share_selector, R.drawable.facebook_selector};
            share_Qs = (TextView) findViewById(R.id.share_verse_txt);
            if (facebookMessage == null)
                facebookMessage = "Message Sharing Test in Android test";
            ListView popup_sharingtype_list = (ListView) findViewById(R.id.popup_sharingtype_list);
            popup_sharingtype_list.setAdapter(new HomepageShareAdapter(this, customimg, imgName));

            messageToPost = data_verse + "<br/>" + data1_book_ch + "<br/>";
            Spanned data = Html.fromHtml(messageToPost);
            share_Qs.setText(data);

            final TextView close = (TextView) findViewById(R.id.close_btn_share_type);
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    inflated_share.setVisibility(View.GONE);
                    inflated_share.startAnimation(share_hide);
                    gridView.setEnabled(true);
                    menuicon.setEnabled(true);
                    mtxt_quote.setEnabled(true);
                    verseofday_txt.setEnabled(true);
                    verseofday_txt_book.setEnabled(true);
                }
            });

            bookName = getResources().getStringArray(R.array.Book); // Gets all the books names

            popup_sharingtype_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        Others_Share();
                        close_Popup();
                    } else if (position == 1) {
                        //share to facebook
                        String urlForSharing = "http://share.example/appsharing.php?version=NLT&search=" + bookName[book - 1] + "^" + String.valueOf(chapter) + "^" + String.valueOf(version) + "&content=This content is shared from NLT Bible app&downversion=NLT&link=com.soltanex.nltbible&hl=en";
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(urlForSharing))
                                .build();
                        ShareDialog.show(HomePageActivity.this, content);
                        close_Popup();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * @param:null
     * @return:null
     * @desc:clospopup method
     */
    private void close_Popup() {
        inflated_share.setVisibility(View.GONE);
        inflated_share.startAnimation(share_hide);
        gridView.setEnabled(true);
        mtxt_quote.setEnabled(true);
        menuicon.setEnabled(true);
        verseofday_txt.setEnabled(true);
        verseofday_txt_book.setEnabled(true);
    }


    /*
     * @param:null
     * @return:null
     * @desc:shares the verse through the system share sheet
     */
    private void Others_Share() {

        try {
            // getData keeps only the text before the first '~' and appends the app's share string.
            // The replace chain then turns <br/> into line breaks and strips the bold and font
            // tags for plain text.
            String sharebody = getData(data_verse + "<br/>" + data1_book_ch + "<br/>").replace('~', ' ').replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace("<br/>", "\n").replace("<b/>", "").replace("<b>", "").replace("</b>", "");

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Application " + getResources().getString(R.string.app_name) + " 2.0"));
        } catch (Exception e) {
        }
    }


    /*
     * @param:null
     * @return:null
     * @desc:modify the sharing data
     */
    private String getData(String data_other) {
        try {
            // If data_other has no '~', the whole string is kept as split[0].
            String[] split = data_other.split("[~]");
            data_other = ("<br/>" + split[0] + "<br/>");
            data_other = data_other + MiddlewareInterface.ShareString(this);
        } catch (Exception e) {
        }
        return data_other;
    }


    @Override
    public void onBackPressed() {
        // Back closes the snowfall view first, then the share popup. Only when neither is visible
        // does it leave the screen.
        if (mv.getVisibility() == View.VISIBLE) {
            mv.setVisibility(View.GONE);
            imaqesLayout.setVisibility(View.GONE);
        } else if (inflated_share.getVisibility() == View.VISIBLE) {
            inflated_share.setVisibility(View.GONE);
            inflated_share.startAnimation(share_hide);
            gridView.setEnabled(true);
            mtxt_quote.setEnabled(true);
            menuicon.setEnabled(true);
            verseofday_txt.setEnabled(true);
            verseofday_txt_book.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }
    //end of onback pressed method--------------

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog from outliving the window once the screen is stopped.
        // Nulling it prevents a second dismiss.
        if (progressinapp != null) {
            progressinapp.dismiss();
            progressinapp = null;
        }
    }

    //broadcasts the message to the app's receivers

    public static void displayMessage(Context context, String message) {
        try {
            if (message.equalsIgnoreCase(context.getString(R.string.server_registered))) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPref.edit();
                // Stored as the string "true", not a boolean, so readers must use getString.
                // commit writes it before the broadcast goes out.
                editor.putString("bfirstrun", "true");
                editor.commit();
            }
            // Receivers must register for the action "Message". A null message throws inside the
            // try, so nothing is broadcast.
            Intent intent = new Intent("Message");
            intent.putExtra("message", message);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws IllegalArgumentException for a malformed endpoint and passes IOException on to the
     * caller. Any status other than 200 returns an empty string. Parameters are joined in the
     * map's iteration order, and an empty map sends an empty body.
     */
    public String post(String endpoint, Map<String, String> params)
            throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            bodyBuilder.append(param.getKey()).append('=')
                    .append(param.getValue());
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        Log.v("ServerUtillis", "Posting '" + body + "' to " + url);
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        String response = "";
        int status = 0;
        try {
            Log.e("URL", "> " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // The declared length must equal the bytes written, so any change to how the body is
            // built must also update bytes.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            // post the request
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();

            // handle the response
            status = conn.getResponseCode();

            if (status == 200) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                // Line breaks are dropped, so a multi-line response comes back as one string.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                response = buffer.toString();
            }
            Log.d("statusss", status + "");
            // If response is not success
            if (status != 200) {
                if (conn != null) {
                    conn.disconnect();
                }
                return response;
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    private void getBookMarkAndNotes() {
        try {
            getBookmark();

            // If getBookmark throws, these backup strings are not refreshed and keep their
            // previous values.
            requestNotesbackup = db.getNotesForBackup();
            requestChapterBackup = db.getChapterForBackup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void countChapter(int book, int verses, String pdate) {
        ArrayList<String> chapterall = new ArrayList<String>();
        ArrayList<ArrayList<String>> chapterarr = new ArrayList<ArrayList<String>>();
        bookName = getResources().getStringArray(R.array.Book); // Gets all the books names
        String a = bookName[book - 1];

        ArrayList<String> data = db.getChapterDetails(book);      //Get chapter details from db

        // Integer division means only whole groups of verses entries are built and leftover
        // entries are not shown. For example, 10 entries with verses 3 give three groups of three.
        // verses must be positive, because zero throws ArithmeticException and this method has no
        // catch.
        int tochap = (data.size() / verses);

        int startTochap = 1;

        for (int y = 1; y <= tochap; y++) {
            Object temp;
            // Groups are 1-based ranges over data: group y covers entries (y-1)*verses+1 through
            // y*verses.
            int endTochap = (y * verses);
            for (int x = startTochap; x <= endTochap; x++) {
                temp = data.get(x - 1);

                chapterall.add(a + "~" + (String) temp);

            }
            chapterarr.add(chapterall);
            chapterall = new ArrayList<String>();
            startTochap = endTochap + 1;
        }

        GetReadingPlanStartDetailsWithDate(chapterarr, pdate);
    }

    private void mChapterForPlan(ArrayList<String> data, int book, String pdate) {
        try {
            ArrayList<String> chapterall = new ArrayList<String>();
            bookName = getResources().getStringArray(R.array.Book); // Gets all the books names
            int from = 0, to = 0;

            ArrayList<ArrayList<String>> chapterarr = new ArrayList<ArrayList<String>>();
            String a = bookName[book - 1];
            // Each entry in data becomes one day's group in chapterarr, in input order.
            for (int y = 0; y < data.size(); y++) {

                String s = String.valueOf(data.get(y));
                String[] verses = s.split("~");

                if (verses.length > 0) {
                    from = Integer.parseInt(verses[0]);

                } else {
                    from = 0;
                }
                if (verses.length > 1) {
                    to = Integer.parseInt(verses[1]);
                } else {
                    to = 0;
                }

                // an entry "from~to" expands to every chapter in that range, e.g. 5~7 gives [5,6,7]
                if (from > 0 && from < to) {
                    if (from < to) {

                        for (int x = from; x <= to; x++) {

                            chapterall.add(a + "~" + x);

                        }
                    }

                    chapterarr.add(chapterall);
                    chapterall = new ArrayList<String>();

                } else {
                    chapterall.add(a + "~" + from);
                    chapterarr.add(chapterall);
                    chapterall = new ArrayList<String>();
                }
            }

            GetReadingPlanStartDetailsWithDate(chapterarr, pdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetReadingPlanStartDetailsWithDate(ArrayList<ArrayList<String>> aarChapterList, String iPlantype) {
        try {
            ArrayList<String> aarCountnoChap = new ArrayList<String>();
            ArrayList<String> aarMonthdate = null;
            ArrayList<String> aarnoRead = null;
            ArrayList<String> aarYear = null;
            ArrayList<String> aarFormatMonth = null;
            aarFormatMonth = new ArrayList<String>();
            aarYear = new ArrayList<String>();
            aarnoRead = new ArrayList<String>();
            aarMonthdate = new ArrayList<String>();

            SimpleDateFormat df1 = new SimpleDateFormat("d/M/yyyy");
            String currentDateandTime = df1.format(new Date());

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Each chapter group gets one day, counting from this start date. Group y is start + y
            // days, so a start on day D gives D, D+1, D+2 for three groups. The saved value must
            // use the d/M/yyyy pattern.
            String pDate = sharedPref.getString("planstartdate", currentDateandTime); // plan start date saved in preferences

            Date datebegin = null;
            try {
                // If parsing fails, datebegin stays null. With at least one group, the date loop
                // then throws and the outer catch ends the method before the details screen opens.
                datebegin = df1.parse(pDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dfd = new SimpleDateFormat("EEEE"); //day of week

            Calendar c1 = null;
            Date countdate = null;
            String fin = "1";

            for (int y = 0; y < aarChapterList.size(); y++) {
                String dateinde = df.format(datebegin);
                c1 = Calendar.getInstance();
                c1.setTime(df.parse(dateinde));
                c1.add(Calendar.DATE, y);
                // The first pass formats with yyyy-MM-dd and every later pass with d/M/yyyy. Both
                // round-trip through parse, so each pass starts again from datebegin.
                df = new SimpleDateFormat("d/M/yyyy");

                countdate = new Date(c1.getTimeInMillis());

                String today = df.format(countdate);
                String days = dfd.format(countdate);

                aarMonthdate.add(today);

            }

            // a failure in the month calculation still opens the plan details
            try {
                Calendar cal = new GregorianCalendar();
                cal.setTime(datebegin);
                Calendar cal2 = new GregorianCalendar();
                cal2.setTime(countdate);
                int difmonth = 0;
                int difyear = 0;
                SimpleDateFormat sdf = new SimpleDateFormat("d");
                Date mydate1 = datebegin;
                String formattedDate1 = sdf.format(mydate1);
                String planval = formattedDate1;
                int no = Integer.parseInt(planval);

                if (no == 1) {
                    difyear = (cal2.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12;
                    // Months between the start date and the last plan date, counting 12 per year.
                    // A start in month 11 and an end in month 2 of the next year gives 12 + 2 - 11
                    // = 3.
                    difmonth = difyear + cal2.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
                } else {
                    difyear = (cal2.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12;
                    difmonth = difyear + cal2.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
                }

                if (no == 1) {
                    for (int y = 0; y < difmonth; y++) {
                        String dateinde = df.format(datebegin);

                        c1 = Calendar.getInstance();
                        c1.setTime(df.parse(dateinde));
                        c1.add(Calendar.MONTH, y);
                        df = new SimpleDateFormat("MMM yyyy");

                        SimpleDateFormat dfmontvalue = new SimpleDateFormat("M");
                        SimpleDateFormat dfyearvalue = new SimpleDateFormat("yyyy");
                        SimpleDateFormat dfmday = new SimpleDateFormat("d");

                        countdate = new Date(c1.getTimeInMillis());
                        String today = df.format(countdate);
                        String months = dfmontvalue.format(countdate);
                        String years = dfyearvalue.format(countdate);
                        String day = dfmday.format(countdate);

                        aarFormatMonth.add(today);
                        aarnoRead.add(months);
                        aarYear.add(years);

                        if (y == 0) {
                            fin = day;
                            aarCountnoChap.add(fin);
                        } else {
                            fin = "1";
                            aarCountnoChap.add(fin);
                        }
                        fin = "1";
                    }
                } else {
                    // When the plan does not start on the 1st, the starting month is partial and
                    // counted as well. Only the first month's entry uses the actual start day;
                    // later months use "1".
                    difmonth = difmonth + 1;
                    for (int y = 0; y < difmonth; y++) {
                        String dateinde = df.format(datebegin);

                        c1 = Calendar.getInstance();
                        c1.setTime(df.parse(dateinde));
                        c1.add(Calendar.MONTH, y);
                        df = new SimpleDateFormat("MMM yyyy");

                        SimpleDateFormat dfmontvalue = new SimpleDateFormat("M");
                        SimpleDateFormat dfyearvalue = new SimpleDateFormat("yyyy");
                        SimpleDateFormat dfmday = new SimpleDateFormat("d");

                        countdate = new Date(c1.getTimeInMillis());
                        String today = df.format(countdate);
                        String months = dfmontvalue.format(countdate);
                        String years = dfyearvalue.format(countdate);
                        String day = dfmday.format(countdate);

                        aarFormatMonth.add(today);
                        aarnoRead.add(months);
                        aarYear.add(years);
                        if (y == 0) {
                            fin = day;
                            aarCountnoChap.add(fin);
                        } else {
                            fin = "1";
                            aarCountnoChap.add(fin);
                        }
                        fin = "1";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the chapter groups, the per-day dates and the plan type are passed on, and the
            // two lists must stay the same length.
            Intent gotoReadingPlanDetils1 = new Intent(HomePageActivity.this,
                    ReadingPlanDetails1.class);
            gotoReadingPlanDetils1.putExtra("isArrayListsCountChap", aarChapterList);
            gotoReadingPlanDetils1.putExtra("isArrayListCountDates", aarMonthdate);
            gotoReadingPlanDetils1.putExtra("isStart", iPlantype);
            startActivity(gotoReadingPlanDetils1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the verse history screen and loads an interstitial ad when one is due.
     */

    private void verseOftheHistory() {
        try {
            Intent detailView = new Intent(this, VerseHistoryActivity.class);
            startActivity(detailView);

            int i = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getInt("VerseAd");
            // Same rule as in searchwords, keyed by "VerseAd". Here a non-numeric count is caught
            // after the history screen has already started.
            if (MiddlewareInterface.interstitialAdEnable.equalsIgnoreCase("1")) {
                if (i < Integer.parseInt(MiddlewareInterface.interstitialAdPresentCount)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        //admob interstitial ad
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, "VerseAd");
                    } else {
                        //facebook interstitial ad
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, "VerseAd");
                    }
                } else if (MiddlewareInterface.interstitialAdPresentCount.equalsIgnoreCase("0")) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        //admob interstitial ad
                        AMI.loadGoogleInterstitialAd(getApplicationContext(), MiddlewareInterface.googleInterstitialAd, " ");
                    } else {
                        //facebook interstitial ad
                        AMI.setFbInterstitialAd(getApplicationContext(), MiddlewareInterface.fbInterstitialAd, " ");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

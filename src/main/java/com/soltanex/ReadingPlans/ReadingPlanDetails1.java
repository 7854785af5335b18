/*
 * Shows one reading plan day by day, with a pager holding one page per plan day, each listing that
 * day's "book~chapter" entries, plus a day-picker grid, a daily reminder panel and a banner ad
 * slot. onCreate reads the per-day chapter lists and dates from the launching intent, works out
 * today's day from the stored start date, builds the pager and opens it at that day. Each page
 * built by ViewPagerAdapter rebinds the activity's shared view fields and calls initiateItem,
 * which picks the plan's titles and length from the "isStart" extra and fills the page through
 * putValueToListView. ChapterCount turns one entry into a launch of ReadingPlanDetailsPage.
 * Default shared preferences hold the reminder time and switch, and the plan start flag and start
 * date.
 */
package com.soltanex.ReadingPlans;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.activity.ExpandableHeightGridView;
import com.soltanex.activity.ReadingPlanDetailsPage;
import com.soltanex.adapter.PraisesPageAdapter;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import com.soltanex.notification.ReadingPlanNotificationReceiver;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ReadingPlanDetails1 extends AppCompatActivity {
    LinearLayout GridviewLlyout;
    /**
     * inflateReadingPlanNotifylayout is the reminder settings panel and inflateGrid the day-picker
     * overlay; several click handlers and onBackPressed show or hide them by visibility.
     */
    View inflateReadingPlanNotifylayout, inflateGrid;
    /**
     * listView and listView1 are reassigned on every ViewPagerAdapter.instantiateItem call, so
     * they refer to the page built most recently.
     */
    ExpandableHeightGridView listView;
    ListView listView1;
    LinearLayout notification_layout, notification_view;
    RelativeLayout loginLayout, loginLayout1, viewpagerlayout, plancrntdateLayout, prev_rlayout, next_rlayout;
    ViewPager viewPager;
    private ProgressBar progressBar;
    IMBanner bannerAdView;
    NativeExpressAdView adview;
    AdView adviews;
    /**
     * tvHeader, tvDate and tvActionbar belong to the activity layout; tvCountDays, tvPercentage,
     * tvStop and tvPlan are rebound per page by instantiateItem. The texts of tvActionbar and
     * tvHeader are read back when a chapter is opened.
     */
    public TextView tvHeader, tvDate, tvCountDays, tvTiming, tvStop, tvPlan, tvActionbar, tvPercentage;
    ImageView planImg;
    /**
     * Page index equals the 0-based plan day, so page 0 is day 1.
     */
    ViewPager mViewpager;
    ViewPagerAdapter pagerAdapter;
    /**
     * 0-based day index. onCreate sets it from today's day, the grid click handler sets it from
     * the tapped cell, and instantiateItem overwrites it with each page's position before calling
     * initiateItem.
     */
    public int iCurrentPosition;
    /**
     * Set by initiateItem to the selected plan's length in days.
     */
    int iTotalDays = 0;
    private ReadingPlanDBHelper db;
    /**
     * One date string per plan day in "d/M/yyyy", indexed by day minus one; the last element is
     * the plan's end date.
     */
    ArrayList<String> arrayListCountDate;
    /**
     * Book names from R.array.Book; the position of a name plus one is the book index sent to the
     * reader.
     */
    public String[] strbook_name;
    ReadingPlanListAdapter listviewAdapter;
    public Boolean isSecondTime = false;
    /**
     * Date of the day last filled by putValueToListView.
     */
    String sendClickDate;
    /**
     * 1-based day number of the page last filled, so position 4 gives 5.
     */
    int iDayNumber;
    /**
     * The "isStart" intent extra naming the plan; it chooses titles and length in initiateItem and
     * is passed on as "planduration" to ReadingPlanStart.
     */
    String strClickValue;
    int currentPositionPager, lastPositionPager;
    String planName;
    /**
     * mHour and mMinute hold the clock time at onCreate and are the time picker's initial values,
     * not the stored reminder time.
     */
    private int mHour;
    private int mMinute;
    /**
     * One inner list per day, each entry a "book~chapter" string; replaced by the intent extra in
     * onCreate.
     */
    ArrayList<ArrayList<String>> arrayListsCountChap = null;
    Button setNotifyTimeBtn;
    /**
     * Container for the banner ad, handed to the middleware and shown or hidden by
     * AdBannerListener.
     */
    LinearLayout linearad = null;

    /**
     * Shared middleware instance from GetInstance, used here to show the banner ad.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    /**
     * Binds the views, applies the theme, wires the overlay toggles, requests the ad, loads the
     * reminder time, then reads the plan data and builds the pager. The chapter lists and dates
     * must be read from the intent before the adapter is created, because its constructor indexes
     * the chapter list, and setCurrentItem runs last so the pager opens on today's day.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_plan_details);

        linearad = (LinearLayout) findViewById(R.id.linear_ad);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        inflateReadingPlanNotifylayout = findViewById(R.id.inflateReadingPlanNotifyLayout);
        loginLayout = (RelativeLayout) findViewById(R.id.loginhomeLayout1);
        loginLayout1 = (RelativeLayout) findViewById(R.id.loginhomeLayout2);
        GridviewLlyout = (LinearLayout) findViewById(R.id.GridviewLlyout);
        tvDate = (TextView) findViewById(R.id.tv_plan_date);
        tvHeader = (TextView) findViewById(R.id.tv_plan_name);
        tvActionbar = (TextView) findViewById(R.id.ml_title1);
        planImg = (ImageView) findViewById(R.id.planImg);
        mViewpager = (ViewPager) findViewById(R.id.readingPlanViewpager);
        notification_view = (LinearLayout) findViewById(R.id.notification_view);
        tvTiming = (TextView) findViewById(R.id.tv_timing);
        final ImageView imgNotify = (ImageView) findViewById(R.id.notify_alarm);
        notification_layout = (LinearLayout) findViewById(R.id.notification_layout);
        inflateGrid = findViewById(R.id.inflateGrid);
        RelativeLayout plan_relativelayout = (RelativeLayout) findViewById(R.id.plan_relativelayout);
        RelativeLayout support_actionbar = (RelativeLayout) findViewById(R.id.support_actionbar);
        RelativeLayout rl_below_actionbar= (RelativeLayout) findViewById(R.id.rl_below_actionbar);
        setNotifyTimeBtn = (Button) findViewById(R.id.ReadingPalnSettimeTV);
        tvHeader.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        tvDate.setTypeface(MiddlewareInterface.tf_MyriadPro);
        tvTiming.setTypeface(MiddlewareInterface.tf_MyriadPro);
        // Tapping the overlay background closes the day grid; any lookup or listener failure is
        // only printed.
        try {
            final LinearLayout mGridMenuBackGroundLayout = (LinearLayout) findViewById(R.id.pushalertlayout);
            mGridMenuBackGroundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGridMenuBackGroundLayout.getVisibility() == View.VISIBLE) {
                        inflateGrid.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Font_color 1 selects the dark look, matching the nightmode drawables used by the pages;
        // any other value only sets the grid area to white.
        if (MiddlewareInterface.Font_color == 1) {
            plan_relativelayout.setBackgroundColor(Color.BLACK);
            support_actionbar.setBackgroundColor(Color.BLACK);
            rl_below_actionbar.setBackgroundColor(Color.BLACK);
            notification_layout.setBackgroundColor(Color.BLACK);
            tvActionbar.setTextColor(Color.parseColor("#007aff"));
            tvHeader.setTextColor(Color.parseColor("#999999"));
            tvDate.setTextColor(Color.parseColor("#999999"));
            GridviewLlyout.setBackgroundColor(Color.BLACK);
            mViewpager.setBackgroundColor(Color.BLACK);
            notification_view.setBackgroundColor(Color.BLACK);
        } else {
            GridviewLlyout.setBackgroundColor(Color.WHITE);
        }

        // Toggles the reminder panel; while it is open loginLayout is disabled, and closing the
        // panel enables it again. notification_layout and onBackPressed keep the same pairing.
        loginLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inflateReadingPlanNotifylayout.getVisibility() == View.VISIBLE) {
                    inflateReadingPlanNotifylayout.setVisibility(View.GONE);
                    loginLayout.setEnabled(true);
                } else {
                    inflateReadingPlanNotifylayout.setVisibility(View.VISIBLE);
                    loginLayout.setEnabled(false);
                }
            }
        });
        // If construction throws IOException, the exception is printed and db stays null.
        try {
            db = new ReadingPlanDBHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // serviceProvider "1" selects showGoogleAd, any other value showFbAd, both into
            // linearad; exceptions are printed so an ad failure does not stop the screen.
            if (Build.VERSION.SDK_INT >= 9) {
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    AMI.showGoogleAd(ReadingPlanDetails1.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType );
                } else {
                    AMI.showFbAd(ReadingPlanDetails1.this,  linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType  );

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Starts empty and is replaced by the intent extra further down.
            arrayListsCountChap = new ArrayList<>();
            planImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ReadingPlan with request code 1.
                    Intent imageintent = new Intent(getApplicationContext(), ReadingPlan.class);
                    startActivityForResult(imageintent, 1);
                }
            });

            // Current wall-clock hour and minute, used only as the time picker's starting values.
            final Calendar c = Calendar.getInstance();
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);

            // stored notification time, defaulting to 06:00
            final String defaultTime = "06:00";
            // Reads the stored reminder time and writes it straight back, so after the first visit
            // the key always exists, holding "06:00" if nothing was chosen before.
            SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String notificationTime = sharedPreferences1.getString("readingplannotificationtime", defaultTime);
            SharedPreferences mPreferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor1 = mPreferences1.edit();
            editor1.putString("readingplannotificationtime", notificationTime);
            editor1.commit();
            // Converts the stored 24-hour text to 12-hour display text, e.g. "18:30" becomes
            // "06:30 PM", with the AM/PM marker taken from the default locale.
            final SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
            Date date1 = null;
            try {
                date1 = inputFormat.parse(notificationTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If the stored text did not parse, date1 is null, format throws, and the outer catch
            // skips the rest of the setup in this block.
            String timeFormat = outputFormat.format(date1);

            tvTiming.setText(timeFormat);
            setNotifyTimeBtn.setText(timeFormat);
            // Swaps in the selector icon, toggles the reminder panel with the same enable rule as
            // loginLayout1, and closes the day grid so the two overlays are not open together.
            notification_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgNotify.setBackgroundDrawable(getResources().getDrawable(R.drawable.notification_icon_selector));
                    if (inflateReadingPlanNotifylayout.getVisibility() == View.VISIBLE) {
                        inflateReadingPlanNotifylayout.setVisibility(View.GONE);
                        loginLayout.setEnabled(true);
                    } else {
                        inflateReadingPlanNotifylayout.setVisibility(View.VISIBLE);
                        loginLayout.setEnabled(false);
                    }

                    if (inflateGrid.getVisibility() == View.VISIBLE) {
                        inflateGrid.setVisibility(View.GONE);
                    }
                }
            });
            SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Reminders count as on when the flag has never been stored; the toggle starts in that
            // state.
            boolean bNotificationOn = mPreferences.getBoolean("readingnotify", true);
            ToggleButton setNotifyOnOffbtn = (ToggleButton) findViewById(R.id.readingplantimeTgleBtn);
            setNotifyOnOffbtn.setOnClickListener(myclicklistener);
            setNotifyOnOffbtn.setChecked(bNotificationOn);
            // Opens the time picker and closes the reminder panel behind it.
            setNotifyTimeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerDialogBox();
                    inflateReadingPlanNotifylayout.setVisibility(View.GONE);
                }
            });



            // The time label is visible only while reminders are on.
            if (!mPreferences.getBoolean("readingnotify", true)) {
                tvTiming.setVisibility(View.GONE);
            }else{
                tvTiming.setVisibility(View.VISIBLE);
            }

            strbook_name = getResources().getStringArray(R.array.Book);
            // Unchecked casts of the intent extras; index i of both lists is day i + 1. A missing
            // date list makes the size call throw, which the outer catch prints.
            arrayListsCountChap = (ArrayList<ArrayList<String>>) getIntent().getSerializableExtra("isArrayListsCountChap");
            arrayListCountDate = (ArrayList<String>) getIntent().getSerializableExtra("isArrayListCountDates");
            // iDaysCount is the number of plan dates and iCurrentDays today's 1-based day, or 0 if
            // it could not be computed.
            int iDaysCount = arrayListCountDate.size();
            int iCurrentDays = getCurrentDaysDetails();

            // Builds the day grid before the pager, so grid clicks can move the pager.
            showTotalNumOfDays(inflateGrid, iDaysCount, iCurrentDays);

            // Converts the 1-based day to a pager index, e.g. day 3 opens page 2; after the last
            // day the last page. On 0 the position keeps its current value.
            if(iCurrentDays != 0)
                iCurrentPosition = Math.min(iCurrentDays, arrayListsCountChap.size()) - 1;
            try {
                // Builds the date-range label: its end is the last plan date reformatted from
                // "d/M/yyyy" to "d MMM yyyy".
                SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy");
                Date today = new Date();
                String currentDate = dateFormatter.format(today);
                // last day of the plan
                String strClickFinalDate = arrayListCountDate.get(arrayListCountDate.size()-1);
                SimpleDateFormat inputFormatter = new SimpleDateFormat("d/M/yyyy");
                SimpleDateFormat outputFormatter = new SimpleDateFormat("d MMM yyyy");
                try {
                    // On a parse failure the end part of the label is the text null.
                    Date finalDate = inputFormatter.parse(strClickFinalDate);
                    strClickFinalDate = outputFormatter.format(finalDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    strClickFinalDate = null;
                }
                SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // With the plan started the range begins at the stored start date, defaulting to
                // today if none is stored; otherwise it begins today.
                Boolean isStart = defaultPreferences.getBoolean("planstart", false);
                if (isStart) {
                    String strPlanStartDate = defaultPreferences.getString("planstartdate", new SimpleDateFormat("d/M/yyyy").format(today));

                    if (strPlanStartDate != null) {
                        try {
                            strPlanStartDate = outputFormatter.format(inputFormatter.parse(strPlanStartDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            strPlanStartDate = null;
                        }
                        tvDate.setText(strPlanStartDate + " - " + strClickFinalDate);
                    }
                } else {
                    tvDate.setText(currentDate + " - " + strClickFinalDate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The adapter constructor reads the chapter list at iCurrentPosition, so that
                // index must be within the list; the clamp above keeps it at most size minus one.
                mViewpager = (ViewPager) findViewById(R.id.readingPlanViewpager);
                pagerAdapter = new ViewPagerAdapter(getApplicationContext(), arrayListsCountChap, iCurrentPosition, iTotalDays, strbook_name);
                mViewpager.setAdapter(pagerAdapter);

                // Pager background follows the same Font_color rule as the rest of the screen.
                if (MiddlewareInterface.Font_color == 1) {
                    mViewpager.setBackgroundColor(Color.BLACK);
                } else {
                    mViewpager.setBackgroundColor(Color.WHITE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView ForumBackImage = (ImageView) findViewById(R.id.forum_backimg);
        ImageView ForumHomeImage = (ImageView) findViewById(R.id.forum_dashboard);

        // Back and home both route through onBackPressed, so each first closes an open overlay
        // before leaving.
        ForumBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ForumHomeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Opens the pager at today's day; this runs outside the try blocks, after the adapter has
        // been set.
        mViewpager.setCurrentItem(iCurrentPosition);
    }
    /**
     * Shows a 12-hour time picker starting at mHour and mMinute. On confirmation it stores the
     * zero-padded 24-hour time, schedules the repeating reminder broadcast to
     * ReadingPlanNotificationReceiver and shows the new time in both the label and the button.
     */
    private void TimePickerDialogBox() {
        try {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // strInputTime is zero-padded, e.g. 7 and 5 give "07:05", and is what gets
                    // stored; strTime "7:5" is parsed only to build the display text "07:05 AM".
                    String strInputTime = hourformat(hourOfDay, minute);
                    String strTime = "" + hourOfDay + ":" + minute;
                    final SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
                    Date date = null;
                    try {
                        date = inputFormat.parse(strTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String timeFormat = outputFormat.format(date);
                    // commit writes the new time synchronously before the alarm is scheduled.
                    SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = mPreferences.edit();
                    editor.putString("readingplannotificationtime", strInputTime);
                    editor.commit();
                    try {
                        // schedule the daily reading plan reminder at the chosen time
                        Calendar referenceTime = Calendar.getInstance();
                        referenceTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        referenceTime.set(Calendar.MINUTE, minute);
                        // Seconds are cleared so the alarm falls on the chosen minute;
                        // milliseconds keep the current clock value.
                        referenceTime.set(Calendar.SECOND, 0);
                        if (referenceTime.before(Calendar.getInstance()))
                            referenceTime.add(Calendar.DATE, 1);
                        Intent notificationIntent = new Intent(ReadingPlanDetails1.this, ReadingPlanNotificationReceiver.class);
                        // The same receiver intent and request code 0 are used on every call, so
                        // the PendingIntent matches the previous one, and AlarmManager replaces
                        // any earlier alarm for it instead of adding a second one.
                        PendingIntent contentIntent = PendingIntent.getBroadcast(ReadingPlanDetails1.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) ReadingPlanDetails1.this.getSystemService(Context.ALARM_SERVICE);
                        // The first trigger is the next time the clock shows the chosen time
                        // (today, or tomorrow if it has passed), then every INTERVAL_DAY after.
                        am.setRepeating(AlarmManager.RTC_WAKEUP, referenceTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, contentIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvTiming.setText(timeFormat);
                    setNotifyTimeBtn.setText(timeFormat);
                }
            }, mHour, mMinute, false);
            timePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the primary locale of the current configuration: the first entry of the locale list
     * on Android N and later, otherwise the single deprecated locale field.
     */
    public Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            // noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }

    /**
     * Fills the current page for position iCurrentPosition: day label, completion text and a fresh
     * ReadingPlanListAdapter. It writes to the page views bound in instantiateItem, so it has to
     * run after they are set, which initiateItem guarantees by being called from there.
     */
    private void putValueToListView(ArrayList<ArrayList<String>> arrayList, int iCurrentPosition, int iTotalDays) {

        // Position 4 shows "Day  5".
        iDayNumber = iCurrentPosition + 1;
        tvCountDays.setText("Day  " + iDayNumber);
        // The date list must have at least iDayNumber entries, or get throws and the page stays
        // unfilled.
        sendClickDate = arrayListCountDate.get(iDayNumber - 1);
        // Percentage of the plan reached, e.g. day 5 of 50 gives 500 / 50 = 10.0; with iTotalDays
        // 0 the double division yields Infinity rather than throwing.
        double iPercentageOfDays = 0;
        try {
            iPercentageOfDays = iDayNumber;
            iPercentageOfDays = iPercentageOfDays * 100;
            iPercentageOfDays = Math.round(iPercentageOfDays);
            iPercentageOfDays = iPercentageOfDays / iTotalDays;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            DecimalFormat format = new DecimalFormat("0.0");
            format.format(iPercentageOfDays);
            // Counts the current day as completed, e.g. "5 / 50 days completed".
            tvPercentage.setText(iDayNumber + " / " + iTotalDays + " days completed");

            listView.setExpanded(true);
            // A new adapter is built on every call with the whole chapter list and the page
            // position; its arrChapter field decides which of the two views below shows it.
            listviewAdapter = new ReadingPlanListAdapter(ReadingPlanDetails1.this, arrayList,iCurrentPosition,iTotalDays,  strbook_name);
            listviewAdapter.notifyDataSetChanged();
            // a single chapter is shown in the plain list, several in the grid
            if(listviewAdapter.arrChapter.size() == 1)
            {
                listView.setVisibility(View.GONE);
                listView1.setVisibility(View.VISIBLE);
                listView1.setAdapter(listviewAdapter);
            }else{
                listView.setVisibility(View.VISIBLE);
                listView1.setVisibility(View.GONE);
                listView.setAdapter(listviewAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the reader for entry iEntryPos of a day's list. The progress bar is shown here and
     * hidden after the next activity is started.
     */
    public void ChapterCount(String strBookName, ArrayList<String> arrDayEntries, int iEntryPos) {
        try {
            // The progress bar stays visible until putValueToBibleDetailsActivity has started the
            // reader.
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
            // entries are stored as "book~chapter"
            String entryParts[];
            // An entry such as "Genesis~3" splits into the book name and the chapter text.
            entryParts = arrDayEntries.get(iEntryPos).split("~");
            String strBookValue = entryParts[0];
            if (strBookValue != null) {
                // Entries with an empty book name or the literal text "null" are ignored.
                if (!strBookValue.equalsIgnoreCase("") && !strBookValue.equalsIgnoreCase("null")) {
                    String strChapValue = null;
                    if (entryParts.length > 0)
                        strChapValue = entryParts[1];
                    // Passes the day's full entry list and the tapped position on to the launch
                    // method.
                    putValueToBibleDetailsActivity(strBookValue, strChapValue, arrDayEntries, iEntryPos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the list's height to the sum of its measured rows plus the dividers between them, so it
     * shows every row at once.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter myListAdapter = listView.getAdapter();
        // Without an adapter the height is left as it is.
        if (myListAdapter == null) {
            return;
        }
        int totalHeight = 0;

//measure every item and sum the heights
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View mView = null;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            // The same view is passed back as the convert view for each row, so at most one row
            // view is reused for measuring.
            mView = myListAdapter.getView(size, mView, listView);
            // Only the first row gets layout parameters; later rows are the reused view, which
            // already has them.
            if (size == 0)
                mView.setLayoutParams(new ViewGroup.LayoutParams(widthMeasure, ViewGroup.LayoutParams.WRAP_CONTENT));
            mView.measure(widthMeasure, View.MeasureSpec.UNSPECIFIED);
            totalHeight += mView.getMeasuredHeight();
        }
        //add the dividers between the items
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers: 3 rows of 40 px with 2 px dividers give 120 + 4 = 124 px.
        params.height = totalHeight + ((listView.getDividerHeight()) * (myListAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Resolves the book's index and starts ReadingPlanDetailsPage with the bundle keys it reads,
     * then hides the progress bar shown by ChapterCount.
     */
    private void putValueToBibleDetailsActivity(String strBookName, String strChapName, ArrayList<String> arrDayEntries, int iEntryPos) {
        if (strBookName != null) {
            if (!strBookName.equalsIgnoreCase("") && !strBookName.equalsIgnoreCase("null")) {
                String strBookIndexValue = null;
                // 1-based index of the book in the book list
                for (int iBIndexCount = 0; iBIndexCount < strbook_name.length; iBIndexCount++) {
                    if (strbook_name[iBIndexCount].equalsIgnoreCase(strBookName)) {
                        strBookIndexValue = String.valueOf(iBIndexCount + 1);
                    }
                }
                final Intent indexList = new Intent(getApplicationContext(), ReadingPlanDetailsPage.class);
                Bundle mbundle = new Bundle();
                mbundle.putString("Bindex", strBookIndexValue);

                // The action-bar title is passed on as "readingplantitle".
                String strPlanTitle = tvActionbar.getText().toString();
                String[] strTitleValue = strPlanTitle.split(" ");
                String strPlanName = tvHeader.getText().toString();
                mbundle.putString("readingplantitle", strPlanTitle);
                mbundle.putInt("readingplanselectbookpos", iEntryPos);
                // The date is taken from the pager's current item, not from the position of the
                // page whose list was tapped.
                mbundle.putString("Bdate", arrayListCountDate.get(mViewpager.getCurrentItem()));
                if (strChapName != null)
                    mbundle.putInt("Bspos", Integer.parseInt(strChapName));
                mbundle.putInt("flag_verse", -1);
                // The whole day's entry list goes as an extra, and "readingplanselectbookpos"
                // gives the tapped entry's position in it.
                indexList.putExtra("detailpagebookschap", arrDayEntries);
                // 1-based day number of the pager's current item.
                mbundle.putInt("currentDay", mViewpager.getCurrentItem() + 1);
                startActivity(indexList.putExtras(mbundle));

                // startActivity returns at once, so the bar is hidden as soon as the launch is
                // requested.
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the day-picker grid with PraisesPageAdapter from the number of plan days and today's
     * day. A tapped cell's position is used directly as the 0-based pager index, so cell 0 opens
     * day 1.
     */
    private void showTotalNumOfDays(final View inflateGrid, int iDaysCount, int iCurrentDays){
        try {
            GridView gView = (GridView) findViewById(R.id.grid_view);
            TextView tvGoToDay = (TextView) findViewById(R.id.goto_day);
            final PraisesPageAdapter adapter = new PraisesPageAdapter(ReadingPlanDetails1.this, iDaysCount, iCurrentDays);
            gView.setAdapter(adapter);
            gView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        inflateGrid.setVisibility(View.GONE);
                        // The stored position is later overwritten again by instantiateItem as
                        // pages are built.
                        iCurrentPosition = position;
                        mViewpager.setCurrentItem(iCurrentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // day number of the plan counted from the stored start date, 1 on the first day
    private int getCurrentDaysDetails() {
        // Stays 0 when anything below throws, such as an unparsable stored start date; onCreate
        // then keeps the default pager position.
        int iDaysTracker = 0;
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("d/M/yyyy");
            Date today = new Date();

            // Today is formatted and parsed again so both dates become midnight values with the
            // time of day dropped.
            String strToday = dateFormatter.format(today);
            // If no start date is stored, today is used, giving day 1.
            String strStartDate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("planstartdate", strToday);
            SimpleDateFormat formatter = new SimpleDateFormat("d/M/yyyy");
            Date todayDate = formatter.parse(strToday);
            Date startDate = formatter.parse(strStartDate);
            long diff = todayDate.getTime() - startDate.getTime();
            // 24 * 60 * 60 * 1000 = 86,400,000 ms per day, rounded, so a 23- or 25-hour day
            // across a clock change still counts as one. A start date two days ago gives 2.
            long diffDays = Math.round(diff / 86400000.0);
            String Datedays = Long.toString(diffDays);

            // Logs the day difference at error level under the tag "HERE".
            Log.e("HERE", "HERE: " + Datedays);

            iDaysTracker = (int) diffDays;

            // A difference of 2 gives day 3; a difference of 0 or a negative one, from a start
            // date in the future, gives day 1.
            if (iDaysTracker > 0) {
                iDaysTracker = iDaysTracker + 1;
            } else {
                iDaysTracker = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            iDaysTracker = 0;
        }
        return iDaysTracker;
    }

    /**
     * Returns the time as zero-padded "HH:mm", e.g. 9 and 5 give "09:05". The inner format already
     * yields "09"; as a format string it has no specifiers, so the outer call returns it
     * unchanged.
     */
    private String hourformat(int hour, int minute) {
        String strGetHourValue = null, strGetMinuteValue = null;

        try {
            String formatHour = "%02d";
            String formatMinute = "%02d";
            strGetHourValue = String.format(String.format(formatHour, hour), hour);
            strGetMinuteValue = String.format(String.format(formatMinute, minute), minute);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If formatting threw, both parts are still null and the result is "null:null".
        return strGetHourValue + ":" + strGetMinuteValue;
    }

    /**
     * Back first closes the day grid, then the reminder panel, enabling loginLayout again; only
     * when neither is open does it set result code 1 with an empty intent and finish.
     */
    @Override
    public void onBackPressed() {
        try {
            if(inflateGrid.getVisibility() == View.VISIBLE) {
                inflateGrid.setVisibility(View.GONE);
            } else if(inflateReadingPlanNotifylayout.getVisibility() == View.VISIBLE) {
                inflateReadingPlanNotifylayout.setVisibility(View.GONE);
                loginLayout.setEnabled(true);
            } else {
                Intent mintent = new Intent();
                setResult(1, mintent);
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the reminder toggle: it stores "readingnotify", shows or hides the time label and
     * the reminder panel to match, and then calls onResume. Only clicks on the toggle's id are
     * acted on.
     */
    View.OnClickListener myclicklistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId()== R.id.readingplantimeTgleBtn)
                try{
                    if (((ToggleButton) v).isChecked()){
                        tvTiming.setVisibility(View.VISIBLE);
                        inflateReadingPlanNotifylayout.setVisibility(View.VISIBLE);
                        SharedPreferences mPreferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor mEditor=mPreferences.edit();
                        mEditor.putBoolean("readingnotify", true);
                        mEditor.commit();
                        onResume();
                    }
                    else
                    {
                        tvTiming.setVisibility(View.GONE);
                        inflateReadingPlanNotifylayout.setVisibility(View.GONE);
                        SharedPreferences mPreferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor mEditor=mPreferences.edit();
                        mEditor.putBoolean("readingnotify", false);
                        mEditor.commit();
                        onResume();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
        }
    };

    /**
     * Null-checked because progressBar is only assigned in onCreate.
     */
    public void showProgressBar() {
        try {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same null check as showProgressBar.
     */
    public void hideProgressBar() {
        try {
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the ad container when a banner loads or its screen opens, and hides it on a failed
     * request, an interaction, a dismissal or on leaving the app. Each callback checks linearad
     * for null first.
     */
    class AdBannerListener implements IMBannerListener {

        public void onBannerInteraction(IMBanner arg0, Map<String, String> arg1) {
            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        public void onBannerRequestFailed(IMBanner arg0, IMErrorCode errCode) {

            if (linearad != null)
                linearad.setVisibility(View.GONE);

        }

        public void onBannerRequestSucceeded(IMBanner arg0) {

            if (linearad != null)
                linearad.setVisibility(View.VISIBLE);

        }

        public void onDismissBannerScreen(IMBanner arg0) {
            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        public void onLeaveApplication(IMBanner arg0) {
            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        public void onShowBannerScreen(IMBanner arg0) {
            if (linearad != null)
                linearad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Supplies one page per day, the count being the size of the chapter list. Each page inflates
     * its layout, rebinds the activity's shared view fields, sets iCurrentPosition to the page's
     * position and calls initiateItem to fill it. Because those fields are shared, they always
     * point at the page built last.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<ArrayList<String>> arrTotalChapter;
        String[] strBookNames;
        /**
         * iCurPos and arrChapter are set once in the constructor from the position given there.
         */
        int iCurPos = 0;
        int iTotalDays;
        ArrayList<String> arrChapter;

        public ViewPagerAdapter(Context cont, ArrayList<ArrayList<String>> arrFilteredItem, int iCurrentPosition, int iTotalDays, String[] strBookNames) {
            context = cont;
            arrTotalChapter = arrFilteredItem;
            this.iTotalDays = iTotalDays;
            this.strBookNames = strBookNames;
            // The position must be within the chapter list, or the constructor throws.
            arrChapter = arrFilteredItem.get(iCurrentPosition);
            iCurPos = iCurrentPosition;
        }

        @Override
        public int getCount() {
            return arrTotalChapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its inflated root view, so the cast expects that root to be a
            // RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View itemView = inflater.inflate(R.layout.reading_plan_listview_layout, container, false);
            try {

                listView = (ExpandableHeightGridView) itemView.findViewById(R.id.listview);
                listView1 = (ListView) itemView.findViewById(R.id.listview1);
                tvPercentage = (TextView) itemView.findViewById(R.id.tv_percentage);
                tvStop = (TextView) itemView.findViewById(R.id.btn_stop);
                tvPlan = (TextView) itemView.findViewById(R.id.btn_plan);
                prev_rlayout = (RelativeLayout) itemView.findViewById(R.id.prev_rlayout);
                next_rlayout = (RelativeLayout) itemView.findViewById(R.id.next_rlayout);
                plancrntdateLayout = (RelativeLayout) itemView.findViewById(R.id.layoutDay);
                viewpagerlayout = (RelativeLayout) itemView.findViewById(R.id.viewpagerlayout);
                tvCountDays = (TextView) itemView.findViewById(R.id.tv_count_days);
                tvCountDays.setTypeface(MiddlewareInterface.tf_MyriadPro);
                tvPercentage.setTypeface(MiddlewareInterface.tf_MyriadPro);
                tvPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
                tvStop.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
                // Set before initiateItem, since putValueToListView reads the page's position
                // through this field.
                iCurrentPosition = position;
                initiateItem();

                //handle night color

                if(MiddlewareInterface.Font_color==1) {
                    viewpagerlayout.setBackgroundColor(Color.BLACK);
                    // setBackground exists from API 16, so older versions fall back to
                    // setBackgroundDrawable.
                    if(Build.VERSION.SDK_INT<16){
                        tvCountDays.setBackgroundDrawable(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
                        tvPercentage.setBackgroundDrawable(getResources().getDrawable(R.drawable.nightmode_reading_details_chap_seletor));
                        tvPlan.setBackgroundDrawable(getResources().getDrawable(R.drawable.nightmode_reading_details_chap_seletor));
                        tvStop.setBackgroundDrawable(getResources().getDrawable(R.drawable.nightmode_reading_details_chap_seletor));
                    } else {
                        tvCountDays.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
                        tvPercentage.setBackground(getResources().getDrawable(R.drawable.nightmode_reading_details_chap_seletor));
                        tvPlan.setBackground(getResources().getDrawable(R.drawable.nightmode_reading_details_chap_seletor));
                        tvStop.setBackground(getResources().getDrawable(R.drawable.nightmode_reading_details_chap_seletor));
                    }
                    tvCountDays.setTextColor(Color.parseColor("#000000"));

                }

                // Tapping the day label opens or closes the day-picker grid.
                plancrntdateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(inflateGrid.getVisibility() == View.VISIBLE){
                                inflateGrid.setVisibility(View.GONE);
                            }
                            else{
                                inflateGrid.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Opens ReadingPlanStart with the plan name as "planduration"; the progress bar is
                // shown and hidden around the launch.
                tvPlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (progressBar.getVisibility() == View.GONE)
                                progressBar.setVisibility(View.VISIBLE);
                            final Intent planStartIntent = new Intent(ReadingPlanDetails1.this, ReadingPlanStart.class);

                            planStartIntent.putExtra("planduration", strClickValue);
                            startActivity(planStartIntent);

                            if (progressBar.getVisibility() == View.VISIBLE)
                                progressBar.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // ViewPager clamps out-of-range indices, so on the first day the previous button
                // leaves the page as it is.
                prev_rlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int ipos = mViewpager.getCurrentItem() - 1;
                        getItemPrev(ipos);
                    }
                });
                // Likewise, on the last day the next button stays on the last page.
                next_rlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int ipos = mViewpager.getCurrentItem() + 1;
                        getItemNext(ipos);
                    }
                });
                // Asks for confirmation; Yes clears "planstart", so the next visit shows the range
                // from today, and then goes back, which finishes the screen with result 1 when no
                // overlay is open.
                tvStop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ReadingPlanDetails1.this);
                            builder.setMessage("Are you sure you want to stop reading this plan?")
                                    .setCancelable(true)
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                        }
                                    })
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putBoolean("planstart", false);
                                            editor.commit();
                                            onBackPressed();
                                            dialog.cancel();
                                            tvStop.setTextColor(Color.BLACK);
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ((ViewPager) container).addView(itemView);

            return itemView;
        }

        /**
         * Removes the page's root view when the pager discards that page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);

        }
    }
    // sets the plan titles and day count for the selected plan and fills the list
    private void initiateItem() {
        try {
            // Read again on every call, so every page uses the same plan from the launching
            // intent.
            strClickValue = getIntent().getStringExtra("isStart");
            if (arrayListsCountChap == null)
                return;
            // Names match case-insensitively; a null extra throws here and the outer catch leaves
            // the page unfilled, and an unknown name sets no titles and fills no list. For example
            // "Psalms" sets the titles to Psalms Plan and 50 Days Plan and a length of 50 days.
            if (strClickValue.equalsIgnoreCase("CanonicalTwoYear")) {
                try {
                    tvActionbar.setText("Canonical Plan");
                    tvHeader.setText("Two Year Plan");
                    // Two years counted as 2 × 365 = 730 days.
                    iTotalDays = 730;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("CanonicalOneYear")) {
                try {
                    tvActionbar.setText("Canonical Plan");
                    tvHeader.setText("One Year Plan");
                    iTotalDays = 364;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("CanonicalDays")) {
                try {
                    tvActionbar.setText("Canonical Plan");
                    tvHeader.setText("260 Days Plan");
                    iTotalDays = 260;
                    putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Chronological")) {
                try {
                    tvActionbar.setText("Chronological Plan");
                    tvHeader.setText("One Year Plan");
                    iTotalDays = 365;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Historical")) {
                try {
                    tvActionbar.setText("Historical Plan");
                    tvHeader.setText("One Year Plan");
                    iTotalDays = 365;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Psalms")) {
                try {
                    tvActionbar.setText("Psalms Plan");
                    tvHeader.setText("50 Days Plan");
                    iTotalDays = 50;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Matthew")) {
                try {
                    tvActionbar.setText("Matthew Plan");
                    tvHeader.setText("10 Days Plan");
                    iTotalDays = 10;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("John")) {
                try {
                    tvActionbar.setText("John Plan");
                    tvHeader.setText("10 Days Plan");
                    iTotalDays = 10;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Acts")) {
                try {
                    tvActionbar.setText("Acts Plan");
                    tvHeader.setText("10 Days Plan");
                    iTotalDays = 10;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Romans")) {
                try {
                    tvActionbar.setText("Romans Plan");
                    tvHeader.setText("8 Days Plan");
                    iTotalDays = 8;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("1 Corinthians")) {
                try {
                    tvActionbar.setText("1 Corinthians Plan");
                    tvHeader.setText("8 Days Plan");
                    iTotalDays = 8;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Proverbs")) {
                try {
                    tvActionbar.setText("Proverbs Plan");
                    tvHeader.setText("15 Days Plan");
                    iTotalDays = 15;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Isaiah")) {
                try {
                    tvActionbar.setText("Isaiah Plan");
                    tvHeader.setText("30 Days Plan");
                    iTotalDays = 30;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Luke")) {
                try {
                    tvActionbar.setText("Luke Plan");
                    tvHeader.setText("10 Days Plan");
                    iTotalDays = 10;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (strClickValue.equalsIgnoreCase("Genesis")) {
                try {
                    tvActionbar.setText("Genesis Plan");
                    tvHeader.setText("20 Days Plan");
                    iTotalDays = 20;
                    putValueToListView(arrayListsCountChap,iCurrentPosition, iTotalDays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the pager to the given index; ViewPager clamps it to the existing pages.
     */
    private void getItemNext(int iCurPos) {
        mViewpager.setCurrentItem(iCurPos);
    }

    /**
     * Same as getItemNext; the caller passes the current index minus one.
     */
    private void getItemPrev(int iCurPos) {
        mViewpager.setCurrentItem(iCurPos);
    }
}

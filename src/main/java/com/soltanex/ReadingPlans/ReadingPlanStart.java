/*
 * Builds a preview of one Bible reading plan, picked by the "planduration" extra, and lets the
 * user start it. onCreate turns the plan's source into arrayListsCountChap, which holds one list
 * of "title~chapter" entries per day. That source is either database rows per day, a fixed split
 * of one book, or a whole book cut into equal days. GetReadingPlanStartDetailsWithDate then pairs
 * day i with the start date plus i days and fills either a flat list (flag 1) or month groups
 * through prepareListData (flag 0). The start date is today or the stored "planstartdate", and the
 * date picker can move it, which reruns the date step through updateLabel. Starting the plan
 * writes the plan keys to the default SharedPreferences and opens ReadingPlanDetails1 with the day
 * and date lists; a result code of 1 from there closes this screen as well.
 */
package com.soltanex.ReadingPlans;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.soltanex.activity.ReadingPlanDetailsPage;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadingPlanStart extends AppCompatActivity {

	private ProgressBar progressBar;
	private ReadingPlanDBHelper db;
	/**
	 * Plan key taken from the "planduration" extra. It picks which branch in onCreate builds the
	 * day lists and which type savePlanStart stores. It is null when the activity starts without
	 * extras, and then no plan is built.
	 */
	public String getClickValue;
	public TextView tvActionbar,tvShowPlanDate;
	/**
	 * Book titles from R.array.Book. A 1-based book number n maps to strbook_name[n-1], and
	 * putValueToBibleDetailsActivity maps a title back to its position plus one.
	 */
	public String[] strbook_name;
	public DataBaseHelper db1;
	ImageView edit_img;
	/**
	 * arrCountChap collects the entries of the day being built and is replaced by a new list after
	 * each day is appended. arrayListCountDate holds one "d/M/yyyy" date per day, at the same
	 * index as that day in arrayListsCountChap.
	 */
	ArrayList<String> arrCountChap, arrayListCountDate;
	/**
	 * Month rows built in GetReadingPlanStartDetailsWithDate, all sharing one index: the "MMMM
	 * yyyy" header, the month number, the year, and the first plan day in that month (the start
	 * day for the first month, "1" for the rest).
	 */
	ArrayList<String> arrTotalMonth,numofMonths,numofYears,numofDays;
	/**
	 * One inner list per plan day, in order. Index i is always read together with index i of
	 * arrayListCountDate.
	 */
	ArrayList<ArrayList<String>> arrayListsCountChap;
	DatePickerDialog.OnDateSetListener dateSetListener;
	LinearLayout edit_layout;
	/**
	 * 1 shows the plan as a flat list of days (fixed splits and whole-book plans); 0 shows the
	 * days grouped under month headers. The value is kept so updateLabel can redraw the same way.
	 */
	int flag;

	ReadingPlanStartAdapter readingPlanStartAdapter;
	ExpandableListView listView;
	ListView listViewForBooks;
	ExpandableListAdapter listAdapter;
	/**
	 * Maps each month header text to that month's rows. Each row is the date followed by "-" and
	 * each entry of the day.
	 */
	HashMap<String, List<String>> listDataChild;
    ArrayList<String> listDataHeader;
	LinearLayout linearad=null;
	NativeExpressAdView adview;
	IMBanner bannerAdView;
	AdView adviews;
	Boolean booleanEdit = false;
	/**
	 * Start date in "d/M/yyyy". Every day's date is counted from it, and savePlanStart stores it
	 * as "planstartdate".
	 */
	String strPlanStartDate = null;

	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reading_plan_start);

		Button btnStartPlan;
		linearad = (LinearLayout) findViewById(R.id.linear_ad);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		btnStartPlan = (Button) findViewById(R.id.btn_start_plan);
        arrayListsCountChap = new ArrayList<>();

		strbook_name = getResources().getStringArray(R.array.Book);
        listView = (ExpandableListView)findViewById(R.id.listview);
        listViewForBooks = (ListView)findViewById(R.id.listview1);

		tvActionbar = (TextView)findViewById(R.id.ml_title1);
		tvShowPlanDate = (TextView)findViewById(R.id.tv_plan_from_to_date);
		edit_img = (ImageView)findViewById(R.id.edit_img);
		edit_layout = (LinearLayout)findViewById(R.id.edit_layout);

		tvShowPlanDate.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		edit_layout.setVisibility(View.VISIBLE);

		RelativeLayout rlRoot			= (RelativeLayout)findViewById(R.id.rlRoot);
		RelativeLayout actionbarlayout	= (RelativeLayout)findViewById(R.id.support_actionbar);
		RelativeLayout layoutTvPlanStartHeader = (RelativeLayout)findViewById(R.id.layout_tv_plan_start_header);

		// Night mode applies when Font_color is 1: black backgrounds, grey date text and the night
		// button drawable. setBackgroundDrawable is used below API 16 because setBackground does
		// not exist there.
		if (MiddlewareInterface.Font_color == 1) {
			rlRoot.setBackgroundColor(Color.BLACK);
			actionbarlayout.setBackgroundColor(Color.BLACK);
			listViewForBooks.setBackgroundColor(Color.BLACK);
           	listView.setBackgroundColor(Color.BLACK);
			layoutTvPlanStartHeader.setBackgroundColor(Color.BLACK);
			tvShowPlanDate.setTextColor(Color.parseColor("#999999"));
			btnStartPlan.setTextColor(Color.parseColor("#000000"));
			if(Build.VERSION.SDK_INT < 16) {
				btnStartPlan.setBackgroundDrawable(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
			}else{
				btnStartPlan.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
			}
		}

		getWindowManager();
		// Each helper is created in its own try, so a failure leaves that field null and the later
		// calls on it throw into the catch of the plan branch.
		try {
			db = new ReadingPlanDBHelper(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			db1 = new DataBaseHelper(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy");
			Date curDate = new Date();
			// With no active plan the preview starts today; with one, the stored start is shown.
			// If "planstartdate" is absent, the default is the current field value, which is still
			// null at this point.
			Boolean startplan = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("planstart",false);
			if (!startplan) {
				strPlanStartDate = format.format(curDate);
			} else {

				strPlanStartDate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("planstartdate",strPlanStartDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			linearad = (LinearLayout) findViewById(R.id.linear_ad);

			// The banner goes into linear_ad: showGoogleAd when serviceProvider is "1"
			// (case-insensitive), otherwise showFbAd.
			if (Build.VERSION.SDK_INT >= 9) {
				if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")){
					MiddlewareInterface.showGoogleAd(ReadingPlanStart.this,linearad,MiddlewareInterface.googleBannerAd,MiddlewareInterface.bannerType);
				} else {
					MiddlewareInterface.showFbAd(ReadingPlanStart.this,linearad,MiddlewareInterface.fbBannerAd,MiddlewareInterface.bannerType);
				}
			}
		} catch (Exception e) {e.printStackTrace();}
		try {
			try {

				// myCalendar is shared by the listener and the click handler, so the dialog
				// reopens on the last picked date. It starts at now, not at a stored plan start.
				Calendar myCalendar 	= Calendar.getInstance();
				dateSetListener			= new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						myCalendar.set(Calendar.YEAR, year);
						myCalendar.set(Calendar.MONTH, monthOfYear);
						myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						booleanEdit = true;
						// updateLabel recomputes every day's date from the newly picked start.
						updateLabel(myCalendar);
					}

				};

				edit_layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DatePickerDialog dialog = new DatePickerDialog(ReadingPlanStart.this,dateSetListener,myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH));
						// The minimum date is one second before now, so today stays selectable and
						// earlier days do not.
						dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
						dialog.show();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			// arrCountChap is only created when extras exist. With no extras getClickValue stays
			// null and no branch uses arrCountChap.
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {

				getClickValue = bundle.getString("planduration");


				// Titles longer than 15 characters get a smaller action bar font.
				if(getClickValue.length()>15)
				{
					tvActionbar.setTextSize((float) 13.0);
				}
				else
				{
					tvActionbar.setTextSize((float) 14.0);
				}
				arrCountChap = new ArrayList<>();
			}

			// Each branch fills arrayListsCountChap and then calls
			// GetReadingPlanStartDetailsWithDate. A key that matches no branch leaves the lists
			// empty and undated.
			if (getClickValue != null) {

				// Two-year plan: one query per day for days 1..730. Each row is a book number with
				// optional from and to chapters, expanded to one entry per chapter.
				if (getClickValue.equalsIgnoreCase("CanonicalTwoYear")) {
					try {
						tvActionbar.setText("Canonical " + "Reading Plan");

						for (int i = 0; i < 730; i++) {
							int day = i + 1;
							String str = day+"";
							Cursor cursor = db.getTwoyearplan(str);
							// A null cursor or a cursor with no rows still adds an empty day
							// below, so the day count stays 730.
							if(cursor != null){
								if (cursor.moveToFirst()) {
									do{

										String book = cursor.getString(cursor.getColumnIndex("Book"));
										// Rows whose book is "-", "null" or empty add nothing to
										// the day.
										if((!book.equalsIgnoreCase("-")) &&(!book.equalsIgnoreCase("null")) && (!book.equalsIgnoreCase("")) ){
											int bookidx = 0;
											String bookTitle = null;

											// Book numbers are 1-based. A value that is not a
											// number, or is outside 1..strbook_name.length,
											// throws; the catch then ends the branch and the days
											// gathered so far are never dated.
											bookidx = Integer.parseInt(book);
											bookTitle = strbook_name[bookidx-1];

											String fromamount = cursor
													.getString(cursor.getColumnIndex("Fromchapter"));
											String toamount = cursor.getString(cursor
													.getColumnIndex("Tochapter"));
											// When from and to are both present and from < to,
											// every chapter between them is added inclusively:
											// book 5 with from "3" and to "5" gives T~3, T~4, T~5,
											// where T is strbook_name[4]. When from >= to, only
											// the from chapter is added. A missing to adds from as
											// stored, and a missing from adds the whole book.
											if((fromamount != null) && (!fromamount.equalsIgnoreCase(""))&&(!fromamount.equalsIgnoreCase("null")))
											{
												fromamount = fromamount.replace("\n", "").trim();

												if((toamount != null) && (!toamount.equalsIgnoreCase(""))&&(!toamount.equalsIgnoreCase("null")))
												{
													toamount = toamount.replace("\n", "").trim();
													int int_fromamount = Integer.parseInt(fromamount);
													int int_toamount = Integer.parseInt(toamount);
													String bookname;
													if (int_fromamount < int_toamount) {
														for (int j = int_fromamount; j <= int_toamount; j++) {
															bookname = bookTitle + "~"	+ j;
															arrCountChap.add(bookname);
														}
													} else {
														bookname = bookTitle + "~"	+ int_fromamount;
														arrCountChap.add(bookname);
													}
												}
												else
												{
													arrCountChap.add(bookTitle + "~"+ fromamount);
												}
											}
											else
											{
												// getChapterDetails is used only for its size here:
												// the day gets chapters 1..size.
												ArrayList<String> bookchapdata = db1.getChapterDetails(bookidx);
												for (int j = 1; j <= bookchapdata.size(); j++) {
													arrCountChap.add(bookTitle + "~"+ j);
												}
											}

										}
									}while(cursor.moveToNext());
								}
								cursor.close();
							}
							// Appending the list and then replacing it keeps each day's entries in
							// their own list.
							arrayListsCountChap.add(arrCountChap);
							arrCountChap = new ArrayList<>();
						}
						// flag 0 groups the days by month.
						flag = 0;
						GetReadingPlanStartDetailsWithDate(arrayListsCountChap,flag);

					} catch (Exception e) {
						e.printStackTrace();
					}


				} else if (getClickValue.equalsIgnoreCase("CanonicalOneYear")) {
					/* Getting arraylist from db*/
					ArrayList<ArrayList<String>> arrayListarrPlansClassDetails = db
							.getFiftyTwoWeekReadingPlan();
					tvActionbar.setText("Canonical " + "Reading Plan");
					try {
								// The one-year plan reads columns by position: list 2 is the book,
								// list 3 the from chapter and list 4 the to chapter, with one
								// value per day over 364 days.
								for (int i = 0; i < 364; i++)
								{
									String book = arrayListarrPlansClassDetails.get(2).get(i);
									// A day with an invalid book is skipped by continue before the
									// append below, so it adds no day at all and later days move
									// one date earlier. The two-year branch instead keeps an empty
									// day.
									if((book.equalsIgnoreCase("-")) ||(book.equalsIgnoreCase("null")) || (book.equalsIgnoreCase("")) )
									{
										continue;
									}
									else
									{
										int bookidx = 0;
										String bookTitle = null;

										bookidx = Integer.parseInt(book);
										String fromamount = arrayListarrPlansClassDetails.get(3).get(i);
										String toamount = arrayListarrPlansClassDetails
												.get(4).get(i);
										bookTitle = strbook_name[bookidx-1];
										if((fromamount != null) && (!fromamount.equalsIgnoreCase(""))&&(!fromamount.equalsIgnoreCase("null")))
										{
											// Expansion rules match the two-year branch.
											fromamount = fromamount.replace("\n", "").trim();

											if((toamount != null) && (!toamount.equalsIgnoreCase(""))&&(!toamount.equalsIgnoreCase("null")))
											{

												toamount = toamount.replace("\n", "").trim();
												int fromamountint = Integer.parseInt(fromamount);
												int toamountint = Integer.parseInt(toamount);
												String bookname;
												if (fromamountint < toamountint) {
													for (int j = fromamountint; j <= toamountint; j++) {
														bookname = bookTitle + "~" + j;
														arrCountChap.add(bookname);
													}

												} else {
													bookname = bookTitle + "~"	+ fromamountint;
													arrCountChap.add(bookname);
												}
											}
											else
												arrCountChap.add(bookTitle + "~"+ fromamount);
										}
										else
										{
											ArrayList<String> bookchapdata = db1.getChapterDetails(bookidx);
											for (int m = 1; m <= bookchapdata.size(); m++) {

												arrCountChap.add(bookTitle + "~"+ m);
											}
										}
									}
									arrayListsCountChap.add(arrCountChap);
									arrCountChap = new ArrayList<>();
								}
						flag = 0;
								GetReadingPlanStartDetailsWithDate(arrayListsCountChap,flag);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (getClickValue.equalsIgnoreCase("CanonicalDays")) {
					try {
						tvActionbar.setText("Canonical " + "Reading Plan");

						ArrayList<ArrayList<String>> arrayListarrPlansClassDetails = db
								.getFiveDayReadingPlan1();
						// The helper's lists are used as the day lists as they are, replacing the
						// empty list made in onCreate.
						arrayListsCountChap = arrayListarrPlansClassDetails;

						flag = 0;
						GetReadingPlanStartDetailsWithDate(arrayListsCountChap,flag);
					} catch (Exception ex) {

						ex.printStackTrace();

					}

				} else if (getClickValue.equalsIgnoreCase("Chronological")) {

					try {
						tvActionbar.setText("Chronological " + "Reading Plan");

						// The chronological plan covers 365 days. It checks neither for a null
						// cursor nor for a "-" book: a book that is not a number throws, the catch
						// ends the branch, and no date list is built.
						for(int i = 0 ; i < 365 ; i++)
						{
							int day = i+1;
							String str = day+"";
							Cursor cursor = db.getChronologicalplan(str);
							if (cursor.moveToFirst()) {

								do {

									String book = cursor.getString(cursor.getColumnIndex("Book"));
									int bookidx = Integer.parseInt(book);

									String fromamount = cursor.getString(cursor.getColumnIndex("Fromchapter"));
									String toamount = cursor.getString(cursor.getColumnIndex("Tochapter"));

									String bookTitle ;
									String bookname;
									bookTitle = strbook_name[bookidx-1];

									// Here the missing-from test comes first and gives the whole
									// book. Otherwise a valid to gives the range or a single
									// chapter, and a missing to gives from as stored.
									if((fromamount == null) || (fromamount.equalsIgnoreCase("null")) || (fromamount.equalsIgnoreCase("")))
									{
										ArrayList<String> bookchapdata = db1.getChapterDetails(bookidx);
										for (int j = 1; j <= bookchapdata.size(); j++) {

											arrCountChap.add(bookTitle + "~"+ j);
										}
									}
									else
									{
										if((toamount != null) && (!toamount.equalsIgnoreCase("null") && (!toamount.equalsIgnoreCase("")))){
											int int_fromamount = Integer.parseInt(fromamount);
											int int_toamount = Integer.parseInt(toamount);

											if (int_fromamount < int_toamount) {
												for (int j = int_fromamount; j <= int_toamount; j++) {
													bookname = bookTitle + "~"	+ j;
													arrCountChap.add(bookname);
												}
											} else {
												bookname = bookTitle + "~"	+ int_fromamount;
												arrCountChap.add(bookname);
											}
										}
										else {
											arrCountChap.add(bookTitle + "~"+ fromamount);
										}
									}

								} while (cursor.moveToNext());

							}
							cursor.close();
							arrayListsCountChap.add(arrCountChap);
							arrCountChap = new ArrayList<>();
						}
						flag = 0;
						GetReadingPlanStartDetailsWithDate(arrayListsCountChap,flag);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (getClickValue.equalsIgnoreCase("Historical")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");

						// Same expansion as the chronological branch, reading getHistoricalplan.
						for(int i = 0 ; i < 365 ; i++)
						{
							int day = i+1;
							String str = day+"";
							Cursor cursor = db.getHistoricalplan(str);
							if (cursor.moveToFirst()) {
								do {
									String book = cursor.getString(cursor.getColumnIndex("Book"));
									int bookidx = Integer.parseInt(book);
									String fromamount = cursor.getString(cursor.getColumnIndex("Fromchapter"));
									String toamount = cursor.getString(cursor.getColumnIndex("Tochapter"));
									String bookTitle;
									String bookname;
									bookTitle = strbook_name[bookidx-1];

									if((fromamount == null) || (fromamount.equalsIgnoreCase("null")) || (fromamount.equalsIgnoreCase("")))
									{
										ArrayList<String> bookchapdata = db1.getChapterDetails(bookidx);
										for (int j = 1; j <= bookchapdata.size(); j++) {

											arrCountChap.add(bookTitle + "~"+ j);
										}
									}
									else
									{
										if((toamount != null) && (!toamount.equalsIgnoreCase("")) &&(!toamount.equalsIgnoreCase("null"))){
											int int_fromamount = Integer.parseInt(fromamount);
											int int_toamount = Integer.parseInt(toamount);
											if (int_fromamount < int_toamount) {
												for (int j = int_fromamount; j <= int_toamount; j++) {
													bookname = bookTitle + "~"	+ j;
													arrCountChap.add(bookname);
												}
											} else {
												bookname = bookTitle + "~"	+ int_fromamount;
												arrCountChap.add(bookname);
											}
										}
										else
											arrCountChap.add(bookTitle + "~" + fromamount);
									}

								} while (cursor.moveToNext());

							}
							cursor.close();
							arrayListsCountChap.add(arrCountChap);
							arrCountChap = new ArrayList<>();
						}
						flag = 0;
						GetReadingPlanStartDetailsWithDate(arrayListsCountChap,flag);
					} catch (Exception ex) {
						ex.printStackTrace();

					}
				} else if (getClickValue.equalsIgnoreCase("Psalms")) {

					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						// Whole-book plan for book 19 at 3 chapters per day. See countChapter for
						// how a remainder is dropped.
						countChapter(19, 3);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (getClickValue.equalsIgnoreCase("Matthew")) {

					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						// Each string is one day, written as "from~to" or as a single chapter.
						// mChapterForPlan expands them for book 40, giving 10 days.
						ArrayList<String> arrayListSplitValue2 = new ArrayList<>();
						arrayListSplitValue2.add("1~2");
						arrayListSplitValue2.add("3~5");
						arrayListSplitValue2.add("6~8");
						arrayListSplitValue2.add("9~12");
						arrayListSplitValue2.add("13~15");
						arrayListSplitValue2.add("16~19");
						arrayListSplitValue2.add("20~22");
						arrayListSplitValue2.add("23~24");
						arrayListSplitValue2.add("25~26");
						arrayListSplitValue2.add("27~28");
						mChapterForPlan(arrayListSplitValue2, 40);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (getClickValue.equalsIgnoreCase("John")) {

					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						// 10 days over book 43.
						ArrayList<String> arrayListSplitValue2 = new ArrayList<>();
						arrayListSplitValue2.add("1~2");
						arrayListSplitValue2.add("3~4");
						arrayListSplitValue2.add("5~6");
						arrayListSplitValue2.add("7~8");
						arrayListSplitValue2.add("9~10");
						arrayListSplitValue2.add("11~12");
						arrayListSplitValue2.add("13~14");
						arrayListSplitValue2.add("15~16");
						arrayListSplitValue2.add("17~19");
						arrayListSplitValue2.add("20~21");
						mChapterForPlan(arrayListSplitValue2, 43);

					} catch (Exception ex) {
						ex.printStackTrace();

					}
				} else if (getClickValue.equalsIgnoreCase("Romans")) {

					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						// Book 45 at 2 chapters per day.
						countChapter(45, 2);

					} catch (Exception ex) {
						ex.printStackTrace();

					}
				} else if (getClickValue.equalsIgnoreCase("Proverbs")) {

					try {
						tvActionbar.setText(getClickValue + " Reading Plan");

						// 15 days over book 20; the last day holds three chapters.
						ArrayList<String> arrayListSplitValue1 = new ArrayList<>();
						arrayListSplitValue1.add("1~2");
						arrayListSplitValue1.add("3~4");
						arrayListSplitValue1.add("5~6");
						arrayListSplitValue1.add("7~8");
						arrayListSplitValue1.add("9~10");
						arrayListSplitValue1.add("11~12");
						arrayListSplitValue1.add("13~14");
						arrayListSplitValue1.add("15~16");
						arrayListSplitValue1.add("17~18");
						arrayListSplitValue1.add("19~20");
						arrayListSplitValue1.add("21~22");
						arrayListSplitValue1.add("23~24");
						arrayListSplitValue1.add("25~26");
						arrayListSplitValue1.add("27~28");
						arrayListSplitValue1.add("29~31");
						mChapterForPlan(arrayListSplitValue1, 20);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (getClickValue.equalsIgnoreCase("Genesis")) {

					try {
						tvActionbar.setText(getClickValue + " Reading Plan");

						// 20 days over book 1.
						ArrayList<String> arrayListSplitValue = new ArrayList<>();
						arrayListSplitValue.add("1~2");
						arrayListSplitValue.add("3~4");
						arrayListSplitValue.add("5~6");
						arrayListSplitValue.add("7~9");
						arrayListSplitValue.add("10~12");
						arrayListSplitValue.add("13~14");
						arrayListSplitValue.add("15~17");
						arrayListSplitValue.add("18~19");
						arrayListSplitValue.add("20~22");
						arrayListSplitValue.add("23~25");
						arrayListSplitValue.add("26~28");
						arrayListSplitValue.add("29~31");
						arrayListSplitValue.add("32~34");
						arrayListSplitValue.add("35~36");
						arrayListSplitValue.add("37~38");
						arrayListSplitValue.add("39~40");
						arrayListSplitValue.add("41~42");
						arrayListSplitValue.add("43~45");
						arrayListSplitValue.add("46~48");
						arrayListSplitValue.add("49~50");
						mChapterForPlan(arrayListSplitValue, 1);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (getClickValue.equalsIgnoreCase("Luke")) {

					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						// A string with no "~", such as "22", is a one-chapter day. 10 days over
						// book 42.
						ArrayList<String> arrayListSplitValue1 = new ArrayList<>();
						arrayListSplitValue1.add("1~2");
						arrayListSplitValue1.add("3~5");
						arrayListSplitValue1.add("6~8");
						arrayListSplitValue1.add("9~10");
						arrayListSplitValue1.add("11~12");
						arrayListSplitValue1.add("13~16");
						arrayListSplitValue1.add("17~19");
						arrayListSplitValue1.add("20~21");
						arrayListSplitValue1.add("22");
						arrayListSplitValue1.add("23~24");
						mChapterForPlan(arrayListSplitValue1, 42);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (getClickValue.equalsIgnoreCase("1 Corinthians")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						// Book 46 at 2 chapters per day.
						countChapter(46, 2);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (getClickValue.equalsIgnoreCase("Isaiah")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						// 30 days over book 23, with single-chapter days at 51, 56, 63 and 66.
						ArrayList<String> arrayListSplitValue1 = new ArrayList<>();
						arrayListSplitValue1.add("1~2");
						arrayListSplitValue1.add("3~4");
						arrayListSplitValue1.add("5~6");
						arrayListSplitValue1.add("7~9");
						arrayListSplitValue1.add("10~12");
						arrayListSplitValue1.add("13~14");
						arrayListSplitValue1.add("15~17");
						arrayListSplitValue1.add("18~19");
						arrayListSplitValue1.add("20~22");
						arrayListSplitValue1.add("23~25");
						arrayListSplitValue1.add("26~28");
						arrayListSplitValue1.add("29~31");
						arrayListSplitValue1.add("32~34");
						arrayListSplitValue1.add("35~36");
						arrayListSplitValue1.add("37~38");
						arrayListSplitValue1.add("39~40");
						arrayListSplitValue1.add("41~42");
						arrayListSplitValue1.add("43~45");
						arrayListSplitValue1.add("46~48");
						arrayListSplitValue1.add("49~50");
						arrayListSplitValue1.add("51");
						arrayListSplitValue1.add("52~53");
						arrayListSplitValue1.add("54~55");
						arrayListSplitValue1.add("56");
						arrayListSplitValue1.add("57~58");
						arrayListSplitValue1.add("59~60");
						arrayListSplitValue1.add("61~62");
						arrayListSplitValue1.add("63");
						arrayListSplitValue1.add("64~65");
						arrayListSplitValue1.add("66");
						mChapterForPlan(arrayListSplitValue1, 23);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (getClickValue.equalsIgnoreCase("Acts")) {

					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						// 10 days over book 44.
						ArrayList<String> arrayListSplitValue1 = new ArrayList<>();
						arrayListSplitValue1.add("1~2");
						arrayListSplitValue1.add("3~5");
						arrayListSplitValue1.add("6~9");
						arrayListSplitValue1.add("10~12");
						arrayListSplitValue1.add("13~14");
						arrayListSplitValue1.add("15~17");
						arrayListSplitValue1.add("18~19");
						arrayListSplitValue1.add("20~22");
						arrayListSplitValue1.add("23~25");
						arrayListSplitValue1.add("26~28");
						mChapterForPlan(arrayListSplitValue1, 44);

					} catch (Exception ex) {
						ex.printStackTrace();

					}
				}
			}

			// With no plan built, arrayListCountDate is still null, so setPlanFromToDate ends in
			// its own catch and the header date stays empty.
			try {

				/* Show the plan's start and end dates in the header */
				try {
					setPlanFromToDate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}catch (Exception e){
				e.printStackTrace();
			}

			btnStartPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);

			// An active plan hides the date editor, because the start date then comes from the
			// stored value.
			Boolean planStart = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("planstart", false);
			if (planStart) {
				edit_layout.setVisibility(View.GONE);
			}

			try {
				btnStartPlan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						/* Only one plan may be active at a time */
						if (planStart) {
							// planStart is the value read during onCreate; it is not read again on
							// each tap.
							Toast.makeText(getApplicationContext(), "Another Bible reading plan is active! Please stop the current active plan to start reading this plan.", Toast.LENGTH_SHORT).show();
						} else {
							if (progressBar.getVisibility() == View.GONE) {
								progressBar.setVisibility(View.VISIBLE);
							}
							// The work runs 500 ms later on the main thread through a Handler,
							// after the progress bar has been made visible.
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {

									try {
										// Each branch first stores the plan keys, written with the
										// listed spelling whatever the extra's case, and then
										// opens the details page. An unrecognised key does
										// neither, but the bar is still hidden.
										if (getClickValue != null) {
											if (getClickValue.equalsIgnoreCase("CanonicalTwoYear")) {
												savePlanStart("CanonicalTwoYear");
												putReadingPlanDetailsPage("CanonicalTwoYear");
											} else if (getClickValue.equalsIgnoreCase("CanonicalOneYear")) {
												savePlanStart("CanonicalOneYear");
												putReadingPlanDetailsPage("CanonicalOneYear");
											} else if (getClickValue.equalsIgnoreCase("CanonicalDays")) {
												savePlanStart("CanonicalDays");
												putReadingPlanDetailsPage("CanonicalDays");
											} else if (getClickValue.equalsIgnoreCase("Chronological")) {
												savePlanStart("Chronological");
												putReadingPlanDetailsPage("Chronological");
											} else if (getClickValue.equalsIgnoreCase("Historical")) {
												savePlanStart("Historical");
												putReadingPlanDetailsPage("Historical");
											} else if (getClickValue.equalsIgnoreCase("Psalms")) {
												savePlanStart("Psalms");
												putReadingPlanDetailsPage("Psalms");
											} else if (getClickValue.equalsIgnoreCase("Matthew")) {
												savePlanStart("Matthew");
												putReadingPlanDetailsPage("Matthew");
											} else if (getClickValue.equalsIgnoreCase("John")) {
												savePlanStart("John");
												putReadingPlanDetailsPage("John");
											} else if (getClickValue.equalsIgnoreCase("Romans")) {
												savePlanStart("Romans");
												putReadingPlanDetailsPage("Romans");
											} else if (getClickValue.equalsIgnoreCase("Proverbs")) {
												savePlanStart("Proverbs");
												putReadingPlanDetailsPage("Proverbs");
											} else if (getClickValue.equalsIgnoreCase("Genesis")) {
												savePlanStart("Genesis");
												putReadingPlanDetailsPage("Genesis");
											} else if (getClickValue.equalsIgnoreCase("Luke")) {
												savePlanStart("Luke");
												putReadingPlanDetailsPage("Luke");
											} else if (getClickValue.equalsIgnoreCase("1 Corinthians")) {
												savePlanStart("1 Corinthians");
												putReadingPlanDetailsPage("1 Corinthians");
											} else if (getClickValue.equalsIgnoreCase("Isaiah")) {
												savePlanStart("Isaiah");
												putReadingPlanDetailsPage("Isaiah");
											} else if (getClickValue.equalsIgnoreCase("Acts")) {
												savePlanStart("Acts");
												putReadingPlanDetailsPage("Acts");
											}
										}
										if (progressBar.getVisibility() == View.VISIBLE) {
											progressBar.setVisibility(View.GONE);
										}

									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, 500);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The back and dashboard icons both go back.
			ImageView back= (ImageView) findViewById(R.id.forum_backimg);
			ImageView dashboard= (ImageView) findViewById(R.id.forum_dashboard);
			back.setOnClickListener(new View.OnClickListener() {


						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});
			dashboard.setOnClickListener(new View.OnClickListener() {


						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});
			// The bar is hidden once the preview is built.
			progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns a fixed list of day strings for one book into day lists, then draws them flat (flag
	 * 1). Each string is split on "~". If from > 0 and from < to, every chapter from..to is added;
	 * any other case, such as "22", "7~7" or a to below from, adds only the from chapter. For
	 * example, "3~5" gives one day of T~3, T~4, T~5. Days are appended to arrayListsCountChap
	 * after anything already there.
	 */
	private void mChapterForPlan(ArrayList<String> arrayListSplitValue2,int bookidx)

	{
		try {

			String bookTitle = strbook_name[bookidx-1];
			for (int j = 0; j < arrayListSplitValue2.size(); j++) {
				String chapvalue	= String.valueOf(arrayListSplitValue2.get(j));
				String[] arrChapCount = chapvalue.split("~");
				// A missing part leaves its count at 0. "22" gives from 22 and to 0, which falls
				// into the single-chapter case.
				int int_fromcount = 0, int_tocount = 0;
				if (arrChapCount.length > 0)
					int_fromcount = Integer.parseInt(arrChapCount[0]);
				if (arrChapCount.length > 1)
					int_tocount = Integer.parseInt(arrChapCount[1]);
				if ((int_fromcount  > 0 ) &&  (int_fromcount < int_tocount) )
				{
					String bookname;
					if (int_fromcount < int_tocount) {
						for (int k = int_fromcount; k <= int_tocount; k++) {
							bookname = bookTitle + "~" + k;
							arrCountChap.add(bookname);
						}

					}

					arrayListsCountChap.add(arrCountChap);
					arrCountChap = new ArrayList<>();

				}
				else
				{
					arrCountChap.add(bookTitle + "~" + int_fromcount);
					arrayListsCountChap.add(arrCountChap);
					arrCountChap = new ArrayList<>();

				}

			}

			flag = 1;
			GetReadingPlanStartDetailsWithDate(arrayListsCountChap,flag);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Splits a whole book into days of `chaptersPerDay` chapters each. planDays uses integer
	 * division, so trailing chapters that do not fill a day are left out: 17 chapters at 2 per day
	 * give 8 days and chapter 17 is not included.
	 */
	private void countChapter(int bookIndex, int chaptersPerDay) {

		String bookname = null, bookTitle;
		// bookIndex is 1-based, like every book number in this class.
		bookTitle = strbook_name[bookIndex -1];

		/* Get the chapters of the book */
		ArrayList<String> chapterCount = db1.getChapterDetails(bookIndex);

		/* Plan for days / chapters */
		int planDays = chapterCount.size()/ chaptersPerDay;

		// k is the first chapter of the current day, so day i covers chapters
		// (i-1)*chaptersPerDay+1 through i*chaptersPerDay. The entry uses the chapter value from
		// getChapterDetails, not the loop counter.
		int k = 1;
		/* Create arraylist for days */
		for(int i = 1 ; i <= planDays ; i++){
			// count is the last chapter slot of day i. With 3 chapters per day, day 2 reads list
			// positions 4..6 (j-1 = 3..5).
			int count = i * chaptersPerDay;
			for (int j = k; j <= count; j++) {
				bookname = bookTitle + "~" + String.valueOf(chapterCount.get(j - 1));
				arrCountChap.add(bookname);
			}
			arrayListsCountChap.add(arrCountChap);
			arrCountChap = new ArrayList<>();
			k = k + chaptersPerDay;
		}
		// Whole-book plans are drawn as a flat list.
		flag = 1;
		GetReadingPlanStartDetailsWithDate(arrayListsCountChap,flag);
	}

	/**
	 * Set the plan from date to and display on the text header
	 */
	private void setPlanFromToDate() {
		try {

			Date curDate = new Date();
			SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy");
			SimpleDateFormat formatDate = new SimpleDateFormat("MMM d, yyyy");
			// The last day's date is the plan end. With no days, get(-1) throws and the outer
			// catch leaves the header unchanged.
			String strEndDate 	= arrayListCountDate.get(arrayListCountDate.size()-1);
			String strCurDate 	= format.format(curDate);

			if((strEndDate != null)){
				try {
					Date planEndDate = format.parse(strEndDate);
					strEndDate	= formatDate.format(planEndDate);
				}catch (ParseException e){
					e			.printStackTrace();
				}
				// With no active plan the header shows the preview start from strPlanStartDate;
				// with an active plan it shows the stored "planstartdate", defaulting to today.
				// Both use the form "MMM d, yyyy to MMM d, yyyy".
				Boolean startplan = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("planstart",false);
				if (!startplan) {
//				Display with original reading plan date
					if (strPlanStartDate != null) {
						try {
							Date planStartDate = format.parse(strPlanStartDate);
							String StFmDate = formatDate.format(planStartDate);
							tvShowPlanDate.setText(StFmDate + " to " + strEndDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				} else {
					String planStart;
					planStart = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("planstartdate", strCurDate);
					if (planStart != null) {
						// If parsing fails, the raw stored text is shown as the start.
						try {
							Date planSelectedStartDate = format.parse(planStart);
							planStart = formatDate.format(planSelectedStartDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						tvShowPlanDate.setText(planStart + " to " + strEndDate);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Passes the day lists and dates as Serializable extras with request code 1. onActivityResult
	 * closes this screen when a child returns result 1.
	 */
	private void putReadingPlanDetailsPage(String planType) {
		Intent i = new Intent(this,
				ReadingPlanDetails1.class);
		i.putExtra("isArrayListsCountChap", arrayListsCountChap);
		i.putExtra("isArrayListCountDates",arrayListCountDate);
		i.putExtra("isStart",planType);
		startActivityForResult(i, 1);
	}
	public void showProgressBar() {
		try {
			// A null bar is ignored.
			if(progressBar != null){
				progressBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void hideProgressBar() {
		try {
			if(progressBar != null)
				progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The Plan start details are saved to preference */
	private void savePlanStart(String planType) {
		try {
			/* Get the last date to get the plan last end date */
			String endDate 			= arrayListCountDate.get(arrayListCountDate.size()-1);
			SharedPreferences sharName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor1	= sharName.edit();
				// The keys are the start date, the active flag, the end date and the plan type.
				// commit writes them synchronously, before the details page is opened.
				editor1.putString("planstartdate", strPlanStartDate);/**Store the plan start date*/
			editor1.putBoolean("planstart",true);
			editor1.putString("planlastdate",endDate);/**Store plan end date*/
			editor1.putString("plantypes", planType);/**Store the selected plan type*/
			editor1.commit();/**Commit the values*/
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**Display reading plan date details */

	private void GetReadingPlanStartDetailsWithDate(ArrayList<ArrayList<String>> arrayListsCountChap2, int flag) {
		// Rebuilds every date and month list from scratch, so a second call after the start
		// changes (from updateLabel) replaces the old values. The day lists themselves are only
		// read.
		try {
			int totalChap 				= arrayListsCountChap2.size();
			arrayListCountDate			= new ArrayList<>();/**Set the Date with increment to chapter list.*/
			arrTotalMonth				= new ArrayList<>();/**Set month list*/
			numofMonths					= new ArrayList<>();/**Set month count*/
			numofYears					= new ArrayList<>();/**Set Year count*/
			numofDays					= new ArrayList<>();/**Set day count*/

			SimpleDateFormat format		= new SimpleDateFormat("d/M/yyyy");
			// strPlanStartDate must be in "d/M/yyyy". Null or other text throws here, and the
			// outer catch leaves all the new lists empty.
			Date startDate = format.parse(strPlanStartDate);
			Date endDate = null;
			format 						= new SimpleDateFormat("yyyy-MM-dd");

			/**One date per day of the plan, counted from the start date.*/
			for (int j = 0; j < totalChap; j++) {
				// Each pass formats the start and parses it back, which drops the time of day,
				// then adds j days: day 0 is the start and day 364 is 364 days later. The format
				// is yyyy-MM-dd on the first pass and d/M/yyyy afterwards; both round trips give
				// the same day.
				String strPlanStDate	= format.format(startDate);
				Calendar c1 			= Calendar.getInstance();
				c1						.setTime(format.parse(strPlanStDate));
				/** Increment the date*/
				c1						.add(Calendar.DATE,j);
				format					= new SimpleDateFormat("d/M/yyyy");
				// endDate ends as the last day's date. With zero days it stays null, and the month
				// step below fails into its catch.
				endDate 				= new Date(c1.getTimeInMillis());
				/**Set the date in required way [ 30/1/2019 ] */
				String strResultdate	= format.format(endDate);
				arrayListCountDate		.add(strResultdate);
			}

			try {
				/*Display month name between plan start and end*/
				Calendar startCalendar 		= new GregorianCalendar();
				/*Set plan start date*/
				startCalendar				.setTime(startDate);
				Calendar endCalendar 		= new GregorianCalendar();
				/*Set plan end date*/
				endCalendar					.setTime(endDate);

				SimpleDateFormat Df 		= new SimpleDateFormat("d");
				int intMonthDay				= Integer.parseInt(Df.format(startDate));
				// diffMonth counts calendar months from start to end. A 365-day plan starting on
				// the 15th of a month, with no leap day in between, ends on the 14th of the same
				// month a year later, so diffMonth is 12 and 13 month headers are made.
				int diffYear 				= endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
				int diffMonth 				= diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
				// Both branches run the same steps, so the start day does not change the result
				// here.
				if (intMonthDay != 1){
					for (int k = 0; k < diffMonth+1; k++) {/** start date to end date month*/
						// On the first pass format is still d/M/yyyy; afterwards it is "MMMM
						// yyyy", so the round trip lands on the first of the start month before k
						// months are added. Only the first header uses the day, and it gets the
						// start day; later months get "1".
						String strPlanStDate	= format.format(startDate);
						Calendar c1 			= Calendar.getInstance();
						c1						.setTime(format.parse(strPlanStDate));
						c1						.add(Calendar.MONTH,k);
						/**Month name with year, month number, year and day of month
						 * [ January 2019, 1, 2019, day ] */
						format					= new SimpleDateFormat("MMMM yyyy");
						SimpleDateFormat month  = new SimpleDateFormat("M");//Month number
						SimpleDateFormat year  	= new SimpleDateFormat("yyyy");//Year
						SimpleDateFormat day 	= new SimpleDateFormat("d");
						endDate 				= new Date(c1.getTimeInMillis());

						String strResultdate	= format.format(endDate);
						String strResultNumber	= month.format(endDate);
						String strResultYear	= year.format(endDate);
						String strResultDay		= day.format(endDate);

						arrTotalMonth			.add(strResultdate);
						numofMonths				.add(strResultNumber);
						numofYears				.add(strResultYear);
						if (k == 0){
							numofDays			.add(strResultDay);
						}else {
							numofDays			.add("1");
						}
					}
				}else{
					/** start date to end date month*/
					for (int k = 0; k < diffMonth+1; k++) {
						String strPlanStDate	= format.format(startDate);
						Calendar c1 			= Calendar.getInstance();
						c1						.setTime(format.parse(strPlanStDate));
						c1						.add(Calendar.MONTH,k);

						format					= new SimpleDateFormat("MMMM yyyy");
						/** Month number*/
						SimpleDateFormat month  = new SimpleDateFormat("M");
						/** Year number*/
						SimpleDateFormat year  	= new SimpleDateFormat("yyyy");
						/** Date of Month*/
						SimpleDateFormat day 	= new SimpleDateFormat("d");
						endDate 				= new Date(c1.getTimeInMillis());

						String strResultdate	= format.format(endDate);
						String strResultNumber	= month.format(endDate);
						String strResultYear	= year.format(endDate);
						String strResultDay		= day.format(endDate);

						arrTotalMonth			.add(strResultdate);
						numofMonths				.add(strResultNumber);
						numofYears				.add(strResultYear);
						if (k == 0){
							numofDays			.add(strResultDay);
						}else {
							numofDays			.add("1");
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// flag 1 gives one plain-list row per day, in the form "date-entry-entry", for example
			// "d/M/yyyy-T~3-T~4-T~5".
			if (flag == 1) {
				listView.setVisibility(View.GONE);
				listViewForBooks.setVisibility(View.VISIBLE);
				/**Single-book plans are shown in a plain list*/
				try {
					ArrayList<String> arrListValue = new ArrayList<>();

					// Rows follow the date list, and index i picks the matching day list.
					for (int i = 0; i < arrayListCountDate.size(); i++) {
						String strData		= arrayListCountDate.get(i);
						ArrayList<String> strBookChapValue = arrayListsCountChap2.get(i);
						for (int j = 0; j < strBookChapValue.size(); j++) {
							strData			+= "-" + strBookChapValue.get(j);
						}
						arrListValue		.add(strData);
					}
					readingPlanStartAdapter	= new ReadingPlanStartAdapter(ReadingPlanStart.this, arrListValue);
					listViewForBooks		.setAdapter(readingPlanStartAdapter);

				} catch (Exception ex) {
					ex.printStackTrace();

				}

			}
			else
			{
				/**Other plans are grouped by month in the expandable list*/
				listView.setVisibility(View.VISIBLE);
				listViewForBooks.setVisibility(View.GONE);
    			// prepareListData must run after the month lists above, because it reads them.
    			prepareListData(arrayListsCountChap2,flag);

				listAdapter = new ExpandableListAdapter(this, ReadingPlanStart.this,
						listDataHeader, listDataChild,flag);

				// setting list adapter
	           listView.setAdapter(listAdapter);

				listView
						.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
							@Override
							public boolean onChildClick(
									ExpandableListView parent, View v,
									int groupPosition, int childPosition,
									long id) {

								// Returning false leaves the tap unconsumed, so the list's default
								// handling applies.
								return false;
							}
						});



			}


		} catch (Exception ex) {
			ex.printStackTrace();

		}

	}


	/**
	 * Returns the length of the given 1-based month: month 2 in a leap year gives 29, and month 4
	 * gives 30. date only sets the calendar's day and does not change the result.
	 */
	public int numberOfDaysInMonth(int year, int month, int date) {

		/* Months outside 1..12 fall back to January */
		int monthIndex = (month >= 1 && month <= 12) ? month - 1 : 0;
		Calendar cal = new GregorianCalendar(year, monthIndex, date);

		return cal.getActualMaximum(Calendar.DATE);
	}
	/*
	 * Preparing the list data
	 */
    private void prepareListData(ArrayList<ArrayList<String>> arrayListsCountChap2, int flag) {
        // Fills the expandable list. Each month header gets as many consecutive plan days as that
        // month can hold from the plan's start, and the last month takes whatever remains.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
    	try {
    		// Adding child data

        	listDataHeader = arrTotalMonth;
			// listDataHeader was just set to arrTotalMonth, the same list object, so headers and
			// month capacities share indexes.
			ArrayList<Integer> arrTotalMonthDays = new ArrayList<>();
			int totalDays=0;
			for (int j = 0; j < numofMonths.size(); j++) {
				int dateTime = Integer.parseInt(numofDays.get(j));
				int MonthTime=Integer.parseInt(numofMonths.get(j));
				int YearTime=Integer.parseInt(numofYears.get(j));
				int days = 0;
				if (j == 0){
					// For a first month starting after day 1, remaining_days is dateTime - 1, so
					// the month holds days - dateTime + 1 plan days. Starting on day 20 of a
					// 31-day month gives 19, so the month holds 12 (days 20..31). A first month
					// starting on day 1, and every later month, holds the full month.
					if (dateTime != 1) {
						days = numberOfDaysInMonth(YearTime, MonthTime,dateTime);
						int  remaining_days =0;
						remaining_days =days - (days-dateTime+1);
						Log.d("Remaining Days", "" + remaining_days);
						arrTotalMonthDays.add(days-remaining_days);

					}else{
						days = numberOfDaysInMonth(YearTime, MonthTime,dateTime);
						arrTotalMonthDays.add(days);
					}

				}else {
					days =  numberOfDaysInMonth(YearTime, MonthTime,dateTime);
					arrTotalMonthDays.add(days);

				}

				// totalDays adds full month lengths and, like TotalDisplayDays, is only logged.
				totalDays+=days;

				Log.d("Count",""+totalDays);

			}
			int TotalDisplayDays=0;
			for(int y=0;y<arrTotalMonthDays.size();y++){
				TotalDisplayDays+=arrTotalMonthDays.get(y);
			}
			Log.d("Total Count",""+TotalDisplayDays);

			int daycount = 0;

            // chapCount is the number of plan days, so rows stop when the days run out even if a
            // month still has room.
            int chapCount = arrayListCountDate.size();
			for (int i = 0; i < listDataHeader.size(); i++) {
				List<String> monthRows = new ArrayList<>();

				int intTotalDays=arrTotalMonthDays.get(i);
				 for (int k = 0; k < intTotalDays; k++){
					if (chapCount > daycount ) {
						String strData   = arrayListCountDate.get(daycount);
						ArrayList<String> strBookChapValue = arrayListsCountChap2.get(daycount);
						for (int j = 0; j < strBookChapValue.size(); j++) {
							strData += "-" + strBookChapValue.get(j);
						}
						monthRows.add(strData);
						daycount++;
					}

				}
				// Rows are keyed by the header text, and each header is a different "MMMM yyyy"
				// month.
				listDataChild.put(listDataHeader.get(i), monthRows);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

    }

	/**
	 * Adds a NativeExpressAdView banner to linear_ad with the first Google ad unit id, unless ads
	 * are turned off.
	 */
	private void setAdvertise() {
		try {
			AdRequest.Builder builder;

			// The id is read before the bAdFree check, so an empty id list throws even with ads
			// off. That catch is silent, and the listener step below then fails into its own
			// catch.
			String adUnitID = MiddlewareInterface.getarrGoogleaditems.get(0).get(0);

			linearad = (LinearLayout) findViewById(R.id.linear_ad);

			if(MiddlewareInterface.bAdFree) {
				// return inside the try leaves the whole method, so no listener is set.
				return;
			}
			adview = new NativeExpressAdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(adUnitID);
			adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearad.addView(adview);
			builder = new AdRequest.Builder();
			AdRequest adRequest = builder.build();

			adview.loadAd(adRequest);
		}
		catch (Exception e) {
		}
		try {
			// A failed load hides the ad container, and a loaded ad shows it.
			adview.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					try {
						Log.d("On Fail called", "Ad");
						linearad.setVisibility(View.GONE);
						super.onAdFailedToLoad(errorCode);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				@Override
				public void onAdLoaded() {
					try {
						Log.d("On Load called", "Ad");
						linearad.setVisibility(View.VISIBLE);
						super.onAdLoaded();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * Replaces any views in linear_ad with an AdView sized by getAdSize. removeAllViews keeps
	 * repeated calls from stacking banners.
	 */
	private void setAdaptiveBanner() {
		try {
			// Initialization is started on every call with an empty completion callback. The ad
			// request below does not wait for it.
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});

			if(MiddlewareInterface.bAdFree) {
				return;
			}

			String adUnitID = MiddlewareInterface.getarrGoogleaditems.get(0).get(0);

			linearad = (LinearLayout) findViewById(R.id.linear_ad);

			adviews = new AdView(this);
			adviews.setAdUnitId(adUnitID);
			linearad.removeAllViews();
			linearad.addView(adviews);

			// The size is taken right after the AdView is added, and linear_ad may not be laid out
			// yet; getAdSize then falls back to the screen width.
			AdSize adSize = getAdSize();

			adviews.setAdSize(adSize);

			AdRequest adRequest = new AdRequest.Builder()
					.build();

			// Start loading the ad in the background.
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
	 * Converts the container width from pixels to dp for an anchored adaptive banner. 1080 px at
	 * density 2.625 gives 411 dp, because the cast drops the fraction.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = linearad.getWidth();

		//If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}

		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
	}

	/**
	 * Works like setAdvertise, but with a standard AdView of fixed BANNER size. It adds the view
	 * without removing earlier ones, and both catches are silent.
	 */
	private void setAdvertiseBanner() {
		try {

			String adUnitID = MiddlewareInterface.getarrGoogleaditems.get(0).get(0);

			linearad = (LinearLayout) findViewById(R.id.linear_ad);

			if(MiddlewareInterface.bAdFree) {
				return;
			}
			adviews = new AdView(this);
			adviews.setAdSize(AdSize.BANNER);
			adviews.setAdUnitId(adUnitID);
			adviews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearad.addView(adviews);
			AdRequest.Builder builder = new AdRequest.Builder();
			AdRequest adRequest = builder.build();

			adviews.loadAd(adRequest);
		}
		catch (Exception e) {
		}
		try {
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
		} catch (Exception ex) {
		}
	}

	/**
	 * Uses the first id of getarrInmobiaditems as the app id. It creates the banner, initializes
	 * the InMobi SDK with that id, loads the banner and adds it at full size to linear_ad.
	 * AdBannerListener then toggles the container.
	 */
	private void setAdvertiseInmobi() {
		try {

			String str = MiddlewareInterface.getarrInmobiaditems.get(0).get(0);
			linearad = (LinearLayout) findViewById(R.id.linear_ad);
			if(MiddlewareInterface.bAdFree ) {
				return;
			}
			bannerAdView = new IMBanner(this, null);
			InMobi.initialize(this, str);
			bannerAdView.setAppId(str);
			bannerAdView.loadBanner();
			bannerAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			linearad.addView(bannerAdView);

			AdBannerListener listener = new AdBannerListener();
			bannerAdView.setIMBannerListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows linear_ad when a banner loads or opens its screen. Hides it on a failed request, a
	 * tap, a dismissed screen or leaving the app. A null container is ignored.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner arg0,
				Map<String, String> arg1) {
			if(linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {
			if(linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner arg0) {
			if(linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onDismissBannerScreen(IMBanner arg0) {
			if(linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onLeaveApplication(IMBanner arg0) {
			if(linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onShowBannerScreen(IMBanner arg0) {
			if(linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Any exception from the default back handling is printed and not rethrown.
	 */
	@Override
	public void onBackPressed() {
		try {
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any child that returns result code 1, whatever the request code, makes this screen return 1
	 * to its own caller and finish.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			if(resultCode == 1) {
				try {
					Intent i = new Intent();
					setResult(1, i);
					finish();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* Opens the detail page for the book and chapter of the tapped plan entry ("book~chapter"). */
	public void ChapterCount(String date, ArrayList<String> root, int pos, String CurDte) {

		try {
			// root[pos] must contain "~". With no "~" the split has one part, so str[1] throws and
			// the catch skips opening the page. A split result always has at least one part, so
			// the length test never stops that read.
			String[] str 	= root.get(pos).split("~");
			String book 	= str[0];
			String chapter = null;
			if ((book != null)&&(!book.equalsIgnoreCase(""))&&(!book.equalsIgnoreCase("null"))) {
				chapter 	= str.length > 0 ? str[1]:chapter;
				putValueToBibleDetailsActivity(book,chapter,root,pos,CurDte);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void putValueToBibleDetailsActivity(String bookTitle,String chapter, ArrayList<String> arrListdata, int pos, String CurDte) {
		try {

			if ((bookTitle != null)&&(!bookTitle.equalsIgnoreCase(""))&&(!bookTitle.equalsIgnoreCase("null"))) {
				String strbookpos = null;
				// The book position is 1-based and matched case-insensitively. The last matching
				// title wins, and no match leaves Bindex null.
				for (int i = 0; i < strbook_name.length; i++) {

					if (strbook_name[i].equalsIgnoreCase(bookTitle))
					{
						strbookpos = String.valueOf(i+1);

					}
				}
					/*Get the position of the list array in currently displaying date*/
				int currDate=0;
				// currentDay is the 1-based index of CurDte among the day dates, or 0 when it is
				// not found.
				for (int j = 0; j < arrayListCountDate.size(); j++) {
					if (CurDte.equalsIgnoreCase(arrayListCountDate.get(j))){
						currDate = j+1;
					}
				}

					/*Pass the index based on the book when click the chapter*/
				Intent in = new Intent(getApplicationContext(),
						ReadingPlanDetailsPage.class);
				Bundle arg = new Bundle();
				arg.putString("Bindex", strbookpos);
				arg.putString("Bdate", CurDte);
				arg.putString("readingplantitle", tvActionbar.getText().toString());
				arg.putInt("readingplanselectbookpos", pos);
				if(chapter != null) {
					// chapter comes from the entry split in ChapterCount. A non-number throws, the
					// catch is reached, and no screen opens.
					arg.putInt("Bspos", Integer.parseInt(chapter));
				}
				arg.putInt("flag_verse", -1);
				arg.putInt("currentDay",currDate);
				// The whole day's entry list is passed along with pos, the tapped entry's index
				// within it.
				in.putExtra("detailpagebookschap",arrListdata);

				startActivity(in.putExtras(arg));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called from the date picker. It takes the picked day as the new start and rebuilds the dates
	 * and lists with the current day lists and flag. It then writes the header as "MMM d, yyyy -
	 * MMM d, yyyy", with " - " as the separator here where setPlanFromToDate uses " to ".
	 */
	private void updateLabel(Calendar myCalendar) {
		try {
			/* Set the date in calendar to the variable*/
			SimpleDateFormat fmtDate = new SimpleDateFormat("d/M/yyyy");
			strPlanStartDate = fmtDate.format(myCalendar.getTime());
			// Day contents stay the same; only the dates and the month grouping move.
			GetReadingPlanStartDetailsWithDate(arrayListsCountChap,flag);
			/* Get the last date to get the plan last end date */
			String endDate 			= arrayListCountDate.get(arrayListCountDate.size() - 1);
			SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy");
			SimpleDateFormat formatDate = new SimpleDateFormat("MMM d, yyyy");
			try {
				Date planStartDate 	= format.parse(strPlanStartDate);
				Date planEndDate 	= format.parse(endDate);
				String StFmDate 	= formatDate.format(planStartDate);
				String EDFmDate 	= formatDate.format(planEndDate);
				tvShowPlanDate.setText(StFmDate+" - "+EDFmDate);
			} catch (ParseException e){
				e			.printStackTrace();
			}

	} catch (Exception e) {
		e.printStackTrace();
	}
}
}

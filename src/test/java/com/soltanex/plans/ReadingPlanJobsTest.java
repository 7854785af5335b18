/*
 * Drives the reading-plan screens through the home page's tile 4, with plan state held in default
 * SharedPreferences. The planstart, plantypes and planstartdate values decide whether the tile
 * opens the ReadingPlan list or the running ReadingPlanDetails1. Without a running plan, a list
 * item opens ReadingPlanStart, whose day rows, start date and Start button are checked; with one,
 * the pager page on screen gives the day number, progress and chapters. running() writes that
 * state directly so a test can place today at any day of a plan, while dialogButton and idle
 * advance the dialogs and the main looper the screens wait on.
 */
package com.soltanex.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.AppStart;
import com.soltanex.ReadingPlans.ReadingPlan;
import com.soltanex.ReadingPlans.ReadingPlanDetails1;
import com.soltanex.ReadingPlans.ReadingPlanStart;
import com.soltanex.activity.ReadingPlanDetailsPage;
import com.soltanex.nltbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The reading-plan jobs, run from the home page's Reading plan tile. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPlanJobsTest {

    /**
     * Plan keys in the order of the ReadingPlan list, so position p opens KEYS[p]; the same key is
     * the "planduration" extra and the stored plantypes value.
     */
    private static final String[] KEYS = {"CanonicalTwoYear", "CanonicalOneYear", "CanonicalDays", "Chronological",
            "Historical", "Psalms", "Matthew", "John", "Romans", "Proverbs", "Genesis", "Luke", "1 Corinthians", "Isaiah", "Acts"};
    /**
     * Day rows of each plan, index for index with KEYS; Psalms at index 5 has 50, which its
     * progress line "1 / 50" also shows.
     */
    private static final int[] DAYS = {730, 364, 260, 365, 365, 50, 10, 10, 8, 15, 20, 10, 8, 30, 10};

    private static void idle(long ms) {
        // Advances the main looper's clock, running every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** "d/M/yyyy" of today plus the given days, the form the plan screens store. */
    private static String date(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        // The pattern has no leading zeros, matching the stored form, so dates can be compared as
        // these strings.
        return new SimpleDateFormat("d/M/yyyy").format(c.getTime());
    }

    /** A running plan as ReadingPlanStart leaves it. */
    private static void running(String key, String startDate) {
        // Only these three keys are written; everything else the screens read keeps its default.
        prefs().edit().putBoolean("planstart", true).putString("plantypes", key).putString("planstartdate", startDate).commit();
    }

    /** Launches the app, taps the Reading plan tile and starts the screen it opens (the tile waits 500 ms). */
    private static Activity tile() throws Exception {
        Activity home = AppStart.launch();
        // The screen the tile opens starts only after a 500 ms delay, so the looper runs 600 ms
        // before the started activity is read.
        AppStart.tile(home, 4);
        idle(600);
        return AppStart.next(home);
    }

    private static ReadingPlanStart startScreen(Activity list, int position) throws Exception {
        ((ListView) list.findViewById(R.id.plan_list)).performItemClick(null, position, position);
        // The start screen is opened for a result; checking its extra ties the list order to KEYS.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(KEYS[position], intent.getStringExtra("planduration"));
        return AppStart.follow(intent);
    }

    /** The day rows of ReadingPlanStart ("d/M/yyyy-Title~ch-…"); month groups must hold their own days. */
    private static List<String> rows(ReadingPlanStart start) {
        List<String> rows = new ArrayList<String>();
        ExpandableListView months = (ExpandableListView) start.findViewById(R.id.listview);
        // Plans grouped by month use the expandable list, the others one flat list in listview1;
        // only the visible one is read.
        if (months.getVisibility() == View.VISIBLE) {
            ExpandableListAdapter adapter = months.getExpandableListAdapter();
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    String row = (String) adapter.getChild(g, c);
                    // The date part before the first "-" must fall in its group's month as "MMMM
                    // yyyy", so a day filed under the wrong month fails with the row as the
                    // message.
                    assertEquals(row, adapter.getGroup(g), month(row.split("-")[0]));
                    rows.add(row);
                }
            }
        } else {
            ListView days = (ListView) start.findViewById(R.id.listview1);
            for (int i = 0; i < days.getAdapter().getCount(); i++) rows.add((String) days.getAdapter().getItem(i));
        }
        return rows;
    }

    private static String month(String date) {
        try {
            // The row's date is reparsed and formatted the way the group header reads; unparsable
            // text fails the test, naming that text.
            return new SimpleDateFormat("MMMM yyyy").format(new SimpleDateFormat("d/M/yyyy").parse(date));
        } catch (Exception e) {
            throw new AssertionError(date);
        }
    }

    /** The pager page on screen (after the page scroll has run its course). */
    private static View page(Activity plan) {
        return AppStart.shownPage((ViewPager) plan.findViewById(R.id.readingPlanViewpager));
    }

    /** The chapters a page lists, as shown: "Title ch, Title ch". */
    private static String chapters(View page) {
        AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.listview);
        // As on the start screen, a page shows either listview or listview1, and the visible one
        // is read.
        if (list.getVisibility() != View.VISIBLE) list = (AdapterView<?>) page.findViewById(R.id.listview1);
        StringBuilder sb = new StringBuilder();
        // Only laid-out children are counted, so the text is what is on screen, joined with ", "
        // as in "John 7, John 8".
        for (int i = 0; i < list.getChildCount(); i++) sb.append(i > 0 ? ", " : "").append(((TextView) list.getChildAt(i)).getText());
        return sb.toString();
    }

    private static void dialogButton(int which) {
        // The plan screens use both the AndroidX and the framework AlertDialog, and each declares
        // its own getButton, hence the cast chosen by type.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
        // Gives the click's effects 10 ms of looper time.
        idle(10);
    }

    // --- no plan started ---

    @Test
    public void tileListsEveryPlanWithItsDaysFromToday() throws Exception {
        // With planstart unset the tile opens the list; after every plan's start screen has been
        // built, no cursor report from AppStart.leftOpen may carry a ReadingPlanStart stack frame.
        Activity list = tile();
        assertEquals(ReadingPlan.class, list.getClass());
        for (int p = 0; p < KEYS.length; p++) {
            List<String> rows = rows(startScreen(list, p));
            // Each plan has DAYS[p] rows running from today to today plus DAYS[p] - 1; for Psalms
            // that is date(0) to date(49).
            assertEquals(KEYS[p], DAYS[p], rows.size());
            assertTrue(KEYS[p], rows.get(0).startsWith(date(0) + "-"));
            assertTrue(KEYS[p], rows.get(rows.size() - 1).startsWith(date(DAYS[p] - 1) + "-"));
            // Psalms and Chronological each begin with three chapters, written "Book~chapter"
            // after the date.
            if (p == 5) assertEquals(date(0) + "-Psalms~1-Psalms~2-Psalms~3", rows.get(0));
            if (p == 3) assertEquals(date(0) + "-Genesis~1-Genesis~2-Genesis~3", rows.get(0));
        }
        // the day cursors of the two-year, chronological and historical plans are closed
        assertEquals(0, AppStart.leftOpen().stream().filter(t -> t.getMessage().contains("Cursor")
                && Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().equals(ReadingPlanStart.class.getName()))).count());
    }

    @Test
    public void changedStartDateIsStoredAndThePlanOpensAtDayOne() throws Exception {
        // Index 5 is Psalms.
        ReadingPlanStart start = startScreen(tile(), 5);
        start.findViewById(R.id.edit_layout).performClick();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        // The edit row opens a DatePickerDialog; moving it three days ahead and confirming shifts
        // the first row to date(3) and the header's "MMM d, yyyy" start.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(rows(start).get(0).startsWith(date(3) + "-Psalms~1"));
        assertTrue(AppStart.text(start, R.id.tv_plan_from_to_date).startsWith(new SimpleDateFormat("MMM d, yyyy").format(later.getTime())));

        // Start stores the chosen date, not today, as planstartdate, and opens the plan after the
        // same 500 ms wait.
        start.findViewById(R.id.btn_start_plan).performClick();
        idle(600);
        assertTrue(prefs().getBoolean("planstart", false));
        assertEquals(date(3), prefs().getString("planstartdate", null));
        assertEquals("Psalms", prefs().getString("plantypes", null));
        ReadingPlanDetails1 plan = AppStart.follow(shadowOf(start).getNextStartedActivityForResult().intent);
        View page = page(plan);
        // "Day  1" has two spaces, as the screen renders it; the progress line counts the day
        // shown, so day 1 of 50 reads "1 / 50".
        assertEquals("Day  1", AppStart.text(page, R.id.tv_count_days));
        assertEquals("1 / 50 days completed", AppStart.text(page, R.id.tv_percentage));
        assertEquals("Psalms 1, Psalms 2, Psalms 3", chapters(page));
    }

    @Test
    public void startIsRefusedWhileAnotherPlanRuns() throws Exception {
        // With John running, the tile opens its plan, and btn_plan leads to the start screen with
        // the date row hidden.
        running("John", date(0));
        ReadingPlanDetails1 plan = (ReadingPlanDetails1) tile();
        page(plan).findViewById(R.id.btn_plan).performClick();
        ReadingPlanStart start = AppStart.next(plan);
        assertEquals(View.GONE, start.findViewById(R.id.edit_layout).getVisibility());
        // Cleared so the null check below sees only what Start might launch.
        shadowOf(start).clearNextStartedActivities();
        start.findViewById(R.id.btn_start_plan).performClick();
        idle(600);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Another Bible reading plan is active!"));
        assertNull(shadowOf(start).getNextStartedActivity());
        // The refused start leaves the stored plan as it was.
        assertEquals("John", prefs().getString("plantypes", null));
    }

    @Test
    public void lukePlanReadsChapter16OnBothScreens() throws Exception {
        // Row 5 is day 6 of Luke, dated today plus five, with the four chapters 13 to 16.
        assertEquals(date(5) + "-Luke~13-Luke~14-Luke~15-Luke~16", rows(startScreen(tile(), 11)).get(5));
        // Started five days ago, today is day 5 + 1 = 6, so the plan screen must show the same
        // four chapters as the start screen's day 6.
        running("Luke", date(-5));
        View page = page(tile());
        assertEquals("Day  6", AppStart.text(page, R.id.tv_count_days));
        assertEquals("Luke 13, Luke 14, Luke 15, Luke 16", chapters(page));
    }

    // --- plan started ---

    @Test
    public void tileOpensTheRunningPlanAtTodaysDayAndStepsThroughDays() throws Exception {
        // Started three days ago, today is day 4 of 10, and at two chapters a day its chapters are
        // John 7 and 8.
        running("John", date(-3));
        Activity plan = tile();
        assertEquals(ReadingPlanDetails1.class, plan.getClass());
        assertEquals("John Plan", AppStart.text(plan, R.id.ml_title1));
        assertEquals("10 Days Plan", AppStart.text(plan, R.id.tv_plan_name));
        View page = page(plan);
        assertEquals("Day  4", AppStart.text(page, R.id.tv_count_days));
        assertEquals("4 / 10 days completed", AppStart.text(page, R.id.tv_percentage));
        assertEquals("John 7, John 8", chapters(page));
        // Next moves to day 5 (John 9 and 10); two Prev taps then reach day 3 (John 5 and 6).
        // page() is read again after each tap because the pager then shows another view.
        page.findViewById(R.id.next_rlayout).performClick();
        page = page(plan);
        assertEquals("Day  5", AppStart.text(page, R.id.tv_count_days));
        assertEquals("John 9, John 10", chapters(page));
        page.findViewById(R.id.prev_rlayout).performClick();
        page(plan).findViewById(R.id.prev_rlayout).performClick();
        page = page(plan);
        assertEquals("Day  3", AppStart.text(page, R.id.tv_count_days));
        assertEquals("John 5, John 6", chapters(page));
    }

    @Test
    public void dayGridJumpsToTheChosenDayAndLeavesTheOtherDays() throws Exception {
        running("Genesis", date(0));
        Activity plan = tile();
        // The day label opens the grid; position 2 is day 3, and choosing it hides the grid and
        // moves the pager to Genesis 5 and 6.
        page(plan).findViewById(R.id.layoutDay).performClick();
        View grid = plan.findViewById(R.id.inflateGrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        ((GridView) plan.findViewById(R.id.grid_view)).performItemClick(null, 2, 2);
        assertEquals(View.GONE, grid.getVisibility());
        View page = page(plan);
        assertEquals("Day  3", AppStart.text(page, R.id.tv_count_days));
        assertEquals("Genesis 5, Genesis 6", chapters(page));
        // Prev from day 3 reaches day 2, showing the pager still holds the other days.
        page.findViewById(R.id.prev_rlayout).performClick();
        page = page(plan);
        assertEquals("Day  2", AppStart.text(page, R.id.tv_count_days));
        assertEquals("Genesis 3, Genesis 4", chapters(page));
    }

    @Test
    public void afterTheLastDayTheLastDayStillShows() throws Exception {
        // Thirty days into a ten-day plan, the count stops at the last day instead of running past
        // it, and progress reads 10 of 10.
        running("Luke", date(-30));
        View page = page(tile());
        assertEquals("Day  10", AppStart.text(page, R.id.tv_count_days));
        assertEquals("10 / 10 days completed", AppStart.text(page, R.id.tv_percentage));
        assertEquals("Luke 23, Luke 24", chapters(page));
    }

    @Test
    public void dayCountIsRightAcrossAClockChange() throws Exception {
        // The default time zone is global, so it is restored in finally for the tests that follow.
        TimeZone saved = TimeZone.getDefault();
        try {
            // a zone whose last clock change moved the clocks forward (one of the two always did)
            ZoneOffsetTransition change = null;
            ZoneId zone = null;
            for (String id : new String[]{"America/New_York", "Australia/Sydney"}) {
                ZoneOffsetTransition t = ZoneId.of(id).getRules().previousTransition(Instant.now());
                // A gap is a forward change, a shorter day; the first zone whose last change was
                // one is used.
                if (change == null && t.isGap()) {
                    change = t;
                    zone = ZoneId.of(id);
                }
            }
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            // The plan starts the day before the change, so the span up to today always includes
            // the shortened day.
            LocalDate startDay = change.getDateTimeBefore().toLocalDate().minusDays(1);
            running("Chronological", startDay.getDayOfMonth() + "/" + startDay.getMonthValue() + "/" + startDay.getYear());
            // The expected day is counted in calendar dates with LocalDate, plus one for the start
            // day, so it does not depend on how many hours each day held; a start yesterday would
            // give 2.
            long day = ChronoUnit.DAYS.between(startDay, LocalDate.now(zone)) + 1;
            assertEquals("Day  " + day, AppStart.text(page(tile()), R.id.tv_count_days));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void dayByDayPlansCloseTheirCursors() throws Exception {
        // These three plans get their data one day at a time; each must open at Day 1 for today's
        // start and leave no cursor reported with a getReadingPlanData frame, the key naming any
        // plan that fails.
        for (String key : new String[]{"CanonicalTwoYear", "Chronological", "Historical"}) {
            running(key, date(0));
            assertEquals("Day  1", AppStart.text(page(tile()), R.id.tv_count_days));
            for (Throwable cursor : AppStart.leftOpen()) {
                for (StackTraceElement at : cursor.getStackTrace()) assertFalse(key, at.getMethodName().equals("getReadingPlanData"));
            }
        }
    }

    // --- a chapter of a day ---

    /** Checks ReadingPlanDetailsPage on Genesis 1 with Genesis 2 as the day's next chapter. */
    private static void readGenesis1And2(Intent intent) throws Exception {
        // Genesis day 1 starts with Genesis 1, so Prev is disabled on the day's first chapter,
        // while Next and Prev move within the day.
        ReadingPlanDetailsPage reader = AppStart.follow(intent);
        assertEquals("Genesis 1", AppStart.text(reader, R.id.plan_page_chapter));
        assertTrue(AppStart.text(reader, R.id.plan_page_text).startsWith("1 At the start of all things"));
        assertFalse(reader.findViewById(R.id.plan_page_prev).isEnabled());
        reader.findViewById(R.id.plan_page_next).performClick();
        assertEquals("Genesis 2", AppStart.text(reader, R.id.plan_page_chapter));
        assertTrue(AppStart.text(reader, R.id.plan_page_text).startsWith("1 So the sky"));
        reader.findViewById(R.id.plan_page_prev).performClick();
        assertEquals("Genesis 1", AppStart.text(reader, R.id.plan_page_chapter));
    }

    @Test
    public void chapterOnThePlanScreenOpensItsText() throws Exception {
        running("Genesis", date(0));
        Activity plan = tile();
        ((ViewGroup) page(plan).findViewById(R.id.listview)).getChildAt(0).performClick();
        // The chapter row carries the day's date in "Bdate", today for a plan started today.
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(date(0), intent.getStringExtra("Bdate"));
        readGenesis1And2(intent);
    }

    @Test
    public void chapterOnTheStartScreenOpensItsText() throws Exception {
        Activity list = tile();
        ReadingPlanStart start = startScreen(list, 3);   // Chronological, grouped by month
        ExpandableListView months = (ExpandableListView) start.findViewById(R.id.listview);
        months.expandGroup(0);
        idle(100);
        // After expanding, the group header is child 0 of the ExpandableListView, so child 1 is
        // the first day row; its first chapter is Genesis 1.
        ViewGroup day = (ViewGroup) months.getChildAt(1).findViewById(R.id.plan_row_chapters);
        day.getChildAt(0).performClick();
        readGenesis1And2(shadowOf(start).getNextStartedActivity());

        start = startScreen(list, 7);   // John, one list
        // In the flat list child 1 is day 2, dated today plus one; for John that day starts with
        // chapter 3.
        day = (ViewGroup) ((ListView) start.findViewById(R.id.listview1)).getChildAt(1).findViewById(R.id.plan_row_chapters);
        day.getChildAt(0).performClick();
        ReadingPlanDetailsPage reader = AppStart.next(start);
        assertEquals("John 3", AppStart.text(reader, R.id.plan_page_chapter));
        assertEquals(date(1), AppStart.text(reader, R.id.plan_page_date));
        assertTrue(AppStart.text(reader, R.id.plan_page_text).length() > 0);
    }

    // --- stop plan ---

    @Test
    public void stopPlanEndsItAndTheTileOpensTheListAgain() throws Exception {
        // Acts, started yesterday, is running, so the tile opens its plan.
        running("Acts", date(-1));
        Activity plan = tile();
        page(plan).findViewById(R.id.btn_stop).performClick();
        // Cancelling the stop dialog keeps the plan; confirming clears planstart and finishes the
        // screen, after which the tile opens the list again.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs().getBoolean("planstart", false));
        page(plan).findViewById(R.id.btn_stop).performClick();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("planstart", true));
        assertTrue(plan.isFinishing());
        assertEquals(ReadingPlan.class, tile().getClass());
    }

    // --- reminder ---

    private static ShadowAlarmManager.ScheduledAlarm setReminder(Activity plan, int hour, int minute) {
        // The notification row shows the reminder panel, whose time field opens a
        // TimePickerDialog; confirming schedules the alarm read back here, null if none was set.
        plan.findViewById(R.id.notification_layout).performClick();
        assertEquals(View.VISIBLE, plan.findViewById(R.id.inflateReadingPlanNotifyLayout).getVisibility());
        plan.findViewById(R.id.ReadingPalnSettimeTV).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        return shadowOf((AlarmManager) plan.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    private static int fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sends the alarm's PendingIntent directly, then counts the notifications posted so far.
        alarm.operation.send();
        idle(10);
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void reminderSetsADailyAlarmThatNotifiesWhileOnAndAPlanRuns() throws Exception {
        running("Romans", date(0));
        Activity plan = tile();
        // Before any choice the reminder time reads 6:00 AM.
        assertEquals("06:00 AM", AppStart.text(plan, R.id.tv_timing));
        ShadowAlarmManager.ScheduledAlarm alarm = setReminder(plan, 23, 59);
        // The time is stored in 24-hour form and shown in 12-hour form.
        assertEquals("23:59", prefs().getString("readingplannotificationtime", null));
        assertEquals("11:59 PM", AppStart.text(plan, R.id.tv_timing));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        long now = System.currentTimeMillis();
        // 23:59 lies later today unless the test runs in its final minute, so the trigger falls
        // within the next 24 hours.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(1, fire(alarm));
        NotificationManager nm = (NotificationManager) plan.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared so the following fires count from zero.
        nm.cancelAll();

        View onOff = plan.findViewById(R.id.readingplantimeTgleBtn);
        // Off stores readingnotify false and hides the time; the same alarm then posts nothing.
        onOff.performClick();   // off
        assertFalse(prefs().getBoolean("readingnotify", true));
        assertEquals(View.GONE, plan.findViewById(R.id.tv_timing).getVisibility());
        assertEquals(0, fire(alarm));
        onOff.performClick();   // on again
        assertTrue(prefs().getBoolean("readingnotify", false));
        // With notifications back on but no plan running, the alarm still posts nothing, so both
        // conditions are needed.
        prefs().edit().putBoolean("planstart", false).commit();
        assertEquals(0, fire(alarm));
    }

    @Test
    public void reminderTimeEarlierThanNowFiresTomorrow() throws Exception {
        running("Romans", date(0));
        // Midnight has already passed today when the test runs, so the alarm must be set for
        // midnight tomorrow.
        ShadowAlarmManager.ScheduledAlarm alarm = setReminder(tile(), 0, 0);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        assertNotNull(alarm);
        // Compared in whole seconds because tomorrow keeps the current milliseconds, which the set
        // calls above leave untouched.
        assertEquals(tomorrow.getTimeInMillis() / 1000, alarm.triggerAtTime / 1000);
    }
}

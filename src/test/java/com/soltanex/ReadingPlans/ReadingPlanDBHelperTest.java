/*
 * Checks the reading-plan tables through ReadingPlanDBHelper. The three day-indexed plans must
 * return at least one row for every day they cover, with a few first and last rows pinned. The
 * week plan and the five-day plan must have fixed shapes. The rows helper drains and closes each
 * cursor, so every query in the loops is closed before the next one runs.
 */
package com.soltanex.ReadingPlans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.soltanex.nltbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingPlanDBHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The day's rows as "Book/Fromchapter/Tochapter"; each Book must be a book id (the callers parse it). */
    private static List<String> rows(Cursor c) {
        List<String> rows = new ArrayList<String>();
        while (c.moveToNext()) {
            // Book is stored as text and parsed here, so a non-numeric value fails the test with
            // an exception. 1..66 is the range of book ids.
            int book = Integer.parseInt(c.getString(c.getColumnIndex("Book")));
            assertTrue(book >= 1 && book <= 66);
            // Tochapter can be empty; day 1 of the two-year plan gives "1/1/".
            rows.add(book + "/" + c.getString(c.getColumnIndex("Fromchapter")) + "/" + c.getString(c.getColumnIndex("Tochapter")));
        }
        c.close();
        return rows;
    }

    @Test
    public void dayPlansCoverEveryDay() throws Exception {
        ReadingPlanDBHelper db = new ReadingPlanDBHelper(context);
        // These pin the first rows. Two-year day 1 starts book 1 chapter 1 with no end chapter.
        // Chronological day 1 reads book 1 chapters 1 to 3. Historical day 365 reads book 39
        // chapters 1 to 4.
        assertEquals(Arrays.asList("1/1/"), rows(db.getTwoyearplan("1")));
        assertEquals(Arrays.asList("1/1/3"), rows(db.getChronologicalplan("1")));
        assertEquals(Arrays.asList("39/1/4"), rows(db.getHistoricalplan("365")));
        // Days are passed as strings. The two-year plan is checked for all 730 days, the other two
        // plans for 365.
        for (int day = 1; day <= 730; day++) {
            assertTrue("two-year day " + day, rows(db.getTwoyearplan("" + day)).size() > 0);
            if (day <= 365) {
                assertTrue("chronological day " + day, rows(db.getChronologicalplan("" + day)).size() > 0);
                assertTrue("historical day " + day, rows(db.getHistoricalplan("" + day)).size() > 0);
            }
        }
    }

    @Test
    public void weekAndFiveDayPlansHaveTheirShapes() throws Exception {
        ReadingPlanDBHelper db = new ReadingPlanDBHelper(context);
        ArrayList<ArrayList<String>> weeks = db.getFiftyTwoWeekReadingPlan();
        // The week plan comes as five parallel columns of 364 entries, which is 52 weeks of 7
        // days. The first entries of columns 2, 3 and 4 are expected to be "1", "1" and "3".
        assertEquals(5, weeks.size());
        for (ArrayList<String> column : weeks) {
            assertEquals(364, column.size());
        }
        assertEquals(Arrays.asList("1", "1", "3"), Arrays.asList(weeks.get(2).get(0), weeks.get(3).get(0), weeks.get(4).get(0)));

        ArrayList<ArrayList<String>> days = db.getFiveDayReadingPlan1();
        // 260 days is 52 weeks of five reading days. Each entry is a "Book~chapter" string,
        // running from Genesis 1 on the first day to Revelation 22 as the last entry of the last
        // day.
        assertEquals(260, days.size());
        assertEquals("Genesis~1", days.get(0).get(0));
        assertEquals("Revelation~22", days.get(259).get(days.get(259).size() - 1));
        // titles are looked up in R.array.Book (RPD, RPS)
        List<String> books = Arrays.asList(context.getResources().getStringArray(R.array.Book));
        int chapters = 0;
        for (ArrayList<String> day : days) {
            for (String entry : day) {
                assertTrue(entry, books.contains(entry.split("~")[0]));
                chapters++;
            }
        }
        // Across all days the entries must add up to 1189, the number of chapters in the 66 books.
        assertEquals(1189, chapters);
    }
}

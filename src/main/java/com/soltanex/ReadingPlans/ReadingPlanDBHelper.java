package com.soltanex.ReadingPlans;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltanex.database.DataBaseHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The reading plans: the prebuilt asset readingplan.db, copied to the database folder on first use
 * and read from there.
 */
public class ReadingPlanDBHelper {

    private static final String DB_NAME = "readingplan.db";
    private SQLiteDatabase db;

    public ReadingPlanDBHelper(Context context) throws IOException {
        db = SQLiteDatabase.openDatabase(DataBaseHelper.copyFromAssets(context, DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private Cursor dayOf(String table, String day) {
        return db.rawQuery("SELECT Book, Fromchapter, Tochapter FROM " + table + " WHERE Day = ? ORDER BY rowid", new String[]{day});
    }

    /** Rows of day "1".."730": Book, Fromchapter, Tochapter. */
    public Cursor getTwoyearplan(String day) {
        return dayOf("twoyear", day);
    }

    /** Rows of day "1".."365". */
    public Cursor getChronologicalplan(String day) {
        return dayOf("chronological", day);
    }

    /** Rows of day "1".."365". */
    public Cursor getHistoricalplan(String day) {
        return dayOf("historical", day);
    }

    /** Column-major: [0] week, [1] day, [2] book id, [3] from chapter, [4] to chapter; one row per day. */
    public ArrayList<ArrayList<String>> getFiftyTwoWeekReadingPlan() {
        ArrayList<ArrayList<String>> columns = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < 5; i++) {
            columns.add(new ArrayList<String>());
        }
        Cursor c = db.rawQuery("SELECT Week, Day, Book, Fromchapter, Tochapter FROM fiftytwoweek ORDER BY rowid", null);
        while (c.moveToNext()) {
            for (int i = 0; i < 5; i++) {
                columns.get(i).add(c.getString(i));
            }
        }
        c.close();
        return columns;
    }

    /** One list per day (260), each entry "Book name~chapter". */
    public ArrayList<ArrayList<String>> getFiveDayReadingPlan1() {
        ArrayList<ArrayList<String>> days = new ArrayList<ArrayList<String>>();
        Cursor c = db.rawQuery("SELECT Day, name, Chapter FROM fiveday JOIN books ON id = Book ORDER BY Day, fiveday.rowid", null);
        int day = -1;
        while (c.moveToNext()) {
            if (c.getInt(0) != day) {
                day = c.getInt(0);
                days.add(new ArrayList<String>());
            }
            days.get(days.size() - 1).add(c.getString(1) + "~" + c.getString(2));
        }
        c.close();
        return days;
    }
}

/*
 * Walks back one day of the year at a time, from today to day 1. For each day it reads
 * getVerseOfDay's row and turns it into a bold date, a "Book chapter:verse" line and the verse
 * text. rows and refs are filled in step, so a list position is also the index of its reference.
 * Any exception ends the walk, and the list shows only the days read before it.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Past verses of the day: this year's entries from today back to 1 January; a tap opens the
 * verse in BibleDetailActivity.
 */
public class VerseHistoryActivity extends Activity {

    /**
     * Each entry is {book, chapter, verse}, added in the same order as the list rows.
     */
    ArrayList<int[]> refs = new ArrayList<int[]>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_history);
        String[] bookNames = getResources().getStringArray(R.array.Book);
        // The pattern is formatted with the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        ArrayList<CharSequence> rows = new ArrayList<CharSequence>();
        try {
            DataBaseHelper db = new DataBaseHelper(this);
            Calendar day = Calendar.getInstance();
            // Day 45 of the year gives 45 rows, newest first; the year itself never changes.
            for (int d = day.get(Calendar.DAY_OF_YEAR); d >= 1; d--) {
                // The calendar is moved to d only so the printed date matches the verse looked up.
                day.set(Calendar.DAY_OF_YEAR, d);
                Cursor cursor = db.getVerseOfDay(d);
                // Book is 1-based: book 1 reads bookNames[0].
                int book = cursor.getInt(cursor.getColumnIndex("Book"));
                int chapter = cursor.getInt(cursor.getColumnIndex("Chapter"));
                int verse = cursor.getInt(cursor.getColumnIndex("Version"));
                rows.add(Html.fromHtml("<b>" + dateFormat.format(day.getTime()) + "</b><br/>"
                        + bookNames[book - 1] + " " + chapter + ":" + verse + "<br/>"
                        + cursor.getString(cursor.getColumnIndex("TB"))));
                refs.add(new int[]{book, chapter, verse});
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ListView list = (ListView) findViewById(R.id.history_list);
        list.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes refs directly because both lists were filled in the same loop.
                int[] ref = refs.get(position);
                Intent intent = new Intent(VerseHistoryActivity.this, BibleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Bindex", "" + ref[0]);
                bundle.putInt("Bspos", ref[1]);
                bundle.putInt("flag_verse", ref[2]);
                bundle.putBoolean("verseofday_check", true);
                startActivity(intent.putExtras(bundle));
            }
        });
    }
}

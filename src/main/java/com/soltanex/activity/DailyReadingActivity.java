/*
 * Loads every verse of one chapter into a plain list, each row the verse number, a dot and the
 * verse text rendered from HTML, then scrolls to the requested verse. The extras name the chapter
 * and title, and dailyflag decides whether Back reopens HomePageActivity before finishing.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

/**
 * Daily reading opened from the reminder notification: the chapter "book_daily"/"chapter_daily"
 * under the title "message_daily", scrolled to "verse_daily".
 */
public class DailyReadingActivity extends Activity {

    boolean dailyflag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reading);
        Intent intent = getIntent();
        // Each position extra defaults to 1, so an intent without them shows book 1, chapter 1,
        // from its first verse.
        int book = intent.getIntExtra("book_daily", 1);
        int chapter = intent.getIntExtra("chapter_daily", 1);
        int verse = intent.getIntExtra("verse_daily", 1);
        dailyflag = intent.getBooleanExtra("dailyflag", false);
        ((TextView) findViewById(R.id.daily_title)).setText(intent.getStringExtra("message_daily"));

        ArrayList<CharSequence> verses = new ArrayList<CharSequence>();
        try {
            DataBaseHelper db = new DataBaseHelper(this);
            // Verse -1 is the same call MusicService.chapterVerses uses to read a whole chapter.
            Cursor cursor = db.getBible(book, chapter, -1);
            if (cursor.moveToFirst()) {
                do {
                    verses.add(Html.fromHtml(cursor.getString(cursor.getColumnIndex("Version")) + ".  "
                            + cursor.getString(cursor.getColumnIndex("TB"))));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // If the database throws, the list is shown with whatever verses were read so far,
            // possibly none.
            e.printStackTrace();
        }
        ListView list = (ListView) findViewById(R.id.daily_list);
        list.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, verses));
        // setSelection takes a 0-based row, so verse_daily 5 selects the fifth row; this relies on
        // rows coming in verse order from verse 1.
        list.setSelection(verse - 1);
    }

    @Override
    public void onBackPressed() {
        // HomePageActivity finished itself when it opened this screen, so Back brings it back.
        if (dailyflag) {
            startActivity(new Intent(this, HomePageActivity.class));
        }
        finish();
    }
}

/*
 * onCreate shows the chapter named by "Bindex"/"Bspos" and records the entry position. Previous
 * and Next call showEntry with the neighbouring position; showEntry looks the entry's title up in
 * the Book array and hands the book and chapter to showChapter. showChapter renders the verses as
 * HTML, scrolls to the top and enables each button only when a neighbour exists, which keeps
 * iEntryPos inside arrEntries. One DataBaseHelper is opened in onCreate and closed in onDestroy.
 */
package com.soltanex.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

/**
 * The text of one chapter of a reading-plan day ("Bindex" book, "Bspos" chapter), titled with
 * "readingplantitle" and "Bdate". Previous/Next step through the day's "Title~chapter" entries
 * ("detailpagebookschap"), starting at "readingplanselectbookpos".
 */
public class ReadingPlanDetailsPage extends AppCompatActivity {

    /**
     * Shared by every showChapter call for the life of the screen.
     */
    DataBaseHelper db;
    String[] strbook_name;
    ArrayList<String> arrEntries;
    int iEntryPos;
    TextView tvChapter, tvText;
    Button btnPrev, btnNext;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_plan_details_page);

        TextView tvTitle = (TextView) findViewById(R.id.plan_page_title);
        TextView tvDate = (TextView) findViewById(R.id.plan_page_date);
        tvChapter = (TextView) findViewById(R.id.plan_page_chapter);
        tvText = (TextView) findViewById(R.id.plan_page_text);
        btnPrev = (Button) findViewById(R.id.plan_page_prev);
        btnNext = (Button) findViewById(R.id.plan_page_next);
        scrollView = (ScrollView) findViewById(R.id.plan_page_scroll);
        strbook_name = getResources().getStringArray(R.array.Book);

        // The reader's font size is applied in sp.
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
        // Font_color 1 is the dark mode: a black background with grey text.
        if (MiddlewareInterface.Font_color == 1) {
            findViewById(R.id.plan_page_root).setBackgroundColor(Color.BLACK);
            tvText.setTextColor(Color.parseColor("#999999"));
        }

        Bundle bundle = getIntent().getExtras();
        tvTitle.setText(bundle.getString("readingplantitle"));
        tvDate.setText(bundle.getString("Bdate"));
        // The unchecked cast assumes the extra is a serialized ArrayList of "Title~chapter"
        // strings.
        arrEntries = (ArrayList<String>) getIntent().getSerializableExtra("detailpagebookschap");
        iEntryPos = bundle.getInt("readingplanselectbookpos", 0);

        try {
            db = new DataBaseHelper(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bindex arrives as a string holding the 1-based book number; Bspos defaults to chapter 1.
        showChapter(Integer.parseInt(bundle.getString("Bindex")), bundle.getInt("Bspos", 1));

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEntry(iEntryPos - 1);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEntry(iEntryPos + 1);
            }
        });
        findViewById(R.id.plan_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Shows entry pos ("Title~chapter") of the day's list. */
    private void showEntry(int pos) {
        // An entry such as "Exodus~ 4" splits into "Exodus" and " 4"; the chapter is trimmed
        // before parsing.
        String[] entry = arrEntries.get(pos).split("~");
        int book = 0;
        // Titles are matched case-insensitively against the Book array, and the match becomes a
        // 1-based number.
        for (int i = 0; i < strbook_name.length; i++) {
            if (strbook_name[i].equalsIgnoreCase(entry[0]))
                book = i + 1;
        }
        // Set before showChapter, because showChapter reads it to enable the buttons.
        iEntryPos = pos;
        showChapter(book, Integer.parseInt(entry[1].trim()));
    }

    /** Fills the text with the verses of book (1-based) and chapter. */
    private void showChapter(int book, int chapter) {
        tvChapter.setText(strbook_name[book - 1] + " " + chapter);
        StringBuilder sb = new StringBuilder();
        Cursor cursor = db.getBible(book, chapter, -1);
        if (cursor.moveToFirst()) {
            do {
                // Each verse becomes its bold number, its text with <br> tags removed, and a blank
                // line; Html.fromHtml turns the tags into styled text.
                sb.append("<b>").append(cursor.getString(cursor.getColumnIndex("Version"))).append("</b> ")
                        .append(cursor.getString(cursor.getColumnIndex("TB")).replace("<br>", "")).append("<br><br>");
            } while (cursor.moveToNext());
        }
        cursor.close();
        tvText.setText(Html.fromHtml(sb.toString()));
        // Each new chapter starts at its first verse rather than at the old scroll offset.
        scrollView.scrollTo(0, 0);
        btnPrev.setEnabled(iEntryPos > 0);
        // For a day with three entries at position 2, Next is disabled and Previous stays enabled.
        btnNext.setEnabled(iEntryPos < arrEntries.size() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // db is null when its constructor threw in onCreate.
        if (db != null)
            db.close();
    }
}

/*
 * A three-stage picker sharing one grid: book names, then chapter numbers, then verse numbers.
 * stage records which list is showing so a tap is read the right way. Chapter counts come from
 * getChapterDetails, and verse counts from the row count of getBible for that chapter. The choice
 * is returned through public static fields, not the result Intent. The caller must read them after
 * result 1, before another pick overwrites them.
 */
package com.soltanex.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Book, chapter and verse picker of the reader: "flag" 1 starts at the book names, "flag" 2 at the
 * chapters of "book". The verse pick fills the statics below and returns result 1
 * (BibleDetailActivity.onActivityResult then opens that place).
 */
public class AllBooksChapterVerse extends AppCompatActivity {
    // chapNo is 1-based; verseNo is 0-based (verse - 1).
    public static int chapCount, bookNo, chapNo, verseNo;

    /**
     * Opened in onCreate and closed in onDestroy. If opening throws, db stays null.
     */
    DataBaseHelper db;
    GridView grid;
    TextView title;
    String[] books;
    // 0 books, 1 chapters, 2 verses
    int stage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        grid = (GridView) findViewById(R.id.chapter_grid);
        title = (TextView) findViewById(R.id.chapter_title);
        books = getResources().getStringArray(R.array.Book);
        try {
            db = new DataBaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions are 0-based while books and chapters are 1-based, hence position
                // + 1 in stages 0 and 1.
                if (stage == 0) {
                    showChapters(position + 1);
                } else if (stage == 1) {
                    showVerses(position + 1);
                } else {
                    // The verse stays 0-based: tapping "16" stores 15.
                    verseNo = position;
                    // The reader marks verseNo only on the page saved here.
                    PreferenceManager.getDefaultSharedPreferences(AllBooksChapterVerse.this).edit()
                            .putInt("pagerLastPosition", chapNo - 1).commit();
                    // Result 1 tells the caller to read bookNo, chapNo and verseNo. Leaving with
                    // back sets no result.
                    setResult(1);
                    finish();
                }
            }
        });
        // With flag 2 the book stage is skipped. "book" is 1-based and defaults to 1.
        if (getIntent().getIntExtra("flag", 1) == 2) {
            showChapters(getIntent().getIntExtra("book", 1));
        } else {
            stage = 0;
            title.setText("Select a book");
            // Book names use two columns, while number grids switch to AUTO_FIT in showNumbers.
            grid.setNumColumns(2);
            grid.setAdapter(new ArrayAdapter<String>(this, R.layout.reader_number_cell, books));
        }
    }

    private void showChapters(int book) {
        stage = 1;
        bookNo = book;
        // The chapter count is the size of the list getChapterDetails returns, and it is kept in
        // chapCount for the caller.
        chapCount = db.getChapterDetails(book).size();
        // books is indexed with book - 1, so book must be between 1 and books.length.
        title.setText(books[book - 1] + ": select a chapter");
        showNumbers(chapCount);
    }

    private void showVerses(int chapter) {
        stage = 2;
        chapNo = chapter;
        title.setText(books[bookNo - 1] + " " + chapter + ": select a verse");
        // Only the row count of this cursor is used, and it is closed right after.
        Cursor verses = db.getBible(bookNo, chapter, -1);
        showNumbers(verses.getCount());
        verses.close();
    }

    private void showNumbers(int count) {
        ArrayList<String> numbers = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            // Labels run from "1" to count; a count of 0 leaves the grid empty.
            numbers.add("" + i);
        }
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setAdapter(new ArrayAdapter<String>(this, R.layout.reader_number_cell, numbers));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
    }
}

/*
 * Builds a reference picker from a book spinner and two number fields. The go button checks the
 * chapter against the size of getChapterDetails for that book, and the verse against the row count
 * that getBible returns for that chapter. Only then does it start the reader with the same extras
 * the other openers send. One DataBaseHelper is opened in onCreate, shared by every click and
 * closed in onDestroy.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import java.io.IOException;

/**
 * Go to a reference: book, chapter and verse open BibleDetailActivity at that verse (the extras of
 * the verse-of-the-day opener). An empty or out-of-range number is refused with a message.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Set once in onCreate and read by each press of the go button; it stays null if the
     * constructor throws IOException.
     */
    DataBaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        try {
            db = new DataBaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        final Spinner bookSpinner = (Spinner) findViewById(R.id.search_book);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.Book));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bookSpinner.setAdapter(adapter);
        final EditText chapterText = (EditText) findViewById(R.id.search_chapter);
        final EditText verseText = (EditText) findViewById(R.id.search_verse);

        findViewById(R.id.search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spinner positions start at 0 and book ids at 1, so the third entry of
                // R.array.Book gives book 3.
                int book = bookSpinner.getSelectedItemPosition() + 1;
                // number gives 0 for an empty or non-numeric field, and 0 always fails the range
                // checks below.
                int chapter = number(chapterText);
                int verse = number(verseText);
                // The count of chapter rows for the book is taken as its chapter count: a book
                // with 5 rows accepts 1 to 5.
                int chapters = db.getChapterDetails(book).size();
                if (chapter < 1 || chapter > chapters) {
                    Toast.makeText(SearchActivity.this, "Enter a chapter from 1 to " + chapters, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Called with -1 as the verse; the row count of this cursor is used as the
                // chapter's verse count, and the cursor is closed before either branch.
                Cursor cursor = db.getBible(book, chapter, -1);
                int verses = cursor.getCount();
                cursor.close();
                if (verse < 1 || verse > verses) {
                    // verses is 0 when the chapter has no rows, where the range text would read "1
                    // to 0", so a separate message covers it.
                    Toast.makeText(SearchActivity.this, verses == 0 ? "This chapter has no verses"
                            : "Enter a verse from 1 to " + verses, Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                // Bindex goes as a string while Bspos and flag_verse go as ints, matching the
                // extras VerseHistoryActivity and PraisesListviewAdapter send.
                bundle.putString("Bindex", "" + book);
                bundle.putInt("Bspos", chapter);
                bundle.putInt("flag_verse", verse);
                bundle.putBoolean("verseofday_check", true);
                startActivity(new Intent(SearchActivity.this, BibleDetailActivity.class).putExtras(bundle));
            }
        });
    }

    // The typed number, 0 when empty.
    private int number(EditText field) {
        try {
            // Spaces are trimmed first, so " 12 " gives 12; a value past int range also throws
            // NumberFormatException and gives 0.
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // db is null here when the helper failed to open in onCreate.
        if (db != null) {
            db.close();
        }
    }
}

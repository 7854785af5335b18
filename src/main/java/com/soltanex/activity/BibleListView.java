package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.adapter.BibleListviewAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

/**
 * The books through BibleListviewAdapter ("flag" 0: all 66 books, 1: the New Testament, books
 * 40-66), headed by that name; a tap opens the book in BibleDetailActivity. With "continue_Key"
 * (Continue Reading) the saved position "pos"/"spos" is opened at once and this screen closes.
 */
public class BibleListView extends AppCompatActivity {
    // Testament of the tapped row, written by BibleListviewAdapter: 0 Old, 1 New.
    public static int lIntflag;
    // Chapter to open: "spos" (0 from the menu, which the reader shows as chapter 1).
    int lIntChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        lIntflag = extras.getInt("flag", 0);
        lIntChapter = extras.getInt("spos", 0);
        if (extras.getBoolean("continue_Key", false)) {
            ShowBook(extras.getInt("pos", 0));
            finish();
            return;
        }
        setContentView(R.layout.activity_biblelist);
        TextView title = (TextView) findViewById(R.id.biblelist_title);
        title.setText(lIntflag == 1 ? R.string.ntitle : R.string.title_hindi);
        if (MiddlewareInterface.Font_color == 1) {
            findViewById(R.id.biblelist_root).setBackgroundColor(Color.BLACK);
        }

        String[] books = getResources().getStringArray(R.array.Book);
        int first = lIntflag == 1 ? 40 : 1;
        int rowCount = 0;
        try {
            rowCount = Integer.parseInt(MiddlewareInterface.rowCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<String> chapters = new ArrayList<String>();
        try {
            DataBaseHelper db = new DataBaseHelper(this);
            for (int b = first; b <= 66; b++) {
                titles.add(b + "." + books[b - 1]);
                chapters.add("" + db.getChapterDetails(b).size());
                // An "Ad" row after every rowCount books, as in the reader.
                if (rowCount > 0 && (b - first + 1) % rowCount == 0) {
                    titles.add("Ad");
                    chapters.add("");
                }
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecyclerView list = (RecyclerView) findViewById(R.id.biblelist_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BibleListviewAdapter(this, first, books, titles.toArray(new String[0]),
                lIntChapter, chapters.toArray(new String[0])));
    }

    /** Opens book number index within the testament of lIntflag (0: index + 1, 1: index + 40). */
    public void ShowBook(int index) {
        int book = lIntflag == 1 ? index + 40 : index + 1;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("bibleflag", lIntflag).commit();
        Bundle bundle = new Bundle();
        bundle.putString("Bindex", "" + book);
        bundle.putInt("Bspos", lIntChapter);
        bundle.putInt("flag", lIntflag);
        startActivityForResult(new Intent(this, BibleDetailActivity.class).putExtras(bundle), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111: the reader's Home button.
        if (resultCode == 111) {
            finish();
        }
    }
}

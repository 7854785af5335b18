/*
 * Reads the highlight rows once, in onCreate, and feeds them to an ArrayAdapter whose getView
 * builds one SpannableString per row: a bold reference, a line break, then the verse text with its
 * stored style over it. Each row is a list: index 0 is the text, 1 the style code ("U", "B" or a
 * colour string), 2 the 1-based book number and 3 the chapter. The click listener reuses indices 2
 * and 3 to open that chapter in the reader.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

/**
 * Highlighted verses from DataBaseHelper.getHighLight() (rows: verse text, style, book, chapter),
 * each shown in its colour, underlined or bold; a tap opens the chapter in BibleDetailActivity.
 */
public class Highlight extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight);
        final String[] books = getResources().getStringArray(R.array.Book);
        ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
        try {
            DataBaseHelper db = new DataBaseHelper(this);
            // If the helper throws, rows stays the empty list and the empty view is shown.
            rows = db.getHighLight();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ListView list = (ListView) findViewById(R.id.highlight_list);
        // highlight_empty is shown in place of the list while the adapter has no rows.
        list.setEmptyView(findViewById(R.id.highlight_empty));
        list.setAdapter(new ArrayAdapter<ArrayList<String>>(this, R.layout.reader_highlight_row, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                ArrayList<String> item = getItem(position);
                // Book numbers are 1-based, so a row with book "43" and chapter "3" gives
                // books[42] + " 3".
                String reference = books[Integer.parseInt(item.get(2)) - 1] + " " + item.get(3);
                SpannableString text = new SpannableString(reference + "\n" + item.get(0).replace("<br>", "\n").trim());
                // The +1 skips the "\n", so the verse style starts at the first character of the
                // verse.
                int start = reference.length() + 1;
                Object style;
                if (item.get(1).equalsIgnoreCase("U")) {
                    style = new UnderlineSpan();
                } else if (item.get(1).equalsIgnoreCase("B")) {
                    style = new StyleSpan(Typeface.BOLD);
                } else {
                    // Any code other than U or B goes to Color.parseColor, which accepts forms
                    // such as "#FFFF00" and throws IllegalArgumentException for anything it cannot
                    // parse.
                    style = new BackgroundColorSpan(Color.parseColor(item.get(1)));
                }
                text.setSpan(style, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, reference.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                row.setText(text);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> item = (ArrayList<String>) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                // Bindex is sent as a string and Bspos as an int, the same types
                // BibleListView.ShowBook sends.
                bundle.putString("Bindex", item.get(2));
                bundle.putInt("Bspos", Integer.parseInt(item.get(3)));
                startActivity(new Intent(Highlight.this, BibleDetailActivity.class).putExtras(bundle));
            }
        });
    }
}

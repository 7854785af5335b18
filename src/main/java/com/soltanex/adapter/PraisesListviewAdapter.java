/*
 * Shows three lists indexed by row: the praise text, the reference string and the praise number. A
 * tap on the reference parses it back into book id, chapter and verse by matching the book name
 * against R.array.Book. It then starts the reader for a result with request code 1, so
 * PraisesActivity sees its return. A reference that fails to parse or names no known book opens
 * nothing.
 */
package com.soltanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.Praises1000.PraisesActivity;
import com.soltanex.activity.BibleDetailActivity;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

/**
 * The ten praises of one page, each as "n. praise" with its verse reference ("Book chapter:verse")
 * below. Tapping the reference opens that verse in BibleDetailActivity; PraisesActivity handles
 * the result (11 rebinds, 111 closes).
 */
public class PraisesListviewAdapter extends BaseAdapter {

    Context ctx;
    /**
     * verses and numbers must be at least as long as praises, whose size is the row count.
     */
    ArrayList<String> praises, verses, numbers;

    public PraisesListviewAdapter(Context ctx, ArrayList<String> praises, ArrayList<String> verses,
                                  ArrayList<String> numbers, int pagePosition) {
        this.ctx = ctx;
        this.praises = praises;
        this.verses = verses;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return praises.size();
    }

    @Override
    public Object getItem(int position) {
        return praises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(ctx).inflate(R.layout.praises_list_row, parent, false);
        TextView praiseTV = (TextView) convertView.findViewById(R.id.praise_txt);
        TextView verseTV = (TextView) convertView.findViewById(R.id.praise_verse_txt);
        praiseTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
        verseTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
        // numbers supplies the printed number, not the position, so row 0 reads "11. ..." when
        // numbers holds "11" there.
        praiseTV.setText(numbers.get(position) + ". " + praises.get(position));
        verseTV.setText(verses.get(position));
        // The underline flag is OR-ed into the current flags, so setting it again on a reused row
        // changes nothing.
        verseTV.setPaintFlags(verseTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        praiseTV.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        // Font_color 1 gives white text on black; any other value gives black text on a
        // transparent row. The reference keeps its layout colour.
        convertView.setBackgroundColor(MiddlewareInterface.Font_color == 1 ? Color.BLACK : Color.TRANSPARENT);
        // A new listener is set on each bind and captures this position, so a reused row opens its
        // current reference.
        verseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVerse(verses.get(position));
            }
        });
        return convertView;
    }

    /**
     * "1 Corinthians 13:4" → book id (position in R.array.Book + 1), chapter 13, verse 4.
     */
    private void openVerse(String reference) {
        try {
            String ref = reference.trim();
            // The split is at the last space, so "1 Corinthians 13:4" gives the name "1
            // Corinthians" and "13:4".
            int space = ref.lastIndexOf(' ');
            String bookName = ref.substring(0, space).trim();
            // A reference without a space or without ':' throws here or below, and the catch ends
            // the call.
            String[] chapVerse = ref.substring(space + 1).split(":");
            int chapter = Integer.parseInt(chapVerse[0]);
            // Only the leading digits of the verse part count: "4-7" splits at '-' and gives 4,
            // while a part starting with a non-digit throws.
            int verse = Integer.parseInt(chapVerse[1].split("\\D")[0]);
            String[] books = ctx.getResources().getStringArray(R.array.Book);
            int bookId = 0;
            for (int i = 0; i < books.length; i++) {
                // Case is ignored, but the spelling and spacing must equal the array entry.
                if (books[i].equalsIgnoreCase(bookName)) {
                    bookId = i + 1;
                    break;
                }
            }
            // 0 means no book matched, so nothing starts and the progress bar is left as it was.
            if (bookId == 0)
                return;
            // The progress bar is a static of PraisesActivity and is shown only when set, while
            // the reader starts.
            if (PraisesActivity.progressBar != null)
                PraisesActivity.progressBar.setVisibility(View.VISIBLE);
            Intent intent = new Intent(ctx, BibleDetailActivity.class);
            Bundle bundle = new Bundle();
            // These are the same extras the search and history screens send.
            bundle.putString("Bindex", "" + bookId);
            bundle.putInt("Bspos", chapter);
            bundle.putInt("flag_verse", verse);
            bundle.putBoolean("verseofday_check", true);
            intent.putExtras(bundle);
            ((Activity) ctx).startActivityForResult(intent, 1);
        } catch (Exception e) {
            // Any parse failure, such as a missing ':' or a non-numeric chapter, is only logged.
            e.printStackTrace();
        }
    }
}

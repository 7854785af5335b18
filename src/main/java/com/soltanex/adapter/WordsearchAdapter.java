/*
 * Binds column-major word-search results to a RecyclerView, with one row per index across the five
 * column lists. onBindViewHolder builds the reference line from columns 0 to 2 and lets markWord
 * mark the query inside the verse text. It takes its day or night colours from
 * MiddlewareInterface.Font_color. Row taps go through the ViewHolder to the registered
 * ClickListener with the adapter position. toggleSelection changes only the selection map, so a
 * row's background changes when that row is next bound.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

/**
 * Word search results. results is column-major (DataBaseHelper.getwords): 0 book name, 1 chapter,
 * 2 verse, 3 verse text, 4 book id. A row shows "Book chapter:verse", the verse text with the
 * searched word marked, and a "Bookmarked" tag when the text (without "<br>") is in bookmarks.
 * Selected rows are kept in a SparseBooleanArray keyed by row position (only true entries).
 */
public class WordsearchAdapter extends RecyclerView.Adapter<WordsearchAdapter.ViewHolder> {

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface ClickListener {
        void ItemClicked(View view, int position);
    }

    Context context;
    /**
     * Five parallel column lists of equal length; row r reads index r of each.
     */
    ArrayList<ArrayList<String>> results;
    /**
     * Verse texts stored without "<br>", compared exactly with each row's stripped text.
     */
    ArrayList<String> bookmarks;
    String query;
    ClickListener clickListener;
    /**
     * Maps row position to true for selected rows; keys are positions in the current results list.
     */
    SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

    public WordsearchAdapter(Context context, ArrayList<ArrayList<String>> results, ArrayList<String> bookmarks, String query) {
        this.context = context;
        this.results = results;
        this.bookmarks = bookmarks;
        this.query = query;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wordsearch_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Font_color 1 selects the night colours; any other value uses the day colours.
        boolean night = MiddlewareInterface.Font_color == 1;
        String text = results.get(3).get(position);
        // For example, columns "John", "3" and "16" give "John 3:16".
        holder.reference.setText(results.get(0).get(position) + " " + results.get(1).get(position) + ":" + results.get(2).get(position));
        holder.verse.setText(markWord(text, ContextCompat.getColor(context, night ? R.color.ws_mark_night : R.color.ws_mark)));
        holder.verse.setTextColor(night ? Color.WHITE : Color.BLACK);
        // Bookmarks hold text without "<br>", so the tag shows only when the stripped verse equals
        // a stored bookmark exactly.
        holder.bookmark.setVisibility(bookmarks.contains(text.replace("<br>", "")) ? View.VISIBLE : View.GONE);
        // get returns false for an absent position; both branches set the background because
        // holders are reused for other rows.
        if (mSelectedItemsIds.get(position))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, night ? R.color.ws_selected_night : R.color.ws_selected));
        else
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    // The verse HTML as text, with every case-insensitive occurrence of the query bold and coloured.
    private CharSequence markWord(String text, int color) {
        // Offsets come from the rendered text, not the HTML source, so spans cover visible
        // characters.
        SpannableStringBuilder sb = new SpannableStringBuilder(Html.fromHtml(text));
        if (query == null || query.length() == 0) return sb;
        // Lowercasing both the text and the query makes the match case-insensitive.
        String lower = sb.toString().toLowerCase();
        String q = query.toLowerCase();
        int start = lower.indexOf(q);
        while (start >= 0) {
            sb.setSpan(new ForegroundColorSpan(color), start, start + q.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, start + q.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of each match, so overlapping matches are not
            // marked: query "aa" in "aaa" marks only the first two characters.
            start = lower.indexOf(q, start + q.length());
        }
        return sb;
    }

    @Override
    public int getItemCount() {
        // The row count is the length of the book-name column.
        return results.get(0).size();
    }

    // Toggles the row (WordsearchActivity always passes flag 1).
    public void toggleSelection(int position, int flag) {
        // An absent key reads as false, so the first toggle stores true and the second deletes the
        // entry. Only true entries remain, so size() equals the number of selected rows.
        if (mSelectedItemsIds.get(position))
            mSelectedItemsIds.delete(position);
        else
            mSelectedItemsIds.put(position, true);
    }

    public void removeSelection() {
        // Replaces the map instead of clearing it, so a map returned earlier by getSelectedIdsAd
        // keeps the old selection. notifyDataSetChanged repaints every row as unselected.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIdsAd() {
        // Returns the live map, not a copy; its keys are row positions.
        return mSelectedItemsIds;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView reference, verse, bookmark;

        public ViewHolder(View itemView) {
            super(itemView);
            reference = (TextView) itemView.findViewById(R.id.ws_reference);
            verse = (TextView) itemView.findViewById(R.id.ws_verse);
            bookmark = (TextView) itemView.findViewById(R.id.ws_bookmark);
            // The position is read at click time, so a reused holder reports its current row;
            // RecyclerView gives NO_POSITION (-1) while a layout is pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.ItemClicked(v, getAdapterPosition());
                }
            });
        }
    }
}

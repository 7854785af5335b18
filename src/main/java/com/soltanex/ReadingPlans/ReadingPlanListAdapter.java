/*
 * Lists the entries of the one day picked at construction, showing each "Title~chapter" as "Title
 * chapter". A tap calls ChapterCount on the owning ReadingPlanDetails1 with the title, the day's
 * whole list and the tapped position. iTotalDays and strBookNames are not kept.
 */
package com.soltanex.ReadingPlans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.nltbible.R;

import java.util.ArrayList;

/**
 * The chapters of one plan day in ReadingPlanDetails1 (grid or list). Entries are "Title~chapter",
 * shown as "Title chapter"; a tap opens that entry through ReadingPlanDetails1.ChapterCount.
 */
public class ReadingPlanListAdapter extends BaseAdapter {

    ReadingPlanDetails1 context;
    ArrayList<String> arrChapter;

    /**
     * arrDays must have an entry at iCurrentPosition, or get throws IndexOutOfBoundsException.
     */
    public ReadingPlanListAdapter(ReadingPlanDetails1 context, ArrayList<ArrayList<String>> arrDays, int iCurrentPosition, int iTotalDays, String[] strBookNames) {
        this.context = context;
        // the entries of the zero-based day iCurrentPosition
        arrChapter = arrDays.get(iCurrentPosition);
    }

    @Override
    public int getCount() {
        return arrChapter.size();
    }

    @Override
    public Object getItem(int position) {
        return arrChapter.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView itemView = (TextView) convertView;
        if (itemView == null)
            itemView = (TextView) LayoutInflater.from(context).inflate(R.layout.reading_plan_list_row, parent, false);
        // An entry with no "~" is shown as-is. The split array is final, so the listener captures
        // this row's title.
        final String[] entry = arrChapter.get(position).split("~");
        itemView.setText(entry.length > 1 ? entry[0] + " " + entry[1] : entry[0]);
        // The listener is set again on every bind, so a recycled view opens the entry for its
        // current position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.ChapterCount(entry[0], arrChapter, position);
            }
        });
        return itemView;
    }
}

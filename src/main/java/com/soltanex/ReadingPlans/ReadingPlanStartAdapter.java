/*
 * Adapts a list of day strings, building each row with the static dayRow, which
 * ExpandableListAdapter also calls for its children. dayRow splits a row on "-", shows the first
 * part as a formatted date and adds one text view per remaining part. A tap sends the date, that
 * day's entries and the tapped index to ReadingPlanStart.ChapterCount.
 */
package com.soltanex.ReadingPlans;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The days of a single-book plan in ReadingPlanStart. Each row is "d/M/yyyy-Title~ch-Title~ch…": the
 * date, then one tappable entry per chapter, which opens through ReadingPlanStart.ChapterCount.
 */
public class ReadingPlanStartAdapter extends BaseAdapter {

    ReadingPlanStart context;
    ArrayList<String> arrRows;

    public ReadingPlanStartAdapter(ReadingPlanStart context, ArrayList<String> arrRows) {
        this.context = context;
        this.arrRows = arrRows;
    }

    @Override
    public int getCount() {
        return arrRows.size();
    }

    @Override
    public Object getItem(int position) {
        return arrRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return dayRow(context, convertView, parent, arrRows.get(position));
    }

    /** Builds (or refills) a day row; ExpandableListAdapter uses it for its children too. */
    static View dayRow(final ReadingPlanStart activity, View convertView, ViewGroup parent, String row) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = convertView;
        if (itemView == null)
            itemView = inflater.inflate(R.layout.reading_plan_start_row, parent, false);
        // Example: a row "<date>-Genesis~1-Genesis~2" gives parts[0] as the date and two entries,
        // "Genesis~1" and "Genesis~2".
        String[] parts = row.split("-");
        final String date = parts[0];
        // A new list of the parts after the date, shared by every tap listener in this row. A row
        // with no "-" yields an empty list and no chapter views.
        final ArrayList<String> entries = new ArrayList<>(Arrays.asList(parts).subList(1, parts.length));

        TextView tvDate = (TextView) itemView.findViewById(R.id.plan_row_date);
        // Text that parses as d/M/yyyy is shown in the "EEE, MMM d, yyyy" pattern of the default
        // locale. Text that fails to parse is shown raw.
        try {
            SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy");
            tvDate.setText(new SimpleDateFormat("EEE, MMM d, yyyy").format(format.parse(date)));
        } catch (Exception e) {
            tvDate.setText(date);
        }
        tvDate.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.parseColor("#999999") : Color.BLACK);

        LinearLayout chapters = (LinearLayout) itemView.findViewById(R.id.plan_row_chapters);
        // A recycled row still holds the chapter views of its previous day, so they are removed
        // before refilling.
        chapters.removeAllViews();
        for (int i = 0; i < entries.size(); i++) {
            final int pos = i;
            String[] entry = entries.get(i).split("~");
            TextView tvChapter = (TextView) inflater.inflate(R.layout.reading_plan_list_row, chapters, false);
            tvChapter.setText(entry.length > 1 ? entry[0] + " " + entry[1] : entry[0]);
            tvChapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw date string is passed as both the first and the last argument. pos
                    // is the index within entries, not the row's list position.
                    activity.ChapterCount(date, entries, pos, date);
                }
            });
            chapters.addView(tvChapter);
        }
        return itemView;
    }
}

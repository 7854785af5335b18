/*
 * Backs an expandable list whose groups are the header strings in listDataHeader. Each group's
 * children are the list stored in listDataChild under that same header string. Headers are drawn
 * here as plain text views, while child rows go through ReadingPlanStartAdapter.dayRow. Both list
 * kinds in ReadingPlanStart therefore render days and handle chapter taps the same way. The
 * context and flag constructor arguments are not kept.
 */
package com.soltanex.ReadingPlans;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The days of a long plan in ReadingPlanStart, grouped by month ("MMMM yyyy" headers). Each child is
 * a day row "d/M/yyyy-Title~ch-…" built like ReadingPlanStartAdapter's rows.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Serves both as the inflation context and as the ReadingPlanStart that dayRow sends chapter
     * taps to.
     */
    ReadingPlanStart activity;
    ArrayList<String> listDataHeader;
    /**
     * Every header in listDataHeader needs a list here, because the child lookups use the map
     * result directly.
     */
    HashMap<String, List<String>> listDataChild;

    public ExpandableListAdapter(Context context, ReadingPlanStart activity, ArrayList<String> listDataHeader,
                                 HashMap<String, List<String>> listDataChild, int flag) {
        this.activity = activity;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are positions, unique only within their group; hasStableIds returning false allows
     * that.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A non-null convertView is reused as-is, so it must be a TextView inflated from
        // reading_plan_start_group.
        TextView header = (TextView) convertView;
        if (header == null)
            header = (TextView) LayoutInflater.from(activity).inflate(R.layout.reading_plan_start_group, parent, false);
        header.setText(listDataHeader.get(groupPosition));
        // Font_color 1 selects grey and any other value black, the same rule dayRow uses for its
        // date text.
        header.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.parseColor("#999999") : Color.BLACK);
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return ReadingPlanStartAdapter.dayRow(activity, convertView, parent, (String) getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

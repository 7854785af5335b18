/*
 * Supplies a grid with count text cells labelled 1 to count and highlights the cell equal to
 * current. Each cell's label, item value and id all derive from its position, so the item at
 * position p is the number p + 1.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.nltbible.R;

/**
 * Numbered cells 1..count for a page/day picker grid; the cell of the current (1-based) number is
 * marked. The host grid handles the clicks (position = number - 1).
 */
public class PraisesPageAdapter extends BaseAdapter {

    Context context;
    int count;
    int current;

    public PraisesPageAdapter(Context context, int count, int current) {
        this.context = context;
        this.count = count;
        this.current = current;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the 1-based number as an Integer; for example, position 4 gives 5.
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell may still carry the marked colours, so both branches below reset
        // background and text colour.
        TextView cell = (TextView) convertView;
        if (cell == null)
            cell = (TextView) LayoutInflater.from(context).inflate(R.layout.praises_page_cell, parent, false);
        cell.setText(String.valueOf(position + 1));
        // current is 1-based, so current 3 marks only position 2; a current of 0 or above count
        // marks no cell.
        if (position + 1 == current) {
            cell.setBackgroundColor(Color.parseColor("#1976D2"));
            cell.setTextColor(Color.WHITE);
        } else {
            cell.setBackgroundColor(Color.parseColor("#E0E0E0"));
            cell.setTextColor(Color.BLACK);
        }
        return cell;
    }
}

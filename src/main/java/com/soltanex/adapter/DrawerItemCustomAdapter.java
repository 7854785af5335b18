package com.soltanex.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltanex.activity.BibleDetailActivity;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Book names of the reader's drawer, one TextView row each (layoutResourceId); the text colour
 * follows the drawer background the reader sets (black in night mode).
 */
public class DrawerItemCustomAdapter extends ArrayAdapter<String> {

    public DrawerItemCustomAdapter(BibleDetailActivity context, int layoutResourceId, String[] data) {
        super(context, layoutResourceId, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        return row;
    }
}

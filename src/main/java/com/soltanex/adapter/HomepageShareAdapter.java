/*
 * Maps two parallel arrays, images and names, to list rows. The count comes from names, so images
 * needs at least as many entries. Rows are reused through convertView, and only the icon and label
 * are set again on each bind.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanex.nltbible.R;

/**
 * Rows of the home screen's verse share popup: one icon and its label per share type.
 */
public class HomepageShareAdapter extends BaseAdapter {

    private final Context context;
    private final int[] images;
    private final String[] names;

    public HomepageShareAdapter(Context context, int[] images, String[] names) {
        this.context = context;
        this.images = images;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // The label string is the item; the icon is not returned.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.homepage_share_row, parent, false);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.share_row_img);
        TextView txt = (TextView) convertView.findViewById(R.id.share_row_txt);
        img.setImageResource(images[position]);
        txt.setText(names[position]);
        return convertView;
    }
}

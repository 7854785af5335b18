/*
 * Shows each string of share_names as one playshare_list row whose share_txtv holds that string;
 * the row count is the array length.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.nltbible.R;

public class AudioPlaylistAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	String[] share_names;

	public AudioPlaylistAdapter(Context context, String[] share_names) {

		this.context = context;

		this.share_names = share_names;
	}

	@Override
	public int getCount() {
		return share_names.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A new row is inflated per call and convertView is unused; since getItem returns null and
	 * getItemId 0, callers must look names up by position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.playshare_list, parent, false);

		TextView share_txtv = (TextView) itemView
				.findViewById(R.id.share_txtv);

		share_txtv.setText(share_names[position]);

		return itemView;
	}

}

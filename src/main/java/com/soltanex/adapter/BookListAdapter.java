/*
 * Lists book names one per row, adding a section header above position 0 ("Old Testament") and
 * position 39 ("New Testament"). One position at a time can be marked and is drawn in #007aff;
 * other rows follow Font_color, white for 1 and black otherwise. Marking does not redraw, so
 * callers call notifyDataSetChanged after toggleSelection.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

public class BookListAdapter extends BaseAdapter {
	public SparseBooleanArray mSelectedItemsIds;
	Context context;
	LayoutInflater inflater;
	String[] bookList;
	int bookNo;

	public BookListAdapter(Context context, String[] books, int book) {

		this.context = context;

		this.bookList = books;
		this.bookNo = book;
		mSelectedItemsIds = new SparseBooleanArray();
	}

	@Override
	public int getCount() {
		return bookList.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public boolean isEnabled(int position) {
		if (position == position)
			return true;
		else
			return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.booklistadapter_layout,
				parent, false);

		TextView buttonText = (TextView) itemView.findViewById(R.id.bookTV);
		RelativeLayout titleLayout = (RelativeLayout) itemView.findViewById(R.id.titleLayout);
		TextView titleBooks = (TextView) itemView.findViewById(R.id.titleBooks);
		// When Font_color is 1 the header background becomes gray; otherwise the layout's own
		// background stays.
		if (position == 0) {
			titleLayout.setVisibility(View.VISIBLE);
			titleBooks.setText("Old Testament");
			if (MiddlewareInterface.Font_color == 1) {
				titleLayout.setBackgroundColor(Color.GRAY);
			}

		} else if (position == 39) {
			titleLayout.setVisibility(View.VISIBLE);
			titleBooks.setText("New Testament");
			if (MiddlewareInterface.Font_color == 1) {
				titleLayout.setBackgroundColor(Color.GRAY);
			}
		} else {
			titleLayout.setVisibility(View.GONE);
		}
		buttonText.setText(bookList[position]);
		// The marked colour takes precedence over the Font_color choice.
		if (mSelectedItemsIds.get(position))
			buttonText.setTextColor(Color.parseColor("#007aff"));
		else {
			if (MiddlewareInterface.Font_color == 1) {
				buttonText.setTextColor(Color.WHITE);
			}else{
				buttonText.setTextColor(Color.parseColor("#000000"));
			}
		}
		return itemView;
	}

	/**
	 * Clearing first means get always returns false, so the call always marks position and never
	 * unmarks it; afterwards exactly one position is marked.
	 */
	public void toggleSelection(int position) {
		mSelectedItemsIds.clear();
		selectView(position, !mSelectedItemsIds.get(position));
	}

	/**
	 * A false value does nothing, so this only ever adds.
	 */
	public void selectView(int position, boolean value) {

		if (value) {
			mSelectedItemsIds.put(position, value);

		}
	}
}

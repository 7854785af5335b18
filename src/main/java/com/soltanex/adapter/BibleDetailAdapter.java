/*
 * Binds verse texts to rows that read "<verse number> <trimmed text>", taking numbers from the
 * parallel versenumbers list. Row styling combines the MiddlewareInterface font settings, the
 * bm_Verse list whose matching texts are coloured #FC5CBF, one selectedPos row with a #2E9AFE
 * background, and two sparse mark sets for underlined text and shaded backgrounds. Every method
 * that changes this styling state calls notifyDataSetChanged itself, so the list redraws without
 * the caller doing it.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

public class BibleDetailAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> allVerse;
	ArrayList<String> versenumbers;
	LayoutInflater inflater;
	public SparseBooleanArray mSelectedItemsIds;
	public SparseBooleanArray mSelectedItemsbgs;
	String[] verse;
	ArrayList<String> bm_Verse;
	/**
	 * -1 means no row is selected, as no position can equal it.
	 */
	private int selectedPos = -1;
	private int lastPosition = -1;

	
	public BibleDetailAdapter(Context context,
			ArrayList<String> verse, ArrayList<String> highlightVerse,
			ArrayList<String> versenumbers) {

		this.context = context;
		this.allVerse = verse;
		this.bm_Verse = highlightVerse;
		this.versenumbers = versenumbers;

		mSelectedItemsIds = new SparseBooleanArray();
		mSelectedItemsbgs = new SparseBooleanArray();

	}
	/**
	 * Swaps all three lists together; they must stay parallel, with versenumbers at least as long
	 * as verse, because getView indexes both by the same position.
	 */
	public void refreshAdapter(ArrayList<String> verse,
			ArrayList<String> highlightVerse,
			ArrayList<String> versenumbers) {
		this.allVerse = verse;
		this.bm_Verse = highlightVerse;
		this.versenumbers = versenumbers;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return allVerse.size();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Passing -1 clears the single selection; the redraw moves the background to the new row.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPos = position;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPos;
	}

	@Override
	public View getView(final int position, View child, final ViewGroup parent) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.verselayout, parent, false);
		final RelativeLayout bgadapterlayout = (RelativeLayout) view.findViewById(R.id.badapterlayout);
		final TextView Versetxt = (TextView) view.findViewById(R.id.Versetxt);

		// No exception is caught in this method, so a versenumbers list shorter than allVerse
		// throws when StartVerse[position] is read.
		String[] StartVerse = new String[versenumbers.size()];
		StartVerse = versenumbers.toArray(StartVerse);

		// The field is rebuilt here, so getVerseCount returns null-dependent results until at least
		// one row has been drawn. It returns the list length whatever pos is.
		verse = new String[allVerse.size()];
		verse = allVerse.toArray(verse);

		final String val = verse[position];
		if(MiddlewareInterface.Font_color == 1) {
			Versetxt.setTextColor(Color.parseColor("#FFFFFF"));
		} else if (MiddlewareInterface.Font_color == 0) {
			Versetxt.setTextColor(Color.parseColor("#030303"));
		}

		// Membership uses String equality against the untrimmed text, so a highlight entry must
		// match the stored verse exactly; a match is coloured the same whatever Font_color is.
		if (bm_Verse.contains(val)) {
			if(MiddlewareInterface.Font_color == 1) {
				Versetxt.setTextColor(Color.parseColor("#FC5CBF"));
			} else {
				Versetxt.setTextColor(Color.parseColor("#FC5CBF"));
			}

		}
		Versetxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				MiddlewareInterface.lIntFontSize);
		String startver = StartVerse[position];
		// Example: number "3" and text "  abc " produce "3 abc".
		Versetxt.setText(startver + " " + verse[position].trim());
		Versetxt.setTypeface(MiddlewareInterface.tf);


		// For the selected row the background wins and the mark underline is not applied.
		if (selectedPos == position) {
			Versetxt.setBackgroundColor(Color.parseColor("#2E9AFE"));
		} else {
			if (mSelectedItemsIds.get(position)) {
				Versetxt.setPaintFlags(Versetxt.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);
				Versetxt.setTextColor(Color.parseColor("#f08023"));
			}

		}
		if (selectedPos == position) {
			Versetxt.setBackgroundColor(Color.parseColor("#2E9AFE"));
		} else {
			// Shading resets the text to black, so a row that is also marked needs its underline
			// and #f08023 reapplied here.
			if (mSelectedItemsbgs.get(position)) {
				bgadapterlayout.setBackgroundColor(Color.parseColor("#DED5CE"));
				Versetxt.setTextColor(Color.parseColor("#000000"));
				if (mSelectedItemsIds.get(position)) {
					Versetxt.setPaintFlags(Versetxt.getPaintFlags()
							| Paint.UNDERLINE_TEXT_FLAG);
					Versetxt.setTextColor(Color.parseColor("#f08023"));
				}
			}

		}



		return view;
	}

	/**
	 * mode 1 toggles the mark, 2 can only add it, and other values only redraw.
	 */
	public void toggleSelection(int position, int mode) {
		if (mode == 1) {
			selectView(position, !mSelectedItemsIds.get(position));
			notifyDataSetChanged();

		} else if (mode == 2) {
			selectView1(position, !mSelectedItemsIds.get(position));
			notifyDataSetChanged();

		}

	}

	/**
	 * Stores only true keys and deletes on false, so getSelectionCount counts marked rows.
	 */
	public void selectView(int position, boolean value) {

		if (value) {
			mSelectedItemsIds.put(position, value);
			notifyDataSetChanged();
		} else {
			mSelectedItemsIds.delete(position);

		}
		notifyDataSetChanged();
	}

	/**
	 * Can add a mark but never removes one.
	 */
	public void selectView1(int position, boolean value) {

		if (value) {
			mSelectedItemsIds.put(position, value);

		}
		notifyDataSetChanged();
	}

	public int getSelectionCount() {
		return mSelectedItemsIds.size();
	}

	public SparseBooleanArray getSelectedIds() {
		return mSelectedItemsIds;
	}

	// Remove selection after unchecked
	public void removeSelection() {
		// A new instance, so arrays already returned by getSelectedIds keep their marks.
		mSelectedItemsIds = new SparseBooleanArray();

		notifyDataSetChanged();
	}

	protected static final String MY_DATA = null;

	public int getVerseCount(int pos) {

		return verse.length;

	}

	/**
	 * Adds pos to the shaded set when absent and removes it when present, then redraws.
	 */
	public void highlightposition(int pos) {

		selectbg(pos, mSelectedItemsbgs.get(pos) == false);
		notifyDataSetChanged();

	}

	public void removeSelectionbg() {
		mSelectedItemsbgs = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	private void selectbg(int position, boolean value) {
		if (value) {
			mSelectedItemsbgs.put(position, value);
			notifyDataSetChanged();
		}

		else {
			mSelectedItemsbgs.delete(position);
			notifyDataSetChanged();
		}

		
	}
}

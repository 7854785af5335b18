/*
 * Renders a list of verse strings as numbered rows ("n.text") and layers per-position styling over
 * the font, colour and size held in MiddlewareInterface statics. Two SparseBooleanArray sets drive
 * that styling: mSelectedItemsIds underlines a row and colours it #f08023, and mSelectedItemsbgs
 * shades the row layout. Callers change the sets through toggleSelection, highlightposition and
 * the remove methods, none of which redraws, so the caller must call notifyDataSetChanged
 * afterwards for the list to show the change.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

public class AudioBibleAdapter extends BaseAdapter {

	Context mcontext;
	String mSpeak;
	ArrayList<String> allVerse;
	/**
	 * The methods here store only true values, so size() equals the number of marked rows; absent
	 * keys read as false.
	 */
	public SparseBooleanArray mSelectedItemsIds;
	public SparseBooleanArray mSelectedItemsbgs;
	int mFlag;
	TextView tmtextView;
	int mcheckPos;
	private int selectedPos = -1;

	/**
	 * Keeps versearray by reference, so later edits to that list change what getCount and getView
	 * see once the adapter is notified.
	 */
	public AudioBibleAdapter(Context context, String Speak,
			ArrayList<String> versearray, int flag, int checkPos) {

		try {
			mcontext = context;
			allVerse = versearray;
			mFlag = flag;
			mSpeak = Speak;
			mcheckPos = checkPos;
			mSelectedItemsIds = new SparseBooleanArray();
			mSelectedItemsbgs = new SparseBooleanArray();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
		return allVerse.size();
	}

	/**
	 * Callback contract declared for the hosting screen; nothing in this adapter invokes it.
	 */
	public interface IMethodCaller {
		void onUtteranceCompleted(String utteranceId);

		void setData();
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
	 * Inflates a fresh row on every call and ignores the recycled view. Any exception is printed
	 * and the method returns whatever view was built so far, which is null if inflation failed.
	 */
	@Override
	public View getView(final int Pos, View child, ViewGroup parent) {
		View view = null;
		try {
			LayoutInflater inflater = (LayoutInflater) mcontext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.audioadapteryext, parent, false);

			final LinearLayout audioadapterlayout = (LinearLayout) view.findViewById(R.id.audioadapterlayout);

			if (mFlag == 1) {
				this.tmtextView = (TextView) view.findViewById(R.id.txttamil1);
				tmtextView.setTypeface(MiddlewareInterface.tf_MyriadPro);
				tmtextView.setVisibility(View.VISIBLE);
				tmtextView.setText((Pos + 1) + "." + allVerse.get(Pos));
			} else {

				this.tmtextView = (TextView) view.findViewById(R.id.txttamil1);
				tmtextView.setTypeface(MiddlewareInterface.tf_MyriadPro);
				tmtextView.setVisibility(View.VISIBLE);
				tmtextView.setText((Pos + 1) + "." + allVerse.get(Pos));

				if (allVerse.contains(mSpeak)) {
					tmtextView.setTextColor(Color.parseColor("#FC5CBF"));
				}
			}

			// Font_color 1 gives white text and 0 gives #030303; any other value keeps the colour
			// chosen above.
			if(MiddlewareInterface.Font_color == 1) {
				tmtextView.setTextColor(Color.parseColor("#FFFFFF"));
			} else if (MiddlewareInterface.Font_color == 0) {
				tmtextView.setTextColor(Color.parseColor("#030303"));
			}
			tmtextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
			if (selectedPos == Pos) {
					tmtextView.setBackgroundColor(Color.parseColor("#2E9AFE"));

			} else if (mSelectedItemsIds.get(Pos)) {
				tmtextView.setPaintFlags(tmtextView.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);
				tmtextView.setTextColor(Color.parseColor("#f08023"));
			}
			if (selectedPos == Pos) {
				tmtextView.setBackgroundColor(Color.parseColor("#2E9AFE"));
			} else {
				// Shading sets the text to black, so a row that is also in mSelectedItemsIds needs
				// its underline and #f08023 reapplied after it to stay visible.
				if (mSelectedItemsbgs.get(Pos)) {
					audioadapterlayout.setBackgroundColor(Color.parseColor("#DED5CE"));
					tmtextView.setTextColor(Color.parseColor("#000000"));
					if (mSelectedItemsIds.get(Pos)) {
						tmtextView.setPaintFlags(tmtextView.getPaintFlags()
								| Paint.UNDERLINE_TEXT_FLAG);
						tmtextView.setTextColor(Color.parseColor("#f08023"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Flips membership of pos in the background set: absent keys read false, so the first call
	 * adds pos and a second call removes it.
	 */
	public void highlightposition(int pos) {
		try {
			selectbg(pos, mSelectedItemsbgs.get(pos) == false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void selectbg(int position, boolean value) {
		try {
			if (value)
				mSelectedItemsbgs.put(position, value);
			else
				mSelectedItemsbgs.delete(position);
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}

	/**
	 * tamflag 1 toggles the mark, 2 only adds it because selectView1 ignores false, and any other
	 * value changes nothing.
	 */
	public void toggleSelection(int position, int tamflag) {
		try {
			if (tamflag == 1) {
				selectView(position, !mSelectedItemsIds.get(position));

			} else if (tamflag == 2) {
				selectView1(position, !mSelectedItemsIds.get(position));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void selectView(int position, boolean value) {
		try {
			if (value) {
				mSelectedItemsIds.put(position, value);
			} else {
				mSelectedItemsIds.delete(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void selectView1(int position, boolean value) {
		if (value) {
			try {
				mSelectedItemsIds.put(position, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public int getSelectionCount() {
		return mSelectedItemsIds.size();
	}

	public SparseBooleanArray getSelectedIds() {
		return mSelectedItemsIds;
	}

	/**
	 * Replaces the array instead of clearing it, so a SparseBooleanArray obtained earlier from
	 * getSelectedIds keeps the old marks.
	 */
	public void removeSelection() {

		try {
			
			mSelectedItemsIds = new SparseBooleanArray();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void removeSelectionbg() {

		try {
			mSelectedItemsbgs = new SparseBooleanArray();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

}

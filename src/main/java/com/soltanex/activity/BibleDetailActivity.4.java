package com.soltanex.activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.List;

public class BibleDetailActivity extends  AppCompatActivity
		implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

	static int chapterNoImg;
	AdView appAdview;
	int chaperCount;
	private DataBaseHelper db;
	private Cursor gcursor;
	private Cursor gcursor_chapter;
	private int lIntBookId;
	private int lIntchapter;
	String[] strbook_name;
	Button txt_title;
	ViewPager viewPager;
	BibleDetailViewpagerAdapter viewpagerAdapter;
	TextToSpeech tts;
	Boolean isFirstTime;
	int getcurrent_book;
	int getcurrent_verse;
	int getcurrent_chapter;
	Boolean isFirstverse;
	public int e;
	Boolean animationvisibleCheck;
	Boolean isFromVerse;

	public void setSelectedBooks(final int bookId, int achapter, int averse,
			int bchapCount) {
		try {
			this.lIntBookId = bookId;
			isFromVerse = true;
			// Book ids are 1-based while the name array is 0-based, so book 1 maps to
			// strbook_name[0]. The title always starts at chapter 1, whichever chapter is
			// selected.
			txt_title.setText(strbook_name[lIntBookId - 1] + " 1");
			// Initial Setting
			chapterNoImg = 1;
			ArrayList emptyList1 = new ArrayList();
			ArrayList emptyList2 = new ArrayList();
			ArrayList<String> favorites = new ArrayList<String>();
			List<Cursor> arrCusBookmark = db.getBookMarks();

			// If one bookmark cursor fails, the remaining ones are skipped but the favorites
			// already collected are kept.
			try {
				for (int i = 0; i < arrCusBookmark.size(); i++) {
					Cursor curBookMark = arrCusBookmark.get(i);
					if (curBookMark.moveToFirst()) {
						do {
							favorites.add(curBookMark.getString(curBookMark
									.getColumnIndex("TB"))
									.replace("<br>", ""));

						} while (curBookMark.moveToNext());
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			ArrayList<ArrayList<String>> bookmarkList = db
					.getBookMarkChapter();

			for (int i = 0; i < bookmarkList.size(); i++) {

				int Book = Integer.parseInt(bookmarkList.get(i).get(0));

				int Chapt = Integer.parseInt(bookmarkList.get(i).get(1));

				Cursor cursor = db.getBible(Book, Chapt, -1);

				if (cursor.moveToFirst()) {
					do {
						// Chapter bookmark text is added as stored, while verse bookmarks above
						// have "<br>" removed.
						favorites.add(cursor.getString(cursor
								.getColumnIndex("TB")));
					} while (cursor.moveToNext());
				}
			}

			try {
				SharedPreferences.Editor prfed = PreferenceManager
						.getDefaultSharedPreferences(BibleDetailActivity.this)
						.edit();
				// biblespos keeps the 1-based chapter, while biblepos keeps the 0-based book
				// index.
				prfed.putInt("biblespos", achapter);
				prfed.putInt("biblepos", lIntBookId - 1);

				prfed.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}

			ArrayList<String> veseNotes = null;

			// Highlights
			ArrayList<ArrayList<String>> highLight;
			try {
				highLight = db.getHighLight();
			} catch (Exception e) {
				e.printStackTrace();
				// When reading highlights fails, the adapter receives null rather than an empty
				// list.
				highLight = null;
			}

			// Verse Notes
			try {

				veseNotes = new ArrayList<String>();
				ArrayList<String> verseNotes_List = db.getVerseNotes();
				for (int i = 0; i < verseNotes_List.size(); i++) {

					// Each note entry is "book~chapter~verse". A malformed entry ends the loop,
					// keeping the notes read so far.
					String str[] = verseNotes_List.get(i).split("~");
					int viewbookid = Integer.parseInt(str[0]);
					int viewchapterid = Integer.parseInt(str[1]);
					int viewverseid = Integer.parseInt(str[2]);

					Cursor cursor_header = db.getBible(viewbookid,
							viewchapterid, viewverseid);

					if (cursor_header.moveToFirst()) {
						do {
							veseNotes.add(cursor_header.getString(cursor_header
									.getColumnIndex("NKJ")));
						} while (cursor_header.moveToNext());
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Set Adapter
			viewpagerAdapter = new BibleDetailViewpagerAdapter(this, bchapCount,
					emptyList1, emptyList2, favorites, achapter, averse, 1,
					highLight, veseNotes);
			viewPager.setAdapter(viewpagerAdapter);
			// The pager is 0-based and chapters are 1-based, so chapter 3 opens page 2.
			viewPager.setCurrentItem(achapter - 1);// selected chapt

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showBible(final int bookId) {
		try {
			isFirstverse = false;

			if (animationvisibleCheck == true) {
				animationvisibleCheck = false;
				closeButtons();
				if (viewPager != null)
					viewPager.setEnabled(true);
			}
			RefreshAds();

			// For a non-positive id, only ads and buttons are refreshed, and the current book
			// stays.
			if (bookId > 0) {
				lIntBookId = bookId;
				txt_title.setText(strbook_name[lIntBookId - 1] + " 1");

				chapterNoImg = 1;
				Cursor cursor_chapter = db.getChapter(lIntBookId);
				Cursor cursor = db.getBible(lIntBookId, 1, -1);

				getcurrent_book = lIntBookId;
				getcurrent_chapter = 1;
				getcurrent_verse = -1;
				gcursor = cursor;
				gcursor_chapter = cursor_chapter;

				setPreference();
				addItemsOnSpinner_chapter(1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void CallChapterDlg() {
		try {

			int bchapCount = chaperCount;
			String patternotesname = strbook_name[lIntBookId - 1];

			Bundle Takesbundle = new Bundle();
			Takesbundle.putInt("BNoOfChapter", bchapCount);
			// This is the 0-based pager position, not a chapter number.
			Takesbundle.putInt("chapnum", viewPager.getCurrentItem());
			Takesbundle.putString("title", patternotesname);

			Intent i = new Intent(BibleDetailActivity.this,
					ChapterActivity.class).putExtras(Takesbundle);
			startActivityForResult(i, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			// Cursors are closed before the database that produced them.
			if (gcursor_chapter != null)
				gcursor_chapter.close();
			if (gcursor != null)
				gcursor.close();
			if (db != null)
				db.close();

			if (tts != null) {
				tts.stop();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == 5) {
				try {
					int position = data.getIntExtra("index", -1);
					// The returned index is 1-based. A missing extra gives -1, which becomes -2,
					// and the check below skips it, leaving the page unchanged.
					position = position - 1;

					if (position >= 0) {
						viewPager.setCurrentItem(position);
						isFirstTime = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (resultCode == 1) {
				try {
					// chaperCount is set first so that a later CallChapterDlg passes the new
					// book's chapter count.
					chaperCount = AllBooksChapterVerse.chapCount;
					setSelectedBooks(AllBooksChapterVerse.bookNo,
							AllBooksChapterVerse.chapNo,
							AllBooksChapterVerse.verseNo,
							AllBooksChapterVerse.chapCount);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setPreference() {
		try {
			int bibleFlag = PreferenceManager.getDefaultSharedPreferences(
					BibleDetailActivity.this).getInt("bibleflag", 0);

			SharedPreferences.Editor prfed = PreferenceManager
					.getDefaultSharedPreferences(BibleDetailActivity.this)
					.edit();
			// This writes back the stored flag unchanged, or 0 if it was never set.
			prfed.putInt("bibleflag", bibleFlag);
			prfed.putInt("biblepos", lIntBookId - 1);
			prfed.putInt("biblespos", lIntchapter);
			prfed.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void RefreshAds() {
		try {

			// Ad-free users never trigger an ad request.
			if (MiddlewareInterface.bAdFree) {
				return;
			}
			AdRequest adRequest = new AdRequest.Builder().build();

			appAdview.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

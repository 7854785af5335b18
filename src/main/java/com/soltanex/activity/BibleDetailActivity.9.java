package com.soltanex.activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.database.DataBaseHelper;
import java.util.ArrayList;
import java.util.List;

public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener{

    private DataBaseHelper db;
    private int lIntBookId;
    int[] selectPos_arr;

    private RelativeLayout copy_layout;
    static String imageShareText;
    String strHighlight;
    /**
     * These arrays are static, so every instance shares the same selection state.
     * mSelectedItemsIds is keyed by adapter position and mSelectedItemsIdsMenu by the number
     * parsed from verseValue.
     */
    public static SparseBooleanArray mSelectedItemsIds, mSelectedItemsIdsMenu;

    ViewPager viewPager;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    RelativeLayout prev_rlayout, next_rlayout;
    int toastCount;
    int current_Pos;
    public int e;
    Boolean animationvisibleCheck;

    ArrayList<String> listBM;

    CustomSpinner mspinnerverse;
    CustomSpinner spim;
    Button txt_title;
    ImageView btnsettings;
    ListView listview;
    View moreLayout;




    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        ArrayList<String> verseValue = new ArrayList<>();
        SparseBooleanArray mSelectedItemsbgs;


        public void setSelection(int position) {
            try {
                toggleSelection(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void changeColor(int index, String updateverse) {
            // The action must read the menu selection before it is cleared two lines below.
            menushareUsage(index, mSelectedItemsIdsMenu);
            moreLayout.setVisibility(View.GONE);
            mSelectedItemsIdsMenu.clear();
        }



        /**
         *Description: This method toggles the selection of the item at the given position
         * and of its verse number in the menu selection
         */
        public void toggleSelection(int position) {
            // The text before the first "~" must parse as an int, or this throws. Positions key
            // mSelectedItemsIds and this number keys mSelectedItemsIdsMenu; both are toggled
            // together so they stay in step.
            int index = Integer.parseInt(verseValue.get(position).split("~")[0]);
            if (mSelectedItemsIds.get(position, false)) {
                mSelectedItemsIds.delete(position);
                mSelectedItemsIdsMenu.delete(index);
            } else {
                mSelectedItemsIds.put(position, true);
                mSelectedItemsIdsMenu.put(index, true);
            }
            // Rebinds only this row so its selected state is redrawn.
            notifyItemChanged(position);

        }

        public int getSelectedItemCount() {
            // Deselection deletes keys, so the size equals the number of selected rows.
            return mSelectedItemsIds.size();
        }

        /**
         * Description: This method toggles the background selection of the given position
         */
        public void highlightposition(int position) {
            try {
                // A position that was never marked reads as false, so the first call marks it.
                selectbg(position, !mSelectedItemsbgs.get(position));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Description: This method marks or unmarks the background selection of the given position
         */
        private void selectbg(int position, boolean value) {
            try {
                if (value) {
                    mSelectedItemsbgs.put(position, value);
                } else {
                    // Unmarked positions are deleted rather than stored as false, so the array
                    // holds only marked positions.
                    mSelectedItemsbgs.delete(position);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        /**
         * Description: This method clears all background selections
         */
        public void removeSelectionbg() {
            try {
                // The array is replaced rather than cleared, so any other reference to the old
                // array keeps its entries.
                mSelectedItemsbgs = new SparseBooleanArray();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Description: This method collects the selected verses and passes them
         * to the chosen menu action
         */
        void menushareUsage(int dialog_id, SparseBooleanArray mSelectedItemsIds) {
            // dialog_id 8 performs no action here.
            if (dialog_id != 8) {
                try {
                    int listSize = mSelectedItemsIds.size();
                    // Keys are read from the last index down, so selected keys 3, 5 and 9 build
                    // "9~5~3~", in descending order with a trailing "~".
                    int i = listSize - 1;
                    String array = "";
                    while (i >= 0) {
                        array += mSelectedItemsIds.keyAt(i) + "~";
                        i--;
                    }

                    String sharedata = "", idintent = "", updateverse = "";
                    int[] idVal = null;
                    // The string is empty only when nothing is selected. In that case the loop
                    // below never runs, so the null idVal is never indexed.
                    if (!array.equalsIgnoreCase(""))
                        idVal = listsorting(array);
                    else
                        idVal = null;
                    int idx = 0;
                    for (int i2 = 0; i2 < mSelectedItemsIds.size(); i2++) {
                        boolean value = mSelectedItemsIds.valueAt(i2);
                        if (value) {
                            // idVal is indexed by the same position i2 as valueAt, so it must hold
                            // at least as many entries as there are selections.
                            idx = idVal[i2];
                            // After the loop this holds the last id handled, which is passed on as
                            // pos1.
                            BibleDetailActivity.this.current_Pos = idx;

                            updateverse = updateverse + Select_verse(idx) + "~";

                            sharedata = sharedata + Select_verse(idx) + "<br>" + "<b>" + Bookchap_Of_Selectverse(idx) + "</b>" + "<br>" +
                                    "<br>";
                            // Ids are joined with a trailing "~", for example "9~5~", in the order
                            // given by idVal.
                            idintent = idintent + idx + "~";

                        }

                    }

                    // Always passes id 2, so menuShare1 takes its multi-selection branches from
                    // this path.
                    menuShare1(BibleDetailActivity.this.current_Pos, 2, sharedata, idintent, dialog_id, updateverse);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }

        /**
         * Description: This method re-enables the controls and runs the menu action given by dialog_id
         */
        private void menuShare1(int pos1, int id, String sharedata, String idintent, int dialog_id, String updateverse) {
            try {
                // The controls are re-enabled in a separate try, so a failure here does not stop
                // the chosen action from running.
                mspinnerverse.setEnabled(true);
                spim.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);
                btnsettings.setEnabled(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (id == 2) {
                    // String.split drops trailing empty strings, so "9~5~" gives ["9", "5"]. An
                    // empty idintent gives [""], parseInt throws, and the catch at the end skips
                    // every action below.
                    String[] id_os = idintent.split("~");
                    int[] idVal_os = new int[id_os.length];
                    for (int i = 0; i < id_os.length; i++) {
                        idVal_os[i] = Integer.parseInt(id_os[i]);
                    }
                    // selectPos_arr is stored on the activity because the bookmark and fbshare
                    // branches below read it.
                    selectPos_arr = idVal_os;
                }
                if (dialog_id == 4) {
                    // toastCount is reset before the bookmark loop runs over every selected id.
                    toastCount = 1;
                    if (id == 2) {
                        for (int i = 0; i < selectPos_arr.length; i++) {
                            bookmark_layout(selectPos_arr[i]);
                        }
                    } else {
                        bookmark_layout(pos1);
                    }
                } else if (dialog_id == 6) {
                    setHighLight(updateverse);

                } else if (dialog_id == 7) {
                    ImageShareContent(sharedata);

                } else if (dialog_id == 3) {
                    if (id == 2) {
                        Others_share(sharedata);
                    } else {
                        Others_share(sharedata);
                    }
                } else if (dialog_id == 1) {
                    if (id == 2) {
                        copy_layout(sharedata);
                    } else {
                        copy_layout(sharedata);
                    }
                } else if (dialog_id == 2) {
                    if (id == 2) {
                        fbshare(selectPos_arr);
                    } else {
                        fbshare(selectPos_arr);
                    }
                } else {
                    if (id == 2) {
                        Notes(sharedata);
                    } else {
                        Notes(sharedata);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Description: This method is used to highlight the currently selected verse and store
         * the data to the database
         */

        private void setHighLight(String updateverse) {
            String result1 = null;
            try {
            if(BibleDetailActivity.this.viewPager!=null) {
                // Pager items are 0-based and chapters 1-based, so item 0 is stored as chapter
                // "1".
                int newPos = BibleDetailActivity.this.viewPager.getCurrentItem() + 1;
                String bookId = ""+ BibleDetailActivity.this.lIntBookId;
                String chapterId = ""+newPos;
                // Splits the "~"-joined text built in menushareUsage; each piece is passed to
                // setHighlight as verseId.
                String[] verseValue = updateverse.split("~");
                for(int i=0;i<verseValue.length;i++){
                    String verseId = verseValue[i];
                // result1 keeps only the result of the last call, so the toast reports just the
                // final verse.
                result1 = BibleDetailActivity.this.db.setHighlight(bookId, chapterId,verseId, BibleDetailActivity.this.strHighlight);
                }

                Toast.makeText(getApplicationContext(), result1, Toast.LENGTH_LONG).show();
            }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // This runs even when viewPager is null. result1 is then null and no rebuild
                // happens, but the controls are still re-enabled.
                reloadHighLight(result1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Description: This method stores the text to be shared as an image
         */
        public String ImageShareContent(String content) {
            // The field is static, so the latest content replaces any earlier one for all
            // instances.
            BibleDetailActivity.imageShareText = content;
            return BibleDetailActivity.imageShareText;
        }

        /**
         * Description: This method reloads the bookmark list and the chapter pages after a highlight
         */
        private void reloadHighLight(String result1) {

            try {
                List<Cursor> bookMarksList = BibleDetailActivity.this.db.getBookMarks();
                try {


                    // Entries are appended to listBM; this method does not clear it first.
                    for (int i = 0; i < bookMarksList.size(); i++) {
                        Cursor c = bookMarksList.get(i);
                        if (c.moveToFirst()) {
                            do {
                                // "<br>" is removed from bookmarked verse text but kept in the
                                // chapter verse text added below.
                                String vText = c.getString(c.getColumnIndex("TB")).replace("<br>", "");
                                listBM.add(vText);

                            } while (c.moveToNext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Add the verses of bookmarked chapters
                try {
                    ArrayList<ArrayList<String>> bookMarkBible = BibleDetailActivity.this.db.getBookMarkChapter();


                    for (int j = 0; j < bookMarkBible.size(); j++) {
                        int bookId = Integer.parseInt(bookMarkBible.get(j).get(0));
                        int chapterId = Integer.parseInt(bookMarkBible.get(j).get(1));

                        Cursor cursor = BibleDetailActivity.this.db.getBible(bookId, chapterId, -1);
                        if (cursor.moveToFirst()) {
                            do {
                                String token = cursor.getString(cursor.getColumnIndex("TB"));

                                listBM.add(token);
                            } while (cursor.moveToNext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The pager is rebuilt only when the database returns exactly this message,
                    // compared ignoring case. A null result1, seen when viewPager is null, throws
                    // here. That exception is caught, and the controls below are still re-enabled.
                    if (result1.equalsIgnoreCase("Highlighted the verse")) {
                        if (BibleDetailActivity.this.viewPager != null) {


                            Cursor cursor = BibleDetailActivity.this.db.getChapter(BibleDetailActivity.this.lIntBookId);
                            ArrayList<String> rtext1 = new ArrayList<String>();
                            ArrayList<String> rtext = new ArrayList<String>();
                            // The position is read before the adapter is replaced, so the same
                            // page can be shown again afterwards.
                            int position = BibleDetailActivity.this.viewPager.getCurrentItem();

                            try {
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
                                // commit writes synchronously, so "biblespos" is already -1 when
                                // the new adapter is created.
                                editor.putInt("biblespos", -1);
                                editor.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ArrayList<ArrayList<String>> hlightstr = null;
                            try {
                                hlightstr = BibleDetailActivity.this.db.getHighLight();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ArrayList<String> vtext = null;
                            try {
                                vtext = new ArrayList<String>();
                                ArrayList<String> notesList = BibleDetailActivity.this.db.getVerseNotes();
                                for (int i = 0; i < notesList.size(); i++) {
                                    // Each note entry holds at least three "~"-separated integers,
                                    // passed in order to getBible.
                                    String[] splitstr = notesList.get(i).split("~");
                                    Cursor tempCursor = db.getBible(Integer.parseInt(splitstr[0]), Integer.parseInt(splitstr[1]),
                                            Integer.parseInt(splitstr[2]));
                                    // looping through all rows and adding to list
                                    if (tempCursor.moveToFirst()) {
                                        do {
                                            vtext.add(tempCursor.getString(tempCursor.getColumnIndex("NKJ")));
                                        } while (tempCursor.moveToNext());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The page count is the number of rows returned by getChapter; rtext
                            // and rtext1 are passed empty.
                            viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),rtext,rtext1,listBM,-1,-1,0, hlightstr,vtext);
                            // setAdapter moves the pager back to its first page. The position read
                            // before it is restored on the next line.
                            BibleDetailActivity.this.viewPager.setAdapter(viewpagerAdapter);
                            BibleDetailActivity.this.viewPager.setCurrentItem(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                mspinnerverse.setEnabled(true);
                spim.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);
                btnsettings.setEnabled(true);
                // The flag is cleared before closeButtons runs, and the pager is enabled last.
                animationvisibleCheck = false;
                closeButtons();
                if(BibleDetailActivity.this.viewPager!=null) {

                    BibleDetailActivity.this.viewPager.setEnabled(true);
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        /**
         * Description: This method bookmarks the current chapter and reloads the chapter pages
         */

        public void bookmarkChapter() {

            String result = null;
            try {
                if(BibleDetailActivity.this.viewPager!=null) {
                    int newPos = BibleDetailActivity.this.viewPager.getCurrentItem() + 1;
                    result = BibleDetailActivity.this.db.setChpaterBookmark(BibleDetailActivity.this.lIntBookId, newPos, 0);


                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                reloadBookmarkChapter(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Description: This method reloads the bookmark list and the chapter pages after a chapter bookmark
         */
        private void reloadBookmarkChapter(String result) {
            try {

                List<Cursor> bookMarksList = BibleDetailActivity.this.db.getBookMarks();
                try {


                    for (int i = 0; i < bookMarksList.size(); i++) {
                        Cursor c = bookMarksList.get(i);
                        if (c.moveToFirst()) {
                            do {
                                String vText = c.getString(c.getColumnIndex("TB")).replace("<br>", "");
                                listBM.add(vText);

                            } while (c.moveToNext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Add the verses of bookmarked chapters
                try {
                    ArrayList<ArrayList<String>> bookMarkBible = BibleDetailActivity.this.db.getBookMarkChapter();


                    for (int j = 0; j < bookMarkBible.size(); j++) {
                        int bookId = Integer.parseInt(bookMarkBible.get(j).get(0));
                        int chapterId = Integer.parseInt(bookMarkBible.get(j).get(1));

                        Cursor cursor = BibleDetailActivity.this.db.getBible(bookId, chapterId, -1);
                        if (cursor.moveToFirst()) {
                            do {
                                String token = cursor.getString(cursor.getColumnIndex("TB"));

                                listBM.add(token);
                            } while (cursor.moveToNext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Only "Added to Bookmark" and "Error" rebuild the pager. Any other result,
                    // including null, only reloads listBM and re-enables the controls.
                    if (result.equalsIgnoreCase("Added to Bookmark")) {
                        if (BibleDetailActivity.this.viewPager != null) {
                            Cursor cursor = BibleDetailActivity.this.db.getChapter(BibleDetailActivity.this.lIntBookId);

                            ArrayList<String> rtext1 = new ArrayList<String>();
                            ArrayList<String> rtext = new ArrayList<String>();

                            int position = BibleDetailActivity.this.viewPager.getCurrentItem();

                            try {
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
                                editor.putInt("biblespos", -1);
                                editor.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ArrayList<ArrayList<String>> hlightstr = null;
                            try {
                                hlightstr = BibleDetailActivity.this.db.getHighLight();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ArrayList<String> vtext = null;
                            try {
                                vtext = new ArrayList<String>();
                                ArrayList<String> notesList = BibleDetailActivity.this.db.getVerseNotes();
                                for (int i = 0; i < notesList.size(); i++) {
                                    String[] splitstr = notesList.get(i).split("~");
                                    Cursor tempCursor = db.getBible(Integer.parseInt(splitstr[0]), Integer.parseInt(splitstr[1]),
                                            Integer.parseInt(splitstr[2]));
                                    // looping through all rows and adding to list
                                    if (tempCursor.moveToFirst()) {
                                        do {
                                            vtext.add(tempCursor.getString(tempCursor.getColumnIndex("NKJ")));
                                        } while (tempCursor.moveToNext());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),rtext,rtext1,listBM,-1,-1,0, hlightstr,vtext);
                            BibleDetailActivity.this.viewPager.setAdapter(viewpagerAdapter);
                            BibleDetailActivity.this.viewPager.setCurrentItem(position);

                        }
                    } else if (result.equalsIgnoreCase("Error")) {
                        try {

                            if (BibleDetailActivity.this.viewPager != null) {

                                Cursor cursor = BibleDetailActivity.this.db.getChapter(BibleDetailActivity.this.lIntBookId);
                                ArrayList<String> rtext1 = new ArrayList<String>();
                                ArrayList<String> rtext = new ArrayList<String>();
                                int position = BibleDetailActivity.this.viewPager.getCurrentItem();
                                try {
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this).edit();
                                    editor.putInt("biblespos", -1);
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ArrayList<ArrayList<String>> hlightstr = null;
                                try {
                                    hlightstr = BibleDetailActivity.this.db.getHighLight();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ArrayList<String> vtext = null;
                                try {
                                    vtext = new ArrayList<String>();
                                    ArrayList<String> notesList = BibleDetailActivity.this.db.getVerseNotes();
                                    for (int i = 0; i < notesList.size(); i++) {
                                        String[] splitstr = notesList.get(i).split("~");
                                        Cursor tempCursor = db.getBible(Integer.parseInt(splitstr[0]), Integer.parseInt(splitstr[1]),
                                                Integer.parseInt(splitstr[2]));
                                        // looping through all rows and adding to list
                                        if (tempCursor != null) {
                                            if (tempCursor.moveToFirst()) {
                                                do {
                                                    vtext.add(tempCursor.getString(tempCursor.getColumnIndex("NKJ")));
                                                } while (tempCursor.moveToNext());
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),rtext,rtext1,listBM,-1,-1,0, hlightstr,vtext);
                                BibleDetailActivity.this.viewPager.setAdapter(viewpagerAdapter);
                                BibleDetailActivity.this.viewPager.setCurrentItem(position);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Sets the viewpagerAdapter field again and keeps the current page. If the
                        // rebuild above failed, this is the adapter from an earlier load.
                        if (BibleDetailActivity.this.viewPager != null) {
                            int position = BibleDetailActivity.this.viewPager.getCurrentItem();
                            BibleDetailActivity.this.viewPager.setAdapter(viewpagerAdapter);
                            BibleDetailActivity.this.viewPager.setCurrentItem(position);
                        }
                        // The literal string "null" matches neither result message, so this nested
                        // call only reloads listBM and re-enables the controls without rebuilding
                        // the pager. The recursion is therefore always one level deep.
                        reloadBookmarkChapter("null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mspinnerverse.setEnabled(true);
                spim.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);
                btnsettings.setEnabled(true);
                animationvisibleCheck = false;

                closeButtons();
                if(BibleDetailActivity.this.viewPager!=null) {

                    BibleDetailActivity.this.viewPager.setEnabled(true);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView txttitle;
            ImageView bookmarkimg;
            RelativeLayout layout;
            LinearLayout linear_ad;
            RelativeLayout badapterlayout;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }


}

/*
 * Shows the user's saved notes from DataBaseHelper as an expandable list grouped by header, and
 * lets the user add, edit, delete and share them. onCreate reads the launch extras, builds the
 * header and child lists with prepareListData, hands them to a NotesExpandableAdapter and wires
 * every click listener. Tapping a note toggles its selection inside the adapter, and the number of
 * selected notes decides which action buttons appear. Edit and share look a note up by the first
 * selected key, and delete passes every selected key to the adapter. showNotes rebuilds the lists
 * and a fresh adapter after each change, and closeFAB calls it before hiding the action buttons.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.NotesActivityAdapter;
import com.soltanex.adapter.NotesExpandableAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description NotesActivity is to inflate and view the list of verses which
 * is added as Notes. Allows the user to share a selected note as an image.
 * @output Displays list of NotesList
 */
public class NotesActivity extends Activity {
    /**
     * Closed in onDestroy only when it is non-null.
     */
    private Cursor gcursor;
    NativeExpressAdView adview;
    AdView appAdview;
    private DataBaseHelper db;
    NotesActivityAdapter m_adapter;
    TextView placeholder_tv;
    NotesExpandableAdapter listAdapter;
    ExpandableListView expListView;
    ListView listview;
    /**
     * Group titles, copied from the key set of listDataChild in that map's iteration order;
     * replaced with a new list on each rebuild.
     */
    List<String> listDataHeader;
    /**
     * listDataChild maps each header to its note texts and listChildTag holds what db.getchildId()
     * returns; both are reloaded from the database on every rebuild and passed to each new
     * adapter.
     */
    HashMap<String, List<String>> listDataChild, listChildTag;
    ArrayList<List<String>> arrayListad;
    View views;
    TextView btn, editTV, deleteTV, imagetv;
    ImageView imgback, Mpage;
    boolean isplays = true;
    public static Animation share_show;
    public static Animation share_hide;
    FloatingActionButton fabEdit, fabDelete, share_fab;
    private AdView bannerAdview;
    private PopupWindow popup_window;
    private LinearLayout bannerLinearad;
    IMBanner bannerAdView;
    boolean isclose = true;
    /**
     * Group and child of the most recent child click; the click handler reads groupPosition back
     * to check whether that group still has children.
     */
    int groupPosition, childPosition;
    private int contposition;
    private AdBannerListener adBannerListener;
    AdView adviews;
    /**
     * Set once openFAB has run for a child click and cleared only when the clicked group has no
     * children; closeFAB leaves it unchanged, so later clicks rely on the selection-count block to
     * show the buttons again.
     */
    Boolean animationvisibleCheck = false;
    /**
     * Shared singleton that supplies the typeface, the Font_color theme flag and the bAdFree flag
     * read below.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    View inflatedSettingsview, inflatedsettingsNotes;
    LinearLayout linearad;
    /**
     * True when the launching intent carries "notes_boolean", in which case onCreate opens the Add
     * dialog already filled with verse.
     */
    Boolean Notes_Check = false;
    String verse,ed_str;
    /**
     * Text of the note being edited or shared; the edit dialog pre-fills from it, and updateNotes
     * passes it to db.updateNotes together with the new text.
     */
    public String childText;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_notes);
            TextView txtnotes = (TextView) findViewById(R.id.txtnotes);
            txtnotes.setTypeface(AMI.tf_MyriadPro, Typeface.BOLD);
            expListView = (ExpandableListView) findViewById(android.R.id.list);
            fabEdit = (FloatingActionButton) findViewById(R.id.fab_edit);
            fabDelete = (FloatingActionButton) findViewById(R.id.fab_delete);
            editTV = (TextView) findViewById(R.id.fab_edit_text);
            editTV.setTypeface(AMI.tf_MyriadPro);
            deleteTV = (TextView) findViewById(R.id.fab_delete_text);
            deleteTV.setTypeface(AMI.tf_MyriadPro);
            TextView textView = (TextView) findViewById(R.id.txtnotes);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.content_frame);
            inflatedSettingsview = findViewById(R.id.inflatedsettingslayout);
            inflatedsettingsNotes = findViewById(R.id.inflatedsettingsNotes);
            RelativeLayout relativeLayoutmain = (RelativeLayout) findViewById(R.id.main);
            share_show = AnimationUtils.loadAnimation(this, R.anim.popup_open);
            share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);
            btn = (TextView) findViewById(R.id.addbtn);
            imgback = (ImageView) findViewById(R.id.imgviewback);
            Mpage = (ImageView) findViewById(R.id.mainpage);
            share_fab = (FloatingActionButton) findViewById(R.id.share_fab);
            imagetv = (TextView) findViewById(R.id.imagetv);
            imagetv.setTypeface(AMI.tf_MyriadPro);
            txtnotes.setText("Notes");
            views = findViewById(R.id.views);
            placeholder_tv = (TextView) findViewById(R.id.placeholder_txt);
            placeholder_tv.setTypeface(AMI.tf_MyriadPro);

            imgback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotesActivity.this.onBackPressed();
                }
            });

            Mpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotesActivity.this.onBackPressed();
                }
            });

            // Extras are read in their own try so a bad intent leaves verse null and Notes_Check
            // false instead of aborting setup.
            try {
                verse = getIntent().getStringExtra("notes");
                Notes_Check = getIntent().getBooleanExtra("notes_boolean",false);
            } catch (Exception e) {
            }
            // The add button opens the Add dialog with an empty starting text.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAdd_popup("");
                }
            });

            // Query database and arrange in listview
            db = new DataBaseHelper(this);

            // Must run before the size check and the adapter below, both of which read
            // listDataHeader.
            prepareListData();

            // With no groups the placeholder text replaces the list; otherwise the list is shown
            // and the placeholder hidden.
            if (listDataHeader.size() == 0) {
                placeholder_tv.setVisibility(View.VISIBLE);
                expListView.setVisibility(View.GONE);
            } else {
                placeholder_tv.setVisibility(View.GONE);
                expListView.setVisibility(View.VISIBLE);
            }

            // The adapter receives the placeholder, both overlay views, the animations and the
            // header buttons so it can change them itself, for example while deleting notes.
            listAdapter = new NotesExpandableAdapter(this, listDataHeader, listDataChild, listChildTag, expListView, placeholder_tv, inflatedsettingsNotes, share_show, share_hide, inflatedSettingsview, btn, imgback, Mpage);
            // setting list adapter
            expListView.setAdapter(listAdapter);
            // Font_color 0 selects the light theme and 1 the dark one; any other value leaves the
            // layout colours from the XML.
            if (AMI.Font_color == 0) {
                expListView.setBackgroundColor(Color.parseColor("#" +"FFFFFF"));
                textView.setTextColor(Color.BLACK);
                relativeLayout.setBackgroundColor(Color.WHITE);
            } else if (AMI.Font_color == 1) {
                expListView.setBackgroundColor(Color.parseColor("#" + "000000"));
                views.setBackgroundColor(Color.BLACK);
                relativeLayoutmain.setBackgroundColor(Color.BLACK);
                textView.setTextColor(ContextCompat.getColor(this,R.color.text_blue));
                relativeLayout.setBackgroundColor(Color.BLACK);
            }

            // Each child click reads the note text, toggles that row in the adapter's selection,
            // sets the action buttons from the selection count and re-expands every group;
            // returning false leaves the click unconsumed.
            expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                    try {
                        childText = (String) listAdapter.getChild(groupPosition, childPosition);
                        Log.d("childText", childText);
                    }catch (Exception e){
                        try {
                            e.printStackTrace();
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }

                    try {
                        // The row label's tag must be a numeric string; if it is missing or not a
                        // number the exception is caught, the selection is not toggled, and the
                        // later blocks still run.
                        String TagStr = (String) ((TextView) view.findViewById(R.id.lblListItem)).getTag();
                        int selIndex = Integer.parseInt(TagStr);
                        Log.d("TagStr", TagStr);

                        // Stored so the block below can test the clicked group's child count
                        // through the field rather than the parameter.
                        NotesActivity.this.groupPosition = groupPosition;
                        NotesActivity.this.childPosition = childPosition;
                        NotesActivity.this.listAdapter.notifyDataSetChanged();
                        listAdapter.toggleSelection(selIndex, 1, groupPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Buttons open only on the first click while animationvisibleCheck is
                        // false; a click in an empty group resets the flag and calls closeFAB,
                        // which also rebuilds the list.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            if (listAdapter.getChildrenCount(NotesActivity.this.groupPosition) != 0) {
                                if (!animationvisibleCheck) {
                                    openFAB();
                                    share_fab.setVisibility(View.VISIBLE);
                                    imagetv.setVisibility(View.VISIBLE);
                                    animationvisibleCheck = true;
                                }
                            } else {
                                animationvisibleCheck = false;
                                closeFAB();
                                }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Exactly one selected note shows edit, delete and share; none hides all
                        // of them; two or more leave only delete, because edit and share act on
                        // one note. Example: selecting three notes shows only the delete button
                        // and its label.
                        SparseBooleanArray selected = listAdapter.getSelectedIds();
                        listAdapter.mSelectedItemsIds=listAdapter.getSelectedIds();

                        if (selected.size() == 1) {
                            fabEdit.setVisibility(View.VISIBLE);
                            editTV.setVisibility(View.VISIBLE);
                            fabDelete.setVisibility(View.VISIBLE);
                            deleteTV.setVisibility(View.VISIBLE);
                            share_fab.setVisibility(View.VISIBLE);
                            imagetv.setVisibility(View.VISIBLE);
                        } else if (selected.size() == 0) {
                            fabEdit.setVisibility(View.GONE);
                            editTV.setVisibility(View.GONE);
                            fabDelete.setVisibility(View.GONE);
                            deleteTV.setVisibility(View.GONE);
                            share_fab.setVisibility(View.GONE);
                            imagetv.setVisibility(View.GONE);

                        } else {
                            fabEdit.setVisibility(View.GONE);
                            editTV.setVisibility(View.GONE);
                            fabDelete.setVisibility(View.VISIBLE);
                            deleteTV.setVisibility(View.VISIBLE);
                            share_fab.setVisibility(View.GONE);
                            imagetv.setVisibility(View.GONE);
                        }
                        // Keeps every group expanded after the refresh above.
                        int count = listDataHeader.size();
                        for (int position = 0; position < count; position++)
                            expListView.expandGroup(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });


            // The edit label and the edit button run the same steps: take the lowest selected key
            // (SparseBooleanArray keeps keys sorted), load that note through db.getSelectNotes,
            // store it in childText and open the edit dialog.
            editTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SparseBooleanArray selected = listAdapter.getSelectedIds();
                        // Assumes at least one note is selected, which holds while the edit
                        // controls are visible.
                        int pos = selected.keyAt(0);
                        String strSelectNotes = db.getSelectNotes(pos);
                        childText=strSelectNotes;
                        Log.d("SelectCount", "" + selected);
                        Log.d("strSelectNotes",strSelectNotes);
                        editNotesAlertDialog();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            fabEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SparseBooleanArray selected = listAdapter.getSelectedIds();
                        int pos = selected.keyAt(0);
                        String strSelectNotes = db.getSelectNotes(pos);
                        childText=strSelectNotes;
                        Log.d("SelectCount", "" + selected);
                        Log.d("strSelectNotes",strSelectNotes);
                        editNotesAlertDialog();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Copies every selected key into an array for the adapter; for example
                        // keys 4 and 9 become [4, 9]. The delete label and the delete button run
                        // the same code.
                        SparseBooleanArray selected = listAdapter.getSelectedIds();
                        Log.d("SelectCount", "" + selected);
                        int[] selectedPos = new int[selected.size()];
                        for (int i = 0; i < selected.size(); i++)
                            selectedPos[i] = selected.keyAt(i);
                        listAdapter.DeleteNotes(selectedPos, expListView, deleteTV, editTV, imagetv, fabDelete, fabEdit, share_fab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SparseBooleanArray selected = listAdapter.getSelectedIds();
                        Log.d("SelectCount", "" + selected);
                        int[] selectedPos = new int[selected.size()];
                        for (int i = 0; i < selected.size(); i++)
                            selectedPos[i] = selected.keyAt(i);
                        listAdapter.DeleteNotes(selectedPos, expListView, deleteTV, editTV, imagetv, fabDelete, fabEdit, share_fab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Shares the lowest-keyed selected note as an image by sending its text under the
            // "text" extra to DefaultImageShareActivity.
            share_fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        SparseBooleanArray selected = listAdapter.getSelectedIds();
                        int pos = selected.keyAt(0);

                        String strSelectNotes = db.getSelectNotes(pos);
                        childText=strSelectNotes;
                        // When the text does not start with a digit, "00" is prefixed, so "Faith"
                        // becomes "00Faith" while "3 John" is unchanged. An empty text makes
                        // substring throw, and the catch then skips the share.
                        if (!childText.substring(0,1).matches("[0-9]")){
                            childText="00"+childText;
                        }
                        Intent intent = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("text", childText);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // All groups start expanded.
            int count = listDataHeader.size();
            for (int position = 0; position < count; position++)
                expListView.expandGroup(position);


            // When launched with the notes flag, the Add dialog opens at once, filled with the
            // passed verse.
            if (Notes_Check){
                showAdd_popup(verse);
            }

            /**
             * Banner implementation
             */
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // With notes present, the standard banner is shown through the provider chosen by
            // serviceProvider ("1" takes showGoogleAd, anything else showFbAd). With an empty
            // list, bannerType "1" or "2" switches to the big banner instead.
            linearad = (LinearLayout)findViewById(R.id.linear_ad);
            if (listDataHeader.size()!=0){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {   //google
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            }else {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {   //google
                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setGoogleBannerBigAd(getApplicationContext(), linearad, MiddlewareInterface.googleBannerAd);
                            } else {
                                MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                            }
                        } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setFbBannerBigAd(this, linearad);
                            } else {
                                MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Makes the delete button visible and then calls onBackPressed; with both overlays hidden,
     * that visible button sends onBackPressed into closeFAB, which rebuilds the list and hides the
     * buttons instead of leaving the screen.
     */
    public void NotesDeleted() {
        try {
            fabDelete.setVisibility(View.VISIBLE);
            onBackPressed();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds an edit dialog filled with childText parsed as HTML (legacy mode on Android N and
     * later) and puts the cursor at the end of the text.
     */
    private void editNotesAlertDialog() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Edit Note");
            final EditText input = new EditText(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            input.setLayoutParams(layoutParams);

            // get edittext data first
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                input.setText(Html.fromHtml(childText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                input.setText(Html.fromHtml(childText));

            }
            // Placing the cursor at the text length lets typing append; a 12-character note puts
            // the cursor at index 12.
            int position = input.getText().length();
            Editable etext = input.getText();
            Selection.setSelection(etext, position);

            alertDialog.setView(input);
            // edit data function append into db
            //show edit and cancel option
            alertDialog.setPositiveButton("Edit",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The text is trimmed; if nothing is left a toast is shown and no
                                // update happens, although the dialog still closes as AlertDialog
                                // buttons do by default.
                                String edittext = input.getText().toString().trim();
                                // check whether edittext is zero
                                if (edittext.length() == 0) {
                                    Toast.makeText(getApplicationContext(), "Notes Empty", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // updateNotes refreshes the list through closeFAB.
                                updateNotes(edittext);
                                try {
                                    hideKeyboard();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
            alertDialog.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            hideKeyboard();
                        }
                    });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard using the window token of the focused view; when no view has focus
     * it does nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = getCurrentFocus();
            //Only hide when some view currently has focus
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the edit through db.updateNotes, then closeFAB rebuilds the list and hides the
     * buttons, and showNotes rebuilds it once more, so the list is built twice.
     */
    private void updateNotes(String edittext) {
        try {
            if (edittext != null) {
                db.updateNotes(edittext,childText);
                closeFAB();
                showNotes();
            } else {
                Toast.makeText(getApplicationContext(), "Select the verse", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows all three action buttons with their labels, whatever the current selection.
     */
    public  void openFAB(){
        try {
            fabEdit.setVisibility(View.VISIBLE);
            editTV.setVisibility(View.VISIBLE);
            fabDelete.setVisibility(View.VISIBLE);
            deleteTV.setVisibility(View.VISIBLE);
            share_fab.setVisibility(View.VISIBLE);
            imagetv.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list before hiding the buttons; the rebuild installs a new adapter in place of
     * the one whose getSelectedIds held the selection.
     */
    public void closeFAB(){
        try {
            showNotes();
            fabEdit.setVisibility(View.GONE);
            editTV.setVisibility(View.GONE);
            fabDelete.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
            share_fab.setVisibility(View.GONE);
            imagetv.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reloads data through prepareListDataNotes, installs a fresh adapter over the new lists and
     * expands every group; callers that need the placeholder toggled, like saveNotes, do it
     * afterwards.
     */
    public void showNotes(){
            try {
                prepareListDataNotes();
                listAdapter = new NotesExpandableAdapter(this, listDataHeader, listDataChild, listChildTag, expListView, placeholder_tv, inflatedsettingsNotes, share_show, share_hide, inflatedSettingsview, btn, imgback, Mpage);
                // setting list adapter
                expListView.setAdapter(listAdapter);

                int count = listDataHeader.size();
                for (int position = 0; position < count; position++)
                    expListView.expandGroup(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Same reload as prepareListData, plus a banner refresh that depends on whether any notes
     * remain; the database reads are not caught here, so a failure there propagates to showNotes'
     * catch.
     */
    private void prepareListDataNotes() {
        listDataHeader = new ArrayList<>();
        listDataChild = db.getNotesDetail();
        listChildTag = db.getchildId();

        try {
            linearad = (LinearLayout)findViewById(R.id.linear_ad);
            // Notes exist: a standard banner from provider "1" (showGoogleAd) or, for any other
            // value, showFbAd.
            if (listDataChild.size()!=0){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {   //google
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            }else {
                try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {   //google
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setGoogleBannerBigAd(getApplicationContext(), linearad, MiddlewareInterface.googleBannerAd);
                        } else {
                            MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                        }
                    } else {
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            MiddlewareInterface.setFbBannerBigAd(this, linearad);
                        } else {
                            MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                        }
                    }
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Adding headers second
        Object[] keys = listDataChild.keySet().toArray();
        String[] inArray;
        inArray = new String[keys.length];

        for (int i = 0; i < keys.length; i++) {
            inArray[i] = keys[i].toString();

            listDataHeader.add(inArray[i]);
        }
    }

    /**
     * Opens the Add dialog; verse is "" from the add button or the intent's "notes" text, parsed
     * as HTML, with the cursor at the end.
     */
    private void showAdd_popup(String verse) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Add Note");
            final EditText input = new EditText(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            input.setLayoutParams(layoutParams);
            input.setText(Html.fromHtml(verse));
            int position = input.getText().length();
            Editable etext = input.getText();
            Selection.setSelection(etext, position);
            alertDialog.setView(input);
            // add data function append into db
            //show add and cancel option
            alertDialog.setPositiveButton("Add",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The trimmed text is kept in ed_str. An empty result shows the toast
                            // and still reaches saveNotes, which writes nothing for one character
                            // or fewer and only refreshes the list.
                            String edittext = input.getText().toString().trim();

                            ed_str=edittext;
                            // check whether edittext is zero
                            if (edittext == null || edittext.length() == 0) {
                                Toast.makeText(getApplicationContext(), "Notes Empty", Toast.LENGTH_LONG).show();
                            }
                            saveNotes(getBaseContext(), ed_str);
                        }
                    });
            alertDialog.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the settings overlay and saves only texts longer than one character: "a" is skipped,
     * "ab" is written. Afterwards the list is rebuilt and the placeholder toggled either way.
     */
    private void saveNotes(Context ctx, String ed_str) {
        try{
            inflatedSettingsview.setVisibility(View.GONE);
            inflatedSettingsview.startAnimation(share_hide);
            long saved = 0;
            if (ed_str.length() > 1) {
                // Append into db
                saved = db.setNotes(ed_str);

                // A negative result from db.setNotes counts as a failed save; zero or more counts
                // as success.
                if (saved >= 0) {
                    Toast.makeText(getApplicationContext(), "Notes Saved", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Notes not Saved", Toast.LENGTH_LONG).show();
                }
            }

            showNotes();
        // Repeats the empty-list check from onCreate because the rebuild may have added the first
        // note.
        if (listDataHeader.size() == 0) {
            placeholder_tv.setVisibility(View.VISIBLE);
            expListView.setVisibility(View.GONE);
        } else {
            placeholder_tv.setVisibility(View.GONE);
            expListView.setVisibility(View.VISIBLE);
        }

        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (gcursor != null) {
                gcursor.close();
            }
            db.close();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing in ad-free mode; otherwise requests a new ad for adview, and any failure is
     * swallowed.
     */
    private void RefreshAds() {
        try {
            if (AMI.bAdFree) {
                return;
            }
            adview.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
            if (inflatedSettingsview.getVisibility() == View.VISIBLE) {

                // Closing either overlay re-enables the list and the three header controls.
                inflatedSettingsview.setVisibility(View.GONE);
                inflatedSettingsview.startAnimation(share_hide);
                expListView.setEnabled(true);
                btn.setEnabled(true);
                imgback.setEnabled(true);
                Mpage.setEnabled(true);
            } else if (inflatedsettingsNotes.getVisibility() == View.VISIBLE) {
                inflatedsettingsNotes.setVisibility(View.GONE);
                inflatedsettingsNotes.startAnimation(share_hide);
                expListView.setEnabled(true);
                btn.setEnabled(true);
                imgback.setEnabled(true);
                Mpage.setEnabled(true);
            }else if (fabDelete.getVisibility()==View.VISIBLE){
                closeFAB();
            } else if (MiddlewareInterface.googleInterstitialAdView != null) {
                // The interstitial is shown only if it has loaded and the app is not in the
                // background; the activity finishes either way.
                if (MiddlewareInterface.googleInterstitialAdView.isLoaded() && !MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
                    MiddlewareInterface.googleInterstitialAdView.show();
                }
                super.onBackPressed();
            }
            else {
                super.onBackPressed();
            }

    }

    /**
     * Loads the note map and its id map from the database and builds the header list from the note
     * map's keys; an exception is caught and leaves the lists as far as they were filled.
     */
    private void prepareListData() {
        try {
            listDataHeader = new ArrayList<>();
            listDataChild = db.getNotesDetail();
            listChildTag = db.getchildId();

            // Adding headers second
            Object[] keys = listDataChild.keySet().toArray();
            String[] inArray;
            inArray = new String[keys.length];

            for (int i = 0; i < keys.length; i++) {
                inArray[i] = keys[i].toString();

                listDataHeader.add(inArray[i]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Shows the ad container when a banner loads or opens its screen, and hides it on failure,
     * interaction, dismissal or leaving the app.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner banner,
                                        Map<String, String> params) {
            linearad.setVisibility(View.GONE);

        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            linearad.setVisibility(View.VISIBLE);

        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            linearad.setVisibility(View.GONE);

        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.VISIBLE);

        }

    }
}

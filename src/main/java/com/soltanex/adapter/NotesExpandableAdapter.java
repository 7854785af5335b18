/*
 * Backs an ExpandableListView with a header list, a header-to-text map and a header-to-id map,
 * where a note's text and id sit at the same index under the same header. The selection lives in
 * mSelectedItemsIds, keyed by numeric note id; toggleSelection changes it, and getChildView reads
 * it back when each row is drawn. DeleteNotes opens the confirmation panel and wires its two
 * buttons on each call. Both buttons end in closePanel, which re-enables what DeleteNotes locked.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltanex.activity.NotesActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.HashMap;
import java.util.List;

/**
 * Notes grouped by header (the keys of getNotesDetail). Each child row carries its note id as the
 * tag of lblListItem; the selection is keyed by that id. DeleteNotes asks for confirmation on the
 * inflatedsettingsNotes panel and deletes the chosen notes from the database.
 */
public class NotesExpandableAdapter extends BaseExpandableListAdapter {

    Context ctx;
    List<String> listDataHeader;
    /**
     * listDataChild holds the note texts per header and listChildTag the note ids; both need the
     * keys of listDataHeader and equal lengths per key.
     */
    HashMap<String, List<String>> listDataChild, listChildTag;
    TextView placeholder, addBtn;
    View inflatedsettingsNotes, inflatedSettingsview;
    Animation share_show, share_hide;
    ImageView imgback, Mpage;
    /**
     * Keys are note ids, not list positions; only true values are stored, so size() is the
     * selected count.
     */
    public SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

    public NotesExpandableAdapter(Context ctx, List<String> listDataHeader, HashMap<String, List<String>> listDataChild,
                                  HashMap<String, List<String>> listChildTag, ExpandableListView expListView, TextView placeholder,
                                  View inflatedsettingsNotes, Animation share_show, Animation share_hide, View inflatedSettingsview,
                                  TextView addBtn, ImageView imgback, ImageView Mpage) {
        this.ctx = ctx;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        this.listChildTag = listChildTag;
        this.placeholder = placeholder;
        this.inflatedsettingsNotes = inflatedsettingsNotes;
        this.share_show = share_show;
        this.share_hide = share_hide;
        this.inflatedSettingsview = inflatedSettingsview;
        this.addBtn = addBtn;
        this.imgback = imgback;
        this.Mpage = Mpage;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the text list; getChildView reads the id list at the same
        // positions.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within the group; with hasStableIds false the list does not
        // rely on them across changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(ctx).inflate(R.layout.notes_list_group, parent, false);
        TextView header = (TextView) convertView.findViewById(R.id.lblListHeader);
        header.setTypeface(MiddlewareInterface.tf_MyriadPro);
        header.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(ctx).inflate(R.layout.notes_list_item, parent, false);
        TextView item = (TextView) convertView.findViewById(R.id.lblListItem);
        item.setTypeface(MiddlewareInterface.tf_MyriadPro);
        // The note text is parsed as HTML, so tags stored in a note are rendered, not shown.
        item.setText(Html.fromHtml((String) getChild(groupPosition, childPosition)));
        // The id comes from the tag list at the same header and index as the text. It is kept as
        // the TextView's tag so click handlers can tell which note a row shows.
        String id = listChildTag.get(listDataHeader.get(groupPosition)).get(childPosition);
        item.setTag(id);
        item.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        // A selected note is marked with a tinted background.
        if (mSelectedItemsIds.get(Integer.parseInt(id)))
            convertView.setBackgroundColor(Color.parseColor("#7FA7D3F5"));
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);
        return convertView;
    }

    /**
     * Toggles the note with this id (NotesActivity always passes flag 1); a deselected id is
     * removed, so size() counts the selected notes.
     */
    public void toggleSelection(int noteId, int flag, int groupPosition) {
        // Toggling id 7 twice stores 7 as true, then deletes key 7, so size() returns to its
        // earlier value.
        if (mSelectedItemsIds.get(noteId))
            mSelectedItemsIds.delete(noteId);
        else
            mSelectedItemsIds.put(noteId, true);
        // Every row is redrawn so the tint follows the new selection.
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, not a copy; a confirmed delete replaces the field, so a
        // reference taken earlier keeps the old selection.
        return mSelectedItemsIds;
    }

    /**
     * Shows the confirmation panel over the list and locks the list and the header buttons.
     * "Delete" removes the notes with these ids and lets NotesActivity reload; "Cancel" only
     * closes the panel.
     */
    public void DeleteNotes(final int[] noteIds, final ExpandableListView listView, final TextView deleteTV,
                            final TextView editTV, final TextView imagetv, final FloatingActionButton fabDelete,
                            final FloatingActionButton fabEdit, final FloatingActionButton share_fab) {
        // The settings panel is hidden first so the two panels never show together.
        if (inflatedSettingsview.getVisibility() == View.VISIBLE) {
            inflatedSettingsview.setVisibility(View.GONE);
            inflatedSettingsview.startAnimation(share_hide);
        }
        TextView msg = (TextView) inflatedsettingsNotes.findViewById(R.id.notes_delete_msg);
        // One id gives the singular text; three give "Delete 3 notes?".
        msg.setText(noteIds.length == 1 ? "Delete this note?" : "Delete " + noteIds.length + " notes?");
        inflatedsettingsNotes.setVisibility(View.VISIBLE);
        inflatedsettingsNotes.startAnimation(share_show);
        // The list and header buttons stay locked while the panel is open, so the selection cannot
        // change under it; closePanel unlocks all four.
        listView.setEnabled(false);
        addBtn.setEnabled(false);
        imgback.setEnabled(false);
        Mpage.setEnabled(false);

        // setOnClickListener replaces the previous call's listener, so each button acts on this
        // call's ids only.
        inflatedsettingsNotes.findViewById(R.id.notes_delete_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean empty = false;
                try {
                    // A new helper is opened per confirmation and closed once the remaining note
                    // count is read.
                    DataBaseHelper db = new DataBaseHelper(ctx);
                    for (int id : noteIds)
                        db.deleteNotes(id);
                    // The count is read after the deletes, so removing the last notes shows the
                    // placeholder. If anything throws, empty stays false and the list stays
                    // visible.
                    empty = db.getNotesDetail().size() == 0;
                    db.close();
                    Toast.makeText(ctx, noteIds.length == 1 ? "Note deleted" : "Notes deleted", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The panel is closed even when the delete failed, so the screen is not left
                // locked.
                closePanel(listView);
                // A new empty array drops every selected id, including ids of notes now gone.
                mSelectedItemsIds = new SparseBooleanArray();
                editTV.setVisibility(View.GONE);
                fabEdit.setVisibility(View.GONE);
                imagetv.setVisibility(View.GONE);
                share_fab.setVisibility(View.GONE);
                deleteTV.setVisibility(View.GONE);
                placeholder.setVisibility(empty ? View.VISIBLE : View.GONE);
                listView.setVisibility(empty ? View.GONE : View.VISIBLE);
                // NotesDeleted shows fabDelete and goes through onBackPressed, whose closeFAB
                // reloads the list and hides the buttons.
                ((NotesActivity) ctx).NotesDeleted();
            }
        });
        inflatedsettingsNotes.findViewById(R.id.notes_delete_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps the selection and the action buttons as they were.
                closePanel(listView);
            }
        });
    }

    /**
     * Re-enables the same four views DeleteNotes disables; a control locked there also needs
     * unlocking here.
     */
    private void closePanel(ExpandableListView listView) {
        inflatedsettingsNotes.setVisibility(View.GONE);
        inflatedsettingsNotes.startAnimation(share_hide);
        listView.setEnabled(true);
        addBtn.setEnabled(true);
        imgback.setEnabled(true);
        Mpage.setEnabled(true);
    }
}

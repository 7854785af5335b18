/*
 * Drives the notes screen through Robolectric against the real database helper. setUp seeds one
 * note under a fixed earlier day and one under today, then opens the screen from its home tile.
 * Helpers read the expandable list back as "# group" headers followed by child texts, tap a child
 * by its text, and fill and confirm the add/edit dialog. stored() reads the database directly, so
 * each test checks both what is shown and what is kept. The tests cover adding, editing, refusing
 * blank notes, deleting several selected notes after a confirmation, and sharing a note as a
 * picture.
 */
package com.soltanex.marks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soltanex.AppStart;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The Notes tile (NotesActivity). */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * OLD is seeded with an explicit day and NEW through setNotes; the tests find notes by these
     * exact texts.
     */
    static final String OLD = "Psalms 23:1 The Lord cares for me", NEW = "Pray for Ann";
    static final int NOTES = 15; // the home tile
    Activity notes;
    String today;
    DataBaseHelper db;

    @Before
    public void setUp() throws Exception {
        Activity home = AppStart.launch();
        db = new DataBaseHelper(home);
        db.setRestoreNotes(OLD, "01 Jan 2020");
        db.setNotes(NEW);
        // The first key of getNotesDetail is taken as today's group label, so the newest day must
        // come first in the map, which the first assertion of notesAreGroupedAddedAndEdited also
        // expects.
        today = db.getNotesDetail().keySet().iterator().next();
        // The screen is opened only after seeding, so it loads both notes when it starts.
        notes = AppStart.follow(AppStart.tile(home, NOTES));
    }

    ExpandableListView list() {
        return (ExpandableListView) notes.findViewById(android.R.id.list);
    }

    /** Group headers and notes in list order. */
    List<String> shown() {
        List<String> out = new ArrayList<String>();
        // Reads through the adapter rather than the visible rows, so children of collapsed groups
        // are still listed.
        ExpandableListAdapter adapter = list().getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            out.add("# " + adapter.getGroup(g));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Each child view is built fresh, with no view to reuse and the list as parent,
                // and its item label is read, so the test checks the text actually drawn rather
                // than the adapter's data.
                TextView item = (TextView) adapter.getChildView(g, c, false, null, list()).findViewById(R.id.lblListItem);
                out.add(item.getText().toString());
            }
        }
        return out;
    }

    /** Taps the note with this text. */
    void tapNote(String text) {
        ExpandableListView list = list();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++)
            for (int c = 0; c < adapter.getChildrenCount(g); c++)
                if (adapter.getChild(g, c).equals(text)) {
                    // The group and child indices are packed and turned into a flat position,
                    // which performItemClick takes as its position; c is passed as the id.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(adapter.getChildView(g, c, false, null, list), flat, c);
                    // Lets the click's follow-up work run before the caller asserts.
                    AppStart.idle();
                    return;
                }
        // Fails the test when no child matches, instead of tapping nothing.
        throw new AssertionError("no note " + text);
    }

    /** The open Add/Edit dialog's text field. */
    static EditText field() {
        // Treats the content view of the latest alert dialog as the text field, so this only works
        // while the add/edit dialog is the latest dialog shown.
        return (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /** Types into the open Add/Edit dialog and presses its first button. */
    void typeAndConfirm(String text) {
        field().setText(text);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
    }

    List<String> stored() {
        List<String> out = new ArrayList<String>();
        // Flattens every day's notes in map order and drops the day labels; after the add in the
        // first test this gives the new note, then NEW, then OLD.
        for (Map.Entry<String, List<String>> group : db.getNotesDetail().entrySet()) out.addAll(group.getValue());
        return out;
    }

    @Test
    public void notesAreGroupedAddedAndEdited() throws Exception {
        assertEquals(Arrays.asList("# " + today, NEW, "# 01 Jan 2020", OLD), shown());
        notes.findViewById(R.id.addbtn).performClick();
        typeAndConfirm("Read John 3 tonight");
        assertEquals("Notes Saved", ShadowToast.getTextOfLatestToast());
        // The added note goes to the top of today's group, above NEW.
        assertEquals(Arrays.asList("# " + today, "Read John 3 tonight", NEW, "# 01 Jan 2020", OLD), shown());

        tapNote(OLD);
        // With one note selected, the edit button opens the dialog filled with that note's text.
        notes.findViewById(R.id.fab_edit).performClick();
        assertEquals(OLD, field().getText().toString());
        typeAndConfirm(OLD + ", read it again");
        // The edited note stays under its older day. In stored order it comes last, after today's
        // two notes. In the shown list index 4 is the child under the second header: # today, two
        // notes, # older day, then the edited note.
        assertEquals(Arrays.asList("Read John 3 tonight", NEW, OLD + ", read it again"), stored());
        assertEquals(OLD + ", read it again", shown().get(4));
        // Once the edit is confirmed, the edit button is expected to be hidden.
        assertEquals(View.GONE, notes.findViewById(R.id.fab_edit).getVisibility());
    }

    // An emptied note is refused, not saved blank.
    @Test
    public void emptyNotesAreRefused() throws Exception {
        tapNote(OLD);
        notes.findViewById(R.id.fab_edit).performClick();
        // Whitespace alone counts as empty, so the edit is refused.
        typeAndConfirm("  ");
        assertEquals("Notes Empty", ShadowToast.getTextOfLatestToast());
        notes.findViewById(R.id.addbtn).performClick();
        // Clearing the toast record means the next assertion proves a second "Notes Empty" toast,
        // not the earlier one.
        ShadowToast.reset();
        typeAndConfirm("");
        assertEquals("Notes Empty", ShadowToast.getTextOfLatestToast());
        // Neither refusal changed the database: both seeded notes remain in their original order.
        assertEquals(Arrays.asList(NEW, OLD), stored());
    }

    @Test
    public void selectedNotesAreDeleted() throws Exception {
        tapNote(OLD);
        tapNote(NEW);
        // With two notes selected the edit button is hidden, so editing needs exactly one
        // selection.
        assertEquals(View.GONE, notes.findViewById(R.id.fab_edit).getVisibility());
        notes.findViewById(R.id.fab_delete).performClick();
        assertEquals("Delete 2 notes?", ((TextView) notes.findViewById(R.id.notes_delete_msg)).getText().toString());
        // Answering no keeps both notes.
        notes.findViewById(R.id.notes_delete_no).performClick();
        assertEquals(2, stored().size());
        notes.findViewById(R.id.fab_delete).performClick();
        notes.findViewById(R.id.notes_delete_yes).performClick();
        AppStart.idle();
        assertEquals(Arrays.asList(), stored());
        // When every note is deleted, the placeholder shows and the delete button hides.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.placeholder_txt).getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.fab_delete).getVisibility());
    }

    @Test
    public void aNoteIsSharedAsAPicture() throws Exception {
        tapNote(OLD);
        // Sharing the selected note starts a new screen whose share_text holds the note's text.
        notes.findViewById(R.id.share_fab).performClick();
        Activity image = AppStart.next(notes);
        assertEquals(OLD, AppStart.text(image, R.id.share_text));
    }
}

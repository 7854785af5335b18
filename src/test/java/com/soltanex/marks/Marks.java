package com.soltanex.marks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.soltanex.AppStart;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the marks tests: home tiles, following intents, reading screens. */
final class Marks {
    // Home tiles of the default menu (free, quiz at the bottom): showActivity in HomePageActivity.
    static final int SEARCH = 13, NOTES = 15, FAVOURITES = 16, HIGHLIGHT = 17, SETTINGS = 19;

    static DataBaseHelper db() throws Exception {
        return new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a home tile and returns the intent it started (for result too). */
    static Intent tile(Activity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppStart.settle(300);
        return activity;
    }

    /** The next screen an activity started. */
    static <T extends Activity> T next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Fills in the Search screen and taps Go; returns the started intent (null when refused). */
    static Intent search(Activity search, int book, String chapter, String verse) {
        ((Spinner) search.findViewById(R.id.search_book)).setSelection(book - 1);
        ((EditText) search.findViewById(R.id.search_chapter)).setText(chapter);
        ((EditText) search.findViewById(R.id.search_verse)).setText(verse);
        search.findViewById(R.id.search_go).performClick();
        idle();
        return shadowOf(search).getNextStartedActivity();
    }

    /** A finger tap on a view (a click only if the view takes clicks). */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
    }

    /** The visible text views under a view, in screen order. */
    static List<TextView> texts(View v) {
        List<TextView> out = new ArrayList<TextView>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static List<TextView> verseRows(Activity reader) {
        List<TextView> out = new ArrayList<TextView>();
        for (TextView t : texts(reader.getWindow().getDecorView()))
            if (t.getId() == R.id.Versetxt) out.add(t);
        return out;
    }

    /** The reader's title ("Book chapter") and the verse rows drawn with the "marked verse" background. */
    static List<String> readerAt(Activity reader) {
        List<String> out = new ArrayList<String>();
        out.add(((TextView) reader.findViewById(R.id.title_sub)).getText().toString());
        for (TextView t : verseRows(reader))
            if (t.getBackground() instanceof ColorDrawable && ((ColorDrawable) t.getBackground()).getColor() == 0xFFDED5CE)
                out.add(t.getText().toString());
        return out;
    }

    /** A verse as the reader's Select_verse hands it to setHighlight: "n  text\n". */
    static String verseKey(int book, int chapter, int verse) throws Exception {
        DataBaseHelper db = db();
        Cursor c = db.getBible(book, chapter, verse);
        String key = c.getString(c.getColumnIndex("Version")) + "  " + c.getString(c.getColumnIndex("TB")) + "\n";
        db.close();
        return key;
    }
}

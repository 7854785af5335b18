package com.soltanex.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.AppStart;
import com.soltanex.activity.AllBooksChapterVerse;
import com.soltanex.activity.BibleDetailActivity;
import com.soltanex.activity.BibleListView;
import com.soltanex.activity.ChapterActivity;
import com.soltanex.nltbible.R;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps a user takes through the reader, shared by the reader tests. */
final class Reader {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that `from` started last, as the system would, and returns it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        AppStart.settle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the screen is laid out
        return activity;
    }

    /** Clicks home tile `position` (0 Bible, 1 Old, 2 New Testament, 3 Continue, 16 Favourites, 17 Highlight). */
    static Activity tile(Activity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        return home;
    }

    /** The rows of a book list: "n.name" and "Chapters n". */
    static List<String> books(BibleListView list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.biblelist_list);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idle();
            View row = rows.getLayoutManager().findViewByPosition(i);
            out.add(((TextView) row.findViewById(R.id.txtenglish_t)).getText() + " "
                    + ((TextView) row.findViewById(R.id.chapter_list)).getText());
        }
        return out;
    }

    /** From the home screen: the Bible (or New Testament) tile, then the row of the book with this id. */
    static BibleDetailActivity open(Activity home, int book) throws Exception {
        BibleListView list = follow(tile(home, book < 40 ? 0 : 2), BibleListView.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.biblelist_list);
        for (int i = 0; ; i++) {
            rows.scrollToPosition(i);
            idle();
            View row = rows.getLayoutManager().findViewByPosition(i);
            if (((TextView) row.findViewById(R.id.txtenglish_t)).getText().toString().startsWith(book + ".")) {
                row.performClick();
                return follow(list, BibleDetailActivity.class);
            }
        }
    }

    static ViewPager pager(Activity reader) {
        return (ViewPager) reader.findViewById(R.id.viewpager);
    }

    static String title(Activity reader) {
        return ((Button) reader.findViewById(R.id.title_sub)).getText().toString();
    }

    /** The verse list of the page on screen (once the pager's scroll has run, as drawing would run it). */
    static RecyclerView page(Activity reader) {
        ViewPager pager = pager(reader);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return (RecyclerView) child.findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The rows on screen, top to bottom ("Ad" rows included). */
    static List<TextView> rows(Activity reader) {
        RecyclerView list = page(reader);
        List<TextView> out = new ArrayList<TextView>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add((TextView) list.getChildAt(i).findViewById(R.id.Versetxt));
        }
        return out;
    }

    static List<String> verses(Activity reader) {
        List<String> out = new ArrayList<String>();
        for (TextView row : rows(reader)) {
            out.add(row.getText().toString());
        }
        return out;
    }

    static TextView row(Activity reader, int position) {
        return rows(reader).get(position);
    }

    /** The rows drawn with the grey "verse marked" background. */
    static List<String> marked(Activity reader) {
        List<String> out = new ArrayList<String>();
        for (TextView row : rows(reader)) {
            if (row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == 0xFFDED5CE) {
                out.add(row.getText().toString());
            }
        }
        return out;
    }

    /** Taps the verse rows at these positions. */
    static void select(Activity reader, int... positions) {
        for (int p : positions) {
            page(reader).getChildAt(p).performClick();
            idle();
        }
    }

    /** The title opens ChapterActivity; picks chapter n there and hands its result back. */
    static void chapter(Activity reader, int n) throws Exception {
        click(reader, R.id.title_sub);
        Intent sent = shadowOf(reader).peekNextStartedActivity();
        ChapterActivity chapters = follow(reader, ChapterActivity.class);
        ((GridView) chapters.findViewById(R.id.chapter_grid)).performItemClick(null, n - 1, n - 1);
        shadowOf(reader).receiveResult(sent, shadowOf(chapters).getResultCode(), shadowOf(chapters).getResultIntent());
        idle();
    }

    /** A label (bookTV / chaptTV) opens AllBooksChapterVerse; taps these grid cells there and hands the result back. */
    static void pick(Activity reader, int label, int... cells) throws Exception {
        click(reader, label);
        Intent sent = shadowOf(reader).peekNextStartedActivity();
        AllBooksChapterVerse picker = follow(reader, AllBooksChapterVerse.class);
        GridView grid = (GridView) picker.findViewById(R.id.allbooks_grid);
        for (int cell : cells) {
            grid.performItemClick(null, cell, cell);
            idle();
        }
        shadowOf(reader).receiveResult(sent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The reader's speech engine, made ready as the device's engine would (onInit). */
    static TextToSpeech tts(Activity reader) throws Exception {
        Field f = BibleDetailActivity.class.getDeclaredField("tts");
        f.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) f.get(reader);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /** The texts shown under v. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }
}

package com.soltanex.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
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
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps a user takes through the reader (BibleDetailActivity and the screens around it), shared by the tests. */
public final class Reader {

    /** Starts the app as a new process would: the home screen loads the fonts and the saved size and colour again. */
    public static Activity launch() throws Exception {
        MiddlewareInterface.tf = null;
        return AppStart.launch();
    }

    /** Starts the screen an intent names, as the system would, once its class is checked, and lays it out. */
    public static <T extends Activity> T follow(Intent next, Class<T> cls) throws Exception {
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = AppStart.follow(next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the screen is laid out
        return activity;
    }

    /** Starts the screen that `from` started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        return follow(AppStart.started(from), cls);
    }

    /** The rows of a book list: "n.name" and "Chapters n". */
    public static List<String> books(BibleListView list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.biblelist_list);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            AppStart.idle();
            View row = rows.getLayoutManager().findViewByPosition(i);
            out.add(AppStart.text(row, R.id.txtenglish_t) + " " + AppStart.text(row, R.id.chapter_list));
        }
        return out;
    }

    /** From the home screen: the Bible tile, then the row of the book with this id. */
    public static BibleDetailActivity open(Activity home, int book) throws Exception {
        BibleListView list = follow(AppStart.tile(home, 0), BibleListView.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.biblelist_list);
        for (int i = 0; ; i++) {
            rows.scrollToPosition(i);
            AppStart.idle();
            View row = rows.getLayoutManager().findViewByPosition(i);
            if (AppStart.text(row, R.id.txtenglish_t).startsWith(book + ".")) {
                row.performClick();
                return follow(list, BibleDetailActivity.class);
            }
        }
    }

    public static ViewPager pager(Activity reader) {
        return (ViewPager) reader.findViewById(R.id.viewpager);
    }

    public static String title(Activity reader) {
        return ((Button) reader.findViewById(R.id.title_sub)).getText().toString();
    }

    /** The verse list of the page on screen. */
    public static RecyclerView page(Activity reader) {
        return (RecyclerView) AppStart.shownPage(pager(reader)).findViewById(R.id.listView);
    }

    /** The rows on screen, top to bottom ("Ad" rows included). */
    public static List<TextView> rows(Activity reader) {
        RecyclerView list = page(reader);
        List<TextView> out = new ArrayList<TextView>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add((TextView) list.getChildAt(i).findViewById(R.id.Versetxt));
        }
        return out;
    }

    public static List<String> verses(Activity reader) {
        List<String> out = new ArrayList<String>();
        for (TextView row : rows(reader)) {
            out.add(row.getText().toString());
        }
        return out;
    }

    public static TextView row(Activity reader, int position) {
        return rows(reader).get(position);
    }

    /** The rows drawn with the grey "verse marked" background. */
    public static List<String> marked(Activity reader) {
        List<String> out = new ArrayList<String>();
        for (TextView row : rows(reader)) {
            if (AppStart.marked(row)) {
                out.add(row.getText().toString());
            }
        }
        return out;
    }

    /** Taps the verse rows at these positions. */
    public static void select(Activity reader, int... positions) {
        for (int p : positions) {
            page(reader).getChildAt(p).performClick();
            AppStart.idle();
        }
    }

    /** The title opens ChapterActivity; picks chapter n there and hands its result back. */
    public static void chapter(Activity reader, int n) throws Exception {
        click(reader, R.id.title_sub);
        Intent sent = shadowOf(reader).peekNextStartedActivity();
        ChapterActivity chapters = follow(reader, ChapterActivity.class);
        ((GridView) chapters.findViewById(R.id.chapter_grid)).performItemClick(null, n - 1, n - 1);
        shadowOf(reader).receiveResult(sent, shadowOf(chapters).getResultCode(), shadowOf(chapters).getResultIntent());
        AppStart.idle();
    }

    /** A label (bookTV / chaptTV) opens AllBooksChapterVerse; taps these grid cells there and hands the result back. */
    public static void pick(Activity reader, int label, int... cells) throws Exception {
        click(reader, label);
        Intent sent = shadowOf(reader).peekNextStartedActivity();
        AllBooksChapterVerse picker = follow(reader, AllBooksChapterVerse.class);
        GridView grid = (GridView) picker.findViewById(R.id.chapter_grid);
        for (int cell : cells) {
            grid.performItemClick(null, cell, cell);
            AppStart.idle();
        }
        shadowOf(reader).receiveResult(sent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppStart.idle();
    }

    /** The reader's speech engine, made ready as the device's engine would (onInit). */
    public static TextToSpeech tts(Activity reader) throws Exception {
        Field f = BibleDetailActivity.class.getDeclaredField("tts");
        f.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) f.get(reader);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppStart.idle();
    }
}

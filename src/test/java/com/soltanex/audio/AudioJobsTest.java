/*
 * Drives each screen as a user would: launch the app through AppStart, tap a home tile by grid
 * position, follow the intent that tap started, then check views, spoken text, notifications,
 * alarms and started intents. Text-to-speech goes through Robolectric's shadow, so anything spoken
 * is read back as a list of texts. The main looper is advanced by hand (idle, idleFor, or one task
 * at a time), so posted and delayed work runs in a controlled order.
 */
package com.soltanex.audio;

import static com.soltanex.AppStart.clickItem;
import static com.soltanex.AppStart.follow;
import static com.soltanex.AppStart.idle;
import static com.soltanex.AppStart.item;
import static com.soltanex.AppStart.next;
import static com.soltanex.AppStart.text;
import static com.soltanex.AppStart.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.soltanex.AppStart;
import com.soltanex.Praises1000.PraisesActivity;
import com.soltanex.activity.AudioBibleActivity;
import com.soltanex.activity.BibleDetailActivity;
import com.soltanex.activity.DailyReadingActivity;
import com.soltanex.activity.HomePageActivity;
import com.soltanex.activity.MusicService;
import com.soltanex.activity.PlayListActivity;
import com.soltanex.activity.VerseHistoryActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;
import com.soltanex.quiz.QuizSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The praises, audio Bible, playlist, quiz, reminder and verse-of-the-day jobs, run from their home tiles. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {

    /**
     * Set in device() before each test and used to reach resources, system services and the
     * database.
     */
    Application app;

    @Before
    public void device() throws Exception {
        app = AppStart.device();
        // Marks US English as available in Robolectric's text-to-speech shadow before any screen
        // creates an engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
    }

    /** The praises list of the page the pager shows once it has scrolled there. */
    static ListView shownPage(ViewPager pager) {
        // The praise list sits inside a pager page, so it is looked up under the page
        // AppStart.shownPage picked rather than under the activity.
        return (ListView) AppStart.shownPage(pager).findViewById(R.id.listView);
    }

    // 1. 1000 Praises
    @Test
    public void praisesPagesGridVerseAndBack() throws Exception {
        // Tile 5 of the home grid opens the praises screen. tile() returns the intent that was
        // started, and follow() builds the activity from it.
        Intent intent = tile(AppStart.launch(), 5);
        PraisesActivity praises = follow(intent);
        ViewPager pager = (ViewPager) praises.findViewById(R.id.praises_pager);
        ListView page = shownPage(pager);
        // Ten praises per page, so page 0 starts at praise 1 and page 2 ends at praise 30.
        assertEquals(10, page.getAdapter().getCount());
        assertEquals("1. God who made the sky and the land", text(item(page, 0), R.id.praise_txt));
        assertEquals("Genesis 1:1", text(item(page, 0), R.id.praise_verse_txt));

        // Tapping the pages bar shows the page grid. Picking cell 2 hides the grid again and moves
        // the pager to page 2.
        praises.findViewById(R.id.pagesLayout).performClick();
        View grid = praises.findViewById(R.id.inflateGrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        clickItem((GridView) praises.findViewById(R.id.grid_view), 2);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(2, pager.getCurrentItem());
        page = shownPage(pager);
        assertEquals("30. God whose love waits patiently and acts kindly", text(item(page, 9), R.id.praise_txt));

        item(page, 9).findViewById(R.id.praise_verse_txt).performClick();
        // The verse link starts the reader for a result, so the intent is taken from the
        // for-result list. Bindex is the 1-based book id, passed as a string.
        Intent verse = shadowOf(praises).getNextStartedActivityForResult().intent;
        BibleDetailActivity reader = follow(verse);
        assertEquals("46", verse.getStringExtra("Bindex"));
        reader.onBackPressed();
        // Back in the reader sets result code 11. The praises screen must treat that as a plain
        // return: it stays open and stays on page 2.
        assertEquals(11, shadowOf(reader).getResultCode());
        // Robolectric does not hand a finished activity's result back on its own, so it is
        // delivered here by hand.
        shadowOf(praises).receiveResult(verse, 11, shadowOf(reader).getResultIntent());
        idle();
        assertFalse(praises.isFinishing());
        assertEquals(2, pager.getCurrentItem());

        // The first praise of page 2 is praise 21. Its book name is looked up in R.array.Book at
        // Bindex - 1 because Bindex is 1-based.
        item(shownPage(pager), 0).findViewById(R.id.praise_verse_txt).performClick();
        verse = shadowOf(praises).getNextStartedActivityForResult().intent;
        assertEquals("Isaiah", app.getResources().getStringArray(R.array.Book)[Integer.parseInt(verse.getStringExtra("Bindex")) - 1]);
        reader = follow(verse);
        // Unlike back, the reader's home button returns a result on which the praises screen must
        // close itself.
        reader.findViewById(R.id.homeImg).performClick();
        shadowOf(praises).receiveResult(verse, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        assertTrue(praises.isFinishing());
    }

    /**
     * Builds a praises screen, reports the speech engine ready, and switches speaking on. The
     * toggle must be enabled once initialisation has succeeded.
     */
    static ActivityController<PraisesActivity> praisesSpeaking() {
        ActivityController<PraisesActivity> screen = Robolectric.buildActivity(PraisesActivity.class).setup();
        PraisesActivity praises = screen.get();
        // The shadow never calls the init listener itself, so SUCCESS is delivered here by hand.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ToggleButton speak = (ToggleButton) praises.findViewById(R.id.spkToggle);
        assertTrue(speak.isEnabled());
        speak.performClick();
        return screen;
    }

    static List<String> spoken() {
        // Reads the list of the most recently created engine, which is the one the screen under
        // test made.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    @Test
    public void praisesSpeakReadsThePageThenTheNext() {
        PraisesActivity praises = praisesSpeaking().get();
        // Speaking queues the whole shown page at once: ten texts, without the number prefix the
        // list rows show.
        assertEquals(10, spoken().size());
        assertEquals("God who made the sky and the land", spoken().get(0));
        // Five seconds of looper time is enough for the screen to turn to page 1 and queue its ten
        // praises, making 20. Toggling off then stops it, and ten more seconds add nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ((ViewPager) praises.findViewById(R.id.praises_pager)).getCurrentItem());
        assertEquals(20, spoken().size());
        assertEquals("God who forgives the wrongs of Jerusalem", spoken().get(19));
        praises.findViewById(R.id.spkToggle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(20, spoken().size());
    }

    @Test
    public void praisesSpeechStopsWhenTheScreenCloses() {
        ActivityController<PraisesActivity> screen = praisesSpeaking();
        PraisesActivity praises = screen.get();
        // Destroying the screen must stop the paging: after 15 seconds the pager is still on page
        // 0 and only the first ten praises were queued.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(0, ((ViewPager) praises.findViewById(R.id.praises_pager)).getCurrentItem());
        assertEquals(10, spoken().size());
    }

    /** Rows past the shipped praises get the fixed filler, up to 1000. */
    @Test
    public void praisesLastPageIsFilled() {
        PraisesActivity praises = Robolectric.buildActivity(PraisesActivity.class).setup().get();
        praises.findViewById(R.id.pagesLayout).performClick();
        GridView grid = (GridView) praises.findViewById(R.id.grid_view);
        // 100 cells of ten praises make 1000. Cell 99 is the last page, and its tenth row is
        // praise 1000.
        assertEquals(100, grid.getAdapter().getCount());
        clickItem(grid, 99);
        ListView page = shownPage((ViewPager) praises.findViewById(R.id.praises_pager));
        assertEquals("1000. God who is with the generations of the righteous", text(item(page, 9), R.id.praise_txt));
        assertEquals("Psalms 14:5", text(item(page, 9), R.id.praise_verse_txt));
    }

    /** Row whose verse is marked as being read, or -1. */
    static int marked(ListView verses) {
        for (int i = 0; i < verses.getAdapter().getCount(); i++) {
            // Only the row's audioadapterlayout background is tested, using AppStart.marked's grey
            // colour check.
            if (AppStart.marked(item(verses, i).findViewById(R.id.audioadapterlayout))) return i;
        }
        return -1;
    }

    /** Runs the main looper one task at a time; returns the marked rows in the order they were marked. */
    static List<Integer> marksWhilePlaying(ListView verses) {
        // The list starts with the mark before any task runs and then records only changes, so a
        // row that stays marked over several tasks appears once. Six verses played in order give
        // 0, 1, 2, 3, 4, 5, then -1 when the mark is cleared.
        List<Integer> marks = new ArrayList<Integer>();
        marks.add(marked(verses));
        // Running single tasks instead of idling lets each mark be seen before the next task moves
        // it.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            int m = marked(verses);
            if (m != marks.get(marks.size() - 1)) marks.add(m);
        }
        return marks;
    }

    // 2. Audio Bible
    @Test
    public void audioBiblePicksBookAndChapterReadsInOrderAndStops() throws Exception {
        AudioBibleActivity audio = follow(tile(AppStart.launch(), 6));
        // Book row 18 is the 19th book, Psalms, with 150 chapters. Chapter cell 22 is chapter 23,
        // which has six verses.
        clickItem((ListView) audio.findViewById(R.id.audio_book_list), 18);
        GridView chapters = (GridView) audio.findViewById(R.id.audio_chapter_grid);
        assertEquals(150, chapters.getAdapter().getCount());
        clickItem(chapters, 22);
        assertEquals("Psalms 23", text(audio, R.id.audio_title));
        ListView verses = (ListView) audio.findViewById(R.id.audio_verse_list);
        assertEquals(6, verses.getAdapter().getCount());
        Button play = (Button) audio.findViewById(R.id.audio_play);

        play.performClick();
        assertEquals("Stop", play.getText().toString());
        // MusicService.tts is read through its shadow. Pressing Play queues all six verses at
        // once.
        List<String> spoken = shadowOf(MusicService.tts).getSpokenTextList();
        assertEquals(6, spoken.size());
        assertTrue(spoken.get(0).startsWith("The Lord cares for me like a shepherd"));
        // While the chapter plays, the first posted notification carries the chapter title as its
        // text.
        Notification playing = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Psalms 23", shadowOf(playing).getContentText());
        // Stepping the looper must show each verse marked in order and the mark cleared at the
        // end. After that the button reads Play again and the chapter has been added to the
        // playlist.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, -1), marksWhilePlaying(verses));
        assertEquals("Play", play.getText().toString());
        assertEquals(Arrays.asList("Psalms 23"), new DataBaseHelper(app).getplaylist());

        // Play then Stop straight away: the engine must be stopped, no row left marked and the
        // playing notification removed.
        play.performClick();
        play.performClick();
        idle();
        assertTrue(shadowOf(MusicService.tts).isStopped());
        assertEquals("Play", play.getText().toString());
        assertEquals(-1, marked(verses));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void audioBibleBackStepsOutAndAnEmptyChapterIsNotPlayed() throws Exception {
        // Opened directly with "condition" false instead of from a tile.
        AudioBibleActivity audio = follow(new Intent(app, AudioBibleActivity.class).putExtra("condition", false));
        clickItem((ListView) audio.findViewById(R.id.audio_book_list), 0);
        clickItem((GridView) audio.findViewById(R.id.audio_chapter_grid), 2);
        // Genesis 3 is an empty chapter here, so Play must neither speak anything nor add it to
        // the playlist.
        assertEquals("Genesis 3", text(audio, R.id.audio_title));
        audio.findViewById(R.id.audio_play).performClick();
        idle();
        assertEquals(0, shadowOf(MusicService.tts).getSpokenTextList().size());
        assertEquals(0, new DataBaseHelper(app).getplaylist().size());

        // Back steps out one level at a time. First from the verses to the chapter grid, with the
        // title back to the book name; then to the book list. Only the third back finishes the
        // screen.
        audio.onBackPressed();
        assertEquals(View.VISIBLE, audio.findViewById(R.id.audio_chapter_grid).getVisibility());
        assertEquals("Genesis", text(audio, R.id.audio_title));
        audio.onBackPressed();
        assertEquals(View.VISIBLE, audio.findViewById(R.id.audio_book_list).getVisibility());
        assertFalse(audio.isFinishing());
        audio.onBackPressed();
        assertTrue(audio.isFinishing());
    }

    @Test
    public void readerAudioButtonPlaysItsChapter() throws Exception {
        // Bindex "46" with Bspos 13 opens 1 Corinthians 13. The reader's audio button starts the
        // audio screen on that chapter, and it begins speaking without another tap.
        Intent open = new Intent(app, BibleDetailActivity.class).putExtra("Bindex", "46").putExtra("Bspos", 13)
                .putExtra("flag_verse", 1).putExtra("verseofday_check", true);
        BibleDetailActivity reader = follow(open);
        reader.findViewById(R.id.gotoaudio).performClick();
        AudioBibleActivity audio = next(reader);
        assertEquals("1 Corinthians 13", text(audio, R.id.audio_title));
        assertEquals(5, shadowOf(MusicService.tts).getSpokenTextList().size());
        assertTrue(shadowOf(MusicService.tts).getLastSpokenText().startsWith("It is not rude"));
    }

    // 3. Playlist
    @Test
    public void playlistTapPlaysThatChapter() throws Exception {
        DataBaseHelper db = new DataBaseHelper(app);
        // Rows are listed in the order they were added, so row 1 is Genesis 2.
        db.addPlaylist("Psalms 23");
        db.addPlaylist("Genesis 2");
        PlayListActivity list = follow(tile(AppStart.launch(), 7));
        ListView rows = (ListView) list.findViewById(R.id.playlist_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Genesis 2", text(item(rows, 1), R.id.share_txtv));
        clickItem(rows, 1);
        // Tapping a row opens the audio screen on that chapter and plays it at once.
        AudioBibleActivity audio = next(list);
        assertEquals("Genesis 2", text(audio, R.id.audio_title));
        assertTrue(shadowOf(MusicService.tts).getSpokenTextList().get(0).startsWith("So the sky, the land"));
    }

    @Test
    public void playlistWithNothingPlayedSaysSo() throws Exception {
        // With nothing added the adapter is empty and the empty text is shown in its place.
        PlayListActivity list = follow(tile(AppStart.launch(), 7));
        assertEquals(0, ((ListView) list.findViewById(R.id.playlist_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.playlist_empty).getVisibility());
        assertEquals("No chapters played yet", text(list, R.id.playlist_empty));
    }

    // 4. Quiz
    @Test
    public void quizMarksAnswersAndScores() throws Exception {
        QuizSplashActivity quiz = follow(tile(AppStart.launch(), 8));
        // Nine questions; option 2 is the right answer to question 1.
        assertEquals("Question 1 of 9", text(quiz, R.id.quiz_count));
        assertEquals("Which book of the Bible comes first?", text(quiz, R.id.quiz_question));
        Button next = (Button) quiz.findViewById(R.id.quiz_next);
        assertFalse(next.isEnabled());
        Button genesis = (Button) quiz.findViewById(R.id.quiz_option2);
        // The second tap on the same question is ignored, so only one point is added.
        genesis.performClick();
        genesis.performClick();
        // These values are what the quiz_right and quiz_wrong colour resources must resolve to:
        // green for right and red for wrong.
        assertEquals(0xFF2E7D32, ((ColorDrawable) genesis.getBackground()).getColor());
        next.performClick();
        assertEquals("On which day did God rest from his work?", text(quiz, R.id.quiz_question));
        Button first = (Button) quiz.findViewById(R.id.quiz_option1);
        // On question 2 option 1 is wrong and option 4 is right, so both get painted.
        first.performClick();
        assertEquals(0xFFC62828, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(0xFF2E7D32, ((ColorDrawable) quiz.findViewById(R.id.quiz_option4).getBackground()).getColor());
        // Each pass presses Next and then answers, so the loop ends with question 9 answered. The
        // Next after the loop, pressed on the last row, shows the score.
        for (int q = 3; q <= 9; q++) {
            next.performClick();
            quiz.findViewById(R.id.quiz_option2).performClick();
        }
        next.performClick();
        // right on questions 1, 3, 4 and 9
        assertEquals("Score 4 / 9", text(quiz, R.id.quiz_score));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.quiz_score).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_question).getVisibility());
    }

    // 5. Reminder
    @Test
    public void reminderNotifiesAndOpensTodaysVerse() throws Exception {
        // Tile 9 opens the reminder screen, and the switch turns the reminder on before a time is
        // picked.
        Activity reminder = follow(tile(AppStart.launch(), 9));
        reminder.findViewById(R.id.reminder_switch).performClick();
        Button time = (Button) reminder.findViewById(R.id.reminder_time_btn);
        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker. The positive button must be clicked to hand 06:30 to
        // the screen.
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("06:30", time.getText().toString());
        // The scheduled alarm must fire at 06:30 local time and repeat every day.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(6, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Sending the alarm's PendingIntent runs its receiver as the system would, and idle lets
        // its posted work finish before the notification is read.
        alarm.operation.send();
        idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Cursor today = new DataBaseHelper(app).getVerseOfDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // The notification opens the home page, which must at once start the reader on today's
        // verse. Book, chapter and verse must match the DAY_OF_YEAR row of getVerseOfDay.
        HomePageActivity home = follow(shadowOf(n.contentIntent).getSavedIntent());
        Intent verse = shadowOf(home).getNextStartedActivity();
        assertEquals(BibleDetailActivity.class.getName(), verse.getComponent().getClassName());
        assertEquals("" + today.getInt(today.getColumnIndex("Book")), verse.getStringExtra("Bindex"));
        assertEquals(today.getInt(today.getColumnIndex("Chapter")), verse.getIntExtra("Bspos", 0));
        assertEquals(today.getInt(today.getColumnIndex("Version")), verse.getIntExtra("flag_verse", 0));
        // Following the intent checks that the reader opens with those extras without failing.
        follow(verse);
    }

    @Test
    public void reminderPastTimeWaitsForTomorrowAndOffCancels() throws Exception {
        Calendar now = Calendar.getInstance();
        // The current minute has already begun, so that time today is past and the alarm must go
        // to tomorrow. At 10:15:30, "10:15" is 30 seconds gone and the next trigger is 23 h 59 min
        // 30 s away. The two-minute lower bound covers the elapsed seconds and run time.
        String past = String.format(Locale.US, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("reminder_time", past).commit();
        Activity reminder = follow(new Intent(app, com.soltanex.Reminder.activities.MainActivity.class));
        View on = reminder.findViewById(R.id.reminder_switch);
        on.performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long wait = alarms.getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > AlarmManager.INTERVAL_DAY - 120000 && wait <= AlarmManager.INTERVAL_DAY);
        // A second tap turns the reminder off and must cancel the alarm, leaving none scheduled.
        on.performClick();
        assertNull(alarms.getNextScheduledAlarm());
    }

    // 6. Verse of the Day history
    @Test
    public void verseHistoryListsDaysAndOpensTheVerse() throws Exception {
        VerseHistoryActivity history = follow(tile(AppStart.launch(), 10));
        ListView rows = (ListView) history.findViewById(R.id.history_list);
        // One history row per day of the year so far, newest first: position 0 is today and the
        // last position is day 1.
        int days = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(days, rows.getAdapter().getCount());
        DataBaseHelper db = new DataBaseHelper(app);
        String[] books = app.getResources().getStringArray(R.array.Book);
        for (int position : new int[]{0, days - 1}) {
            Cursor day = db.getVerseOfDay(days - position);
            int book = day.getInt(day.getColumnIndex("Book"));
            // The expected reference is "Book chapter:verse", with the book name taken from
            // R.array.Book at book - 1.
            String ref = books[book - 1] + " " + day.getInt(day.getColumnIndex("Chapter")) + ":" + day.getInt(day.getColumnIndex("Version"));
            assertTrue(((TextView) item(rows, position)).getText().toString().contains(ref));
            clickItem(rows, position);
            // Each row starts the reader with the book id as a string extra and the verse number
            // as flag_verse.
            Intent verse = shadowOf(history).getNextStartedActivity();
            assertEquals("" + book, verse.getStringExtra("Bindex"));
            assertEquals(day.getInt(day.getColumnIndex("Version")), verse.getIntExtra("flag_verse", 0));
            follow(verse);
        }
    }

    // 7. Home verse-of-the-day panel
    static HomePageActivity homeOpened() throws Exception {
        HomePageActivity home = (HomePageActivity) AppStart.launch();
        // Two seconds of looper time lets the home page's delayed work run before the panel is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    @Test
    public void homeVersePanelTogglesOpensTheVerseAndShares() throws Exception {
        HomePageActivity home = homeOpened();
        View panel = home.findViewById(R.id.le_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Cursor today = new DataBaseHelper(app).getVerseOfDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        int book = today.getInt(today.getColumnIndex("Book"));
        String ref = app.getResources().getStringArray(R.array.Book)[book - 1] + " "
                + today.getInt(today.getColumnIndex("Chapter")) + ":" + today.getInt(today.getColumnIndex("Version"));
        // The TB column holds HTML, so the expected text is its rendered plain form.
        String verseText = Html.fromHtml(today.getString(today.getColumnIndex("TB"))).toString();
        assertEquals(ref, text(home, R.id.verseofday_txt_book).trim());
        assertEquals(verseText, text(home, R.id.verseofday_txt));

        // Tapping the quote header hides the panel and a second tap shows it again. Each tap gets
        // two seconds of looper time before the check.
        home.findViewById(R.id.txt_quote).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, panel.getVisibility());
        home.findViewById(R.id.txt_quote).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, panel.getVisibility());

        home.findViewById(R.id.verseofday_txt).performClick();
        Intent verse = shadowOf(home).getNextStartedActivity();
        assertEquals("" + book, verse.getStringExtra("Bindex"));
        assertEquals(today.getInt(today.getColumnIndex("Chapter")), verse.getIntExtra("Bspos", 0));
        assertEquals(today.getInt(today.getColumnIndex("Version")), verse.getIntExtra("flag_verse", 0));
        follow(verse);

        View popup = home.findViewById(R.id.inflatedshare_mainpage);
        ListView types = (ListView) home.findViewById(R.id.popup_sharingtype_list);
        // A long press opens the share popup. Type 0 starts a chooser wrapping an ACTION_SEND
        // intent whose text holds the verse, its reference and a closing line, and the popup then
        // closes.
        home.findViewById(R.id.verseofday_txt).performLongClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        clickItem(types, 0);
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains(verseText) && body.contains(ref) && body.contains("Shared from NLT Bible"));
        assertEquals(View.GONE, popup.getVisibility());

        home.findViewById(R.id.verseofday_txt).performLongClick();
        clickItem(types, 1);
        ShadowActivity.IntentForResult facebook = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());
        // Type 1 starts the Facebook SDK's activity for a result with request code 64207.
        assertEquals(64207, facebook.requestCode);

        home.findViewById(R.id.verseofday_txt).performLongClick();
        // Closing the popup with its button must also leave the home grid enabled.
        home.findViewById(R.id.close_btn_share_type).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertTrue(home.findViewById(R.id.gridView1).isEnabled());
    }

    @Test
    public void homeVersePanelShowsOnTheFirstThreeOpensOfADay() throws Exception {
        // homeOpened starts a new home screen on every pass, so this is four opens in one day: the
        // panel shows on the first three and is hidden on the fourth.
        for (int open = 1; open <= 4; open++) {
            assertEquals("open " + open, open <= 3 ? View.VISIBLE : View.GONE, homeOpened().findViewById(R.id.le_layout).getVisibility());
        }
    }

    // 8. Daily reading launch
    @Test
    public void dailyReadingLaunchOpensStoredChapter() throws Exception {
        // Book 19, chapter 23, verse 4 is Psalms 23:4. "message" becomes the daily screen's title.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("daily_book", 19).putInt("daily_chapter", 23)
                .putInt("daily_verse", 4).putString("message", "Psalms 23:4 for today").commit();
        // With the flags extra set, the home page finishes and starts the daily reading screen
        // instead of staying open.
        HomePageActivity home = follow(new Intent(app, HomePageActivity.class).putExtra("flags", true));
        assertTrue(home.isFinishing());
        DailyReadingActivity daily = next(home);
        assertEquals("Psalms 23:4 for today", text(daily, R.id.daily_title));
        ListView verses = (ListView) daily.findViewById(R.id.daily_list);
        assertEquals(6, verses.getAdapter().getCount());
        // Verse 4 is row 3, and it must be among the visible rows, so the list has been scrolled
        // to it.
        assertTrue(verses.getFirstVisiblePosition() <= 3 && verses.getLastVisiblePosition() >= 3);
        assertTrue(verses.getAdapter().getItem(3).toString().startsWith("4. Though I pass through"));
        daily.onBackPressed();
        // Back from the daily screen starts the home page again, because that home page had
        // already finished.
        assertEquals(HomePageActivity.class.getName(), shadowOf(daily).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * play() loads a chapter's verses, starts the foreground notification and queues every verse on
 * the shared TextToSpeech. The progress listener posts each callback back to the main thread,
 * where onStart records the verse being spoken and onDone on the last verse ends playback.
 * serviceDB is a static field that this class reads but never assigns, so it must be set before
 * play() is called. If the engine is not ready yet, speakAll sets pending and onInit queues the
 * chapter again.
 */
package com.soltanex.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Html;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.core.app.NotificationCompat;

import com.soltanex.adapter.AudioBibleAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import java.util.ArrayList;

/**
 * Reads a chapter aloud with TextToSpeech, one utterance per verse (id "book_chapter_row", row
 * 0-based), as a foreground service with one notification while it speaks. The listener set by
 * AudioBibleActivity hears setData() when a verse starts or playing starts/stops, and
 * onUtteranceCompleted(id) when the chapter's last verse is done.
 */
public class MusicService extends Service implements TextToSpeech.OnInitListener {

    public static DataBaseHelper serviceDB;
    public static TextToSpeech tts;
    public static NotificationManager notificationManager;
    /**
     * True from a play() of a non-empty chapter until stop() runs or the last verse finishes.
     */
    public static boolean audioPlaying;

    static final String CHANNEL_ID = "audio_bible";
    static final int NOTIFICATION_ID = 7101;

    private final IBinder musicBind = new MusicBinder();
    /**
     * UtteranceProgressListener callbacks arrive off the main thread; posting them here keeps
     * field updates and listener calls on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    AudioBibleAdapter.IMethodCaller listener;
    ArrayList<String> verses = new ArrayList<String>();
    /**
     * currentVerse is the 0-based row being spoken, or -1 while nothing plays.
     */
    int book, chapter, currentVerse = -1;
    /**
     * Set when speak() returned ERROR while verses were being queued, so that onInit queues the
     * chapter again.
     */
    boolean pending;

    public class MusicBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on earlier versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.audio_channel), NotificationManager.IMPORTANCE_LOW));
        }
        tts = new TextToSpeech(this, this);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String utteranceId) {
                handler.post(new Runnable() {
                    public void run() {
                        // rowOf gives -1 for utterances of an earlier chapter still reported after
                        // tts.stop(), so those never move currentVerse.
                        int row = rowOf(utteranceId);
                        if (row >= 0) {
                            currentVerse = row;
                            if (listener != null) listener.setData();
                        }
                    }
                });
            }

            @Override
            public void onDone(final String utteranceId) {
                handler.post(new Runnable() {
                    public void run() {
                        // Only the last verse ends playback; for a 20-verse chapter that is the id
                        // ending in "_19".
                        if (rowOf(utteranceId) == verses.size() - 1) {
                            audioPlaying = false;
                            currentVerse = -1;
                            stopForeground(true);
                            if (listener != null) listener.onUtteranceCompleted(utteranceId);
                        }
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                // Errors are handled like completion, so a failing last verse still ends playback.
                onDone(utteranceId);
            }
        });
    }

    /** Speaking started before the engine was bound fails; the chapter is spoken once it is ready. */
    @Override
    public void onInit(int status) {
        // speakAll queues again from the first verse, and only if speaking had failed and stop()
        // has not been called since.
        if (status == TextToSpeech.SUCCESS && pending && audioPlaying) {
            speakAll();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate the service after killing it; the service is driven through
        // binding.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }

    void setListener(AudioBibleAdapter.IMethodCaller listener) {
        this.listener = listener;
    }

    /** The verse texts of a chapter as plain text. */
    static ArrayList<String> chapterVerses(DataBaseHelper db, int book, int chapter) {
        ArrayList<String> list = new ArrayList<String>();
        Cursor c = db.getBible(book, chapter, -1);
        for (boolean row = c.getCount() > 0; row; row = c.moveToNext()) {
            list.add(Html.fromHtml(c.getString(c.getColumnIndex("TB"))).toString());
        }
        c.close();
        return list;
    }

    /** Row of a verse of the chapter now playing, or -1 for an utterance of another chapter. */
    int rowOf(String utteranceId) {
        // The trailing underscore keeps chapters apart: for book 1, chapter 1 the prefix "1_1_"
        // does not match "1_12_0".
        String prefix = book + "_" + chapter + "_";
        if (!audioPlaying || !utteranceId.startsWith(prefix)) return -1;
        // For book 4, chapter 2, the id "4_2_7" gives row 7.
        return Integer.parseInt(utteranceId.substring(prefix.length()));
    }

    /** Reads the chapter (1-based) of the book (1-based) from its first verse. */
    public void play(int book, int chapter) {
        // Clears anything still queued from a previous chapter before the new verses are queued.
        tts.stop();
        this.book = book;
        this.chapter = chapter;
        verses = chapterVerses(serviceDB, book, chapter);
        // An empty chapter leaves audioPlaying false, skips the notification and speech, and still
        // notifies the listener.
        audioPlaying = verses.size() > 0;
        currentVerse = audioPlaying ? 0 : -1;
        if (audioPlaying) {
            String title = getResources().getStringArray(R.array.Book)[book - 1] + " " + chapter;
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(getString(R.string.audio_reading))
                    .setContentText(title)
                    .setOngoing(true)
                    .build());
            speakAll();
        }
        if (listener != null) listener.setData();
    }

    void speakAll() {
        pending = false;
        for (int i = 0; i < verses.size(); i++) {
            // QUEUE_ADD appends, so verses play in order, and each id ends with the 0-based row
            // that rowOf parses back. On ERROR the remaining verses are not queued.
            if (tts.speak(verses.get(i), TextToSpeech.QUEUE_ADD, null, book + "_" + chapter + "_" + i) == TextToSpeech.ERROR) {
                pending = true;
                return;
            }
        }
    }

    public void stop() {
        tts.stop();
        audioPlaying = false;
        pending = false;
        currentVerse = -1;
        // Passing true also removes the notification.
        stopForeground(true);
        if (listener != null) listener.setData();
    }
}

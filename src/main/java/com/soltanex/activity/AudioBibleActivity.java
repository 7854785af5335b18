/*
 * Moves from a book list to a chapter grid to a verse list by switching which view is visible.
 * Playback runs through MusicService, which is both bound and started, so it can keep going after
 * this screen closes. On connection the service gets the shared database and this activity as its
 * listener. It then either starts playing or just refreshes the marks. playingHere compares the
 * service's book and chapter with those on screen. setData uses it to choose the button label and
 * the verse highlight.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.adapter.AudioBibleAdapter;
import com.soltanex.adapter.BookListAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

/**
 * Audio Bible. "condition" false: book list → chapter numbers → the chapter's verses with
 * Play/Stop. "condition" true (the reader's audio button): "book" (1-based) and "chapter" (0-based
 * page) are played at once. MusicService reads aloud; the verse being read is marked. Each chapter
 * played is added to the playlist.
 */
public class AudioBibleActivity extends Activity implements AudioBibleAdapter.IMethodCaller {

    /**
     * Opened in onCreate and also handed to MusicService through its static serviceDB field.
     */
    DataBaseHelper db;
    MusicService musicService;
    String[] bookNames;
    TextView title;
    ListView bookList, verseList;
    GridView chapterGrid;
    Button playBtn;
    BookListAdapter bookAdapter;
    AudioBibleAdapter verseAdapter;
    boolean condition;
    /**
     * book is 1-based. chapter is 1-based while verses show and 0 after showChapters, so
     * playingHere is false on the chapter grid.
     */
    int book, chapter;

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            musicService = ((MusicService.MusicBinder) binder).getService();
            // serviceDB is set before play or setData can make the service read verses.
            MusicService.serviceDB = db;
            musicService.setListener(AudioBibleActivity.this);
            // When opened from the reader, playback starts only if the service is not already on
            // this chapter. Reopening on a chapter that is playing just shows its progress.
            if (condition && !playingHere()) {
                play();
            } else {
                setData();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_bible);
        try {
            db = new DataBaseHelper(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bookNames = getResources().getStringArray(R.array.Book);
        title = (TextView) findViewById(R.id.audio_title);
        bookList = (ListView) findViewById(R.id.audio_book_list);
        chapterGrid = (GridView) findViewById(R.id.audio_chapter_grid);
        verseList = (ListView) findViewById(R.id.audio_verse_list);
        playBtn = (Button) findViewById(R.id.audio_play);

        bookAdapter = new BookListAdapter(this, bookNames, 0);
        bookList.setAdapter(bookAdapter);
        bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped book's selection is toggled and redrawn before showChapters hides the
                // list.
                bookAdapter.toggleSelection(position);
                bookAdapter.notifyDataSetChanged();
                showChapters(position + 1);
            }
        });
        chapterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions are 0-based and chapters 1-based, so tapping the first cell opens
                // chapter 1.
                showVerses(book, position + 1);
            }
        });
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the service connects do nothing.
                if (musicService == null) return;
                // The button stops playback when this chapter is playing and otherwise asks the
                // service to play it.
                if (playingHere()) {
                    musicService.stop();
                } else {
                    play();
                }
            }
        });

        Bundle extras = getIntent().getExtras();
        // Missing extras count as false, which means browse mode.
        condition = extras != null && extras.getBoolean("condition", false);
        if (condition) {
            // The reader's "chapter" is a 0-based page, so page 2 shows chapter 3.
            showVerses(extras.getInt("book", 1), extras.getInt("chapter", 0) + 1);
        }
        Intent playIntent = new Intent(this, MusicService.class);
        // startService keeps the service running after onDestroy unbinds; binding alone would let
        // it end then.
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(playIntent);
    }

    void showChapters(int bookNo) {
        book = bookNo;
        // Chapter 0 marks that no chapter is open.
        chapter = 0;
        chapterGrid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, db.getChapterDetails(bookNo)));
        title.setText(bookNames[bookNo - 1]);
        bookList.setVisibility(View.GONE);
        verseList.setVisibility(View.GONE);
        playBtn.setVisibility(View.GONE);
        chapterGrid.setVisibility(View.VISIBLE);
    }

    void showVerses(int bookNo, int chapterNo) {
        book = bookNo;
        chapter = chapterNo;
        // Verses come from MusicService.chapterVerses, so the list matches what the service reads
        // aloud.
        verseAdapter = new AudioBibleAdapter(this, "", MusicService.chapterVerses(db, bookNo, chapterNo), 1, 0);
        verseList.setAdapter(verseAdapter);
        title.setText(bookNames[bookNo - 1] + " " + chapterNo);
        bookList.setVisibility(View.GONE);
        chapterGrid.setVisibility(View.GONE);
        verseList.setVisibility(View.VISIBLE);
        playBtn.setVisibility(View.VISIBLE);
        // Refreshes the label and the marks for the newly shown chapter.
        setData();
    }

    boolean playingHere() {
        // True only when the service is connected, audio is playing and its book and chapter match
        // the ones shown.
        return musicService != null && MusicService.audioPlaying
                && musicService.book == book && musicService.chapter == chapter;
    }

    void play() {
        // An empty chapter is neither added to the playlist nor played.
        if (verseAdapter.getCount() == 0) return;
        // The playlist entry is the book name and chapter number, such as "Genesis 3", added on
        // each play.
        db.addPlaylist(bookNames[book - 1] + " " + chapter);
        musicService.play(book, chapter);
    }

    /** The chapter's last verse is done: the marks and the button are refreshed. */
    @Override
    public void onUtteranceCompleted(String utteranceId) {
        setData();
    }

    /** Marks the verse being read (when this chapter plays) and labels the button. */
    @Override
    public void setData() {
        boolean here = playingHere();
        playBtn.setText(here ? R.string.audio_stop : R.string.audio_play);
        // The button label is updated even before any verse list exists.
        if (verseAdapter == null) return;
        // Old highlights are cleared first so only the current verse stays marked. When
        // currentVerse is below 0, no verse is marked.
        verseAdapter.removeSelectionbg();
        if (here && musicService.currentVerse >= 0) {
            verseAdapter.highlightposition(musicService.currentVerse);
            verseList.smoothScrollToPosition(musicService.currentVerse);
        }
        verseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back moves up one level only in browse mode; when opened from the reader, it closes the
        // screen at once.
        if (!condition && verseList.getVisibility() == View.VISIBLE) {
            showChapters(book);
        } else if (!condition && chapterGrid.getVisibility() == View.VISIBLE) {
            chapterGrid.setVisibility(View.GONE);
            bookList.setVisibility(View.VISIBLE);
            title.setText(R.string.audio_title);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only if it is still this activity, so it does not remove a newer
        // screen's listener.
        if (musicService != null && musicService.listener == this) {
            musicService.setListener(null);
        }
        // Pairs with bindService in onCreate; the started service keeps running after this.
        unbindService(serviceConnection);
        super.onDestroy();
    }
}

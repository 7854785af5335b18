/*
 * Lists the entries with AudioPlaylistAdapter. A tap splits the tapped entry at its last space
 * into a book name and a chapter number and opens AudioBibleActivity with them.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soltanex.adapter.AudioPlaylistAdapter;
import com.soltanex.nltbible.R;

import java.util.Arrays;
import java.util.List;

/**
 * The playlist: the chapters played so far ("some chapter", entries "Book chapter"). A tap plays
 * that chapter in AudioBibleActivity through MusicService.
 */
public class PlayListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        final String[] chapters = getIntent().getStringArrayExtra("some chapter");
        final List<String> bookNames = Arrays.asList(getResources().getStringArray(R.array.Book));

        ListView list = (ListView) findViewById(R.id.playlist_list);
        list.setEmptyView(findViewById(R.id.playlist_empty));
        list.setAdapter(new AudioPlaylistAdapter(this, chapters));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String entry = chapters[position];
                // Splitting at the last space keeps a book name that contains spaces whole: "1
                // John 3" gives "1 John" and "3".
                int space = entry.lastIndexOf(' ');
                Intent intent = new Intent(PlayListActivity.this, AudioBibleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("condition", true);
                // indexOf + 1 gives the 1-based book number; a name not in the Book array gives 0.
                bundle.putInt("book", bookNames.indexOf(entry.substring(0, space)) + 1);
                // The chapter is sent 0-based, so an entry ending in "3" sends 2.
                bundle.putInt("chapter", Integer.parseInt(entry.substring(space + 1)) - 1);
                startActivity(intent.putExtras(bundle));
            }
        });
    }
}

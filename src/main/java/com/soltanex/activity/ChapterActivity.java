package com.soltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.adapter.PraisesPageAdapter;
import com.soltanex.nltbible.R;

/**
 * Grid of chapter numbers 1.."BNoOfChapter" of the book "title", the open one ("chapnum", 0-based
 * page) marked. A tap returns result 5 with "index" = the 1-based chapter.
 */
public class ChapterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.chapter_title)).setText(extras.getString("title"));

        GridView grid = (GridView) findViewById(R.id.chapter_grid);
        // PraisesPageAdapter marks a 1-based number; "chapnum" is 0-based (-1: none marked).
        grid.setAdapter(new PraisesPageAdapter(this, extras.getInt("BNoOfChapter", 0), extras.getInt("chapnum", -1) + 1));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(5, new Intent().putExtra("index", position + 1));
                finish();
            }
        });
    }
}

package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.nltbible.R;

import java.util.ArrayList;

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
        final int current = extras.getInt("chapnum", -1);
        ((TextView) findViewById(R.id.chapter_title)).setText(extras.getString("title"));

        ArrayList<String> numbers = new ArrayList<String>();
        for (int i = 1; i <= extras.getInt("BNoOfChapter", 0); i++) {
            numbers.add("" + i);
        }
        GridView grid = (GridView) findViewById(R.id.chapter_grid);
        grid.setAdapter(new ArrayAdapter<String>(this, R.layout.reader_number_cell, numbers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setBackgroundColor(position == current ? Color.parseColor("#1976D2") : Color.parseColor("#E3ECF7"));
                cell.setTextColor(position == current ? Color.WHITE : Color.BLACK);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(5, new Intent().putExtra("index", position + 1));
                finish();
            }
        });
    }
}

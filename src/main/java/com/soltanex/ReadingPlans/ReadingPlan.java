/*
 * Lists the plan titles from R.array.plan_titles and starts ReadingPlanStart for the tapped one.
 * It passes the PLAN_KEYS entry at the same index as "planduration". The result code coming back
 * from ReadingPlanStart decides whether this list stays open.
 */
package com.soltanex.ReadingPlans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.nltbible.R;

/**
 * The list of reading plans. A tap opens ReadingPlanStart for that plan ("planduration" = plan
 * key); when ReadingPlanStart comes back with result 1 this list closes too.
 */
public class ReadingPlan extends AppCompatActivity {

    // plan keys ReadingPlanStart understands; titles are R.array.plan_titles in the same order
    static final String[] PLAN_KEYS = {"CanonicalTwoYear", "CanonicalOneYear", "CanonicalDays", "Chronological",
            "Historical", "Psalms", "Matthew", "John", "Romans", "Proverbs", "Genesis", "Luke", "1 Corinthians",
            "Isaiah", "Acts"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_plan);

        ListView planList = (ListView) findViewById(R.id.plan_list);
        planList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.plan_titles)));
        planList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ReadingPlan.this, ReadingPlanStart.class);
                // PLAN_KEYS is indexed by list position, so plan_titles must keep the same order
                // and have at most its 15 entries. For example, tapping position 1 sends
                // "CanonicalOneYear"; a tap past index 14 would throw.
                intent.putExtra("planduration", PLAN_KEYS[position]);
                // Request code 1 is not checked in onActivityResult; only the result code matters.
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.plan_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from ReadingPlanStart closes this list too, so the user goes back past it. Any
        // other result, including a plain back press (RESULT_CANCELED, 0), leaves it open.
        if (resultCode == 1) {
            finish();
        }
    }
}

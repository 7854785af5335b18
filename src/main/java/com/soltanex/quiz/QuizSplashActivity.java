/*
 * Loads all questions once in onCreate into an in-memory cursor, and the cursor position is the
 * only record of the current question. Two fields carry state between taps: answered blocks a
 * second answer to the same question, and score counts right answers. showQuestion repaints every
 * button for the current row and resets answered. Next stays disabled until an answer is given,
 * then either advances the cursor or, on the last row, calls showScore.
 */
package com.soltanex.quiz;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soltanex.nltbible.R;

/**
 * The Bible quiz: one question at a time from quiz.DBHelper.getQuizList() (question, option1..4,
 * answer 1..4). A tapped option turns green when right, red when wrong (the right one then turns
 * green); Next moves on and the score is shown after the last question.
 */
public class QuizSplashActivity extends Activity {

    Cursor quiz;
    Button[] options = new Button[4];
    TextView countTV, questionTV, scoreTV;
    Button nextBtn;
    int score;
    boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        countTV = (TextView) findViewById(R.id.quiz_count);
        questionTV = (TextView) findViewById(R.id.quiz_question);
        scoreTV = (TextView) findViewById(R.id.quiz_score);
        nextBtn = (Button) findViewById(R.id.quiz_next);
        options[0] = (Button) findViewById(R.id.quiz_option1);
        options[1] = (Button) findViewById(R.id.quiz_option2);
        options[2] = (Button) findViewById(R.id.quiz_option3);
        options[3] = (Button) findViewById(R.id.quiz_option4);
        // The helper is closed straight after reading because getQuizList returns a copy that
        // stays readable. Any failure here is only printed.
        try {
            DBHelper dbHelper = new DBHelper(this);
            dbHelper.createDataBase();
            dbHelper.openDataBase();
            quiz = dbHelper.getQuizList();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 4; i++) {
            // choice is 1-based so it compares directly with the answer column (1..4). choice - 1
            // is the button's index.
            final int choice = i + 1;
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap after the first on the same question is ignored, so one question can
                    // add at most one point.
                    if (answered) return;
                    answered = true;
                    int answer = quiz.getInt(quiz.getColumnIndex("answer"));
                    if (choice == answer) {
                        score++;
                    } else {
                        // Only a wrong choice is painted red, and the right option is painted
                        // green either way. For example, choosing 1 when the answer is 4 paints
                        // button 0 red and button 3 green.
                        options[choice - 1].setBackgroundResource(R.color.quiz_wrong);
                        options[choice - 1].setTextColor(getResources().getColor(R.color.white));
                    }
                    options[answer - 1].setBackgroundResource(R.color.quiz_right);
                    options[answer - 1].setTextColor(getResources().getColor(R.color.white));
                    nextBtn.setEnabled(true);
                }
            });
        }
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLast is checked before moving, so no row past the end is read. With 9 rows,
                // Next at position 8 shows the score.
                if (quiz.isLast()) {
                    showScore();
                } else {
                    quiz.moveToNext();
                    showQuestion();
                }
            }
        });
        quiz.moveToFirst();
        showQuestion();
    }

    void showQuestion() {
        answered = false;
        nextBtn.setEnabled(false);
        // The cursor position is 0-based, so the first row is shown as 1 of the count.
        countTV.setText(getString(R.string.quiz_count, quiz.getPosition() + 1, quiz.getCount()));
        questionTV.setText(quiz.getString(quiz.getColumnIndex("question")));
        for (int i = 0; i < 4; i++) {
            options[i].setText(quiz.getString(quiz.getColumnIndex("option" + (i + 1))));
            // All four buttons are reset because the previous question left one or two of them
            // painted.
            options[i].setBackgroundResource(R.color.quiz_option);
            options[i].setTextColor(getResources().getColor(R.color.black));
        }
    }

    /** After the last question the score replaces the question and its options. */
    void showScore() {
        countTV.setText("");
        questionTV.setVisibility(View.GONE);
        for (Button option : options) option.setVisibility(View.GONE);
        scoreTV.setText(getString(R.string.quiz_score, score, quiz.getCount()));
        scoreTV.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.GONE);
    }
}

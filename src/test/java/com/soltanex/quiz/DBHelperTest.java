/*
 * Checks under Robolectric that the quiz cursor from DBHelper can still be read once the helper is
 * closed, and that each row's answer lies in 1 to 4 and names a non-empty option column.
 */
package com.soltanex.quiz;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /** The quiz reads its list after close(); every question's answer (1-4) names an option with a text. */
    @Test
    public void quizListIsReadableAfterCloseAndEachAnswerNamesAnOption() throws Exception {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        Cursor quiz = db.getQuizList();
        db.close();
        assertTrue(quiz.moveToFirst());
        do {
            int answer = quiz.getInt(quiz.getColumnIndex("answer"));
            assertTrue(answer >= 1 && answer <= 4);
            // An answer of 3 reads column "option3"; an empty text there fails the test.
            assertTrue(quiz.getString(quiz.getColumnIndex("option" + answer)).length() > 0);
        } while (quiz.moveToNext());
    }
}

package com.soltanex.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private static String col(Cursor c, String name) {
        return c.getString(c.getColumnIndex(name));
    }

    /** PraisesActivity and the quiz read their lists after close(). */
    @Test
    public void listsAreReadableAfterClose() throws Exception {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        Cursor praises = db.getPraisesList();
        Cursor quiz = db.getQuizList();
        db.close();

        assertEquals(32, praises.getCount());
        assertTrue(praises.moveToFirst());
        assertEquals("God who made the sky and the land", col(praises, "praises"));
        assertEquals("Genesis 1:1", col(praises, "verses"));

        assertEquals(9, quiz.getCount());
        assertTrue(quiz.moveToFirst());
        assertEquals("Which book of the Bible comes first?", col(quiz, "question"));
        assertEquals("Genesis", col(quiz, "option" + quiz.getInt(quiz.getColumnIndex("answer"))));
        do {
            int answer = quiz.getInt(quiz.getColumnIndex("answer"));
            assertTrue(answer >= 1 && answer <= 4);
            assertTrue(col(quiz, "option" + answer).length() > 0);
        } while (quiz.moveToNext());
    }
}

package com.soltanex.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltanex.database.DataBaseHelper;

import java.io.IOException;

/**
 * Praises and quiz questions: the prebuilt asset quiz.db, copied to the database folder by
 * createDataBase() and opened by openDataBase(). The lists are returned as in-memory copies, so
 * they stay readable after close().
 */
public class DBHelper {

    private static final String DB_NAME = "quiz.db";
    private Context context;
    private SQLiteDatabase db;

    public DBHelper(Context context) {
        this.context = context;
    }

    public void createDataBase() throws IOException {
        DataBaseHelper.copyFromAssets(context, DB_NAME);
    }

    public void openDataBase() {
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private Cursor copy(String sql) {
        Cursor c = db.rawQuery(sql, null);
        MatrixCursor copy = new MatrixCursor(c.getColumnNames());
        while (c.moveToNext()) {
            Object[] row = new Object[c.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : c.getString(i);
            }
            copy.addRow(row);
        }
        c.close();
        return copy;
    }

    /** Columns praises, verses. */
    public Cursor getPraisesList() {
        return copy("SELECT praises, verses FROM praises ORDER BY _id");
    }

    /** Columns question, option1..option4, answer (1..4). */
    public Cursor getQuizList() {
        return copy("SELECT question, option1, option2, option3, option4, answer FROM quiz ORDER BY _id");
    }

    public void close() {
        db.close();
    }
}

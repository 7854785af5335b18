package com.soltanex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * The Bible dictionary: the prebuilt asset dictionary.db (table ZDICTIONARY: Z_PK, Z_KEY, ZWORD,
 * ZDESCR), copied to the database folder by createDataBase() and opened by openDataBase().
 */
public class DatabaseDictionary {

    private static final String DB_NAME = "dictionary.db";
    private static final String COLUMNS = "SELECT Z_PK, Z_KEY, ZWORD, ZDESCR FROM ZDICTIONARY";
    private Context context;
    private SQLiteDatabase db;

    public DatabaseDictionary(Context context) {
        this.context = context;
    }

    public void createDataBase() throws IOException {
        DataBaseHelper.copyFromAssets(context, DB_NAME);
    }

    public void openDataBase() {
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Words of one letter, in alphabetical order. */
    public Cursor getDictionary(String letter) {
        return db.rawQuery(COLUMNS + " WHERE Z_KEY = ? COLLATE NOCASE ORDER BY ZWORD", new String[]{letter});
    }

    /** All words. */
    public Cursor getDictionary() {
        return db.rawQuery(COLUMNS + " ORDER BY ZWORD", null);
    }
}

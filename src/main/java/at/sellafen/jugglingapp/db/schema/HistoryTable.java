/*
 * Creates the daily history table and discards it on any upgrade.
 */
package at.sellafen.jugglingapp.db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * One summary row per day; timeStamp is the day as yyyy-MM-dd.
 */
public class HistoryTable {
    public static void createTable(SQLiteDatabase db) {
        // timeStamp is UNIQUE, so a plain INSERT for a day already stored fails with a constraint
        // error.
        db.execSQL("CREATE TABLE history_v45 (idHistory INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, catches INTEGER, bestcatches INTEGER, avgHeight REAL, maxHeight REAL, stars INTEGER, drops INTEGER, overallduration INTEGER, maxroundtime INTEGER, timeStamp TEXT NOT NULL UNIQUE);");
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored day is lost, whatever the versions are.
        db.execSQL("DROP TABLE IF EXISTS history_v45");
        createTable(db);
    }
}

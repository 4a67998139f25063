/*
 * Holds the DDL for the screenshot table, with an auto-increment id and an image blob; reset drops
 * and recreates it.
 */
package at.sellafen.jugglingapp.db;

import android.database.sqlite.SQLiteDatabase;

public class ScreenshotTable {
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE screenshot (idScreenshot INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, image BLOB);");
    }

    public static void resetTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS screenshot");
        createTable(db);
    }
}

/*
 * Creates the ball settings table and recreates it empty on any upgrade.
 */
package at.sellafen.jugglingapp.db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * One row per known ball, keyed by its Bluetooth address.
 */
public class BallSettingsTable {
    public static void createTable(SQLiteDatabase db) {
        // btaddress is UNIQUE, so a plain INSERT for an address already stored fails with a
        // constraint error.
        db.execSQL("CREATE TABLE ballSettings (idBallSetting INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, btaddress TEXT NOT NULL UNIQUE, devicename TEXT, autoconnect INTEGER);");
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS ballSettings");
        createTable(db);
    }
}

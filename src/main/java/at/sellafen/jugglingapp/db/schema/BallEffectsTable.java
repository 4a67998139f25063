/*
 * Creates the light effects table and fills it with the presets from PatternLibrary.
 */
package at.sellafen.jugglingapp.db.schema;

import android.database.sqlite.SQLiteDatabase;

import at.sellafen.jugglingapp.ball.PatternLibrary;

/**
 * The built-in light presets, written by PatternLibrary when the table is created.
 */
public class BallEffectsTable {
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ballEffects (idBallEffect INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, effectname TEXT, lighteffect INTEGER, colortopled INTEGER, colorbottomled INTEGER, ledselection INTEGER, timeinterval INTEGER, dutyclycle INTEGER);");
        // The presets are written right after the CREATE, so onUpgrade, which drops and recreates
        // the table, restores them too. Any other rows are lost.
        PatternLibrary.getInstance().saveAll(db);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS ballEffects");
        createTable(db);
    }
}

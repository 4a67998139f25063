/*
 * Creates the achievements table and rebuilds it on any schema upgrade.
 */
package at.sellafen.jugglingapp.db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * One row per achievement, keyed by its number; achieved holds "true"/"false".
 */
public class AchievementsTable {
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE achievementsTbl (idAchievement INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, achievementNumber TEXT NOT NULL UNIQUE, achieved TEXT, achievementCounter INTEGER);");
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first means an upgrade loses every achievement row and counter, whatever
        // oldVersion and newVersion are.
        db.execSQL("DROP TABLE IF EXISTS achievementsTbl");
        createTable(db);
    }
}

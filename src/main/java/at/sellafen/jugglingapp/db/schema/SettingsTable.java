package at.sellafen.jugglingapp.db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * Key/value settings. Colours are decimal ARGB ints, flags "true"/"false".
 */
public class SettingsTable {
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE settings (idSetting INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, key TEXT NOT NULL UNIQUE, value TEXT);");
        insert(db, "backgroundColor", "-13168239");     // #371191
        insert(db, "ballConnectedColor", "-16777029");  // #0000bb
        insert(db, "soundEnabled", "true");
        insert(db, "safeModeEnabled", "false");
    }

    private static void insert(SQLiteDatabase db, String key, String value) {
        db.execSQL("INSERT INTO settings (key, value) VALUES (?, ?);", new Object[]{key, value});
    }

    /**
     * Drop then create, so every setting is back at its default.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS settings");
        createTable(db);
    }
}

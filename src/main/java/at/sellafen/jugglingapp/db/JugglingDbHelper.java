/*
 * Creates and upgrades the app's SQLite database at schema version 45 and leaves each table's DDL
 * to its schema class. onCreate builds the five tables in a fixed order, and onUpgrade passes the
 * old and new version to each table's own upgrade step in the same order.
 */
package at.sellafen.jugglingapp.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import at.sellafen.jugglingapp.db.schema.AchievementsTable;
import at.sellafen.jugglingapp.db.schema.BallEffectsTable;
import at.sellafen.jugglingapp.db.schema.BallSettingsTable;
import at.sellafen.jugglingapp.db.schema.HistoryTable;
import at.sellafen.jugglingapp.db.schema.SettingsTable;

public class JugglingDbHelper extends SQLiteOpenHelper {

    /**
     * Probes a table by selecting from it and closing the cursor; any SQLException, such as one
     * for a missing table, yields false.
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean result = false;
        try {
            db.rawQuery("SELECT * FROM " + tableName, null).close();
            result = true;
        } catch (SQLException ex) {
        }
        return result;
    }

    public JugglingDbHelper(Context context) {
        super(context, "SELLAFEN_DB", null, 45);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SettingsTable.createTable(db);
        BallSettingsTable.createTable(db);
        BallEffectsTable.createTable(db);
        HistoryTable.createTable(db);
        AchievementsTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SettingsTable.onUpgrade(db, oldVersion, newVersion);
        BallSettingsTable.onUpgrade(db, oldVersion, newVersion);
        BallEffectsTable.onUpgrade(db, oldVersion, newVersion);
        HistoryTable.onUpgrade(db, oldVersion, newVersion);
        AchievementsTable.onUpgrade(db, oldVersion, newVersion);
    }

}

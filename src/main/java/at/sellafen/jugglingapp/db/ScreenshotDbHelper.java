/*
 * Opens a separate screenshots database at version 6 with an optional cursor factory; creation
 * builds the screenshot table, and any upgrade drops and rebuilds it, discarding stored images.
 */
package at.sellafen.jugglingapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScreenshotDbHelper extends SQLiteOpenHelper {
    private static final String TAG = ScreenshotDbHelper.class.getSimpleName();

    public ScreenshotDbHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, "screenshots.db", factory, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ScreenshotTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ScreenshotTable.resetTable(db);
    }

}

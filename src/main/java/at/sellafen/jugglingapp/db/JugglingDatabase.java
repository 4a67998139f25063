/*
 * Lazily created singleton around the app's SQLite database, covering key-value settings, per-ball
 * settings keyed by Bluetooth address, light presets, achievements and dated history rows. open
 * must run before any query because it sets both dbHelper and database, and querySingleValue is
 * the only reader that checks database for null. saveSessionSummary merges incoming totals into
 * today's row. The period getters build a SessionStats by folding every matching history row in
 * querySummary, which compares dates as yyyy-MM-dd text so that string order matches date order.
 */
package at.sellafen.jugglingapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import at.sellafen.jugglingapp.achievements.Achievement;
import at.sellafen.jugglingapp.ball.LightPreset;
import at.sellafen.jugglingapp.util.Utils;
import at.sellafen.jugglingapp.connection.stats.SessionStats;
import at.sellafen.jugglingapp.db.schema.SettingsTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JugglingDatabase {
    private static final String TAG = JugglingDatabase.class.getSimpleName();
    private JugglingDbHelper dbHelper;
    protected SQLiteDatabase database;
    protected Context context;

    public static JugglingDatabase instance;

    private JugglingDatabase() {
    }

    public static JugglingDatabase getInstance() {
        if (instance == null)
            instance = new JugglingDatabase();
        return instance;
    }

    /**
     * Replaces any earlier helper and handle; getWritableDatabase creates or upgrades the schema
     * through JugglingDbHelper when needed.
     */
    public void open(Context context) {
        this.context = context;
        dbHelper = new JugglingDbHelper(this.context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Writes through the db argument instead of the stored handle, so it does not depend on open
     * having run.
     */
    public void insertBallEffect(LightPreset preset, SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("effectname", preset.label);
        cv.put("lighteffect", preset.command.getValue());
        cv.put("colortopled", preset.primaryParam);
        cv.put("colorbottomled", preset.secondaryParam);
        cv.put("ledselection", preset.side.getValue());
        cv.put("timeinterval", preset.speed);
        cv.put("dutyclycle", preset.flags);
        db.insert("ballEffects", null, cv);
    }

    /**
     * Binds key as the single ? argument and returns the value column of the first row, or null
     * when no row matches or open has not run.
     */
    private String querySingleValue(String query, String key) {
        String result = null;
        String[] selArgs = new String[1];
        selArgs[0] = key;
        if (database != null) {
            Cursor c = database.rawQuery(query, selArgs);
            if (c.moveToFirst()) {
                result = c.getString(c.getColumnIndex("value"));
            }
            c.close();
        }
        return result;
    }

    public String getSetting(String key) {
        return querySingleValue("SELECT value FROM settings WHERE key=?;", key);
    }

    /**
     * Reads today's merged totals first, then adds sums, takes maxima and reweights the average:
     * 10 stored catches at 2.0 plus 30 new at 1.0 give 40 catches at (20+30)/40 = 1.25. Zero total
     * catches keep the average at 0 instead of dividing 0 by 0.
     */
    public boolean saveSessionSummary(SessionStats summary) {
        SessionStats last = getTodaySummary();
        int catches = last.catches + summary.catches;
        int bestCatches = Math.max(last.bestCatches, summary.bestCatches);
        float avgHeight = catches == 0 ? 0 : Utils.weightedAverage(last.catches, last.avgHeight, summary.catches, summary.avgHeight);
        float maxHeight = Math.max(last.maxHeight, summary.maxHeight);
        int stars = last.stars + summary.stars;
        int drops = last.drops + summary.drops;
        long overallDuration = last.overallDuration + summary.overallDuration;
        long maxRoundTime = Math.max(last.maxRoundTime, summary.maxRoundTime);

        ContentValues cv = new ContentValues();
        cv.put("catches", catches);
        cv.put("bestcatches", bestCatches);
        cv.put("avgHeight", avgHeight);
        cv.put("maxHeight", maxHeight);
        cv.put("stars", stars);
        cv.put("drops", drops);
        cv.put("overallduration", overallDuration);
        cv.put("maxroundtime", maxRoundTime);
        // Stored as yyyy-MM-dd text, the same form querySummary matches against.
        cv.put("timeStamp",
                new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN).format(new Date()));

        // historyId is 0 when today has no row, and the insert below runs whenever this update
        // changes no row.
        String where = "idHistory=" + last.historyId;
        boolean updated = database.update("history_v45", cv, where, null) > 0;
        return updated || database.insertWithOnConflict("history_v45", null, cv, SQLiteDatabase.CONFLICT_REPLACE) > 0;
    }

    public boolean updateSetting(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put("value", value);
        String whereClause = "key=?";
        return database.update("settings", cv, whereClause, new String[]{key}) > 0;
    }

    /**
     * Returns true only when a new row is inserted; an ignored conflict or a failure yields -1 and
     * so false.
     */
    public boolean saveBallSettings(String address, String deviceName, boolean autoConnect) {
        ContentValues cv = new ContentValues();
        cv.put("devicename", deviceName);
        cv.put("autoconnect", autoConnect);
        cv.put("btaddress", address);
        return database.insertWithOnConflict("ballSettings", null, cv, SQLiteDatabase.CONFLICT_IGNORE) > 0;
    }

    public boolean updateAutoConnect(String address, boolean autoConnect) {
        ContentValues cv = new ContentValues();
        cv.put("autoconnect", autoConnect);
        String where = "btaddress=?";
        String[] whereArgs = new String[]{address};
        return database.update("ballSettings", cv, where, whereArgs) > 0;
    }

    /**
     * Returns the name from the first matching row, or null when the address has no row.
     */
    public String getDeviceName(String address) {
        final String sql = "SELECT devicename FROM ballSettings WHERE btaddress=?;";
        String result = null;
        String[] selArgs = new String[1];
        selArgs[0] = address;
        Cursor c = database.rawQuery(sql, selArgs);
        if (c.getCount() > 0) {
            c.moveToFirst();
            result = c.getString(c.getColumnIndex("devicename"));
            c.close();
        } else {
            c.close();
        }
        return result;
    }

    public void close() {
        dbHelper.close();
    }

    public boolean updateDeviceName(String address, String deviceName) {
        ContentValues cv = new ContentValues();
        cv.put("devicename", deviceName);
        String where = "btaddress=?";
        String[] whereArgs = new String[]{address};
        return database.update("ballSettings", cv, where, whereArgs) > 0;
    }

    /**
     * Stores achieved as the text true or false, which getAchievement reads back with
     * Boolean.parseBoolean. An insert ignored on conflict returns -1, and the row with the same
     * achievementNumber is then updated instead. The result is true when either step wrote a row.
     */
    public boolean saveAchievement(String achievementNumber, String achievementCounter, boolean unlocked) {
        ContentValues cv = new ContentValues();
        String wasAchieved = null;
        if (unlocked) {
            wasAchieved = "true";
        } else {
            wasAchieved = "false";
        }
        cv.put("achievementNumber", achievementNumber);
        cv.put("achieved", wasAchieved);
        cv.put("achievementCounter", achievementCounter);

        int insert = (int) database.insertWithOnConflict("achievementsTbl", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        if (insert == -1) {
            String where = "achievementNumber=?";
            String[] whereArgs = new String[]{achievementNumber};
            insert = database.update("achievementsTbl", cv, where, whereArgs);
        }
        return insert > 0;
    }

    /**
     * Deletes every history row, so all period summaries read as zero afterwards.
     */
    public void clearHistory() {
        database.delete("history_v45", null, null);
    }

    /**
     * Reads autoconnect as an integer where any value above 0 means true; an unknown address gives
     * false.
     */
    public boolean isAutoConnect(String address) {
        final String sql = "SELECT autoconnect FROM ballSettings WHERE btaddress=?;";
        boolean result = false;
        String[] selArgs = new String[1];
        selArgs[0] = address;
        Cursor c = database.rawQuery(sql, selArgs);
        if (c.getCount() > 0) {
            c.moveToFirst();
            result = c.getInt(c.getColumnIndex("autoconnect")) > 0;
            c.close();
        } else {
            c.close();
        }
        return result;
    }

    public void clearAchievements() {
        database.delete("achievementsTbl", null, null);
    }

    public boolean deleteBallSettings(String btAddress) {
        String where = "btaddress=?";
        String[] whereArgs = new String[]{btAddress};
        return database.delete("ballSettings", where, whereArgs) > 0;
    }

    // runs the upgrade of the settings table only; the other tables are left untouched
    public void resetSettings() {
        SettingsTable.onUpgrade(database, 0, 0);
    }

    /**
     * Starts from a default Achievement and copies fields from each matching row, so with several
     * rows the last one wins and with none the defaults are returned.
     */
    public Achievement getAchievement(String achievementNumber) {
        Achievement ach = new Achievement();
        String query = "SELECT * FROM achievementsTbl WHERE achievementNumber=?;";
        String[] selArgs = new String[1];
        selArgs[0] = achievementNumber;
        Cursor c = database.rawQuery(query, selArgs);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                ach.unlocked = Boolean.parseBoolean(c.getString(c.getColumnIndex("achieved")));
                ach.progress = c.getInt(c.getColumnIndex("achievementCounter"));
                c.moveToNext();
            }
        }
        c.close();
        return ach;
    }

    /**
     * equal selects an exact-day match, otherwise every row on or after day; dates compare as
     * yyyy-MM-dd text, which orders like the calendar.
     */
    private SessionStats querySummary(Calendar day, boolean equal) {
        String query = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        String operator;
        if (equal) {
            operator = " =?";
        } else {
            operator = " >=?";
        }
        query = "SELECT * FROM history_v45 WHERE timeStamp" + operator;

        SessionStats summary = new SessionStats();
        String[] selArgs = new String[1];
        selArgs[0] = dateFormat.format(day.getTimeInMillis());
        Cursor c = database.rawQuery(query, selArgs);

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                int catches = c.getInt(c.getColumnIndex("catches"));
                float avgHeight = c.getFloat(c.getColumnIndex("avgHeight"));
                // sums the ids of all matching rows; a single matching row yields its own id
                summary.historyId += c.getInt(c.getColumnIndex("idHistory"));
                summary.bestCatches = Math.max(c.getInt(c.getColumnIndex("bestcatches")), summary.bestCatches);
                // Averaged before catches is increased, so summary.catches still weighs only the
                // earlier rows; rows with no catches so far keep the average at 0.
                summary.avgHeight = catches + summary.catches == 0 ? 0 : Utils.weightedAverage(catches, avgHeight, summary.catches, summary.avgHeight);
                summary.catches += catches;
                summary.maxHeight = Math.max(c.getFloat(c.getColumnIndex("maxHeight")), summary.maxHeight);
                summary.stars += c.getInt(c.getColumnIndex("stars"));
                summary.drops += c.getInt(c.getColumnIndex("drops"));
                summary.overallDuration += c.getLong(c.getColumnIndex("overallduration"));
                summary.maxRoundTime = Math.max(c.getLong(c.getColumnIndex("maxroundtime")), summary.maxRoundTime);
                c.moveToNext();
            }
        }
        c.close();
        return summary;
    }

    public SessionStats getTodaySummary() {
        return querySummary(Calendar.getInstance(), true);
    }

    /**
     * Moves back one calendar day, across month and year ends, and matches that day only.
     */
    public SessionStats getYesterdaySummary() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -1);
        return querySummary(day, true);
    }

    /**
     * Matches rows dated from seven days ago onward, today included.
     */
    public SessionStats getLastWeekSummary() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -7);
        return querySummary(day, false);
    }

    /**
     * Steps back one calendar month and matches every row dated on or after that day.
     */
    public SessionStats getLastMonthSummary() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        return querySummary(day, false);
    }

    /**
     * Setting year, month and day of month to 0 makes the lenient Calendar roll to a date far in
     * the past, whose yyyy-MM-dd text sorts before ordinary dates, so the >= match takes in every
     * history row.
     */
    public SessionStats getAllTimeSummary() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.YEAR, 0);
        day.set(Calendar.MONTH, 0);
        day.set(Calendar.DAY_OF_MONTH, 0);
        return querySummary(day, false);
    }
}

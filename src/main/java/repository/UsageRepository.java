/*
 * A SQLite helper with a single "apps" table keyed by package name. add writes one entry's
 * identity fields, and loadEntries rebuilds entries from every row, sorted by label. Usage numbers
 * are never stored here; callers fill them on the returned entries afterwards.
 */
package repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.AppUsageEntry;

/**
 * Installed apps recorded for the usage lists: label, package, uid and system flag, one row per
 * package (a later add of the same package replaces it).
 */
public final class UsageRepository extends SQLiteOpenHelper {

    public UsageRepository(Context context) {
        // Opens the "app_usage.db" file at schema version 1.
        super(context, "app_usage.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package_name as the primary key is what limits the table to one row per package.
        db.execSQL("CREATE TABLE apps (package_name TEXT PRIMARY KEY, label TEXT, uid INTEGER, is_system INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(AppUsageEntry entry) {
        ContentValues values = new ContentValues();
        values.put("package_name", entry.packageName);
        values.put("label", entry.appName);
        values.put("uid", entry.uid);
        values.put("is_system", entry.isSystemApp ? 1 : 0);
        // CONFLICT_REPLACE deletes the clashing row and inserts the new one, so re-adding a
        // package updates its label, uid and system flag.
        getWritableDatabase().insertWithOnConflict("apps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<AppUsageEntry> loadEntries() {
        ArrayList<AppUsageEntry> entries = new ArrayList<>();
        // Rows are ordered by label, and try-with-resources closes the cursor even on failure; an
        // empty table gives an empty list.
        try (Cursor cursor = getReadableDatabase().query("apps",
                new String[]{"label", "package_name", "uid", "is_system"}, null, null, null, null, "label")) {
            while (cursor.moveToNext()) {
                // The column indexes follow the projection order above, and is_system is stored as
                // 1 or 0.
                entries.add(new AppUsageEntry(cursor.getString(0), cursor.getString(1), cursor.getInt(2),
                        cursor.getInt(3) == 1));
            }
        }
        return entries;
    }
}

/*
 * A Room migration from version 1 to 2 that adds a non-null integer durationRaw column, defaulting
 * to 0, to MusicItem.
 */
package music.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        Intrinsics.checkNotNullParameter(supportDatabase, "database");
        // Errors are printed and not rethrown, so migrate returns normally even when the ALTER
        // fails.
        try {
            supportDatabase.execSQL("ALTER TABLE MusicItem ADD COLUMN 'durationRaw' INTEGER NOT NULL DEFAULT 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

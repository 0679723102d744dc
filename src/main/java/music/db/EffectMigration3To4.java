/*
 * A Room migration from version 3 to 4 that deletes every row of EffectOnline and
 * EffectOnlineGroup, then adds a non-null text icon column to the group table.
 */
package music.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class EffectMigration3To4 extends Migration {
    public EffectMigration3To4() {
        super(3, 4);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        Intrinsics.checkNotNullParameter(supportDatabase, "database");
        // Errors are printed and not rethrown. Statements after the failing one do not run.
        try {
            supportDatabase.execSQL("DELETE FROM EffectOnline");
            supportDatabase.execSQL("DELETE FROM EffectOnlineGroup");
            supportDatabase.execSQL("ALTER TABLE EffectOnlineGroup ADD COLUMN 'icon' TEXT NOT NULL DEFAULT ''");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * A Room migration from version 3 to 4 on the connection-based overload. Its migrate only
 * null-checks the connection and leaves the schema unchanged.
 */
package music.db;

import androidx.room.migration.Migration;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.internal.Intrinsics;

public final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }
}

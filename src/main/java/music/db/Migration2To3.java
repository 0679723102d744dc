/*
 * A Room migration from version 2 to 3 that creates the online music tables and the effect tables
 * through the connection-based migrate overload. Every statement uses IF NOT EXISTS, so a table
 * that already exists is left unchanged. Errors from these statements are not caught here.
 */
package music.db;

import androidx.room.migration.Migration;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.internal.Intrinsics;

public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // MusicOnline keeps track metadata keyed by id. Cover and license are its only nullable
        // columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MusicOnline` (`id` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `tag` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `duration` REAL NOT NULL, `size` INTEGER NOT NULL, `url` TEXT NOT NULL, `cover` TEXT, `license` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MusicOnlineGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The hot and new tables store a music id with a sortIndex, apart from the MusicOnline
        // rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MusicOnlineHot` (`id` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MusicOnlineNew` (`id` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The like and downloaded tables record an id with an integer time.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MusicOnlineLike` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MusicOnlineDownloaded` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EffectOnline` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `md5` TEXT NOT NULL, `path` TEXT NOT NULL, `cover` TEXT NOT NULL, `groupId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // EffectOnlineGroup is created here already holding the icon column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EffectOnlineGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}

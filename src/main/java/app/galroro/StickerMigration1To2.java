/*
 * Room runs migrate when it moves a database from version 1 to 2, the two numbers passed to
 * Migration's constructor. The new table has a character_uuid plus one text column named for each
 * locale. stickerBean is rebuilt by copy and swap, so its new definition replaces the old one:
 * that definition gives is_new_or_update a default of 0 and lets description be null.
 */
package app.galroro;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Schema migration 1 -> 2: adds JsonStringEntity and rebuilds stickerBean.
public final class StickerMigration1To2 extends Migration {
    public StickerMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing JsonStringEntity as it is; apart from the autoincrement
        // id, every column is NOT NULL text with no default, so each insert must supply all of
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `JsonStringEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `character_uuid` TEXT NOT NULL, `zh_CN` TEXT NOT NULL, `zh_TW` TEXT NOT NULL, `zh_HK` TEXT NOT NULL, `ar` TEXT NOT NULL, `bn` TEXT NOT NULL, `de` TEXT NOT NULL, `es` TEXT NOT NULL, `fr` TEXT NOT NULL, `hi` TEXT NOT NULL, `_in` TEXT NOT NULL, `it` TEXT NOT NULL, `ja` TEXT NOT NULL, `ko` TEXT NOT NULL, `ms` TEXT NOT NULL, `pt` TEXT NOT NULL, `ru` TEXT NOT NULL, `th` TEXT NOT NULL, `tr` TEXT NOT NULL, `en` TEXT NOT NULL, `fil` TEXT NOT NULL, `ur` TEXT NOT NULL, `vi` TEXT NOT NULL)");
        // The steps must run in this order: the old table can be dropped only after its rows are
        // copied, and the rename needs the name that the drop frees. The copy names the same
        // eleven columns on both sides, so stickerBean must already have all of them or the INSERT
        // fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_stickerBean` (`sticker_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `bundle_type` TEXT NOT NULL, `bundle_name` TEXT NOT NULL, `icon_path` TEXT NOT NULL, `is_pro` INTEGER NOT NULL, `inner_order` INTEGER NOT NULL, `user_count` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `is_new_or_update` INTEGER NOT NULL DEFAULT 0, `description` TEXT, PRIMARY KEY(`sticker_id`))");
        db.execSQL("INSERT INTO `_new_stickerBean` (`sticker_id`,`category_name`,`bundle_type`,`bundle_name`,`icon_path`,`is_pro`,`inner_order`,`user_count`,`download_status`,`is_new_or_update`,`description`) SELECT `sticker_id`,`category_name`,`bundle_type`,`bundle_name`,`icon_path`,`is_pro`,`inner_order`,`user_count`,`download_status`,`is_new_or_update`,`description` FROM `stickerBean`");
        db.execSQL("DROP TABLE `stickerBean`");
        db.execSQL("ALTER TABLE `_new_stickerBean` RENAME TO `stickerBean`");
    }
}

/*
 * Room migration from 7 to 8 that rebuilds VideoLabel so that its video_id foreign key points at
 * VideoItem rather than ImageItem, keeping the existing rows. Both views are dropped first and
 * then recreated with the same SQL they had after the 6-to-7 step.
 */
package app.label;

public final class Migration7To8 extends androidx.room.migration.Migration {

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("DROP VIEW LabelCategoryWithCover");
        database.execSQL("DROP VIEW LabelWithCover");

        // VideoLabel
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_VideoLabel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label_id` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, FOREIGN KEY(`label_id`) REFERENCES `Label`(`label_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`video_id`) REFERENCES `VideoItem`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Copying id keeps the existing AUTOINCREMENT values, so link ids stay the same after the
        // rebuild.
        database.execSQL("INSERT INTO `_new_VideoLabel` (`id`,`label_id`,`video_id`) SELECT `id`,`label_id`,`video_id` FROM `VideoLabel`");
        database.execSQL("DROP TABLE `VideoLabel`");
        database.execSQL("ALTER TABLE `_new_VideoLabel` RENAME TO `VideoLabel`");
        // Checks the renamed table's foreign keys and throws if any copied row breaks them, for
        // example a row whose video_id matches no VideoItem _id.
        androidx.room.util.DBUtil.foreignKeyCheck(database, "VideoLabel");

        // LabelCategoryWithCover
        database.execSQL("CREATE VIEW `LabelCategoryWithCover` AS SELECT category_id, title, COUNT(image_id) AS count , image_id AS cover_id, MAX(date_modified)\n" +
                "    FROM (\n" +
                "        SELECT LabelCategory.category_id, LabelCategory.title, ImageItem._id AS image_id, ImageItem._display_name, ImageItem.date_modified FROM LabelCategory\n" +
                "        JOIN Label ON LabelCategory.category_id = Label.category_id\n" +
                "        JOIN ImageLabel ON Label.label_id = ImageLabel.label_id\n" +
                "        JOIN ImageItem ON ImageLabel.image_id = ImageItem._id\n" +
                "        GROUP BY LabelCategory.category_id, image_id\n" +
                "    )\n" +
                "    GROUP BY category_id ORDER BY date_modified DESC");


        // LabelWithCover
        database.execSQL("CREATE VIEW `LabelWithCover` AS SELECT label_id, title, COUNT(image_id) AS count , image_id AS cover_id, MAX(date_modified)\n" +
                "    FROM (\n" +
                "        SELECT Label.label_id, Label.title, ImageItem._id AS image_id, ImageItem._display_name, ImageItem.date_modified FROM Label\n" +
                "        JOIN ImageLabel ON Label.label_id = ImageLabel.label_id\n" +
                "        JOIN ImageItem ON ImageLabel.image_id = ImageItem._id\n" +
                "    )\n" +
                "    GROUP BY label_id ORDER BY date_modified DESC");

    }
}

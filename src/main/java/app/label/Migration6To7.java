/*
 * Room migration from schema version 6 to 7 that adds label categories, labels, and link tables
 * from labels to images and to videos. It then creates two views that sum up each category and
 * each label with an image count and a cover image. The tables use IF NOT EXISTS but the views do
 * not, so creating a view fails if it is already present.
 */
package app.label;

public final class Migration6To7 extends androidx.room.migration.Migration {

    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `LabelCategory` (`category_id` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `Label` (`label_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `category_id` INTEGER NOT NULL DEFAULT 0, `label_type` INTEGER NOT NULL, `text_index` INTEGER NOT NULL DEFAULT -1, `priority` INTEGER NOT NULL DEFAULT 0)");
        // The composite primary key lets a label tag a given image only once. Deleting the label
        // or the image removes the link through ON DELETE CASCADE when foreign keys are enforced.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ImageLabel` (`label_id` INTEGER NOT NULL, `image_id` INTEGER NOT NULL, PRIMARY KEY(`label_id`, `image_id`), FOREIGN KEY(`label_id`) REFERENCES `Label`(`label_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`image_id`) REFERENCES `ImageItem`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unlike ImageLabel, this table has its own AUTOINCREMENT id and no unique pair, so the
        // same label and video can be linked more than once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `VideoLabel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label_id` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, FOREIGN KEY(`label_id`) REFERENCES `Label`(`label_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`video_id`) REFERENCES `ImageItem`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The inner query collapses an image reached through several labels of one category to a
        // single row. The outer COUNT then gives distinct images, and by SQLite's MAX rule
        // cover_id comes from the newest one. Example: images 5 (date 100) and 9 (date 200) give
        // count 2 and cover 9.
        database.execSQL("CREATE VIEW `LabelCategoryWithCover` AS SELECT category_id, title, COUNT(image_id) AS count , image_id AS cover_id, MAX(date_modified)\n" +
                "    FROM (\n" +
                "        SELECT LabelCategory.category_id, LabelCategory.title, ImageItem._id AS image_id, ImageItem._display_name, ImageItem.date_modified FROM LabelCategory\n" +
                "        JOIN Label ON LabelCategory.category_id = Label.category_id\n" +
                "        JOIN ImageLabel ON Label.label_id = ImageLabel.label_id\n" +
                "        JOIN ImageItem ON ImageLabel.image_id = ImageItem._id\n" +
                "        GROUP BY LabelCategory.category_id, image_id\n" +
                "    )\n" +
                "    GROUP BY category_id ORDER BY date_modified DESC");
        // Each label and image pair is already unique under ImageLabel's primary key, so no inner
        // grouping is needed. Inner joins leave out labels that have no images.
        database.execSQL("CREATE VIEW `LabelWithCover` AS SELECT label_id, title, COUNT(image_id) AS count , image_id AS cover_id, MAX(date_modified)\n" +
                "    FROM (\n" +
                "        SELECT Label.label_id, Label.title, ImageItem._id AS image_id, ImageItem._display_name, ImageItem.date_modified FROM Label\n" +
                "        JOIN ImageLabel ON Label.label_id = ImageLabel.label_id\n" +
                "        JOIN ImageItem ON ImageLabel.image_id = ImageItem._id\n" +
                "    )\n" +
                "    GROUP BY label_id ORDER BY date_modified DESC");
    }
}

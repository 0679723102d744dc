/*
 * Room migration from 8 to 9 that changes only the views and leaves the tables untouched; both
 * views are dropped and recreated.
 */
package app.label;

public final class Migration8To9 extends androidx.room.migration.Migration {

    public Migration8To9() {
        super(8, 9);
    }

    /**
     * LabelCategoryWithCover now joins only images whose recycled and private flags are both 0.
     * Such images are neither counted nor picked as a cover, and a category whose images are all
     * recycled or private drops out of the view. LabelWithCover keeps its earlier definition and
     * still counts them.
     */
    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Plain DROP VIEW has no IF EXISTS, so both views must already exist, which holds after
        // the 7-to-8 step.
        database.execSQL("DROP VIEW LabelCategoryWithCover");
        database.execSQL("DROP VIEW LabelWithCover");

        // LabelCategoryWithCover
        database.execSQL("CREATE VIEW `LabelCategoryWithCover` AS SELECT category_id, title, COUNT(image_id) AS count , image_id AS cover_id, MAX(date_modified)\n" +
                "    FROM (\n" +
                "        SELECT LabelCategory.category_id, LabelCategory.title, ImageItem._id AS image_id, ImageItem._display_name, ImageItem.date_modified FROM LabelCategory\n" +
                "        JOIN Label ON LabelCategory.category_id = Label.category_id\n" +
                "        JOIN ImageLabel ON Label.label_id = ImageLabel.label_id\n" +
                "        JOIN ImageItem ON ImageLabel.image_id = ImageItem._id AND ImageItem.recycled==0 AND ImageItem.private==0\n" +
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

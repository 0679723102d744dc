/*
 * Keeps paging, grid size, animation and caching switches in static fields, which the single
 * INSTANCE exposes through getters and setters. Because the fields are static, a setter call
 * changes the value every caller sees, and since the fields are public they can also be written
 * directly without the setters.
 */
package app.config2;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public static boolean pagingEnabled = true;
    public static int columnCount = 5;
    public static int rowCount = 4;
    public static boolean animationsEnabled = true;
    public static boolean cacheEnabled = true;

    public final boolean getPagingEnabled() {
        return pagingEnabled;
    }

    public final boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public final void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /**
     * Stores the count exactly as given, with no range check, so a value of zero or a negative
     * value is kept unchanged.
     */
    public final void setRowCount(int count) {
        rowCount = count;
    }

    public final void setColumnCount(int count) {
        columnCount = count;
    }

    public final void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public final void setAnimationsEnabled(boolean enabled) {
        animationsEnabled = enabled;
    }
}

/*
 * Prepared SQL statement: bind parameters by index, step through result rows, read column values,
 * then close.
 */
package app.sqlite;

public interface Statement extends AutoCloseable {
    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindText(int index, String value);

    void bindNull(int index);

    void reset();

    boolean step();

    String getText(int index);

    double getDouble(int index);

    long getLong(int index);

    boolean isNull(int index);

    int getColumnCount();

    String getColumnName(int index);

    @Override
    void close();

    default boolean getBoolean(int index) {
        // Reads an integer column: 0 is false, and any other value, such as 2, is true.
        return this.getLong(index) != 0L;
    }
}

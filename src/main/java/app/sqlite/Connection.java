/*
 * Closeable database connection that compiles SQL text into Statement objects.
 */
package app.sqlite;

public interface Connection extends AutoCloseable {
    @Override
    void close();

    Statement prepare(String sql);
}

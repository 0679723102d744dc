/*
 * Helpers for running a single SQL statement and for raising SQL errors as
 * android.database.SQLException.
 */
package app.sqlite;

import android.database.SQLException;

public abstract class SqlHelpersKt {
    // Runs a single statement and closes it, keeping any failure from the step as the primary error.
    public static final void execute(Connection connection, String sql) {
        Statement statement = connection.prepare(sql);
        try {
            statement.step();
        } catch (Throwable e) {
            try {
                // Rethrowing inside try-finally closes the statement with e as the cause, so a
                // failure in close is added to e as suppressed instead of replacing it.
                throw e;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(statement, e);
            }
        }

        kotlin.jdk7.AutoCloseableKt.closeFinally(statement, null);
    }

    public static final Void throwSqlError(int code, String message) {
        StringBuilder builder = new StringBuilder();
        // Code 19 with message "busy" gives "Error code: 19, message: busy", and a null message
        // leaves just "Error code: 19"; the Void return is never reached.
        builder.append("Error code: " + code);
        if (message != null) {
            builder.append(", message: " + message);
        }

        String fullMessage = builder.toString();
        throw new SQLException(fullMessage);
    }
}

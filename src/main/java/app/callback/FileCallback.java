/*
 * Callback that receives either a string with a file and an action code, or an error.
 */
package app.callback;

import java.io.File;

public interface FileCallback {
    void onSuccess(String str, File file, int actionType);

    void onError(Throwable th);
}

/*
 * Builds the default EditorCallbackProvider through reflection and returns null when that fails,
 * so callers must handle a null provider.
 */
package editor.callback;

import android.util.Log;

public abstract class SimpleEditorCallbackUtils {
    private static final String TAG = "SimpleEditorCallbackUtils";

    public static EditorCallbackProvider createCallback() {
        try {
            // Keeps the ClassNotFoundException handler valid for the compiler.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Calls DefaultEditorCallbackProvider's public no-argument constructor; an
            // instantiation or access failure is logged under TAG and falls through to return
            // null.
            return (EditorCallbackProvider) DefaultEditorCallbackProvider.class.newInstance();
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException  " + e.getMessage());
        } catch (InstantiationException e) {
            Log.e(TAG, "InstantiationException  " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException  " + e.getMessage());
        }
        return null;
    }
}

/*
 * Passes an activity to the editor callback's onEditorStop, reached through a shared instance.
 * Nothing happens when either the provider or its callback is null.
 */
package editor;

import android.app.Activity;

import editor.callback.EditorCallback;
import editor.callback.EditorCallbackProvider;
import editor.callback.SimpleEditorCallbackUtils;

public final class EditorActivityHooks {
    public static final EditorActivityHooks instance = new EditorActivityHooks();

    public final void dispatchActivity(Activity activity) {
        EditorCallbackProvider provider = SimpleEditorCallbackUtils.createCallback();
        if (provider != null) {
            EditorCallback callback = provider.getCallback();
            if (callback != null) {
                callback.onEditorStop(activity);
            }
        }
    }
}

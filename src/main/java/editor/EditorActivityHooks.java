/*
 * Passes an activity to the editor callback's onEditorStop, reached through a shared instance.
 * Nothing happens when either the provider or its callback is null.
 */
package editor;

import android.app.Activity;

import callback.EditorActivityCallback;
import editor.callback.EditorCallbackProvider;
import editor.callback.SimpleEditorCallbackUtils;

public final class EditorActivityHooks {
    public static final EditorActivityHooks instance = new EditorActivityHooks();

    public final void dispatchActivity(Activity activity) {
        EditorCallbackProvider provider = SimpleEditorCallbackUtils.createCallback();
        if (provider != null) {
            EditorActivityCallback callback = provider.getCallback();
            if (callback != null) {
                callback.onEditorStop(activity);
            }
        }
    }
}

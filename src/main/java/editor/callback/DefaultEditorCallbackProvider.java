/*
 * Creates one EditorCallbackImpl when the provider is constructed and returns that same instance
 * from every getCallback call.
 */
package editor.callback;

import app.evvarel.EditorCallbackImpl;

public final class DefaultEditorCallbackProvider extends EditorCallbackProvider {
    public final EditorCallback callback = new EditorCallbackImpl();

    @Override // editor.callback.EditorCallbackProvider
    public EditorCallback getCallback() {
        return this.callback;
    }
}

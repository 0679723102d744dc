/*
 * Abstract source of an EditorCallback; each subclass decides which instance getCallback returns.
 */
package editor.callback;

public abstract class EditorCallbackProvider {
    public abstract EditorCallback getCallback();
}

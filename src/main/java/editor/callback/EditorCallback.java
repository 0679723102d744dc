/*
 * Declares the hooks an Activity calls to attach and initialise an editor inside a ViewGroup, plus
 * start and stop notifications.
 */
package editor.callback;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

public interface EditorCallback {
    void attachView(Activity activity, ViewGroup viewGroup);

    void initEditor(Activity activity, ViewGroup viewGroup, Function0 actionListener);

    void onEditorStart(Activity activity);

    void onEditorStop(Activity activity);
}

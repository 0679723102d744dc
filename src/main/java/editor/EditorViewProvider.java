/*
 * Gives callers access to an IMGView instance.
 */
package editor;

import com.fenvaro.editor.simple.photos.view.IMGView;

public interface EditorViewProvider {
    IMGView getImgView();
}

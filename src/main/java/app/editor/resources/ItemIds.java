package app.editor.resources;

import com.fenvaro.camera.makeup.app.R;

/**
 * Item layouts of the template editor's media and text lists.
 */
public abstract class ItemIds {
    public static int imageItem = R.layout.sed_editor_image_item;
    public static int textItem = R.layout.sed_editor_text_item;
}

package app.editor.resources;

import com.fenvaro.camera.makeup.app.R;

/**
 * View ids of the template editor's media and text list items (sed_editor_image_item,
 * sed_editor_text_item).
 */
public abstract class ControlIds {
    public static int imageView = R.id.sed_image_view;
    public static int durationView = R.id.sed_duration_view;
    public static int indexView = R.id.sed_index_view;
    public static int selectedLayout = R.id.sed_selected_layout;
    public static int typeIcon = R.id.sed_type_icon;
    public static int titleView = R.id.sed_title_view;
}

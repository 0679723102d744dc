package app.editor.resources;

import com.fenvaro.camera.makeup.app.R;

/**
 * The marks a template slot shows for the kind of media it takes.
 */
public abstract class DrawableIds {
    public static int imagePlaceholder = R.drawable.sed_image_placeholder;
    public static int videoPlaceholder = R.drawable.sed_video_placeholder;
}

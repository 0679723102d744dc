/*
 * String resource ids that the home screen looks up by name.
 */
package app;

public abstract class StringRes {

    public static int home_tips_camera = R.string.home_tips_camera;

    public static int home_tips_photo_editor = R.string.home_tips_photo_editor;
}

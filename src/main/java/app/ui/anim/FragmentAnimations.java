package app.ui.anim;

/**
 * The animations of fragment transactions (FragmentExtensions): the new fragment fades in, the
 * old one fades out, the same when the back stack pops.
 */
public abstract class FragmentAnimations {
    public static int enter = android.R.anim.fade_in;
    public static int exit = android.R.anim.fade_out;
    public static int popEnter = android.R.anim.fade_in;
    public static int popExit = android.R.anim.fade_out;
}

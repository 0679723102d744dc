package app.res.theme;

/**
 * Non-final static field, so any code can reassign it at runtime.
 */
public abstract class ThemeIds {
    public static int themeResId = 2132279301;
}

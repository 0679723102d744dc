/*
 * isEnabled always returns true; no input or state affects it.
 */
package app.di2;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}

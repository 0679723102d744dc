/*
 * Reports whether features are enabled; isEnabled always returns true.
 */
package app.constants;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}

/*
 * Constant feature switch: isEnabled always returns true, with no configuration.
 */
package app.camera;

public abstract class FeatureSwitch {

    public static boolean isEnabled() {
        return true;
    }
}

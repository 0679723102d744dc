/*
 * Forwards float values to the inherited put method after null-checking both the bundle and the
 * key.
 */
package app.control;

import kotlin.jvm.internal.Intrinsics;

public final class ControlSettings extends Da.a_2 {

    public ControlSettings(qa.a_2 controlBundle) {
        super(controlBundle);
        Intrinsics.checkNotNullParameter(controlBundle, "controlBundle");
    }

    public final void putFloat(String key, float value) {
        Intrinsics.checkNotNull(key);
        this.put(key, value);
    }
}

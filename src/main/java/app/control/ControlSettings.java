package app.control;

import bundles.ControlBundle;

import controls.BaseControlSettings;

import kotlin.jvm.internal.Intrinsics;

public final class ControlSettings extends BaseControlSettings {

    public ControlSettings(ControlBundle controlBundle) {
        super(controlBundle);
        // The controlBundle check runs only after super has already received it.
        Intrinsics.checkNotNullParameter(controlBundle, "controlBundle");
    }

    public final void putFloat(String key, float value) {
        Intrinsics.checkNotNull(key);
        this.put(key, value);
    }
}

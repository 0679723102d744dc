package app.control;

import bundles.ControlBundle;

import controls.BaseControlSettings;

import pi.t_2;

public final class ControlSettings extends BaseControlSettings {

    public ControlSettings(ControlBundle controlBundle) {
        super(controlBundle);
        // The controlBundle check runs only after super has already received it.
        t_2.g(controlBundle, "controlBundle");
    }

    public final void putFloat(String key, float value) {
        t_2.d(key);
        this.put(key, value);
    }
}

/*
 * Holds a ControlBundle through the base control holder; a null bundle fails Kotlin's parameter
 * null check.
 */
package app.ui.controls;

import app.ui.base.BaseControlHolder;
import app.ui.bundle.ControlBundle;

import kotlin.jvm.internal.Intrinsics;

public final class ControlBundleHolder extends BaseControlHolder {

    public ControlBundleHolder(ControlBundle controlBundle) {
        super(controlBundle);
        Intrinsics.checkNotNullParameter(controlBundle, "controlBundle");

    }
}

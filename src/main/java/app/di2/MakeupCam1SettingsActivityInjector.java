/*
 * Contract whose single method injects members into a given MakeupCam1SettingsActivity.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.MakeupCam1SettingsActivity;

public interface MakeupCam1SettingsActivityInjector {
    void inject(MakeupCam1SettingsActivity makeupCam1SettingsActivity);
}

/*
 * Contract whose single method injects members into a given LaunchActivity.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.LaunchActivity;

public interface LaunchActivityInjector {
    void inject(LaunchActivity launchActivity);
}

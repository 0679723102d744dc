/*
 * Static setters that write the user preferences and the worker factory straight into a
 * MakeupCam1Application's fields. Each call replaces any earlier value, with no check.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.MakeupCam1Application;

public abstract class ApplicationBinder {

    public static void injectUserPreferences(MakeupCam1Application makeupCam1Application, app.settings.UserPreferences userPreferencesImpl) {
        makeupCam1Application.userPreferences = userPreferencesImpl;
    }

    public static void injectWorkerFactory(MakeupCam1Application makeupCam1Application, androidx.hilt.work.HiltWorkerFactory workerFactory) {
        makeupCam1Application.workerFactory = workerFactory;
    }
}

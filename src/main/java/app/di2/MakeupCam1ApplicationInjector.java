/*
 * Contract whose single method injects members into a given MakeupCam1Application.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.MakeupCam1Application;

public interface MakeupCam1ApplicationInjector {
    void inject(MakeupCam1Application makeupCam1Application);
}

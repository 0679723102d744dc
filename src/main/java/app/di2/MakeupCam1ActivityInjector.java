/*
 * Contract whose single method injects members into a given MakeupCam1Activity.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.MakeupCam1Activity;

public interface MakeupCam1ActivityInjector {
    void inject(MakeupCam1Activity makeupCam1Activity);
}

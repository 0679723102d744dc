/*
 * Joins MakeupCam1ApplicationInjector and five further interfaces into one abstract type without
 * members.
 */
package app.di2;

public abstract class MakeupApplicationEntryPoint implements
        MakeupCam1ApplicationInjector,
        com.fenvaro.camera.makeup.commonui.startup.a_2,
        com.fenvaro.camera.makeup.data.a_2,
        Ih.a_2.a_3,
        Mh.b_2.b_3,
        Oh.a_2 {
}

/*
 * Joins MakeupCam1ApplicationInjector and five further interfaces into one abstract type without
 * members.
 */
package app.di2;

public abstract class MakeupApplicationEntryPoint implements
        MakeupCam1ApplicationInjector,
        com.fenvaro.camera.makeup.commonui.startup.a_2,
        com.fenvaro.camera.makeup.data.a_2,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}

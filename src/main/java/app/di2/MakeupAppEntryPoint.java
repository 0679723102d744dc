/*
 * Gathers the activity injector interfaces (AI effect, launch, main camera, settings, detail) and
 * thirteen further interfaces into one abstract type with no members of its own, so a single
 * implementation can serve all of them.
 */
package app.di2;

import Ag.u_2;

import Jg.g_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.inject2.DetailActivityInjector;
import app.makeup.di.AiEffectActivityInjector;

public abstract class MakeupAppEntryPoint implements
        AiEffectActivityInjector,
        LaunchActivityInjector,
        MakeupCam1ActivityInjector,
        MakeupCam1SettingsActivityInjector,
        Z3.i_2,
        h4.a_2,
        u_2,
        Bg.a_2,
        DetailActivityInjector,
        Jg.b_2,
        g_2,
        Jg.j_2,
        Og.a_2,
        Tg.a_2,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}

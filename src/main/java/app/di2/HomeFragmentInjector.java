/*
 * Contract whose single method injects members into a given HomeFragment.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.HomeFragment;

public interface HomeFragmentInjector {
    void inject(HomeFragment fragment);
}

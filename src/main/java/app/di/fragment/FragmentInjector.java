/*
 * Component entry point that fills a SettingsFragment's fields; HiltPreferenceFragment.inject
 * calls it.
 */
package app.di.fragment;

public interface FragmentInjector {
    void inject(SettingsFragment fragment);
}

/*
 * Declares the one injection call the fragment's component must provide.
 */
package app.injection;

public interface ComponentInjector {
    void inject(FragmentInjectable component);
}

/*
 * Injection entry point that fills the dependencies of a MusicPickerFragment.
 */
package app.inject2;

import fenvaro.gallery.ui.base.detail.MusicPickerFragment;

public interface DetailFragmentInjector {
    void injectDetailFragment(MusicPickerFragment fragment);
}

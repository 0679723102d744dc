package app.inject2;

import fenvaro.gallery.ui.base.detail.DetailFragment;

import presenter.DetailPresenter;

/**
 * Sets the injected presenter on a {@link DetailFragment}.
 */
public abstract class DetailViewModelInjector {

    public static void injectViewModel(DetailFragment instance, DetailPresenter viewModel) {
        // Writes the presenter field directly, so a later call overwrites it.
        instance.presenter = viewModel;
    }
}

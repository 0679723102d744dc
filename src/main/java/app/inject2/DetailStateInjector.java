package app.inject2;

import fenvaro.gallery.ui.base.detail.DetailHost;

import presenter.DetailPresenter;

/**
 * Sets the injected presenter on a {@link DetailHost}.
 */
public abstract class DetailStateInjector {

    public static void injectPresenter(DetailHost instance, DetailPresenter presenter) {
        // Writes the field directly, replacing any presenter already set.
        instance.presenter = presenter;
    }
}

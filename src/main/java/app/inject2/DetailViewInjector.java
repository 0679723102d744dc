/*
 * Injection entry point that fills the dependencies of a DetailView.
 */
package app.inject2;

import fenvaro.gallery.ui.base.detail.DetailView;

public interface DetailViewInjector {
    void injectDetailView(DetailView detailView);
}

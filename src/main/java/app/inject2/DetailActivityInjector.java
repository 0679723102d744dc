/*
 * Injection entry point that fills the dependencies of a GalleryDetailActivity.
 */
package app.inject2;

import fenvaro.gallery.ui.base.detail.GalleryDetailActivity;

public interface DetailActivityInjector {
    void injectDetailActivity(GalleryDetailActivity activity);
}

/*
 * Injection entry point for a DetailFragment, which InjectableFragment calls when it attaches.
 */
package app.inject2;

import fenvaro.gallery.ui.base.detail.DetailFragment;

public interface DetailController {
    void injectDetailController(DetailFragment controller);
}

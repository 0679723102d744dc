/*
 * Contract through which callers fetch a GalleryViewModel from a built component.
 */
package app.di;

import viewmodel.GalleryViewModel;

public interface ComponentProvider {
    GalleryViewModel getComponent();
}

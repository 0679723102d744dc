/*
 * Supplies one SimpleCollageConfig: an EditorViewModel is built once in the constructor, and every
 * getSimpleCollageConfig call returns that same object.
 */
package com.fenvaro.photo.simple.collage.proxy;

import evvarel.EditorViewModel;

final class GeneratedSimpleCollageConfigProxyImpl extends GeneratedSimpleCollageConfigProxy {

    private final SimpleCollageConfig config;

    public GeneratedSimpleCollageConfigProxyImpl() {
        super();
        this.config = new EditorViewModel();
    }

    @Override
    public SimpleCollageConfig getSimpleCollageConfig() {
        return this.config;
    }
}

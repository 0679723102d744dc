/*
 * Hands the collage screens the host app's SimpleCollageConfig; ProxyUtils gives out the one
 * implementation.
 */
package com.fenvaro.photo.simple.collage.proxy;

public abstract class GeneratedSimpleCollageConfigProxy {
    public abstract SimpleCollageConfig getSimpleCollageConfig();
}

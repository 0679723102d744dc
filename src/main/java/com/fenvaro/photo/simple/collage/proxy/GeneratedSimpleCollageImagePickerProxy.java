/*
 * Hands the collage screens the host app's SimpleCollageImagePicker; ProxyUtils gives out the one
 * implementation.
 */
package com.fenvaro.photo.simple.collage.proxy;

public abstract class GeneratedSimpleCollageImagePickerProxy {
    public abstract SimpleCollageImagePicker getSimpleCollageImagePicker();
}

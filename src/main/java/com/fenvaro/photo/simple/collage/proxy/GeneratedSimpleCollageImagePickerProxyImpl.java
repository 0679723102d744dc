/*
 * Supplies one SimpleCollageImagePicker: a CollageImagePicker is created once when the proxy is
 * constructed, and every call to getSimpleCollageImagePicker returns that same instance.
 */
package com.fenvaro.photo.simple.collage.proxy;

import evvarel.CollageImagePicker;

final class GeneratedSimpleCollageImagePickerProxyImpl extends GeneratedSimpleCollageImagePickerProxy {

    private final SimpleCollageImagePicker imagePicker;

    public GeneratedSimpleCollageImagePickerProxyImpl() {
        super();
        this.imagePicker = new CollageImagePicker();
    }

    @Override
    public SimpleCollageImagePicker getSimpleCollageImagePicker() {
        return this.imagePicker;
    }
}

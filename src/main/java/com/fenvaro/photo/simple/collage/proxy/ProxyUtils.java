/*
 * Gives the collage screens their proxies. Each proxy is made on first use and then shared.
 */
package com.fenvaro.photo.simple.collage.proxy;

public final class ProxyUtils {
    private static GeneratedSimpleCollageImagePickerProxy imagePickerProxy;
    private static GeneratedSimpleCollageConfigProxy configProxy;

    private ProxyUtils() {
    }

    public static synchronized GeneratedSimpleCollageImagePickerProxy getAnnotationImagePickerProxy() {
        if (imagePickerProxy == null) {
            imagePickerProxy = new GeneratedSimpleCollageImagePickerProxyImpl();
        }
        return imagePickerProxy;
    }

    public static synchronized GeneratedSimpleCollageConfigProxy getAnnotationConfigProxy() {
        if (configProxy == null) {
            configProxy = new GeneratedSimpleCollageConfigProxyImpl();
        }
        return configProxy;
    }
}

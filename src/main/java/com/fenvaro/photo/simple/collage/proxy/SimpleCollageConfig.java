/*
 * What the collage screens ask of the host app: the folder a saved collage goes into, and the way
 * back to the app's home screen.
 */
package com.fenvaro.photo.simple.collage.proxy;

import android.app.Activity;

public interface SimpleCollageConfig {
    String exportFolderName();

    void actionToHome(Activity activity);
}

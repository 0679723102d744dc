/*
 * The host app's image picker as the collage screens use it: an Intent that picks between min and
 * max images, and the picked paths read back from the result.
 */
package com.fenvaro.photo.simple.collage.proxy;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import java.util.List;

public interface SimpleCollageImagePicker {
    Intent pickImageIntent(Context context, int minCount, int maxCount, boolean multiple, boolean imageOnly);

    List<String> pickImageResult(ActivityResult result);
}

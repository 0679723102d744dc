/*
 * Single-method callback handed a non-null TemplateImage when an image is selected.
 */
package app.template;

import androidx.annotation.NonNull;

import com.fenvaro.media.matrix.editor_v2.data.TemplateImage;

public interface TemplateImageListener {

    public void onImageSelected(@NonNull TemplateImage templateImage);
}

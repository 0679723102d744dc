/*
 * Picks out the template images that have no full replacement yet, keeping their original order.
 */
package music.download;

import android.text.TextUtils;

import com.fenvaro.media.matrix.editor_v2.component.AVTemplate;
import com.fenvaro.media.matrix.editor_v2.data.TemplateImage;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class AVTemplateImagesKt {
    // Images still missing a replacement file path or mime type.
    public static final List getUnreplacedImages(AVTemplate aVTemplate) {
        Intrinsics.checkNotNullParameter(aVTemplate, "<this>");
        // The results go into a new list, so the template's own image list is only read, never
        // changed.
        ArrayList arrayList = new ArrayList();
        for (Object obj : aVTemplate.getMImageList()) {
            TemplateImage templateImage = (TemplateImage) obj;
            // Either field being null or empty is enough; an image with a path but no mime type is
            // still returned.
            if (TextUtils.isEmpty(templateImage.getReplaceFilePath()) || TextUtils.isEmpty(templateImage.getReplaceFileMime())) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}

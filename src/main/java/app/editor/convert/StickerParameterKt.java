/*
 * Converts an editor StickerParameter into a StaticStickerBean, flattening the key to its value
 * and the transform through TransformInfoKt.
 */
package app.editor.convert;

import com.fenvaro.editor.simple.data.StickerParameter;

import R9.StaticStickerBean;

import kotlin.jvm.internal.Intrinsics;

public abstract class StickerParameterKt {
    /**
     * The argument order differs from BrataNixBean: path comes first, and the key value sixth.
     */
    public static final StaticStickerBean toStickerModel(StickerParameter stickerParameter) {
        Intrinsics.checkNotNullParameter(stickerParameter, "<this>");
        // Start and end are positional, so swapping them would reverse the layer's time span.
        return new StaticStickerBean(stickerParameter.getPath(), stickerParameter.getLayerStartUs(), stickerParameter.getLayerEndUs(), TransformInfoKt.toTransformModel(stickerParameter.getTransformInfo()), stickerParameter.isSvg(), stickerParameter.getKey().getValue(), stickerParameter.getParamPos());
    }
}

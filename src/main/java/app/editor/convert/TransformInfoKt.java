/*
 * Converts between the editor's TransformInfo and the R9 TransformBean in both directions. Each
 * direction copies the same nine fields in the same order. A round trip therefore keeps flip,
 * translation, scale origin, view size, orientation, layer id and the initialed flag.
 */
package app.editor.convert;

import com.fenvaro.editor.simple.data.TransformInfo;

import R9.TransformBean;

import kotlin.jvm.internal.Intrinsics;

public abstract class TransformInfoKt {
    public static final TransformInfo toTransformInfo(TransformBean transformBean) {
        Intrinsics.checkNotNullParameter(transformBean, "<this>");
        return new TransformInfo(transformBean.getFlip(), transformBean.getTranslateX(), transformBean.getTranslateY(), transformBean.getScaleOrigin(), transformBean.getViewWidth(), transformBean.getViewHeight(), transformBean.getOrientation(), transformBean.getLayerId(), transformBean.isInitialed());
    }

    public static final TransformBean toTransformModel(TransformInfo transformInfo) {
        Intrinsics.checkNotNullParameter(transformInfo, "<this>");
        // Arguments are positional, so a field added to either type must be added to both
        // converters.
        return new TransformBean(transformInfo.getFlip(), transformInfo.getTranslateX(), transformInfo.getTranslateY(), transformInfo.getScaleOrigin(), transformInfo.getViewWidth(), transformInfo.getViewHeight(), transformInfo.getOrientation(), transformInfo.getLayerId(), transformInfo.isInitialed());
    }
}

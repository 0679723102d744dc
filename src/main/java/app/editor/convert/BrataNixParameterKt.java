/*
 * Converts BrataNix data in two ways. toBrataNixModel copies a parameter into a BrataNixBean.
 * createBrataNix builds a new parameter from a BrataNix model and an IDataConfig, resolving file
 * and icon locations through BrataNixFilesKt.
 */
package app.editor.convert;

import com.fenvaro.editor.simple.data.IDataConfig;
import com.fenvaro.editor.simple.data.Key;
import com.fenvaro.editor.simple.data.BrataNixParameter;

import R9.BrataNixBean;

import app.bratanix.model.BrataNix;
import app.bratanix.model.BrataNixFilesKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class BrataNixParameterKt {
    public static final BrataNixBean toBrataNixModel(BrataNixParameter brataNixParameter) {
        Intrinsics.checkNotNullParameter(brataNixParameter, "<this>");
        // The key is flattened to its value and the transform is converted through
        // TransformInfoKt. Arguments are positional, so their order must match the bean's
        // constructor.
        return new BrataNixBean(brataNixParameter.getKey().getValue(), brataNixParameter.getPath(), brataNixParameter.getWidth(), brataNixParameter.getHeight(), brataNixParameter.getEngineStartTime(), brataNixParameter.getEngineEndTime(), TransformInfoKt.toTransformModel(brataNixParameter.getTransformInfo()), brataNixParameter.getParamPos());
    }

    public static final BrataNixParameter createBrataNix(BrataNix brataNix, IDataConfig iDataConfig, int width, int height, long engineStartTime, long engineEndTime, int paramPos) {
        Intrinsics.checkNotNullParameter(brataNix, "<this>");
        Intrinsics.checkNotNullParameter(iDataConfig, "config");
        // The icon is the local icon path when the local file exists, otherwise the preset icon
        // URL.
        return new BrataNixParameter(new Key(null, false, 3, null), BrataNixFilesKt.getLocalFilePath(brataNix, iDataConfig), BrataNixFilesKt.hasLocalFile(brataNix, iDataConfig) ? BrataNixFilesKt.getLocalIconPath(brataNix, iDataConfig) : BrataNixFilesKt.getPresetIconUrl(brataNix, iDataConfig), width, height, engineStartTime, engineEndTime, null, 0, paramPos, 384, null);
    }
}

/*
 * Maps an adjust model's default value to a 0-to-1 fraction of its type's min-to-max range.
 */
package app.editor.convert;

import com.fenvaro.editor.simple.data.AdjustModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdjustModelKt {
    public static final float normalizedDefault(AdjustModel adjustModel) {
        Intrinsics.checkNotNullParameter(adjustModel, "<this>");
        // With min -100, max 100 and default 0, this gives 100 / 200 = 0.5.
        return (float) (adjustModel.getAdjustType().getDefault() - adjustModel.getAdjustType().getMin()) / (adjustModel.getAdjustType().getMax() - adjustModel.getAdjustType().getMin());
    }
}

/*
 * Turns a drawn lock pattern into a string. Each selected cell becomes row times the view's dot
 * count plus column, appended as decimal digits with no separator. With a dot count of 3, cells
 * (0,0), (1,1) and (2,2) give 0, 4 and 8, so the string is "048".
 */
package app.ui.patternlock;

import com.fenvaro.tools.patternlocker.PatternLockerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PatternEncoder {

    public static final PatternEncoder instance = new PatternEncoder();

    public String encode(PatternLockerView patternLockerView, List list) {
        Intrinsics.checkNotNullParameter(patternLockerView, "patternLockerView");
        // A null selection encodes to an empty string rather than failing.
        if (list == null) return "";
        int size = list.size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            PatternLockerView.Cell dot = (PatternLockerView.Cell) list.get(i);
            stringBuilder.append(dot.getRow() * patternLockerView.getDotCount() + dot.getColumn());
        }
        String encoded = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(encoded, "toString(...)");
        return encoded;
    }
}

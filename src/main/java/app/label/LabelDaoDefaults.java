package app.label;

import java.util.Collections;
import java.util.List;

public abstract class LabelDaoDefaults implements MediaDao {
    // Type converters required by this DAO; there are none.
    public static List getRequiredConverters() {
        // Shared immutable list, so callers must not add converters to it.
        return Collections.emptyList();
    }
}

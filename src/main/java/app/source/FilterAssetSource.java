package app.source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.makeup.look.LabelItem;
import app.makeup.look.LookFilter;
import app.makeup.look.LookMakeup;

/**
 * The catalogue of the render kit's colour filters, "origin" (no filter) first, then each family
 * in its numbered order. Every entry is a label item that carries only its filter.
 */
public final class FilterAssetSource {
    public static final String KEY_PREFIX = "key_filter_";

    /**
     * Filter families of the render kit and how many numbered filters each has.
     */
    private static final String[] FAMILIES = {"ziran", "zhiganhui", "mitao", "bailiang", "fennen", "lengsediao", "nuansediao", "gexing", "xiaoqingxin", "heibai"};
    private static final int[] COUNTS = {8, 8, 8, 7, 8, 11, 3, 11, 6, 5};

    private final List filters;

    public FilterAssetSource() {
        List list = new ArrayList();
        list.add(filter("origin"));
        for (int i = 0; i < FAMILIES.length; i++) {
            for (int n = 1; n <= COUNTS[i]; n++) {
                list.add(filter(FAMILIES[i] + n));
            }
        }
        filters = Collections.unmodifiableList(list);
    }

    public List getFilters() {
        return filters;
    }

    private static LabelItem filter(String name) {
        return new LabelItem(KEY_PREFIX + name, (LookMakeup) null, new LookFilter(name, 1.0, 1.0), 0, 0, false);
    }
}

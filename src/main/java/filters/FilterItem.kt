package filters

/**
 * One entry of a filter strip. A NONE entry is the "no filter" slot: its icon and a colour for
 * its background. A NORMAL entry is a filter: its icon and its icon when selected.
 */
class FilterItem(val iconRes: Int, val secondRes: Int, val type: Type) {
    enum class Type {
        NONE,
        NORMAL,
    }
}

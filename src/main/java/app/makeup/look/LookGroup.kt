package app.makeup.look

/**
 * A group of looks under one key (for example "key_mkc_party"); each look learns the group's key
 * as its labelKey.
 */
data class LookGroup(
    val key: String,
    val items: List<LabelItem>
) {
    init {
        items.forEach { it.labelKey = key }
    }
}
